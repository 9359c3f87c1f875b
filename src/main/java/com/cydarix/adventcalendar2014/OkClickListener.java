/*
 * Does nothing on click; pressing OK just closes the dialog.
 */
package com.cydarix.adventcalendar2014;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}

}
