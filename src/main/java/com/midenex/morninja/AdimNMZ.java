/*
 * Shows one location's six daily times and runs a one-second timer that highlights the next time,
 * counts down to it and plays bundled sounds at alert times and exact times. onCreate reads the
 * location and times from the launching intent's extras, loads settings, ad and yearly range rows
 * from DatabaseHelper, and saves the location to the favori table. On a new day it posts a
 * notification by relaunching itself. Each tick compares the current time of day in milliseconds,
 * from convertTimeToMillis, with each time and checks today's day of year against a yearly range.
 * Sound state lives in the static player and playing fields, shared by every instance and the
 * static toggle methods, and the navigation methods copy the same extras into the next screen's
 * intent.
 */
package com.midenex.morninja;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.core.NmzFirstClickListener;
import app.core.NmzSecondClickListener;
import app.core.NmzThirdClickListener;
import app.core.NmzPlayDialogListener;
import app.core.NotificationPositiveListener;
import app.core.NmzDialogListener;
import app.core.NmzNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AdimNMZ extends AppCompatActivity {
	/**
	 * Created in onCreate, which must call updateDatabase before any query. It is closed right
	 * after the favori update.
	 */
	public DatabaseHelper database;
	/**
	 * Static, so a sound started by one instance is still reachable from a later instance of this
	 * screen. Each playAsset call replaces it with a new MediaPlayer.
	 */
	public static MediaPlayer player;
	/**
	 * Set to true as soon as a sound is requested and back to false on completion or stop. The
	 * toggle methods read it to decide whether a call starts a sound or stops the current one.
	 */
	public static boolean playing = false;

	/**
	 * Both are set in onCreate and used by onResume, which the lifecycle always runs after
	 * onCreate.
	 */
	public View pendulumView;
	public Animation swingAnimation;
	/** The once-a-second clock of this screen; it stops when the screen is destroyed. */
	public CountDownTimer timer;

	/**
	 * Replaces the default back action, which would finish the screen, with the exit confirmation
	 * dialog.
	 */
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * The order matters: the times from the extras are parsed first, then the database is
	 * prepared, and each later query depends on that. The favori row is written before the
	 * database is closed, and the new-day notification may relaunch this screen. The per-second
	 * timer starts last and captures the parsed times, the settings flags and the day range as
	 * final locals.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adim_rmz_ak);
		BottomNavigationView navigation = findViewById(R.id.navigation);
		AppUtils.disableShiftMode(navigation);
		navigation.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		
		// nextInt(5) gives a value from 0 to 4 inclusive, which is handed to the navigation
		// listener.
		Random randomGenerator = new Random();
		final int randomInt = randomGenerator.nextInt(5);
		
		navigation.setOnNavigationItemSelectedListener

				(new NmzNavListener(this, randomInt));

		// Clears any notification this screen posted earlier under id 158, the same id
		// showPrayerNotification uses.
		cancelNotification();

		Intent intent = getIntent();
		final String kaynak = intent.getStringExtra("kaynak");
		final String itemid = intent.getStringExtra("itemid");
		final String itemisim = intent.getStringExtra("itemisim");
		final String itemsehirid = intent.getStringExtra("itemsehirid");
		final String ilcesayisi = intent.getStringExtra("ilcesayisi");
		final String yenigun = intent.getStringExtra("yenigun");
		final String notify = intent.getStringExtra("notify");
		final String gundegisti = intent.getStringExtra("gundegisti");
		final String vaktisaat0 = intent.getStringExtra("vakitsaat0");
		final String vaktisaat1 = intent.getStringExtra("vakitsaat1");
		final String vaktisaat2 = intent.getStringExtra("vakitsaat2");
		final String vaktisaat3 = intent.getStringExtra("vakitsaat3");
		final String vaktisaat4 = intent.getStringExtra("vakitsaat4");
		final String vaktisaat5 = intent.getStringExtra("vakitsaat5");
		
		final TextView vakitisim0 = (TextView) findViewById(R.id.vakitisim0);
		final TextView vakitisim1 = (TextView) findViewById(R.id.vakitisim1);
		final TextView vakitisim2 = (TextView) findViewById(R.id.vakitisim2);
		final TextView vakitisim3 = (TextView) findViewById(R.id.vakitisim3);
		final TextView vakitisim4 = (TextView) findViewById(R.id.vakitisim4);
		final TextView vakitisim5 = (TextView) findViewById(R.id.vakitisim5);
		final TextView vaktisaat0deg = (TextView) findViewById(R.id.vakitsaat0);
		final TextView vaktisaat1deg = (TextView) findViewById(R.id.vakitsaat1);
		final TextView vaktisaat2deg = (TextView) findViewById(R.id.vakitsaat2);
		final TextView vaktisaat3deg = (TextView) findViewById(R.id.vakitsaat3);
		final TextView vaktisaat4deg = (TextView) findViewById(R.id.vakitsaat4);
		final TextView vaktisaat5deg = (TextView) findViewById(R.id.vakitsaat5);

		// Each vakitsaat extra must be a digits-only "H:m" string; the added ":00" gives
		// convertTimeToMillis its three fields. For example "05:30" becomes "05:30:00", which
		// gives 19,800,000 ms. A missing extra becomes "null:00", and then Integer.parseInt
		// throws.
		final int vaktigun0 = Integer.parseInt(convertTimeToMillis(vaktisaat0 + ":00"));
		final int vaktigun1 = Integer.parseInt(convertTimeToMillis(vaktisaat1 + ":00"));
		final int vaktigun2 = Integer.parseInt(convertTimeToMillis(vaktisaat2 + ":00"));
		final int vaktigun3 = Integer.parseInt(convertTimeToMillis(vaktisaat3 + ":00"));
		final int vaktigun4 = Integer.parseInt(convertTimeToMillis(vaktisaat4 + ":00"));
		final int vaktigun5 = Integer.parseInt(convertTimeToMillis(vaktisaat5 + ":00"));
		
		final String sabahvakit = getString(R.string.vakitisim0);
		final String sunrisevakit = getString(R.string.vakitisim1);
		final String dhuhrvakit = getString(R.string.vakitisim2);
		final String asrvakit = getString(R.string.vakitisim3);
		final String maghribvakit = getString(R.string.vakitisim4);
		final String ishavakit = getString(R.string.vakitisim5);

		database = new DatabaseHelper(AdimNMZ.this);
		try {
			// updateDatabase runs before any query. Its IOException is turned into an Error, so
			// the screen stops instead of running with no data.
			database.updateDatabase();
		} catch (IOException mIOException) {
			throw new Error("UnableToUpdateDatabase");
		}
		try {
			database.getWritableDatabase();
		} catch (SQLException mSQLException) {
			throw mSQLException;
		}

		Cursor adscursor = database.getAds();
		// The string built from columns 1 to 3 of the first ads row becomes the banner's unit id.
		String adsvardir = AppUtils.readFirstRowColumns(adscursor,1,2,3);
		final AdView adview = new AdView(this);
		adview.setAdSize(AdSize.SMART_BANNER);
		adview.setAdUnitId(adsvardir);
		RelativeLayout lay = (RelativeLayout) this.findViewById(R.id.banner);
		// The container is sized to the smart banner height before the view is added, so the
		// layout keeps that space even while the ad loads.
		lay.getLayoutParams().height = AdSize.SMART_BANNER.getHeightInPixels(this);
		lay.addView(adview);
		adview.loadAd(new AdRequest.Builder().build());

		final TextView kalansureyaz = (TextView) findViewById(R.id.kalansureyazi);
		final Typeface alphasmart3000 = Typeface.createFromAsset(getAssets(), "fonts/AlphaSmart3000.ttf");
		final TextView sehirt = (TextView) findViewById(R.id.sehir);
		final Typeface berkshireswash = Typeface.createFromAsset(getAssets(), "fonts/BerkshireSwash-Regular.ttf");
		sehirt.setText(itemisim);
		sehirt.setTypeface(berkshireswash);

		pendulumView = findViewById(R.id.pendulum);
		swingAnimation = AnimationUtils.loadAnimation(this, R.anim.swinging);
		
		// notify "evet" is set only by showPrayerNotification's relaunch intent. On that launch a
		// sound still playing from an earlier instance is stopped.
		if (notify != null && notify.equals("evet")) {
			if (player != null && player.isPlaying() && playing == true) {
				player.stop();
				playing = false;
			}
		}

		// When a sound is still playing and this is not a notification relaunch, the play button
		// is shown again, and tapping it runs toggleEzan, which stops the sound because playing is
		// true.
		if (player != null && player.isPlaying() && playing == true) {
			final ImageView bplay = (ImageView) this.findViewById(R.id.bplay);
			bplay.setVisibility(View.VISIBLE);
			bplay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					toggleEzan(AdimNMZ.this);
				}
			});
		}

		sehirt.setText(itemisim);

		vaktisaat0deg.setText(vaktisaat0);
		vaktisaat1deg.setText(vaktisaat1);
		vaktisaat2deg.setText(vaktisaat2);
		vaktisaat3deg.setText(vaktisaat3);
		vaktisaat4deg.setText(vaktisaat4);
		vaktisaat5deg.setText(vaktisaat5);

		vakitisim0.setText(sabahvakit);
		vakitisim1.setText(sunrisevakit);
		vakitisim2.setText(dhuhrvakit);
		vakitisim3.setText(asrvakit);
		vakitisim4.setText(maghribvakit);
		vakitisim5.setText(ishavakit);

		final RelativeLayout toolPopLayout = (RelativeLayout) this.findViewById(R.id.toolpop);
		hideAfterDelay(toolPopLayout);

		// An animation from 0.5 to 0.5 with zero duration and fillAfter leaves the view fixed at
		// half opacity. It is applied to otuzimg only when ramazanmode is not 1.
		AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
		alpha.setDuration(0);
		alpha.setFillAfter(true);


		final ImageView otuzimg = (ImageView) findViewById(R.id.otuzimg);
		final ImageView cark = (ImageView) findViewById(R.id.cark);
		final ImageView bhide = (ImageView) findViewById(R.id.bhide);
		
		ImageView bshare = (ImageView) findViewById(R.id.bshare);
		bshare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Builds the text "<app name>: <store listing address>" from this package's name
				// and sends it as plain text with ACTION_SEND.
				String packageName = getApplicationContext().getPackageName();
				String appName = getString(R.string.app_name);
				String url = "https://play.google.com/store/apps/details?id=";
				url = url + packageName;
				url = appName + ": " + url;

				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_TEXT, url);
				intent.setType("text/plain");
				startActivity(intent);
			}
		});
		
		otuzimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	openSettings(AdimNMZ.this);
            }
        });
		cark.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	openSettings(AdimNMZ.this);
            }
        });

		// Setting columns 1 to 6 are the per-time alert flags, 7 to 12 the per-time auto-play
		// flags and 13 the mode flag. A flag is on only when its value is 1. The cursor must have
		// at least one row, or getInt throws.
		Cursor settingscursor = database.getSettings();
		settingscursor.moveToFirst();
        final int vakitsaat0uyari = settingscursor.getInt(1);
        final int vakitsaat1uyari = settingscursor.getInt(2);
        final int vakitsaat2uyari = settingscursor.getInt(3);
        final int vakitsaat3uyari = settingscursor.getInt(4);
        final int vakitsaat4uyari = settingscursor.getInt(5);
        final int vakitsaat5uyari = settingscursor.getInt(6);
        final int vakitsaat0oto = settingscursor.getInt(7);
        final int vakitsaat1oto = settingscursor.getInt(8);
        final int vakitsaat2oto = settingscursor.getInt(9);
        final int vakitsaat3oto = settingscursor.getInt(10);
        final int vakitsaat4oto = settingscursor.getInt(11);
        final int vakitsaat5oto = settingscursor.getInt(12);
        final int ramazanmode = settingscursor.getInt(13);

		// With mode 1 otuzimg gets the davul drawable; otherwise it keeps its image at half
		// opacity through the alpha animation above.
		if (ramazanmode == 1) {
			otuzimg.setBackgroundResource(R.drawable.davul);}
		else{
			otuzimg.startAnimation(alpha);}


        
        final Calendar calendar = Calendar.getInstance();
		final int todayofyear = calendar.get(Calendar.DAY_OF_YEAR);
		final int todayofmonth = calendar.get(Calendar.DAY_OF_MONTH);
        final int radiovakti = ramazanmode;
		final int yil = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added for the month shown in the toast.
		final int ay = calendar.get(Calendar.MONTH) + 1;
        // The next year's row is needed when today is past this year's range, and it feeds the
        // kalangun2 countdown.
        final int yil4 = calendar.get(Calendar.YEAR) + 1;

		final String todayofmonthstr = String.valueOf(todayofmonth);
		final String todayofyearstr = String.valueOf(todayofyear);
        final String yilstr = String.valueOf(yil);
        final String ayhstr = String.valueOf(ay);

        // Columns 1 and 2 of the year's row are compared directly with Calendar.DAY_OF_YEAR as the
        // first and last day of a range. If the year has no row, moveToFirst returns false and
        // getInt throws.
        Cursor ramcursor = database.getRamadanByYear(yil);
        ramcursor.moveToFirst();
		final int beshinciramazan = ramcursor.getInt(1);
		final int onbesregaib = ramcursor.getInt(2);
		// This is the day just before the range starts; it gets its own message in the new-day
		// block and in the timer.
		final int beshinciramazan3 = beshinciramazan-1;

        if(gundegisti != null && gundegisti.equals("evet")){
			// This shows the date as day/month/year with no zero padding.
			Toast.makeText(getApplicationContext(), todayofmonthstr + "/" + ayhstr + "/" + yilstr, Toast.LENGTH_SHORT).show();
		}

		// This update only overwrites the row whose _id is '1' and never inserts one. The row
		// keeps the location, its six times and the day of year and year they were saved for.
		SQLiteDatabase favorieditor = database.getWritableDatabase();
		ContentValues favoridegerleri = new ContentValues();
		favoridegerleri.put("ulkeid","1");
		favoridegerleri.put("sehirid", itemsehirid);
		favoridegerleri.put("ilceid", itemid);
		favoridegerleri.put("isim", itemisim);
		favoridegerleri.put("ilcelimi" , ilcesayisi);
		favoridegerleri.put("kaynak", kaynak);
		favoridegerleri.put("vkt0",vaktisaat0);
		favoridegerleri.put("vkt1",vaktisaat1);
		favoridegerleri.put("vkt2",vaktisaat2);
		favoridegerleri.put("vkt3",vaktisaat3);
		favoridegerleri.put("vkt4",vaktisaat4);
		favoridegerleri.put("vkt5",vaktisaat5);
		favoridegerleri.put("gun",todayofyearstr);
		favoridegerleri.put("yil",yilstr);
		favorieditor.update("favori", favoridegerleri, "_id=" + "'1'", null);
		favorieditor.close();
		// The helper is closed here, after the last write in this block.
		database.close();

		Context mContext = getApplicationContext();
		boolean connected = false;

		try {
			ConnectivityManager mConnectivityManager;
			mConnectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active. The following getType
			// call then throws, the catch below handles it, and connected stays false.
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				System.out.println(mNetworkInfo.getTypeName());
				connected = true;
			}
			if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				System.out.println(mNetworkInfo.getTypeName());
				connected = true;
			}

		} catch (Exception e) {
			AppUtils.printException("Exception at network connection.....", e, System.out);
		}
		if (connected == true) {
			Cursor reklamlar = database.getCounter();
			reklamlar.moveToFirst();

			// The counter is read before it is changed, so one connected launch moves it from "1"
			// to "2". Only a later connected launch, which reads "2", shows the dialog.
			String reklamdurum = reklamlar.getString(1);
			if (reklamdurum.equals("1")) {
				database.setCounter("2");
			}
			if (reklamdurum.equals("2")) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(R.string.yazi31);
				dialogBuilder.setIcon(R.drawable.oyla);

				dialogBuilder.setPositiveButton(getString(R.string.yazi2), new NotificationPositiveListener(this));

				dialogBuilder.setNegativeButton(getString(R.string.yazi3), new NmzDialogListener(this));

				dialogBuilder.show();
			}
		}

        // Only the day, month and year come from the row, so the hour, minute and second stay at
        // the current time and the difference is close to whole days. Column 4 is used as
        // Calendar's zero-based month value.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, ramcursor.getInt(5));
        cal.set(Calendar.MONTH, ramcursor.getInt(4));
        cal.set(Calendar.YEAR, ramcursor.getInt(3));

        long ramazangun = cal.getTimeInMillis();
        Calendar cal2 = Calendar.getInstance();
        long milano = cal2.getTimeInMillis();
        long yenizaman = ramazangun - milano;
        long format = 86400000;
        // The long division truncates before the float conversion, so fdays2 is always a whole
        // number. For example, a difference of 3,516,480,000 ms divided by 86,400,000 ms per day
        // gives 40, and kalangun then holds "10".
        float fdays2 = yenizaman / format;
        final long days = (long) fdays2;
        long days1 = days-30;
        String kalangun = Long.toString(days1);

        // This repeats the countdown for next year's row. It is shown only once today is past
        // onbesregaib.
        Cursor ramcursor2 = database.getRamadanByYear(yil4);
        ramcursor2.moveToFirst();

        Calendar cal1 = Calendar.getInstance();
        cal1.set(Calendar.DAY_OF_MONTH, ramcursor2.getInt(5));
        cal1.set(Calendar.MONTH, ramcursor2.getInt(4));
        cal1.set(Calendar.YEAR, ramcursor2.getInt(3));
        long ramazangun2 = cal1.getTimeInMillis();
        Calendar cal12 = Calendar.getInstance();
        long milano2 = cal12.getTimeInMillis();
        long yenizaman2 = ramazangun2 - milano2;
        float fdays3 = yenizaman2 / format;
        final long days2 = (long) fdays3;
        long days3 = days2-30;
        String kalangun2 = Long.toString(days3);

        final TextView kacgun = (TextView) this.findViewById(R.id.kacincigun);

        // This block runs only when the launching intent carries yenigun "evet", which
        // openNextScreen sets. Each branch that matches calls showPrayerNotification, which
        // relaunches this screen without yenigun, so the relaunched instance does not post again.
        // Because the first three checks are separate ifs, the message of the last matching branch
        // is the one left in kacgun.
        if(yenigun != null && yenigun.equals("evet")){
			if (todayofyear == beshinciramazan3) {
				String string1 = getString(R.string.yazi30);
				kacgun.setText(string1);
				kacgun.setTypeface(alphasmart3000);
				showPrayerNotification(string1, "");
			}
			if (todayofyear < beshinciramazan3) {
				String string1 = getString(R.string.yazi33) + " " + kalangun
						+ " " + getString(R.string.yazi32);
				kacgun.setText(string1);
				kacgun.setTypeface(alphasmart3000);
				showPrayerNotification(string1, "");
			}
			if (todayofyear > onbesregaib) {
				String string1 = getString(R.string.yazi33) + " " + kalangun2
						+ " " + getString(R.string.yazi32);
				kacgun.setText(string1);
				kacgun.setTypeface(alphasmart3000);
				showPrayerNotification(string1, "");
			}
			// The non-short-circuit & gives the same result as && here because both sides are
			// plain comparisons.
			if (todayofyear >= beshinciramazan & todayofyear <= onbesregaib) {
				// Day number within the range, counted from 1. For example, with beshinciramazan
				// 71 and today at day 73 the value is 3.
				int sonuq = todayofyear - beshinciramazan + 1;
				String suhur = getString(R.string.sahur);
				String ifthar = getString(R.string.iftar);
				String teravi = getString(R.string.teravi);

				vakitisim1.setText(suhur);
				vakitisim4.setText(ifthar);
				vakitisim5.setText(teravi);

				// For yil 2000: hijri is 1379, and the integer division 1379 / 33 gives 41, so h
				// is 1420. Math.floor has nothing left to round because the division is already
				// integral.
				int hijri = yil - 621;
				int yearCount = hijri;
				yearCount = (int) Math.floor(yearCount / 33);
				int h = hijri + yearCount;

				String h0 = String.valueOf(h);
				String Fitrah = String.valueOf(sonuq);
				String ramazan = Fitrah + " " + getString(R.string.yazi33) + " " + h0;
				String mesaj = getString(R.string.iftar) + " : " + vaktisaat4;

				String mesaj1 = getString(R.string.sahur) + " : " + vaktisaat1;

				String mesaj2 = mesaj1 + "\n" + mesaj;
				showPrayerNotification(ramazan, mesaj2);
			}
		}

		// The total length of 1,000,000,000 ms with 1,000 ms ticks lasts about 11.6 days, so in
		// practice it runs until onDestroy cancels it. onFinish does nothing.
		timer = new CountDownTimer(1000000000, 1000) {
			public void onTick(long millisUntilFinished) {
				// The wall-clock time is formatted as HH:mm:ss and turned into milliseconds since
				// midnight, the same scale as vaktigun0 to vaktigun5, so simple subtraction and
				// equality checks compare times.
				final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
				final Date currentLocalTime = new Date();
				final String waqttahkim = sdf.format(currentLocalTime);
				final String waktu = waqttahkim;
				final String simdikisaat = convertTimeToMillis(waktu);
				final int simdikisaat1 = Integer.parseInt(simdikisaat);
				// A positive kalan means that time is still ahead today. For example, at 13:00
				// (46,800,000) with a time at 15:45 (56,700,000) the value is 9,900,000.
				final int kalan0 = vaktigun0 - simdikisaat1;
				final int kalan1 = vaktigun1 - simdikisaat1;
				final int kalan2 = vaktigun2 - simdikisaat1;
				final int kalan3 = vaktigun3 - simdikisaat1;
				final int kalan4 = vaktigun4 - simdikisaat1;
				final int kalan5 = vaktigun5 - simdikisaat1;
				// 900,000 ms is 15 minutes, so each alert point is 15 minutes before its time. For
				// example, a time at 12:30 (45,000,000) gives an alert at 44,100,000, which is
				// 12:15:00.
				final int uyari0 = vaktigun0 - 900000;
				final int uyari1 = vaktigun1 - 900000;
				final int uyari2 = vaktigun2 - 900000;
				final int uyari3 = vaktigun3 - 900000;
				final int uyari4 = vaktigun4 - 900000;
				final int uyari5 = vaktigun5 - 900000;
				// drum sound half an hour before the first prayer time
				final int davulsesi = vaktigun0 - 1800000;
				if (todayofyear == beshinciramazan3) {
					String string1 = getString(R.string.yazi30);
					kacgun.setText(string1);
					kacgun.setTypeface(alphasmart3000);
					// 86,390,000 ms is 23:59:50. On the tick whose formatted time equals it, the
					// screen hands over to openNextScreen with yenigun "evet".
					if (simdikisaat1 == 86390000) {
						openNextScreen(AdimNMZ.this);
					}
					bindHideAction(AdimNMZ.this, string1, "");
				}
				if (todayofyear < beshinciramazan3) {
					String string1 = getString(R.string.yazi33) + " " + kalangun
							+ " " + getString(R.string.yazi32);
					kacgun.setText(string1);
					kacgun.setTypeface(alphasmart3000);
					if (simdikisaat1 == 86390000) {
						openNextScreen(AdimNMZ.this);
					}
					bindHideAction(AdimNMZ.this, string1, "");
				}
				if (todayofyear > onbesregaib) {
					String string1 = getString(R.string.yazi33) + " " + kalangun2
							+ " " + getString(R.string.yazi32);
					kacgun.setText(string1);
					kacgun.setTypeface(alphasmart3000);
					if (simdikisaat1 == 86390000) {
						openNextScreen(AdimNMZ.this);
					}
					bindHideAction(AdimNMZ.this, string1, "");
				}
				// The else below belongs only to this if. The highlight, alert and auto-play
				// checks therefore run on every day outside the range, together with whichever of
				// the three branches above also matched.
				if (todayofyear >= beshinciramazan & todayofyear <= onbesregaib) {
					String mesaj = getString(R.string.iftar) + " : "
							+ vaktisaat4;
					String mesaj1 = getString(R.string.sahur) + " : "
							+ vaktisaat1;
					String mesaj2 = mesaj1 + "\n" + mesaj;
					int sonuq = todayofyear - beshinciramazan + 1;
					String fitrahstr = String.valueOf(sonuq);
					int hijri = yil - 621;
					int yearCount = hijri;
					yearCount = (int) Math.floor(yearCount / 33);
					int h = hijri + yearCount;
					String h0 = String.valueOf(h);
					String ramazan = fitrahstr + " " + getString(R.string.yazi33)
							+ " " + h0;
					if (simdikisaat1 == 86390000) {
						openNextScreen(AdimNMZ.this);
					}
					kacgun.setText(ramazan);
					kacgun.setTypeface(alphasmart3000);
					// The hide button only becomes visible inside the range. Its click action is
					// rebound on every tick with the current strings.
					bhide.setVisibility(View.VISIBLE);

					// The drum plays only when the mode flag is 1 and the tick lands exactly on
					// the point 30 minutes before the first time.
					if (radiovakti == 1 && davulsesi == simdikisaat1) {
						toggleDrum(AdimNMZ.this);
					}

					bindHideAction(AdimNMZ.this, ramazan, mesaj2);
				} else {

					// Only one of these conditions holds at a time: the first time still ahead, or
					// the previous time passed and the next one ahead. That row turns red and its
					// remaining time is shown. When a kalan is exactly 0 on a tick, no branch for
					// that pair matches. Colours set here are not reset, so earlier rows stay red.
					if (kalan0 > 0) {
						vakitisim0.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat0deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan0));
					}
					if (kalan0 < 0 & kalan1 > 0) {
						vakitisim1.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat1deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan1));
					}
					if (kalan1 < 0 & kalan2 > 0) {
						vakitisim2.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat2deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan2));
					}
					if (kalan2 < 0 & kalan3 > 0) {
						vakitisim3.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat3deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan3));
					}
					if (kalan3 < 0 & kalan4 > 0) {
						vakitisim4.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat4deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan4));
					}
					if ((kalan4 < 0) & (kalan5 > 0)) {
						vakitisim5.setTextColor(Color.parseColor("#FF292C"));
						vaktisaat5deg.setTextColor(Color
								.parseColor("#FF292C"));
						kalansureyaz.setText(formatCountdown(AdimNMZ.this, kalan5));
					}
					// An alert sound starts only on the tick that equals the alert point and only
					// when that time's alert flag is 1. While another sound is playing, the toggle
					// stops it instead.
					if (uyari0 == simdikisaat1 && vakitsaat0uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}
					if (uyari1 == simdikisaat1 && vakitsaat1uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}
					if (uyari2 == simdikisaat1 && vakitsaat2uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}
					if (uyari3 == simdikisaat1 && vakitsaat3uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}

					if (uyari4 == simdikisaat1 && vakitsaat4uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}

					if (uyari5 == simdikisaat1 && vakitsaat5uyari == 1) {
						toggleAlert(AdimNMZ.this);
					}

					// The nested else chain checks the times in order and acts only on the first
					// one equal to the current second. Auto-play runs only when that time's oto
					// flag is 1.
					if (vaktigun0 == simdikisaat1) {
						if (vakitsaat0oto == 1) {
							toggleEzan(AdimNMZ.this);
						}
					} else {
						if (vaktigun1 == simdikisaat1) {
							if (vakitsaat1oto == 1) {
								toggleEzan(AdimNMZ.this);
							}
						} else {
							if (vaktigun2 == simdikisaat1) {
								if (vakitsaat2oto == 1) {
									toggleEzan(AdimNMZ.this);
								}
							} else {
								if (vaktigun3 == simdikisaat1) {
									if (vakitsaat3oto == 1) {
										toggleEzan(AdimNMZ.this);
									}
								} else {
									if (vaktigun4 == simdikisaat1) {
										if (vakitsaat4oto == 1) {
											toggleEzan(AdimNMZ.this);
										}
									} else {
										if (vaktigun5 == simdikisaat1) {
											if (vakitsaat5oto == 1) {
												toggleEzan(AdimNMZ.this);
											}
										}
									}
								}
							}
						}
					}

					// After the last time has passed, no countdown branch matches, so the text is
					// cleared.
					if (vaktigun5 < simdikisaat1) {
						kalansureyaz.setText("");
					}

				}
			}

			public void onFinish() {
			}

		}.start();


		vaktisaat0deg.setTypeface(alphasmart3000);
		vaktisaat1deg.setTypeface(alphasmart3000);
		vaktisaat2deg.setTypeface(alphasmart3000);
		vaktisaat3deg.setTypeface(alphasmart3000);
		vaktisaat4deg.setTypeface(alphasmart3000);
		vaktisaat5deg.setTypeface(alphasmart3000);
		
		vakitisim0.setTypeface(alphasmart3000);
		vakitisim1.setTypeface(alphasmart3000);
		vakitisim2.setTypeface(alphasmart3000);
		vakitisim3.setTypeface(alphasmart3000);
		vakitisim4.setTypeface(alphasmart3000);
		vakitisim5.setTypeface(alphasmart3000);
	}

	@Override
	public void onResume() {
		super.onResume();
		pendulumView.startAnimation(swingAnimation);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A screen that is gone no longer hands over or plays sounds beside the current one.
		timer.cancel();
	}

    /**
     * Builds a new player for the named asset and starts it at once. playing is set before the
     * try, and any exception in loading or preparing is swallowed without output. The completion
     * listener hides the play button and clears playing.
     */
    public final void playAsset(String s) {
		final ImageView bplay = (ImageView) findViewById(R.id.bplay);
		playing = true;
		try {
			player = new MediaPlayer();
			AssetFileDescriptor descriptor = getAssets().openFd(s);
			// The offset and length are needed because the asset is a region inside the app
			// package, not a whole file. The descriptor can be closed as soon as setDataSource
			// returns.
			player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			player.prepare();
			player.start();
			bplay.setVisibility(View.VISIBLE);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					bplay.setVisibility(View.INVISIBLE);
					playing = false;
				}
			});
		} catch (Exception e) {}
	}

	/**
	 * When nothing is playing this starts davul.mp3 and makes the play button stop it on the next
	 * tap through NmzSecondClickListener. When a sound is playing, this stops whatever the shared
	 * player holds, whichever asset that is.
	 */
	public static void toggleDrum(AdimNMZ mAdimNMZ) {
		final ImageView bplay = (ImageView) mAdimNMZ.findViewById(R.id.bplay);
		if (playing == false) {
			mAdimNMZ.playAsset("davul.mp3");
			playing = true;
			bplay.setOnClickListener(new NmzSecondClickListener(mAdimNMZ));
			bplay.setVisibility(View.VISIBLE);
		} else if (player.isPlaying() == true & playing == true) {
			player.stop();
			playing = false;
			bplay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same toggle for ezan.mp3, with NmzFirstClickListener on the play button. The button becomes
	 * visible through playAsset, not here.
	 */
	public static void toggleEzan(AdimNMZ mAdimNMZ) {
		final ImageView bplay = (ImageView) mAdimNMZ.findViewById(R.id.bplay);
		if (playing == false) {
			mAdimNMZ.playAsset("ezan.mp3");
			playing = true;
			bplay.setOnClickListener(new NmzFirstClickListener(mAdimNMZ));
		} else if (player.isPlaying() == true & playing == true) {
			player.stop();
			playing = false;
			bplay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Same toggle for alert.mp3, with NmzThirdClickListener on the play button.
	 */
	public static void toggleAlert(AdimNMZ mAdimNMZ) {
		final ImageView bplay = (ImageView) mAdimNMZ.findViewById(R.id.bplay);
		if (playing == false) {
			mAdimNMZ.playAsset("alert.mp3");
			playing = true;
			bplay.setOnClickListener(new NmzThirdClickListener(mAdimNMZ));
			bplay.setVisibility(View.VISIBLE);
		} else if (player.isPlaying() == true & playing == true) {
			player.stop();
			playing = false;
			bplay.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The dialog cannot be dismissed by tapping outside or pressing back. Only its two buttons
	 * close it: the positive one ends the process, the negative one just closes the dialog.
	 */
	public void showExitDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder

				(AdimNMZ.this);

		alertDialogBuilder.setMessage(R.string.yazi1);
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton(R.string.yazi2,

				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// exit the app

						android.os.Process.killProcess(android.os.Process.myPid());
						finish();
						System.exit(0);
					}
				});

		alertDialogBuilder.setNegativeButton(R.string.yazi3,

				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// cancel
						dialog.cancel();
					}
				});

		AlertDialog exitDialog = alertDialogBuilder.create();
		exitDialog.show();
	}

	public void cancelNotification() {
		Context ctx = getApplicationContext();
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
		// The id must match the one showPrayerNotification posts under, so that opening this
		// screen removes it.
		int notificationId = 158;
		nMgr.cancel(notificationId);
	}

	/**
	 * Handler() is bound to the calling thread's looper, here the main thread, so the layout is
	 * hidden on the UI thread 15,000 ms (15 s) after the call.
	 */
	public void hideAfterDelay(final RelativeLayout toolPopLayout) {
		final Handler handlerStart = new Handler();
		handlerStart.postDelayed(new Runnable() {
			public void run() {
				toolPopLayout.setVisibility(View.INVISIBLE);
			}
		}, 15000);
	}

	/**
	 * Relaunches this activity with the same location and time extras plus notify "evet", and
	 * posts the notification under id 158. It then sends the task to the back and finishes. The
	 * expanded notification lists all six times.
	 */
	public void showPrayerNotification(final String subject, final String desc) {

		// These extras are read again from this instance's own intent so that the relaunch sees
		// the same location and times. yenigun and gundegisti are not copied, so the new instance
		// skips the new-day block and the date toast.
		final android.content.Intent intent = getIntent();
		final String kaynak1 = intent.getStringExtra("kaynak");
		final String gorev1 = intent.getStringExtra("gorev");
		final String itemid1 = intent.getStringExtra("itemid");
		final String itemisim1 = intent.getStringExtra("itemisim");
		final String itemsehirid1 = intent.getStringExtra("itemsehirid");
		final String ilcesayisi1 = intent.getStringExtra("ilcesayisi");
		final String kibleyonu = intent.getStringExtra("kibleyonu");
		final String vaktisaat10 = intent.getStringExtra("vakitsaat0");
		final String vaktisaat11 = intent.getStringExtra("vakitsaat1");
		final String vaktisaat12 = intent.getStringExtra("vakitsaat2");
		final String vaktisaat13 = intent.getStringExtra("vakitsaat3");
		final String vaktisaat14 = intent.getStringExtra("vakitsaat4");
		final String vaktisaat15 = intent.getStringExtra("vakitsaat5");

		final android.content.Intent appintent = new android.content.Intent(getApplicationContext(),
				AdimNMZ.class);
		appintent.putExtra("kaynak", kaynak1);
		appintent.putExtra("gorev", gorev1);
		appintent.putExtra("itemid", itemid1);
		appintent.putExtra("itemisim", itemisim1);
		appintent.putExtra("itemsehirid", itemsehirid1);
		appintent.putExtra("ilcesayisi", ilcesayisi1);
		appintent.putExtra("kibleyonu", kibleyonu);
		appintent.putExtra("vakitsaat0", vaktisaat10);
		appintent.putExtra("vakitsaat1", vaktisaat11);
		appintent.putExtra("vakitsaat2", vaktisaat12);
		appintent.putExtra("vakitsaat3", vaktisaat13);
		appintent.putExtra("vakitsaat4", vaktisaat14);
		appintent.putExtra("vakitsaat5", vaktisaat15);
		appintent.putExtra("notify", "evet");
		// A new instance starts here, before the notification is posted. Its notify "evet" makes
		// it stop any sound still playing.
		startActivity(appintent);

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);

		// From API 26 a notification is shown only on an existing channel. Creating it again with
		// the same id is harmless, and the builder below must use the same id.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String NOTIFICATION_CHANNEL_ID = "PRAYERTIMES_1";
			NotificationChannel notificationChannel = new NotificationChannel(
					NOTIFICATION_CHANNEL_ID, "prayertimes_1",
					NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setDescription("Prayer Times APP");
			notificationChannel.enableLights(true);
			notificationChannel.setLightColor(Color.RED);
			notificationChannel.setShowBadge(true);
			if (mNotificationManager != null) {
				mNotificationManager.createNotificationChannel(notificationChannel);
			}
		}

		// The stack builder object will contain an artificial back stack for
		// the started Activity.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilder.addParentStack(AdimNMZ.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilder.addNextIntent(appintent);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras with the latest ones on each post.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
		PendingIntent.FLAG_UPDATE_CURRENT);

		String vakit10str = getString(R.string.vakitisim0) + ": " + vaktisaat10;
		String vakit11str = getString(R.string.vakitisim1) + ": " + vaktisaat11;
		String vakit12str = getString(R.string.vakitisim2) + ": " + vaktisaat12;
		String vakit13str = getString(R.string.vakitisim3) + ": " + vaktisaat13;
		String vakit14str = getString(R.string.vakitisim4) + ": " + vaktisaat14;
		String vakit15str = getString(R.string.vakitisim5) + ": " + vaktisaat15;

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "PRAYERTIMES_1");
		notificationBuilder.setSmallIcon(R.drawable.islam);
		notificationBuilder.setContentTitle(subject);
		notificationBuilder.setContentText(desc);
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
		notificationBuilder.setContentIntent(resultPendingIntent);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setColor(getResources().getColor(android.R.color.holo_orange_light));

		NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

		// The expanded view lists each of the six labels with its time, built in the same order as
		// the rows on screen.
		String[] events = new String[6];
		events[0] = vakit10str;
		events[1] = vakit11str;
		events[2] = vakit12str;
		events[3] = vakit13str;
		events[4] = vakit14str;
		events[5] = vakit15str;

		// Moves events into the expanded layout
		for (int i = 0; i < events.length; i++) {

			inboxStyle.addLine(events[i]);
		}
		// Moves the expanded layout object into the notification object.
		notificationBuilder.setStyle(inboxStyle);

		if (mNotificationManager != null) {
			// Builds the notification for the running platform level
			Notification notification = notificationBuilder.build();
			int notificationId = 158;
			mNotificationManager.notify(notificationId, notification);
		}

		// With false the task moves back only when this activity is the root of its task.
		this.moveTaskToBack(false);
		// The relaunched instance takes over; this one ends with its timer.
		finish();
	}

	/**
	 * Copies the location, the times and kibleyonu from this screen's intent into an intent for
	 * AdimAYAR, then finishes this screen, so the next screen depends only on these extras.
	 */
	public static void openSettings(AdimNMZ mAdimNMZ) {
		final android.content.Intent intent = mAdimNMZ.getIntent();
		final String kaynak1 = intent.getStringExtra("kaynak");
		final String gorev1 = intent.getStringExtra("gorev");
		final String itemid1 = intent.getStringExtra("itemid");
		final String itemisim1 = intent.getStringExtra("itemisim");
		final String itemsehirid1 = intent.getStringExtra("itemsehirid");
		final String ilcesayisi1 = intent.getStringExtra("ilcesayisi");
		final String kibleyonu = intent.getStringExtra("kibleyonu");
		final String vaktisaat10 = intent.getStringExtra("vakitsaat0");
		final String vaktisaat11 = intent.getStringExtra("vakitsaat1");
		final String vaktisaat12 = intent.getStringExtra("vakitsaat2");
		final String vaktisaat13 = intent.getStringExtra("vakitsaat3");
		final String vaktisaat14 = intent.getStringExtra("vakitsaat4");
		final String vaktisaat15 = intent.getStringExtra("vakitsaat5");

		final android.content.Intent intent2 = new android.content.Intent(
				mAdimNMZ.getApplicationContext(), AdimAYAR.class);
		intent2.putExtra("kaynak", kaynak1);
		intent2.putExtra("gorev", gorev1);
		intent2.putExtra("itemid", itemid1);
		intent2.putExtra("itemisim", itemisim1);
		intent2.putExtra("itemsehirid", itemsehirid1);
		intent2.putExtra("ilcesayisi", ilcesayisi1);
		intent2.putExtra("kibleyonu", kibleyonu);
		intent2.putExtra("vakitsaat0", vaktisaat10);
		intent2.putExtra("vakitsaat1", vaktisaat11);
		intent2.putExtra("vakitsaat2", vaktisaat12);
		intent2.putExtra("vakitsaat3", vaktisaat13);
		intent2.putExtra("vakitsaat4", vaktisaat14);
		intent2.putExtra("vakitsaat5", vaktisaat15);
		mAdimNMZ.startActivity(intent2);
		mAdimNMZ.finish();
	}

	/**
	 * Like openSettings but targets Ads_Navi and adds hanginavi with the given value, so the
	 * target can tell which navigation item was chosen.
	 */
	public static void openNavi(AdimNMZ mAdimNMZ, String kaynak_0) {
		final android.content.Intent intent = mAdimNMZ.getIntent();
		final String kaynak1 = intent.getStringExtra("kaynak");
		final String gorev1 = intent.getStringExtra("gorev");
		final String itemid1 = intent.getStringExtra("itemid");
		final String itemisim1 = intent.getStringExtra("itemisim");
		final String itemsehirid1 = intent.getStringExtra("itemsehirid");
		final String ilcesayisi1 = intent.getStringExtra("ilcesayisi");
		final String kibleyonu = intent.getStringExtra("kibleyonu");
		final String vaktisaat10 = intent.getStringExtra("vakitsaat0");
		final String vaktisaat11 = intent.getStringExtra("vakitsaat1");
		final String vaktisaat12 = intent.getStringExtra("vakitsaat2");
		final String vaktisaat13 = intent.getStringExtra("vakitsaat3");
		final String vaktisaat14 = intent.getStringExtra("vakitsaat4");
		final String vaktisaat15 = intent.getStringExtra("vakitsaat5");

		final android.content.Intent intent2 = new android.content.Intent(
				mAdimNMZ.getApplicationContext(), Ads_Navi.class);
		intent2.putExtra("kaynak", kaynak1);
		intent2.putExtra("gorev", gorev1);
		intent2.putExtra("itemid", itemid1);
		intent2.putExtra("itemisim", itemisim1);
		intent2.putExtra("itemsehirid", itemsehirid1);
		intent2.putExtra("ilcesayisi", ilcesayisi1);
		intent2.putExtra("kibleyonu", kibleyonu);
		intent2.putExtra("vakitsaat0", vaktisaat10);
		intent2.putExtra("vakitsaat1", vaktisaat11);
		intent2.putExtra("vakitsaat2", vaktisaat12);
		intent2.putExtra("vakitsaat3", vaktisaat13);
		intent2.putExtra("vakitsaat4", vaktisaat14);
		intent2.putExtra("vakitsaat5", vaktisaat15);
		intent2.putExtra("hanginavi", kaynak_0);
		mAdimNMZ.startActivity(intent2);
		mAdimNMZ.finish();
	}

	/**
	 * Passes only the six location extras plus yenigun "evet" to VKT_NmzFAST, without any times.
	 * yenigun is the flag that makes onCreate run its new-day block.
	 */
	public static void openNextScreen(AdimNMZ mAdimNMZ) {
		final android.content.Intent intent = mAdimNMZ.getIntent();
		final String kaynak0 = intent.getStringExtra("kaynak");
		final String gorev0 = intent.getStringExtra("gorev");
		final String itemid0 = intent.getStringExtra("itemid");
		final String itemisim0 = intent.getStringExtra("itemisim");
		final String itemsehirid0 = intent.getStringExtra("itemsehirid");
		final String ilcesayisi0 = intent.getStringExtra("ilcesayisi");
		android.content.Intent intent3 = new android.content.Intent(
				mAdimNMZ.getApplicationContext(), VKT_NmzFAST.class);
		intent3.putExtra("kaynak", kaynak0);
		intent3.putExtra("gorev", gorev0);
		intent3.putExtra("itemid", itemid0);
		intent3.putExtra("itemisim", itemisim0);
		intent3.putExtra("itemsehirid", itemsehirid0);
		intent3.putExtra("ilcesayisi", ilcesayisi0);
		intent3.putExtra("yenigun", "evet");
		mAdimNMZ.startActivity(intent3);
		mAdimNMZ.finish();
	}


	/**
	 * Returns milliseconds since midnight as a decimal string, which callers parse back to int.
	 * The input needs exactly three colon-separated numeric fields; with fewer, tokens[2] throws.
	 * The largest value, 23:59:59, gives 86,399,000, well within int range.
	 */
	public final String convertTimeToMillis(String time1) {

		String[] tokens = time1.split(":");
		int hours = Integer.parseInt(tokens[0]);
		int minutes = Integer.parseInt(tokens[1]);
		int seconds = Integer.parseInt(tokens[2]);
		int duration = 1000 * (60 * 60 * hours + 60 * minutes + seconds);
		String calculatedurationmillis = "" + duration;

		return calculatedurationmillis;
	}

	/**
	 * Also writes the result into kalansureyaz with the countdown font, loading the font from
	 * assets on each call. For 3,723,000 ms it gives 3723 % 60 = 3 s, 62 % 60 = 2 min and 1 h,
	 * which makes "01 : 02 : 03". Each part below 10 gets a leading zero.
	 */
	public static String formatCountdown(AdimNMZ mAdimNMZ, int kal) {
		final TextView kalansureyaz = (TextView) mAdimNMZ.findViewById(R.id.kalansureyazi);
		final Typeface countdownFont = Typeface.createFromAsset(mAdimNMZ.getAssets(), "fonts/00802.ttf");
		long milliseconds = kal;
		int   seconds = (int) (milliseconds / 1000) % 60 ;
		int   minutes = (int) ((milliseconds / (1000*60)) % 60);
		int   hours   = (int) ((milliseconds / (1000*60*60)) % 60);
		String seconds0 = String.valueOf(seconds);
		String minutes0 = String.valueOf(minutes);
		String hours0 = String.valueOf(hours);
		String qalansure;
		if(seconds < 10){
			seconds0= "0" + seconds;
		}
		if(minutes < 10){
			minutes0= "0" + minutes;
		}
		if(hours < 10){
			hours0= "0" + hours;
		}

		qalansure = hours0 + " : " + minutes0 + " : " + seconds0;
		kalansureyaz.setTypeface(countdownFont);
		kalansureyaz.setText(qalansure);
		return qalansure;

	}

	/**
	 * Replaces the hide button's listener with one that carries the given title and text. The
	 * timer calls this every tick, so the listener always holds the latest strings.
	 */
	public static void bindHideAction(AdimNMZ mAdimNMZ, final String s0, final String s1) {
		final ImageView bhide = (ImageView) mAdimNMZ.findViewById(R.id.bhide);
		bhide.setOnClickListener(new NmzPlayDialogListener(mAdimNMZ, s0, s1));
	}

}
