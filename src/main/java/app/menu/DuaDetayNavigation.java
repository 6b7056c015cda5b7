/*
 * Handles bottom-navigation taps on the DuaDetay screen. Every tap first stops sound through
 * DuaDetay.stopSound, then acts on the tapped tab. Tabs 2, 4 and 5 read the first favorites row
 * from activity.database, pass its columns as intent extras, start the target screen and finish
 * this one. Tab 3 is delegated to activity.goToDuaAna, and tab 1 starts Adim1 with resource
 * strings. There is no mode field, so no tab is ever routed elsewhere by mode.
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
import com.midenex.morninja.kuran.DuaDetay;
import com.midenex.morninja.kuran.KuranAna;

import app.util.AppUtils;

public class DuaDetayNavigation implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Screen being navigated from. Its database supplies the favorites cursor, and tabs 1 and 3
     * call its stopPlayer and goToDuaAna methods.
     */
    public final DuaDetay activity;

    public DuaDetayNavigation(DuaDetay duaDetay) {
        activity = duaDetay;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // This runs before the switch, so sound stops for every tapped id, including ids that no
        // case handles.
        DuaDetay.stopSound(activity);
        switch (item.getItemId()) {
            case R.id.action_item1: {
                // Tab 1 also calls stopPlayer. Unlike the other direct branches it does not call
                // finish, so this DuaDetay stays on the back stack beneath Adim1.
                activity.stopPlayer();
                String kaynak = activity.getString(R.string.kaynak);
                String gorev = activity.getString(R.string.gorev);
                Intent i = new Intent(activity.getApplicationContext(), Adim1.class);
                i.putExtra("kaynak", kaynak);
                i.putExtra("gorev", gorev);
                activity.startActivity(i);
                break;
            }
            case  R.id.action_item5: {
                // Only the first row is read, so this relies on at least one favorites row
                // existing. Columns 0 and 1 are not read.
                Cursor cursor = activity.database.getFavorites();
                cursor.moveToFirst();
                String gorev = activity.getString(R.string.gorev);
                // Columns map to extras as follows: 2 to itemsehirid, 3 to itemid, 4 to itemisim,
                // 5 to ilcesayisi, 6 to kaynak, and 7 to 11 to vakitsaat0 to vakitsaat4. Tabs 2
                // and 4 repeat the same mapping, so a column change must be made in all three
                // branches.
                String ss = cursor.getString(2);
                String is = cursor.getString(3);
                String sad = cursor.getString(4);
                String ilceSayisi = cursor.getString(5);
                String k = cursor.getString(6);
                String v1 = cursor.getString(7);
                String v2 = cursor.getString(8);
                String v3 = cursor.getString(9);
                String v4 = cursor.getString(10);
                String v5 = cursor.getString(11);
                // vakitsaat5 is column 12, the first of the three columns AppUtils reads.
                String v6 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                // The cursor is closed after all values have been copied out and before the intent
                // is sent. Any read moved below this line would fail.
                cursor.close();
                Intent i = new Intent(activity.getApplicationContext(), AdimAYAR.class);
                i.putExtra("kaynak", k);
                i.putExtra("gorev", gorev);
                i.putExtra("itemid", is);
                i.putExtra("itemisim", sad);
                i.putExtra("itemsehirid", ss);
                i.putExtra("ilcesayisi", ilceSayisi);
                i.putExtra("vakitsaat0", v1);
                i.putExtra("vakitsaat1", v2);
                i.putExtra("vakitsaat2", v3);
                i.putExtra("vakitsaat3", v4);
                i.putExtra("vakitsaat4", v5);
                i.putExtra("vakitsaat5", v6);
                activity.startActivity(i);
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from AdimAYAR does not return here.
                activity.finish();
                break;
            }
            case R.id.action_item4: {
                // Tab 4 builds the same extras but targets AdimNMZ. DuaAna's listener instead
                // hands this tab to DuaAna.launchAdimNmz.
                Cursor cursor = activity.database.getFavorites();
                cursor.moveToFirst();
                String gorev = activity.getString(R.string.gorev);
                String ss = cursor.getString(2);
                String is = cursor.getString(3);
                String sad = cursor.getString(4);
                String ilceSayisi = cursor.getString(5);
                String k = cursor.getString(6);
                String v1 = cursor.getString(7);
                String v2 = cursor.getString(8);
                String v3 = cursor.getString(9);
                String v4 = cursor.getString(10);
                String v5 = cursor.getString(11);
                String v6 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                cursor.close();
                Intent i = new Intent(activity.getApplicationContext(), AdimNMZ.class);
                i.putExtra("kaynak", k);
                i.putExtra("gorev", gorev);
                i.putExtra("itemid", is);
                i.putExtra("itemisim", sad);
                i.putExtra("itemsehirid", ss);
                i.putExtra("ilcesayisi", ilceSayisi);
                i.putExtra("vakitsaat0", v1);
                i.putExtra("vakitsaat1", v2);
                i.putExtra("vakitsaat2", v3);
                i.putExtra("vakitsaat3", v4);
                i.putExtra("vakitsaat4", v5);
                i.putExtra("vakitsaat5", v6);
                activity.startActivity(i);
                activity.finish();
                break;
            }
            case R.id.action_item3:
                // Tab 3 is left to goToDuaAna. No cursor is opened here and finish is not called
                // here.
                activity.goToDuaAna();
                break;
            case R.id.action_item2: {
                // Tab 2 opens KuranAna with the same first-row extras, then finishes this screen.
                Cursor cursor = activity.database.getFavorites();
                cursor.moveToFirst();
                String gorev = activity.getString(R.string.gorev);
                String ss = cursor.getString(2);
                String is = cursor.getString(3);
                String sad = cursor.getString(4);
                String ilceSayisi = cursor.getString(5);
                String k = cursor.getString(6);
                String v1 = cursor.getString(7);
                String v2 = cursor.getString(8);
                String v3 = cursor.getString(9);
                String v4 = cursor.getString(10);
                String v5 = cursor.getString(11);
                String v6 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                cursor.close();
                Intent i = new Intent(activity.getApplicationContext(), KuranAna.class);
                i.putExtra("kaynak", k);
                i.putExtra("gorev", gorev);
                i.putExtra("itemid", is);
                i.putExtra("itemisim", sad);
                i.putExtra("itemsehirid", ss);
                i.putExtra("ilcesayisi", ilceSayisi);
                i.putExtra("vakitsaat0", v1);
                i.putExtra("vakitsaat1", v2);
                i.putExtra("vakitsaat2", v3);
                i.putExtra("vakitsaat3", v4);
                i.putExtra("vakitsaat4", v5);
                i.putExtra("vakitsaat5", v6);
                activity.startActivity(i);
                activity.finish();
                break;
            }
        }
        // Every path returns false, which keeps BottomNavigationView from marking the tapped item
        // as selected.
        return false;
    }
}
