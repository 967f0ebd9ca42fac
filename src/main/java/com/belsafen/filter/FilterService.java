/*
 * onCreate creates the view, colours it, adds it to the window manager and only then registers for
 * the change broadcast, and onDestroy undoes these steps in reverse order. The stored strength and
 * colour type are shared with MainActivity through CommonFunction's storage. The broadcast carries
 * no values, so every recolour reads both settings again.
 */
package com.belsafen.filter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

/**
 * Lays one full-screen overlay over every app while it runs, coloured from the stored strength and
 * colour type, and recolours it when MainActivity broadcasts ACTION_FILTER_CHANGED.
 */
public class FilterService extends Service implements EventReceiver
{
  /**
   * The receiver is registered as not exported, and MainActivity sends this action with
   * setPackage, so only this app's broadcasts recolour the overlay.
   */
  static final String ACTION_FILTER_CHANGED = "com.belsafen.filter.FILTER_CHANGED";
  /**
   * MainActivity uses the same defaults for its seek bar and spinner, so with nothing stored the
   * screen and the overlay agree, at strength 40 and type 0.
   */
  static final int DEFAULT_STRENGTH = 40;
  static final int DEFAULT_COLOR = 0;

  private View overlay;
  private EventBroadcastReceiver receiver;

  @Override
  public IBinder onBind(Intent intent)
  {
    // This service is only started and stopped, so binding is refused.
    return null;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    overlay = new View(this);
    // The colour is set before addView, so the overlay is never shown uncoloured.
    updateColor();
    // The overlay only tints the screen: touches and keys go to the apps beneath it.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
        PixelFormat.TRANSLUCENT);
    ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).addView(overlay, params);
    // The receiver is registered after the overlay exists, because onEventReceived reaches
    // updateColor, which uses overlay.
    receiver = new EventBroadcastReceiver(this);
    registerReceiver(receiver, new IntentFilter(ACTION_FILTER_CHANGED), Context.RECEIVER_NOT_EXPORTED);
  }

  @Override
  public void onDestroy()
  {
    // Unregistering first means no broadcast can recolour a view that is being removed.
    unregisterReceiver(receiver);
    ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(overlay);
    super.onDestroy();
  }

  public void onEventReceived(Context context, Intent intent)
  {
    updateColor();
  }

  private void updateColor()
  {
    // For example, strength 70 and type 3 give computeFilterColor(70, 3).
    overlay.setBackgroundColor(CommonFunction.computeFilterColor(
        CommonFunction.getFilterStrength(this, DEFAULT_STRENGTH),
        CommonFunction.getFilterColor(this, DEFAULT_COLOR)));
  }
}
