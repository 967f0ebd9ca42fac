/*
 * onCreate fills the controls from stored values. It then shows the title for the stored duration,
 * runs the version check, starts the settings download when it is due, and starts FilterService if
 * the filter is on but not running. Every listener ends in a static setter, which stores the value
 * first. The filter switch then starts or stops the service. Strength and colour changes instead
 * broadcast a change, which only a running service hears. A stopped service reads the stored
 * values when it is next created.
 */
package com.belsafen.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

/**
 * Main screen: the filter switch, strength, colour type and title switch, each stored at once.
 * The static setters are the entry points that the listeners call.
 */
public class MainActivity extends Activity
{
  /**
   * This is used only while no downloaded LogoDuration is stored.
   */
  static final long DEFAULT_LOGO_DURATION = 2000;
  static final int MENU_INFO = 1;

  /**
   * These fields are static so the static setters can reach them. Each onCreate reassigns them, so
   * they point at the views of the most recently created screen.
   */
  static CheckBox filterCheckBox;
  static CheckBox logoCheckBox;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);

    // Stored 1 means on, and a missing status reads as 0, which means off.
    boolean filter = CommonFunction.getFilterStatus(this, 0) == 1;
    filterCheckBox = findViewById(R.id.checkbox_filter);
    filterCheckBox.setChecked(filter);
    filterCheckBox.setOnClickListener(new EnableFilterListener(this));

    SeekBar seekBar = findViewById(R.id.seekbar_strength);
    seekBar.setProgress(CommonFunction.getFilterStrength(this, FilterService.DEFAULT_STRENGTH));
    seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

    Spinner spinner = findViewById(R.id.spinner_color);
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.filter_types, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setSelection(CommonFunction.getFilterColor(this, FilterService.DEFAULT_COLOR));
    spinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

    // The default is 1, so a fresh install shows the title and the box starts checked.
    boolean logo = CommonFunction.getLogo(this, 1) == 1;
    logoCheckBox = findViewById(R.id.checkbox_logo);
    logoCheckBox.setChecked(logo);
    logoCheckBox.setOnClickListener(new EnableLogoListener(this));

    if( logo )
    {
      final View title = findViewById(R.id.title);
      title.setVisibility(View.VISIBLE);
      // The hide runs on the main thread after the stored duration; for example, 1500 ms keeps the
      // title up until 1500 ms after creation.
      title.postDelayed(new Runnable()
      {
        public void run()
        {
          title.setVisibility(View.GONE);
        }
      }, CommonFunction.getLogoDuration(this, DEFAULT_LOGO_DURATION));
    }

    CommonFunction.checkVersion(this);

    long now = System.currentTimeMillis();
    // Both values default to 0, so now − 0 ≥ 0 and the first start always downloads. After a
    // success with a duration of 86400000, any start within a day of the recorded time skips the
    // download.
    if( now - CommonFunction.getDataDownloadTime(this, 0) >= CommonFunction.getDataDownloadDuration(this, 0) )
    {
      new DataDownloadTask(this).execute(getString(R.string.data_url));
    }

    // The service is started only when the status is on and no FilterService is running, so a
    // running overlay is left alone.
    if( filter && !CommonFunction.isServiceRunning(this, FilterService.class) )
    {
      startService(new Intent(this, FilterService.class));
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    menu.add(Menu.NONE, MENU_INFO, Menu.NONE, R.string.menu_info);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Any other item falls through to the platform's handling.
    if( item.getItemId() == MENU_INFO )
    {
      CommonFunction.showInfoDialog(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  void onRadioButtonOn()
  {
    setFilterStatus(this, true);
  }

  void onRadioButtonOff()
  {
    setFilterStatus(this, false);
  }

  void onSpinnerItemSelected(int idx)
  {
    setFilterColor(this, idx);
  }

  /**
   * Records when the settings last arrived; the start downloads again once DataDownloadDuration
   * has passed since then. A failed download records nothing, so the next start tries again.
   */
  void onDownloadFinished(boolean success)
  {
    if( success )
    {
      CommonFunction.setDataDownloadTime(this, System.currentTimeMillis());
    }
  }

  /** Filter on or off. */
  static void setFilterStatus(MainActivity activity, boolean enable)
  {
    // The status is stored before the service changes, so the next onCreate sees the same state.
    CommonFunction.setFilterStatus(activity, enable ? 1 : 0);
    Intent intent = new Intent(activity, FilterService.class);
    if( enable )
      activity.startService(intent);
    else
      activity.stopService(intent);
  }

  /** Colour type 0..4. */
  static void setFilterColor(MainActivity activity, int position)
  {
    CommonFunction.setFilterColor(activity, position);
    // Nothing is started here, so while the filter is off the new type is only stored.
    activity.notifyFilterChanged();
  }

  /**
   * Title on or off. Off needs the paid version: otherwise the box goes back on, nothing is
   * stored and the pay dialog opens.
   */
  static void setLogo(MainActivity activity, boolean checked)
  {
    if( !checked && !CommonFunction.checkPaidVersion(activity) )
    {
      // This re-checks the box the user just cleared, so the screen matches the stored value,
      // which stays unchanged.
      logoCheckBox.setChecked(true);
      CommonFunction.showPayDialog(activity, 0);
      return;
    }
    CommonFunction.setLogo(activity, checked ? 1 : 0);
  }

  /** Strength 0..80. */
  static void setFilterStrength(MainActivity activity, int progress)
  {
    CommonFunction.setFilterStrength(activity, progress);
    activity.notifyFilterChanged();
  }

  /** A running FilterService re-reads the strength and colour type. */
  private void notifyFilterChanged()
  {
    // setPackage limits delivery to this app, which matches FilterService's not-exported
    // registration.
    sendBroadcast(new Intent(FilterService.ACTION_FILTER_CHANGED).setPackage(getPackageName()));
  }
}
