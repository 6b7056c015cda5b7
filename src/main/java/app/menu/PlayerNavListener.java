/*
 * Routes bottom-navigation taps from the AdimPlayer screen. Each tap first stops playback. Item 1
 * opens Adim1 with two string resources and leaves the player below it. Items 2 to 5 read the
 * first favori row through the activity's quranDb, close the cursor, pass twelve string extras to
 * KuranAna, DuaAna, AdimNMZ or AdimAYAR, and finish the player. Every branch returns false.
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
import com.midenex.morninja.kuran.AdimPlayer;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;
import app.util.AppUtils;

/**
 * Holds no state apart from the player activity it serves.
 */
public class PlayerNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
	
	/**
	 * Supplies stopPlay, string resources and quranDb, and starts and finishes the activities.
	 */
	public final AdimPlayer activity;

    public PlayerNavListener(AdimPlayer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
		// Runs for every tap, including ids the switch does not handle.
		activity.stopPlay();
		// These locals are filled only in cases 2 to 5; case 1 uses its own kaynak2 and gorev2.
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
				
				activity.stopPlay();
				// Case 1 reads nothing from quranDb; both extras are string resources.
				String kaynak2 = activity.getString(R.string.kaynak);
				String gorev2 = activity.getString(R.string.gorev);
				
				Intent intent2 = new Intent(activity.getApplicationContext(), Adim1.class);
				
				intent2.putExtra("kaynak", kaynak2);
				intent2.putExtra("gorev", gorev2);
				// Without finish, the player stays under Adim1 on the back stack.
				activity.startActivity(intent2);
				
                // false means BottomNavigationView does not mark the tapped item as selected.
                return false;
            case R.id.action_item2:
				// Column 1 is never read. All extras depend on the column order of favori.
				surahs = activity.quranDb.getFavorites();
				// Only the first favori row feeds the extras. An empty table makes moveToFirst
				// return false, and the getString calls below then throw.
				surahs.moveToFirst();
				// gorev comes from resources in every case; kaynak comes from column 6 of the row.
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
				// The last value is column 12, the first of the three columns AppUtils reads.
				vakitsaat5 = AppUtils.readFirstRowColumns(surahs, 12, 13, 14);
				// The cursor is closed only after AppUtils has read it, since that call still
				// needs the cursor.
				surahs.close();
				
				// Cases 2 to 5 set the same twelve extra keys; only the target class changes.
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
				
				// The new screen is started before the player finishes, so the player leaves the
				// back stack.
				activity.startActivity(intent0);
				activity.finish();				
				
                return false;
            // Same favori read as case 2, sent to DuaAna.
            case R.id.action_item3:
				surahs = activity.quranDb.getFavorites();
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
				surahs.close();
				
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
            // Same favori read as case 2, sent to AdimNMZ.
            case R.id.action_item4:
				surahs = activity.quranDb.getFavorites();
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
				surahs.close();
				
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
            // Same favori read as case 2, sent to AdimAYAR.
            case R.id.action_item5:
				surahs = activity.quranDb.getFavorites();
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
				surahs.close();
				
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
            // Unknown ids start no activity; playback has already been stopped above.
            default:
                return false;
        }		
	}
}
