/*
 * Drives MainActivity through Robolectric as a user would. It covers starting with stored
 * settings, the first-run agree dialog, the title timer, and the filter switch with the
 * FilterService overlay it adds to the window manager. It also covers the paid-only title switch,
 * the info-menu links, and the settings download from a local HTTP server. Settings are written
 * before start so onCreate reads them, and startAgreed stores version 1.0 first so no start-up
 * dialog gets in the way. Robolectric records service starts and stops rather than running them,
 * so they are checked through the application's shadow.
 */
package com.belsafen.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** What a user does on the main screen, driven from MainActivity's views. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
  private Application app;

  @Before
  public void setUp()
  {
    // The application context shares the default preferences with the activity, so values stored
    // through it are what onCreate reads.
    app = RuntimeEnvironment.getApplication();
  }

  private MainActivity start()
  {
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /** A user who has agreed already, so no start-up dialog comes. */
  private MainActivity startAgreed()
  {
    // This matches the app's version, so checkVersion finds nothing to show, as the first test
    // confirms with no dialog.
    CommonFunction.setExeVer(app, 1.0f);
    return start();
  }

  private static void idle()
  {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static AlertDialog latestDialog()
  {
    return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
  }

  @Test
  public void startShowsTheSavedSettingsAndRestartsTheFilter()
  {
    CommonFunction.setFilterStatus(app, 1);
    CommonFunction.setFilterStrength(app, 30);
    CommonFunction.setFilterColor(app, 2);
    CommonFunction.setLogo(app, 0);
    MainActivity activity = startAgreed();
    idle();

    assertTrue(MainActivity.filterCheckBox.isChecked());
    SeekBar seekBar = activity.findViewById(R.id.seekbar_strength);
    // The layout's maximum of 80 matches the 0..80 strength range, and the five spinner entries
    // match colour types 0..4.
    assertEquals(80, seekBar.getMax());
    assertEquals(30, seekBar.getProgress());
    Spinner spinner = activity.findViewById(R.id.spinner_color);
    assertEquals(5, spinner.getCount());
    assertEquals(2, spinner.getSelectedItemPosition());
    assertFalse(MainActivity.logoCheckBox.isChecked());
    assertEquals(View.GONE, activity.findViewById(R.id.title).getVisibility());
    // The stored status is on and no service is listed as running, so onCreate starts
    // FilterService.
    assertEquals(FilterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    // The absence of a dialog shows that startAgreed kept the agree dialog away.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void startLeavesARunningOrSwitchedOffFilterAlone()
  {
    CommonFunction.setFilterStatus(app, 1);
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.service = new ComponentName(app, FilterService.class);
    // Listing FilterService in the ActivityManager shadow makes the running check true, so
    // onCreate must not start it again.
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(info));
    startAgreed();
    assertNull(shadowOf(app).getNextStartedService());

    CommonFunction.setFilterStatus(app, 0);
    shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());
    start();
    // With the status off, nothing is started even though no service runs.
    assertNull(shadowOf(app).getNextStartedService());
  }

  @Test
  public void titleShowsForTheLogoDurationThenHides()
  {
    // A duration of 1500 ms keeps the title visible at 1400 ms and hides it by 1600 ms.
    CommonFunction.setLogoDuration(app, 1500);
    MainActivity activity = startAgreed();
    View title = activity.findViewById(R.id.title);
    assertEquals(View.VISIBLE, title.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1400));
    assertEquals(View.VISIBLE, title.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    assertEquals(View.GONE, title.getVisibility());
  }

  @Test
  public void firstRunAgreeDialogStoresTheVersionOrFinishes()
  {
    // With no version stored, the agree dialog appears. Its positive button stores 1.0 and leaves
    // the activity running.
    MainActivity activity = start();
    AlertDialog dialog = latestDialog();
    assertEquals(app.getString(R.string.label_common_agree_title), shadowOf(dialog).getTitle().toString());
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(1.0f, CommonFunction.getExeVer(app, -1f), 0f);
    assertFalse(activity.isFinishing());

    // A stored −1 counts as not yet agreed, so the dialog returns. The neutral button finishes the
    // activity and stores nothing.
    CommonFunction.setExeVer(app, -1f);
    activity = start();
    latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    idle();
    assertTrue(activity.isFinishing());
    assertEquals(-1f, CommonFunction.getExeVer(app, -1f), 0f);

    activity = start();
    // Cancelling with back also finishes the activity.
    latestDialog().cancel();
    idle();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void filterOverlayFollowsTheSwitchStrengthAndColour()
  {
    MainActivity activity = startAgreed();
    idle();
    // The click stores status 1 and requests the service. Robolectric only records that request,
    // so the service is built from the recorded intent, and create() runs its onCreate, which adds
    // the overlay.
    MainActivity.filterCheckBox.performClick();
    assertEquals(1, CommonFunction.getFilterStatus(app, 0));
    Intent started = shadowOf(app).getNextStartedService();
    ServiceController<FilterService> service = Robolectric.buildService(FilterService.class, started).create().startCommand(0, 1);

    // There is exactly one overlay for the one service instance.
    assertEquals(1, overlays().size());
    View overlay = overlays().get(0);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
    assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);
    assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.height);
    int untouchable = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    // The value is masked because the layout flag is also set.
    assertEquals(untouchable, params.flags & untouchable);
    // Nothing is stored, so the overlay uses the defaults of 40 and 0.
    assertEquals(CommonFunction.computeFilterColor(40, 0), color(overlay));

    ((SeekBar) activity.findViewById(R.id.seekbar_strength)).setProgress(70);
    // setProgress fires the listener, which stores 70 and broadcasts. The idle delivers the
    // broadcast, and the service recolours from the stored values.
    idle();
    assertEquals(70, CommonFunction.getFilterStrength(app, 0));
    assertEquals(CommonFunction.computeFilterColor(70, 0), color(overlay));

    ((Spinner) activity.findViewById(R.id.spinner_color)).setSelection(3);
    idle();
    // The spinner takes the same path: the value is stored, broadcast, and used for the recolour.
    assertEquals(3, CommonFunction.getFilterColor(app, 0));
    assertEquals(CommonFunction.computeFilterColor(70, 3), color(overlay));

    // The second click stores 0 and records a stop. That stop does not destroy the Robolectric
    // service, so destroy() is called to check that the overlay is removed.
    MainActivity.filterCheckBox.performClick();
    assertEquals(0, CommonFunction.getFilterStatus(app, 1));
    assertEquals(FilterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    service.destroy();
    assertTrue(overlays().isEmpty());
  }

  private List<View> overlays()
  {
    // The shadow lists every view added through the window manager.
    ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
    List<View> overlays = new ArrayList<>();
    // Only TYPE_APPLICATION_OVERLAY views are kept, so the activity's own windows and dialogs are
    // not counted.
    for( View view : wm.getViews() )
      if( ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY )
        overlays.add(view);
    return overlays;
  }

  private static int color(View view)
  {
    // setBackgroundColor installs a ColorDrawable, whose colour reads back as the same ARGB int.
    return ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor();
  }

  @Test
  public void radioButtonsAndSpinnerSelectionDoTheSameAsTheirControls()
  {
    MainActivity activity = startAgreed();
    // The listeners are called directly with a null group and view, and the checked id or position
    // picks the action.
    new RadioGroupListener(activity).onCheckedChanged(null, R.id.radiobutton_on);
    assertEquals(1, CommonFunction.getFilterStatus(app, 0));
    assertNotNull(shadowOf(app).getNextStartedService());
    new RadioGroupListener(activity).onCheckedChanged(null, R.id.radiobutton_off);
    assertEquals(0, CommonFunction.getFilterStatus(app, 1));
    assertNotNull(shadowOf(app).getNextStoppedService());
    // Position 4 is the last colour type.
    new SpinnerSelectionListener(activity).onItemSelected(null, null, 4, 4);
    assertEquals(4, CommonFunction.getFilterColor(app, 0));
  }

  @Test
  public void logoOffNeedsThePaidVersion()
  {
    startAgreed();
    // The logo reads 1 by default, so the box starts checked. Clearing it without the paid package
    // re-checks the box, leaves nothing stored (the −1 default comes back), and opens the pay
    // dialog with the title message.
    assertTrue(MainActivity.logoCheckBox.isChecked());
    MainActivity.logoCheckBox.performClick();
    assertTrue(MainActivity.logoCheckBox.isChecked());
    assertEquals(-1, CommonFunction.getLogo(app, -1));
    assertEquals(app.getString(R.string.info_pay_message_title), shadowOf(latestDialog()).getMessage().toString());

    android.content.pm.PackageInfo paid = new android.content.pm.PackageInfo();
    paid.packageName = app.getString(R.string.paid_package_name);
    paid.applicationInfo = new android.content.pm.ApplicationInfo();
    paid.applicationInfo.packageName = paid.packageName;
    // Installing paid_package_name makes the paid check pass for this build, so clearing the box
    // now stores 0.
    shadowOf(app.getPackageManager()).installPackage(paid);
    MainActivity.logoCheckBox.performClick();
    assertFalse(MainActivity.logoCheckBox.isChecked());
    assertEquals(0, CommonFunction.getLogo(app, -1));
  }

  @Test
  public void infoMenuOpensTheStoreDialogAndItsLinks()
  {
    Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
    // The market page resolves, so the review button opens it rather than doing nothing.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
    MainActivity activity = startAgreed();
    assertTrue(shadowOf(activity).clickMenuItem(MainActivity.MENU_INFO));
    AlertDialog dialog = latestDialog();

    dialog.findViewById(R.id.button_info_review).performClick();
    assertEquals(market.getData(), shadowOf(app).getNextStartedActivity().getData());
    dialog.findViewById(R.id.button_info_facebook).performClick();
    assertEquals(Uri.parse(app.getString(R.string.facebook_url)), shadowOf(app).getNextStartedActivity().getData());
    dialog.findViewById(R.id.button_info_twitter).performClick();
    assertEquals(Uri.parse(app.getString(R.string.twitter_url)), shadowOf(app).getNextStartedActivity().getData());
    // The review button is labelled label_review.
    assertEquals(app.getString(R.string.label_review), ((TextView) dialog.findViewById(R.id.button_info_review)).getText().toString());
  }

  @Test
  public void startDownloadsTheSettingsWhenDue() throws Exception
  {
    // The stub path is relative to the test's working directory. The server binds the host, port
    // and path of data_url, so the app's real URL is served locally.
    byte[] document = Files.readAllBytes(Paths.get("stubs", "settings.xml"));
    URI url = URI.create(app.getString(R.string.data_url));
    AtomicInteger requests = new AtomicInteger();
    HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
    server.createContext(url.getPath(), exchange -> {
      requests.incrementAndGet();
      exchange.sendResponseHeaders(200, document.length);
      exchange.getResponseBody().write(document);
      exchange.close();
    });
    server.start();
    try
    {
      startAgreed();
      long deadline = System.currentTimeMillis() + 10000;
      // The download runs off the main thread and reports back through the main looper. The loop
      // sleeps and idles until a time is recorded, giving up after 10 s.
      while( CommonFunction.getDataDownloadTime(app, 0) == 0 && System.currentTimeMillis() < deadline )
      {
        Thread.sleep(20);
        idle();
      }
      assertTrue(CommonFunction.getDataDownloadTime(app, 0) > 0);
      // The stub's values are now stored: ad ids 0 and 9, a reload duration of one day (86400000
      // ms), a logo duration of 1500, message version 2 and the message url.
      assertEquals("ad-unit-0", CommonFunction.getAiMessage(app, 0, null));
      assertEquals("ad-unit-9", CommonFunction.getAiMessage(app, 9, null));
      assertEquals(86400000L, CommonFunction.getDataDownloadDuration(app, 0));
      assertEquals(1500L, CommonFunction.getLogoDuration(app, 0));
      assertEquals(2, CommonFunction.getMessageVer(app, 0));
      assertEquals("http://127.0.0.1:8317/message.html", CommonFunction.getMessageUrl(app, null));

      // The second start comes within a day of the recorded time, so now − time < 86400000 and no
      // request is made. The 200 ms sleep gives any stray request time to arrive, and the count
      // stays 1.
      start();
      Thread.sleep(200);
      assertEquals(1, requests.get());
    }
    finally
    {
      server.stop(0);
    }
  }

  @Test
  public void badSettingsDocumentKeepsEarlierValuesAndRecordsNoDownload() throws Exception
  {
    // adid0 is valid, reloadduration is not a number, and adid1 comes after the bad value.
    byte[] document = "<settings><adid0>first</adid0><reloadduration>soon</reloadduration><adid1>late</adid1></settings>".getBytes("UTF-8");
    // Port 0 lets the system choose a free port.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, document.length);
      exchange.getResponseBody().write(document);
      exchange.close();
    });
    server.start();
    try
    {
      // With a time of 1 and a duration of Long.MAX_VALUE, now − 1 ≥ MAX_VALUE is false, so
      // onCreate starts no download and only the explicit task below runs.
      CommonFunction.setDataDownloadTime(app, 1);
      CommonFunction.setDataDownloadDuration(app, Long.MAX_VALUE);
      MainActivity activity = startAgreed();
      // get waits up to 10 s for the background work, and the idle then runs its completion on the
      // main thread.
      new DataDownloadTask(activity).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/settings.xml").get(10, TimeUnit.SECONDS);
      idle();
      // The value before the bad element is kept, the one after it is never stored, and the time
      // stays 1 because a failed download records nothing.
      assertEquals("first", CommonFunction.getAiMessage(app, 0, null));
      assertNull(CommonFunction.getAiMessage(app, 1, null));
      assertEquals(1, CommonFunction.getDataDownloadTime(app, 0));
    }
    finally
    {
      server.stop(0);
    }
  }
}
