/*
 * Turns radio group changes into MainActivity calls: radiobutton_on calls onRadioButtonOn,
 * radiobutton_off calls onRadioButtonOff, and any other id, such as -1 after clearing, is ignored.
 */
package com.belsafen.filter;

import android.widget.RadioGroup;

class RadioGroupListener implements RadioGroup.OnCheckedChangeListener
{

	final MainActivity activity;

	RadioGroupListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == R.id.radiobutton_on)
		{
			activity.onRadioButtonOn();
		} else if (checkedId == R.id.radiobutton_off)
		{
			activity.onRadioButtonOff();
		}
	}
}
