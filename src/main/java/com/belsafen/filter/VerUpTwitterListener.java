/*
 * On click, calls openTwitter, which starts twitter_url without checking for a handler first.
 */
package com.belsafen.filter;

import android.content.Context;
import android.view.View;

class VerUpTwitterListener     implements android.view.View.OnClickListener {
  private final Context context;
	
  VerUpTwitterListener(Context context) {
    this.context = context;
  }
  public void onClick(View v)
  {
    CommonFunction.openTwitter(this.context);
  }
}
