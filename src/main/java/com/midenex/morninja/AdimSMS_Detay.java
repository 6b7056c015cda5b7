/*
 * Shows one stored message in full, with a banner ad, a share action and a bottom navigation bar.
 * onCreate reads the message id from the launching Intent, prepares the database through
 * DatabaseHelper, loads the message text and binds it to the screen. Each of openList, openNmz,
 * openKategori and openAdsNavi copies a shared set of string extras (kaynak, gorev, the item
 * fields and vakitsaat0 to vakitsaat5) from this activity's Intent into a new Intent, starts
 * another screen and finishes this one. The static variants take the activity as a parameter, so
 * they can be called from outside it.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.core.DetayNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.Random;

public class AdimSMS_Detay extends AppCompatActivity {

	/**
	 * Created in onCreate and used there for the ad unit lookup and the message query.
	 */
	public DatabaseHelper dbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_detay);
		
		// bottom navigation
		BottomNavigationView nav = (BottomNavigationView) findViewById(R.id.navigation);
		AppUtils.disableShiftMode(nav);
		nav.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		// nextInt(5) yields a value from 0 to 4, which is handed to DetayNavListener together with
		// this activity.
		Random rnd = new Random(); int lcv = rnd.nextInt(5);
		nav.setOnNavigationItemSelectedListener(new DetayNavListener(this, lcv));
		
		final Intent myIntent = this.getIntent(); 
		final String smskategoriid = myIntent.getStringExtra("sms_katid");
		final String smskategoriisim = myIntent.getStringExtra("sms_katisim");
		final String smssonsayfa = myIntent.getStringExtra("sms_sonsayfa");
		final String smsmesajidsi = myIntent.getStringExtra("sms_mesajid");
		
		// Integer.parseInt throws NumberFormatException when an extra is absent (null) or not a
		// decimal string. The launching Intent must therefore carry sms_katid, sms_sonsayfa and
		// sms_mesajid as numbers, or the screen fails during onCreate.
		int smskatini = Integer.parseInt(smskategoriid);
		int smssonsyf = Integer.parseInt(smssonsayfa);
		int smsmdsidsi = Integer.parseInt(smsmesajidsi);
		
		dbHelper = new DatabaseHelper(this);
		// The database update must run before any query below. An IOException is rethrown as an
		// unchecked Error, so onCreate stops there.
		try {
			dbHelper.updateDatabase();
		} catch (IOException mIOException) {
			throw new Error("UnableToUpdateDatabase");
		}
 
		try {
			// Opens the database, creating it if needed; any SQLException is rethrown unchanged.
			dbHelper.getWritableDatabase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}
		
		
		
		// banner ad
		Cursor adsc = dbHelper.getAds();
		// The ad unit id comes from AppUtils.readFirstRowColumns over columns 1, 2 and 3 of the
		// ads cursor's first row.
		String adunito = AppUtils.readFirstRowColumns(adsc, 1, 2, 3);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adunito);
		RelativeLayout rlayout = (RelativeLayout) findViewById(R.id.banner);
		// The banner container's height is set to the smart banner's pixel height for this screen,
		// so the layout reserves that space even before the ad has loaded.
		int adheight = AdSize.SMART_BANNER.getHeightInPixels(this);
		ViewGroup.LayoutParams paramsi = rlayout.getLayoutParams();
		paramsi.height=adheight;
		rlayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// The message text is column 2 of the first row. If the id matches no row, moveToFirst
		// returns false and getString throws, so sms_mesajid must name a stored message. The
		// cursor is closed as soon as the single value is read.
		Cursor smsc = dbHelper.getSmsMessage(smsmdsidsi);
		smsc.moveToFirst();
		final String detaydegeri = smsc.getString(2);
		smsc.close();
		
		((TextView)findViewById(R.id.header_text)).setText(smskategoriisim);
		((TextView)findViewById(R.id.detay)).setText(detaydegeri);
		
		((TextView) findViewById(R.id.txt_geri)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back link follows the same path as the device back key.
				openList();
			}
		});
		
		((TextView) findViewById(R.id.txt_paylas)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Shares the message as plain text through the system chooser: the category name
				// goes in as the subject and the message body as the text.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, smskategoriisim);
				sendIntent.putExtra(Intent.EXTRA_TEXT, detaydegeri);
				startActivity(Intent.createChooser(sendIntent, "Mesaj\u0131 Payla\u015f"));
				
			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		// Instead of the default back behaviour, a fresh list screen is started for the same
		// category and page.
		openList();
	}
	
	public static void backToList(AdimSMS_Detay detay) {
		detay.openList();
	}
	
	/**
	 * Rebuilds the list screen's Intent from this screen's extras. It adds sms_katid, sms_katisim,
	 * sms_sayfano and sms_sonsayfa, so the list reopens on the same category and page. sms_mesajid
	 * is not passed on.
	 */
	public final void openList() {
		Intent myIntent=AdimSMS_Detay.this.getIntent(); 
		String kaynak = myIntent.getStringExtra("kaynak");
		String gorev = myIntent.getStringExtra("gorev");
		String itemid = myIntent.getStringExtra("itemid");
		String itemisim = myIntent.getStringExtra("itemisim");
		String itemsehirid = myIntent.getStringExtra("itemsehirid");
		String ilcesayisi = myIntent.getStringExtra("ilcesayisi");
		String kibleyonu = myIntent.getStringExtra("kibleyonu");
		String vakitsaat0 = myIntent.getStringExtra("vakitsaat0");
		String vakitsaat1 = myIntent.getStringExtra("vakitsaat1");
		String vakitsaat2 = myIntent.getStringExtra("vakitsaat2");
		String vakitsaat3 = myIntent.getStringExtra("vakitsaat3");
		String vakitsaat4 = myIntent.getStringExtra("vakitsaat4");
		String vakitsaat5 = myIntent.getStringExtra("vakitsaat5");
		final String smskategoriid = myIntent.getStringExtra("sms_katid");
		final String smskategoriisim = myIntent.getStringExtra("sms_katisim");
		final String smssonsayfa = myIntent.getStringExtra("sms_sonsayfa");
		// sms_sayfano is read only here. onCreate does not use it, so it simply travels through
		// this screen back to the list.
		final String smsolunansayfa = myIntent.getStringExtra("sms_sayfano");
		
		Intent nmzIntent = new Intent(getApplicationContext(), AdimSMS_Liste.class);
		nmzIntent.putExtra("kaynak", kaynak);
		nmzIntent.putExtra("gorev", gorev);
		nmzIntent.putExtra("itemid", itemid);
		nmzIntent.putExtra("itemisim", itemisim);
		nmzIntent.putExtra("itemsehirid", itemsehirid);
		nmzIntent.putExtra("ilcesayisi", ilcesayisi);
		nmzIntent.putExtra("kibleyonu", kibleyonu);
		nmzIntent.putExtra("vakitsaat0", vakitsaat0);
		nmzIntent.putExtra("vakitsaat1", vakitsaat1);
		nmzIntent.putExtra("vakitsaat2", vakitsaat2);
		nmzIntent.putExtra("vakitsaat3", vakitsaat3);
		nmzIntent.putExtra("vakitsaat4", vakitsaat4);
		nmzIntent.putExtra("vakitsaat5", vakitsaat5);
		nmzIntent.putExtra("sms_katid", smskategoriid);
		nmzIntent.putExtra("sms_katisim", smskategoriisim);
		nmzIntent.putExtra("sms_sayfano", smsolunansayfa);
		nmzIntent.putExtra("sms_sonsayfa", smssonsayfa);
		startActivity(nmzIntent);
		
		// Finishing means this detail screen is not left under the list, so back from the list
		// does not return here.
		finish();
	}
	
	
	/**
	 * Opens AdimNMZ with only the thirteen context extras. All sms_* extras are dropped, so the
	 * SMS category and page are not carried along.
	 */
	public static void openNmz(AdimSMS_Detay detay){
	    Intent myIntent = detay.getIntent();
	    String kaynak = myIntent.getStringExtra("kaynak");
	    String gorev = myIntent.getStringExtra("gorev");
	    String itemid = myIntent.getStringExtra("itemid");
	    String itemisim = myIntent.getStringExtra("itemisim");
	    String itemsehirid = myIntent.getStringExtra("itemsehirid");
	    String ilcesayisi = myIntent.getStringExtra("ilcesayisi");
	    String kibleyonu = myIntent.getStringExtra("kibleyonu");
	    String vakitsaat0 = myIntent.getStringExtra("vakitsaat0");
	    String vakitsaat1 = myIntent.getStringExtra("vakitsaat1");
	    String vakitsaat2 = myIntent.getStringExtra("vakitsaat2");
	    String vakitsaat3 = myIntent.getStringExtra("vakitsaat3");
	    String vakitsaat4 = myIntent.getStringExtra("vakitsaat4");
	    String vakitsaat5 = myIntent.getStringExtra("vakitsaat5");
			
		Intent nmzIntent = new Intent(detay.getApplicationContext(), AdimNMZ.class); 
		nmzIntent.putExtra("kaynak", kaynak);
		nmzIntent.putExtra("gorev", gorev);
		nmzIntent.putExtra("itemid", itemid);
		nmzIntent.putExtra("itemisim", itemisim);
		nmzIntent.putExtra("itemsehirid", itemsehirid);
		nmzIntent.putExtra("ilcesayisi", ilcesayisi);
		nmzIntent.putExtra("kibleyonu", kibleyonu);
		nmzIntent.putExtra("vakitsaat0", vakitsaat0);
		nmzIntent.putExtra("vakitsaat1", vakitsaat1);
		nmzIntent.putExtra("vakitsaat2", vakitsaat2);
		nmzIntent.putExtra("vakitsaat3", vakitsaat3);
		nmzIntent.putExtra("vakitsaat4", vakitsaat4);
		nmzIntent.putExtra("vakitsaat5", vakitsaat5);
		detay.startActivity(nmzIntent);
		
		detay.finish();
	}
	
	/**
	 * Opens the category screen AdimSMS_Kat with the thirteen context extras and no sms_* extras,
	 * then finishes this screen.
	 */
	public static void openKategori(AdimSMS_Detay detay){
	    Intent myIntent = detay.getIntent();
	    String kaynak = myIntent.getStringExtra("kaynak");
	    String gorev = myIntent.getStringExtra("gorev");
	    String itemid = myIntent.getStringExtra("itemid");
	    String itemisim = myIntent.getStringExtra("itemisim");
	    String itemsehirid = myIntent.getStringExtra("itemsehirid");
	    String ilcesayisi = myIntent.getStringExtra("ilcesayisi");
	    String kibleyonu = myIntent.getStringExtra("kibleyonu");
	    String vakitsaat0 = myIntent.getStringExtra("vakitsaat0");
	    String vakitsaat1 = myIntent.getStringExtra("vakitsaat1");
	    String vakitsaat2 = myIntent.getStringExtra("vakitsaat2");
	    String vakitsaat3 = myIntent.getStringExtra("vakitsaat3");
	    String vakitsaat4 = myIntent.getStringExtra("vakitsaat4");
	    String vakitsaat5 = myIntent.getStringExtra("vakitsaat5");
			
		Intent katIntent = new Intent(detay.getApplicationContext(), AdimSMS_Kat.class); 
		katIntent.putExtra("kaynak", kaynak);
		katIntent.putExtra("gorev", gorev);
		katIntent.putExtra("itemid", itemid);
		katIntent.putExtra("itemisim", itemisim);
		katIntent.putExtra("itemsehirid", itemsehirid);
		katIntent.putExtra("ilcesayisi", ilcesayisi);
		katIntent.putExtra("kibleyonu", kibleyonu);
		katIntent.putExtra("vakitsaat0", vakitsaat0);
		katIntent.putExtra("vakitsaat1", vakitsaat1);
		katIntent.putExtra("vakitsaat2", vakitsaat2);
		katIntent.putExtra("vakitsaat3", vakitsaat3);
		katIntent.putExtra("vakitsaat4", vakitsaat4);
		katIntent.putExtra("vakitsaat5", vakitsaat5);
		detay.startActivity(katIntent);
		
		detay.finish();
	}
	
	/**
	 * Same forwarding as openNmz, with one addition: navidegeri is passed to Ads_Navi under the
	 * key hanginavi.
	 */
	public static void openAdsNavi(AdimSMS_Detay amc, String navidegeri){
	    Intent myIntent=amc.getIntent(); 
	    String kaynak = myIntent.getStringExtra("kaynak");
	    String gorev = myIntent.getStringExtra("gorev");
	    String itemid = myIntent.getStringExtra("itemid");
	    String itemisim = myIntent.getStringExtra("itemisim");
	    String itemsehirid = myIntent.getStringExtra("itemsehirid");
	    String ilcesayisi = myIntent.getStringExtra("ilcesayisi");
	    String kibleyonu = myIntent.getStringExtra("kibleyonu");
	    String vakitsaat0 = myIntent.getStringExtra("vakitsaat0");
	    String vakitsaat1 = myIntent.getStringExtra("vakitsaat1");
	    String vakitsaat2 = myIntent.getStringExtra("vakitsaat2");
	    String vakitsaat3 = myIntent.getStringExtra("vakitsaat3");
	    String vakitsaat4 = myIntent.getStringExtra("vakitsaat4");
	    String vakitsaat5 = myIntent.getStringExtra("vakitsaat5");
			
		Intent nmzIntent = new Intent(amc.getApplicationContext(), Ads_Navi.class); 
		nmzIntent.putExtra("kaynak", kaynak);
		nmzIntent.putExtra("gorev", gorev);
		nmzIntent.putExtra("itemid", itemid);
		nmzIntent.putExtra("itemisim", itemisim);
		nmzIntent.putExtra("itemsehirid", itemsehirid);
		nmzIntent.putExtra("ilcesayisi", ilcesayisi);
		nmzIntent.putExtra("kibleyonu", kibleyonu);
		nmzIntent.putExtra("vakitsaat0", vakitsaat0);
		nmzIntent.putExtra("vakitsaat1", vakitsaat1);
		nmzIntent.putExtra("vakitsaat2", vakitsaat2);
		nmzIntent.putExtra("vakitsaat3", vakitsaat3);
		nmzIntent.putExtra("vakitsaat4", vakitsaat4);
		nmzIntent.putExtra("vakitsaat5", vakitsaat5);
		nmzIntent.putExtra("hanginavi", navidegeri);
		amc.startActivity(nmzIntent);
		
		amc.finish();
	}
}
