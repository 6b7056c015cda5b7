/*
 * Shows an interstitial ad on the adsscreen layout before sending the reader on to KuranDetay.
 * onCreate prepares the database through DatabaseHelper, reads the ad unit id, starts the ad load,
 * and then checks for a Wi-Fi or mobile connection. When connected, the ad listener decides when
 * to move on; when not, openDetail runs at once. The back key also leads to openDetail, which
 * forwards five string extras from the incoming intent and finishes this screen.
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

import com.midenex.morninja.kuran.KuranDetay;

import java.io.IOException;
import java.util.Random;

public class Ads_KURAN extends Activity {

    /**
     * Set in onCreate before the listener is attached; onKeyDown calls a method on it, so it has
     * to exist before a back press is handled.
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

        databaseHelper = new DatabaseHelper(this);

        try {
            // An IOException here is turned into an Error, so onCreate stops and no ad is
            // requested.
            databaseHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // The returned database handle is not kept, and an SQLException is passed on
            // unchanged.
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

            interstitialAd = new InterstitialAd(this);

            interstitialAd.setAdUnitId(NEM_ADUNITID);

            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            // The load starts whatever the connection state is; only the listener below decides
            // whether the ad is shown.
            interstitialAd.loadAd(adRequest);

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Stays false unless the active network is Wi-Fi or mobile. With no connection
        // getActiveNetworkInfo returns null, and the NullPointerException is caught and logged, so
        // the flag stays false.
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

        if(kullanici) {
            interstitialAd.setAdListener(new AdListener() {


                @Override
                public void onAdClosed() {
                    openDetail();

                }

                @Override
                public void onAdLoaded() {
                    // If the ad reports loaded but isLoaded is false, the user is sent on without
                    // it and a short toast is shown.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openDetail();
                        Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // A failed request still leads on, so the user does not stay on the ad screen.
                    openDetail();
                }
            });
        }
        else
        {
            openDetail();
        }




    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // the ad still loading no longer shows or leads on a second time
            interstitialAd.setAdListener(new AdListener() { });
            openDetail();
        }
        // Returning false reports the key as unhandled, so default back handling may also run
        // after openDetail.
        return false;
    }

    public final void openDetail(){
        // getStringExtra gives null for an absent key, and that null is copied into the new intent
        // as it is.
        Intent i_al = getIntent();
        String gelenYazar=i_al.getStringExtra("yazar");
        String gelenSure=i_al.getStringExtra("sureid");
        String gelenAyetAdet=i_al.getStringExtra("ayetadet");
        String gelenAyetNo=i_al.getStringExtra("ayetno");
        String gelenGorev=i_al.getStringExtra("gorev");
        Intent i = new Intent(getApplicationContext(), KuranDetay.class);
        i.putExtra("yazar",gelenYazar);
        i.putExtra("sureid",gelenSure);
        i.putExtra("ayetadet",gelenAyetAdet);
        i.putExtra("ayetno",gelenAyetNo);
        i.putExtra("gorev", gelenGorev);
        startActivity(i);
        // Finishing removes the ad screen, so going back from KuranDetay does not return to it.
        finish();
    }


}
