/*
 * Cancelling the version-up dialog stores the running version as ExeVer, just as OK does, so the
 * dialog is not offered again for that version.
 */
package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class VerUpCancelListener     implements DialogInterface.OnCancelListener
{
  private final Context context;
  private final float version;
	
  VerUpCancelListener(Context context,float version)
  {
    this.context = context;
    this.version = version;
  }
  public void onCancel(DialogInterface dialog)
  {
    CommonFunction.setExeVer(this.context, version);
  }
}
