/*
 * Shows one dua, looked up by the numeric "duaid" extra, with a switch between its combined
 * translation text and its Arabic text, and a button that plays its audio asset. onCreate opens
 * both databases, fills the ad banner and wires the listeners. The static toggleSound and
 * stopSound work on the activity's player field together with the static soundPlaying flag, which
 * every instance shares. Leaving by the back key goes through goToDuaAna, which stops playback and
 * passes the first favourites row on to DuaAna.
 */
package com.midenex.morninja.kuran;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.DuaDetayNavigation;
import app.menu.KuranAudioDatabase;
import app.menu.SoundCompletionListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.R;

import java.io.IOException;

public class DuaDetay extends AppCompatActivity
{
	/**
	 * Opened in onCreate. It supplies the ad unit id and the favourites row that goToDuaAna copies
	 * into DuaAna's extras.
	 */
	public DatabaseHelper database;
	public KuranAudioDatabase detailDb;
	/**
	 * Null until the first toggleSound. Each start in toggleSound replaces it with a new
	 * MediaPlayer.
	 */
	public MediaPlayer player;
	/**
	 * Static, so every DuaDetay reads and writes the same value. toggleSound sets it when starting
	 * and clears it when the asset fails to load; stopPlayer and toggleSound clear it when they
	 * stop the player.
	 */
	public static boolean soundPlaying = false;

    /**
     * Playback is stopped before the favourites-based navigation to DuaAna runs.
     */
    @Override public void onBackPressed() { stopPlayer(); goToDuaAna(); }
	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dua_detay);

		Intent anaIntent = getIntent();
		// The extra arrives as a String and must hold a plain integer, or parseInt throws
		// NumberFormatException before anything else is set up.
		int duaID = Integer.parseInt(anaIntent.getStringExtra("duaid"));

		BottomNavigationView bottomNavigationView = findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

		DuaDetayNavigation mOnNavigationItemSelectedListener = new DuaDetayNavigation(this);

		bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

		database = new DatabaseHelper(this);
		// An IOException from updateDatabase becomes an Error, so the activity ends instead of
		// running without data. The getWritableDatabase result is not kept because the call only
		// opens the database, and an SQLException passes through unchanged.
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

		// The string that readFirstRowColumns builds from columns 1 to 3 of the getAds result
		// becomes the banner's ad unit id.
		String adUnit = AppUtils.readFirstRowColumns(database.getAds(), 1, 2, 3);
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(adUnit);
		RelativeLayout banner = findViewById(R.id.banner);
		int adHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
		// The banner container is sized from AdSize.SMART_BANNER before the AdView is added, so the space is
		// reserved before any ad loads.
		banner.getLayoutParams().height = adHeight;
		banner.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// A second database, separate from database, holds the dua rows. It is refreshed and
		// opened in the same order, with the same failure handling.
		detailDb = new KuranAudioDatabase(this);
		try {
			detailDb.refreshDatabase();
		}
		catch (IOException err) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			detailDb.getWritableDatabase();
		}
		catch (SQLException err) {
			throw err;
		}

		Cursor data;
		String title,turkish,turkishx,arabic;
		final String sound;

		data = detailDb.getDua(duaID);

		// getDua must return a row for duaID, since the first row is read without a check. Columns
		// 1 to 5 feed the title, the Arabic text, the two translation parts and the sound asset
		// path.
		data.moveToFirst();
		title = data.getString(1);
		arabic = data.getString(2);
		turkish = data.getString(3);
		turkishx = data.getString(4);
		sound = data.getString(5);


		final TextView baslik = findViewById(R.id.textTitle);
		final TextView detay = findViewById(R.id.detay);

		baslik.setText(title);

		Switch arapcase = findViewById(R.id.arapca);


		final String turkishy;
		// Html.fromHtml turns each <br> into a line break, so the two parts show with one blank
		// line between them. For example, "A" and "B" become "A<br><br>B".
		turkishy = turkish + "<br><br>" + turkishx;


		detay.setText(Html.fromHtml(turkishy));
		detay.setMovementMethod(new ScrollingMovementMethod());

		// Checked shows the Arabic text and unchecked restores the combined translation. The
		// scrolling movement method is set again after every change.
		arapcase.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b){
					detay.setText(Html.fromHtml(arabic));
					detay.setMovementMethod(new ScrollingMovementMethod());
				} else {
					detay.setText(Html.fromHtml(turkishy));
					detay.setMovementMethod(new ScrollingMovementMethod());
				}
			}
		});

		Button a = findViewById(R.id.butona);
		Button c = findViewById(R.id.butonc);


		a.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Playback is stopped before leaving. Unlike the back key, this button opens
				// DuaAna without the favourites extras.
				stopSound(DuaDetay.this);

				Intent kuranintent = new Intent(getApplicationContext(), DuaAna.class);
				startActivity(kuranintent);
				finish();
			}
		});

		c.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// sound is the asset path from column 5 of the dua row, captured once in onCreate
				// and passed on every tap.
				toggleSound(DuaDetay.this, sound);
			}
		});

	}
	/**
	 * Copies the first favourites row into extras for DuaAna, so getFavorites must return at least
	 * one row. Column 1 is not read, and column 12 becomes "vakitsaat5".
	 */
	public final void goToDuaAna() {
		Cursor data = database.getFavorites();
		data.moveToFirst();
		String gorev = getString(R.string.gorev);
		String favSehirID = data.getString(2);
		String favSorgu = data.getString(3);
		String favSehirAdi = data.getString(4);
		String favIlceSayisi = data.getString(5);
		String favKaynak = data.getString(6);
		String favVakit0 = data.getString(7);
		String favVakit1 = data.getString(8);
		String favVakit2 = data.getString(9);
		String favVakit3 = data.getString(10);
		String favVakit4 = data.getString(11);
		String favVakit5 = AppUtils.readFirstRowColumns(data, 12, 13, 14);
		Intent kuranintent = new Intent(getApplicationContext(), DuaAna.class);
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

	/**
	 * Static entry point that only forwards to stopPlayer on the given activity.
	 */
	public static void stopSound(DuaDetay duaDetay) {
		duaDetay.stopPlayer();
	}

	/**
	 * Stops only when a player exists, is playing and the shared flag is set. The button image is
	 * not changed here, unlike in the stop branch of toggleSound.
	 */
	public final void stopPlayer() {
		if (player != null) {
			if (player.isPlaying()) {
				if (soundPlaying) {
					player.stop();
					soundPlaying = false;
				}
			}
		}
	}

	/**
	 * When the flag is clear, or this screen has no player yet, a new MediaPlayer is built over
	 * the asset named by sound and started. Otherwise the current player is stopped.
	 */
	public static void toggleSound(DuaDetay duaDetay, String sound) {
		// c and seskap both look up the same butonc view; seskap is the one handed to the
		// completion listener.
		Button c = duaDetay.findViewById(R.id.butonc);
		if (!soundPlaying || duaDetay.player == null) {
			Button seskap = duaDetay.findViewById(R.id.butonc);
			soundPlaying = true;
			AssetFileDescriptor descriptor;
			try {
				duaDetay.player = new MediaPlayer();
				// An asset that can't be opened or prepared plays nothing: the flag is cleared
				// again and the button keeps sesac.
				descriptor = duaDetay.getAssets().openFd(sound);
				duaDetay.player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
				descriptor.close();
				duaDetay.player.prepare();
				duaDetay.player.start();

				// Attached only after prepare and start succeed, so a failed load leaves no
				// listener on the new player.
				duaDetay.player.setOnCompletionListener(new SoundCompletionListener(duaDetay, seskap));
			} catch (Exception e) {//sound yok
				soundPlaying = false;
				return;
			}
			soundPlaying = true;
			// Trace: the first tap, with player null, builds and starts the player and shows
			// seskapa. A second tap while it plays takes the else branch, which stops it and shows
			// sesac.
			c.setBackgroundResource(R.drawable.seskapa);
		} else {
			// The button returns to sesac only when the player is still playing.
			if (duaDetay.player.isPlaying()) {
				// A tap after playback has ended, with the flag still set, changes nothing here.
				if (soundPlaying) {
					duaDetay.player.stop();
					soundPlaying = false;
					c.setBackgroundResource(R.drawable.sesac);
				}
			}
		}
	}
}
