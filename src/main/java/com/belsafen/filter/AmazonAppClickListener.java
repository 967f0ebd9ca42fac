/*
 * Forwards each click to CommonFunction.openAmazonApp with the Context given at construction; the
 * clicked view is ignored.
 */
package com.belsafen.filter;

import android.content.Context;
import android.view.View;

class AmazonAppClickListener implements View.OnClickListener
{
	private final Context context;

	AmazonAppClickListener(Context context)
	{
		this.context = context;
	}

	public void onClick(View v)
	{
		CommonFunction.openAmazonApp(context);
	}


}
