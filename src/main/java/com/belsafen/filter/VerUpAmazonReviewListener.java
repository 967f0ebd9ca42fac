package com.belsafen.filter;

import android.content.Context;
import android.view.View;

/**
 * Opens this app's Amazon store page. Does nothing when no Amazon handler resolves.
 */
class VerUpAmazonReviewListener
implements android.view.View.OnClickListener {
  private final Context context;
	
  VerUpAmazonReviewListener(Context context) {
    this.context = context;
  }
  public void onClick(View v)
  {
    CommonFunction.openAmazonApp(this.context);
  }
}
