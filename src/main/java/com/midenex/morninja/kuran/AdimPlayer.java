/*
 * Plays one surah's recitation streamed from a remote server, with play, pause, resume and stop
 * buttons, a seek bar and time labels. onCreate opens both local databases, shows a banner ad,
 * optionally stores the incoming reciter as a favourite, reads the surah tag and the current
 * reciter id, and wires every control. Play checks the network, asks the server for the stream
 * address on a worker thread, then builds the single MediaPlayer held in mediaPlayer on the UI
 * thread. stopPlay releases that player and removes the progress task; it runs before each new
 * player, on completion, on stop, on back and on destroy.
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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.util.AppUtils;
import app.core.DatabaseHelper;
import app.menu.KuranAudioDatabase;
import app.menu.PlayerNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.R;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdimPlayer extends AppCompatActivity {
	
	/**
	 * Supplies the current reciter row (getFavoriteMusic) and the surah tag (getMusic) that go
	 * into the stream request, and stores a new favourite when the intent asks for it.
	 */
	public KuranAudioDatabase favoritesDb;
    public Context appContext;
    public Button playButton;
    public Button stopButton;
    public Button pauseButton;
    public Button resumeButton;
    /**
     * Null before the first play and after stopPlay or a failed prepare, which is why the pause,
     * resume, seek and progress code test it for null before use.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Milliseconds per seek bar step and also the delay between progress updates: with 10, a
     * 120000 ms track gives a bar max of 12000, and dragging the thumb to 3000 seeks to 30000 ms.
     */
    public int progressScale = 10; // This is for seekBar's scale
    public Handler handler;
    /**
     * The repeating progress task; stopPlay removes it from handler by this reference, so it must
     * be the same object that startProgressTracking posted.
     */
    public Runnable progressRunnable;
    public SeekBar seekBar;
    public TextView elapsedTimeView;
    public TextView durationView;
    public TextView passedTimeView;
    /**
     * Source of the ads row and of the favourites row that onBackPressed turns into extras for the
     * previous screen.
     */
    public DatabaseHelper quranDb;
    
    @Override
  	public void onBackPressed() 
  	{
    // Releases the player and ends the progress loop before leaving, so audio doesn't keep playing
    // once this screen is gone.
    stopPlay();
  		
  		// The surah extras this screen was started with are passed on unchanged so the detail
  		// screen reopens on the same surah and verse.
  		Intent intent = getIntent();
  		
  		String yazar = intent.getStringExtra("yazar");
	 	String sureid = intent.getStringExtra("sureid");
	 	String sureisim = intent.getStringExtra("sureisim");
	 	String ayetadet = intent.getStringExtra("ayetadet");
	 	String ayetno = intent.getStringExtra("ayetno");

        String yazi1 = getString(R.string.gorev);
        // Only the first favourites row is read: columns 2 to 11 fill the extras one to one and
        // readFirstRowColumns builds vakitsaat5 from columns 12 to 14. With no row, moveToFirst
        // returns false and the getString calls throw.
        Cursor favoritesQuran = quranDb.getFavorites();
        favoritesQuran.moveToFirst();
        String yazi4 = favoritesQuran.getString(2);
        String yazi5 = favoritesQuran.getString(3);
        String yazi6 = favoritesQuran.getString(4);
        String yazi7 = favoritesQuran.getString(5);
        String yazi8 = favoritesQuran.getString(6);
        String yazi9 = favoritesQuran.getString(7);
        String yazi10 = favoritesQuran.getString(8);
        String yazi11 = favoritesQuran.getString(9);
        String yazi12 = favoritesQuran.getString(10);
        String yazi13 = favoritesQuran.getString(11);
        String yazi14 = AppUtils.readFirstRowColumns(favoritesQuran, 12, 13, 14);
        Intent in = new Intent(getApplicationContext(), KuranDetay.class);
        in.putExtra("kaynak", yazi8);
        in.putExtra("gorev", yazi1);
        in.putExtra("itemid", yazi5);
        in.putExtra("itemisim", yazi6);
        in.putExtra("itemsehirid", yazi4);
        in.putExtra("ilcesayisi", yazi7);
        in.putExtra("vakitsaat0", yazi9);
        in.putExtra("vakitsaat1", yazi10);
        in.putExtra("vakitsaat2", yazi11);
        in.putExtra("vakitsaat3", yazi12);
        in.putExtra("vakitsaat4", yazi13);
        in.putExtra("vakitsaat5", yazi14);
        in.putExtra("yazar", yazar);
        in.putExtra("sureid", sureid);
        in.putExtra("sureisim", sureisim);
        in.putExtra("ayetadet", ayetadet);
        in.putExtra("ayetno", ayetno);
        // finish removes this screen so going back from the detail screen doesn't land here again.
        startActivity(in);
		finish();
  	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        
		setContentView(R.layout.mp3_layout);	

		// setup bottom navigation menu
		BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
		AppUtils.disableShiftMode(bottomNavigationView);
		bottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
		// set listener for navigation menu
		bottomNavigationView.setOnNavigationItemSelectedListener(new PlayerNavListener(this));
		
        // Banner Ads-->
        //DatabaseHelper
        
        quranDb = new DatabaseHelper(this);
    
         // Try catch for database init and operations
        try 
        {
     		// The bundled database must be copied or updated before any query; an IOException here
     		// stops the app with an Error instead of running without data.
     		quranDb.updateDatabase();
     	}
     	catch (IOException ioe) 
     	{
    		throw new Error("UnableToUpdateDatabase");
     	} 
     	
     	try 
     	{
     		// Opens the database for writing before getAds and getFavorites use it; a SQLException
     		// is rethrown unchanged.
     		quranDb.getWritableDatabase();
     	} 
     	catch (SQLException sqle) 
     	{
     		throw sqle;
     	}

        // the banner ad unit id is column 1 of the ads row
        String yazi1 = AppUtils.readFirstRowColumns(quranDb.getAds(), 1, 2, 3);

	    final AdView mAdView = new AdView(this);
	    mAdView.setAdSize(AdSize.SMART_BANNER);
	    mAdView.setAdUnitId(yazi1);
	    final RelativeLayout layoutAdView = (RelativeLayout)findViewById(R.id.orta);	        	       
	      
        // The container is resized to the smart banner height for this device before the ad is
        // added, so the layout keeps room for it.
        int height_ads = AdSize.SMART_BANNER.getHeightInPixels(this);
        layoutAdView.getLayoutParams().height = height_ads;         	    	
        
        layoutAdView.addView(mAdView);
        
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    mAdView.loadAd(adRequestBuilder.build());
	    // <--Banner Ads

        favoritesDb = new KuranAudioDatabase(this);

        // try to get database from assets
        try {
        	// The audio database goes through the same copy-then-open steps, and a failed copy is
        	// equally fatal.
        	favoritesDb.refreshDatabase();
        } catch (IOException ioe) {
        	throw new Error("UnableToUpdateDatabase");
        }
        try {
        	favoritesDb.getWritableDatabase();
        } catch (SQLException sqle) {
        	throw sqle;
        }
       
	    Intent ard = getIntent();  
		// Extras from the calling screen: sureid selects the surah, the hoca fields describe a
		// reciter, and favori set to "ekle" asks for that reciter to be stored.
		String sureid = ard.getStringExtra("sureid");
		String sureisim = ard.getStringExtra("sureisim");
		final String hocaid = ard.getStringExtra("hocaid");
		final String hocaisim = ard.getStringExtra("hocaisim");
		String hocaarapca = ard.getStringExtra("hocaarapca");
		final String hocaurl = ard.getStringExtra("hocaurl");
		final String favori = ard.getStringExtra("favori");
		
		// parseInt throws if sureid is missing or not a number, so the caller must always send it;
		// for example "36" is passed as 36 to getMusic below.
		final int ayeno = Integer.parseInt(sureid);
	 	// We need to keep the context as a member variable, since it'll be useful var.
        appContext = getApplicationContext();
        
        // UI Object init
        playButton = (Button) findViewById(R.id.btn_play);
        stopButton  = (Button) findViewById(R.id.btn_stop);
        pauseButton = (Button) findViewById(R.id.btn_pause);
        resumeButton = (Button) findViewById(R.id.btn_resume);
        
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        elapsedTimeView = (TextView) findViewById(R.id.tv_pass);
        durationView = (TextView) findViewById(R.id.tv_duration);
        passedTimeView = (TextView) findViewById(R.id.tv_due);
     
        
        // Handler used to update the SeekBar progress periodically
        handler = new Handler();
        
        // Set some Buttons enable/disable initially
        stopButton.setEnabled(false);
        // Until a player exists only play is enabled.
        pauseButton.setEnabled(false);
        resumeButton.setEnabled(false);
        
        
     // DatabaseHelper
        
        quranDb = new DatabaseHelper(this);
    
         // Try catch for database init and operations
        try 
        {
     		// quranDb is created and opened a second time, replacing the instance made above, with
     		// the same fatal handling.
     		quranDb.updateDatabase();
     	}
     	catch (IOException ioe) 
     	{
    		throw new Error("UnableToUpdateDatabase");
     	} 
     	
     	try 
     	{
     		quranDb.getWritableDatabase();
     	} 
     	catch (SQLException sqle) 
     	{
     		throw sqle;
     	}
     	
        // A null favori skips the save; only the exact value "ekle" stores the reciter and shows
        // the confirmation toast.
        if (favori!=null)
        {
        	if (favori.equals("ekle"))
        	{
        		favoritesDb.saveFavorite(hocaid, hocaisim, hocaarapca, hocaurl);
        		favoritesDb.close();
        		
        		Toast.makeText(appContext, getString(R.string.yazi9), Toast.LENGTH_SHORT).show();
        	}
        }
     	
		TextView mTextViewSectInfo = (TextView) this.findViewById(R.id.header_text);
		mTextViewSectInfo.setText(sureisim);
		
		Button back = (Button) findViewById(R.id.butona);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header back button reuses onBackPressed so both paths stop playback and
				// rebuild the same extras.
				onBackPressed();
			}
		});
		// Set text to hoca's name who is currently enabled
		Cursor mTopic = favoritesDb.getFavoriteMusic();
		// The first favourite-music row gives the reciter id sent to the server (column 1) and the
		// name shown in the header (column 2).
		mTopic.moveToFirst();
		final String idVer = mTopic.getString(1);
		String hocaVer = mTopic.getString(2);
		TextView mTextViewTopicInfo = (TextView) this.findViewById(R.id.hocaadi);
		mTextViewTopicInfo.setText(hocaVer);
		
		//Paylaş butonu: 
		Button paylas = (Button) findViewById(R.id.butonb);
		paylas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the app's store address, built from this package name, as plain text.
				final String appPackageName = getApplicationContext().getPackageName();
		        Intent sendIntent = new Intent();
		        sendIntent.setAction(Intent.ACTION_SEND);
		        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
		        sendIntent.setType("text/plain");
		        startActivity(sendIntent);
			}
		});
		
        // The surah row for ayeno; its column 1 is the tag sent as the sure parameter.
        Cursor mSect = favoritesDb.getMusic(ayeno);
        // move to first row
        mSect.moveToFirst();
        // Get the surah tag from Cursor
       final String  sectionTag = mSect.getString(1);
         
        // Play Button click event
        // This plays the surah audio from a remote URL
        playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	final Context context = getApplicationContext(); 
                	boolean connected = false;
                	try{
                			ConnectivityManager connectivityManager = (ConnectivityManager) 
                			context.getSystemService(Context.CONNECTIVITY_SERVICE );
                			// getActiveNetworkInfo returns null when nothing is connected; the
                			// NullPointerException from the next line is caught below, so
                			// connected stays false and the error dialog is shown.
                			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                			   connected = true;
                			    System.out.println(networkInfo.getTypeName());
                			}
                			// Wi-Fi or mobile data count as connected; any other network type
                			// leaves connected false.
                			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {System.out.println(networkInfo.getTypeName());connected=true;}
                			
                			}catch (Exception e){System.out.println("Exception at network connection....." + e);}
                	if(connected == false){
                	   //display error msg to user
                	
                		showConnectionError();
                	}else{
                		// The link is asked for off the UI thread; the answer is played on it.
                		new Thread() {
                		@Override
                		public void run() {
                		// The request carries the surah tag and the reciter id; for example tag 36
                		// and reciter 5 end the address with sure=36&hoca=5.
                		String sure_internet_url = new StringBuilder("http://www.audio-links.example/mobil/yonlendir_kuranmp3.php?gorev=linkal&sure=")
    							.append(sectionTag)
    							.append("&hoca=")
    							.append(idVer).toString();
                		URI sure_internet = null;
                		// A URISyntaxException is only printed, leaving sure_internet null.
                		try {
    						sure_internet = new URI(sure_internet_url);
    					} catch (URISyntaxException e1) {
    						e1.printStackTrace();
    					}
                    	
						// the server answers with a JSON array holding the stream address
						String result = "";

						// permitAll lifts StrictMode checks for this worker thread only, since
						// setThreadPolicy applies to the calling thread.
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);

						HttpClient httpClient = new DefaultHttpClient();
						HttpPost httpPost = new HttpPost(sure_internet);

						// A protocol or I/O failure is only printed and result keeps its initial
						// value.
						try {
							HttpResponse httpResponse = httpClient.execute(httpPost);
							HttpEntity httpEntity = httpResponse.getEntity();
							result = EntityUtils.toString(httpEntity, "UTF-8");
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// The response is copied into a final local so the UI-thread runnable can
						// read it.
						final String answer = result;
						runOnUiThread(new Runnable() {
						@Override
						public void run() {
						// a screen left while the link was asked for plays nothing
						if (isDestroyed()) return;

							try {
								// Only the first element is used and its "sure" field is the
								// stream address; a malformed answer or a missing element or key
								// throws JSONException, which shows the connection error.
								JSONArray jsonArray = new JSONArray(answer);
								JSONObject jsonObject = jsonArray.getJSONObject(0);
								String tempx = jsonObject.getString("id");
								String app_uri = jsonObject.getString("sure");
								String url =	app_uri;

		    						try 
		    				      	{ 
		    				                // init mediaPlayer; one played before (paused or playing) is stopped and released
		    					        stopPlay();
		    					        // stopPlay runs first so a player left from an earlier
		    					        // press is stopped and its progress task removed before
		    					        // this one replaces it.
		    					        mediaPlayer = new MediaPlayer();
		    					         
		    					        //  set audio streaming type
		    					        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		    					     
		    					    	// Set mp3 source path String url or location of url
		    					    	mediaPlayer.setDataSource(url);
		    					    	// prepare blocks the UI thread until the stream is ready;
		    					    	// an unreachable or unplayable address throws and lands in
		    					    	// the catch below.
		    					    	mediaPlayer.prepare();// might take long! (for buffering, etc) 
		    				                mediaPlayer.start();// start mediaPlayer
		    				                
		    					              
		    					      	    Toast.makeText(getApplicationContext(), getString(R.string.caliyor), Toast.LENGTH_LONG).show();
		    					      	    
		    				                //Set MediaPlayer Listener.
		    				                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    									
	    									@Override
                                            public void onCompletion(MediaPlayer mp) {
                                            	stopPlay();
                                            	stopButton.setEnabled(false);
                                              	resumeButton.setEnabled(false);
                                              	pauseButton.setEnabled(false);
                                              	playButton.setEnabled(true);
                                            }
		                                });

					    	 		} catch (Exception e)
					    	 		{ 
					    	 			// a stream that can't be prepared plays nothing and says so
					    	 			mediaPlayer.release();
					    	 			mediaPlayer = null;
					    	 			showConnectionError();
					    	 			return;
					    	 		}	
                                    // Update time labels
                                    updateTimeLabels();

                                    // Start showing the progress
                                    startProgressTracking();

							}catch (JSONException e) {
								e.printStackTrace();
								showConnectionError();
								return;
							}

                    // Disable UI Buttons
                    playButton.setEnabled(false);
                    
                    // While playing, only pause and stop are enabled.
                    resumeButton.setEnabled(false);
                    pauseButton.setEnabled(true);
                    stopButton.setEnabled(true);
						}
						});
                		}
                		}.start();

                }
                }
            });

           

            // Stop Button event handler
            // Stop or halt the currently playing audio
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// Stop releases the player entirely, so resume has nothing to continue and
                	// only play stays enabled; the next play fetches the address again.
                	stopPlay();
                	stopButton.setEnabled(false);
                	resumeButton.setEnabled(false);
                	pauseButton.setEnabled(false);
                	playButton.setEnabled(true);
                }
            });

            // Pause Button click event
            // Pause the currently playing audio
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pausing keeps the player and its position; the progress task keeps running,
                    // so the seek bar and labels just hold still.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    	mediaPlayer.pause();
                    	 

                        // Disable pause, stop and play Buttons
                        pauseButton.setEnabled(false);
                        stopButton.setEnabled(false);
                        // Play is disabled here and re-enabled below, so after pausing play and
                        // resume are on, pause and stop off.
                        playButton.setEnabled(false);
                        
                        // Enable resume Button
                        resumeButton.setEnabled(true);
                        // Enable play Button again
                        playButton.setEnabled(true);
                        
                    }
                }
            });

            // Resume Button click event
            // Resume the currently pausing audio
            resumeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer != null) {
                    	// start on the paused player continues from where it stopped; pause, play
                    	// and stop become available again.
                    	mediaPlayer.start();

                        // Disable resume Button
                        resumeButton.setEnabled(false);

                        // Enable the other Buttons
                        pauseButton.setEnabled(true);
                        playButton.setEnabled(true);
                        stopButton.setEnabled(true);
                    }
                }
            });
            


            // SeekBar handler
            // Change the currently playing audio position (time)
            // When the user change the seekBar position (progress)
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                	
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { 
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // If the audio player is null or not instantiated yet
                    // return immediately
                    if (mediaPlayer == null) {
                        return;
                    }

                    // Change the currently playing audio (media player) position according to the
                    // SeekBar position
                    if (fromUser) {
                    	// progress is in scale steps, so multiplying by progressScale turns it
                    	// back into milliseconds; only user drags seek, because setProgress from
                    	// the progress task also calls this listener with fromUser false.
                    	mediaPlayer.seekTo(progress*progressScale);
                    }
                }
            });  
	} // end onCreate

    public void showConnectionError(){
    	// Reached from the play handler and from the runnable after a failed fetch or prepare;
    	// setCancelable(false) means only the OK button closes it.
    	AlertDialog.Builder builder = new AlertDialog.Builder((this));
				String message = getString(R.string.yazibaglanti);
				builder.setMessage(message);
				builder.setCancelable(false);
				String positiveButtonText = "OK";
				// the button only closes the dialog
				DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
					}
				};
				builder.setPositiveButton(positiveButtonText, onClickListener);
		AlertDialog dialog = builder.create();
		dialog.show();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and its progress loop end with the screen.
        stopPlay();
    }

    public void stopPlay(){
    	if (mediaPlayer != null) {
        // stop then release frees the player's resources; clearing the reference makes a second
        // call do nothing.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;

        // Stop the progress tracking
        if (handler != null) {
            // Without this the loop reposts itself every progressScale ms with no end.
            handler.removeCallbacks(progressRunnable); // Remove the recurring task
        }
    }
    }

    public void updateTimeLabels() {
        // Must only be called with a live player. All values are whole seconds: duration 125400 ms
        // and position 30200 ms give 125 total, 95 remaining ((125400 - 30200)/1000) and 125 - 95
        // = 30 shown as elapsed.
        int elapsedSeconds = mediaPlayer.getDuration()/1000;
        int remainingSeconds =  ( mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()  )/1000;
        // Show elapsed, total and remaining time
        elapsedTimeView.setText((elapsedSeconds - remainingSeconds) + " " + "sec"); 
        durationView.setText((mediaPlayer.getDuration()/1000) + " " + "sec");
        passedTimeView.setText(remainingSeconds + " " + "sec");
    } 

    public void startProgressTracking() {
        // Create a new SeekBar progress watcher task
        seekBar.setMax(mediaPlayer.getDuration()/progressScale);
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // After stopPlay the player is null, so a run already queued only skips the
                // update.
                if (mediaPlayer != null) {
                    // Calculate SeekBar progress
                	int seekProgress = (mediaPlayer.getCurrentPosition()/progressScale);
                	// Set SeekBar progress
                	seekBar.setProgress(seekProgress);

                    // Update time labels
                    updateTimeLabels();
                }

                // Keep repeating this task with some delay (progress scale)
                handler.postDelayed(progressRunnable, progressScale);
            }
        };

        // Initiate the first run of progress tracking after a short delay
        handler.postDelayed(progressRunnable, progressScale);
    }
}
