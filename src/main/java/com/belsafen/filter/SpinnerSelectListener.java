/*
 * Passes the selected item's position to MainActivity.setFilterColor as the color value. When the
 * selection is cleared, the stored color stays as it was.
 */
package com.belsafen.filter;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener
{
  final MainActivity activity;
  
  SpinnerSelectListener(MainActivity activity) {
    this.activity = activity;
  }
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    MainActivity.setFilterColor(this.activity, position);
  }
  public void onNothingSelected(AdapterView<?> parent)
  {
  }
}
