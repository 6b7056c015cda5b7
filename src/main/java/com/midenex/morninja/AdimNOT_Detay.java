/*
 * Shows one note in a detail screen. It reads the note id from the launching Intent, prepares the
 * database through DatabaseHelper, fills a banner ad whose unit id comes from the ads cursor, and
 * displays the note's text. The delete button hands the id to DeleteClickListener, which asks for
 * confirmation before ConfirmDeleteListener removes the row and opens the list screen. The four
 * static navigate methods copy the same set of extras from the incoming Intent into an Intent for
 * another screen, then finish this one so those values carry over on each hop.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.core.DatabaseHelper;
import app.core.NotDetayNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;

public class AdimNOT_Detay extends AppCompatActivity {

    /**
     * Public so ConfirmDeleteListener can reach it through DeleteClickListener.detay to run the
     * delete and close the helper. It is assigned in onCreate and is null before that.
     */
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_detay);

        // Enabling bottom navigation items
        BottomNavigationView navigationView = findViewById(R.id.navigation);
        AppUtils.disableShiftMode(navigationView);
        // 1: labels always shown
        navigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        navigationView.setOnNavigationItemSelectedListener(new NotDetayNavListener(this));



        // GET NOTE ID
        Intent secInt = getIntent();
        String notidstr = secInt.getStringExtra("notid");
        // The id arrives as a String extra. A missing extra gives null, and parseInt then throws
        // NumberFormatException, as it also does for non-numeric text, so the screen cannot start
        // without a numeric id.
        int notid = Integer.parseInt(notidstr);

        //Database Helper
        dbHelper = new DatabaseHelper(this);
        try {

            dbHelper.updateDatabase();

        } catch (IOException mIOException) {
            // An IOException from updateDatabase becomes an unchecked Error, so onCreate stops
            // here and the database is not opened below.
            throw new Error("UnableToUpdateDatabase");
        }

        try {

            // The returned database is not kept. The call makes the SQLiteOpenHelper open or
            // create the database, running its onCreate or onUpgrade if needed, before getAds and
            // getNote query it. A SQLException is rethrown unchanged and leaves onCreate.
            dbHelper.getWritableDatabase();

        } catch(SQLException mSQLException) {
            throw mSQLException;
        }


        RelativeLayout bnr;
        int normal, live, smart;
        String AdUnit;
        Cursor c = dbHelper.getAds();
        normal = 1;     live = 2;     smart = 3;
        // Column indexes 1, 2 and 3 of the ads cursor are passed to readFirstRowColumns, and its
        // String result becomes the banner's ad unit id.
        AdUnit = AppUtils.readFirstRowColumns(c, normal, live, smart);


        AdView adView = new AdView(this);
        String bnrId = AdUnit;
        // AdMob needs both the size and the unit id set before loadAd is called below.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(bnrId);

        bnr = (RelativeLayout) findViewById(R.id.banner);
        // The container height comes from AdSize.SMART_BANNER, the same value passed to setAdSize, so the
        // container and the ad use one value.
        int bnrH = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams lp = bnr.getLayoutParams();
        // The height is written into the container's existing LayoutParams object. addView below
        // triggers a new layout pass, which picks up the changed height without a separate
        // setLayoutParams call.
        lp.height = bnrH;

        bnr.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //DB
        Cursor notCursor = dbHelper.getNote(notid);
        // The result of moveToFirst is not checked. If no row matches notid, getString throws, so
        // the id must name an existing note. Column 2 holds the text shown in the detail view, and
        // the cursor is closed right after it is read.
        notCursor.moveToFirst();
        String basliktxt = notCursor.getString(2);
        notCursor.close();

        //Content
        TextView header_text_txt = (TextView) findViewById(R.id.header_text);
        header_text_txt.setText(R.string.txt5);
        TextView baslik = (TextView) findViewById(R.id.detay);
        baslik.setText(basliktxt);

        Button ButSil = (Button) findViewById(R.id.butondel);
        // The listener keeps this activity and the parsed id. Nothing is deleted until the
        // confirmation dialog's positive button is pressed.
        ButSil.setOnClickListener(new DeleteClickListener(this, notid));
    }

    /**
     * Copies thirteen extras from this screen's Intent, one by one, into a new Intent for
     * AdimNOT_Liste: kaynak, gorev, the four item fields, kibleyonu and vakitsaat0 to vakitsaat5.
     * It then starts that screen and finishes this one. An extra that was never set is read as
     * null and forwarded as null. The same key list is repeated in the methods below and in
     * ConfirmDeleteListener, so adding or renaming a key means changing every copy.
     */
    public static void navigateToList(AdimNOT_Detay detay) {
        Intent secInt = detay.getIntent();
        String kaynak = secInt.getStringExtra("kaynak");
        String gorev = secInt.getStringExtra("gorev");
        String itemid = secInt.getStringExtra("itemid");
        String itemisim = secInt.getStringExtra("itemisim");
        String itemsehirid = secInt.getStringExtra("itemsehirid");
        String ilcesayisi = secInt.getStringExtra("ilcesayisi");
        String kibleonu = secInt.getStringExtra("kibleyonu");
        String vakit0saat =secInt.getStringExtra("vakitsaat0");
        String vakit1saat =secInt.getStringExtra("vakitsaat1");
        String vakit2saat =secInt.getStringExtra("vakitsaat2");
        String vakit3saat =secInt.getStringExtra("vakitsaat3");
        String vakit4saat =secInt.getStringExtra("vakitsaat4");
        String vakit5saat =secInt.getStringExtra("vakitsaat5");

        // The Intent is built from the application context but started from the activity, so no
        // new-task flag is needed.
        Intent innt = new Intent(detay.getApplicationContext(), AdimNOT_Liste.class);
        innt.putExtra("kaynak",kaynak);
        innt.putExtra("gorev",gorev);
        innt.putExtra("itemid",itemid);
        innt.putExtra("itemisim",itemisim);
        innt.putExtra("itemsehirid",itemsehirid);
        innt.putExtra("ilcesayisi",ilcesayisi);
        innt.putExtra("kibleyonu",kibleonu);
        innt.putExtra("vakitsaat0",vakit0saat);
        innt.putExtra("vakitsaat1",vakit1saat);
        innt.putExtra("vakitsaat2",vakit2saat);
        innt.putExtra("vakitsaat3",vakit3saat);
        innt.putExtra("vakitsaat4",vakit4saat);
        innt.putExtra("vakitsaat5",vakit5saat);

        detay.startActivity(innt);
        detay.finish();

    }

    /**
     * Same extras copy as navigateToList, but the target is AdimSMS_Kat.
     */
    public static void navigateToSmsCategories(AdimNOT_Detay detay) {
        Intent secInt = detay.getIntent();
        String kaynak = secInt.getStringExtra("kaynak");
        String gorev = secInt.getStringExtra("gorev");
        String itemid = secInt.getStringExtra("itemid");
        String itemisim = secInt.getStringExtra("itemisim");
        String itemsehirid = secInt.getStringExtra("itemsehirid");
        String ilcesayisi = secInt.getStringExtra("ilcesayisi");
        String kibleonu = secInt.getStringExtra("kibleyonu");
        String vakit0saat =secInt.getStringExtra("vakitsaat0");
        String vakit1saat =secInt.getStringExtra("vakitsaat1");
        String vakit2saat =secInt.getStringExtra("vakitsaat2");
        String vakit3saat =secInt.getStringExtra("vakitsaat3");
        String vakit4saat =secInt.getStringExtra("vakitsaat4");
        String vakit5saat =secInt.getStringExtra("vakitsaat5");

        Intent innt = new Intent(detay.getApplicationContext(), AdimSMS_Kat.class);
        innt.putExtra("kaynak",kaynak);
        innt.putExtra("gorev",gorev);
        innt.putExtra("itemid",itemid);
        innt.putExtra("itemisim",itemisim);
        innt.putExtra("itemsehirid",itemsehirid);
        innt.putExtra("ilcesayisi",ilcesayisi);
        innt.putExtra("kibleyonu",kibleonu);
        innt.putExtra("vakitsaat0",vakit0saat);
        innt.putExtra("vakitsaat1",vakit1saat);
        innt.putExtra("vakitsaat2",vakit2saat);
        innt.putExtra("vakitsaat3",vakit3saat);
        innt.putExtra("vakitsaat4",vakit4saat);
        innt.putExtra("vakitsaat5",vakit5saat);

        detay.startActivity(innt);
        detay.finish();
    }

    /**
     * Same extras copy as navigateToList, but the target is AdimNMZ.
     */
    public static void navigateToNmz(AdimNOT_Detay detay) {
        Intent secInt = detay.getIntent();
        String kaynak = secInt.getStringExtra("kaynak");
        String gorev = secInt.getStringExtra("gorev");
        String itemid = secInt.getStringExtra("itemid");
        String itemisim = secInt.getStringExtra("itemisim");
        String itemsehirid = secInt.getStringExtra("itemsehirid");
        String ilcesayisi = secInt.getStringExtra("ilcesayisi");
        String kibleonu = secInt.getStringExtra("kibleyonu");
        String vakit0saat =secInt.getStringExtra("vakitsaat0");
        String vakit1saat =secInt.getStringExtra("vakitsaat1");
        String vakit2saat =secInt.getStringExtra("vakitsaat2");
        String vakit3saat =secInt.getStringExtra("vakitsaat3");
        String vakit4saat =secInt.getStringExtra("vakitsaat4");
        String vakit5saat =secInt.getStringExtra("vakitsaat5");

        Intent innt = new Intent(detay.getApplicationContext(), AdimNMZ.class);
        innt.putExtra("kaynak",kaynak);
        innt.putExtra("gorev",gorev);
        innt.putExtra("itemid",itemid);
        innt.putExtra("itemisim",itemisim);
        innt.putExtra("itemsehirid",itemsehirid);
        innt.putExtra("ilcesayisi",ilcesayisi);
        innt.putExtra("kibleyonu",kibleonu);
        innt.putExtra("vakitsaat0",vakit0saat);
        innt.putExtra("vakitsaat1",vakit1saat);
        innt.putExtra("vakitsaat2",vakit2saat);
        innt.putExtra("vakitsaat3",vakit3saat);
        innt.putExtra("vakitsaat4",vakit4saat);
        innt.putExtra("vakitsaat5",vakit5saat);

        detay.startActivity(innt);
        detay.finish();

    }

    /**
     * Same extras copy as navigateToList, but the target is AdimAYAR.
     */
    public static void navigateToSettings(AdimNOT_Detay detay) {

        Intent secInt = detay.getIntent();
        String kaynak = secInt.getStringExtra("kaynak");
        String gorev = secInt.getStringExtra("gorev");
        String itemid = secInt.getStringExtra("itemid");
        String itemisim = secInt.getStringExtra("itemisim");
        String itemsehirid = secInt.getStringExtra("itemsehirid");
        String ilcesayisi = secInt.getStringExtra("ilcesayisi");
        String kibleonu = secInt.getStringExtra("kibleyonu");
        String vakit0saat =secInt.getStringExtra("vakitsaat0");
        String vakit1saat =secInt.getStringExtra("vakitsaat1");
        String vakit2saat =secInt.getStringExtra("vakitsaat2");
        String vakit3saat =secInt.getStringExtra("vakitsaat3");
        String vakit4saat =secInt.getStringExtra("vakitsaat4");
        String vakit5saat =secInt.getStringExtra("vakitsaat5");

        Intent innt = new Intent(detay.getApplicationContext(), AdimAYAR.class);
        innt.putExtra("kaynak",kaynak);
        innt.putExtra("gorev",gorev);
        innt.putExtra("itemid",itemid);
        innt.putExtra("itemisim",itemisim);
        innt.putExtra("itemsehirid",itemsehirid);
        innt.putExtra("ilcesayisi",ilcesayisi);
        innt.putExtra("kibleyonu",kibleonu);
        innt.putExtra("vakitsaat0",vakit0saat);
        innt.putExtra("vakitsaat1",vakit1saat);
        innt.putExtra("vakitsaat2",vakit2saat);
        innt.putExtra("vakitsaat3",vakit3saat);
        innt.putExtra("vakitsaat4",vakit4saat);
        innt.putExtra("vakitsaat5",vakit5saat);

        detay.startActivity(innt);
        detay.finish();

    }

    /**
     * Returns false for every key without calling super, so Activity's default onKeyDown handling
     * is skipped and each key is reported as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


}
