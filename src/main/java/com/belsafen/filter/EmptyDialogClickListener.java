/*
 * Dialog click listener whose onClick does nothing for any button or index.
 */
package com.belsafen.filter;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener
{
	EmptyDialogClickListener()
	{
	}

	public void onClick(DialogInterface dialog, int which)
	{
	}

}
