/*
 * Shows one verse reached from search. The author, surah and verse ids from the extras select the
 * translated text and surah name, and a second query by surah and verse supplies the Arabic text
 * for the switch. Audio controls, the copy button and buttons c to e are hidden. That leaves
 * button a and the back key, which both reopen KuranAra with the same "yazar" and "ara" so the
 * result list is rebuilt.
 */
package com.midenex.morninja.kuran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.KuranAraDetayNavListener;
import app.menu.KuranAudioDatabase;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.R;

import java.io.IOException;

public class KuranAraDetay extends Activity
{
	public DatabaseHelper database;
	public KuranAudioDatabase db;
	/**
	 * The extras are read back from this screen's own intent, so the search that led here is
	 * repeated.
	 */
	@Override public void onBackPressed() {
		Intent anaIntent = getIntent();
		final String yazar = anaIntent.getStringExtra("yazar");
		final String ara = anaIntent.getStringExtra("ara");

		Intent kuranintent = new Intent(getApplicationContext(), KuranAra.class);
		kuranintent.putExtra("yazar", yazar);
		kuranintent.putExtra("ara", ara);
		startActivity(kuranintent);
		finish();

	}
	@SuppressLint("SetTextI18n")
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuran_detay);

		Intent anaIntent = getIntent();
		final String yazar = anaIntent.getStringExtra("yazar");
		String sureID = anaIntent.getStringExtra("sureid");
		String ayetNo = anaIntent.getStringExtra("ayetno");
		final String ara = anaIntent.getStringExtra("ara");



		Cursor data;

		// All three extras must be integer strings; parseInt throws NumberFormatException on null
		// or any other text.
		final int yazarInt = Integer.parseInt(yazar);
		final int ayetNoInt = Integer.parseInt(ayetNo);
		final int sureIDInt = Integer.parseInt(sureID);

		BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

		KuranAraDetayNavListener mOnNavigationItemSelectedListener = new KuranAraDetayNavListener(this);

		bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

		database = new DatabaseHelper(this);
		// An IOException from updateDatabase becomes an Error, and an SQLException passes through
		// unchanged. The getWritableDatabase result is not kept because the call only opens the
		// database.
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

		ImageView seskontrol = findViewById(R.id.seskontrol);
		ImageView seskontrolyeni = findViewById(R.id.seskontrolyeni);
		ImageView hoca = findViewById(R.id.hoca2);
		ImageView cpyy = findViewById(R.id.copybtn);

		// INVISIBLE keeps their layout space but they cannot be seen or tapped.
		seskontrol.setVisibility(View.INVISIBLE);
		seskontrolyeni.setVisibility(View.INVISIBLE);
		hoca.setVisibility(View.INVISIBLE);
		cpyy.setVisibility(View.INVISIBLE);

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

		// The author, surah and verse must match a row, since the first row is read without a
		// check. Column 4 is the text shown by default and column 5 the surah name used in the
		// heading.
		data = db.getVerseByAuthorSurahAyah(yazarInt, sureIDInt, ayetNoInt);

		data.moveToFirst();
		@SuppressWarnings("unused")
		String ayetArapca = data.getString(3);
		final String ayetTurkce = data.getString(4);
		String sureIsim = data.getString(5);
		data.close();

		Cursor datax;
		// The Arabic text comes from a separate query keyed only by surah and verse, taken from
		// column 4 of its first row.
		datax = db.getArabicVerse(sureIDInt, ayetNoInt);

		datax.moveToFirst();
		@SuppressWarnings("unused")
		String ayetTransliterasi = datax.getString(3);
		final String ayetArapca1 = datax.getString(4);
		@SuppressWarnings("unused")
		String sureIsim2 = datax.getString(5);
		datax.close();





		final TextView baslik = findViewById(R.id.header_text);
		final TextView detay = findViewById(R.id.detay);

		// For a surah name "X" and verse "7" the heading reads "X ( 7 )". ayetNo is the raw extra
		// string, not the parsed number.
		baslik.setText(sureIsim + " ( " +  ayetNo + " )");

		Switch arapcase = findViewById(R.id.arapca);


		detay.setText(Html.fromHtml(ayetTurkce));

		detay.setMovementMethod(new ScrollingMovementMethod());

		// Checked shows ayetArapca1 and unchecked returns to the translated text. Both paths set
		// the scrolling movement method again.
		arapcase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b){
					detay.setText(Html.fromHtml(ayetArapca1));
					detay.setMovementMethod(new ScrollingMovementMethod());
				} else {
					detay.setText(Html.fromHtml(ayetTurkce));
					detay.setMovementMethod(new ScrollingMovementMethod());
				}
			}
		});

		Button a = findViewById(R.id.butona);
		Button c = findViewById(R.id.butonc);
		Button d = findViewById(R.id.butond);
		Button e = findViewById(R.id.butone);

		// Only button a stays visible and gets a listener.
		e.setVisibility(View.INVISIBLE);
		d.setVisibility(View.INVISIBLE);
		c.setVisibility(View.INVISIBLE);

		a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent kuranintent = new Intent(getApplicationContext(), KuranAra.class);
				kuranintent.putExtra("yazar", yazar);
				kuranintent.putExtra("ara", ara);
				startActivity(kuranintent);
				finish();
			}
		});

	}
}
