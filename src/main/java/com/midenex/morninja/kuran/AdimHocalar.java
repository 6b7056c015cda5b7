/*
 * Shows one reciter's audio for a chosen sure, with a play/pause/resume/stop player, a seek bar, a
 * list of reciters, a banner ad and a share button. onCreate reads the sure and hoca extras from
 * the starting intent and opens both databases. It takes the track key from getMusic and the
 * reciter key from getFavoriteMusic. Pressing play asks a server, on a worker thread, for a JSON
 * answer holding the stream address, then prepares and starts a MediaPlayer on the UI thread. A
 * Handler loop then refreshes the seek bar and time labels. Picking a reciter saves it as the
 * favorite and restarts this screen; back goes to KuranDetay with the stored favorite row.
 */
package com.midenex.morninja.kuran;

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
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.core.DatabaseHelper;
import app.menu.HocalarNavListener;
import app.menu.KuranAudioDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.R;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every player action changes mediaPlayer and the four buttons together, so the enabled flags show
 * which action is next.
 */
public class AdimHocalar extends AppCompatActivity {

    public TextView degera;

    public Button playButton;
    public Button stopButton;
    public Button pauseButton;
    public Button resumeButton;
    public SeekBar seekBar;
    public TextView passText;
    public TextView dueText;
    public TextView durationText;

    public Context appContext;

    /**
     * Null whenever nothing is loaded; stopMedia and the prepare failure path reset it to null,
     * and the progress loop and the pause/resume handlers check for that.
     */
    public MediaPlayer mediaPlayer;
    public Handler handler;
    /**
     * Rebuilt on each play; stopMedia removes it from handler, so it must be the same instance
     * that was posted.
     */
    public Runnable progressRunnable;
    /**
     * Also the number of milliseconds per seek bar step: the bar's max is duration / seekFactor,
     * and a user position is multiplied back by it.
     */
    public int seekFactor = 10; // Millis between progress updates.

    public KuranAudioDatabase myDbHelper;
    public DatabaseHelper veritabani;

    /**
     * Stops playback, then opens KuranDetay with the first favorites row from veritabani plus the
     * sure extras this screen was started with, and closes this screen.
     */
    @Override
    public void onBackPressed() {

        // Stop media
        stopMedia();

        Intent dialogIntent = getIntent();
        String yazar = dialogIntent.getStringExtra("yazar");
        String sureid = dialogIntent.getStringExtra("sureid");
        String sureisim = dialogIntent.getStringExtra("sureisim");
        String ayetadet = dialogIntent.getStringExtra("ayetadet");
        String ayetno = dialogIntent.getStringExtra("ayetno");

        // The favorites cursor needs at least one row; with none, moveToFirst leaves it before any
        // row and the getString calls throw.
        Cursor cursor1 = veritabani.getFavorites();
        cursor1.moveToFirst();

        //oku
        String sure;
        sure = getString(R.string.gorev);
        String vakit="0";
        // Each starting value is replaced at once. Columns 2 to 12 map in order: 2 to itemsehirid,
        // 3 to itemid, 4 to itemisim, 5 to ilcesayisi, 6 to kaynak, and 7 to 12 to vakitsaat0
        // through vakitsaat5.
        vakit = cursor1.getString(2);
        String sureIdi = "0";
        sureIdi = cursor1.getString(3);
        String sureIsi="";
        sureIsi = cursor1.getString(4);
        String ilceSay="0";
        ilceSay = cursor1.getString(5);
        String kaynak="";
        kaynak = cursor1.getString(6);
        String sure0="0";
        sure0 = cursor1.getString(7);
        String sure1="0";
        sure1 = cursor1.getString(8);
        String sure2="0";
        sure2 = cursor1.getString(9);
        String sure3="0";
        sure3 = cursor1.getString(10);
        String sure4="0";
        sure4 = cursor1.getString(11);
        String sure5="0";
        sure5 = cursor1.getString(12);

        Intent myIntent0 = new Intent(getApplicationContext(), KuranDetay.class);
        myIntent0.putExtra("kaynak", kaynak);
        myIntent0.putExtra("gorev", sure);
        myIntent0.putExtra("itemid", sureIdi);
        myIntent0.putExtra("itemisim", sureIsi);
        myIntent0.putExtra("itemsehirid", vakit);
        myIntent0.putExtra("ilcesayisi", ilceSay);
        myIntent0.putExtra("vakitsaat0", sure0);
        myIntent0.putExtra("vakitsaat1", sure1);
        myIntent0.putExtra("vakitsaat2", sure2);
        myIntent0.putExtra("vakitsaat3", sure3);
        myIntent0.putExtra("vakitsaat4", sure4);
        myIntent0.putExtra("vakitsaat5", sure5);
        myIntent0.putExtra("yazar", yazar);
        myIntent0.putExtra("sureid", sureid);
        myIntent0.putExtra("sureisim", sureisim);
        myIntent0.putExtra("ayetadet", ayetadet);
        myIntent0.putExtra("ayetno", ayetno);
        startActivity(myIntent0);

        // Finishing keeps this screen off the back stack, so back from KuranDetay does not return
        // here.
        finish();
    }

    /**
     * Runs in this order: navigation, database setup, banner ad, audio database, intent extras,
     * views, favorite saving, the header and share button, and the player listeners. The reciter
     * list is set up last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hoca_layout);


        // ANA MENÜ ///////////////////////////////////////////
        BottomNavigationView navView = (BottomNavigationView) findViewById(R.id.navigation);
        AppUtils.disableShiftMode(navView);
        navView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);

        navView.setOnNavigationItemSelectedListener(new HocalarNavListener(this));


        veritabani = new DatabaseHelper(this);
        try
        {
            // A failed update ends the app with an Error rather than letting the screen run
            // without its data.
            veritabani.updateDatabase();
        }
        catch (IOException ioe)
        {
            throw new Error("UnableToUpdateDatabase");
        }
        try
        {
            veritabani.getWritableDatabase();
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }

        // REKLAM ALIMI ////////////////////////////////////////////
        Cursor cursor = veritabani.getAds();
        // The first row's column 2 of the ads table is used as the ad unit id, so that table must
        // hold at least one row.
        cursor.moveToFirst();

        //oku
        String ntv1 = "";
        ntv1 = cursor.getString(2);

        // REKLAM ///////////////////////////////
        String AD_UNIT_ID = (ntv1);
        // Create an ad.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // Add the AdView to the view hierarchy. The view will have no size
        // until the ad is loaded.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.banner);
        // Get banner ad's height.
        int adHeight = AdSize.SMART_BANNER.getHeightInPixels(this);
        // Set layout height.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The banner container gets the smart banner's pixel height before the ad loads, so the
        // layout leaves room for it.
        params.height = adHeight;
        layout.addView(adView);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad.
        adView.loadAd(adRequest);


        ///////////////////////// MP3
        myDbHelper = new KuranAudioDatabase(this);

        try
        {
            // The audio database is refreshed the same way, and an IOException here also becomes
            // an Error.
            myDbHelper.refreshDatabase();
        }
        catch (IOException ioe)
        {
            throw new Error("UnableToUpdateDatabase");
        }
        try
        {
            myDbHelper.getWritableDatabase();
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }

        Intent dialogIntent = getIntent();
        String yazar = dialogIntent.getStringExtra("yazar");
        String yazarisim = dialogIntent.getStringExtra("yazarisim");
        String sureid = dialogIntent.getStringExtra("sureid");
        String sureisim = dialogIntent.getStringExtra("sureisim");
        String ayetadet = dialogIntent.getStringExtra("ayetadet");
        String ayetno = dialogIntent.getStringExtra("ayetno");
        String ara = dialogIntent.getStringExtra("ara");

        String hocaid = dialogIntent.getStringExtra("hocaid");
        String hocaisim = dialogIntent.getStringExtra("hocaisim");
        String hocaarapca = dialogIntent.getStringExtra("hocaarapca");
        String favori = dialogIntent.getStringExtra("favori");
        String hocaurl = dialogIntent.getStringExtra("hocaurl");
        // sureid must be a decimal integer; a missing or non-numeric extra throws
        // NumberFormatException and the screen never opens.
        int myVar = Integer.parseInt(sureid);

        //context
        appContext = getApplicationContext();

        playButton = (Button) findViewById(R.id.btn_play);
        stopButton = (Button) findViewById(R.id.btn_stop);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        resumeButton = (Button) findViewById(R.id.btn_resume);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        passText = (TextView) findViewById(R.id.tv_pass);
        durationText = (TextView) findViewById(R.id.tv_duration);
        dueText = (TextView) findViewById(R.id.tv_due);

        handler = new Handler();

        // Only play starts enabled; the other three unlock once a stream is playing.
        stopButton.setEnabled(false);
        pauseButton.setEnabled(false);
        resumeButton.setEnabled(false);

        // INTEGRATE DATABASE
        veritabani = new DatabaseHelper(this);
        try
        {
            veritabani.updateDatabase();
        }
        catch (IOException ioe)
        {
            throw new Error("UnableToUpdateDatabase");
        }
        try
        {
            veritabani.getWritableDatabase();
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }

        // The extra is "ekle" only when this screen was restarted from the reciter list, so
        // choosing a reciter stores it as the favorite before the favorite is read below.
        if(favori != null && favori.equals("ekle")) {
            myDbHelper.saveFavorite(hocaid, hocaisim, hocaarapca, hocaurl);
            myDbHelper.close();

            //Toast
            Toast.makeText(appContext, getString(R.string.yazi9), Toast.LENGTH_SHORT).show();
        }

        ///////////// HEADER TEXT
        TextView hText = (TextView) findViewById(R.id.header_text);
        hText.setText(sureisim);

        TextView h = (TextView) findViewById(R.id.hocaadi);

        final View but = findViewById(R.id.butona);
        but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Column 1 of the first favorite row is the hoca key sent with the request, and column 2
        // is the name shown under the header.
        Cursor cursor1 = myDbHelper.getFavoriteMusic();
        cursor1.moveToFirst();

        //oku
        String favID = cursor1.getString(1);
        String favOZ = cursor1.getString(2);
        h.setText(favOZ);

        ////// SHARE
        final View shr  = findViewById(R.id.butonb);
        shr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String myPackageName = getApplicationContext().getPackageName();

                final String appPackageName = myPackageName; // getPackageName() from Context or Activity object
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        // Column 1 of the music row for this sure number is the sure key sent to the server.
        Cursor cursor0 = myDbHelper.getMusic(myVar);
        cursor0.moveToFirst();
        String song = cursor0.getString(1);

        // A press first checks for a connection, then fetches the stream address and plays it.
        // Without a connection it only shows the error dialog.
        playButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {

                Context context = getApplicationContext();

                boolean connected = false;

                try {
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo nInfo = cm.getActiveNetworkInfo();
                    // This first result counts only Wi-Fi, and the mobile branch below also sets
                    // it true, so any other network type stays false. With no active network,
                    // nInfo is null, getType throws, and the catch leaves it false.
                    connected = nInfo != null && nInfo.getType() == ConnectivityManager.TYPE_WIFI;
                    if (nInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                        System.out.println(nInfo.getTypeName());

                    }

                    if (nInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                        System.out.println(nInfo.getTypeName());
                        connected = true;

                    }

                } catch (Exception e) {
                    System.out.println("Exception at network connection....." + e);
                    connected = false;
                }

                if (connected) {

                    // The link is asked for off the UI thread; the answer is played on it.
                    new Thread() {
                    @Override
                    public void run() {
                    String tt = "";
                    // The query carries the fixed task linkal, the song key from getMusic and
                    // favID from the favorite row.
                    tt = "http://www.audio.example/mobil/yonlendir_kuranmp3.php?gorev="+"linkal"+"&sure="+ song +"&hoca="+favID+"";

                    URI uri = null;
                    try {
                        uri = new URI(tt);
                    } catch (URISyntaxException e1) {
                        e1.printStackTrace();
                    }

                    // Send POST request
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    // The policy is set on this worker thread before the network call.
                    StrictMode.setThreadPolicy(policy);

                    // RESPONSE TEXT
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpPost request = new HttpPost(uri);
                    String response = "";
                    try {
                        // On a protocol or I/O failure response stays empty. The JSON parse below
                        // then throws, which ends in the connection error dialog.
                        response = EntityUtils.toString(httpclient.execute(request).getEntity(), "UTF-8");
                    } catch (ClientProtocolException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    final String answer = response;
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    // a screen left while the link was asked for plays nothing
                    if (isDestroyed()) return;

                    try {

                        // The answer must be a JSON array whose first object holds "id" and
                        // "sure"; "sure" is the address handed to the player.
                        JSONObject json =new JSONArray(answer).getJSONObject(0);

                        String id="";
                        id = json.getString("id");
                        String sure="";
                        sure = json.getString("sure");

                        try {

                            // song; one played before (paused or playing) is stopped and released
                            stopMedia();
                            // A new player is made for every press, so pressing play while paused
                            // restarts from the start instead of resuming.
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource("" + sure);
                            // prepare blocks the UI thread until the stream is ready or fails.
                            mediaPlayer.prepare();
                            mediaPlayer.start();

                            //Toast
                            Toast.makeText(getApplicationContext(), getString(R.string.caliyor), Toast.LENGTH_LONG).show();
                            // When the track ends, the player is released and the buttons go back
                            // to only play enabled, as after stop.
                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {

                                    stopMedia();
                                    stopButton.setEnabled(false);
                                    resumeButton.setEnabled(false);
                                    pauseButton.setEnabled(false);
                                    playButton.setEnabled(true);
                                }
                            });
                            // end song
                        }
                        catch (Exception e){
                            // a stream that can't be prepared plays nothing and says so
                            mediaPlayer.release();
                            mediaPlayer = null;
                            showConnectionError();
                            return;
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        showConnectionError();
                        return;
                    }

                    ////////////////////////////////////////////////////////////////////////////////////
                    updateTimeLabels();
                    // Runs only after a successful start, since both read the player's duration.
                    startProgressUpdates();
                    // END MP3

                    playButton.setEnabled(false);
                    // Playing state: only pause and stop take a press.
                    resumeButton.setEnabled(false);
                    pauseButton.setEnabled(true);
                    stopButton.setEnabled(true);
                    }
                    });
                    }
                    }.start();

                } else {//open dialog
                    // No usable network: nothing is fetched, and the buttons stay as they were.
                    showConnectionError();
                }

            }
        });


        // Stop releases the player, so the next play fetches and prepares the stream again.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopMedia();
                stopButton.setEnabled(false);
                resumeButton.setEnabled(false);
                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });


        // Only a player that is playing can be paused; a press at any other time changes nothing.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    pauseButton.setEnabled(false);
                    stopButton.setEnabled(false);
                    playButton.setEnabled(false);
                    resumeButton.setEnabled(true);
                    // Play is re-enabled while paused, so a new fetch can replace the paused
                    // track.
                    playButton.setEnabled(true);
                }
            }
        });

        // start on a paused player continues from where it stopped; the progress loop, still
        // posted, resumes updating.
        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    resumeButton.setEnabled(false);
                    pauseButton.setEnabled(true);
                    playButton.setEnabled(true);
                    stopButton.setEnabled(true);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Do nothing.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Do nothing.
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Only user drags seek. The progress loop's own setProgress calls come with
                // fromUser false, so they never seek.
                if (mediaPlayer != null && fromUser) {
                    // Jump to the chosen position
                    mediaPlayer.seekTo(progress * seekFactor);
                }
            }

        });


        // 1. pass context and data to the custom adapter
        String[] sourceColumn = new String[] {"isim"};
        int[] targetView = new int[] {R.id.degera};

        // Each row's "isim" column fills the degera text view of the row layout.
        Cursor cursor00 = myDbHelper.getCategories();
        SimpleCursorAdapter myAdapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.hoca_list_ic, cursor00, sourceColumn, targetView, CursorAdapter.FLAG_AUTO_REQUERY);

        // 2. Get ListView
        ListView listView = (ListView) findViewById(R.id.listView);

        // 3. setListAdapter
        listView.setAdapter(myAdapter);

        // 4. onItemClick
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A second categories cursor is moved to the clicked position to read that row's id,
            // isim, arapca and url columns.
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                degera=(TextView) view.findViewById(R.id.degera);

                Cursor kursor4 = myDbHelper.getCategories();
                kursor4.moveToPosition(position);

                //oku
                String hocaID = kursor4.getString(0);
                String hocaISIM = kursor4.getString(1);
                String hocaArapca = kursor4.getString(2);
                String hocaURL = kursor4.getString(3);

                stopMedia();

                ///////////////////////////////////////
                Intent intent = new Intent(getApplicationContext(), com.midenex.morninja.kuran.AdimHocalar.class);
                intent.putExtra("yazar", yazar);
                intent.putExtra("yazarisim", yazarisim);
                intent.putExtra("sureid", sureid);
                intent.putExtra("sureisim", sureisim);
                intent.putExtra("ayetadet", ayetadet);
                intent.putExtra("ayetno", ayetno);
                intent.putExtra("ara", ara);
                intent.putExtra("hocaid", hocaID);
                intent.putExtra("hocaisim", hocaISIM);
                intent.putExtra("hocaarapca",hocaArapca);
                intent.putExtra("hocaurl", hocaURL);
                intent.putExtra("favori", "ekle");
                // The same sure extras are passed on with favori set to "ekle". The restarted
                // screen therefore saves this reciter and plays with it.
                startActivity(intent);
                finish();

            }});

    }

    /**
     * Shows a dialog that can't be dismissed by tapping outside; only its OK button, which does
     * nothing else, closes it.
     */
    public void showConnectionError() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(this);
        builder.setMessage(this.getString(R.string.yazibaglanti))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {



                    }


                });


        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Releasing here keeps the stream from playing on after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and its progress loop end with the screen.
        stopMedia();
    }

    /**
     * Stops and releases the player and ends the progress loop, but only if a player exists; with
     * none it does nothing.
     */
    public void stopMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (handler != null) {
                handler.removeCallbacks(progressRunnable);
            }
        }
    }

    /**
     * passSeconds is the full length and dueSeconds the time left, so their difference is the time
     * played. Example: duration 125000 ms at position 40000 ms gives 125 and 85, so the labels
     * read 40, 125 and 85 sec.
     */
    public void updateTimeLabels() {
        int passSeconds = mediaPlayer.getDuration() / 1000;
        int dueSeconds = (mediaPlayer.getDuration() - mediaPlayer
                .getCurrentPosition()) / 1000;
        int totalSeconds = passSeconds - dueSeconds;
        passText.setText("" + (totalSeconds) + " sec");
        durationText.setText("" + passSeconds + " sec");
        dueText.setText("" + dueSeconds + " sec");
    }

    /**
     * Scales the bar to the track. A 125000 ms track gets max 12500; at 40000 ms the bar is at
     * 4000, and dragging to 4000 seeks back to 40000 ms.
     */
    public void startProgressUpdates() {
        seekBar.setMax(mediaPlayer.getDuration() / seekFactor);

        progressRunnable = new Runnable() {

            @SuppressWarnings("synthetic-access")
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    int mCurrentPosition = mediaPlayer.getCurrentPosition()
                            / seekFactor;
                    seekBar.setProgress(mCurrentPosition);
                    updateTimeLabels();
                }
                // The loop reposts itself every seekFactor milliseconds; only removeCallbacks in
                // stopMedia stops it.
                handler.postDelayed(progressRunnable, seekFactor);
            }
        };
        handler.postDelayed(progressRunnable, seekFactor);

    }
}
