/*
 * Handles bottom-navigation taps on the DuaAna screen by starting another screen and then
 * finishing this one. When mode is 2, tabs 2 to 5 instead go to DuaAna.launchAdsNavi with a short
 * tag. Outside mode 2, tabs 2, 3 and 5 read the first row of activity.quranDb.getFavorites() and
 * copy its columns, by fixed index, into a fixed set of intent extras. Tab 4 outside mode 2 goes
 * to DuaAna.launchAdimNmz. The mode is fixed at construction and checked on every tap.
 */
package app.menu;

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

public class DuaAnaNavigation implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Screen that starts each intent and is finished afterwards; its quranDb supplies the
     * favorites cursor.
     */
    public final DuaAna activity;
    /**
     * Only the value 2 changes behaviour: tabs 2 to 5 then delegate to DuaAna.launchAdsNavi. Tab 1
     * ignores it.
     */
    public final int mode;

    public DuaAnaNavigation(DuaAna activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids that match no case do nothing. Every path returns false, which tells
        // BottomNavigationView not to show the tapped item as selected.
        switch (item.getItemId()) {
            case R.id.action_item1: {
                // Tab 1 passes the kaynak and gorev string resources rather than favorites data,
                // so it needs no cursor.
                String kaynak = activity.getString(R.string.kaynak);
                String gorev = activity.getString(R.string.gorev);
                Intent i = new Intent(activity.getApplicationContext(), Adim1.class);
                i.putExtra("kaynak", kaynak);
                i.putExtra("gorev", gorev);
                activity.startActivity(i);
                // Calling finish after startActivity removes this screen from the back stack, so
                // Back from the new screen does not return here. Every direct-navigation branch in
                // this method ends this way.
                activity.finish();
                break;
            }
            case  R.id.action_item3: {
                // In mode 2 the tab is handed off with the tag "dua", and nothing is read from the
                // database.
                if (mode == 2) {
                    DuaAna.launchAdsNavi(activity, "dua");
                    break;
                }
                // Only the first row is read, so this relies on getFavorites returning at least
                // one row. Columns 0 and 1 are not read here.
                Cursor cursor = activity.quranDb.getFavorites();
                cursor.moveToFirst();
                String gorev = activity.getString(R.string.gorev);
                // Columns map to extras as follows: 2 to itemsehirid, 3 to itemid, 4 to itemisim,
                // 5 to ilcesayisi, 6 to kaynak, and 7 to 11 to vakitsaat0 to vakitsaat4. The same
                // mapping is repeated in each favorites branch, so a column change must be made in
                // every one.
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
                // The last time value is column 12, the first of the three columns AppUtils reads.
                String v6 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                // The cursor is closed only after every value has been copied into a String and
                // before the intent is sent. Any cursor read moved below this line would fail.
                cursor.close();
                // Starts a new DuaAna instance carrying the favorites extras, while the current
                // one is finished below.
                Intent i = new Intent(activity.getApplicationContext(), DuaAna.class);
                // In this branch kaynak comes from column 6, not from the string resource that tab
                // 1 uses.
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
            case R.id.action_item4:
                if (mode == 2) {
                    DuaAna.launchAdsNavi(activity, "rmz");
                    break;
                }
                // Outside mode 2, tab 4 is delegated entirely to DuaAna.launchAdimNmz. No cursor
                // is opened and no finish call is made here.
                DuaAna.launchAdimNmz(activity);
                break;
            case  R.id.action_item5: {
                if (mode == 2) {
                    DuaAna.launchAdsNavi(activity, "ayar");
                    break;
                }
                // Uses the same first-row read and extras as tab 3, but the target is AdimAYAR.
                Cursor cursor = activity.quranDb.getFavorites();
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
                activity.finish();
                break;
            }
            case R.id.action_item2: {
                if (mode == 2) {
                    DuaAna.launchAdsNavi(activity, "kuran");
                    break;
                }
                // Uses the same first-row read and extras as tab 3, but the target is KuranAna.
                Cursor cursor = activity.quranDb.getFavorites();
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
        // A false result leaves the bottom bar's selection unchanged, even after a screen has been
        // started.
        return false;
    }
}
