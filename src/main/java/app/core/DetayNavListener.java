/*
 * Handles bottom-navigation taps on an AdimSMS_Detay screen by opening another screen. The tapped
 * item id picks the target and the mode fixed at construction picks the route: with mode 2, items
 * 2 to 5 pass a per-item key to AdimSMS_Detay.openAdsNavi, and any other mode navigates directly.
 * The direct Kuran and Dua paths read the first favorites row from the activity's dbHelper, copy
 * its columns into intent extras, close the cursor, start the target and finish this screen. Items
 * 4 and 5 delegate to static methods of AdimSMS_Detay.
 */
package app.core;

import android.database.Cursor;
import android.view.MenuItem;

import app.util.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimSMS_Detay;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;

/**
 * Each listener is bound to one AdimSMS_Detay, and both fields are final, so the branch taken for
 * each item cannot change after construction.
 */
public class DetayNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final AdimSMS_Detay activity;
    /**
     * Only the value 2 is tested, so every other value, including 0 or a negative number, takes
     * the direct-navigation branches.
     */
    public final int mode;

    public DetayNavListener(AdimSMS_Detay activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id that no case matches skips the whole switch, and the method only returns false.
        switch (item.getItemId()) {
            // Item 1 ignores mode: it always opens Adim1 with kaynak and gorev from string
            // resources, then finishes this screen so that Back from Adim1 does not return here.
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
                    // In mode 2 only the key "kuran" is handed over, and no favorites lookup takes
                    // place.
                    AdimSMS_Detay.openAdsNavi(activity, "kuran");
                } else {
                    // Needs getFavorites to return at least one row with columns up to index 14.
                    // Only the first row is read, and column 1 is never used.
                    Cursor cursor = activity.dbHelper.getFavorites();
                    cursor.moveToFirst();
                    // Here gorev comes from resources but kaynak comes from column 6 of the row,
                    // unlike item 1, where both come from resources.
                    String gorev2 = activity.getString(R.string.gorev);
                    // Values are taken by column position, so reordering the columns of the
                    // favorites query shifts every value below into the wrong extra.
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
                    // vakitsaat0 to vakitsaat5 map one-to-one to columns 7 to 12.
                    String vakitSaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
                    // Closing here, before startActivity, releases the cursor while this activity
                    // finishes; the Strings read above stay usable after the close.
                    cursor.close();
                    // KuranAna gets the same twelve extra keys as DuaAna in item 3, so renaming a
                    // key means changing both branches and the matching code in the other two
                    // listeners.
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
                    AdimSMS_Detay.openAdsNavi(activity, "dua");
                } else {
                    // This repeats the item 2 read rather than sharing it, so its column indexes
                    // must be kept in step with those above.
                    Cursor duaCursor = activity.dbHelper.getFavorites();
                    duaCursor.moveToFirst();
                    String duaGorev = activity.getString(R.string.gorev);
                    String duaItemSehirId = duaCursor.getString(2);
                    String duaKimlik = duaCursor.getString(3);
                    String duaIsim = duaCursor.getString(4);
                    String duaIlceSayisi = duaCursor.getString(5);
                    String duaKaynak = duaCursor.getString(6);
                    String duaVakitSaat0 = duaCursor.getString(7);
                    String duaVakitSaat1 = duaCursor.getString(8);
                    String duaVakitSaat2 = duaCursor.getString(9);
                    String duaVakitSaat3 = duaCursor.getString(10);
                    String duaVakitSaat4 = duaCursor.getString(11);
                    // As in the kuran branch, vakitsaat5 comes from AppUtils given columns 12, 13
                    // and 14.
                    String duaVakitSaat5 = AppUtils.readFirstRowColumns(duaCursor, 12, 13, 14);
                    duaCursor.close();
                    android.content.Intent duaAnaActivity = new android.content.Intent(activity.getApplicationContext(), DuaAna.class);
                    duaAnaActivity.putExtra("kaynak", duaKaynak);
                    duaAnaActivity.putExtra("gorev", duaGorev);
                    duaAnaActivity.putExtra("itemid", duaKimlik);
                    duaAnaActivity.putExtra("itemisim", duaIsim);
                    duaAnaActivity.putExtra("itemsehirid", duaItemSehirId);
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
                    AdimSMS_Detay.openAdsNavi(activity, "rmz");
                } else {
                    // Outside mode 2, items 4 and 5 build no extras here; whether this screen
                    // finishes is left to openNmz and openKategori.
                    AdimSMS_Detay.openNmz(activity);
                }
                break;
            case R.id.action_item5:
                if (mode == 2) {
                    AdimSMS_Detay.openAdsNavi(activity, "sms");
                } else {
                    AdimSMS_Detay.openKategori(activity);
                }
                break;
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected, so
        // the highlighted tab stays as it was even after navigating.
        return false;
    }
}
