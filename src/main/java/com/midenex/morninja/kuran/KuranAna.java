/*
 * Lists Quran content categories for the language named by the kurandil string and opens KuranSure
 * for the tapped one, passing its column 0 value as "yazar". onCreate opens both databases, fills
 * the ad banner, sets the heading font and finds the pendulum view, whose swing animation restarts
 * in every onResume. The back key and returnToAdimNmz lead to openAdimNmz, and openNavi leads to
 * Ads_Navi. Both copy the first favourites row, plus gorev, into the same extras, and openNavi
 * adds "hanginavi".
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

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.KuranAnaNavigation;
import app.menu.KuranAudioDatabase;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.Ads_Navi;
import com.midenex.morninja.R;

import java.io.IOException;
import java.util.Random;

public class KuranAna extends Activity
{
	/**
	 * Loaded once in onCreate and started on every onResume, so the pendulum swings each time the
	 * screen comes back to the front.
	 */
	public Animation pendulumSwingAnimation;
	public View mainLayout;
	/**
	 * Opened in onCreate. It supplies the ad unit id and the favourites row read by openAdimNmz
	 * and openNavi.
	 */
	public DatabaseHelper database;
	/**
	 * Source of the category list. Its cursor stays open as the adapter's data and is also read in
	 * the click handler.
	 */
	public KuranAudioDatabase db;
	public TextView selectedView;

	/**
	 * Static entry point that forwards to openAdimNmz on the given activity.
	 */
	public static void returnToAdimNmz(KuranAna kuranAna) {
		kuranAna.openAdimNmz();
	}

	/**
	 * Back leads to AdimNMZ with the favourites extras instead of only closing this screen.
	 */
	@Override public void onBackPressed() { openAdimNmz(); }
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuran_ana);

		// The kurandil string resource selects which language's categories getCategoriesByLanguage
		// returns.
		String type = getString(R.string.kurandil);

		BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

		Random r = new Random();
		// nextInt(5) yields a value from 0 to 4 inclusive, which is handed to the navigation
		// listener.
		int randomNumber = r.nextInt(5);

		KuranAnaNavigation mOnNavigationItemSelectedListener = new KuranAnaNavigation(this, randomNumber);

		bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


		database = new DatabaseHelper(this);
		// An IOException from updateDatabase becomes an Error, and an SQLException from opening
		// passes through unchanged. The getWritableDatabase result is not kept because the call
		// only opens the database.
		try {
			database.updateDatabase();
		} catch (IOException err) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			database.getWritableDatabase();
		} catch (SQLException err) {
			throw err;
		}

		String adUnit = AppUtils.readFirstRowColumns(database.getAds(), 1, 2, 3);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adUnit);
		RelativeLayout banner = findViewById(R.id.banner);
		int adHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
		banner.getLayoutParams().height = adHeight;
		banner.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// onResume runs after onCreate, so both this animation and mainLayout are set before it is
		// started.
		pendulumSwingAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
		mainLayout = findViewById(R.id.pendulum);

		final Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf");

		TextView icerik = findViewById(R.id.sehir);
		icerik.setText(getString(R.string.icerik1));
		icerik.setTypeface(font);

		// The adapter copies the "isim" column of each row into the degera view of kuran_ana_ic.
		// The cursor must also carry an _id column, which SimpleCursorAdapter requires.
		String[] kategoriSutun= new String[] {"isim"};
		int[] viewID = new int[] {R.id.degera};

		db = new KuranAudioDatabase(this);
		try {
			db.refreshDatabase();
		}
		catch (IOException err) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			db.getWritableDatabase();
		}
		catch (SQLException err) {
			throw err;
		}

		Cursor data = db.getCategoriesByLanguage(type);

		final SimpleCursorAdapter kategoriAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.kuran_ana_ic, data,kategoriSutun, viewID, CursorAdapter.FLAG_AUTO_REQUERY);

		ListView kListe = findViewById(R.id.listView);
		kListe.setAdapter(kategoriAdapter);

		kListe.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click moves the same cursor the adapter uses to the tapped position, so
				// column 0 of that row becomes the "yazar" extra. finish then closes this screen
				// once KuranSure is started.
				data.moveToPosition(i);
				String yazar = data.getString(0);
				selectedView = view.findViewById(R.id.degera);
				Intent kuransureyazar = new Intent(getApplicationContext(), KuranSure.class);
				kuransureyazar.putExtra("yazar",yazar);


				startActivity(kuransureyazar);
				finish();

			}
		});

	}
	@Override
	public void onResume() {
		super.onResume();
		mainLayout.startAnimation(pendulumSwingAnimation);
	}
	public final void openAdimNmz() {
		// getFavorites must return at least one row, since the first row is read without a check.
		// Column 1 is skipped, and column 12 becomes "vakitsaat5".
		Cursor favVT = database.getFavorites();
		favVT.moveToFirst();
		String gorev = getString(R.string.gorev);
		String favSehirID = favVT.getString(2);
		String favSorgu = favVT.getString(3);
		String favSehirAdi = favVT.getString(4);
		String favIlceSayisi = favVT.getString(5);
		String favKaynak = favVT.getString(6);
		String favVakit0 = favVT.getString(7);
		String favVakit1 = favVT.getString(8);
		String favVakit2 = favVT.getString(9);
		String favVakit3 = favVT.getString(10);
		String favVakit4 = favVT.getString(11);
		String favVakit5 = AppUtils.readFirstRowColumns(favVT, 12, 13, 14);

		Intent kuranintent = new Intent(getApplicationContext(), AdimNMZ.class);
		kuranintent.putExtra("kaynak", favKaynak);
		kuranintent.putExtra("gorev", gorev);
		kuranintent.putExtra("itemid", favSorgu);
		kuranintent.putExtra("itemisim", favSehirAdi);
		kuranintent.putExtra("itemsehirid", favSehirID);
		kuranintent.putExtra("ilcesayisi", favIlceSayisi);
		kuranintent.putExtra("vakitsaat0", favVakit0);
		kuranintent.putExtra("vakitsaat1", favVakit1);
		kuranintent.putExtra("vakitsaat2", favVakit2);
		kuranintent.putExtra("vakitsaat3", favVakit3);
		kuranintent.putExtra("vakitsaat4", favVakit4);
		kuranintent.putExtra("vakitsaat5", favVakit5);
		startActivity(kuranintent);
		finish();
	}

	/** Activity open/closure method */
	public static void openNavi(KuranAna kuranAna, String navi) {
		// Same favourites copy as openAdimNmz, so getFavorites must return a row here too. The
		// extra "hanginavi" carries navi on to Ads_Navi.
		Cursor favVT = kuranAna.database.getFavorites();
		favVT.moveToFirst();
		String gorev = kuranAna.getString(R.string.gorev);
		String favSehirID = favVT.getString(2);
		String favSorgu = favVT.getString(3);
		String favSehirAdi = favVT.getString(4);
		String favIlceSayisi = favVT.getString(5);
		String favKaynak = favVT.getString(6);
		String favVakit0 = favVT.getString(7);
		String favVakit1 = favVT.getString(8);
		String favVakit2 = favVT.getString(9);
		String favVakit3 = favVT.getString(10);
		String favVakit4 = favVT.getString(11);
		String favVakit5 = AppUtils.readFirstRowColumns(favVT, 12, 13, 14);

		Intent intent = new Intent(kuranAna.getApplicationContext(), Ads_Navi.class);
		intent.putExtra("kaynak", favKaynak);
		intent.putExtra("gorev", gorev);
		intent.putExtra("itemid", favSorgu);
		intent.putExtra("itemisim", favSehirAdi);
		intent.putExtra("itemsehirid", favSehirID);
		intent.putExtra("ilcesayisi", favIlceSayisi);
		intent.putExtra("vakitsaat0", favVakit0);
		intent.putExtra("vakitsaat1", favVakit1);
		intent.putExtra("vakitsaat2", favVakit2);
		intent.putExtra("vakitsaat3", favVakit3);
		intent.putExtra("vakitsaat4", favVakit4);
		intent.putExtra("vakitsaat5", favVakit5);
		intent.putExtra("hanginavi", navi);
		kuranAna.startActivity(intent);
		kuranAna.finish();
	}
}
