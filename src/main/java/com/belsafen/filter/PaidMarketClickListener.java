/*
 * Forwards each click to CommonFunction.openPaidMarket with the Context given at construction; the
 * clicked view is ignored.
 */
package com.belsafen.filter;

import android.content.Context;
import android.view.View;

class PaidMarketClickListener implements View.OnClickListener
{
	private final Context context;

	PaidMarketClickListener(Context context)
	{
		this.context = context;
	}

	public void onClick(View v)
	{
		CommonFunction.openPaidMarket(context);
	}


}
