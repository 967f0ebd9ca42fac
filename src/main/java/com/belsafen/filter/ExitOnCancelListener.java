/*
 * Finishes the screen when the dialog is cancelled. The stored context is cast to Activity, so it
 * must be one or the cast throws.
 */
package com.belsafen.filter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class ExitOnCancelListener     implements DialogInterface.OnCancelListener
{
  private final Context context;
	
  ExitOnCancelListener(Context context) {
    this.context = context;
  }
  public void onCancel(DialogInterface dialog) {
    ((Activity)this.context).finish();
  }
}
