/*
 * Shows an interstitial ad and then opens one of six screens chosen by the "hanginavi" extra of
 * the incoming intent. onCreate prepares the database, reads the ad unit id from the first row of
 * getAds, starts the load, and checks for a Wi-Fi or mobile connection. When connected, the ad
 * callbacks call routeByType once the ad is closed, not ready, or failed; offline, routeByType is
 * called straight away, as it is on a back press. routeByType copies thirteen shared string extras
 * onto an intent for the chosen screen, starts it, and finishes this activity.
 */
package com.midenex.morninja;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.core.DatabaseHelper;
import app.util.AppUtils;

import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.KuranAna;

import java.io.IOException;
import java.util.Random;

public class Ads_Navi extends Activity {

    /**
     * Created in onCreate before the listener is set and before onKeyDown can use it.
     */
    public InterstitialAd interstitialAd;
    public DatabaseHelper databaseHelper;

    static {
        new Random();
    }

    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.adsscreen);

        // The helper has to exist before updateDatabase and getAds are called.
        databaseHelper = new DatabaseHelper(this);

        try {
            // A failed update becomes an Error, so onCreate goes no further.
            databaseHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // Opens the database for writing; the handle is dropped and any SQLException is
            // rethrown.
            databaseHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }



        try {
            Cursor NEMCursor;
            String NEM_ADUNITID = "";

            NEMCursor = databaseHelper.getAds();
            // getAds must return at least one row. Only the first row is read, and its column 3 is
            // the value passed to interstitialAd.setAdUnitId.
            NEMCursor.moveToFirst();
            NEM_ADUNITID = NEMCursor.getString(3);
            NEMCursor.close();

            // The ad object has to exist before the listener below is attached to it.
            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(NEM_ADUNITID);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // Loading begins before the connectivity test, so a request is made even when the
            // device turns out to be offline.
            interstitialAd.loadAd(adRequest);

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Becomes true only for TYPE_WIFI or TYPE_MOBILE. A null NetworkInfo, which Android
        // returns when there is no active network, throws inside the try; the catch logs it and
        // leaves the flag false.
        boolean kullanici=false;
        try {
            ConnectivityManager c =
                    (ConnectivityManager) getApplicationContext().getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = c.getActiveNetworkInfo();

            if ( activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI )
            {
                System.out.println(activeNetworkInfo.getTypeName());
                kullanici=true;
            }
            if ( activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE )
            {
                System.out.println(activeNetworkInfo.getTypeName());
                kullanici=true;
            }
        } catch(Exception ex) {
            AppUtils.printException("Exception at network connection.....", ex, System.out);
        }

        // With a connection, the next screen waits for an ad callback; without one, routing
        // happens at once.
        if(kullanici) {
            interstitialAd.setAdListener(new AdListener() {


                @Override
                public void onAdClosed() {
                    // The user moves on once the shown ad is dismissed.
                    routeByType();

                }

                @Override
                public void onAdLoaded() {
                    // If the ad is not actually ready when this fires, the user is routed on and a
                    // toast is shown in place of the ad.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        routeByType();
                        Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed load routes on at once, so the error code is not needed.
                    routeByType();
                }
            });
        }
        else
        {
            routeByType();
        }




    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // the ad still loading no longer shows or leads on a second time
            interstitialAd.setAdListener(new AdListener() { });
            // Going back leads forward to the chosen screen, not back to the previous one.
            routeByType();
        }
        // False reports the back key as unhandled, so default handling may follow the routing.
        return false;
    }

    /**
     * Reads all extras first, then compares "hanginavi" with six fixed keys. Each key starts one
     * screen with the same thirteen extras and then finishes. For example, "sms" opens
     * AdimSMS_Kat. A value that matches none of the keys starts nothing and does not finish this
     * activity.
     */
    public final void routeByType(){
        Intent i_al = getIntent();

        // Selects the destination and is not forwarded; the extras that follow are passed on
        // unchanged.
        String g_hanginavi=i_al.getStringExtra("hanginavi");
        String g_kaynak=i_al.getStringExtra("kaynak");
        String g_gorev=i_al.getStringExtra("gorev");
        String g_itemid=i_al.getStringExtra("itemid");
        String g_itemisim=i_al.getStringExtra("itemisim");
        String g_itemsehirid=i_al.getStringExtra("itemsehirid");
        String g_ilcesayisi=i_al.getStringExtra("ilcesayisi");
        String g_kibleyonu=i_al.getStringExtra("kibleyonu");
        // vakitsaat0 to vakitsaat5 are six separate string extras, each copied under its own key.
        String g_vakitsaat0=i_al.getStringExtra("vakitsaat0");
        String g_vakitsaat1=i_al.getStringExtra("vakitsaat1");
        String g_vakitsaat2=i_al.getStringExtra("vakitsaat2");
        String g_vakitsaat3=i_al.getStringExtra("vakitsaat3");
        String g_vakitsaat4=i_al.getStringExtra("vakitsaat4");
        String g_vakitsaat5=i_al.getStringExtra("vakitsaat5");

        // The checks are separate ifs, not else-ifs. Because the six keys differ, at most one
        // branch can match.
        if(g_hanginavi.equals("ayar")){
            Intent i = new Intent(getApplicationContext(), AdimAYAR.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            // finish keeps the ad screen out of the back stack once the destination has started.
            finish();
        }

        // Same extras as the "ayar" branch; only the target class differs.
        if(g_hanginavi.equals("sms")){
            Intent i = new Intent(getApplicationContext(), AdimSMS_Kat.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            finish();
        }

        // "not" opens AdimNOT_Liste with the unchanged extras.
        if(g_hanginavi.equals("not")){
            Intent i = new Intent(getApplicationContext(), AdimNOT_Liste.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            finish();
        }

        // The key "rmz" leads to AdimNMZ.
        if(g_hanginavi.equals("rmz")){
            Intent i = new Intent(getApplicationContext(), AdimNMZ.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            finish();
        }

        // "kuran" opens KuranAna, and "dua" below opens DuaAna; both are in the kuran package.
        if(g_hanginavi.equals("kuran")){
            Intent i = new Intent(getApplicationContext(), KuranAna.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            finish();
        }

        // Last of the six keys; no default branch follows.
        if(g_hanginavi.equals("dua")){
            Intent i = new Intent(getApplicationContext(), DuaAna.class);
            i.putExtra("kaynak", g_kaynak);
            i.putExtra("gorev", g_gorev);
            i.putExtra("itemid", g_itemid);
            i.putExtra("itemisim", g_itemisim);
            i.putExtra("itemsehirid", g_itemsehirid);
            i.putExtra("ilcesayisi", g_ilcesayisi);
            i.putExtra("kibleyonu", g_kibleyonu);
            i.putExtra("vakitsaat0", g_vakitsaat0);
            i.putExtra("vakitsaat1", g_vakitsaat1);
            i.putExtra("vakitsaat2", g_vakitsaat2);
            i.putExtra("vakitsaat3", g_vakitsaat3);
            i.putExtra("vakitsaat4", g_vakitsaat4);
            i.putExtra("vakitsaat5", g_vakitsaat5);
            startActivity(i);
            finish();
        }


    }


}
