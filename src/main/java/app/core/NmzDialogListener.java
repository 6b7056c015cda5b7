/*
 * Dialog button handler that, on any click, stores "3" as the counter through the activity's
 * database, ignoring which button fired.
 */
package app.core;

import android.content.DialogInterface;

import com.midenex.morninja.AdimNMZ;

public class NmzDialogListener implements DialogInterface.OnClickListener {
	
	public final AdimNMZ activity;
	
	public NmzDialogListener(AdimNMZ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.database.setCounter("3");
	}
	
}
