package app.core;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.midenex.morninja.AdimNMZ;

/**
 * The rating dialog's Yes: the dialog stops coming back, as with No, and the app's store page
 * opens (the web page when no store app handles the market scheme).
 */
public class NotificationPositiveListener implements DialogInterface.OnClickListener {

	public final AdimNMZ activity;

	public NotificationPositiveListener(AdimNMZ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		activity.database.setCounter("3");
		String pkgName = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
		}
	}
}
