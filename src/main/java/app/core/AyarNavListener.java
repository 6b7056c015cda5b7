/*
 * Bottom-navigation handler for the AdimAYAR screen that turns each tapped item into a screen
 * change. Item 1 restarts Adim1 with the kaynak and gorev resource strings. Items 2 to 4 either
 * hand off to AdimAYAR.openAdsNavi when mode is 2, or take a direct path: items 2 and 3 copy the
 * first favorites row from the activity's dbHelper into extras for KuranAna or DuaAna, and item 4
 * calls returnToNmz. Each branch here that starts an activity itself also finishes AdimAYAR.
 */
package app.core;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimAYAR;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;

import app.util.AppUtils;

public class AyarNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	
	public final AdimAYAR activity;
	/**
	 * Set once at construction; only the value 2 is tested, so any other value takes the direct
	 * path in items 2 to 4.
	 */
	public final int mode;
	
	public AyarNavListener(AdimAYAR activity, int mode) {
		this.activity = activity;
		this.mode = mode;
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
				// Finishing right after startActivity drops this screen from the back stack, so
				// Back from Adim1 does not return here.
				activity.finish();
				break;
			case R.id.action_item2:
				if (mode == 2) {
					AdimAYAR.openAdsNavi(activity, "kuran");
				} else {
					// Reads the first saved-location row. Columns 2 to 11 go out as separate
					// extras, and column 12 goes out as vakitsaat5.
					Cursor cursor = activity.dbHelper.getFavorites();
					// If getFavorites yields no rows, moveToFirst returns false and the getString
					// calls below throw, so this path needs at least one saved row.
					cursor.moveToFirst();
					String gorev1 = activity.getString(R.string.gorev);
					String itemsehirid = cursor.getString(2);
					String itemid = cursor.getString(3);
					String itemisim = cursor.getString(4);
					String ilcesayisi = cursor.getString(5);
					// kaynak is the variable declared under action_item1, whose scope is the whole
					// switch block; this case assigns it from column 6 instead of the resource
					// string.
					kaynak = cursor.getString(6);
					String vakit0 = cursor.getString(7);
					String vakit1 = cursor.getString(8);
					String vakit2 = cursor.getString(9);
					String vakit3 = cursor.getString(10);
					String vakit4 = cursor.getString(11);
					// Unlike vakit0 to vakit4, which each read one column (7 to 11), this value
					// comes from AppUtils.readFirstRowColumns given columns 12, 13 and 14, and it
					// must be read before the cursor is closed.
					String vakit5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
					// Every value is already copied into a local String, so the cursor can be
					// closed before the intent is built.
					cursor.close();
					
					Intent intent1 = new Intent(activity.getApplicationContext(), KuranAna.class);
					intent1.putExtra("kaynak", kaynak);
					intent1.putExtra("gorev", gorev1);
					intent1.putExtra("itemid", itemid);
					intent1.putExtra("itemisim", itemisim);
					intent1.putExtra("itemsehirid", itemsehirid);
					intent1.putExtra("ilcesayisi", ilcesayisi);
					intent1.putExtra("vakitsaat0", vakit0);
					intent1.putExtra("vakitsaat1", vakit1);
					intent1.putExtra("vakitsaat2", vakit2);
					intent1.putExtra("vakitsaat3", vakit3);
					intent1.putExtra("vakitsaat4", vakit4);
					intent1.putExtra("vakitsaat5", vakit5);
					activity.startActivity(intent1);
					activity.finish();
				}
				break;
			case R.id.action_item3:
				if (mode == 2) {
					AdimAYAR.openAdsNavi(activity, "dua");
				} else {
					// Same column layout and extras as item 2, only the target is DuaAna; a change
					// to the favorites columns has to be made in both branches.
					Cursor cursor = activity.dbHelper.getFavorites();
					cursor.moveToFirst();
					String gorev1 = activity.getString(R.string.gorev);
					String itemsehirid = cursor.getString(2);
					String itemid = cursor.getString(3);
					String itemisim = cursor.getString(4);
					String ilcesayisi = cursor.getString(5);
					kaynak = cursor.getString(6);
					String vakit0 = cursor.getString(7);
					String vakit1 = cursor.getString(8);
					String vakit2 = cursor.getString(9);
					String vakit3 = cursor.getString(10);
					String vakit4 = cursor.getString(11);
					String vakit5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
					cursor.close();
					
					Intent intent1 = new Intent(activity.getApplicationContext(), DuaAna.class);
					intent1.putExtra("kaynak", kaynak);
					intent1.putExtra("gorev", gorev1);
					intent1.putExtra("itemid", itemid);
					intent1.putExtra("itemisim", itemisim);
					intent1.putExtra("itemsehirid", itemsehirid);
					intent1.putExtra("ilcesayisi", ilcesayisi);
					intent1.putExtra("vakitsaat0", vakit0);
					intent1.putExtra("vakitsaat1", vakit1);
					intent1.putExtra("vakitsaat2", vakit2);
					intent1.putExtra("vakitsaat3", vakit3);
					intent1.putExtra("vakitsaat4", vakit4);
					intent1.putExtra("vakitsaat5", vakit5);
					activity.startActivity(intent1);
					activity.finish();
				}
				break;
			case R.id.action_item4:
				if (mode == 2) {
					AdimAYAR.openAdsNavi(activity, "rmz");
				} else {
					// Outside mode 2 this item leaves settings for the prayer screen through
					// returnToNmz.
					AdimAYAR.returnToNmz(activity);
				}
				break;
		}
		// Returning false tells the navigation view not to mark the tapped item as selected.
		return false;
	}
	
}
