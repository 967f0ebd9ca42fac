/*
 * FilterService implements this callback, and the EventBroadcastReceiver it creates hands each
 * change broadcast on to it.
 */
package com.belsafen.filter;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the broadcasts that an EventBroadcastReceiver passes on.
 */
interface EventReceiver
{
	void onEventReceived(Context context, Intent intent);
}
