/*
 * Shows a splash screen, prepares the local database, and after a one-second pause on a worker
 * thread decides which ad unit ids to keep before routing the user onward. When a Wi-Fi or mobile
 * network is active, fetchAdConfig asks a server for ids and stores any that differ from the
 * cached row. Otherwise loadCachedAdConfig fills the ads row with built-in defaults when its
 * banner is empty. Both paths then call openNextScreen, which reads the favorites row to choose
 * the location picker, the cached prayer-times screen or the screen that fetches fresh times. Back
 * and the worker thread can both route, so openNextScreen is synchronized and returns once the
 * activity is finishing.
 */
package com.midenex.morninja;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;

import app.util.AppUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;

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

public class Splash extends AppCompatActivity {
	/**
	 * Opened in onCreate and then read from the worker thread and from openNextScreen; every ads
	 * and favorites lookup goes through it.
	 */
	public DatabaseHelper database;
@Override
 public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.splashscreen);
	 TextView splashText = (TextView)findViewById(R.id.splashtxt);
	 // Cleared so that no status text shows while the worker waits and routes.
	 splashText.setText("");
	 
database = new DatabaseHelper(this);
try {
	// Runs before the first writable open; an IOException here ends the app with an Error rather
	// than going on without a database.
	database.updateDatabase();
} catch (IOException mIOException) {
	throw new Error("UnableToUpdateDatabase");
}
try {
	// Forces the writable open here on the main thread, before the worker starts; a SQLException
	// is rethrown unchanged and stops onCreate.
	database.getWritableDatabase();
} catch (SQLException mSQLException) {
	throw mSQLException;
}
	    Thread splashTread = new Thread() {
	        @Override
	        public void run() {
	            try {
	                // Holds the splash for one second; an interrupt only cuts the wait short,
	                // because the routing in finally runs either way.
	                sleep(1000);
	            } catch(InterruptedException e) {
				e.printStackTrace();
			}finally {
		            Context context = getApplicationContext();
		            NetworkInfo network_info = null;
		            boolean isconnected = false;
		            try {
		             // A null active network makes getType throw, and the catch below absorbs it
		             // with isconnected left false; only Wi-Fi and mobile types count as
		             // connected, so any other type also leaves it false.
		             network_info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		                if (network_info.getType() == ConnectivityManager.TYPE_WIFI) {
		                  isconnected = true;
		                  System.out.println(network_info.getTypeName());
		                }
		                if (network_info.getType() == ConnectivityManager.TYPE_MOBILE) {
		                  isconnected = true;
		                  System.out.println(network_info.getTypeName());
		                }
		              }
		              catch (Exception e) {
		                AppUtils.printException("Exception at network connection.....", e, System.out);
		              }
		            boolean isnetworkavailable = isconnected;
		            // Either path runs on this worker thread and reads or refreshes the ads row
		            // before handing off to openNextScreen.
		            if (isnetworkavailable) {
		              fetchAdConfig();
		            } else {
		            	loadCachedAdConfig();
		            }
	            }
	        }
		};

	    splashTread.start();
	    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent Key) 
    {
        // Back routes at once instead of waiting for the worker; the thread's later call then sees
        // isFinishing and returns. False is returned for every key, and the superclass handler is
        // not called.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	openNextScreen();
        }
		return false;
    }
    
	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen finishes it, so the waiting thread's openNextScreen call returns
		// without starting anything.
		finish();
	}
	/**
	 * Asks the server for this package's ad unit ids and keeps the ads row in step with them. The
	 * package lookup only gates the request, and a NameNotFoundException skips it. A failed
	 * request leaves docData empty, so new JSONArray("") throws and the catch routes on with the
	 * stored ids unchanged.
	 */
	public void fetchAdConfig() {
		Context context = getApplicationContext();
		String context_name = context.getPackageName();
try {
	    getPackageManager().getPackageInfo(getPackageName(), 0);
	    
		String finalurl = "https://adserver.example/ads/ads_control.php?app=" + context_name;
		
		URI url = null;
		try {
			url = new URI(finalurl);
		} catch (URISyntaxException e3) { e3.printStackTrace();}
		// Lifts StrictMode checks for the calling thread so that the blocking request below is not
		// flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		String docData = "";
    HttpClient hc = new DefaultHttpClient();
    HttpPost post = new HttpPost(url);
	  try {
		  HttpResponse rp = hc.execute(post);
		  HttpEntity resultEntity = rp.getEntity();
		  docData = EntityUtils.toString(resultEntity, "UTF-8");} 
		catch (ClientProtocolException e1) {e1.printStackTrace();}
		  catch (IOException e1) {e1.printStackTrace();}
		  try {
			  JSONArray jsonarray = new JSONArray(docData);
			  for (int lx = 0; lx < 1; lx++)// lx counts from 0 in an array
			    {
			    // Only element 0 is read; an empty array makes getJSONObject throw JSONException,
			    // and that catch routes on.
			    JSONObject c = jsonarray.getJSONObject(lx);
			    String banner = c.getString("banner");
			    String kare = c.getString("kare");
			    String gecis = c.getString("gecis");
			    
				Cursor adscursor = database.getAds();
				adscursor.moveToFirst();
				
				// Column 1 of the first ads row holds the stored banner id that the server value
				// is compared with.
				String banner_ = adscursor.getString(1);
				    
				    // Empty server banner: a non-empty stored banner is kept, and a null or empty
				    // one is replaced by the built-in banner, square and interstitial ids. A
				    // non-empty server banner equal to the stored one leaves the row as it is; any
				    // other value replaces all three ids. Every branch then routes.
				    if (banner.isEmpty()) {
				    	if (!(banner_ == null || banner_.isEmpty())) {
						      openNextScreen();
						} else{
							String banner_def = getString(R.string.banner_ad_unit_id);
							String kare_def = getString(R.string.kare_ad_unit_id);
							String gecis_def = getString(R.string.interstitial_unit_id);
							database.setAds(banner_def, kare_def, gecis_def);
						      openNextScreen();
						}
			        } else {
			        if (banner.equals(banner_)) {
			          openNextScreen();
			        } else {
			        	database.setAds(banner, kare, gecis);
				          openNextScreen();
			        }
			      }
			    }
			  }catch (JSONException ex) { openNextScreen();ex.printStackTrace();}
	  } catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	} 

	  }
	
	public void loadCachedAdConfig() {
		// Offline path: the stored row is kept when its banner is set, and it is seeded with the
		// built-in ids when the banner is null or empty, before routing on.
		Cursor adscursor = database.getAds();
		adscursor.moveToFirst();
		
		String banner = adscursor.getString(1);
		    
		    if (!(banner == null || banner.isEmpty())) {
		      openNextScreen();
		    } else{
		    	String banner_def = getString(R.string.banner_ad_unit_id);
				String kare_def = getString(R.string.kare_ad_unit_id);
				String gecis_def = getString(R.string.interstitial_unit_id);
				database.setAds(banner_def, kare_def, gecis_def);
		      openNextScreen();
		    }
	  }
	/**
	 * A null column 2 in the favorites row means no location has been chosen yet, so the user is
	 * sent to Adim2 to choose one. Once this screen is finishing (Back already routed, or the user
	 * left it), a later call from the waiting thread routes nowhere.
	 */
	public final synchronized void openNextScreen() {
		if (isFinishing()) return;
    	Cursor cursor = database.getFavorites();
		cursor.moveToFirst();
    	String st = cursor.getString(2);
    	if (st == null){
    		// Only the four listed kaynak values route, and any other value starts nothing and
    		// leaves this screen up. Each branch passes the same extras and differs only in which
    		// ulkeid string resource it sends.
    		if ((getString(R.string.kaynak)).equals("semerkand")) {  
    			Intent intent = new Intent(getApplicationContext(), Adim2.class);
                intent.putExtra("kaynak", getString(R.string.kaynak));
                intent.putExtra("gorev", getString(R.string.gorev));
                intent.putExtra("ulkeid", getString(R.string.ulkeid));
    			startActivity(intent);
    			finish();
    		}
    		
    		if ((getString(R.string.kaynak)).equals("diyanet")) {  
    			Intent intent = new Intent(getApplicationContext(), Adim2.class);
                intent.putExtra("kaynak", getString(R.string.kaynak));
                intent.putExtra("gorev", getString(R.string.gorev));
                intent.putExtra("ulkeid", getString(R.string.ulkeiddiyanet));
    			startActivity(intent);
    			finish();
    		}
    		
    		if ((getString(R.string.kaynak)).equals("namazvakti")) {  
    			Intent intent = new Intent(getApplicationContext(), Adim2.class);
                intent.putExtra("kaynak", getString(R.string.kaynak));
                intent.putExtra("gorev", getString(R.string.gorev));
                intent.putExtra("ulkeid", getString(R.string.ulkeidnamazvakti));
    			startActivity(intent);
    			finish();
    		}
    		
    		if ((getString(R.string.kaynak)).equals("turktakvim")) {  
    			Intent intent = new Intent(getApplicationContext(), Adim2.class);
                intent.putExtra("kaynak", getString(R.string.kaynak));
                intent.putExtra("gorev", getString(R.string.gorev));
                intent.putExtra("ulkeid", getString(R.string.ulkeidturktakvim));
    			startActivity(intent);
    			finish();
    		}
    		
    	} else {
    			
    	    // Day of year and year are compared as plain strings, so on day 45 the stored lasthere
    	    // must be "45"; String.valueOf adds no padding.
    	    Calendar calendar = Calendar.getInstance();
    		int doy = calendar.get(Calendar.DAY_OF_YEAR);
    		int year = calendar.get(Calendar.YEAR);
    		String their_today = String.valueOf(doy);
    		String their_year = String.valueOf(year);
    		String gor = getString(R.string.gorev);
    		
    		Cursor c = database.getFavorites();
			c.moveToFirst();
			String cid = c.getString(2);
			String itemid = c.getString(3);
			String itemname = c.getString(4);
			String ilcesayisi = c.getString(5);
			String kaynak = c.getString(6);
			String time_0 = c.getString(7);
			String time_1 = c.getString(8);
			String time_2 = c.getString(9);
			String time_3 = c.getString(10);
			String time_4 = c.getString(11);
			String time_5 = c.getString(12);
			String lasthere = c.getString(13);
			String last_year = c.getString(14);
    		
    		if (cid == null) {
    			// A null city id goes to VKT_NmzFAST with gundegisti set to "evet", the same
    			// extras as the stale-day branch below.
    			Intent intent = new Intent(getApplicationContext(), VKT_NmzFAST.class);
                intent.putExtra("kaynak", kaynak);
                intent.putExtra("gorev", gor);
                intent.putExtra("itemid", itemid);
                intent.putExtra("itemisim", itemname);
                intent.putExtra("itemsehirid", cid);
                intent.putExtra("ilcesayisi", ilcesayisi);
                intent.putExtra("gundegisti","evet");
	        	startActivity(intent);
	            finish();
			} else{
				// Same day and year as the stored times: AdimNMZ gets the six cached times as
				// vakitsaat0 to vakitsaat5. Otherwise VKT_NmzFAST gets no times and gundegisti
				// "evet".
				if (lasthere.equals(their_today) && last_year.equals(their_year)) {
					// Vakitler NMZ gelir
					Intent intent = new Intent(getApplicationContext(), AdimNMZ.class);
	                intent.putExtra("kaynak", kaynak);
	                intent.putExtra("gorev", gor);
	                intent.putExtra("itemid", itemid);
	                intent.putExtra("itemisim", itemname);
	                intent.putExtra("itemsehirid", cid);
	                intent.putExtra("ilcesayisi", ilcesayisi);
	                
	                intent.putExtra("vakitsaat0", time_0);
	                intent.putExtra("vakitsaat1", time_1);
	                intent.putExtra("vakitsaat2", time_2);
	                intent.putExtra("vakitsaat3", time_3);
	                intent.putExtra("vakitsaat4", time_4);
	                intent.putExtra("vakitsaat5", time_5);
	            	startActivity(intent);
	                finish();
				} else {
					//Vakitler FAST gelir
					Intent intent = new Intent(getApplicationContext(), VKT_NmzFAST.class);
	                intent.putExtra("kaynak", kaynak);
	                intent.putExtra("gorev", gor);
	                intent.putExtra("itemid", itemid);
	                intent.putExtra("itemisim", itemname);
	                intent.putExtra("itemsehirid", cid);
	                intent.putExtra("ilcesayisi", ilcesayisi);
	                intent.putExtra("gundegisti","evet");
	            	startActivity(intent);
	                finish();
				}
			}
    		
    	}
}

}
