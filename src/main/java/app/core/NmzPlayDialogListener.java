/*
 * Click handler that asks for confirmation in a modal dialog before showing a prayer notification.
 * Confirming hides the bplay button and calls showPrayerNotification with the key and value fixed
 * at construction; the negative button only cancels the dialog.
 */
package app.core;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.R;

public class NmzPlayDialogListener implements View.OnClickListener {
	
	public final AdimNMZ activity;
	public final String key;
	public final String value;
	
	public NmzPlayDialogListener(AdimNMZ activity, String key, String value) {
		this.activity = activity;
		this.key = key;
		this.value = value;
	}
	
	@Override
	public void onClick(View view_) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.txt11);
		// Back presses and taps outside do not dismiss the dialog, so the user must pick one of
		// the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.yazi2,
		          new DialogInterface.OnClickListener() {
			          @Override
			          public void onClick(DialogInterface dialog, int id) {
				          // bplay is looked up on the activity at confirm time, so it must exist
				          // in the current layout or the next line throws.
				          ImageView playButton =
						          activity.findViewById(R.id.bplay);
				          // INVISIBLE hides the button but keeps its space in the layout, so
				          // surrounding views do not shift.
				          playButton.setVisibility(View.INVISIBLE);
				          activity.showPrayerNotification(key, value);
			          }
		          });
		builder.setNegativeButton(R.string.yazi3,
		          new DialogInterface.OnClickListener() {
			          @Override
			          public void onClick(DialogInterface dialog, int id) {
				          dialog.cancel();
			          }
		          });
		builder.create().show();
	}
	
}
