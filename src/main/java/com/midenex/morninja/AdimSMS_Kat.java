/*
 * Shows message categories in a grid, along with a banner ad, a bottom navigation bar, a heading
 * in a custom font and a swinging pendulum view. Tapping a category counts that category's
 * messages and derives the last page number at 20 messages per page. It then starts AdimSMS_Liste
 * on page 1, passing the context extras plus the category id, name and page numbers, and finishes
 * this screen. The back key and openNmz go to AdimNMZ, openKategori restarts this screen, and
 * openAdsNavi opens Ads_Navi. The pendulum animation is started in onResume and cleared in
 * onPause, so p and swingAnimation must be assigned in onCreate first.
 */
package com.midenex.morninja;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.core.KatNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.util.Random;

public class AdimSMS_Kat extends AppCompatActivity {

	/**
	 * Created in onCreate and also used inside the grid click listener, which queries it again on
	 * each tap.
	 */
	public DatabaseHelper dbHelper;
	
	/**
	 * Set on each tap to the tapped cell's text view.
	 */
	public TextView tx;
	/**
	 * The pendulum view; onResume and onPause both dereference it.
	 */
	public View p;
	/**
	 * Loaded once in onCreate and reused on every resume.
	 */
	public Animation swingAnimation;
	public GridView gridView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_kategori);
		
		// bottom navigation
		BottomNavigationView nav = (BottomNavigationView) findViewById(R.id.navigation);
		AppUtils.disableShiftMode(nav);
		nav.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		Random rnd = new Random(); int lcv = rnd.nextInt(5);
		nav.setOnNavigationItemSelectedListener(new KatNavListener(this, lcv));
		
		// These extras are locals that are never reassigned, which lets the anonymous click
		// listener below capture them and forward them on each tap.
		Intent myIntent = this.getIntent();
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
		
		dbHelper = new DatabaseHelper(this);
		try {
			// The database update must finish before any query. An IOException becomes an
			// unchecked Error, which stops onCreate.
			dbHelper.updateDatabase();
		} catch (IOException mIOException) {
			throw new Error("UnableToUpdateDatabase");
		}
		
		try {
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
		// The container's height is fixed to the smart banner's pixel height for this device, so
		// the grid's space does not shift when the ad arrives.
		int adheight = AdSize.SMART_BANNER.getHeightInPixels(this);
		ViewGroup.LayoutParams paramsi = rlayout.getLayoutParams();
		paramsi.height=adheight;
		rlayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		// Each grid cell, inflated from sms_kategori_ic, shows the cursor's "isim" column in
		// R.id.degera. CursorAdapter requires the cursor to contain an _id column.
		String[] columns = { "isim" };
		int[] to = {R.id.degera};
		Cursor categoriesCursor = dbHelper.getSmsCategories();
		SimpleCursorAdapter mAdapter = new SimpleCursorAdapter(this.getApplicationContext(),R.layout.sms_kategori_ic,categoriesCursor,columns,to,CursorAdapter.FLAG_AUTO_REQUERY);
		gridView = (GridView) findViewById(R.id.gridView1);
		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                    int position, long id) {
            	
            	// A fresh category cursor is queried and moved to the tapped position. This relies
            	// on the fresh cursor returning rows in the same order as the adapter's cursor.
            	// Column 0 is taken as the id and column 1 as the name.
            	Cursor cursor = dbHelper.getSmsCategories();
            	cursor.moveToPosition(position);
            	String kitemid = cursor.getString(0);
            	String kitemisim = cursor.getString(1);
            	cursor.close();
            	tx = (TextView) view.findViewById(R.id.degera);
            	
            	// parseInt throws if column 0 is not a decimal number.
            	Integer smskatiid = Integer.parseInt(kitemid);
            	Cursor smsc = dbHelper.getSmsMessagesByCategory(smskatiid);
    			// (getCount() - 1)/20 is integer division, so floor does not change it. With 20
    			// messages per page, 45 messages give 44/20 = 2, plus 1 gives 3.0; 40 give 2.0.
    			double qt = Math.floor((smsc.getCount() - 1)/20);
    			// For a category with no messages, getCount() - 1 is -1, and -1/20 is 0 because
    			// Java integer division truncates toward zero. The last page is therefore 1.
    			smsc.close();
    			double sm_max_page_data = qt + 1.0;
    			// The double is turned into a page string: 3.0 prints as "3.0", and removing ".0"
    			// leaves "3". Values such as 10.0 become "10".
    			String sonsayfa = String.valueOf(sm_max_page_data).replace(".0", "");
    			
            	Intent smsmesajlari = new Intent(getApplicationContext(), AdimSMS_Liste.class);
    			
        		smsmesajlari.putExtra("kaynak", kaynak);
        		smsmesajlari.putExtra("gorev", gorev);
        		smsmesajlari.putExtra("itemid", itemid);
        		smsmesajlari.putExtra("itemisim", itemisim);
        		smsmesajlari.putExtra("itemsehirid", itemsehirid);
        		smsmesajlari.putExtra("ilcesayisi", ilcesayisi);
        		smsmesajlari.putExtra("kibleyonu", kibleyonu);
        		smsmesajlari.putExtra("vakitsaat0", vakitsaat0);
        		smsmesajlari.putExtra("vakitsaat1", vakitsaat1);
        		smsmesajlari.putExtra("vakitsaat2", vakitsaat2);
        		smsmesajlari.putExtra("vakitsaat3", vakitsaat3);
        		smsmesajlari.putExtra("vakitsaat4", vakitsaat4);
        		smsmesajlari.putExtra("vakitsaat5", vakitsaat5);
        		smsmesajlari.putExtra("sms_katid", kitemid);
        		smsmesajlari.putExtra("sms_katisim", kitemisim);
        		// The list always opens on page 1, with sms_sonsayfa as its upper bound.
        		smsmesajlari.putExtra("sms_sayfano", "1");
        		smsmesajlari.putExtra("sms_sonsayfa", sonsayfa);
        		startActivity(smsmesajlari);
            	
        		// This screen finishes after launching the list, so it is not kept behind it.
        		finish();
            }
		});
		
		TextView sehir=(TextView)findViewById(R.id.sehir);
		
		// The font must exist at this path under the app's assets, or createFromAsset throws.
		Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf");
		
		sehir.setText(getString(R.string.txt4));
		sehir.setTypeface(custom_font);
		
		p = findViewById(R.id.pendulum);
	    // Only loaded here; it starts in onResume, which runs after onCreate.
	    swingAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
		
	}
	
	@Override
	public void onBackPressed() {
		// The back key leads to AdimNMZ rather than the previous screen in the back stack.
		openNmz();
	}
	
	@Override
	public void onPause() {
	  // The animation is cleared before pausing, so it does not keep running while the screen is
	  // hidden.
	  p.clearAnimation();
	  super.onPause();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  // The animation restarts on every resume, including the first one after onCreate.
	  p.startAnimation(swingAnimation);
	}
	
	/**
	 * A static wrapper that lets code outside this activity trigger the same navigation as the
	 * back key.
	 */
	public static void backToNmz(AdimSMS_Kat kat) {
		kat.openNmz();
	}
	
	/**
	 * Starts a new instance of this same screen with the same thirteen context extras and finishes
	 * the current one, which reloads the category grid.
	 */
	public static void openKategori(AdimSMS_Kat kat) {
		Intent myIntent = kat.getIntent();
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
		
		Intent katIntent = new Intent(kat.getApplicationContext(), AdimSMS_Kat.class);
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
		kat.startActivity(katIntent);
		
		kat.finish();
	}
	
	/**
	 * Forwards only the thirteen context extras to AdimNMZ, then finishes this screen.
	 */
	public final void openNmz(){
		Intent myIntent = AdimSMS_Kat.this.getIntent();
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
		
		Intent outerIndex = new Intent(getApplicationContext(), AdimNMZ.class);
		outerIndex.putExtra("kaynak", kaynak);
		outerIndex.putExtra("gorev", gorev);
		outerIndex.putExtra("itemid", itemid);
		outerIndex.putExtra("itemisim", itemisim);
		outerIndex.putExtra("itemsehirid", itemsehirid);
		outerIndex.putExtra("ilcesayisi", ilcesayisi);
		outerIndex.putExtra("kibleyonu", kibleyonu);
		outerIndex.putExtra("vakitsaat0", vakitsaat0);
		outerIndex.putExtra("vakitsaat1", vakitsaat1);
		outerIndex.putExtra("vakitsaat2", vakitsaat2);
		outerIndex.putExtra("vakitsaat3", vakitsaat3);
		outerIndex.putExtra("vakitsaat4", vakitsaat4);
		outerIndex.putExtra("vakitsaat5", vakitsaat5);
		startActivity(outerIndex);
		
		finish();
	}
	
	/**
	 * Same forwarding as openNmz, but the target is Ads_Navi and navidegeri is added under the key
	 * hanginavi.
	 */
	public static void openAdsNavi(AdimSMS_Kat amc, String navidegeri){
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
		
		Intent mesaj = new Intent(amc.getApplicationContext(), Ads_Navi.class);
		mesaj.putExtra("kaynak", kaynak);
		mesaj.putExtra("gorev", gorev);
		mesaj.putExtra("itemid", itemid);
		mesaj.putExtra("itemisim", itemisim);
		mesaj.putExtra("itemsehirid", itemsehirid);
		mesaj.putExtra("ilcesayisi", ilcesayisi);
		mesaj.putExtra("kibleyonu", kibleyonu);
		mesaj.putExtra("vakitsaat0", vakitsaat0);
		mesaj.putExtra("vakitsaat1", vakitsaat1);
		mesaj.putExtra("vakitsaat2", vakitsaat2);
		mesaj.putExtra("vakitsaat3", vakitsaat3);
		mesaj.putExtra("vakitsaat4", vakitsaat4);
		mesaj.putExtra("vakitsaat5", vakitsaat5);
		// The extra is added before startActivity because the Intent is read when the activity
		// starts. finish comes last, after the new screen is launched.
		mesaj.putExtra("hanginavi", navidegeri); amc.startActivity(mesaj); amc.finish();
	}
	
}
