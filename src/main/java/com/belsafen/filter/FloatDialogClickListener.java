package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class FloatDialogClickListener implements DialogInterface.OnClickListener
{
	private final float version;
	private final Context context;

	FloatDialogClickListener(Context context, float version)
	{
		this.context = context;
		this.version = version;
	}

	/**
	 * Stores the version fixed at construction through CommonFunction.setExeVer, whichever button
	 * was pressed.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		CommonFunction.setExeVer(context, version);
	}

}
