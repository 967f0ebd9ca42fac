/*
 * Tests CommonFunction's rules with Robolectric on a plain activity. It checks which store the app
 * belongs to and which links open, when the paid version counts, what the start-up version check
 * shows and stores, how the filter colour follows strength and type, and when Logger writes.
 * resolve makes a store link openable, nextStarted reads back what was launched, and dialogs are
 * driven through their buttons followed by a main-looper idle so the click handlers run before
 * values are checked.
 */
package com.belsafen.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The rules that the main screen rests on: store links, the paid check, start-up dialogs, colours. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionTest
{
  /**
   * JUnit creates a new test-class instance for each test, so every test gets a freshly set-up
   * activity.
   */
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @After
  public void tearDown()
  {
    // These static flags outlive a test in the same JVM, so each one is reset to keep later tests
    // from inheriting a changed store or debug mode.
    AppConfig.isAmazon = false;
    DebugSettings.debugEnabled = false;
  }

  private void resolve(String uri)
  {
    // Robolectric's package manager resolves nothing until told. Registering this exact VIEW
    // intent makes only that one URI openable.
    shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
  }

  private Uri nextStarted()
  {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    // A null result shows that nothing was launched, which is how a link that no app resolves is
    // seen to do nothing.
    return intent == null ? null : intent.getData();
  }

  private void install(String packageName)
  {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    // The installed package can then be found by name, which is what the paid check looks for.
    shadowOf(activity.getPackageManager()).installPackage(info);
  }

  private static AlertDialog clickOk()
  {
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The idle lets the posted click and dismiss work run, so stored values can be read right
    // after.
    shadowOf(Looper.getMainLooper()).idle();
    return dialog;
  }

  @Test
  public void storeTypeAndStoreLinksNeedAResolvingStore()
  {
    String pkg = activity.getPackageName();
    String paid = activity.getString(R.string.paid_package_name);
    String paidAmazon = activity.getString(R.string.paid_package_name_amazon);
    // When no store resolves, the store type is −1 and all four openers launch nothing.
    assertEquals(-1, CommonFunction.getStoreType(activity));
    CommonFunction.openMarketApp(activity);
    CommonFunction.openAmazonApp(activity);
    CommonFunction.openPaidMarket(activity);
    CommonFunction.openAmazonPaid(activity);
    assertNull(nextStarted());

    resolve("amzn://apps/android?p=" + pkg);
    resolve("amzn://apps/android?p=" + paidAmazon);
    // With only the amzn links resolving, the type is 1, and the openers use that scheme with the
    // app's own package or the paid package.
    assertEquals(1, CommonFunction.getStoreType(activity));
    CommonFunction.openAmazonApp(activity);
    assertEquals(Uri.parse("amzn://apps/android?p=" + pkg), nextStarted());
    CommonFunction.openAmazonPaid(activity);
    assertEquals(Uri.parse("amzn://apps/android?p=" + paidAmazon), nextStarted());

    resolve("market://details?id=" + pkg);
    resolve("market://details?id=" + paid);
    // With the market links also resolving, the type becomes 0, so the market store wins when both
    // resolve.
    assertEquals(0, CommonFunction.getStoreType(activity));
    CommonFunction.openMarketApp(activity);
    assertEquals(Uri.parse("market://details?id=" + pkg), nextStarted());
    CommonFunction.openPaidMarket(activity);
    assertEquals(Uri.parse("market://details?id=" + paid), nextStarted());

    AppConfig.isAmazon = true;
    // isAmazon gives 1 without probing, even though the market links still resolve.
    assertEquals(1, CommonFunction.getStoreType(activity));
  }

  @Test
  public void facebookUsesItsAppWhenOneHandlesTheScheme()
  {
    String scheme = activity.getString(R.string.facebook_scheme);
    // When the app scheme resolves it is launched directly. The version-up test shows facebook_url
    // being opened when the scheme does not resolve.
    resolve(scheme);
    CommonFunction.openFacebook(activity);
    assertEquals(Uri.parse(scheme), nextStarted());
  }

  @Test
  public void paidVersionIsTheInstalledPaidPackageUnlessLvlStatusIsTwo()
  {
    // With nothing installed the check is false. The isAmazon build's paid package alone still
    // gives false while isAmazon is off, but true once it is on. Setting LvlStatus to 2 then
    // forces false even with the package present.
    assertFalse(CommonFunction.checkPaidVersion(activity));
    install(activity.getString(R.string.paid_package_name_amazon));
    assertFalse(CommonFunction.checkPaidVersion(activity));
    AppConfig.isAmazon = true;
    assertTrue(CommonFunction.checkPaidVersion(activity));
    CommonFunction.setLvlStatus(activity, 2);
    assertFalse(CommonFunction.checkPaidVersion(activity));
  }

  @Test
  public void versionUpDialogStoresTheVersionOnOkOrBackAndOffersItsLinks()
  {
    // A stored version of 0.5, below the current 1.0, makes checkVersion return true and show the
    // version-up dialog. The dialog's message is the verup title string.
    CommonFunction.setExeVer(activity, 0.5f);
    assertTrue(CommonFunction.checkVersion(activity));
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.label_common_verup_title), shadowOf(dialog).getMessage().toString());
    resolve("amzn://apps/android?p=" + activity.getPackageName());
    // Only the amzn store link resolves here, so the review button opens it.
    dialog.findViewById(R.id.button_info_review).performClick();
    assertEquals(Uri.parse("amzn://apps/android?p=" + activity.getPackageName()), nextStarted());
    dialog.findViewById(R.id.button_info_facebook).performClick();
    // The facebook scheme is not registered here, so the web url is opened instead.
    assertEquals(Uri.parse(activity.getString(R.string.facebook_url)), nextStarted());
    dialog.findViewById(R.id.button_info_twitter).performClick();
    assertEquals(Uri.parse(activity.getString(R.string.twitter_url)), nextStarted());
    // Cancelling counts the same as OK: 1.0 is stored, and the next checkVersion returns false
    // with no dialog.
    dialog.cancel();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1.0f, CommonFunction.getExeVer(activity, -1f), 0f);
    assertFalse(CommonFunction.checkVersion(activity));

    CommonFunction.setExeVer(activity, 0.5f);
    CommonFunction.checkVersion(activity);
    clickOk();
    assertEquals(1.0f, CommonFunction.getExeVer(activity, -1f), 0f);
  }

  @Test
  public void newerVersionThenStoredMessageAreShownOnce()
  {
    CommonFunction.setExeVer(activity, 1.0f);
    // These values are written under the raw preference keys that the downloaded settings would
    // fill.
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putFloat("LatestVer", 2.0f).putString("Message", "Maintenance tonight").commit();
    CommonFunction.setMessageVer(activity, 3);

    // The first call shows the latest-version dialog because 2.0 is above 1.0, and records 2.0 so
    // that dialog is not shown again. The second call shows the stored message, since message
    // version 3 is above the displayed one, and records 3. The third call has nothing left and
    // returns false. Each call shows at most one dialog.
    assertTrue(CommonFunction.checkVersion(activity));
    assertEquals(activity.getString(R.string.label_common_latest_ver_title), shadowOf(clickOk()).getTitle().toString());
    assertEquals(2.0f, CommonFunction.getLatestVerCheck(activity, -1f), 0f);

    assertTrue(CommonFunction.checkVersion(activity));
    assertEquals("Maintenance tonight", shadowOf(clickOk()).getMessage().toString());
    assertEquals(3, CommonFunction.getMessageVerDisp(activity, 0));
    assertFalse(CommonFunction.checkVersion(activity));
  }

  @Test
  public void payDialogForAdsOpensThePaidMarketPage()
  {
    String paid = "market://details?id=" + activity.getString(R.string.paid_package_name);
    resolve("market://details?id=" + activity.getPackageName());
    resolve(paid);
    // Type 1 shows the ads message. MainActivityTest shows that type 0, which setLogo uses, shows
    // the title message.
    CommonFunction.showPayDialog(activity, 1);
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.info_pay_message_ad), shadowOf(dialog).getMessage().toString());
    dialog.findViewById(R.id.button_info_review).performClick();
    assertEquals(Uri.parse(paid), nextStarted());
    // The negative button only closes the dialog and launches nothing.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void filterColourFollowsStrengthAndType()
  {
    // Strength 40 with type 0 gives argb(90, 105, 95, 30). A negative strength gives alpha 0 with
    // the full base colour (200, 180, 60). Strength 120 behaves like 80. Type 4 at 80 is argb(200,
    // 0, 0, 0). The unknown type 9 falls back to type 0.
    assertEquals(Color.argb(90, 105, 95, 30), CommonFunction.computeFilterColor(40, 0));
    assertEquals(Color.argb(0, 200, 180, 60), CommonFunction.computeFilterColor(-5, 0));
    assertEquals(CommonFunction.computeFilterColor(80, 2), CommonFunction.computeFilterColor(120, 2));
    assertEquals(Color.argb(200, 0, 0, 0), CommonFunction.computeFilterColor(80, 4));
    assertEquals(CommonFunction.computeFilterColor(40, 0), CommonFunction.computeFilterColor(40, 9));
  }

  @Test
  public void loggerWritesOnlyWhileDebugIsOn()
  {
    // This is written while debug is off, so only the later "shown" line reaches the log.
    Logger.logVerbose("CommonFunctionTest", "hidden");
    DebugSettings.debugEnabled = true;
    Logger.logVerbose("CommonFunctionTest", "shown");
    assertEquals(1, ShadowLog.getLogsForTag("CommonFunctionTest").size());
    assertEquals("shown", ShadowLog.getLogsForTag("CommonFunctionTest").get(0).msg);
  }
}
