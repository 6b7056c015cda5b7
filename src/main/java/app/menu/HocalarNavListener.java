/*
 * Routes bottom-navigation taps from the AdimHocalar screen to other screens. Each tap first stops
 * the screen's media. Item 1 opens Adim1 with two string resources. Items 2 to 5 read the first
 * favori row through the activity's veritabani, pass its columns as twelve string extras to
 * KuranAna, DuaAna, AdimNMZ or AdimAYAR, and finish this screen. Every branch returns false.
 */
package app.menu;

import android.content.Intent;
import android.database.Cursor;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimAYAR;
import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.AdimHocalar;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;
import app.util.AppUtils;

/**
 * Keeps no state of its own; all work goes through the AdimHocalar it was built with.
 */
public class HocalarNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	/**
	 * Supplies stopMedia, the string resources and veritabani, and starts and finishes the
	 * activities.
	 */
	public final AdimHocalar activity;

    public HocalarNavListener(AdimHocalar activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
		// Runs before the switch, so even an unhandled item id stops the media.
		activity.stopMedia();
		// Only cases 2 to 5 assign these shared locals; case 1 uses its own kaynak2 and gorev2
		// instead.
		Cursor surahs;
		String itemid = null;
		String itemisim = null;
		String itemsehirid = null;
		String ilcesayisi = null;
		String vakitsaat0 = null;
		String vakitsaat1 = null;
		String vakitsaat2 = null;
		String vakitsaat3 = null;
		String vakitsaat4 = null;
		String vakitsaat5 = null;
		String kaynak = null;
		String gorev = null;
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_item1:

				activity.stopMedia();
				// In this case both values come from string resources and nothing is read from the
				// database.
				String kaynak2 = activity.getString(R.string.kaynak);
				String gorev2 = activity.getString(R.string.gorev);

				Intent intent2 = new Intent(activity.getApplicationContext(), Adim1.class);

				intent2.putExtra("kaynak", kaynak2);
				intent2.putExtra("gorev", gorev2);
				// finish is not called here, so AdimHocalar stays on the back stack under Adim1.
				activity.startActivity(intent2);

                // Returning false tells BottomNavigationView not to show the tapped item as
                // selected.
                return false;
            case R.id.action_item2:
				// The database calls below read the saved place (favori) through veritabani.
				surahs = activity.veritabani.getFavorites();
				// Only the first favori row is used. If the table is empty, moveToFirst returns
				// false and the getString calls below throw.
				surahs.moveToFirst();
				// gorev always comes from a string resource, while kaynak comes from column 6 of
				// the favori row.
				gorev = activity.getString(R.string.gorev);
				// Columns are read by position and column 1 is skipped. Reordering the favori
				// columns shifts every extra without any error.
				itemsehirid = surahs.getString(2);
				itemid = surahs.getString(3);
				itemisim = surahs.getString(4);
				ilcesayisi = surahs.getString(5);
				kaynak = surahs.getString(6);
				vakitsaat0 = surahs.getString(7);
				vakitsaat1 = surahs.getString(8);
				vakitsaat2 = surahs.getString(9);
				vakitsaat3 = surahs.getString(10);
				vakitsaat4 = surahs.getString(11);
				// vakitsaat5 is column 12, the first of the three columns AppUtils reads.
				vakitsaat5 = AppUtils.readFirstRowColumns(surahs, 12, 13, 14);

				// The same twelve extra keys are set in cases 2 to 5; only the target class
				// differs.
				Intent intent0 = new Intent(activity.getApplicationContext(), KuranAna.class);

				intent0.putExtra("kaynak", kaynak);
				intent0.putExtra("gorev", gorev);
				intent0.putExtra("itemid", itemid);
				intent0.putExtra("itemisim", itemisim);
				intent0.putExtra("itemsehirid", itemsehirid);
				intent0.putExtra("ilcesayisi", ilcesayisi);
				intent0.putExtra("vakitsaat0", vakitsaat0);
				intent0.putExtra("vakitsaat1", vakitsaat1);
				intent0.putExtra("vakitsaat2", vakitsaat2);
				intent0.putExtra("vakitsaat3", vakitsaat3);
				intent0.putExtra("vakitsaat4", vakitsaat4);
				intent0.putExtra("vakitsaat5", vakitsaat5);

				// Starting before finish keeps the new screen in the same task while AdimHocalar
				// leaves the back stack.
				activity.startActivity(intent0);
				activity.finish();

                return false;
            // Same favori read and extras as case 2, but the target is DuaAna.
            case R.id.action_item3:
				surahs = activity.veritabani.getFavorites();
				surahs.moveToFirst();
				gorev = activity.getString(R.string.gorev);
				itemsehirid = surahs.getString(2);
				itemid = surahs.getString(3);
				itemisim = surahs.getString(4);
				ilcesayisi = surahs.getString(5);
				kaynak = surahs.getString(6);
				vakitsaat0 = surahs.getString(7);
				vakitsaat1 = surahs.getString(8);
				vakitsaat2 = surahs.getString(9);
				vakitsaat3 = surahs.getString(10);
				vakitsaat4 = surahs.getString(11);
				vakitsaat5 = AppUtils.readFirstRowColumns(surahs, 12, 13, 14);

				Intent intent = new Intent(activity.getApplicationContext(), DuaAna.class);

				intent.putExtra("kaynak", kaynak);
				intent.putExtra("gorev", gorev);
				intent.putExtra("itemid", itemid);
				intent.putExtra("itemisim", itemisim);
				intent.putExtra("itemsehirid", itemsehirid);
				intent.putExtra("ilcesayisi", ilcesayisi);
				intent.putExtra("vakitsaat0", vakitsaat0);
				intent.putExtra("vakitsaat1", vakitsaat1);
				intent.putExtra("vakitsaat2", vakitsaat2);
				intent.putExtra("vakitsaat3", vakitsaat3);
				intent.putExtra("vakitsaat4", vakitsaat4);
				intent.putExtra("vakitsaat5", vakitsaat5);

				activity.startActivity(intent);
				activity.finish();

                return false;
            // Same favori read and extras as case 2, but the target is AdimNMZ.
            case R.id.action_item4:
				surahs = activity.veritabani.getFavorites();
				surahs.moveToFirst();
				gorev = activity.getString(R.string.gorev);
				itemsehirid = surahs.getString(2);
				itemid = surahs.getString(3);
				itemisim = surahs.getString(4);
				ilcesayisi = surahs.getString(5);
				kaynak = surahs.getString(6);
				vakitsaat0 = surahs.getString(7);
				vakitsaat1 = surahs.getString(8);
				vakitsaat2 = surahs.getString(9);
				vakitsaat3 = surahs.getString(10);
				vakitsaat4 = surahs.getString(11);
				vakitsaat5 = AppUtils.readFirstRowColumns(surahs, 12, 13, 14);

				Intent intent3 = new Intent(activity.getApplicationContext(), AdimNMZ.class);

				intent3.putExtra("kaynak", kaynak);
				intent3.putExtra("gorev", gorev);
				intent3.putExtra("itemid", itemid);
				intent3.putExtra("itemisim", itemisim);
				intent3.putExtra("itemsehirid", itemsehirid);
				intent3.putExtra("ilcesayisi", ilcesayisi);
				intent3.putExtra("vakitsaat0", vakitsaat0);
				intent3.putExtra("vakitsaat1", vakitsaat1);
				intent3.putExtra("vakitsaat2", vakitsaat2);
				intent3.putExtra("vakitsaat3", vakitsaat3);
				intent3.putExtra("vakitsaat4", vakitsaat4);
				intent3.putExtra("vakitsaat5", vakitsaat5);

				activity.startActivity(intent3);
				activity.finish();

                return false;
            // Same favori read and extras as case 2, but the target is AdimAYAR.
            case R.id.action_item5:
				surahs = activity.veritabani.getFavorites();
				surahs.moveToFirst();
				gorev = activity.getString(R.string.gorev);
				itemsehirid = surahs.getString(2);
				itemid = surahs.getString(3);
				itemisim = surahs.getString(4);
				ilcesayisi = surahs.getString(5);
				kaynak = surahs.getString(6);
				vakitsaat0 = surahs.getString(7);
				vakitsaat1 = surahs.getString(8);
				vakitsaat2 = surahs.getString(9);
				vakitsaat3 = surahs.getString(10);
				vakitsaat4 = surahs.getString(11);
				vakitsaat5 = AppUtils.readFirstRowColumns(surahs, 12, 13, 14);

				Intent intent4 = new Intent(activity.getApplicationContext(), AdimAYAR.class);

				intent4.putExtra("kaynak", kaynak);
				intent4.putExtra("gorev", gorev);
				intent4.putExtra("itemid", itemid);
				intent4.putExtra("itemisim", itemisim);
				intent4.putExtra("itemsehirid", itemsehirid);
				intent4.putExtra("ilcesayisi", ilcesayisi);
				intent4.putExtra("vakitsaat0", vakitsaat0);
				intent4.putExtra("vakitsaat1", vakitsaat1);
				intent4.putExtra("vakitsaat2", vakitsaat2);
				intent4.putExtra("vakitsaat3", vakitsaat3);
				intent4.putExtra("vakitsaat4", vakitsaat4);
				intent4.putExtra("vakitsaat5", vakitsaat5);

				activity.startActivity(intent4);
				activity.finish();

                return false;
            // Any other id starts no activity; the media was already stopped above.
            default:
                return false;
        }
    }
}
