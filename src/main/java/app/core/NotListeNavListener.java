/*
 * Bottom-navigation handler for the note list screen. Item 1 restarts Adim1 and finishes this
 * screen, and item 3 opens SMS categories only on a Turkish device. Items 4 and 5 go through
 * openNavigation when mode is 2, otherwise straight to openNmzScreen or openSettings.
 */
package app.core;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimNOT_Liste;
import com.midenex.morninja.R;

import java.util.Locale;

public class NotListeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	
	public final AdimNOT_Liste activity;
	public final int mode;
	
	public NotListeNavListener(AdimNOT_Liste activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_item1:
				// The local names are swapped, but the extra keyed kaynak still carries
				// R.string.kaynak and the one keyed gorev carries R.string.gorev, as in the other
				// listeners.
				String gorev1 = activity.getString(R.string.kaynak);
				String kaynak = activity.getString(R.string.gorev);
				Intent intent1 = new Intent(activity.getApplicationContext(), Adim1.class);
				intent1.putExtra("kaynak", gorev1);
				intent1.putExtra("gorev", kaynak);
				activity.startActivity(intent1);
				activity.finish();
				break;
			// There is no case for action_item2, so tapping that item does nothing here.
			case R.id.action_item3:
				String lang = Locale.getDefault().getDisplayLanguage();
				// Only the exact display name "Türkçe", returned for a Turkish default locale,
				// opens the categories; any other language shows txt8.
				if (!lang.equals("Türkçe")) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt8), Toast.LENGTH_SHORT).show();
				} else {
					AdimNOT_Liste.openSmsCategories(activity);
				}
				break;
			case R.id.action_item4:
				// mode is fixed at construction, and any value other than 2 takes the direct
				// screen path.
				if (mode == 2) {
					AdimNOT_Liste.openNavigation(activity, "rmz");
				} else {
					AdimNOT_Liste.openNmzScreen(activity);
				}
				break;
			case R.id.action_item5:
				if (mode == 2) {
					AdimNOT_Liste.openNavigation(activity, "ayar");
				} else {
					AdimNOT_Liste.openSettings(activity);
				}
				break;
		}
		return false;
	}
	
}
