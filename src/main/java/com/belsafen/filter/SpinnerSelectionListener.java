/*
 * Passes the spinner's selected position to MainActivity.onSpinnerItemSelected; the row id is
 * unused and losing the selection does nothing.
 */
package com.belsafen.filter;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{

	final MainActivity activity;

	SpinnerSelectionListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int idx, long id)
	{
		activity.onSpinnerItemSelected(idx);
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
