/*
 * Maps bottom-navigation taps on an AdimSMS_Liste screen to other screens. Item 1 always opens
 * Adim1 and finishes this screen; for items 2 to 5, a mode of 2 sends a per-item key to
 * AdimSMS_Liste.openNaviAd, and any other mode navigates directly. The direct Kuran and Dua paths
 * read the first favorites row through the activity's database field, copy its columns into intent
 * extras, close the cursor, start the target and finish this screen. Items 4 and 5 delegate to
 * openNmzScreen and goToCategories.
 */
package app.core;

import android.database.Cursor;
import android.view.MenuItem;

import app.util.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimSMS_Liste;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;

/**
 * Bound to one AdimSMS_Liste for its lifetime, since activity and mode are both final.
 */
public class ListeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final AdimSMS_Liste activity;
    /**
     * Only 2 is tested, so any other value sends items 2 to 5 down the direct routes.
     */
    public final int mode;

    public ListeNavListener(AdimSMS_Liste activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids that match no case leave the switch untouched, and the method just returns false.
        switch (item.getItemId()) {
            // This case does not look at mode; it opens Adim1 with kaynak and gorev from
            // resources, then finishes this screen so that Back does not return to it.
            case R.id.action_item1:
                String kaynak = activity.getString(R.string.kaynak);
                String gorev = activity.getString(R.string.gorev);
                android.content.Intent adim1Activity = new android.content.Intent(activity.getApplicationContext(), Adim1.class);
                adim1Activity.putExtra("kaynak", kaynak);
                adim1Activity.putExtra("gorev", gorev);
                activity.startActivity(adim1Activity);
                activity.finish();
                break;
            case R.id.action_item2:
                if (mode == 2) {
                    // Mode 2 passes only the key "kuran" to openNaviAd and does not touch the
                    // database.
                    AdimSMS_Liste.openNaviAd(activity, "kuran");
                } else {
                    // Assumes getFavorites yields at least one row reaching column 14. Only the
                    // first row is used: columns 2 to 6 become the item extras and 7 to 11 become
                    // vakitsaat0 to vakitsaat4.
                    Cursor cursor = activity.database.getFavorites();
                    // The cursor starts before its first row, so this move is what makes the
                    // getString calls below read row 0.
                    cursor.moveToFirst();
                    // gorev comes from resources, but kaynak for this target comes from column 6
                    // of the row.
                    String gorev2 = activity.getString(R.string.gorev);
                    String itemSehirId = cursor.getString(2);
                    String itemKimlik = cursor.getString(3);
                    String itemIsim = cursor.getString(4);
                    String ilceSayisi = cursor.getString(5);
                    String kaynak2 = cursor.getString(6);
                    String vakitSaat0 = cursor.getString(7);
                    String vakitSaat1 = cursor.getString(8);
                    String vakitSaat2 = cursor.getString(9);
                    String vakitSaat3 = cursor.getString(10);
                    String vakitSaat4 = cursor.getString(11);
                    // vakitsaat5 is column 12, the first of the three columns AppUtils reads.
                    String vakitSaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                    // Released before the new activity starts; the Strings already read remain
                    // valid.
                    cursor.close();
                    // KuranAna gets twelve extras under the same keys as DuaAna and the other
                    // listeners, so key names must change together across them.
                    android.content.Intent kuranAnaActivity = new android.content.Intent(activity.getApplicationContext(), KuranAna.class);
                    kuranAnaActivity.putExtra("kaynak", kaynak2);
                    kuranAnaActivity.putExtra("gorev", gorev2);
                    kuranAnaActivity.putExtra("itemid", itemKimlik);
                    kuranAnaActivity.putExtra("itemisim", itemIsim);
                    kuranAnaActivity.putExtra("itemsehirid", itemSehirId);
                    kuranAnaActivity.putExtra("ilcesayisi", ilceSayisi);
                    kuranAnaActivity.putExtra("vakitsaat0", vakitSaat0);
                    kuranAnaActivity.putExtra("vakitsaat1", vakitSaat1);
                    kuranAnaActivity.putExtra("vakitsaat2", vakitSaat2);
                    kuranAnaActivity.putExtra("vakitsaat3", vakitSaat3);
                    kuranAnaActivity.putExtra("vakitsaat4", vakitSaat4);
                    kuranAnaActivity.putExtra("vakitsaat5", vakitSaat5);
                    activity.startActivity(kuranAnaActivity);
                    activity.finish();
                }
                break;
            case R.id.action_item3:
                if (mode == 2) {
                    AdimSMS_Liste.openNaviAd(activity, "dua");
                } else {
                    // This read repeats item 2 rather than sharing it, so the column indexes here
                    // must move in step with those above.
                    Cursor duaCursor = activity.database.getFavorites();
                    duaCursor.moveToFirst();
                    String duaGorev = activity.getString(R.string.gorev);
                    String duaSehirId = duaCursor.getString(2);
                    String duaKimlik = duaCursor.getString(3);
                    String duaIsim = duaCursor.getString(4);
                    String duaIlceSayisi = duaCursor.getString(5);
                    String duaKaynak = duaCursor.getString(6);
                    String duaVakitSaat0 = duaCursor.getString(7);
                    String duaVakitSaat1 = duaCursor.getString(8);
                    String duaVakitSaat2 = duaCursor.getString(9);
                    String duaVakitSaat3 = duaCursor.getString(10);
                    String duaVakitSaat4 = duaCursor.getString(11);
                    // Column 12 again comes through AppUtils given 12, 13 and 14, as in the kuran
                    // branch.
                    String duaVakitSaat5 = AppUtils.readFirstRowColumns(duaCursor, 12, 13, 14);
                    duaCursor.close();
                    // Only the target class differs from item 2; the extras are identical.
                    android.content.Intent duaAnaActivity = new android.content.Intent(activity.getApplicationContext(), DuaAna.class);
                    duaAnaActivity.putExtra("kaynak", duaKaynak);
                    duaAnaActivity.putExtra("gorev", duaGorev);
                    duaAnaActivity.putExtra("itemid", duaKimlik);
                    duaAnaActivity.putExtra("itemisim", duaIsim);
                    duaAnaActivity.putExtra("itemsehirid", duaSehirId);
                    duaAnaActivity.putExtra("ilcesayisi", duaIlceSayisi);
                    duaAnaActivity.putExtra("vakitsaat0", duaVakitSaat0);
                    duaAnaActivity.putExtra("vakitsaat1", duaVakitSaat1);
                    duaAnaActivity.putExtra("vakitsaat2", duaVakitSaat2);
                    duaAnaActivity.putExtra("vakitsaat3", duaVakitSaat3);
                    duaAnaActivity.putExtra("vakitsaat4", duaVakitSaat4);
                    duaAnaActivity.putExtra("vakitsaat5", duaVakitSaat5);
                    activity.startActivity(duaAnaActivity);
                    activity.finish();
                }
                break;
            case R.id.action_item4:
                if (mode == 2) {
                    AdimSMS_Liste.openNaviAd(activity, "rmz");
                } else {
                    // Outside mode 2, no intent is built here; openNmzScreen receives the activity
                    // and decides what happens next.
                    AdimSMS_Liste.openNmzScreen(activity);
                }
                break;
            case R.id.action_item5:
                if (mode == 2) {
                    AdimSMS_Liste.openNaviAd(activity, "sms");
                } else {
                    // goToCategories gets only the activity, and whether this screen finishes is
                    // left to that method.
                    AdimSMS_Liste.goToCategories(activity);
                }
                break;
        }
        // Returning false keeps BottomNavigationView from marking the tapped item as selected, so
        // the visible tab stays the same.
        return false;
    }
}
