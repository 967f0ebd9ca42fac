/*
 * Finishes the screen when the button it is attached to is pressed. The stored context is cast to
 * Activity, so it must be one.
 */
package com.belsafen.filter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class ExitOnNeutralListener     implements DialogInterface.OnClickListener
{
  private final Context context;
	
  ExitOnNeutralListener(Context context) {
    this.context = context;
  }
  public void onClick(DialogInterface dialog, int whichButton) {
    ((Activity)this.context).finish();
  }
}
