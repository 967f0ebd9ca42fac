/*
 * Does nothing when its button is pressed; the dialog closes on its own.
 */
package com.belsafen.filter;

import android.content.DialogInterface;

class OkClickListener
implements DialogInterface.OnClickListener
{
  public void onClick(DialogInterface dialog, int whichButton)
  {}
}
