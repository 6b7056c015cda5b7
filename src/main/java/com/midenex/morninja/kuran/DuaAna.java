/*
 * Lists the prayers from the audio database and opens the chosen one in DuaDetay, while the other
 * exits copy the first favourites row into intent extras. onCreate sets a custom-font title, hands
 * a random header number to the bottom navigation listener, opens both local databases, shows a
 * banner ad and binds the prayer cursor to the list. onBackPressed, openAdimNmz and launchAdsNavi
 * each read the same favourites columns into the same extras, start AdimNMZ or Ads_Navi, and
 * finish this screen. The pendulum swing restarts on every resume.
 */
package com.midenex.morninja.kuran;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.util.AppUtils;
import app.core.DatabaseHelper;
import app.menu.KuranAudioDatabase;
import app.menu.DuaAnaNavigation;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.Ads_Navi;
import com.midenex.morninja.R;

import java.io.IOException;
import java.util.Random;

public class DuaAna extends Activity{
	
	/**
	 * Source of the prayer list; its getDualar cursor backs the ListView and is read again on each
	 * tap.
	 */
	public KuranAudioDatabase favoritesDb;
	public TextView selectedTextView;
	/**
	 * Needed after onCreate too: the back, AdimNMZ and Ads_Navi exits all call getFavorites on it,
	 * so onCreate must have opened it before any of them run.
	 */
	public DatabaseHelper quranDb;
	public View pendulumView; // Design element to implement pendulum animation
    public Animation swingAnimation;
	
	@Override
	public void onBackPressed() 
	{	    
	        // Only the first favourites row is used: columns 2 to 11 fill the extras one to one
	        // and readFirstRowColumns builds vakitsaat5 from columns 12 to 14. An empty table
	        // makes getString throw.
	        final Cursor favoritesQuran = quranDb.getFavorites();
	        favoritesQuran.moveToFirst();
	        String yazi1 = getString(R.string.gorev);
	        String yazi4 = favoritesQuran.getString(2);
	        String yazi5 = favoritesQuran.getString(3);
	        String yazi6 = favoritesQuran.getString(4);
	        String yazi7 = favoritesQuran.getString(5);
	        String yazi8 = favoritesQuran.getString(6);
	        String yazi9 = favoritesQuran.getString(7);
	        String yazi10 = favoritesQuran.getString(8);
	        String yazi11 = favoritesQuran.getString(9);
	        String yazi12 = favoritesQuran.getString(10);
	        String yazi13 = favoritesQuran.getString(11);
	        String yazi14 = AppUtils.readFirstRowColumns(favoritesQuran, 12, 13, 14);
	        Intent i = new Intent(getApplicationContext(), AdimNMZ.class);
	        i.putExtra("kaynak", yazi8);
	        i.putExtra("gorev", yazi1);
	        i.putExtra("itemid", yazi5);
	        i.putExtra("itemisim", yazi6);
	        i.putExtra("itemsehirid", yazi4);
	        i.putExtra("ilcesayisi", yazi7);
	        i.putExtra("vakitsaat0", yazi9);
	        i.putExtra("vakitsaat1", yazi10);
	        i.putExtra("vakitsaat2", yazi11);
	        i.putExtra("vakitsaat3", yazi12);
	        i.putExtra("vakitsaat4", yazi13);
	        i.putExtra("vakitsaat5", yazi14);
	        startActivity(i);
			// finish removes the list so going back from AdimNMZ doesn't return here.
			finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuran_ana);
		
		// createFromAsset throws if the font file is not among the assets.
		Typeface myCustomisedFont = Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf");
		//set text and typeface of the TextView
		
		final TextView view = (TextView)findViewById(R.id.sehir); 
		view.setText(getString(R.string.icerik2));		
		view.setTypeface(myCustomisedFont);
		
		// setup bottom navigation menu
		BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		// random header number, handed to the navigation listener
		int baslik_no = new Random().nextInt(5);
		// set listener for navigation menu
		BottomNavigationView.OnNavigationItemSelectedListener navListener = new DuaAnaNavigation(this, baslik_no);
		bottomNavigationView.setOnNavigationItemSelectedListener(navListener);
		
        // Banner Ads-->        		
        //DatabaseHelper
        
        quranDb = new DatabaseHelper(this);
    
         // Try catch for database init and operations
        try 
        {
        	// The bundled database must be copied or updated before the ads and favourites
        	// queries; failure stops the app with an Error.
        	quranDb.updateDatabase();
        } 
        catch (IOException ioe) 
        {
        	throw new Error("UnableToUpdateDatabase");
        } 
        
        try 
        {
        	quranDb.getWritableDatabase();
        } 
        catch (SQLException sqle) 
        {
        	throw sqle;
        }

        // the banner ad unit id is column 1 of the ads row
        String yazi1 = AppUtils.readFirstRowColumns(quranDb.getAds(), 1, 2, 3);

	    final AdView mAdView = new AdView(this);
	    mAdView.setAdSize(AdSize.SMART_BANNER);
	    mAdView.setAdUnitId(yazi1);
	    final RelativeLayout layoutAdView = (RelativeLayout)findViewById(R.id.banner);	        	       
	      
        // The container height is set to the smart banner height before the ad view is added.
        int height_ads = AdSize.SMART_BANNER.getHeightInPixels(this);
        layoutAdView.getLayoutParams().height = height_ads;         	    	
        
        layoutAdView.addView(mAdView);
		
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mAdView.loadAd(adRequestBuilder.build());
		// <--Banner Ads

        // find the pendulum view and load the swing animation from the resource file
		pendulumView = findViewById(R.id.pendulum);
        // The animation is only loaded here; onResume starts it.
        swingAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
        
        // Maps the cursor column "isim" to the degera TextView in each kuran_dua_ic row.
        String[] uygulamalarADI = new String[] { "isim" }; 
        int[] uygulamalar = new int[] { R.id.degera };
        favoritesDb = new KuranAudioDatabase(this);
        
        // try to get database from assets
        try {
         	// Same copy-then-open steps for the audio database that supplies the prayer list.
         	favoritesDb.refreshDatabase();
        } catch (IOException ioe) {
        	throw new Error("UnableToUpdateDatabase");
        } 
        try {

        	favoritesDb.getWritableDatabase();

        } catch (SQLException sqle) {

        	throw sqle;
        }
     	
     	// Kept final because the click listener reads this cursor directly; FLAG_AUTO_REQUERY
     	// makes the adapter requery it when its content changes.
     	final Cursor favorites = favoritesDb.getDualar();
     	SimpleCursorAdapter listeleme = new SimpleCursorAdapter(
    		    getApplicationContext(), 
    		    R.layout.kuran_dua_ic, 
    		    favorites, 
    		    uygulamalarADI, 
    		    uygulamalar,
    		    CursorAdapter.FLAG_AUTO_REQUERY);

    	final ListView listeView = (ListView)findViewById(R.id.listView);
    	listeView.setAdapter(listeleme);
    	
    	listeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long rowId) {
				// List positions match cursor rows one to one, so moving to position gives the
				// tapped row; column 0 is the id DuaDetay receives as duaid.
				favorites.moveToPosition(position);
				
				String did = favorites.getString(0);

	            selectedTextView = (TextView) itemView.findViewById(R.id.degera);
	            	
            	// Open the selected prayer
 				Intent i = new Intent(getApplicationContext(), DuaDetay.class);
 				i.putExtra("duaid", did);
 				startActivity(i);
 				finish();
				
			}});
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Runs after onCreate and again each time the activity comes back to the foreground, so
	    // the swing restarts every time.
	    pendulumView.startAnimation(swingAnimation);
	}

    /**
     * Static entry that runs openAdimNmz on the given instance.
     */
    public static void launchAdimNmz(DuaAna menu_DuaAna) {
        menu_DuaAna.openAdimNmz();
    }
    
    public final void openAdimNmz() {
        // Same extras as onBackPressed, so either path opens AdimNMZ the same way.
        Cursor favoritesQuran = quranDb.getFavorites();
    	favoritesQuran.moveToFirst();
    	String yazi1 = getString(R.string.gorev);
        String yazi4 = favoritesQuran.getString(2);
        String yazi5 = favoritesQuran.getString(3);
        String yazi6 = favoritesQuran.getString(4);
        String yazi7 = favoritesQuran.getString(5);
        String yazi8 = favoritesQuran.getString(6);
        String yazi9 = favoritesQuran.getString(7);
        String yazi10 = favoritesQuran.getString(8);
        String yazi11 = favoritesQuran.getString(9);
        String yazi12 = favoritesQuran.getString(10);
        String yazi13 = favoritesQuran.getString(11);
        String yazi14 = AppUtils.readFirstRowColumns(favoritesQuran, 12, 13, 14);
        Intent i = new Intent(getApplicationContext(), AdimNMZ.class);
        i.putExtra("kaynak", yazi8);
        i.putExtra("gorev", yazi1);
        i.putExtra("itemid", yazi5);
        i.putExtra("itemisim", yazi6);
        i.putExtra("itemsehirid", yazi4);
        i.putExtra("ilcesayisi", yazi7);
        i.putExtra("vakitsaat0", yazi9);
        i.putExtra("vakitsaat1", yazi10);
        i.putExtra("vakitsaat2", yazi11);
        i.putExtra("vakitsaat3", yazi12);
        i.putExtra("vakitsaat4", yazi13);
        i.putExtra("vakitsaat5", yazi14);
        startActivity(i);
		finish();
    }
    
    /**
     * Like openAdimNmz but starts Ads_Navi and adds navigate as "hanginavi"; menu_DuaAna must have
     * run onCreate so quranDb is set.
     */
    public static void launchAdsNavi(DuaAna menu_DuaAna, String navigate) {
        Cursor favoritesQuran;
    	favoritesQuran = menu_DuaAna.quranDb.getFavorites();
    	favoritesQuran.moveToFirst();
    	String yazi1 = menu_DuaAna.getString(R.string.gorev);
        String yazi4 = favoritesQuran.getString(2);
        String yazi5 = favoritesQuran.getString(3);
        String yazi6 = favoritesQuran.getString(4);
        String yazi7 = favoritesQuran.getString(5);
        String yazi8 = favoritesQuran.getString(6);
        String yazi9 = favoritesQuran.getString(7);
        String yazi10 = favoritesQuran.getString(8);
        String yazi11 = favoritesQuran.getString(9);
        String yazi12 = favoritesQuran.getString(10);
        String yazi13 = favoritesQuran.getString(11);
        String yazi14 = AppUtils.readFirstRowColumns(favoritesQuran, 12, 13, 14);
        Intent i = new Intent(menu_DuaAna.getApplicationContext(), Ads_Navi.class);
        i.putExtra("kaynak", yazi8);
        i.putExtra("gorev", yazi1);
        i.putExtra("itemid", yazi5);
        i.putExtra("itemisim", yazi6);
        i.putExtra("itemsehirid", yazi4);
        i.putExtra("ilcesayisi", yazi7);
        i.putExtra("vakitsaat0", yazi9);
        i.putExtra("vakitsaat1", yazi10);
        i.putExtra("vakitsaat2", yazi11);
        i.putExtra("vakitsaat3", yazi12);
        i.putExtra("vakitsaat4", yazi13);
        i.putExtra("vakitsaat5", yazi14);
        i.putExtra("hanginavi", navigate);
        menu_DuaAna.startActivity(i);
        menu_DuaAna.finish();
    }
}
