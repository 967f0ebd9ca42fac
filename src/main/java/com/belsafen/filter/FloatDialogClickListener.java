package com.belsafen.filter;

import android.content.Context;
import android.content.DialogInterface;

class FloatDialogClickListener implements DialogInterface.OnClickListener
{
	private final float scale;
	private final Context context;

	FloatDialogClickListener(Context context, float scale)
	{
		this.context = context;
		this.scale = scale;
	}

	/**
	 * Stores the scale fixed at construction through CommonFunction.setExeVer, whichever button
	 * was pressed.
	 */
	public void onClick(DialogInterface dialog, int which)
	{
		CommonFunction.setExeVer(context, scale);
	}

}
