/*
 * An activity that lists notes from the app database and sends the user on to other activities.
 * onCreate loads everything: the bottom navigation, a banner ad whose unit id comes from the ads
 * cursor, a cursor-backed list of notes, a custom-font title and a pendulum animation. onResume
 * and onPause start and stop that animation. Every static open method copies the same thirteen
 * string extras from this activity's launching intent into a new intent, starts the target
 * activity and finishes this one. openDetail also adds the clicked note's id, and openNavigation
 * adds a caller-given value.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.core.NotListeNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.Random;

public class AdimNOT_Liste extends AppCompatActivity {
	
	/**
	 * Set in onCreate and read in onResume and onPause, so it must not be replaced by a view from
	 * another layout.
	 */
	public View pendulumView;
	/**
	 * Loaded once in onCreate and reused on every resume, so the same Animation object is
	 * restarted rather than rebuilt.
	 */
	public Animation animSwing;
	public DatabaseHelper mydbHelper;
	public TextView selectedNote;


	
	@Override
	public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     setContentView(R.layout.not_liste);

     BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);

     AppUtils.disableShiftMode(navigation);
     navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
     Random r = new Random();
     // nextInt(5) gives a value from 0 to 4 inclusive, fixed for the life of this activity
     // instance and handed to the navigation listener.
     int selectedLang = r.nextInt(5);

     navigation.setOnNavigationItemSelectedListener(new NotListeNavListener(this, selectedLang));
     
     // One helper serves the database update, the ads query and the notes query below.
     mydbHelper = new DatabaseHelper(this);
 		
     try {
    	 // An IOException here is turned into an Error, which ends onCreate, so the screen never
    	 // opens without the update having run.
    	 mydbHelper.updateDatabase();
 	} catch (IOException mIOException) {
 		throw new Error("UnableToUpdateDatabase");
 	}

 	try {
 		// The returned database is not kept; the call only opens or creates the database before
 		// the queries, and any SQLException leaves onCreate.
 		mydbHelper.getWritableDatabase();
 	} catch (SQLException sqle) {
 		throw sqle;
 	}
 		Cursor myId = mydbHelper.getAds();
 		// The ad unit id is the string AppUtils.readFirstRowColumns builds from the ads cursor
 		// with column indexes 1, 2 and 3.
 		String adCodeRandom = AppUtils.readFirstRowColumns(myId, 1, 2, 3);
 		AdView adView;
        adView = new AdView(this);
        // AdView needs both its size and its unit id before loadAd is called, so these two setters
        // must stay ahead of loadAd.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adCodeRandom);
	    RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner);
        // The container is given the smart banner's pixel height for this device, so the layout
        // reserves the banner's space even before an ad arrives.
        int adLayoutHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
        adContainer.getLayoutParams().height = adLayoutHeight;
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
	    
	    Button btnYaz = (Button) findViewById(R.id.butonyaz);
		btnYaz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddNote(AdimNOT_Liste.this);
            }
        });


		// The from-columns and to-views arrays pair up by index: the "baslik" column fills the
		// R.id.degera view of each row.
		String[] baslik = new String[] {"baslik"};
	    int[] degera = new int[] {R.id.degera};

		  // The same cursor object feeds the adapter and is captured by the click listener below,
		  // so both read the same rows.
		  Cursor my_db = mydbHelper.getNotes();
		  // CursorAdapter requires the cursor to have an "_id" column. The "baslik" column is
		  // bound into R.id.degera of each row.
		  SimpleCursorAdapter dataAdapter = new SimpleCursorAdapter(
		                 getApplicationContext(), R.layout.not_liste_ic,
		                 my_db, baslik, degera, CursorAdapter.FLAG_AUTO_REQUERY);

		  // FLAG_AUTO_REQUERY above makes the adapter requery the cursor when the cursor reports a
		  // content change.
		  ListView listView = (ListView) findViewById(R.id.listView);
		  listView.setAdapter(dataAdapter);
		
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		   @Override
		   public void onItemClick(AdapterView<?> listView, View view,
		       int position, long id) {
		    // Get the cursor, positioned to the corresponding row in the result set
		    my_db.moveToPosition(position);
		    // Column 0 of the clicked row is passed as the note id; for example, tapping the third
		    // row gives position 2, moveToPosition(2), and that row's column 0 becomes notid.
		    String notid = my_db.getString(0);
		    openDetail(AdimNOT_Liste.this, notid);

		    // finish() inside openDetail does not stop this handler, so this line still runs after
		    // the detail activity has been started.
		    selectedNote = (TextView) view.findViewById(R.id.degera);
		   }
		}); 
		  
		  TextView sehirText = (TextView) findViewById(R.id.sehir);
			// createFromAsset throws a RuntimeException if the font file is not in assets, which
			// would end onCreate.
			sehirText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf"));
			sehirText.setText(getString(R.string.txt5));

          pendulumView = findViewById(R.id.pendulum);
          // The animation is only loaded here; onResume, which runs after onCreate, starts it.
          animSwing = AnimationUtils.loadAnimation(this, R.anim.swinging);

		
	}


    @Override
    public void onPause() {
        // Clearing the animation stops the swing while paused; onResume starts it again from its
        // beginning.
        pendulumView.clearAnimation();
        super.onPause();
     }
     @Override
     public void onResume() {
         super.onResume();
         pendulumView.startAnimation(animSwing);
     }    

	/**
	 * Starts the add-note activity with the launching intent's extras. getStringExtra returns null
	 * for a missing key, and putExtra stores that null, so absent extras stay absent in the new
	 * activity.
	 */
	public static void openAddNote(AdimNOT_Liste liste) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    // The application context only resolves the target class; the start itself goes through
	    // this activity's startActivity.
	    Intent addnote = new Intent(liste.getApplicationContext(), AdimNOT_Ekle.class);
	    addnote.putExtra("kaynak", kaynak);
	    addnote.putExtra("gorev", gorev);
	    addnote.putExtra("itemid", itemid);
	    addnote.putExtra("itemisim", itemisim);
	    addnote.putExtra("itemsehirid", itemsehirid);
	    // Two extras are written on this one line, so the full thirteen-extra set is still
	    // forwarded here.
	    addnote.putExtra("ilcesayisi", ilcesayisi);addnote.putExtra("kibleyonu", kibleyonu);
	    addnote.putExtra("vakitsaat0", vakitsaat0);
	    addnote.putExtra("vakitsaat1", vakitsaat1);
	    addnote.putExtra("vakitsaat2", vakitsaat2);
	    addnote.putExtra("vakitsaat3", vakitsaat3);
	    addnote.putExtra("vakitsaat4", vakitsaat4);
	    addnote.putExtra("vakitsaat5", vakitsaat5);
	    liste.startActivity(addnote);
	    // Finishing removes this list from the back stack, so leaving the add-note screen does not
	    // return here.
	    liste.finish();
	}
	
	/**
	 * Same extra-forwarding as openAddNote, with the settings activity AdimAYAR as the target.
	 */
	public static void openSettings(AdimNOT_Liste liste) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    Intent sayfa = new Intent(liste.getApplicationContext(), AdimAYAR.class);
	    sayfa.putExtra("kaynak", kaynak);
	    sayfa.putExtra("gorev", gorev);
	    sayfa.putExtra("itemid", itemid);
	    sayfa.putExtra("itemisim", itemisim);
	    sayfa.putExtra("itemsehirid", itemsehirid);
	    sayfa.putExtra("ilcesayisi", ilcesayisi);

	     sayfa.putExtra("kibleyonu", kibleyonu);
	     sayfa.putExtra("vakitsaat0", vakitsaat0);
	     sayfa.putExtra("vakitsaat1", vakitsaat1);
	     sayfa.putExtra("vakitsaat2", vakitsaat2);
	     sayfa.putExtra("vakitsaat3", vakitsaat3);
	     sayfa.putExtra("vakitsaat4", vakitsaat4);
	     sayfa.putExtra("vakitsaat5", vakitsaat5);

	    liste.startActivity(sayfa);
	    // As in every open method, the list finishes after starting the next screen.
	    liste.finish();
	}
	

	
	/**
	 * Forwards the same thirteen extras to AdimSMS_Kat and finishes this activity.
	 */
	public static void openSmsCategories(AdimNOT_Liste liste) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    Intent sayfa = new Intent(liste.getApplicationContext(), AdimSMS_Kat.class);
	    sayfa.putExtra("kaynak", kaynak);
	    sayfa.putExtra("gorev", gorev);
	    sayfa.putExtra("itemid", itemid);
	    sayfa.putExtra("itemisim", itemisim);
	    sayfa.putExtra("itemsehirid", itemsehirid);
	    sayfa.putExtra("ilcesayisi", ilcesayisi);
	     sayfa.putExtra("kibleyonu", kibleyonu);
	     sayfa.putExtra("vakitsaat0", vakitsaat0);
	     sayfa.putExtra("vakitsaat1", vakitsaat1);
	     sayfa.putExtra("vakitsaat2", vakitsaat2);
	     sayfa.putExtra("vakitsaat3", vakitsaat3);
	     sayfa.putExtra("vakitsaat4", vakitsaat4);
	     sayfa.putExtra("vakitsaat5", vakitsaat5);

	    liste.startActivity(sayfa);
	    liste.finish();
	}
	

	
	/**
	 * Forwards the same thirteen extras to AdimNMZ and finishes this activity.
	 */
	public static void openNmzScreen(AdimNOT_Liste liste) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    Intent sayfa = new Intent(liste.getApplicationContext(), AdimNMZ.class);
	    sayfa.putExtra("kaynak", kaynak);
	    sayfa.putExtra("gorev", gorev);
	    sayfa.putExtra("itemid", itemid);
	    sayfa.putExtra("itemisim", itemisim);
	    sayfa.putExtra("itemsehirid", itemsehirid);
	    sayfa.putExtra("ilcesayisi", ilcesayisi);
	     sayfa.putExtra("kibleyonu", kibleyonu);
	     sayfa.putExtra("vakitsaat0", vakitsaat0);
	     sayfa.putExtra("vakitsaat1", vakitsaat1);
	     sayfa.putExtra("vakitsaat2", vakitsaat2);
	     sayfa.putExtra("vakitsaat3", vakitsaat3);
	     sayfa.putExtra("vakitsaat4", vakitsaat4);
	     sayfa.putExtra("vakitsaat5", vakitsaat5);
	    liste.startActivity(sayfa);
	    liste.finish();
	}
	
	/**
	 * Called from the list's click handler with the value from column 0 of the clicked row. notid
	 * is added on top of the thirteen forwarded extras.
	 */
	public static void openDetail(AdimNOT_Liste liste, String notid) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    Intent nav = new Intent(liste.getApplicationContext(), AdimNOT_Detay.class);
	    nav.putExtra("kaynak", kaynak);
	    nav.putExtra("gorev", gorev);
	    nav.putExtra("itemid", itemid);
	    nav.putExtra("itemisim", itemisim);
	    nav.putExtra("itemsehirid", itemsehirid);
	    nav.putExtra("ilcesayisi", ilcesayisi);
	     nav.putExtra("kibleyonu", kibleyonu);
	     nav.putExtra("vakitsaat0", vakitsaat0);
	     nav.putExtra("vakitsaat1", vakitsaat1);
	     nav.putExtra("vakitsaat2", vakitsaat2);
	     nav.putExtra("vakitsaat3", vakitsaat3);
	     nav.putExtra("vakitsaat4", vakitsaat4);
	     nav.putExtra("vakitsaat5", vakitsaat5);
	     // notid is put last, so its value is the one AdimNOT_Detay reads under that key.
	     nav.putExtra("notid", notid);
	    liste.startActivity(nav);
	    liste.finish();
	}
	
	/**
	 * Like the other open methods but targets Ads_Navi and adds hanginavi, whose value is whatever
	 * the caller passes.
	 */
	public static void openNavigation(AdimNOT_Liste liste, String hanginavi) {
	    Intent i = liste.getIntent();
	    String kaynak = i.getStringExtra("kaynak");
	    String gorev = i.getStringExtra("gorev");
	    String itemid = i.getStringExtra("itemid");
	    String itemisim = i.getStringExtra("itemisim");
	    String itemsehirid = i.getStringExtra("itemsehirid");
	    String ilcesayisi = i.getStringExtra ("ilcesayisi");
	     String kibleyonu = i.getStringExtra("kibleyonu");
	     String vakitsaat0 = i.getStringExtra("vakitsaat0");
	     String vakitsaat1 = i.getStringExtra("vakitsaat1");
	     String vakitsaat2 = i.getStringExtra("vakitsaat2");
	     String vakitsaat3 = i.getStringExtra("vakitsaat3");
	     String vakitsaat4 = i.getStringExtra("vakitsaat4");
	     String vakitsaat5 = i.getStringExtra("vakitsaat5");
	    
	    Intent nav = new Intent(liste.getApplicationContext(), Ads_Navi.class);
	    nav.putExtra("kaynak", kaynak);
	    nav.putExtra("gorev", gorev);
	    nav.putExtra("itemid", itemid);
	    nav.putExtra("itemisim", itemisim);
	    nav.putExtra("itemsehirid", itemsehirid);
	    nav.putExtra("ilcesayisi", ilcesayisi);
	     nav.putExtra("kibleyonu", kibleyonu);
	     nav.putExtra("vakitsaat0", vakitsaat0);
	     nav.putExtra("vakitsaat1", vakitsaat1);
	     nav.putExtra("vakitsaat2", vakitsaat2);
	     nav.putExtra("vakitsaat3", vakitsaat3);
	     nav.putExtra("vakitsaat4", vakitsaat4);
	     nav.putExtra("vakitsaat5", vakitsaat5);
	     nav.putExtra("hanginavi", hanginavi);
	    liste.startActivity(nav);
	    liste.finish();
	}
	
    // Swallows all key presses, including back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
          // super.onKeyDown is never called, so none of the activity's default key handling runs;
          // returning false reports the event as unhandled.
          return false;
    }

	
}
