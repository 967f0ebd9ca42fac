/*
 * On OK, stores the shown message version as MessageVerDisp. checkVersion then offers no message
 * until a higher MessageVer is stored.
 */
package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class MessageVerDispListener
implements DialogInterface.OnClickListener
{
  private final Context context;
  private final int messageVerDisp;
	
  MessageVerDispListener(Context context,int messageVerDisp)
  {
    this.context = context;
    this.messageVerDisp = messageVerDisp;
  }
  public void onClick(DialogInterface dialog, int whichButton)
  {
    CommonFunction.setMessageVerDisp(this.context, messageVerDisp);
  }
}
