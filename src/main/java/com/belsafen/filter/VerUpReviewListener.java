package com.belsafen.filter;

import android.content.Context;
import android.view.View;

/**
 * Opens this app's market page. Does nothing when no market handler resolves.
 */
class VerUpReviewListener
implements android.view.View.OnClickListener {
  private final Context context;
	
  VerUpReviewListener(Context context) {
    this.context = context;
  }
  public void onClick(View v)
  {
    CommonFunction.openMarketApp(this.context);
  }
}
