/*
 * Forwards a click to MainActivity.setLogo with the checked state of the static
 * MainActivity.logoCheckBox rather than of the clicked view.
 */
package com.belsafen.filter;

import android.view.View;

class EnableLogoListener
implements android.view.View.OnClickListener
{
  final MainActivity activity;
	
  EnableLogoListener(MainActivity activity) {
    this.activity = activity;
  }
  public void onClick(View v)
  {
    MainActivity.setLogo(this.activity,MainActivity.logoCheckBox.isChecked());
  }
}
