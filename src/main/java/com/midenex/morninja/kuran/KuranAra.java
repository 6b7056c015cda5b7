/*
 * Shows search results for the "ara" text within the author given by the "yazar" extra, listing
 * each match's sureadi and ayet columns. A tap re-runs the same query to read the surah id and
 * verse number of the tapped row. It then opens KuranAraDetay with those values plus both extras,
 * so that screen can come back here with the same search. Button a returns to KuranSure, and the
 * back key does nothing.
 */
package com.midenex.morninja.kuran;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.KuranAraNavListener;
import app.menu.KuranAudioDatabase;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.R;

import java.io.IOException;

public class KuranAra extends Activity
{
	public DatabaseHelper database;
	public KuranAudioDatabase db;
	public TextView selectedView1;
	public TextView selectedView2;

	/**
	 * Back is ignored. The screen is left through button a, a result tap or the bottom navigation.
	 */
	@Override public void onBackPressed() { }
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kuran_sure);

		Intent anaIntent = getIntent();
		final String yazar = anaIntent.getStringExtra("yazar");
		final String ara = anaIntent.getStringExtra("ara");
		// yazar must be an integer string, or parseInt throws NumberFormatException before the
		// list is built.
		final int yazarInt = Integer.parseInt(yazar);



		BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

		KuranAraNavListener mOnNavigationItemSelectedListener = new KuranAraNavListener(this);

		bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);


		database = new DatabaseHelper(this);
		// Same open sequence as the other screens: an IOException becomes an Error, and an
		// SQLException passes through unchanged.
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

		Button a = findViewById(R.id.butona);
		Button b = findViewById(R.id.butonb);

		// Only button a is used here. b is hidden with INVISIBLE, so it keeps its layout space but
		// cannot be seen or tapped.
		b.setVisibility(View.INVISIBLE);

		a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent kuranintent = new Intent(getApplicationContext(), KuranSure.class);
				kuranintent.putExtra("yazar", yazar);
				startActivity(kuranintent);
				finish();
			}
		});



		// sureadi and ayet of each row fill degerax and degera of kuran_sure_ic, in that order.
		String[] kategoriSutun= new String[] {"sureadi","ayet"};
		int[] viewID = new int[] {R.id.degerax,R.id.degera};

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

		final Cursor data = db.getVersesByDetail(yazarInt, ara);

		// With no match, KuranSure is started with sonucne set to evet and with the author. The
		// rest of onCreate still runs and binds the empty cursor.
		if (data.getCount()==0) {
			Intent kuransureyazar = new Intent(KuranAra.this, KuranSure.class);
			kuransureyazar.putExtra("sonucne", "evet");
			kuransureyazar.putExtra("yazar",yazar);
			startActivity(kuransureyazar);

		}

		final SimpleCursorAdapter kategoriAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.kuran_sure_ic, data,kategoriSutun, viewID, CursorAdapter.FLAG_AUTO_REQUERY);

		ListView kListe = findViewById(R.id.listView);
		kListe.setAdapter(kategoriAdapter);

		kListe.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// A fresh cursor with the same arguments is read at position i, so the tapped row
				// maps to the same result only while the query returns rows in the same order.
				// Columns 2 and 3 give the surah id and verse number, and the cursor is closed
				// after use.
				Cursor data = db.getVersesByDetail(yazarInt, ara);
				data.moveToPosition(i);
				String sureID = data.getString(2);
				String ayetNo = data.getString(3);
				data.close();
				selectedView1 = view.findViewById(R.id.degera);
				selectedView2 = view.findViewById(R.id.degerax);
				Intent kuranardet = new Intent(getApplicationContext(), KuranAraDetay.class);
				kuranardet.putExtra("yazar",yazar);
				kuranardet.putExtra("sureid",sureID);
				kuranardet.putExtra("ayetno", ayetNo);
				kuranardet.putExtra("ara", ara);

				startActivity(kuranardet);
				finish();

			}
		});
	}


}
