/*
 * Shows a list of countries from the local database and a banner ad above it, then hands the
 * chosen country to Adim2. onCreate first updates and opens the database, then reads the ad unit
 * id from the ads table and loads the ad. Next it picks one of four country queries by the
 * "kaynak" intent extra. Each row tap runs the same query again to read the country id at that
 * position, starts Adim2 with kaynak, gorev and ulkeid, and finishes. Pressing back asks for
 * confirmation and then ends the whole process.
 */
package com.midenex.morninja;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.core.DatabaseHelper;

import java.io.IOException;

@SuppressWarnings("deprecation")
public class Adim1 extends AppCompatActivity {

	/**
	 * Set in each click handler to the tapped row's degera TextView, just before the activity
	 * finishes.
	 */
	public TextView selectedTextView;

	@Override
	public void onBackPressed() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setMessage(R.string.yazi1);
		alert.setCancelable(false);
		alert.setPositiveButton(R.string.yazi2, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(
				DialogInterface dialog1,
				int which)
			{
				// Ends the app's own process rather than only this activity; finish and
				// System.exit follow as further steps toward the same end.
				android.os.Process.killProcess(android.os.Process.myPid());
				finish();
				System.exit(0);
			}
		});
		alert.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(
				DialogInterface dialog1,
				int which)
			{
				// Only dismisses the dialog; the activity and its list stay as they were.
				dialog1.cancel();
			}
		});
		final AlertDialog dialog = alert.create();
		dialog.show();
	}

	/**
	 * Shared by onCreate and every click listener, which query the database again through it.
	 */
	public DatabaseHelper databaseHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.adim1_ak);

		databaseHelper = new DatabaseHelper(this);
		// updateDatabase must finish before the database is opened below; an IOException becomes
		// an Error, which stops the app at startup.
		try {
			databaseHelper.updateDatabase();
		} catch (IOException mIOException) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			// The returned database is not kept; the call opens it so the queries that follow can
			// run, and a SQLException is rethrown unchanged.
			databaseHelper.getWritableDatabase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}

		// The ad unit id comes from the first row of the ads cursor, read from the columns at
		// indexes 1, 2 and 3 by AppUtils.readFirstRowColumns.
		String adId = AppUtils.readFirstRowColumns(
				databaseHelper.getAds(),
				1,
				2,
				3
			);

		final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this);
		// SMART_BANNER height depends on the screen, which is why the container's height is set
		// from this size below.
		AdSize adSize = AdSize.SMART_BANNER;
		adView.setAdSize(adSize);
		adView.setAdUnitId(adId);
		
		RelativeLayout adBanner = (RelativeLayout) findViewById(R.id.banner);
		int heightDp = adSize.getHeightInPixels(this);
		// LayoutParams.height is in pixels, as getHeightInPixels gives. The params object is
		// changed in place before addView lays the container out.
		ViewGroup.LayoutParams aParams = adBanner.getLayoutParams();
		aParams.height = heightDp;
		adBanner.addView(adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading is asynchronous, so the list below is set up without waiting for the ad.
		adView.loadAd(adRequest);

		// kaynak picks the country query, gorev is passed on unchanged to Adim2, and sunucusorunu
		// set to "evet" shows a server-problem dialog first.
		final Intent i = getIntent();
		final String kaynak = i.getStringExtra("kaynak");
		final String gorev = i.getStringExtra("gorev");
		String sunucusorunu = i.getStringExtra("sunucusorunu");

		TextView header_text = (TextView) findViewById(R.id.header_text);
		header_text.setText(getString(R.string.yaziulke));
		// The null check comes first, so when the extra is absent no dialog is shown.
		if (sunucusorunu != null && sunucusorunu.equals("evet")) {
			AlertDialog.Builder sunucu = new AlertDialog.Builder(this);
			sunucu.setTitle(getString(R.string.txt17));
			String message = getString(R.string.txt18);
			sunucu.setMessage(message);
			sunucu.setIcon(R.drawable.dberror);
			sunucu.setCancelable(true);
			DialogInterface.OnClickListener i2 = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog1, int which) {
					dialog1.cancel();
				}
			};
			sunucu.setNeutralButton(android.R.string.ok, i2);
			AlertDialog dialog = sunucu.create();
			dialog.show();
		}

		// Each cursor below must supply a "ulkeing" column and, as SimpleCursorAdapter requires,
		// an _id column. FLAG_AUTO_REQUERY is deprecated, which is why the class suppresses
		// deprecation.
		String[] from = new String[] { "ulkeing" };
		int[] to = new int[] { R.id.degera };

		// kaynak must be present, since equals is called on it. Each of the four branches compares
		// it with a different literal, so at most one runs. If none matches, the list gets no
		// adapter.
		if (kaynak.equals("semerkand")) {
			// The adapter keeps this cursor for as long as the list shows it.
			final Cursor smrCountries = databaseHelper.getSmrCountries();
			SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim1_ak_ic, smrCountries, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					// Runs the list's query again and reads the row at the clicked position, which
					// relies on both cursors having the same row order. For example, tapping the
					// third row gives position 2, so column 1 of row 2 becomes ulkeid.
					Cursor c = databaseHelper.getSmrCountries();
					c.moveToPosition(position);
					String ulkeid = c.getString(1);
					// Only one value is needed, so this lookup cursor is closed right away; the
					// adapter's cursor stays open.
					c.close();
					selectedTextView = (TextView) view.findViewById(R.id.degera);
					Intent i2 = new Intent(getApplicationContext(), Adim2.class);
					i2.putExtra("kaynak", kaynak);
					i2.putExtra("gorev", gorev);
					i2.putExtra("ulkeid", ulkeid);
					startActivity(i2);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					// Removes this screen from the back stack, so back from Adim2 does not return
					// to the country list.
					finish();
				}
			});
		}

		// Same flow as the branch above, with getCountries used for both the list and the lookup.
		if (kaynak.equals("diyanet")) {
			final Cursor countries = databaseHelper.getCountries();
			SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim1_ak_ic, countries, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					Cursor c = databaseHelper.getCountries();
					c.moveToPosition(position);
					String ulkeid = c.getString(1);
					c.close();
					selectedTextView = (TextView) view.findViewById(R.id.degera);
					Intent i2 = new Intent(getApplicationContext(), Adim2.class);
					i2.putExtra("kaynak", kaynak);
					i2.putExtra("gorev", gorev);
					i2.putExtra("ulkeid", ulkeid);
					startActivity(i2);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					finish();
				}
			});
		}

		// Same flow again, with getPrayerCountries used for both the list and the lookup.
		if (kaynak.equals("namazvakti")) {
			final Cursor prayerCountries = databaseHelper.getPrayerCountries();
			SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim1_ak_ic, prayerCountries, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					Cursor c = databaseHelper.getPrayerCountries();
					c.moveToPosition(position);
					String ulkeid = c.getString(1);
					c.close();
					selectedTextView = (TextView) view.findViewById(R.id.degera);
					Intent i2 = new Intent(getApplicationContext(), Adim2.class);
					i2.putExtra("kaynak", kaynak);
					i2.putExtra("gorev", gorev);
					i2.putExtra("ulkeid", ulkeid);
					startActivity(i2);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					finish();
				}
			});
		}

		// Last branch, with getTurkTakvimCountries used for both the list and the lookup.
		if (kaynak.equals("turktakvim")) {
			final Cursor turkTakvimCountries = databaseHelper.getTurkTakvimCountries();
			SimpleCursorAdapter listAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim1_ak_ic, turkTakvimCountries, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
			ListView listView = (ListView) findViewById(R.id.listView);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					Cursor c = databaseHelper.getTurkTakvimCountries();
					c.moveToPosition(position);
					String ulkeid = c.getString(1);
					c.close();
					selectedTextView = (TextView) view.findViewById(R.id.degera);
					Intent i2 = new Intent(getApplicationContext(), Adim2.class);
					i2.putExtra("kaynak", kaynak);
					i2.putExtra("gorev", gorev);
					i2.putExtra("ulkeid", ulkeid);
					startActivity(i2);
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
					finish();
				}
			});
		}

	}
}
