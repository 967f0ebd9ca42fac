/*
 * Robolectric tests that run the feedback library against the app's own manifest and resources.
 * They check message and reply id formats, the device-info JSON, the resource lookup classes and
 * DevReply parsing. Every test reads the shared application context held in the field below. The
 * id test must write the ANDROID_ID setting before it builds an id, because the expected hash
 * comes from that value.
 */
package com.selsano.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.selsano.fb.request.FeedbackInfo;
import com.selsano.fb.res.AnimResources;
import com.selsano.fb.res.DrawableResources;
import com.selsano.fb.res.IdResources;
import com.selsano.fb.res.LayoutResources;
import com.selsano.fb.res.StringResources;
import com.zaltaro.fb.model.DevReply;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The feedback library's calls, run in the app's package with its manifest and resources. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest
{
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void idsCarryTheAppKeyAndTheDeviceIdHash() throws Exception
  {
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    // BigInteger drops leading zeros, so %032x pads the MD5 back to 32 hex digits.
    String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("a1b2c3d4".getBytes("UTF-8"))));
    String appKey = context.getPackageManager().getApplicationInfo(context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData.getString("SELSANO_APPKEY");
    String id = FeedbackInfo.createMessageId(context);
    // An id must be FB, then the app key and hash joined by an underscore inside brackets, then 13
    // digits, then four digits whose first is never zero.
    assertTrue(id, id.matches("FB\\[" + appKey + "_" + md5 + "\\]\\d{13}[1-9]\\d{3}"));
    assertTrue(FeedbackInfo.createReplyId().matches("RP\\d{13}[1-9]\\d{3}"));
  }

  @Test
  public void deviceInfoHoldsThisDevicesValues() throws Exception
  {
    JSONObject info = FeedbackInfo.buildDeviceInfo(context);
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    Locale locale = context.getResources().getConfiguration().getLocales().get(0);
    assertEquals(Build.MODEL, info.getString("device_model"));
    assertEquals(context.getPackageName(), info.getString("package"));
    assertEquals("1.0", info.getString("app_version"));
    assertEquals(1, info.getInt("version_code"));
    assertEquals("market", info.getString("channel"));
    assertEquals(locale.getCountry(), info.getString("country"));
    assertEquals(locale.getLanguage(), info.getString("language"));
    // Resolution is expected as width, an asterisk, then height, in pixels.
    assertEquals(metrics.widthPixels + "*" + metrics.heightPixels, info.getString("resolution"));
    assertFalse(info.getString("cpu").isEmpty());
  }

  @Test
  public void everyResourceNameResolvesToThatResource() throws Exception
  {
    Resources resources = context.getResources();
    Object[][] classes = { { AnimResources.class, "anim" }, { DrawableResources.class, "drawable" },
        { IdResources.class, "id" }, { LayoutResources.class, "layout" }, { StringResources.class, "string" } };
    int count = 0;
    for( Object[] entry : classes )
    {
      for( Method method : ((Class<?>) entry[0]).getDeclaredMethods() )
      {
        // Only public members are called, so any private helper in these classes is never invoked.
        if( !Modifier.isPublic(method.getModifiers()) )
          continue;
        // The method is invoked with a null receiver, so each public method must be static and
        // take a Context.
        int id = (Integer) method.invoke(null, context);
        assertNotEquals(method.getName(), 0, id);
        assertEquals(method.getName(), entry[1], resources.getResourceTypeName(id));
        assertTrue(resources.getResourceEntryName(id).startsWith("selsano_fb_"));
        count++;
      }
    }
    // Public method counts per class, in the same order as the array above, for 28 in all; adding
    // or removing a lookup method means changing this sum.
    assertEquals(4 + 3 + 12 + 5 + 4, count);
  }

  @Test
  public void devReplyRoundTripsAndRefusesAUserReply() throws Exception
  {
    JSONObject json = new JSONObject("{\"reply_id\":\"RP1\",\"content\":\"Thanks\",\"datetime\":\"2026-12-16 10:00:00\","
        + "\"contact\":\"dev@example.com\",\"type\":\"dev_reply\",\"user_name\":\"Support\"}");
    // Because the toString output is compared, toJson must give back the same keys, values and key
    // order.
    assertEquals(json.toString(), new DevReply(json).toJson().toString());
    json.put("type", "user_reply");
    try
    {
      // Changing only the type to user_reply must make the constructor throw JSONException; any
      // other exception fails the test.
      new DevReply(json);
      fail("a user reply was read as a DevReply");
    }
    catch( JSONException expected )
    {
    }
  }
}
