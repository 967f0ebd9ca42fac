package com.belsafen.filter;

import android.content.Context;
import android.view.View;

/**
 * Opens this app's market page from the info dialog. Does nothing when no market handler resolves.
 */
class InfoReviewListener
implements android.view.View.OnClickListener {
  private final Context context;
	
  InfoReviewListener(Context context) {
    this.context = context;
  }
  public void onClick(View v)
  {
    CommonFunction.openMarketApp(this.context);
  }
}
