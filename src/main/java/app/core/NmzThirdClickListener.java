/*
 * Click handler that passes every tap to AdimNMZ.toggleAlert for the activity given at
 * construction, ignoring the clicked view.
 */
package app.core;

import android.view.View;

import com.midenex.morninja.AdimNMZ;

public class NmzThirdClickListener implements View.OnClickListener {
	
	public final AdimNMZ activity;
	
	public NmzThirdClickListener(AdimNMZ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		AdimNMZ.toggleAlert(activity);
	}
	
}
