/*
 * Forwards a click to MainActivity.setFilterStatus with the checked state of the static
 * MainActivity.filterCheckBox, not of the clicked view.
 */
package com.belsafen.filter;

import android.view.View;

class EnableFilterListener implements android.view.View.OnClickListener {
	final MainActivity activity;

	EnableFilterListener(MainActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		MainActivity.setFilterStatus(this.activity, MainActivity.filterCheckBox.isChecked());
	}
}
