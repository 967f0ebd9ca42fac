/*
 * Adapts a BroadcastReceiver to the EventReceiver given at construction, passing each received
 * context and intent unchanged to its onEventReceived.
 */
package com.belsafen.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EventBroadcastReceiver extends BroadcastReceiver
{
	final EventReceiver receiver;

	EventBroadcastReceiver(EventReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		receiver.onEventReceived(context, intent);
	}

}
