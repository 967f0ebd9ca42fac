/*
 * Pressing OK on the version-up dialog stores the running version as ExeVer, so checkVersion no
 * longer treats this version as an upgrade.
 */
package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class VerUpOkListener     implements DialogInterface.OnClickListener
{
  private final Context context;
  private final float version;
	
  VerUpOkListener(Context context,float version)
  {
    this.context = context;
    this.version = version;
  }
  public void onClick(DialogInterface dialog, int whichButton)
  {
    CommonFunction.setExeVer(this.context, version);
  }
}
