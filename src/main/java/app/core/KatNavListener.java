/*
 * Turns a bottom-navigation tap on an AdimSMS_Kat screen into a screen change. Item 1 always opens
 * Adim1 and finishes this screen; for items 2 to 5, a mode of 2 sends a per-item key to
 * AdimSMS_Kat.openAdsNavi, and any other mode navigates directly. The direct Kuran and Dua paths
 * read the first favorites row from the activity's dbHelper, copy its columns into intent extras,
 * close the cursor, start the target and finish this screen.
 */
package app.core;

import android.database.Cursor;
import android.view.MenuItem;

import app.util.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.Adim1;
import com.midenex.morninja.AdimSMS_Kat;
import com.midenex.morninja.R;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;

/**
 * Bottom-navigation handler for AdimSMS_Kat. Items 1 to 3 match the other two listeners; items 4
 * and 5 call backToNmz and openKategori instead.
 */
public class KatNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * The activity supplies the resources, the dbHelper and the Context for every intent built
     * below.
     */
    public final AdimSMS_Kat activity;
    /**
     * Fixed at construction; only the value 2 selects the openAdsNavi route, and every other value
     * takes the direct branches.
     */
    public final int mode;

    public KatNavListener(AdimSMS_Kat activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An unmatched id falls past every case, and nothing happens apart from the false return.
        switch (item.getItemId()) {
            // Mode is not consulted for item 1; kaynak and gorev both come from string resources,
            // and finish() keeps Back from Adim1 from returning here.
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
                    // In mode 2 only the item key goes to openAdsNavi, so the favorites query and
                    // the extras below are skipped.
                    AdimSMS_Kat.openAdsNavi(activity, "kuran");
                } else {
                    // The first row of getFavorites must exist and have at least 15 columns. Extras
                    // use column 2 as itemsehirid, 3 as itemid, 4 as itemisim, 5 as ilcesayisi and
                    // 6 as kaynak.
                    Cursor yerler = activity.dbHelper.getFavorites();
                    // A new cursor sits before its first row, so this call must come before any
                    // getString for the reads to land on row 0.
                    yerler.moveToFirst();
                    // gorev comes from resources, while kaynak is taken from the row in column 6.
                    String gorev2 = activity.getString(R.string.gorev);
                    String itemsehirid = yerler.getString(2);
                    String itemKimlik = yerler.getString(3);
                    String itemIsim = yerler.getString(4);
                    String ilcesayisi = yerler.getString(5);
                    String kaynak2 = yerler.getString(6);
                    String vakitsaat0 = yerler.getString(7);
                    String vakitsaat1 = yerler.getString(8);
                    String vakitsaat2 = yerler.getString(9);
                    String vakitsaat3 = yerler.getString(10);
                    String vakitsaat4 = yerler.getString(11);
                    // vakitsaat5 is column 12, after vakitsaat0 to vakitsaat4 in columns 7 to 11.
                    String vakitsaat5 = AppUtils.readFirstRowColumns(yerler, 12, 13, 14);
                    // Closed before the activity switch; the Strings already read are unaffected
                    // by the close.
                    yerler.close();
                    // The twelve extra keys here match the Dua branch and the other listeners, so
                    // a key change has to be made in all of them.
                    android.content.Intent kuranAna = new android.content.Intent(activity.getApplicationContext(), KuranAna.class);
                    kuranAna.putExtra("kaynak", kaynak2);
                    kuranAna.putExtra("gorev", gorev2);
                    kuranAna.putExtra("itemid", itemKimlik);
                    kuranAna.putExtra("itemisim", itemIsim);
                    kuranAna.putExtra("itemsehirid", itemsehirid);
                    kuranAna.putExtra("ilcesayisi", ilcesayisi);
                    kuranAna.putExtra("vakitsaat0", vakitsaat0);
                    kuranAna.putExtra("vakitsaat1", vakitsaat1);
                    kuranAna.putExtra("vakitsaat2", vakitsaat2);
                    kuranAna.putExtra("vakitsaat3", vakitsaat3);
                    kuranAna.putExtra("vakitsaat4", vakitsaat4);
                    kuranAna.putExtra("vakitsaat5", vakitsaat5);
                    activity.startActivity(kuranAna);
                    activity.finish();
                }
                break;
            case R.id.action_item3:
                if (mode == 2) {
                    AdimSMS_Kat.openAdsNavi(activity, "dua");
                } else {
                    // Declaring yerler again is allowed because each declaration sits inside its
                    // own else block.
                    Cursor yerler = activity.dbHelper.getFavorites();
                    yerler.moveToFirst();
                    // The reads and extras repeat item 2 one for one, so a change to the column
                    // layout must be made in both branches.
                    String gorev2 = activity.getString(R.string.gorev);
                    String itemsehirid = yerler.getString(2);
                    String itemKimlik = yerler.getString(3);
                    String itemIsim = yerler.getString(4);
                    String ilcesayisi = yerler.getString(5);
                    String kaynak2 = yerler.getString(6);
                    String vakitsaat0 = yerler.getString(7);
                    String vakitsaat1 = yerler.getString(8);
                    String vakitsaat2 = yerler.getString(9);
                    String vakitsaat3 = yerler.getString(10);
                    String vakitsaat4 = yerler.getString(11);
                    String vakitsaat5 = AppUtils.readFirstRowColumns(yerler, 12, 13, 14);
                    yerler.close();
                    // DuaAna is started with the same keys and values as KuranAna; only the target
                    // class differs.
                    android.content.Intent duaAna = new android.content.Intent(activity.getApplicationContext(), DuaAna.class);
                    duaAna.putExtra("kaynak", kaynak2);
                    duaAna.putExtra("gorev", gorev2);
                    duaAna.putExtra("itemid", itemKimlik);
                    duaAna.putExtra("itemisim", itemIsim);
                    duaAna.putExtra("itemsehirid", itemsehirid);
                    duaAna.putExtra("ilcesayisi", ilcesayisi);
                    duaAna.putExtra("vakitsaat0", vakitsaat0);
                    duaAna.putExtra("vakitsaat1", vakitsaat1);
                    duaAna.putExtra("vakitsaat2", vakitsaat2);
                    duaAna.putExtra("vakitsaat3", vakitsaat3);
                    duaAna.putExtra("vakitsaat4", vakitsaat4);
                    duaAna.putExtra("vakitsaat5", vakitsaat5);
                    activity.startActivity(duaAna);
                    activity.finish();
                }
                break;
            case R.id.action_item4:
                if (mode == 2) {
                    AdimSMS_Kat.openAdsNavi(activity, "rmz");
                } else {
                    // Outside mode 2, backToNmz gets only this activity; this listener builds no
                    // intent and does not finish the screen itself.
                    AdimSMS_Kat.backToNmz(activity);
                }
                break;
            case R.id.action_item5:
                if (mode == 2) {
                    AdimSMS_Kat.openAdsNavi(activity, "sms");
                } else {
                    AdimSMS_Kat.openKategori(activity);
                }
                break;
        }
        // Returning false tells BottomNavigationView not to mark the tapped item as selected, so
        // the highlighted tab does not change.
        return false;
    }
}
