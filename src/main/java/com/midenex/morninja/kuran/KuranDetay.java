/*
 * Shows one verse chosen by the extras yazar, sureid, ayetno and ayetadet. Its texts and audio
 * keys come from KuranAudioDatabase, and the ad unit id comes from DatabaseHelper. Buttons step
 * between verses, jump to a typed verse number, copy and share the text, and play audio. Stepping
 * never changes the screen in place: each move starts a fresh KuranDetay (or Ads_KURAN when online
 * and the current verse number is a multiple of 25) with recomputed extras, then finishes the
 * current one. Audio lives in the static mediaPlayer and audioPlaying pair, which toggleAudio,
 * stopAudio and the closing block of onCreate all read, so a stream can outlast the activity that
 * started it.
 */
package com.midenex.morninja.kuran;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.KuranAudioDatabase;
import app.menu.KuranDetayNavListener;
import app.menu.MediaCompletionListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.AdimAYAR;
import com.midenex.morninja.AdimNMZ;
import com.midenex.morninja.Ads_KURAN;
import com.midenex.morninja.R;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KuranDetay extends Activity {
    /**
     * Opened in onCreate, where updateDatabase runs before getWritableDatabase; the static open*
     * helpers read its favorites row through the activity they are handed, so it must be set
     * before any of them runs.
     */
    public DatabaseHelper dbHelper;
    /**
     * Holds the verse texts and audio keys; refreshDatabase runs before the first query in
     * onCreate, and each query there is read at moveToFirst, so each needs at least one matching
     * row.
     */
    public KuranAudioDatabase quranDb;

            // Shared across instances so playback continues while moving between verses
            public static MediaPlayer mediaPlayer = null;
             /**
              * Set by toggleAudio when a play begins and cleared by a stop or a failed prepare;
              * both stopAudio and the toggle stop the player only when this flag and isPlaying
              * agree.
              */
             public static boolean audioPlaying = false;
        /**
         * Builds the next verse's extras by adding one to ayetno ("24" becomes "25") and copying
         * yazar, sureid and ayetadet, then opens Ads_KURAN instead of this screen and finishes. No
         * gorev extra is set, unlike goNextVerseDirect. ayetno must parse as an int or parseInt
         * throws; the next button is hidden on the last verse, so a tap never asks for ayetadet +
         * 1.
         */
        public static void goNextVerse(KuranDetay detay){

            Intent intent = detay.getIntent();
            String yazar = intent.getStringExtra("yazar");
            String ayetadet = intent.getStringExtra("ayetadet");
            String sureid = intent.getStringExtra("sureid");
            int ayetnoTemp = Integer.parseInt(intent.getStringExtra("ayetno")) + 1;
            String ayetno = String.valueOf(ayetnoTemp);
            Intent i = new Intent(detay, Ads_KURAN.class);
            i.putExtra("yazar", yazar);
            i.putExtra("sureid", sureid);
            i.putExtra("ayetno", ayetno);
            i.putExtra("ayetadet", ayetadet);

            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Same extras as goNextVerse, but restarts KuranDetay itself and adds
         * gorev="direktiklama"; the new instance reloads everything in onCreate for the
         * incremented verse. Audio is not stopped here, so a playing stream carries over through
         * the static mediaPlayer.
         */
        public static void goNextVerseDirect(KuranDetay detay){

            Intent intent = detay.getIntent();
            String yazar = intent.getStringExtra("yazar");
            String ayetadet = intent.getStringExtra("ayetadet");
            String sureid = intent.getStringExtra("sureid");
            int ayetnoTemp = Integer.parseInt(intent.getStringExtra("ayetno")) + 1;
            String ayetno = String.valueOf(ayetnoTemp);
            Intent i = new Intent(detay, KuranDetay.class);
            i.putExtra("yazar", yazar);
            i.putExtra("sureid", sureid);
            i.putExtra("ayetno", ayetno);
            i.putExtra("ayetadet", ayetadet);
            i.putExtra("gorev", "direktiklama");
            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Mirror of goNextVerse that subtracts one, e.g. ayetno "26" gives "25"; butond is hidden
         * on verse 1, so a tap never asks for verse 0.
         */
        public static void goPrevVerse(KuranDetay detay){

            Intent intent = detay.getIntent();
            String yazar = intent.getStringExtra("yazar");
            String ayetadet = intent.getStringExtra("ayetadet");
            String sureid = intent.getStringExtra("sureid");
            int ayetnoTemp = Integer.parseInt(intent.getStringExtra("ayetno")) - 1;
            String ayetno = String.valueOf(ayetnoTemp);
            Intent i = new Intent(detay, Ads_KURAN.class);
            i.putExtra("yazar", yazar);
            i.putExtra("sureid", sureid);
            i.putExtra("ayetno", ayetno);
            i.putExtra("ayetadet", ayetadet);
            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Mirror of goNextVerseDirect one verse back, again tagged gorev="direktiklama" and
         * reopening this activity without stopping audio.
         */
        public static void goPrevVerseDirect(KuranDetay detay){

            Intent intent = detay.getIntent();
            String yazar = intent.getStringExtra("yazar");
            String ayetadet = intent.getStringExtra("ayetadet");
            String sureid = intent.getStringExtra("sureid");
            int ayetnoTemp = Integer.parseInt(intent.getStringExtra("ayetno")) - 1;
            String ayetno = String.valueOf(ayetnoTemp);
            Intent i = new Intent(detay, KuranDetay.class);
            i.putExtra("yazar", yazar);
            i.putExtra("sureid", sureid);
            i.putExtra("ayetno", ayetno);
            i.putExtra("ayetadet", ayetadet);
            i.putExtra("gorev", "direktiklama");
            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Stops audio, then reads the first favorites row: columns 2 to 11 fill itemsehirid,
         * itemid, itemisim, ilcesayisi, kaynak and vakitsaat0 to vakitsaat4 in that order, and
         * vakitsaat5 comes from AppUtils.readFirstRowColumns over columns 12 to 14. The gorev
         * extra comes from the R.string.gorev resource, not from this screen's intent. An empty
         * favorites cursor makes moveToFirst return false and the next getString throw, so a
         * favorites row must exist.
         */
        public static void openKuranAna(KuranDetay detay){
            detay.stopAudio();
            final Cursor cursor = detay.dbHelper.getFavorites();
            cursor.moveToFirst();
            String gorev = detay.getString(R.string.gorev);
            String sehir = cursor.getString(2);
            String itemId = cursor.getString(3);
            String item = cursor.getString(4);
            String itemcount = cursor.getString(5);
            String kaynak = cursor.getString(6);
            String vakitsaat0 = cursor.getString(7);
            String vakitsaat1 = cursor.getString(8);
            String vakitsaat2 = cursor.getString(9);
            String vakitsaat3 = cursor.getString(10);
            String vakitsaat4 = cursor.getString(11);
            String vakitsaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
            Intent i = new Intent(detay.getApplicationContext(), KuranAna.class);
            i.putExtra("kaynak", kaynak);
            i.putExtra("gorev", gorev);
            i.putExtra("itemid", itemId);
            i.putExtra("itemisim", item);
            i.putExtra("itemsehirid", sehir);
            i.putExtra("ilcesayisi", itemcount);
            i.putExtra("vakitsaat0", vakitsaat0);
            i.putExtra("vakitsaat1", vakitsaat1);
            i.putExtra("vakitsaat2", vakitsaat2);
            i.putExtra("vakitsaat3", vakitsaat3);
            i.putExtra("vakitsaat4", vakitsaat4);
            i.putExtra("vakitsaat5", vakitsaat5);
            detay.startActivity(i);
            detay.finish();
        }


        /**
         * Same favorites-row extras as openKuranAna, sent to DuaAna; a change to the column layout
         * has to be made alike in all four open* helpers.
         */
        public static void openDuaAna(KuranDetay detay){
            detay.stopAudio();
            final Cursor cursor = detay.dbHelper.getFavorites();
            cursor.moveToFirst();
            String gorev = detay.getString(R.string.gorev);
            String sehir = cursor.getString(2);
            String itemId = cursor.getString(3);
            String item = cursor.getString(4);
            String itemcount = cursor.getString(5);
            String kaynak = cursor.getString(6);
            String vakitsaat0 = cursor.getString(7);
            String vakitsaat1 = cursor.getString(8);
            String vakitsaat2 = cursor.getString(9);
            String vakitsaat3 = cursor.getString(10);
            String vakitsaat4 = cursor.getString(11);
            String vakitsaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
            Intent i = new Intent(detay.getApplicationContext(), DuaAna.class);
            i.putExtra("kaynak", kaynak);
            i.putExtra("gorev", gorev);
            i.putExtra("itemid", itemId);
            i.putExtra("itemisim", item);
            i.putExtra("itemsehirid", sehir);
            i.putExtra("ilcesayisi", itemcount);
            i.putExtra("vakitsaat0", vakitsaat0);
            i.putExtra("vakitsaat1", vakitsaat1);
            i.putExtra("vakitsaat2", vakitsaat2);
            i.putExtra("vakitsaat3", vakitsaat3);
            i.putExtra("vakitsaat4", vakitsaat4);
            i.putExtra("vakitsaat5", vakitsaat5);
            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Same stop-then-forward sequence and favorites-row extras as openKuranAna, aimed at
         * AdimNMZ.
         */
        public static void openNmzAdim(KuranDetay detay){
            detay.stopAudio();
            final Cursor cursor = detay.dbHelper.getFavorites();
            cursor.moveToFirst();
            String gorev = detay.getString(R.string.gorev);
            String sehir = cursor.getString(2);
            String itemId = cursor.getString(3);
            String item = cursor.getString(4);
            String itemcount = cursor.getString(5);
            String kaynak = cursor.getString(6);
            String vakitsaat0 = cursor.getString(7);
            String vakitsaat1 = cursor.getString(8);
            String vakitsaat2 = cursor.getString(9);
            String vakitsaat3 = cursor.getString(10);
            String vakitsaat4 = cursor.getString(11);
            String vakitsaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
            Intent i = new Intent(detay.getApplicationContext(), AdimNMZ.class);
            i.putExtra("kaynak", kaynak);
            i.putExtra("gorev", gorev);
            i.putExtra("itemid", itemId);
            i.putExtra("itemisim", item);
            i.putExtra("itemsehirid", sehir);
            i.putExtra("ilcesayisi", itemcount);
            i.putExtra("vakitsaat0", vakitsaat0);
            i.putExtra("vakitsaat1", vakitsaat1);
            i.putExtra("vakitsaat2", vakitsaat2);
            i.putExtra("vakitsaat3", vakitsaat3);
            i.putExtra("vakitsaat4", vakitsaat4);
            i.putExtra("vakitsaat5", vakitsaat5);
            detay.startActivity(i);
            detay.finish();
        }
        /**
         * Same stop-then-forward sequence and favorites-row extras as openKuranAna, aimed at
         * AdimAYAR.
         */
        public static void openAyarAdim(KuranDetay detay){
            detay.stopAudio();
            final Cursor cursor = detay.dbHelper.getFavorites();
            cursor.moveToFirst();
            String gorev = detay.getString(R.string.gorev);
            String sehir = cursor.getString(2);
            String itemId = cursor.getString(3);
            String item = cursor.getString(4);
            String itemcount = cursor.getString(5);
            String kaynak = cursor.getString(6);
            String vakitsaat0 = cursor.getString(7);
            String vakitsaat1 = cursor.getString(8);
            String vakitsaat2 = cursor.getString(9);
            String vakitsaat3 = cursor.getString(10);
            String vakitsaat4 = cursor.getString(11);
            String vakitsaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
            Intent i = new Intent(detay.getApplicationContext(), AdimAYAR.class);
            i.putExtra("kaynak", kaynak);
            i.putExtra("gorev", gorev);
            i.putExtra("itemid", itemId);
            i.putExtra("itemisim", item);
            i.putExtra("itemsehirid", sehir);
            i.putExtra("ilcesayisi", itemcount);
            i.putExtra("vakitsaat0", vakitsaat0);
            i.putExtra("vakitsaat1", vakitsaat1);
            i.putExtra("vakitsaat2", vakitsaat2);
            i.putExtra("vakitsaat3", vakitsaat3);
            i.putExtra("vakitsaat4", vakitsaat4);
            i.putExtra("vakitsaat5", vakitsaat5);
            detay.startActivity(i);
            detay.finish();
        }

    // Wi-Fi (type 1) or mobile (type 0) counts as connected; a missing network info counts as offline
    private static boolean isNetworkAvailable(Context context) {
        boolean wifi = false;
        // connected starts true so a mobile network keeps it; any type other than 0 falls to the
        // else branch and takes wifi's value. Traced: type 1 sets wifi and returns true, type 0
        // returns true, any other type returns false.
        boolean connected = true;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null result from
            // getActiveNetworkInfo makes getType throw, and the catch returns wifi, still false at
            // that point.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (activeNetworkInfo.getType() == 1) {
                System.out.println(activeNetworkInfo.getTypeName());
                wifi = true;
            }
            if (activeNetworkInfo.getType() == 0) {
                System.out.println(activeNetworkInfo.getTypeName());
            } else {
                connected = wifi;
            }
        } catch (Exception e) {
            connected = wifi;
            AppUtils.printException("Exception at network connection.....", e, System.out);
        }
        return connected;
    }

    /**
     * Stops audio first so nothing keeps playing behind the list, then opens KuranSure with only
     * the yazar extra and finishes; butona routes here too.
     */
    @Override
    public void onBackPressed() {
        stopAudio();
        Intent intent = getIntent();
        String yazar = intent.getStringExtra("yazar");
        Intent i = new Intent(getApplicationContext(), KuranSure.class);
        i.putExtra("yazar", yazar);
        startActivity(i);
        finish();
    }
    /**
     * Parses yazar, ayetno and sureid as ints up front, so a missing or non-numeric extra throws
     * before any view is bound. Below, each database is updated or refreshed before it is opened
     * for writing and queried, and the listeners capture the strings read here, so they act on the
     * verse this instance was started for.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kuran_detay);

        Intent intent = getIntent();
        String yazar = intent.getStringExtra("yazar");
        String sureid = intent.getStringExtra("sureid");
        String ayetadet = intent.getStringExtra("ayetadet");
        String ayetno = intent.getStringExtra("ayetno");
        int yazarId =   Integer.parseInt(yazar);
        int ayetId =    Integer.parseInt(ayetno);
        int sureId =    Integer.parseInt(sureid);



        BottomNavigationView bNav = findViewById(R.id.navigation);

        AppUtils.disableShiftMode(bNav);
        // LABEL_VISIBILITY_LABELED shows the label on every item, selected or not.
        bNav.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);

        // Menu taps go to KuranDetayNavListener, which is handed this activity.
        bNav.setOnNavigationItemSelectedListener(
                new KuranDetayNavListener(this));

        /*
                                    DATABASES
         */

        dbHelper = new DatabaseHelper(this);
        try {
            // An IOException from the update is rethrown as an Error, stopping start-up before any
            // query.
            dbHelper.updateDatabase();
        } catch (IOException e) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            // Opening for writing follows the update; a SQLException here propagates unchanged.
            dbHelper.getWritableDatabase();
        } catch (SQLException sqlException) {
            throw sqlException;
        }
        // The ad unit id comes from the first ads row via AppUtils.readFirstRowColumns over
        // columns 1 to 3.
        final String adsid = AppUtils.readFirstRowColumns(dbHelper.getAds(), 1, 2, 3);
        com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adsid);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner);
        // The banner container's height is fixed to the SMART_BANNER pixel height for this device
        // before the ad view is added, so it keeps that height whether or not an ad loads.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        layout.getLayoutParams().height=height;
        layout.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

            quranDb = new KuranAudioDatabase(this);
        try {
            // Same order as for dbHelper: refresh, then open for writing, then query.
            quranDb.refreshDatabase();
        } catch (IOException e) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            quranDb.getWritableDatabase();
        } catch (SQLException sqlException) {
            throw sqlException;
        }

        // Column 1 of this surah's audio row becomes the sure parameter of the link request, and
        // column 1 of the favorite audio row becomes the hoca parameter.
        final Cursor cursorAudio = quranDb.getMusic(sureId);
        cursorAudio.moveToFirst();
        final String musicUrl = cursorAudio.getString(1);

        final Cursor cursorHoca = quranDb.getFavoriteMusic();
        cursorHoca.moveToFirst();
        final String hocaUrl = cursorHoca.getString(1);

        // The verse row is looked up by the three parsed ids; its column 4 is the default body
        // text and column 5 is used as the heading and in the copied text.
        final Cursor cursorDetay = quranDb.getVerseByAuthorSurahAyah(yazarId, sureId, ayetId);
        cursorDetay.moveToFirst();
        final String detayTr = cursorDetay.getString(4);
        final String detayAr = cursorDetay.getString(5);
        // A second row for the same sureId and ayetId supplies, in column 4, the body text shown
        // while the arapca switch is on.
        Cursor cursorHeader = quranDb.getArabicVerse(sureId, ayetId);
        cursorHeader.moveToFirst();
        final String headerAr = cursorHeader.getString(4);


        final TextView headertxt = (TextView) findViewById(R.id.header_text);
        final TextView detayScroll = (TextView) findViewById(R.id.detay);

        // The heading is column 5 followed by the position, e.g. verse 3 of 7 gives "… ( 3 / 7 )";
        // ayetno is shown as passed, not as parsed.
        headertxt.setText(detayAr +" ( "+ayetno + " / "+ ayetadet +" )");


        final Switch arapca = (Switch) findViewById(R.id.arapca);
        // Both body texts go through Html.fromHtml, so stored markup renders instead of showing as
        // tags; the scrolling movement method is set again on every change of text.
        detayScroll.setText(Html.fromHtml(detayTr));
        detayScroll.setMovementMethod(new ScrollingMovementMethod());
            // Checked shows the second row's column 4; unchecked goes back to the verse row's
            // column 4.
            arapca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {detayScroll.setText(Html.fromHtml(headerAr));detayScroll.setMovementMethod(new ScrollingMovementMethod());}
                    else {detayScroll.setText(Html.fromHtml(detayTr));
                        detayScroll.setMovementMethod(new ScrollingMovementMethod());
                    }
                }
            });




        Button butona = findViewById(R.id.butona);
        Button butonc = findViewById(R.id.butonc);
        Button butond = findViewById(R.id.butond);
        Button butone = findViewById(R.id.butone);
        final ImageView seskontrol = findViewById(R.id.seskontrol);
        ImageView seskontrolic = findViewById(R.id.seskontrolyeni);
        final ImageView hocaimg = findViewById(R.id.hoca2);
        ImageView copybtn = findViewById(R.id.copybtn);


        // ayetadet must be numeric too. These checks hide the back button on the first verse and
        // the forward button on the last, keeping the step helpers within 1..ayetadet; a one-verse
        // surah hides both. INVISIBLE keeps their space in the layout.
        int ayetadetNo = Integer.parseInt(ayetadet);
        if (ayetId == 1) {butond.setVisibility(View.INVISIBLE);}
        if (ayetId == ayetadetNo) {butonc.setVisibility(View.INVISIBLE);}





        // Online, leaving a verse whose number is a multiple of 25 goes through Ads_KURAN: from 25
        // to 26 via Ads_KURAN, from 24 to 25 directly. Offline always goes straight to the next
        // verse.
        butonc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkAvailable(getApplicationContext())) {
                    if (Integer.parseInt(ayetno)%25==0) {goNextVerse(KuranDetay.this);}
                    else {
                        goNextVerseDirect(KuranDetay.this);
                    }

                }

                else {
                    goNextVerseDirect(KuranDetay.this);
                }

            }
        });


        // Same rule backwards: online, from verse 50 the move to 49 goes through Ads_KURAN, while
        // from 49 to 48 it is direct.
        butond.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isNetworkAvailable(getApplicationContext())) {
                    if (Integer.parseInt(ayetno)%25==0) {goPrevVerse(KuranDetay.this);}
                    else {
                        goPrevVerseDirect(KuranDetay.this);
                    }
                }

                else {
                    goPrevVerseDirect(KuranDetay.this);
                }

            }

        });


        // Opens a number dialog titled with the heading text and showing the range "1 - ayetadet";
        // the extras are read again from the intent inside the click.
        butone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                final AlertDialog.Builder abuilder = new AlertDialog.Builder(KuranDetay.this);
                Intent intent = getIntent();
                final String yazar = intent.getStringExtra("yazar");
                final String ayetadet = intent.getStringExtra("ayetadet");
                final String sureid = intent.getStringExtra("sureid");

                // Parsed once here and captured by the Search handler for its range check.
                int ayetadetno = Integer.parseInt(ayetadet);
                abuilder.setTitle(detayAr);
                abuilder.setMessage("1 - " + ayetadet);
                final EditText input = new EditText(KuranDetay.this);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                abuilder.setView(input);
                abuilder.setPositiveButton("Search", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String m_Text = input.getText().toString();

                        // Empty input only shows a toast and stays on this verse.
                        if(TextUtils.isEmpty(m_Text)) {
                            Toast.makeText(getApplicationContext(), "You did not enter a number!", Toast.LENGTH_LONG).show();
                            return;
                        }
                        else {
                            int intValue = Integer.parseInt(m_Text);
                            // With ayetadet 7, entering 0 or 9 shows "Max. : 7" and stays;
                            // entering 4 restarts this activity on verse 4.
                            if (intValue < 1 || intValue > ayetadetno) {
                                Toast.makeText(getApplicationContext(), "Max. : " + ayetadet, Toast.LENGTH_LONG).show();
                                return;
                            }

                            else {
                                // The jump reopens KuranDetay directly, with no Ads_KURAN step and
                                // no gorev extra, passing the typed text itself as ayetno.
                                Intent i = new Intent(getApplicationContext(), KuranDetay.class);
                                i.putExtra("yazar", yazar);
                                i.putExtra("sureid", sureid);
                                i.putExtra("ayetno", m_Text);
                                i.putExtra("ayetadet", ayetadet);
                                startActivity(i);
                                finish();
                            }
                        }

                    }
                });
                // Cancel adds nothing; the dialog closes by itself.
                abuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                abuilder.show();
            }
        });
        // Reuses onBackPressed so audio is stopped and the same list is opened.
        butona.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();

            }
        }
        );
        // This and seskontrolic leave for another screen only when online; offline they show the
        // shared error dialog and stay.
        hocaimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable(getApplicationContext())) {
                    openHocalar();
                }
                else {
                    showConnectionError();
                }
            }
        }
        );
        seskontrolic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable(getApplicationContext())) {
                    openPlayer();
                }
                else {
                    showConnectionError();
                }
            }});




        // seskontrol btn
        final Context applicationContext = getApplicationContext();

        // Online, asks for a stream link built from musicUrl and hocaUrl, then toggles playback
        // with the answer. A tap while playing still makes the request before toggleAudio takes
        // its stop branch.
        seskontrol.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (isNetworkAvailable(getApplicationContext())) {

                        String urlString = "http://quran.example/mobil/yonlendir_kuranmp3.php?gorev=linkal&sure="
                                + musicUrl + "&hoca=" + hocaUrl;

                        // The link is asked for off the UI thread; the answer is played on it.
                        new Thread() {
                        @Override
                        public void run() {
                        URI urlx = null;
                        try {
                            urlx = new URI(urlString);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // setThreadPolicy applies per thread, so the permitAll policy covers only
                        // this worker thread.
                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                        // Stays empty when the request fails, so the JSON parse below throws and
                        // is caught: nothing plays and no dialog is shown.
                        String return_content = "";
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost(urlx);
                        try {
                            HttpResponse response = httpclient.execute(httppost);

                            org.apache.http.HttpEntity entity = response.getEntity();
                            return_content = EntityUtils.toString(entity, "UTF-8");

                        } catch (ClientProtocolException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // The reply must be a JSON array whose first object has both "id" and
                        // "sure"; a missing key throws JSONException and ends the attempt
                        // silently. Only "sure" is used, as the stream address.
                        try {JSONArray jArray = new JSONArray(return_content);
                                JSONObject jObject = jArray.getJSONObject(0);
                                jObject.getString("id");
                                final String streamUrl = jObject.getString("sure");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // a screen left while the link was asked for plays nothing
                                        if (!isDestroyed()) toggleAudio(KuranDetay.this, streamUrl);
                                    }
                                });
                            }
                        catch (JSONException e) { e.printStackTrace(); }
                        }
                        }.start();
                    }

                else {
                    showConnectionError();
                }

            }});
        // Copied and shared text is heading, verse number and body, e.g. "H / 3 : body"; it holds
        // the stored body as is, markup included, since Html.fromHtml is used only for display.
        final String copymm = detayAr + " / " + ayetno + " : " + detayTr;
        copybtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The clipboard copy happens at once; the dialog that follows only offers sharing
                // the same string and cannot be dismissed by tapping outside it.
                ClipboardManager clipboard = (ClipboardManager) applicationContext.getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(copymm);
                Toast.makeText(getApplicationContext(), getString(R.string.ayetkopya), Toast.LENGTH_SHORT).show();

                AlertDialog.Builder builder = new AlertDialog.Builder(KuranDetay.this);

                    builder.setMessage(R.string.ayetpaylas);

                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yazi2,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // ACTION_SEND with text/plain through a chooser lets the user pick any
                            // app that accepts plain text.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, copymm);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, ""));
                        }
                    });
                    builder.setNegativeButton(R.string.yazi3,new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();

            }
        }
        );



        // Restores the icon from the static state, which may come from an earlier instance. A
        // player that is playing with the flag set shows sesoff, and no player at all shows seson.
        // A stopped player leaves the icon as the layout sets it.
        if (mediaPlayer!=null) {
            if (mediaPlayer.isPlaying() && audioPlaying) {
                seskontrol.setBackgroundResource(R.drawable.sesoff);
            }
        }
        else {
            seskontrol.setBackgroundResource(R.drawable.seson);
            }

    }

    /**
     * Starts a new stream when audioPlaying is false and otherwise stops the current one, so one
     * button serves both. prepare is synchronous and this runs on the UI thread, so the call
     * returns only once the stream is ready or has failed. On success a toast is shown, the icon
     * becomes sesoff and a MediaCompletionListener is given the activity and the icon.
     */
    public static void toggleAudio(KuranDetay activity, String streamUrl) {
        final ImageView seskontrolB = activity.findViewById(R.id.seskontrol);

        if (!audioPlaying) {
            final ImageView playImageView = activity.findViewById(R.id.seskontrol);
            audioPlaying = true;
            try {
                // the player of an earlier play is released before a new one takes its place
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(streamUrl);
                mediaPlayer.prepare();
                mediaPlayer.start();
                playImageView.setBackgroundResource(R.drawable.sesoff);
                mediaPlayer.setOnCompletionListener(new MediaCompletionListener(activity,playImageView));

            } catch (Exception e) {
                // a stream that can't be prepared plays nothing and says so
                mediaPlayer.release();
                mediaPlayer = null;
                audioPlaying = false;
                activity.showConnectionError();
                return;
            }

            audioPlaying = true;
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.caliyor), Toast.LENGTH_LONG).show();
            seskontrolB.setBackgroundResource(R.drawable.sesoff);
        }
        else
        {

            // Stop branch: the player is stopped but kept, and released only by the next play. If
            // the flag is set but the player is no longer playing, nothing changes here.
            if (mediaPlayer.isPlaying() && audioPlaying) {
                mediaPlayer.stop();
                audioPlaying = false;
                seskontrolB.setBackgroundResource(R.drawable.seson);
            }
        }

    }

    /**
     * Stops audio, then forwards this screen's extras to AdimPlayer and finishes. These include
     * sureisim and ara, which onCreate does not read; an extra absent from the incoming intent is
     * passed on as null.
     */
    public void openPlayer() {
        stopAudio();
        Intent intent = getIntent();
        String yazar = intent.getStringExtra("yazar");
        String sureid = intent.getStringExtra("sureid");
        String sureadi = intent.getStringExtra("sureisim");
        String ayetadet = intent.getStringExtra("ayetadet");
        String ayetno = intent.getStringExtra("ayetno");
        String arandi = intent.getStringExtra("ara");
        Intent i = new Intent(getApplicationContext(), AdimPlayer.class);
        i.putExtra("yazar", yazar);
        i.putExtra("sureid", sureid);
        i.putExtra("sureisim", sureadi);
        i.putExtra("ayetadet", ayetadet);
        i.putExtra("ayetno", ayetno);
        i.putExtra("ara", arandi);
        startActivity(i);
        finish();
    }
    /**
     * Non-cancelable message from R.string.yazibaglanti; the OK handler is empty because a
     * positive button closes the dialog by itself.
     */
    public void showConnectionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(KuranDetay.this);
        String yazibaglanti = getString(R.string.yazibaglanti);
        builder.setMessage(yazibaglanti);
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { }
        });
        AlertDialog dialog2 = builder.create();
        dialog2.show();
    }
    /**
     * Stops but does not release the shared player, and clears audioPlaying only when it actually
     * stopped; a null or idle player is left alone.
     */
    public final void stopAudio() {
        if (mediaPlayer!=null) {
            if (mediaPlayer.isPlaying() && audioPlaying) {
                mediaPlayer.stop();
                audioPlaying = false;
            }}}

    /**
     * Same stop-then-forward sequence as openPlayer, sent to AdimHocalar.
     */
    public void openHocalar() {
        stopAudio();
        Intent intent = getIntent();
        String yazar = intent.getStringExtra("yazar");
        String sureid = intent.getStringExtra("sureid");
        String sureadi = intent.getStringExtra("sureisim");
        String ayetadet = intent.getStringExtra("ayetadet");
        String ayetno = intent.getStringExtra("ayetno");
        String arandi = intent.getStringExtra("ara");
        Intent i = new Intent(getApplicationContext(), AdimHocalar.class);
        i.putExtra("yazar", yazar);
        i.putExtra("sureid", sureid);
        i.putExtra("sureisim", sureadi);
        i.putExtra("ayetadet", ayetadet);
        i.putExtra("ayetno", ayetno);
        i.putExtra("ara", arandi);
        startActivity(i);
        finish();
    }
}
