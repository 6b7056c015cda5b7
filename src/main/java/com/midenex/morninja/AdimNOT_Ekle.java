/*
 * Shows a form for entering a note with a title and a message, under a bottom navigation bar and a
 * banner ad whose unit id is read from the app database. onCreate builds the screen, prepares the
 * database and hands the two text fields to SaveClickListener. The static goTo methods each
 * forward the same thirteen string extras from this activity's launch intent to another screen,
 * then finish this one. The public database field is shared state: SaveConfirmListener inserts the
 * note through it and closes it before moving on to the note list.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.core.NotEkleNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;

/**
 * Not ekle activity.
 */
public class AdimNOT_Ekle extends AppCompatActivity {

    /**
     * Set in onCreate and read later by SaveConfirmListener, which writes through it and then
     * closes it, so it must be assigned before the save button can be pressed.
     */
    public DatabaseHelper database;

    /**
     * The steps run in a fixed order: navigation first, then the database, which must be updated
     * and opened before the ad unit id is read from it, then the ad, the header and the save
     * button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.not_ekle);
        /**
         * Reference bottom navigation menu and set up listener.
         */
        final BottomNavigationView nav = (BottomNavigationView) findViewById(R.id.navigation);
        // nav is handed to AppUtils.disableShiftMode before its label mode and listener are set.
        AppUtils.disableShiftMode(nav);
        // Labels are always shown for every navigation item, and NotEkleNavListener receives this
        // activity so it can act on it when an item is picked.
        nav.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        NotEkleNavListener navListener = new NotEkleNavListener(this);
        nav.setOnNavigationItemSelectedListener(navListener);
        /**
         * Initialize database, update it and open it.
         */
        database=new DatabaseHelper(this);
        // An IOException from updateDatabase is turned into an Error, which is not caught here, so
        // the activity cannot start without the update.
        try { database.updateDatabase(); }
        catch (IOException mIOException) { throw new Error("UnableToUpdateDatabase"); }
        // The returned database is not kept; the call only forces it to open. Any SQLException is
        // rethrown unchanged, so onCreate fails before any database read for the ad below.
        try { database.getWritableDatabase(); }
        catch (SQLException mSQLException) { throw mSQLException; }
        /**
         * Pick the ad unit id.
         * Set simple adview attributes and show ad.
         */
        String banner = AppUtils.readFirstRowColumns(database.getAds(),1,2,3);
        // The ad view is built in code from the unit id read out of the database's ad rows, not
        // declared in the layout.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner);
        RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.banner);
        int banner_h = AdSize.SMART_BANNER.getHeightInPixels(this);
        // The container's height is set to the smart banner height in pixels before the view is
        // added, so space is held for the ad even before it loads.
        bannerLayout.getLayoutParams().height = banner_h;
        bannerLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        /**
         * Set the header text.
         */
        TextView txt = (TextView)findViewById(R.id.header_text);
        txt.setText(R.string.txt5);

        /**
         * Save button.
         * Opens a confirmation dialog.
         */
        Button addnotButton = (Button) findViewById(R.id.butonsave);
        // These fields are read only when the user confirms the save, so the text saved is
        // whatever they hold at that moment, not when the listener is created.
        final EditText titleInput = (EditText) findViewById(R.id.baslik);
        final EditText messageInput = (EditText) findViewById(R.id.mesaj);

        addnotButton.setOnClickListener(new SaveClickListener(this, titleInput, messageInput));
    }

    /**
     * Go to the note list.
     */
    public static void goToNoteList(AdimNOT_Ekle activity) {
        /**
         * Pass on the extra values of this intent.
         */
        Intent inte = activity.getIntent();
        // All thirteen extras are read as strings; a missing one comes back as null and is put
        // back as null, so the target screen sees it as absent too.
        String caller = inte.getStringExtra("kaynak");
        String incomings = inte.getStringExtra("gorev");
        String itemid = inte.getStringExtra("itemid");
        String itemname = inte.getStringExtra("itemisim");
        String stateid = inte.getStringExtra("itemsehirid");
        String districtnum = inte.getStringExtra("ilcesayisi");
        String qibla = inte.getStringExtra("kibleyonu");
        String vakit0 = inte.getStringExtra("vakitsaat0");
        String vakit1 = inte.getStringExtra("vakitsaat1");
        String vakit2 = inte.getStringExtra("vakitsaat2");
        String vakit3 = inte.getStringExtra("vakitsaat3");
        String vakit4 = inte.getStringExtra("vakitsaat4");
        String vakit5 = inte.getStringExtra("vakitsaat5");
        // The intent is built on the application context but launched through the activity, so it
        // starts in the current task; finish then removes this screen from the back stack.
        Intent intent = new Intent(activity.getApplicationContext(), AdimNOT_Liste.class);
        intent.putExtra("kaynak", caller);
        intent.putExtra("gorev", incomings);
        intent.putExtra("itemid", itemid);
        intent.putExtra("itemisim",itemname);
        intent.putExtra("itemsehirid",stateid);
        intent.putExtra("ilcesayisi",districtnum);
        intent.putExtra("kibleyonu",qibla);
        intent.putExtra("vakitsaat0",vakit0);
        intent.putExtra("vakitsaat1",vakit1);
        intent.putExtra("vakitsaat2",vakit2);
        intent.putExtra("vakitsaat3",vakit3);
        intent.putExtra("vakitsaat4",vakit4);
        intent.putExtra("vakitsaat5",vakit5);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Go to the SMS categories.
     */
    public static void goToSmsCategory(AdimNOT_Ekle activity) {
        /**
         * Pass on the extra values of this intent.
         */
        Intent inte = activity.getIntent();
        // Same forwarding as goToNoteList with a different target; the key list here, in the other
        // goTo methods and in SaveConfirmListener must stay identical or a value is lost on the
        // way.
        String caller = inte.getStringExtra("kaynak");
        String incomings = inte.getStringExtra("gorev");
        String itemid = inte.getStringExtra("itemid");
        String itemname = inte.getStringExtra("itemisim");
        String stateid = inte.getStringExtra("itemsehirid");
        String districtnum = inte.getStringExtra("ilcesayisi");
        String qibla = inte.getStringExtra("kibleyonu");
        String vakit0 = inte.getStringExtra("vakitsaat0");
        String vakit1 = inte.getStringExtra("vakitsaat1");
        String vakit2 = inte.getStringExtra("vakitsaat2");
        String vakit3 = inte.getStringExtra("vakitsaat3");
        String vakit4 = inte.getStringExtra("vakitsaat4");
        String vakit5 = inte.getStringExtra("vakitsaat5");
        // Only the target class differs from the other navigation methods.
        Intent intent = new Intent(activity.getApplicationContext(), AdimSMS_Kat.class);
        intent.putExtra("kaynak", caller);
        intent.putExtra("gorev", incomings);
        intent.putExtra("itemid", itemid);
        intent.putExtra("itemisim",itemname);
        intent.putExtra("itemsehirid",stateid);
        intent.putExtra("ilcesayisi",districtnum);
        intent.putExtra("kibleyonu",qibla);
        intent.putExtra("vakitsaat0",vakit0);
        intent.putExtra("vakitsaat1",vakit1);
        intent.putExtra("vakitsaat2",vakit2);
        intent.putExtra("vakitsaat3",vakit3);
        intent.putExtra("vakitsaat4",vakit4);
        intent.putExtra("vakitsaat5",vakit5);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Go to the AdimNMZ screen.
     */
    public static void goToNmz(AdimNOT_Ekle activity) {
        /**
         * Pass on the extra values of this intent.
         */
        Intent inte = activity.getIntent();
        // Forwards the same thirteen keys unchanged before leaving this screen.
        String caller = inte.getStringExtra("kaynak");
        String incomings = inte.getStringExtra("gorev");
        String itemid = inte.getStringExtra("itemid");
        String itemname = inte.getStringExtra("itemisim");
        String stateid = inte.getStringExtra("itemsehirid");
        String districtnum = inte.getStringExtra("ilcesayisi");
        String qibla = inte.getStringExtra("kibleyonu");
        String vakit0 = inte.getStringExtra("vakitsaat0");
        String vakit1 = inte.getStringExtra("vakitsaat1");
        String vakit2 = inte.getStringExtra("vakitsaat2");
        String vakit3 = inte.getStringExtra("vakitsaat3");
        String vakit4 = inte.getStringExtra("vakitsaat4");
        String vakit5 = inte.getStringExtra("vakitsaat5");
        // The target is AdimNMZ; this screen is finished after the start call, as in the other
        // methods.
        Intent intent = new Intent(activity.getApplicationContext(), AdimNMZ.class);
        intent.putExtra("kaynak", caller);
        intent.putExtra("gorev", incomings);
        intent.putExtra("itemid", itemid);
        intent.putExtra("itemisim",itemname);
        intent.putExtra("itemsehirid",stateid);
        intent.putExtra("ilcesayisi",districtnum);
        intent.putExtra("kibleyonu",qibla);
        intent.putExtra("vakitsaat0",vakit0);
        intent.putExtra("vakitsaat1",vakit1);
        intent.putExtra("vakitsaat2",vakit2);
        intent.putExtra("vakitsaat3",vakit3);
        intent.putExtra("vakitsaat4",vakit4);
        intent.putExtra("vakitsaat5",vakit5);
        activity.startActivity(intent);
        activity.finish();
    }
    /**
     * Go directly to settings.
     */
    public static void goToSettings(AdimNOT_Ekle activity) {
        /**
         * Pass on the extra values of this intent.
         */
        Intent inte = activity.getIntent();
        // Same extras as the other methods, here carried to AdimAYAR.
        String caller = inte.getStringExtra("kaynak");
        String incomings = inte.getStringExtra("gorev");
        String itemid = inte.getStringExtra("itemid");
        String itemname = inte.getStringExtra("itemisim");
        String stateid = inte.getStringExtra("itemsehirid");
        String districtnum = inte.getStringExtra("ilcesayisi");
        String qibla = inte.getStringExtra("kibleyonu");
        String vakit0 = inte.getStringExtra("vakitsaat0");
        String vakit1 = inte.getStringExtra("vakitsaat1");
        String vakit2 = inte.getStringExtra("vakitsaat2");
        String vakit3 = inte.getStringExtra("vakitsaat3");
        String vakit4 = inte.getStringExtra("vakitsaat4");
        String vakit5 = inte.getStringExtra("vakitsaat5");
        Intent ayar = new Intent(activity.getApplicationContext(), AdimAYAR.class);
        ayar.putExtra("kaynak", caller);
        ayar.putExtra("gorev", incomings);
        ayar.putExtra("itemid", itemid);
        ayar.putExtra("itemisim",itemname);
        ayar.putExtra("itemsehirid",stateid);
        ayar.putExtra("ilcesayisi",districtnum);
        ayar.putExtra("kibleyonu",qibla);
        ayar.putExtra("vakitsaat0",vakit0);
        ayar.putExtra("vakitsaat1",vakit1);
        ayar.putExtra("vakitsaat2",vakit2);
        ayar.putExtra("vakitsaat3",vakit3);
        ayar.putExtra("vakitsaat4",vakit4);
        ayar.putExtra("vakitsaat5",vakit5);
        // finish runs after startActivity, so pressing back from the settings screen does not
        // return here.
        activity.startActivity(ayar);
        activity.finish();
    }

    /**
     * Key presses are ignored on this screen.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // No key is consumed here, and super.onKeyDown is not called, so the Activity's default
        // handling in this method never runs for any key.
        return false;
    }
}
