/*
 * On OK, records the running version as ExeVer and latestVer as LatestVerCheck. That makes
 * checkVersion's unconfirmed-latest test false until a newer LatestVer is stored.
 */
package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class LatestVerOkListener
implements DialogInterface.OnClickListener
{
  private final Context context;
  private final float version;
  private final float latestVer;
	
  LatestVerOkListener(Context context,float version,float latestVer)
  {
    this.context = context;
    this.version = version;
    this.latestVer = latestVer;
  }
  public void onClick(DialogInterface dialog, int whichButton)
  {
    CommonFunction.setExeVer(this.context, version);
    CommonFunction.setLatestVerCheck(this.context, latestVer);
  }
}
