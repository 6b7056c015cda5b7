/*
 * Shows an interstitial ad and then opens AdimSMS_Detay with the extras this screen was started
 * with. onCreate prepares the database, takes the ad unit id from the first getAds row, begins
 * loading, and checks whether a Wi-Fi or mobile network is active. When connected, openSmsDetail
 * runs after the ad closes, when the ad is not ready after loading, or when loading fails.
 * Offline, it runs directly. The back key is absorbed, so these callbacks and the offline path are
 * the only ways forward.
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

import java.io.IOException;
import java.util.Random;

public class Ads_SMS extends Activity {

    /**
     * Assigned in onCreate before setAdListener is called on it; the listener callbacks read it
     * again.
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

        // Needed by updateDatabase and getAds below, so it is created first.
        databaseHelper = new DatabaseHelper(this);

        try {
            // An IOException is rethrown as an Error and onCreate ends there.
            databaseHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // Any SQLException from opening the database is passed on as it is.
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

            // The request is sent before connectivity is known; the listener below decides what
            // follows.
            interstitialAd.loadAd(adRequest);

        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Set only for a Wi-Fi or mobile active network. When no network is active,
        // getActiveNetworkInfo returns null; the exception is caught and logged, and the flag
        // stays false.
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

        // Online, moving on waits for the ad callbacks; offline, the detail screen opens at once.
        if(kullanici) {
            interstitialAd.setAdListener(new AdListener() {


                @Override
                public void onAdClosed() {
                    // Closing the shown ad is the usual way forward from this screen.
                    openSmsDetail();

                }

                @Override
                public void onAdLoaded() {
                    // If the ad is not ready when this fires, the detail screen opens and a toast
                    // is shown.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        openSmsDetail();
                        Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // After a failed load the user goes straight on.
                    openSmsDetail();
                }
            });
        }
        else
        {
            openSmsDetail();
        }




    }
    /**
     * This method never calls openSmsDetail. The only ways on are the listener callbacks and
     * the offline path in onCreate.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //Geri tuşuna başmayı engelle
        return false;
    }

    /**
     * Forwards thirteen shared extras and five sms_ extras under their own keys. An absent extra
     * reads as null and is forwarded as null.
     */
    public final void openSmsDetail(){
        Intent i_al = getIntent();
        String g_kaynak=i_al.getStringExtra("kaynak");
        String g_gorev=i_al.getStringExtra("gorev");
        String g_itemid=i_al.getStringExtra("itemid");
        String g_itemisim=i_al.getStringExtra("itemisim");
        String g_itemsehirid=i_al.getStringExtra("itemsehirid");
        String g_ilcesayisi=i_al.getStringExtra("ilcesayisi");
        String g_kibleyonu=i_al.getStringExtra("kibleyonu");
        String g_vakitsaat0=i_al.getStringExtra("vakitsaat0");
        String g_vakitsaat1=i_al.getStringExtra("vakitsaat1");
        String g_vakitsaat2=i_al.getStringExtra("vakitsaat2");
        String g_vakitsaat3=i_al.getStringExtra("vakitsaat3");
        String g_vakitsaat4=i_al.getStringExtra("vakitsaat4");
        String g_vakitsaat5=i_al.getStringExtra("vakitsaat5");

        // These five sms_ values, not used by the other ad screens, carry the category, page and
        // message state to the detail screen.
        String g_sms_katid=i_al.getStringExtra("sms_katid");
        String g_sms_katisim=i_al.getStringExtra("sms_katisim");
        String g_sms_sonsayfa=i_al.getStringExtra("sms_sonsayfa");
        String g_sms_sayfano=i_al.getStringExtra("sms_sayfano");
        String g_sms_mesajid=i_al.getStringExtra("sms_mesajid");

        Intent i = new Intent(getApplicationContext(), AdimSMS_Detay.class);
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
        i.putExtra("sms_katid", g_sms_katid);
        i.putExtra("sms_katisim", g_sms_katisim);
        // Keys are set in a different order than they are read, which has no effect because extras
        // are looked up by key.
        i.putExtra("sms_mesajid", g_sms_mesajid);
        i.putExtra("sms_sonsayfa", g_sms_sonsayfa);
        i.putExtra("sms_sayfano", g_sms_sayfano);
        startActivity(i);
        // Finishing keeps this ad screen out of the back stack behind AdimSMS_Detay.
        finish();
    }


}
