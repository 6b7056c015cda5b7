/*
 * Checks at startup whether the server offers a build newer than the installed one, then routes
 * the user onward. onCreate prepares the database and, when Wi-Fi or mobile is active, runs
 * checkVersion on a worker thread; offline, it routes at once. checkVersion compares the server's
 * version number with the installed versionCode. A higher number shows a dialog on the UI thread,
 * and otherwise a toast is shown and routing follows. Routing picks openSourceScreen when column 2
 * of the favorites row is null and openPrayerScreen otherwise, and the dialog's later button
 * reaches the same pair through the static helpers.
 */
package com.midenex.morninja;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util.AppUtils;

import app.core.DatabaseHelper;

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

public class VersiyonKontrol extends Activity {
	  /**
	   * Opened in onCreate; checkVersion, the routing methods and the dialog all read the
	   * favorites row through it.
	   */
	  public DatabaseHelper database;
/**
 * Both static helpers only forward to the instance routing methods, for use from the dialog's
 * negative button.
 */
public static void skipUpdateToSource(VersiyonKontrol dialog) {
	  dialog.openSourceScreen();
	}
public static void skipUpdateToPrayer(VersiyonKontrol dialog) {
	dialog.openPrayerScreen();
}
/**
 * Starts the location picker Adim2 with the ulkeid string resource that matches the configured
 * kaynak; only the four listed values route, and any other value starts nothing and leaves this
 * screen open.
 */
public final void openSourceScreen() {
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
}
/**
 * Run by onCreate on a thread of its own, so the screen shows while the server answers. A failed
 * request or an unreadable answer routes on as an empty version does.
 */
public void checkVersion() {
	Context context = getApplicationContext();
	Cursor cursor = database.getFavorites();
	cursor.moveToFirst();
	// Column 2 of the favorites row is read once here; null means no location has been chosen, and
	// on every exit below it selects openSourceScreen over openPrayerScreen.
	String st = cursor.getString(2);
	
	String context_name = context.getPackageName();
try {
	    PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
	    // The installed build number that the server's version is compared with.
	    int verCode = info.versionCode;
	    
		String finalurl = "https://updates.example/mobil/apk_versiyon.php?app=" + context_name;
		
		URI url = null;
		try {
			url = new URI(finalurl);
		} catch (URISyntaxException e3) { e3.printStackTrace();}
		// Lifts StrictMode checks for this worker thread so that the blocking request is not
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
			  // A failed request leaves docData empty, so this throws JSONException and the catch
			  // routes on; only element 0 is read, and an empty array throws the same way.
			  JSONArray jsonarray = new JSONArray(docData);
			  for (int lx = 0; lx < 1; lx++)// lx counts from 0 in an array
			    {
			    JSONObject c = jsonarray.getJSONObject(lx);
			    String versiyon = c.getString("versiyon");
			    // an empty version is handled below, so it is not parsed
			    int vers1yon = versiyon.isEmpty() ? 0 : Integer.valueOf(versiyon);
			    
			    if (versiyon.isEmpty()) {
				    if (st == null){
				    	openSourceScreen();
					} else {
				    	openPrayerScreen();
					}
			    } else {
				    // A server version of 42 against an installed versionCode of 41 shows the
				    // dialog and routes nowhere yet; at 42 or more the second test holds instead,
				    // so the two tests never both hold.
				    if (vers1yon > verCode) {
				    	// The dialog must be built on the UI thread, so showUpdateDialog is posted
				    	// there.
				    	runOnUiThread(new Runnable() {
				    		@Override
				    		public void run() {
				    			showUpdateDialog();
				    		}
				    	});
				    } 
					// Up to date: the toast is posted to the UI thread, while routing starts
					// directly from this worker thread.
					if (vers1yon <= verCode) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast toast= Toast.makeText(getApplicationContext(), getString(R.string.versiyonguncel), Toast.LENGTH_SHORT);
								toast.show();
							}
						});
					    if (st == null){
					    	openSourceScreen();
						} else {
					    	openPrayerScreen();
						}
					} 
			    }
			    
			    }
				}catch (JSONException ex) {
					ex.printStackTrace();
					if (st == null){
						openSourceScreen();
					} else {
						openPrayerScreen();
					}
				}
	  } catch (PackageManager.NameNotFoundException e) {e.printStackTrace();}
}
@Override
 public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.splashscreen);
	 
	  database = new DatabaseHelper(this);
	  try {
	  	// An IOException while updating the database ends the app with an Error; a SQLException on
	  	// the writable open is rethrown unchanged.
	  	database.updateDatabase();
	  } catch (IOException mIOException) {
	  	throw new Error("UnableToUpdateDatabase");
	  }
	  try {
	  	database.getWritableDatabase();
	  } catch (SQLException mSQLException) {
	  	throw mSQLException;
	  }
	  
	  // Read here only for the offline route; checkVersion and showUpdateDialog read column 2
	  // again themselves.
	  Cursor cursor = database.getFavorites();
	  cursor.moveToFirst();
	  String st = cursor.getString(2);
	  TextView splashText = (TextView)findViewById(R.id.splashtxt);
		  Context context = getApplicationContext();
	        NetworkInfo network_info = null;
	        boolean isconnected = false;
	        try {
	         // A null active network makes getType throw, and the catch below leaves isconnected
	         // false; only Wi-Fi and mobile count as connected.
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
	        if (isnetworkavailable) {
	        	// The status text is set before the worker starts, so it shows while the request
	        	// is pending.
	        	splashText.setText(getString(R.string.versiyonkontrol));
	          new Thread() {
	        	  @Override
	        	  public void run() {
	        		  checkVersion();
	        	  }
	          }.start();
	        } else {
	        	// Offline: the version check is skipped and the user is routed at once.
	        	if (st == null){
	        		openSourceScreen();
				} else {
	        		openPrayerScreen();
				}
	        }
}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent Key) 
    {
    	
		// Returns false for every key and does not call the superclass handler.
		return false;
    }
    /**
     * Reads columns 2 to 14 of the first favorites row. If lasthere and last_year equal today's
     * day of year and year as unpadded strings, for example "45" on day 45, AdimNMZ gets the six
     * cached times. Otherwise, or when the city id is null, VKT_NmzFAST gets gundegisti "evet" and
     * no times.
     */
    public final void openPrayerScreen() {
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
		
		// A null city id takes the same route as a stale day.
		if (cid == null) {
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
    /**
     * Must run on the UI thread, which checkVersion arranges through runOnUiThread.
     */
    public final void showUpdateDialog() {
    	Cursor cursor = database.getFavorites();
		cursor.moveToFirst();
    	// Read before the dialog shows and held final so that the later button's listener can
    	// choose the route.
    	final String st = cursor.getString(2);
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.yenisurumtxt));
        builder.setTitle(getString(R.string.yenisurum));
        builder.setIcon(R.drawable.oyla);
        // Not cancelable, so Back or a touch outside does not dismiss it; the user must pick one
        // of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.guncelle), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            Context context = VersiyonKontrol.this.getApplicationContext();
            String pkgName = context.getPackageName();
            try
            {
              // Opens the store app's page for this package; an ActivityNotFoundException, raised
              // when no app handles the market scheme, falls back to the web page.
              Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + pkgName));
              VersiyonKontrol.this.startActivity(intent);
            }
            catch (ActivityNotFoundException anfe)
            {
              VersiyonKontrol.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
            }
            // Ends the whole process right after the store opens, so the app goes no further past
            // the update prompt.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
          }
        });
        builder.setNegativeButton(getString(R.string.sonra), new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
        	  // Later: routes as if the check had passed, using the row value read when the dialog
        	  // was built.
        	  if (st == null){
        		  VersiyonKontrol.skipUpdateToSource(VersiyonKontrol.this);
				} else {
					VersiyonKontrol.skipUpdateToPrayer(VersiyonKontrol.this);
				}
          }
        });
        builder.show();
    }
}
