/*
 * Forwards the bar's progress to MainActivity.setFilterStrength on every change and at the start
 * and end of a drag. fromUser is ignored, so progress set from code is forwarded as well.
 */
package com.belsafen.filter;

import android.widget.SeekBar;

class SeekBarListener     implements SeekBar.OnSeekBarChangeListener
{
  final MainActivity activity;

  SeekBarListener(MainActivity activity) {
    this.activity = activity;
  }
  public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser)
  {
    MainActivity.setFilterStrength(this.activity, progress);
  }
  public void onStartTrackingTouch(SeekBar seekBar)
  {
    MainActivity.setFilterStrength(this.activity, seekBar.getProgress());
  }
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    MainActivity.setFilterStrength(this.activity, seekBar.getProgress());
  }
}
