/*
 * Static helpers shared by the app. They detect which app store can open links for this package
 * and open store, paid-app and social pages. They also check for the paid package and for a
 * running service, compute the overlay color for a filter strength and type, and read and write
 * settings in the default SharedPreferences. checkVersion is the start-up entry point: it compares
 * the stored run version, the version parsed from app_ver_name, and the stored latest and
 * acknowledged versions, then shows at most one dialog. The version-up, latest-version and message
 * dialogs pass their values to listener objects, which write ExeVer, LatestVerCheck or
 * MessageVerDisp back through the setters here when answered, so the same dialog is not chosen on
 * the next check.
 */
package com.belsafen.filter;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

/**
 * Has no instance state: everything shared lives in the default SharedPreferences, so any Context
 * of the app reads the same values.
 */
public class CommonFunction
{
  //Preference
  static private final String Key_BootStart        = "BootStart";
  static private final String Key_Logo             = "Logo";
  /**
   * Written by checkVersion on every call with System.currentTimeMillis().
   */
  static private final String  Key_LogoDate          = "LogoDate";
  static private final String  Key_LogoDuration      = "LogoDuration";
  static private final String  Key_FilterColor       = "FilterColor";
  /**
   * The version last recorded as run; while it is absent, the getter's -1 default makes
   * checkVersion show the agree dialog.
   */
  static private final String  Key_ExeVer            = "ExeVer";
  static private final String  Key_LatestVer         = "LatestVer";
  /**
   * The LatestVer value the user last confirmed; checkVersion offers the latest-version dialog
   * only while this is below LatestVer.
   */
  static private final String  Key_LatestVerCheck    = "LatestVerCheck";
  static private final String  Key_NotificationDisp  = "NotificationDisp";
  static private final String  Key_FilterStatus      = "FilterStatus";
  static private final String  Key_FilterStrength    = "FilterStrength";
  static private final String  Key_DataDownloadTime  = "DataDownloadTime";
  static private final String  Key_DataDownloadDuration  = "DataDownloadDuration";
  static private final String  Key_AINum             = "AINum";
  /**
   * Used as a prefix, not as a full key: AI messages are stored under this string plus their
   * number.
   */
  static private final String  Key_AI                = "AI";
  static private final String  Key_Message           = "Message";
  static private final String  Key_MessageVer        = "MessageVer";
  /**
   * The message version already confirmed; a message is offered only while MessageVer is greater
   * than this.
   */
  static private final String  Key_MessageVerDisp    = "MessageVerDisp";
  static private final String  Key_MessageURL        = "MessageURL";
  /**
   * A stored value of 2 makes checkPaidVersion return false whatever is installed.
   */
  static private final String  Key_LVLStatus         = "LVLStatus";


  static public int getStoreType(Context context)
  {
    int ret = -1; //none
    if( AppConfig.isAmazon==true ) ret = 1; //amazon
    else
    {
      if( isMarketInstalled(context)==true ) ret = 0; //google
      else if( isAmazonInstalled(context)==true ) ret = 1; //amazon
    }
    return ret;
  }
  static public boolean isMarketInstalled(Context context)
  {
    boolean ret = false;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id="+context.getPackageName()));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 ) ret = true;
    return ret;
  }
  static public boolean isAmazonInstalled(Context context)
  {
    boolean ret = false;
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("amzn://apps/android?p="+context.getPackageName()));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 ) ret = true;
    return ret;
  }
  /**
   * Starts the store page only when a handler resolves, so with no such store installed the call
   * does nothing and raises nothing. openAmazonApp, openPaidMarket and openAmazonPaid use the same
   * check-then-start pattern.
   */
  static public void openMarketApp(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id="+context.getPackageName()));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 )
    {
      context.startActivity(intent);
    }
  }
  static public void openAmazonApp(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("amzn://apps/android?p="+context.getPackageName()));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 )
    {
      context.startActivity(intent);
    }
  }
  /**
   * Tries the app link from facebook_scheme first. When no activity resolves it, the same intent's
   * data is replaced by facebook_url so a browser can take it. Unlike the store openers, this
   * method always calls startActivity.
   */
  static public void openFacebook(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String scheme = context.getResources().getString(R.string.facebook_scheme);
    intent.setData(Uri.parse(scheme));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if (resolveInfos.size()==0)
    {
    String url = context.getResources().getString(R.string.facebook_url);
      intent.setData(Uri.parse(url));
    }
    context.startActivity(intent);
  }
  /**
   * Targets the package named in paid_package_name rather than this app's own package.
   */
  static public void openPaidMarket(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String packageName = context.getResources().getString(R.string.paid_package_name);
    intent.setData(Uri.parse("market://details?id="+packageName));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 )
    {
      context.startActivity(intent);
    }
  }
  static public void openAmazonPaid(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String packageName = context.getResources().getString(R.string.paid_package_name_amazon);
    intent.setData(Uri.parse("amzn://apps/android?p="+packageName));
    PackageManager pm = context.getPackageManager();
    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);
    if ( resolveInfos.size()>0 )
    {
      context.startActivity(intent);
    }
  }
  /**
   * Opens twitter_url directly, without resolving a handler first.
   */
  static public void openTwitter(Context context)
  {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    String url = context.getResources().getString(R.string.twitter_url);
    intent.setData(Uri.parse(url));
    context.startActivity(intent);
  }
  /**
   * Looks the paid package up with getApplicationInfo: success means it is installed, and
   * NameNotFoundException means it is not, so no exception escapes.
   */
  static public boolean checkPaidVersion(Context context)
  {
    boolean ret = false;
    
    String appName = "";


    // The package name is chosen by the build flag, not by getStoreType, so no store lookup
    // happens here.
    if( AppConfig.isAmazon )
    {
      appName = context.getString(R.string.paid_package_name_amazon);
    }
    else
    {
      appName = context.getString(R.string.paid_package_name);
    }

    try
    {
      context.getPackageManager().getApplicationInfo(appName,PackageManager.GET_META_DATA);
      ret = true;
      Logger.logVerbose("CommonFunction","checkPaidVersion0");
    }
    catch (PackageManager.NameNotFoundException e)
    {
      ret = false;
      Logger.logVerbose("CommonFunction","checkPaidVersion1");
    }

    // A stored LVLStatus of 2 overrides the install check. The default of 0, used when nothing is
    // stored, leaves the install result as it is. Example: paid package installed and LVLStatus 2
    // gives false.
    if( getLvlStatus(context,0)==2 )
    {
      ret = false;
      Logger.logVerbose("CommonFunction","checkPaidVersion2");
    }

    Logger.logVerbose("CommonFunction","checkPaidVersion " + ret);

    return( ret );
  }
  /**
   * Scans the running services, passing Integer.MAX_VALUE so the list is not cut short, and
   * matches by fully qualified class name. An empty list gives false.
   */
  static public boolean isServiceRunning(Context context,Class service)
  {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
    for (ActivityManager.RunningServiceInfo info : serviceList)
    {
      if (service.getName().equals(info.service.getClassName()))
      {
        return true;
      }
    }
    return false;
  }
  /**
   * Clamps strength to 0..80 and uses level/80 as the fraction for every channel; the int casts
   * truncate. Example, type 0 at strength 40: fraction 0.5, a=90, r=200+0.5*(10-200)=105,
   * g=180+0.5*(10-180)=95, b=60-30=30, giving argb(90,105,95,30). Strength 0 always gives alpha 0,
   * a fully transparent color, and strength 100 gives the same result as 80.
   */
  static public int computeFilterColor(int strength, int type)
  {
    // alpha rises from 0 to maxA, R and G move from start to end, B falls to 0 as strength reaches 80
    float maxA = 180.0f;
    float startR = 200.0f;
    float endR = 10.0f;
    float startG = 180.0f;
    float endG = 10.0f;
    float startB = 60.0f;

    // Types 1 to 4 override some of the type 0 values, and any other type, including negatives,
    // keeps them. Type 3 holds green at 0 and has no blue, so only red (120 to 60) varies. Type 4
    // alone raises maxA, to 200, and fades red and green from 50 to 0 with no blue, the lowest
    // channel values of all types.
    switch( type )
    {
    case 0:
      break;
    case 1:
      endR = 90.0f;
      startR = 180.0f;
      endG = 90.0f;
      startB = 0.0f;
      break;
    case 2:
      endR = 90.0f;
      startR = 180.0f;
      startG = 120.0f;
      endG = 60.0f;
      break;
    case 3:
      endR = 60.0f;
      startR = 120.0f;
      startB = 0.0f;
      endG = 0.0f;
      startG = 0.0f;
      break;
    case 4:
      endR = 0.0f;
      startR = 50.0f;
      maxA = 200.0f;
      endG = 0.0f;
      startG = 50.0f;
      startB = 0.0f;
      break;
    }
    int level = strength;
    // Clamping keeps the fraction within 0..1, so each channel stays between its start and end
    // values and Color.argb always receives 0..255.
    if( level<0 ) level=0;
    else if( level>80 ) level=80;
    // level/80.0 is floating-point division, so level 1 gives 0.0125 instead of an integer 0.
    int a = (int) ((level/80.0)*(maxA-0.0f)+0.0f);
    int r = (int) (startR+(level/80.0)*(endR-startR));
    int g = (int) (startG+(level/80.0)*(endG-startG));
    int b = (int) (startB+(level/80.0)*(0.0f-startB));
    return( Color.argb(a, r, g, b) );
   }
  /**
   * The get/set pairs below each map one Key_ constant to one typed preference. Each getter
   * returns the caller's defaultValue when the key has never been written.
   */
  static void setBootStart(Context context, int val)
  {
    putIntPref( context, Key_BootStart, val );
  }
  static int getBootStart(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_BootStart, defaultValue) );
  }
  static void setLogo(Context context, int val)
  {
    putIntPref( context, Key_Logo, val );
  }
  static int getLogo(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_Logo, defaultValue) );
  }
  static long getLogoDate(Context context, long defaultValue)
  {
    return( getLongPref(context, Key_LogoDate, defaultValue) );
  }
  static void setLogoDate(Context context, long val)
  {
    putLongPref( context, Key_LogoDate, val );
  }
  /**
   * The branches are tried in order, and only the first that applies shows its dialog.
   */
  static public boolean checkVersion(Context context)
  {
    boolean ret = false;
    // LogoDate is stamped before any branch, so it changes even when no dialog is shown.
    CommonFunction.setLogoDate(context, System.currentTimeMillis());
    float exeVer = CommonFunction.getExeVer(context,-1f);
    // app_ver_name must parse as a float, or Float.valueOf throws NumberFormatException.
    float version = Float.valueOf(context.getString(R.string.app_ver_name));
    float latestVer = CommonFunction.getLatestVer(context,-1f);
    float latestVerCheck = CommonFunction.getLatestVerCheck(context,-1f);
    // A negative ExeVer, the -1 default, means no run has been recorded yet, so the agree dialog
    // comes before every other check.
    if( exeVer<0f )
    {
      ret = CommonFunction.showAgreeDialog(context, version);
    }
    else if( exeVer<version )
    {
      // A stored ExeVer below the running version marks an upgrade, for example 1.2 stored with
      // 1.3 running.
      ret = CommonFunction.showVerUpDialog(context, version);
    }
    else if( latestVer>0f && version<latestVer && latestVerCheck<latestVer )
    {
      // Reached only when LatestVer is known (above 0), newer than the running version, and not
      // yet confirmed. Example: running 1.3 with LatestVer 1.5 and LatestVerCheck 1.4 shows it.
      // After OK stores 1.5 as LatestVerCheck, the test fails on later checks.
      ret = CommonFunction.showLatestVerDialog(context, version, latestVer);
    }
    else
    {
      // Both message versions default to 0, so a message is offered only after MessageVer has been
      // raised above MessageVerDisp and a Message string exists. An empty string is skipped by
      // showMessageDialog, which then returns false.
      int messageVer = CommonFunction.getMessageVer(context,0);
      int messageVerDisp = CommonFunction.getMessageVerDisp(context,0);
      String msg = CommonFunction.getMessage(context,null);
      if( messageVer>messageVerDisp && msg!=null )
      {
        ret = CommonFunction.showMessageDialog(context, messageVer, msg);
      }
    }
    // True means a dialog is now on screen; false means this call showed none.
    return( ret );
  }
  /**
   * An empty agree title disables the dialog: the version is recorded as run at once and false is
   * returned, so the next checkVersion passes the first-run branch.
   */
  static public boolean showAgreeDialog(Context context,float version)
  {
    boolean ret = false;
    if( context.getString(R.string.label_common_agree_title).length()>0 )
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getString(R.string.label_common_agree_title));
      builder.setMessage(context.getString(R.string.label_common_agree_message));
      builder.setPositiveButton(context.getString(android.R.string.ok), new FloatDialogClickListener(context,version));
      // The cancel button and a cancel both go to listeners that cast the context to Activity and
      // finish it, so context must be an Activity. Neither path stores ExeVer.
      builder.setNeutralButton(context.getString(android.R.string.cancel), new ExitOnNeutralListener(context));
      builder.setOnCancelListener(new ExitOnCancelListener(context));
      builder.show();
      ret = true;
    }
    else
    {
      CommonFunction.setExeVer(context,version);
    }
    return( ret );
  }
  /**
   * As with the agree dialog, an empty title skips the dialog and records the version directly.
   * When the dialog is shown, both OK and cancelling store the running version, so it appears once
   * per version.
   */
  static public boolean showVerUpDialog(Context context,float version)
  {
    boolean ret = false;
    if( context.getString(R.string.label_common_verup_title).length()>0 )
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setIcon(R.drawable.ic_launcher);
      String title = context.getString(R.string.app_name)+"\n"+context.getString(R.string.label_common_ver_info,context.getString(R.string.app_ver_name));
      builder.setTitle(title);
      builder.setMessage(context.getString(R.string.label_common_verup_title));
      LayoutInflater factory = LayoutInflater.from(context);
      // Only store type 0 selects the market layout; 1 and -1 both take the amzn layout. Both
      // layouts must contain the review, facebook and twitter button ids looked up below.
      boolean isMarket = CommonFunction.getStoreType(context) == 0;
      
      View view;
      if (isMarket) {
    	  view = factory.inflate(R.layout.info_free, null);
      } else {
    	  view = factory.inflate(R.layout.info_free_amazon, null);
      }
      builder.setView(view);
      builder.setPositiveButton(context.getString(android.R.string.ok), new VerUpOkListener(context,version));
      builder.setOnCancelListener(new VerUpCancelListener(context,version));
      builder.show();
      // These buttons sit inside the custom view, so pressing them runs their listener without
      // closing the dialog.
      View btn;
      if (isMarket) {
    	  btn = view.findViewById(R.id.button_info_review);
          btn.setOnClickListener(new VerUpReviewListener(context));
      } else {
    	  btn = view.findViewById(R.id.button_info_review);
          btn.setOnClickListener(new VerUpAmazonReviewListener(context));
      }
      btn = view.findViewById(R.id.button_info_facebook);
      btn.setOnClickListener(new VerUpFacebookListener(context));
      btn = view.findViewById(R.id.button_info_twitter);
      btn.setOnClickListener(new VerUpTwitterListener(context));
      ret = true;
    }
    else
    {
      CommonFunction.setExeVer(context,version);
    }
    return( ret );
  }
  /**
   * message must not be null, since length() is called on it, and checkVersion checks that before
   * calling. Only OK records messageVer as displayed. With no cancel listener, backing out leaves
   * MessageVerDisp unchanged, so the message is offered again.
   */
  static public boolean showMessageDialog(Context context,int messageVer,String message)
  {
    boolean ret = false;
    if( message.length()>0 )
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setMessage(message);
      builder.setPositiveButton(context.getString(android.R.string.ok), new MessageVerDispListener(context,messageVer));
      builder.show();
      ret = true;
    }
    return( ret );
  }
  /**
   * An empty title returns false and stores nothing, unlike the agree and version-up dialogs. Only
   * OK records the latest version as confirmed, so backing out leaves the dialog due on the next
   * check.
   */
  static public boolean showLatestVerDialog(Context context,float version,float latestVer)
  {
    boolean ret = false;
    if( context.getString(R.string.label_common_latest_ver_title).length()>0 )
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      builder.setTitle(context.getString(R.string.label_common_latest_ver_title));
      builder.setMessage(context.getString(R.string.label_common_latest_ver_info));
      builder.setPositiveButton(context.getString(android.R.string.ok), new LatestVerOkListener(context,version,latestVer));
      builder.show();
      ret = true;
    }
    return( ret );
  }
  static void setExeVer(Context context, float ver)
  {
    putFloatPref( context, Key_ExeVer, ver );
  }
  static float getExeVer(Context context, float defaultValue)
  {
    return( getFloatPref(context, Key_ExeVer, defaultValue) );
  }
  static float getLatestVer(Context context, float defaultValue)
  {
    return( getFloatPref(context, Key_LatestVer, defaultValue) );
  }
  static void setLatestVerCheck(Context context, float ver)
  {
    putFloatPref( context, Key_LatestVerCheck, ver );
  }
  static float getLatestVerCheck(Context context, float defaultValue)
  {
    return( getFloatPref(context, Key_LatestVerCheck, defaultValue) );
  }
  static void setNotificationDisp(Context context, int val)
  {
    putIntPref( context, Key_NotificationDisp, val );
  }
  static int getNotificationDisp(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_NotificationDisp, defaultValue) );
  }
  static void setFilterStatus(Context context, int val)
  {
    putIntPref( context, Key_FilterStatus, val );
  }
  static int getFilterStatus(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_FilterStatus, defaultValue) );
  }
  static void setFilterColor(Context context, int val)
  {
    putIntPref( context, Key_FilterColor, val );
  }
  static int getFilterColor(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_FilterColor, defaultValue) );
  }
  static void setFilterStrength(Context context, int val)
  {
    putIntPref( context, Key_FilterStrength, val );
  }
  static int getFilterStrength(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_FilterStrength, defaultValue) );
  }
  static void setDataDownloadTime(Context context, long val)
  {
    putLongPref( context, Key_DataDownloadTime, val );
  }
  static long getDataDownloadTime(Context context, long defaultValue)
  {
    return( getLongPref(context, Key_DataDownloadTime, defaultValue) );
  }
  static void setDataDownloadDuration(Context context, long val)
  {
    putLongPref( context, Key_DataDownloadDuration, val );
  }
  static long getDataDownloadDuration(Context context, long defaultValue)
  {
    return( getLongPref(context, Key_DataDownloadDuration, defaultValue) );
  }
  static void setLogoDuration(Context context, long val)
  {
    putLongPref( context, Key_LogoDuration, val );
  }
  static long getLogoDuration(Context context, long defaultValue)
  {
    return( getLongPref(context, Key_LogoDuration, defaultValue) );
  }
  static void setAiNum(Context context, int val)
  {
    putIntPref( context, Key_AINum, val );
  }
  static int getAiNum(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_AINum, defaultValue) );
  }
  /**
   * num is appended to Key_AI, so num 3 uses key "AI3". A numeric suffix never forms "AINum",
   * keeping the count key separate.
   */
  static void setAiMessage(Context context, int num,String message)
  {
    putStringPref( context, Key_AI+num, message );
  }
  static String getAiMessage(Context context, int num,String defaultValue)
  {
    return( getStringPref(context, Key_AI+num, defaultValue) );
  }
  static String getMessage(Context context, String defaultValue)
  {
    return( getStringPref(context, Key_Message, defaultValue) );
  }
  static void setMessageVer(Context context, int ver)
  {
    putIntPref( context, Key_MessageVer, ver );
  }
  static int getMessageVer(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_MessageVer, defaultValue) );
  }
  static void setMessageVerDisp(Context context, int ver)
  {
    putIntPref( context, Key_MessageVerDisp, ver );
  }
  static int getMessageVerDisp(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_MessageVerDisp, defaultValue) );
  }
  static void setMessageUrl(Context context, String val)
  {
    putStringPref( context, Key_MessageURL, val );
  }
  static String getMessageUrl(Context context, String defaultValue)
  {
    return( getStringPref(context, Key_MessageURL, defaultValue) );
  }
  static void setLvlStatus(Context context, int val)
  {
    putIntPref( context, Key_LVLStatus, val );
  }
  static int getLvlStatus(Context context, int defaultValue)
  {
    return( getIntPref(context, Key_LVLStatus, defaultValue) );
  }



  /**
   * Uses the same title and store-dependent layout as the version-up dialog, but its OK stores
   * nothing. The review button gets InfoReviewListener or AmazonAppClickListener depending on the
   * store type.
   */
  static public void	 showInfoDialog(Context context)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setIcon(R.drawable.ic_launcher);
    String title = context.getString(R.string.app_name)+"\n"+context.getString(R.string.label_common_ver_info,context.getString(R.string.app_ver_name));
    builder.setTitle(title);
    LayoutInflater factory = LayoutInflater.from(context);
    boolean isMarket = CommonFunction.getStoreType(context)==0;
    View view;
    if( isMarket )
      view = factory.inflate(R.layout.info_free, null);
    else
      view = factory.inflate(R.layout.info_free_amazon, null);
    builder.setView(view);
    builder.setPositiveButton(context.getString(android.R.string.ok), new OkClickListener());
    builder.show();
    View btn;
    if( isMarket )
    {
      btn = view.findViewById(R.id.button_info_review);
      btn.setOnClickListener(new InfoReviewListener(context));
    }
    else
    {
      btn = view.findViewById(R.id.button_info_review);
      btn.setOnClickListener(new AmazonAppClickListener(context));
    }
    btn = view.findViewById(R.id.button_info_facebook);
    btn.setOnClickListener(new FacebookClickListener(context));
    btn = view.findViewById(R.id.button_info_twitter);
    btn.setOnClickListener(new TwitterClickListener(context));
  }


  /**
   * reason 0 selects the info_pay_message_title text, and any other value selects
   * info_pay_message_ad. Only the review button is wired, to PaidMarketClickListener or
   * AmazonPaidClickListener depending on the store type.
   */
  static public void	 showPayDialog(Context context, int reason)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setIcon(R.drawable.ic_launcher);
    String title = context.getString(R.string.app_name)+"\n"+context.getString(R.string.label_common_ver_info,context.getString(R.string.app_ver_name));
    builder.setTitle(title);
    builder.setMessage(reason==0?context.getString(R.string.info_pay_message_title):context.getString(R.string.info_pay_message_ad));
    LayoutInflater factory = LayoutInflater.from(context);
    boolean isMarket = CommonFunction.getStoreType(context)==0;
    View view;
    if( isMarket )
      view = factory.inflate(R.layout.info_pay, null);
    else
      view = factory.inflate(R.layout.info_pay_amazon, null);
    builder.setView(view);
    builder.setNegativeButton(context.getString(android.R.string.cancel), new EmptyDialogClickListener());
    builder.show();
    View btn;
    if( isMarket )
    {
      btn = view.findViewById(R.id.button_info_review);
      btn.setOnClickListener(new PaidMarketClickListener(context));
    }
    else
    {
      btn = view.findViewById(R.id.button_info_review);
      btn.setOnClickListener(new AmazonPaidClickListener(context));
    }
  }

  /**
   * Each put helper opens a fresh editor on the default preferences and calls commit(), which
   * writes synchronously on the calling thread; its boolean result is not used.
   */
  static private void putFloatPref(Context context, String key, float val)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putFloat( key, val );
    editor.commit();
  }
  /**
   * SharedPreferences throws ClassCastException when a key holds a different type, so each Key_
   * must always be read and written through the same typed pair.
   */
  static private float getFloatPref(Context context, String key, float defaultValue)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    float ret = preferences.getFloat(key, defaultValue );
    return( ret );
  }
  static private void putIntPref(Context context, String key, int val)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt( key, val );
    editor.commit();
  }
  static private int getIntPref(Context context, String key, int defaultValue)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    int ret = preferences.getInt(key, defaultValue );
    return( ret );
  }
  static private void putLongPref(Context context, String key, long val)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putLong( key, val );
    editor.commit();
  }
  static private long getLongPref(Context context, String key, long defaultValue)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    long ret = preferences.getLong(key, defaultValue );
    return( ret );
  }
  static private void putStringPref(Context context, String key, String val)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString( key, val );
    editor.commit();
  }
  static private String getStringPref(Context context, String key, String defaultValue)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String ret = preferences.getString(key, defaultValue );
    return( ret );
  }
}
