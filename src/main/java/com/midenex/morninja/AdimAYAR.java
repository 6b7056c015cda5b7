/*
 * A settings screen with thirteen switches. Each switch is tied to a numeric setting id and stores
 * 1 for on and 0 for off through DatabaseHelper. onCreate prepares the database and banner ad,
 * connects the bottom navigation to an AyarNavListener, binds each switch's save listener and then
 * loads its stored state. Leaving, by back or through the static helpers, forwards the extras
 * received from the previous screen to AdimNMZ or Ads_Navi and finishes this activity. The toolpop
 * layout is hidden 15 seconds after creation.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.core.AyarNavListener;
import app.core.DatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.io.IOException;
import java.util.Random;

public class AdimAYAR extends AppCompatActivity {

    /**
     * Created in onCreate and used afterwards by both the load step and every switch's save
     * listener.
     */
    public DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adim_ayarlar);

        BottomNavigationView navig = findViewById(R.id.navigation);
        AppUtils.disableShiftMode(navig);
        navig.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        /**Numbergenerator**/
        Random r = new Random();
        // r.nextInt(5) gives 0 to 4 inclusive, and that value is handed to the navigation listener
        // when it is created.
        int high = 5;
        int rnd = r.nextInt(high);

        AyarNavListener listener = new AyarNavListener(this, rnd);
        navig.setOnNavigationItemSelectedListener(listener);

        // Must be ready before the ad lookup and the switch loading below. An IOException from
        // updateDatabase becomes an Error that ends the activity.
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        Cursor adacandir = dbHelper.getAds();
        // The ad unit id comes from columns 1, 2 and 3 of the first row of the ads cursor, and is
        // set before loadAd.
        String ADUNITADMIN = AppUtils.readFirstRowColumns(adacandir, 1, 2, 3);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(ADUNITADMIN);

        RelativeLayout bannerVeri = findViewById(R.id.banner);
        // The container height is fixed to the smart banner's pixel height for this device before
        // the ad view is added.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams lp = bannerVeri.getLayoutParams();
        lp.height = height;
        bannerVeri.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        final LinearLayout toolpoplin = (LinearLayout) findViewById(R.id.toolpop);
        // Started during onCreate, so the 15 second countdown begins when the screen is created.
        hideAfterDelay(toolpoplin);

        TextView acd = (TextView) findViewById(R.id.sehir);

        // Loaded from the app's assets at this path. A missing file makes createFromAsset throw,
        // so the asset must ship with the app.
        Typeface tfRegular = Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf");

        String xx = getString(R.string.ayarlar);
        acd.setText(xx);
        acd.setTypeface(tfRegular);


        Switch sw0 = (Switch) findViewById(R.id.ayar0_sw);
        Switch sw1 = (Switch) findViewById(R.id.ayar1_sw);
        Switch sw2 = (Switch) findViewById(R.id.ayar2_sw);
        Switch sw3 = (Switch) findViewById(R.id.ayar3_sw);
        Switch sw4 = (Switch) findViewById(R.id.ayar4_sw);
        Switch sw5 = (Switch) findViewById(R.id.ayar5_sw);
        Switch sw6 = (Switch) findViewById(R.id.ayar6_sw);
        Switch sw15 = (Switch) findViewById(R.id.onbes0_sw);
        Switch sw16 = (Switch) findViewById(R.id.onbes1_sw);
        Switch sw17 = (Switch) findViewById(R.id.onbes2_sw);
        Switch sw18 = (Switch) findViewById(R.id.onbes3_sw);
        Switch sw19 = (Switch) findViewById(R.id.onbes4_sw);
        Switch sw20 = (Switch) findViewById(R.id.onbes5_sw);

        //Settings Table onbes
        bindSaveListener(1, sw15);
        // Setting ids 1 to 6 go to the onbes switches and 7 to 13 to the ayar switches. The same
        // id must be used in the matching loadSwitchState call, or a switch would show one setting
        // and save another.
        bindSaveListener(2, sw16);
        bindSaveListener(3, sw17);
        bindSaveListener(4, sw18);
        bindSaveListener(5, sw19);
        bindSaveListener(6, sw20);

        //Settings Table others
        bindSaveListener(7, sw0);
        bindSaveListener(8, sw1);
        bindSaveListener(9, sw2);
        bindSaveListener(10, sw3);
        bindSaveListener(11, sw4);
        bindSaveListener(12, sw5);
        bindSaveListener(13, sw6);

        //Load switch state
        loadSwitchState(1, sw15);
        // Listeners are bound before states are loaded. So any switch whose state changes here
        // fires its listener, which writes back the value just read.
        loadSwitchState(2, sw16);
        loadSwitchState(3, sw17);
        loadSwitchState(4, sw18);
        loadSwitchState(5, sw19);
        loadSwitchState(6, sw20);

        loadSwitchState(7, sw0);
        loadSwitchState(8, sw1);
        loadSwitchState(9, sw2);
        loadSwitchState(10, sw3);
        loadSwitchState(11, sw4);
        loadSwitchState(12, sw5);
        loadSwitchState(13, sw6);
    }


    @Override
    public void onBackPressed() {
        openNmzScreen();
    }

    /**
     * Passes on the thirteen extras this screen received, unchanged, so AdimNMZ can rebuild its
     * view. Missing extras are passed on as null.
     */
    public final void openNmzScreen() {
        Intent previousIntent = getIntent();
        String kaynak = previousIntent.getStringExtra("kaynak");
        String gorev = previousIntent.getStringExtra("gorev");
        String itemid = previousIntent.getStringExtra("itemid");
        String itemisim = previousIntent.getStringExtra("itemisim");
        String itemsehirid = previousIntent.getStringExtra("itemsehirid");
        String ilcesayisi = previousIntent.getStringExtra("ilcesayisi");
        String kibleyonu = previousIntent.getStringExtra("kibleyonu");
        String vkt0 = previousIntent.getStringExtra("vakitsaat0");
        String vkt1 = previousIntent.getStringExtra("vakitsaat1");
        String vkt2 = previousIntent.getStringExtra("vakitsaat2");
        String vkt3 = previousIntent.getStringExtra("vakitsaat3");
        String vkt4 = previousIntent.getStringExtra("vakitsaat4");
        String vkt5 = previousIntent.getStringExtra("vakitsaat5");

        Intent i = new Intent(getApplicationContext(), AdimNMZ.class);
        i.putExtra("kaynak", kaynak);
        i.putExtra("gorev", gorev);
        i.putExtra("itemid", itemid);
        i.putExtra("itemisim", itemisim);
        i.putExtra("itemsehirid", itemsehirid);
        i.putExtra("ilcesayisi", ilcesayisi);
        i.putExtra("kibleyonu", kibleyonu);
        i.putExtra("vakitsaat0", vkt0);
        i.putExtra("vakitsaat1", vkt1);
        i.putExtra("vakitsaat2", vkt2);
        i.putExtra("vakitsaat3", vkt3);
        i.putExtra("vakitsaat4", vkt4);
        i.putExtra("vakitsaat5", vkt5);
        startActivity(i);
        finish();
    }


    /**
     * Each toggle writes 1 or 0 for its setting id at once, then calls close on the helper. The
     * write happens on every change, including changes made by setChecked.
     */
    public void bindSaveListener(final int settingId, Switch switchButton) {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    dbHelper.setSetting(settingId, 1);
                    dbHelper.close();
                } else {
                    dbHelper.setSetting(settingId, 0);
                    dbHelper.close();
                }
            }
        });
    }

    /**
     * Runs getSettings once for each switch and reads the first row. The column index equals the
     * setting id, so id 4 reads cr.getInt(4). Any value other than 1, including 0, leaves the
     * switch off.
     */
    public void loadSwitchState(final int settingId, Switch switchButton) {

        Cursor cr = dbHelper.getSettings();
        cr.moveToFirst();
        final int selectedVal = cr.getInt(settingId);
        cr.close();
        if (selectedVal == 1) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }

    /**
     * Static so code holding only the activity reference can leave to AdimNMZ the same way back
     * does.
     */
    public static void returnToNmz(AdimAYAR context) {
        context.openNmzScreen();
    }

    /**
     * Same forwarding as openNmzScreen, plus "hanginavi" set to naviName, so Ads_Navi also learns
     * which navigation item led there. The activity is finished afterwards.
     */
    public static void openAdsNavi(AdimAYAR context, String naviName) {
        Intent previousIntent = context.getIntent();
        String kaynak = previousIntent.getStringExtra("kaynak");
        String gorev = previousIntent.getStringExtra("gorev");
        String itemid = previousIntent.getStringExtra("itemid");
        String itemisim = previousIntent.getStringExtra("itemisim");
        String itemsehirid = previousIntent.getStringExtra("itemsehirid");
        String ilcesayisi = previousIntent.getStringExtra("ilcesayisi");
        String kibleyonu = previousIntent.getStringExtra("kibleyonu");
        String vkt0 = previousIntent.getStringExtra("vakitsaat0");
        String vkt1 = previousIntent.getStringExtra("vakitsaat1");
        String vkt2 = previousIntent.getStringExtra("vakitsaat2");
        String vkt3 = previousIntent.getStringExtra("vakitsaat3");
        String vkt4 = previousIntent.getStringExtra("vakitsaat4");
        String vkt5 = previousIntent.getStringExtra("vakitsaat5");

        Intent i = new Intent(context.getApplicationContext(), Ads_Navi.class);
        i.putExtra("kaynak", kaynak);
        i.putExtra("gorev", gorev);
        i.putExtra("itemid", itemid);
        i.putExtra("itemisim", itemisim);
        i.putExtra("itemsehirid", itemsehirid);
        i.putExtra("ilcesayisi", ilcesayisi);
        i.putExtra("kibleyonu", kibleyonu);
        i.putExtra("vakitsaat0", vkt0);
        i.putExtra("vakitsaat1", vkt1);
        i.putExtra("vakitsaat2", vkt2);
        i.putExtra("vakitsaat3", vkt3);
        i.putExtra("vakitsaat4", vkt4);
        i.putExtra("vakitsaat5", vkt5);

        i.putExtra("hanginavi",naviName);
        context.startActivity(i);
        context.finish();
    }

    public void hideAfterDelay(final LinearLayout tp) {
        // Created on the thread running onCreate, the main thread, so the hide runs on the UI
        // thread as a view change requires.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // INVISIBLE hides the layout but keeps its space, so the rest of the screen does
                // not shift.
                tp.setVisibility(View.INVISIBLE);

            }
        };
        // 15000 ms is 15 seconds. The callback is not removed when the activity finishes, so it
        // can still run after the screen is gone.
        handler.postDelayed(runnable, 15000);
    }



}
