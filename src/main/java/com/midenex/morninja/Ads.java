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

import app.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.core.DatabaseHelper;

import java.io.IOException;
import java.util.Random;

/**
 * Interstitial screen. Every way out leads to VKT_NmzFAST and finishes this activity.
 */
public class Ads extends Activity {
	public InterstitialAd interstitialAd;
	private static Random random = new Random();
	public DatabaseHelper database;

	public static void goToNextScreen(Ads th) {
		th.openNextScreen();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adsscreen);
		//Start of updating the database...
		database = new DatabaseHelper(this);
		try {
			database.updateDatabase();
		} catch (IOException e) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			database.getWritableDatabase();
		} catch(SQLException e) {
			throw e;
		}//The End of updating the Database..
		Cursor adscursor = database.getAds();
		// The ad unit id is read from column 3 of the first row. If the query returns no rows,
		// moveToFirst fails and getString throws.
		adscursor.moveToFirst();
		String theID = adscursor.getString(3);
		adscursor.close();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(theID);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		// Online only on Wi-Fi or mobile data; no active network ends in the catch
		boolean cond = false;
		try {
			Context clt = getApplicationContext();
			ConnectivityManager cm = (ConnectivityManager) clt.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    	boolean isWiFiConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
			if(isWiFiConnected) { cond = true; System.out.println(activeNetwork.getTypeName()); }
	    	boolean isMobileConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
			if(isMobileConnected) { cond = true; System.out.println(activeNetwork.getTypeName()); }
		} catch(Exception e) { AppUtils.printException("Exception at network connection.....", e, System.out); }
		// Offline skips the ad and moves on at once. Online, the screen stays until one of the
		// listener callbacks runs; a failed load moves on too.
		if(cond == true) {
        	interstitialAd.setAdListener(new AdListener() {
        	    @Override
        	    public void onAdClosed() {
        	        goToNextScreen(Ads.this);
        	    }
				
    	    	@Override
        	    public void onAdLoaded() {
					// The ad is shown only when interstitialAd.isLoaded() returns true. Otherwise the
					// screen moves on with a toast, so the user is not left here.
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
					else {
        	        	goToNextScreen(Ads.this);
            			Toast.makeText(getApplicationContext(), "Ad did not load", Toast.LENGTH_SHORT).show();			
					}
        	    }

    	    	@Override
        	    public void onAdFailedToLoad(int errorCode) {
        	        goToNextScreen(Ads.this);
        	    }
			});    
		} else { openNextScreen(); }
	} // OnCreate()

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back moves on to the next screen instead of closing, and the ad still loading no longer
		// shows or moves on. Returning false leaves every key, back included, unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			interstitialAd.setAdListener(new AdListener() { });
			openNextScreen();
	    }
		return false;
	}

	/**
	 * Forwards only the first six shared extras. kibleyonu and vakitsaat0 to vakitsaat5 are not
	 * passed to VKT_NmzFAST.
	 */
	public final void openNextScreen() {
		Intent currentIntent = getIntent();
		String kaynak = currentIntent.getStringExtra("kaynak");
		String gorev = currentIntent.getStringExtra("gorev");
		String itemid = currentIntent.getStringExtra("itemid");
		String itemisim = currentIntent.getStringExtra("itemisim");
		String itemsehirid = currentIntent.getStringExtra("itemsehirid");
		String ilcesayisi = currentIntent.getStringExtra("ilcesayisi");		
		Intent openNextScreen = new Intent(this.getApplicationContext(), VKT_NmzFAST.class);
		openNextScreen.putExtra("kaynak", kaynak);
		openNextScreen.putExtra("gorev", gorev);
		openNextScreen.putExtra("itemid", itemid);
		openNextScreen.putExtra("itemisim",itemisim);
		openNextScreen.putExtra("itemsehirid",itemsehirid);
		openNextScreen.putExtra("ilcesayisi",ilcesayisi);
		startActivity(openNextScreen);
		finish();
	}

}
