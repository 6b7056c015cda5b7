/*
 * Bottom-navigation handler for the note entry screen. Item 1 restarts Adim1 with the kaynak and
 * gorev resources and finishes this screen. Items 2, 4 and 5 go through static AdimNOT_Ekle
 * helpers, and item 3 reaches the SMS category screen only on a Turkish device.
 */
package app.core;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimNOT_Ekle;
import com.midenex.morninja.R;

import java.util.Locale;

public class NotEkleNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	
	public final AdimNOT_Ekle activity;
	
	public NotEkleNavListener(AdimNOT_Ekle activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_item1:
				String kaynak = activity.getString(R.string.kaynak);
				String gorev = activity.getString(R.string.gorev);
				Intent intent = new Intent(activity.getApplicationContext(), Adim1.class);
				intent.putExtra("kaynak", kaynak);
				intent.putExtra("gorev", gorev);
				activity.startActivity(intent);
				activity.finish();
				break;
			case R.id.action_item2:
				AdimNOT_Ekle.goToNoteList(activity);
				break;
			case R.id.action_item3:
				// The match is on the exact string "Türkçe", which getDisplayLanguage returns only
				// when the default locale is Turkish; every other language gets the txt8 toast.
				String userCountry = Locale.getDefault().getDisplayLanguage();
				if (!userCountry.equals("Türkçe")) {
					Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.txt8), Toast.LENGTH_SHORT).show();
				} else {
					AdimNOT_Ekle.goToSmsCategory(activity);
				}
				break;
			case R.id.action_item4:
				AdimNOT_Ekle.goToNmz(activity);
				break;
			case R.id.action_item5:
				AdimNOT_Ekle.goToSettings(activity);
				break;
		}
		// Returning false leaves the navigation view's selected item unchanged.
		return false;
	}
	
}
