/*
 * Shows one page of SMS messages from a chosen category, read from the local database, along with
 * previous/next buttons, a banner ad and a bottom navigation bar. The category id, category name,
 * page number and last page number arrive as string extras. Paging works by restarting this same
 * activity with a new page number, not by swapping the cursor. Every method that leaves the screen
 * builds a new Intent, copies the thirteen location and prayer-time extras from the incoming
 * intent into it, adds its own extras, starts the target and then finishes this activity.
 */
package com.midenex.morninja;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.ListeNavListener;
import app.core.DatabaseHelper;
import app.util.AppUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.Random;

/**
 * Holds no paging state of its own besides these fields; the current page lives only in the
 * launching intent's extras.
 */
public class AdimSMS_Liste extends AppCompatActivity
{
	/**
	 * Created in onCreate and queried again by the row click listener, so it must be set before
	 * any click can arrive.
	 */
	public DatabaseHelper database;
	/**
	 * Reassigned on every row click to the tapped row's text view.
	 */
	public TextView selectedText;
	/**
	 * Rows per page, used to turn a 1-based page number into a row offset.
	 */
	public int pageSize = 20;

	/**
	 * Static entry point used by the home button listener; it only delegates to openCategories on
	 * the given instance.
	 */
	public static void goToCategories(AdimSMS_Liste liste) {
		liste.openCategories();
	}

	/**
	 * Back replaces this screen with the category list rather than returning to whatever screen is
	 * below it.
	 */
	@Override
	public void onBackPressed()	{
		openCategories();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_mesajlar);
		BottomNavigationView navigation = (BottomNavigationView)findViewById(R.id.navigation);
		AppUtils.disableShiftMode(navigation);
		navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		// nextInt(5) yields a value from 0 to 4, which is handed to the navigation listener along
		// with this activity.
		int ImageViewID = new Random().nextInt(5);
		navigation.setOnNavigationItemSelectedListener(new ListeNavListener(this, ImageViewID));
		Intent recievedIntent = getIntent();
		// All four SMS extras must be present and numeric where parsed: Integer.parseInt throws
		// NumberFormatException on null or non-digits, which ends onCreate.
		final String sms_katid = recievedIntent.getStringExtra("sms_katid");
		final String sms_katisim = recievedIntent.getStringExtra("sms_katisim");
		final String sms_sonsayfa = recievedIntent.getStringExtra("sms_sonsayfa");
		final String sms_sayfano = recievedIntent.getStringExtra("sms_sayfano");
		// Parsed category id used by both page queries below.
		final int SelectedCategory = Integer.parseInt(sms_katid);
		final int page = Integer.parseInt(sms_sayfano);
		int lastpage = Integer.parseInt(sms_sonsayfa);
		// Converts the 1-based page to a row offset, for example page 1 gives 0 and page 3 gives
		// 3*20-20 = 40.
		final int offset = page * pageSize - pageSize;
		Button NextButt = (Button)findViewById(R.id.butonc);
		Button PreviousButt = (Button)findViewById(R.id.butond);
		// INVISIBLE keeps the button's layout space, so the other buttons do not shift; on a
		// one-page category both checks hide both buttons.
		if (page == 1) { PreviousButt.setVisibility(View.INVISIBLE); }
		if (page == lastpage) { NextButt.setVisibility(View.INVISIBLE); }
		TextView theHeader = (TextView)findViewById(R.id.header_text);
		theHeader.setText(sms_katisim);
		//Setup the buttons for the screen...
		Button GoToButtonsA = (Button)findViewById(R.id.butona);
		// The home button leaves for the category list the same way as back.
		GoToButtonsA.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
        		goToCategories(AdimSMS_Liste.this);
    		}
		});
		// Next restarts this activity at page+1 with the same category and last page; it is hidden
		// on the last page, so pp never passes lastpage through this button.
		NextButt.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
				int pp = page + 1;
				String so_pagin = String.valueOf(pp);
        		openSmsListPage(AdimSMS_Liste.this, sms_katid, sms_katisim, so_pagin, sms_sonsayfa);
    		}
		});
		// Previous restarts at page-1; it is hidden on page 1, so pp stays at or above 1.
		PreviousButt.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
				int pp = page - 1;
				String eo_pagin = String.valueOf(pp);
        		openSmsListPage(AdimSMS_Liste.this, sms_katid, sms_katisim, eo_pagin, sms_sonsayfa);
    		}
		});
		//Using the Database...
		database = new DatabaseHelper(this);
		// An IOException from the update is turned into an unchecked Error, so onCreate stops and
		// the activity does not open.
		try {
			database.updateDatabase();
		} catch (IOException e) {
			throw new Error("UnableToUpdateDatabase");
		}
		// Opens the database for writing; the catch rethrows the same SQLException, so a failure
		// to open still ends onCreate.
		try	{
			database.getWritableDatabase();
		} catch(SQLException e)	{
			throw e;
		}
		Cursor adscursor = database.getAds();
		// The string read from the first row of the ads cursor becomes the banner's ad unit id
		// below.
		String theID = AppUtils.readFirstRowColumns(adscursor, 1, 2, 3);
		//Using the AdmobSDK...
        final AdView adView = new AdView(this); adView.setAdSize(AdSize.SMART_BANNER);
        // The ad unit id must be set before loadAd is called on the view.
        adView.setAdUnitId(theID);
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.banner);
        // The banner container's height is set to the smart banner height in pixels for this
        // device before the view is added, so the layout reserves the space before the ad arrives.
        final int adSize = AdSize.SMART_BANNER.getHeightInPixels(this); layout.getLayoutParams().height = adSize; layout.addView(adView);
        // Starts the banner request; the list is filled below without waiting for it.
        adView.loadAd(new AdRequest.Builder().build());
		//Using the Composites...
		String[] columns = new String[] { "kisalt" };
		int[] fields = new int[] { R.id.degera };
		// Cursor for the rows of this category starting at the computed offset; the adapter owns
		// it while the list shows it.
		Cursor cursor = database.getSmsMessagesPage(SelectedCategory, offset);
		// CursorAdapter requires the cursor to have an "_id" column.
		SimpleCursorAdapter cursorAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.sms_mesajlar_ic, cursor, columns, fields, CursorAdapter.FLAG_AUTO_REQUERY);
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(cursorAdapter);
		// A tapped row opens that message through an ad screen, picked by network state and
		// message id.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()	{
			@Override
			public void onItemClick(AdapterView adapterView, View theViewss, int position, long id) {
				// Runs the same page query again with the same offset and moves to the tapped
				// position; this only finds the right row if the query returns the same rows in
				// the same order as the adapter's cursor.
				Cursor itemCursor = database.getSmsMessagesPage(SelectedCategory, offset);
				itemCursor.moveToPosition(position);
				// Column 0 of the row is taken as the message id and passed on as a string; the
				// cursor is closed at once since only this value is needed.
				String theID = itemCursor.getString(0);
				itemCursor.close();
				selectedText = (TextView) theViewss.findViewById(R.id.degera);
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
				// Online with an id whose last digit is 5 goes to openSmsAdPRE, for example id 25
				// gives 25 % 10 = 5; online with id 12, or offline with any id, goes to openSmsAd.
				// Both end in Ads_SMS with the same extras. The id is parsed only when online.
				if(cond == true)
					if(Integer.parseInt(theID) % 10 == 5) {
						openSmsAdPRE(sms_katid, sms_katisim, theID, sms_sonsayfa, sms_sayfano);
					} else {
						openSmsAd(AdimSMS_Liste.this, sms_katid, sms_katisim, theID, sms_sonsayfa, sms_sayfano);
					}
				else
					openSmsAd(AdimSMS_Liste.this, sms_katid, sms_katisim, theID, sms_sonsayfa, sms_sayfano);
			}
		});
	}
	
	/**
	 * Starts the category list with the thirteen shared extras and finishes this screen. An extra
	 * missing from the incoming intent is read as null and passed on as null.
	 */
	public final void openCategories() {
		Intent currentIntent = getIntent();				
		String kaynak = currentIntent.getStringExtra("kaynak");
		String gorev = currentIntent.getStringExtra("gorev");
		String itemid = currentIntent.getStringExtra("itemid");
		String itemisim = currentIntent.getStringExtra("itemisim");
		String itemsehirid = currentIntent.getStringExtra("itemsehirid");
		String ilcesayisi = currentIntent.getStringExtra("ilcesayisi");
		String kibleyonu = currentIntent.getStringExtra("kibleyonu");
		String vakitsaat0 = currentIntent.getStringExtra("vakitsaat0");
		String vakitsaat1 = currentIntent.getStringExtra("vakitsaat1");
		String vakitsaat2 = currentIntent.getStringExtra("vakitsaat2");
		String vakitsaat3 = currentIntent.getStringExtra("vakitsaat3");
		String vakitsaat4 = currentIntent.getStringExtra("vakitsaat4");
		String vakitsaat5 = currentIntent.getStringExtra("vakitsaat5");
		Intent openCategs = new Intent(getApplicationContext(), AdimSMS_Kat.class);
		openCategs.putExtra("kaynak", kaynak);
		openCategs.putExtra("gorev", gorev);
		openCategs.putExtra("itemid", itemid);
		openCategs.putExtra("itemisim", itemisim);
		openCategs.putExtra("itemsehirid", itemsehirid);
		openCategs.putExtra("ilcesayisi", ilcesayisi);
		openCategs.putExtra("kibleyonu", kibleyonu);
		openCategs.putExtra("vakitsaat0", vakitsaat0);
		openCategs.putExtra("vakitsaat1", vakitsaat1);
		openCategs.putExtra("vakitsaat2", vakitsaat2);
		openCategs.putExtra("vakitsaat3", vakitsaat3);
		openCategs.putExtra("vakitsaat4", vakitsaat4);
		openCategs.putExtra("vakitsaat5", vakitsaat5);
		// finish runs after startActivity, so this page is removed and does not come back on back.
		startActivity(openCategs);
		finish();
	}
	
	/**
	 * Same copy-and-finish pattern as openCategories, but aimed at AdimNMZ. It takes the activity
	 * as a parameter and reads that activity's intent.
	 */
	public static void openNmzScreen(AdimSMS_Liste liste) {
		Intent thisAdsintent = liste.getIntent();
		String kaynak = thisAdsintent.getStringExtra("kaynak");
		String gorev = thisAdsintent.getStringExtra("gorev");
		String itemid = thisAdsintent.getStringExtra("itemid");
		String itemisim = thisAdsintent.getStringExtra("itemisim");
		String itemsehirid = thisAdsintent.getStringExtra("itemsehirid");
		String ilcesayisi = thisAdsintent.getStringExtra("ilcesayisi");
		String kibleyonu = thisAdsintent.getStringExtra("kibleyonu");
		String vakitsaat0 = thisAdsintent.getStringExtra("vakitsaat0");
		String vakitsaat1 = thisAdsintent.getStringExtra("vakitsaat1");
		String vakitsaat2 = thisAdsintent.getStringExtra("vakitsaat2");
		String vakitsaat3 = thisAdsintent.getStringExtra("vakitsaat3");
		String vakitsaat4 = thisAdsintent.getStringExtra("vakitsaat4");
		String vakitsaat5 = thisAdsintent.getStringExtra("vakitsaat5");
		Intent switchActivity = new Intent(liste.getApplicationContext(),
		AdimNMZ.class);
		switchActivity.putExtra("kaynak", kaynak);
		switchActivity.putExtra("gorev", gorev);
		switchActivity.putExtra("itemid", itemid);
		switchActivity.putExtra("itemisim",itemisim);
		switchActivity.putExtra("itemsehirid",itemsehirid);
		switchActivity.putExtra("ilcesayisi",ilcesayisi);
		switchActivity.putExtra("kibleyonu",kibleyonu);
		switchActivity.putExtra("vakitsaat0", vakitsaat0);
		switchActivity.putExtra("vakitsaat1", vakitsaat1);
		switchActivity.putExtra("vakitsaat2", vakitsaat2);
		switchActivity.putExtra("vakitsaat3", vakitsaat3);
		switchActivity.putExtra("vakitsaat4", vakitsaat4);
		switchActivity.putExtra("vakitsaat5", vakitsaat5);
		liste.startActivity(switchActivity);
		liste.finish();
	}
	
	/**
	 * Restarts this activity class for another page. It carries the thirteen shared extras plus
	 * category id, name, target page and last page. Because the old instance finishes, only one
	 * list page is kept at a time.
	 */
	public static void openSmsListPage(AdimSMS_Liste liste, String sms_katid, String sms_katisim, String sms_sayfano, String sms_sonsayfa) {
		Intent thisAdsintent = liste.getIntent();
		String kaynak = thisAdsintent.getStringExtra("kaynak");
		String gorev = thisAdsintent.getStringExtra("gorev");
		String itemid = thisAdsintent.getStringExtra("itemid");
		String itemisim = thisAdsintent.getStringExtra("itemisim");
		String itemsehirid = thisAdsintent.getStringExtra("itemsehirid");
		String ilcesayisi = thisAdsintent.getStringExtra("ilcesayisi");
		String kibleyonu = thisAdsintent.getStringExtra("kibleyonu");
		String vakitsaat0 = thisAdsintent.getStringExtra("vakitsaat0");
		String vakitsaat1 = thisAdsintent.getStringExtra("vakitsaat1");
		String vakitsaat2 = thisAdsintent.getStringExtra("vakitsaat2");
		String vakitsaat3 = thisAdsintent.getStringExtra("vakitsaat3");
		String vakitsaat4 = thisAdsintent.getStringExtra("vakitsaat4");
		String vakitsaat5 = thisAdsintent.getStringExtra("vakitsaat5");
		Intent openSmsList = new Intent(liste.getApplicationContext(), AdimSMS_Liste.class);
		openSmsList.putExtra("kaynak", kaynak);
		openSmsList.putExtra("gorev", gorev);
		openSmsList.putExtra("itemid", itemid);
		openSmsList.putExtra("itemisim", itemisim);
		openSmsList.putExtra("itemsehirid", itemsehirid);
		openSmsList.putExtra("ilcesayisi", ilcesayisi);
		openSmsList.putExtra("kibleyonu", kibleyonu);
		openSmsList.putExtra("vakitsaat0", vakitsaat0);
		openSmsList.putExtra("vakitsaat1", vakitsaat1);
		openSmsList.putExtra("vakitsaat2", vakitsaat2);
		openSmsList.putExtra("vakitsaat3", vakitsaat3);
		openSmsList.putExtra("vakitsaat4", vakitsaat4);
		openSmsList.putExtra("vakitsaat5", vakitsaat5);
		// These four keys are exactly the ones onCreate parses, so all four must be set for the
		// new page to open.
		openSmsList.putExtra("sms_katid", sms_katid);
		openSmsList.putExtra("sms_katisim", sms_katisim);
		openSmsList.putExtra("sms_sayfano", sms_sayfano);
		openSmsList.putExtra("sms_sonsayfa", sms_sonsayfa);
		liste.startActivity(openSmsList);
		liste.finish();
	}

	/**
	 * Instance twin of openSmsAd used for the online case when the id ends in 5. It reads this
	 * activity's own intent and sends the same extras to the same Ads_SMS target.
	 */
	private void openSmsAdPRE(String sms_katid, String sms_katisim, String sms_mesajid, String sms_sonsayfa, String sms_sayfano) {
		Intent thisAdsintent = getIntent();
		String kaynak = thisAdsintent.getStringExtra("kaynak");
		String gorev = thisAdsintent.getStringExtra("gorev");
		String itemid = thisAdsintent.getStringExtra("itemid");
		String itemisim = thisAdsintent.getStringExtra("itemisim");
		String itemsehirid = thisAdsintent.getStringExtra("itemsehirid");
		String ilcesayisi = thisAdsintent.getStringExtra("ilcesayisi");
		String kibleyonu = thisAdsintent.getStringExtra("kibleyonu");
		String vakitsaat0 = thisAdsintent.getStringExtra("vakitsaat0");
		String vakitsaat1 = thisAdsintent.getStringExtra("vakitsaat1");
		String vakitsaat2 = thisAdsintent.getStringExtra("vakitsaat2");
		String vakitsaat3 = thisAdsintent.getStringExtra("vakitsaat3");
		String vakitsaat4 = thisAdsintent.getStringExtra("vakitsaat4");
		String vakitsaat5 = thisAdsintent.getStringExtra("vakitsaat5");
		Intent switchActivity = new Intent(this.getApplicationContext(), Ads_SMS.class);
		switchActivity.putExtra("kaynak", kaynak);
		switchActivity.putExtra("gorev", gorev);
		switchActivity.putExtra("itemid", itemid);
		switchActivity.putExtra("itemisim",itemisim);
		switchActivity.putExtra("itemsehirid",itemsehirid);
		switchActivity.putExtra("ilcesayisi",ilcesayisi);
		switchActivity.putExtra("kibleyonu",kibleyonu);
		switchActivity.putExtra("vakitsaat0", vakitsaat0);
		switchActivity.putExtra("vakitsaat1", vakitsaat1);
		switchActivity.putExtra("vakitsaat2", vakitsaat2);
		switchActivity.putExtra("vakitsaat3", vakitsaat3);
		switchActivity.putExtra("vakitsaat4", vakitsaat4);
		switchActivity.putExtra("vakitsaat5", vakitsaat5);
		switchActivity.putExtra("sms_katid", sms_katid);
		switchActivity.putExtra("sms_katisim", sms_katisim);
		// The tapped message's id goes under sms_mesajid; the current page number and last page go
		// along with it.
		switchActivity.putExtra("sms_mesajid", sms_mesajid);
		switchActivity.putExtra("sms_sonsayfa", sms_sonsayfa);
		switchActivity.putExtra("sms_sayfano", sms_sayfano);
		startActivity(switchActivity);
		finish();
	}
	
	/**
	 * Sends the thirteen shared extras and the five SMS extras to Ads_SMS. Note the parameter
	 * order: last page comes before page number, the reverse of openSmsListPage, and callers pass
	 * them in that order.
	 */
	public static void openSmsAd(AdimSMS_Liste liste, String sms_katid, String sms_katisim, String sms_mesajid, String sms_sonsayfa, String sms_sayfano) {
		Intent thisAdsintent = liste.getIntent();
		String kaynak = thisAdsintent.getStringExtra("kaynak");
		String gorev = thisAdsintent.getStringExtra("gorev");
		String itemid = thisAdsintent.getStringExtra("itemid");
		String itemisim = thisAdsintent.getStringExtra("itemisim");
		String itemsehirid = thisAdsintent.getStringExtra("itemsehirid");
		String ilcesayisi = thisAdsintent.getStringExtra("ilcesayisi");
		String kibleyonu = thisAdsintent.getStringExtra("kibleyonu");
		String vakitsaat0 = thisAdsintent.getStringExtra("vakitsaat0");
		String vakitsaat1 = thisAdsintent.getStringExtra("vakitsaat1");
		String vakitsaat2 = thisAdsintent.getStringExtra("vakitsaat2");
		String vakitsaat3 = thisAdsintent.getStringExtra("vakitsaat3");
		String vakitsaat4 = thisAdsintent.getStringExtra("vakitsaat4");
		String vakitsaat5 = thisAdsintent.getStringExtra("vakitsaat5");
		Intent thePreClass = new Intent(liste.getApplicationContext(), Ads_SMS.class);
		thePreClass.putExtra("kaynak", kaynak);
		thePreClass.putExtra("gorev", gorev);
		thePreClass.putExtra("itemid", itemid);
		thePreClass.putExtra("itemisim",itemisim);
		thePreClass.putExtra("itemsehirid",itemsehirid);
		thePreClass.putExtra("ilcesayisi",ilcesayisi);
		thePreClass.putExtra("kibleyonu",kibleyonu);
		thePreClass.putExtra("vakitsaat0", vakitsaat0);
		thePreClass.putExtra("vakitsaat1", vakitsaat1);
		thePreClass.putExtra("vakitsaat2", vakitsaat2);
		thePreClass.putExtra("vakitsaat3", vakitsaat3);
		thePreClass.putExtra("vakitsaat4", vakitsaat4);
		thePreClass.putExtra("vakitsaat5", vakitsaat5);
		thePreClass.putExtra("sms_katid", sms_katid);
		thePreClass.putExtra("sms_katisim", sms_katisim);
		thePreClass.putExtra("sms_mesajid", sms_mesajid);
		thePreClass.putExtra("sms_sonsayfa", sms_sonsayfa);
		thePreClass.putExtra("sms_sayfano", sms_sayfano);
		liste.startActivity(thePreClass);
		liste.finish();
	}
	
	/**
	 * Starts Ads_Navi with the thirteen shared extras plus the hanginavi value. No SMS category or
	 * page extras are passed, so the list position is not carried forward.
	 */
	public static void openNaviAd(AdimSMS_Liste liste, String hanginavi) {
		Intent thisAdsintent = liste.getIntent();
		String kaynak = thisAdsintent.getStringExtra("kaynak");
		String gorev = thisAdsintent.getStringExtra("gorev");
		String itemid = thisAdsintent.getStringExtra("itemid");
		String itemisim = thisAdsintent.getStringExtra("itemisim");
		String itemsehirid = thisAdsintent.getStringExtra("itemsehirid");
		String ilcesayisi = thisAdsintent.getStringExtra("ilcesayisi");
		String kibleyonu = thisAdsintent.getStringExtra("kibleyonu");
		String vakitsaat0 = thisAdsintent.getStringExtra("vakitsaat0");
		String vakitsaat1 = thisAdsintent.getStringExtra("vakitsaat1");
		String vakitsaat2 = thisAdsintent.getStringExtra("vakitsaat2");
		String vakitsaat3 = thisAdsintent.getStringExtra("vakitsaat3");
		String vakitsaat4 = thisAdsintent.getStringExtra("vakitsaat4");
		String vakitsaat5 = thisAdsintent.getStringExtra("vakitsaat5"); 
		Intent switchActivity = new Intent(liste.getApplicationContext(), Ads_Navi.class);
		switchActivity.putExtra("kaynak", kaynak);
		switchActivity.putExtra("gorev", gorev);
		switchActivity.putExtra("itemid", itemid);
		switchActivity.putExtra("itemisim",itemisim);
		switchActivity.putExtra("itemsehirid",itemsehirid);
		switchActivity.putExtra("ilcesayisi",ilcesayisi);
		switchActivity.putExtra("kibleyonu",kibleyonu);
		switchActivity.putExtra("vakitsaat0", vakitsaat0);
		switchActivity.putExtra("vakitsaat1", vakitsaat1);
		switchActivity.putExtra("vakitsaat2", vakitsaat2);
		switchActivity.putExtra("vakitsaat3", vakitsaat3);
		switchActivity.putExtra("vakitsaat4", vakitsaat4);
		switchActivity.putExtra("vakitsaat5", vakitsaat5);	
		switchActivity.putExtra("hanginavi", hanginavi);
		liste.startActivity(switchActivity);
		liste.finish();
	}
	
}
