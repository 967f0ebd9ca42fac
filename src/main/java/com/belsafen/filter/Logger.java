/*
 * Debug helpers that show a short toast or write a verbose log line, each only while
 * DebugSettings.debugEnabled is true.
 */
package com.belsafen.filter;

import android.content.Context;

public class Logger
{
  static void showToast(Context context, String text)
  {
    if(DebugSettings.debugEnabled)
    {
      android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
    }
  }
  
  static void logVerbose(String tag, String message)
  {
    if(DebugSettings.debugEnabled)
    {
        android.util.Log.v(tag, message);
    }
  }
  
}
