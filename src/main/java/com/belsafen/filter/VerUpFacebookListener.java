/*
 * On click, calls openFacebook, which uses facebook_url when nothing resolves the facebook_scheme
 * link.
 */
package com.belsafen.filter;

import android.content.Context;
import android.view.View;

class VerUpFacebookListener
implements android.view.View.OnClickListener {
  private final Context context;
	
  VerUpFacebookListener(Context context) {
    this.context = context;
  }
  public void onClick(View v)
  {
    CommonFunction.openFacebook(this.context);
  }
}
