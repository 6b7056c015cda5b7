/*
 * Fetches one day's time values for a chosen city or district from a remote JSON service and hands
 * them to the AdimNMZ screen, or shows a retry and exit screen when there is no usable connection.
 * onCreate checks connectivity through checkNetwork first, which puts the layout into its offline
 * state if needed, then updates and opens the database and reads the location extras from the
 * starting intent. When online, a worker thread picks one of four sources by the kaynak extra,
 * posts that source's URL, reads the first object of the returned JSON array and starts AdimNMZ
 * with six time strings and kibleyonu. A failed or empty answer instead goes to openAdimScreen,
 * which names another source. The retry button relaunches this activity with six of its extras,
 * and the buttons appear at once when offline and after ten seconds otherwise.
 */
package com.midenex.morninja;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.DatabaseHelper;

import app.util.AppUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects string extras in its intent: kaynak must be present whenever the device is online,
 * because the worker calls kaynak.equals, and ilcesayisi must be present when kaynak is semerkand.
 */
public class VKT_NmzFAST extends AppCompatActivity {

    /**
     * Created anew in each onCreate and updated and opened for writing before any extra is read.
     */
    public DatabaseHelper dbHelper;

    /**
     * The Handler is bound to the calling thread's looper, here the main thread from onCreate, so
     * the one-shot task touches the views on that thread after 10000 ms.
     */
    public void showButtonsAfterDelay(Button Button1, Button Button2, TextView TextView1) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                Button1.setVisibility(View.VISIBLE);
                Button2.setVisibility(View.VISIBLE);
                TextView1.setVisibility(View.VISIBLE);
            }
        }, 10000);  //10 seconds
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // setContentView must come before checkNetwork, which looks up this layout's views by id
        // when offline.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vkt_post);

        // Read once; when false, checkNetwork has already switched the screen to its offline state
        // and no fetch thread is started below.
        final boolean online = checkNetwork();

        dbHelper = new DatabaseHelper(this);

        // An IOException from updateDatabase is rethrown as an unchecked Error, so onCreate does
        // not continue past this point.
        try {
            dbHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        // A SQLException from opening the writable database is rethrown unchanged and also ends
        // onCreate.
        try {
            dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        Intent intent = getIntent();
        // itemsehirid and itemid go into the request URLs; gorev, itemisim, yenigun and gundegisti
        // are only passed on to the next screen.
        final String kaynak = intent.getStringExtra("kaynak");
        final String gorev = intent.getStringExtra("gorev");
        final String itemid = intent.getStringExtra("itemid");
        final String itemisim = intent.getStringExtra("itemisim");
        final String gidilecekisim = itemisim;

        // For semerkand, an ilcesayisi of "0" selects the city-only URL, and any other value adds
        // itemid as ilce.
        final String itemsehirid = intent.getStringExtra("itemsehirid");
        final String ilcesayisi = intent.getStringExtra("ilcesayisi");
        // Both are used only as extras for AdimNMZ, and gundegisti is forwarded only on the
        // diyanet, namazvakti and turktakvim paths.
        final String yenigun = intent.getStringExtra("yenigun");
        final String gundegisti = intent.getStringExtra("gundegisti");

        // Taken from a string resource, so it follows whichever resource set is active and is sent
        // as the dil parameter.
        final String dil = getString(R.string.dil);

        Button Button1 = (Button) findViewById(R.id.butona);
        Button Button2 = (Button) findViewById(R.id.butonb);
        final TextView TextView1 = (TextView) findViewById(R.id.degera);

        // Replaces any listener checkNetwork set on this button. Both relaunch this activity with
        // the same six extras, which leaves out yenigun and gundegisti.
        Button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view1) {

                Intent Intent1 = new Intent(getApplicationContext(),VKT_NmzFAST.class);
                Intent1.putExtra("kaynak", kaynak);
                Intent1.putExtra("gorev", gorev);
                Intent1.putExtra("itemid", itemid);
                Intent1.putExtra("itemisim", itemisim);
                Intent1.putExtra("itemsehirid", itemsehirid);
                Intent1.putExtra("ilcesayisi", ilcesayisi);
                startActivity(Intent1);

                // Finishing after the start keeps the old instance from staying in the back stack
                // under the new one.
                finish();
            }
        });

        Button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Kills this app's own process right away, so no further lifecycle callback can be
                // relied on to run.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });

        // Called in both states; when offline the views are already visible, so the delayed task
        // changes nothing.
        showButtonsAfterDelay(Button1, Button2, TextView1);

        String packagename = getApplicationContext().getPackageName();

        Calendar calendar = Calendar.getInstance();
        // DAY_OF_YEAR counts from 1 in the default time zone, so 1 February gives gun=32. Only the
        // semerkand URLs send gun and yil.
        int gunsayisi = calendar.get(Calendar.DAY_OF_YEAR);
        int yilsayisi = calendar.get(Calendar.YEAR);

        String gun = String.valueOf(gunsayisi);
        String yil = String.valueOf(yilsayisi);

        // Offline, the retry screen that checkNetwork showed stays. Online, the times are asked
        // for off the UI thread; starting the next screen needs no UI thread.
        if (online) new Thread() {
        // Each branch repeats one sequence: build the URL, POST it, parse element 0 of the JSON
        // array, then start AdimNMZ or fall back.
        @Override
        public void run() {
        // The source checks are separate ifs, so a kaynak outside the four names does nothing and
        // leaves this screen up.
        if (kaynak.equals("semerkand")){
            if (ilcesayisi.equals("0")){
                JSONObject jsonObject = null;
                String dizi = null;

                // tmkaynak bilgileri
                String URL = null;
                // string bilgi
                String bilgi = "";

                // Values are concatenated without URL encoding, so they must already be valid URI
                // characters for new URI to accept them.
                URL = "http://www.vakitler.example/mobil/json_imsakiye.php?gorev=fast_semerkand5vakit&sehir=" + itemsehirid + "&satir=1&gun=" + gun + "&yil=" + yil + "&dil=" + dil;

                // tmkaynak bağlantısı
                URI feedURI = null;
                {
                    // On a URISyntaxException feedURI stays null, only the trace is printed, and
                    // execution goes on to the request.
                    try {
                        feedURI = new URI(URL);
                    } catch (URISyntaxException al) {
                        al.printStackTrace();
                    }
                }

                {
                    // setThreadPolicy applies to the calling thread, here the worker, and
                    // permitAll lets it do network I/O without policy violations.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    HttpClient client = new DefaultHttpClient();
                    // A POST with no body; every parameter travels in the query string.
                    HttpPost post = new HttpPost(feedURI);
                    String responseBody = "";
                    try {
                        // Reads the whole response entity as UTF-8 text. On a protocol or I/O
                        // failure the body stays "", so the JSONArray parse below throws
                        // JSONException and the fallback runs.
                        responseBody = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
                    } catch (ClientProtocolException al) {
                        al.printStackTrace();
                    } catch (IOException al) {
                        al.printStackTrace();
                    }
                    bilgi = responseBody;
                }

                try {
                    dizi = bilgi;
                    // Only element 0 of the top-level array is read. An empty array, a body that
                    // is not an array or a missing key throws JSONException.
                    jsonObject = new JSONArray(dizi).getJSONObject(0);

                    // Each value has every '*' replaced by ':', so "05*42" becomes "05:42";
                    // kibleyonu gets the same replacement.
                    final String vakitsaat0 = jsonObject.getString("vakitsaat0").replace("*", ":");
                    final String vakitsaat1 = jsonObject.getString("vakitsaat1").replace("*", ":");
                    final String vakitsaat2 = jsonObject.getString("vakitsaat2").replace("*", ":");
                    final String vakitsaat3 = jsonObject.getString("vakitsaat3").replace("*", ":");
                    final String vakitsaat4 = jsonObject.getString("vakitsaat4").replace("*", ":");
                    final String vakitsaat5 = jsonObject.getString("vakitsaat5").replace("*", ":");
                    final String kibleyonu = jsonObject.getString("kibleyonu").replace("*", ":");

                    // This semerkand path forwards the location extras, yenigun, the six times and
                    // kibleyonu, but not gundegisti.
                    Intent Intent1 = new Intent(getApplicationContext(),AdimNMZ.class);
                    Intent1.putExtra("kaynak", kaynak);
                    Intent1.putExtra("gorev", gorev);
                    Intent1.putExtra("itemid", itemid);
                    Intent1.putExtra("itemisim", gidilecekisim);
                    Intent1.putExtra("ilcesayisi", ilcesayisi);
                    Intent1.putExtra("itemsehirid", itemsehirid);
                    Intent1.putExtra("yenigun", yenigun);
                    Intent1.putExtra("kibleyonu", kibleyonu);
                    Intent1.putExtra("vakitsaat0", vakitsaat0);
                    Intent1.putExtra("vakitsaat1", vakitsaat1);
                    Intent1.putExtra("vakitsaat2", vakitsaat2);
                    Intent1.putExtra("vakitsaat3", vakitsaat3);
                    Intent1.putExtra("vakitsaat4", vakitsaat4);
                    Intent1.putExtra("vakitsaat5", vakitsaat5);

                    startActivity(Intent1);

                    // Closes this waiting screen so that back does not return to it.
                    finish();

                } catch (JSONException e) {
                    // semerkand has no empty-time check, so only a JSONException falls back here,
                    // to diyanet. openAdimScreen receives the gorev string resource, not the gorev
                    // extra.
                    openAdimScreen("diyanet", getString(R.string.gorev));
                    e.printStackTrace();
                }
            }
            else {
                // Same sequence as the city-only case; the only difference is that the URL adds
                // ilce=itemid.
                JSONObject jsonObject = null;
                String dizi = null;

                // tmkaynak bilgileri
                String URL = null;
                // string bilgi
                String bilgi = "";

                URL = "http://www.vakitler.example/mobil/json_imsakiye.php?gorev=fast_semerkand5vakit&sehir=" + itemsehirid + "&ilce=" + itemid + "&satir=1&gun=" + gun + "&yil=" + yil + "&dil=" + dil;

                // tmkaynak bağlantısı
                URI feedURI = null;
                {
                    try {
                        feedURI = new URI(URL);
                    } catch (URISyntaxException al) {
                        al.printStackTrace();
                    }
                }

                {
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    HttpClient client = new DefaultHttpClient();
                    HttpPost post = new HttpPost(feedURI);
                    String responseBody = "";
                    try {
                        responseBody = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
                    } catch (ClientProtocolException al) {
                        al.printStackTrace();
                    } catch (IOException al) {
                        al.printStackTrace();
                    }
                    bilgi = responseBody;
                }

                try {
                    dizi = bilgi;
                    jsonObject = new JSONArray(dizi).getJSONObject(0);

                    final String vakitsaat0 = jsonObject.getString("vakitsaat0").replace("*", ":");
                    final String vakitsaat1 = jsonObject.getString("vakitsaat1").replace("*", ":");
                    final String vakitsaat2 = jsonObject.getString("vakitsaat2").replace("*", ":");
                    final String vakitsaat3 = jsonObject.getString("vakitsaat3").replace("*", ":");
                    final String vakitsaat4 = jsonObject.getString("vakitsaat4").replace("*", ":");
                    final String vakitsaat5 = jsonObject.getString("vakitsaat5").replace("*", ":");
                    final String kibleyonu = jsonObject.getString("kibleyonu").replace("*", ":");

                    Intent Intent1 = new Intent(getApplicationContext(),AdimNMZ.class);
                    Intent1.putExtra("kaynak", kaynak);
                    Intent1.putExtra("gorev", gorev);
                    Intent1.putExtra("itemid", itemid);
                    Intent1.putExtra("itemisim", gidilecekisim);
                    Intent1.putExtra("ilcesayisi", ilcesayisi);
                    Intent1.putExtra("itemsehirid", itemsehirid);
                    Intent1.putExtra("yenigun", yenigun);
                    Intent1.putExtra("kibleyonu", kibleyonu);
                    Intent1.putExtra("vakitsaat0", vakitsaat0);
                    Intent1.putExtra("vakitsaat1", vakitsaat1);
                    Intent1.putExtra("vakitsaat2", vakitsaat2);
                    Intent1.putExtra("vakitsaat3", vakitsaat3);
                    Intent1.putExtra("vakitsaat4", vakitsaat4);
                    Intent1.putExtra("vakitsaat5", vakitsaat5);

                    startActivity(Intent1);

                    finish();

                } catch (JSONException e) {
                    openAdimScreen("diyanet", getString(R.string.gorev));
                    e.printStackTrace();
                }
            }
        }

        // Fallbacks form a ring: diyanet names namazvakti, namazvakti names turktakvim, and
        // turktakvim names diyanet again.
        if (kaynak.equals("diyanet")) {
            JSONObject jsonObject = null;
            String dizi = null;

            // tmkaynak bilgileri
            String URL = null;
            // string bilgi
            String bilgi = "";

            // This endpoint gets no date. It always receives ilce=itemid and the app's package
            // name as ref.
            URL = "http://www.vakitler.example/mobil/pg_json_imsakiye.php?gorev=fast_diyanet5vakit&sehir=" + itemsehirid + "&ilce=" + itemid + "&dil=" + dil + "&ref=" + packagename;

            // tmkaynak bağlantısı
            URI feedURI = null;
            {
                try {
                    feedURI = new URI(URL);
                } catch (URISyntaxException al) {
                    al.printStackTrace();
                }
            }

            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(feedURI);
                String responseBody = "";
                try {
                    responseBody = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
                } catch (ClientProtocolException al) {
                    al.printStackTrace();
                } catch (IOException al) {
                    al.printStackTrace();
                }
                bilgi = responseBody;
            }

            try {
                dizi = bilgi;
                jsonObject = new JSONArray(dizi).getJSONObject(0);

                final String vakitsaat0 = jsonObject.getString("vakitsaat0").replace("*", ":");
                final String vakitsaat1 = jsonObject.getString("vakitsaat1").replace("*", ":");
                final String vakitsaat2 = jsonObject.getString("vakitsaat2").replace("*", ":");
                final String vakitsaat3 = jsonObject.getString("vakitsaat3").replace("*", ":");
                final String vakitsaat4 = jsonObject.getString("vakitsaat4").replace("*", ":");
                final String vakitsaat5 = jsonObject.getString("vakitsaat5").replace("*", ":");
                final String kibleyonu = jsonObject.getString("kibleyonu").replace("*", ":");

                // An empty first time also counts as a failure. The explicit finish() closes this
                // screen even when openAdimScreen starts nothing, which happens when gorev is
                // neither WORLD nor TEKULKE.
                if (vakitsaat0.isEmpty()) {
                    openAdimScreen("namazvakti", getString(R.string.gorev));
                    finish();
                } else {
                    Intent Intent1 = new Intent(getApplicationContext(),AdimNMZ.class);
                    Intent1.putExtra("kaynak", kaynak);
                    Intent1.putExtra("gorev", gorev);
                    Intent1.putExtra("itemid", itemid);
                    Intent1.putExtra("itemisim", gidilecekisim);
                    Intent1.putExtra("ilcesayisi", ilcesayisi);
                    Intent1.putExtra("itemsehirid", itemsehirid);
                    Intent1.putExtra("yenigun", yenigun);
                    // Unlike the semerkand paths, gundegisti is forwarded here.
                    Intent1.putExtra("gundegisti", gundegisti);
                    Intent1.putExtra("kibleyonu", kibleyonu);
                    Intent1.putExtra("vakitsaat0", vakitsaat0);
                    Intent1.putExtra("vakitsaat1", vakitsaat1);
                    Intent1.putExtra("vakitsaat2", vakitsaat2);
                    Intent1.putExtra("vakitsaat3", vakitsaat3);
                    Intent1.putExtra("vakitsaat4", vakitsaat4);
                    Intent1.putExtra("vakitsaat5", vakitsaat5);

                    startActivity(Intent1);

                    finish();
                }
            } catch (JSONException e) {
                // No finish() follows here, so if openAdimScreen starts nothing this screen stays
                // open.
                openAdimScreen("namazvakti", getString(R.string.gorev));
                e.printStackTrace();
            }
        }

        // Same sequence as diyanet with its own endpoint task; an empty first time or a
        // JSONException names turktakvim next.
        if (kaynak.equals("namazvakti")) {
            JSONObject jsonObject = null;
            String dizi = null;

            // tmkaynak bilgileri
            String URL = null;
            // string bilgi
            String bilgi = "";

            URL = "http://www.vakitler.example/mobil/pg_json_imsakiye.php?gorev=fast_namazvakti5vakit&sehir=" + itemsehirid + "&ilce=" + itemid + "&dil=" + dil + "&ref=" + packagename;

            // tmkaynak bağlantısı
            URI feedURI = null;
            {
                try {
                    feedURI = new URI(URL);
                } catch (URISyntaxException al) {
                    al.printStackTrace();
                }
            }

            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(feedURI);
                String responseBody = "";
                try {
                    responseBody = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
                } catch (ClientProtocolException al) {
                    al.printStackTrace();
                } catch (IOException al) {
                    al.printStackTrace();
                }
                bilgi = responseBody;
            }

            try {
                dizi = bilgi;
                jsonObject = new JSONArray(dizi).getJSONObject(0);

                String vakitsaat0 = jsonObject.getString("vakitsaat0").replace("*", ":");
                final String vakitsaat1 = jsonObject.getString("vakitsaat1").replace("*", ":");
                final String vakitsaat2 = jsonObject.getString("vakitsaat2").replace("*", ":");
                final String vakitsaat3 = jsonObject.getString("vakitsaat3").replace("*", ":");
                final String vakitsaat4 = jsonObject.getString("vakitsaat4").replace("*", ":");
                final String vakitsaat5 = jsonObject.getString("vakitsaat5").replace("*", ":");
                final String kibleyonu = jsonObject.getString("kibleyonu").replace("*", ":");

                // The explicit finish() after the fallback plays the same role as in the diyanet
                // branch.
                if (vakitsaat0.isEmpty()) {
                    openAdimScreen("turktakvim", getString(R.string.gorev));
                    finish();
                } else {

                    Intent Intent1 = new Intent(getApplicationContext(),AdimNMZ.class);
                    Intent1.putExtra("kaynak", kaynak);
                    Intent1.putExtra("gorev", gorev);
                    Intent1.putExtra("itemid", itemid);
                    Intent1.putExtra("itemisim", gidilecekisim);
                    Intent1.putExtra("ilcesayisi", ilcesayisi);
                    Intent1.putExtra("itemsehirid", itemsehirid);
                    Intent1.putExtra("yenigun", yenigun);
                    Intent1.putExtra("gundegisti", gundegisti);
                    Intent1.putExtra("kibleyonu", kibleyonu);
                    Intent1.putExtra("vakitsaat0", vakitsaat0);
                    Intent1.putExtra("vakitsaat1", vakitsaat1);
                    Intent1.putExtra("vakitsaat2", vakitsaat2);
                    Intent1.putExtra("vakitsaat3", vakitsaat3);
                    Intent1.putExtra("vakitsaat4", vakitsaat4);
                    Intent1.putExtra("vakitsaat5", vakitsaat5);

                    startActivity(Intent1);

                    finish();
                }
            } catch (JSONException e) {
                openAdimScreen("turktakvim", getString(R.string.gorev));
                e.printStackTrace();
            }
        }

        // Same sequence again; on failure it names diyanet, which closes the fallback ring.
        if (kaynak.equals("turktakvim")) {
            JSONObject jsonObject = null;
            String dizi = null;

            // tmkaynak bilgileri
            String URL = null;
            // string bilgi
            String bilgi = "";

            URL = "http://www.vakitler.example/mobil/pg_json_imsakiye.php?gorev=fast_turktakvim5vakit&sehir=" + itemsehirid + "&ilce=" + itemid + "&dil=" + dil + "&ref=" + packagename;

            // tmkaynak bağlantısı
            URI feedURI = null;
            {
                try {
                    feedURI = new URI(URL);
                } catch (URISyntaxException al) {
                    al.printStackTrace();
                }
            }

            {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(feedURI);
                String responseBody = "";
                try {
                    responseBody = EntityUtils.toString(client.execute(post).getEntity(), "UTF-8");
                } catch (ClientProtocolException al) {
                    al.printStackTrace();
                } catch (IOException al) {
                    al.printStackTrace();
                }
                bilgi = responseBody;
            }

            try {
                dizi = bilgi;
                jsonObject = new JSONArray(dizi).getJSONObject(0);

                final String vakitsaat0 = jsonObject.getString("vakitsaat0").replace("*", ":");
                final String vakitsaat1 = jsonObject.getString("vakitsaat1").replace("*", ":");
                final String vakitsaat2 = jsonObject.getString("vakitsaat2").replace("*", ":");
                final String vakitsaat3 = jsonObject.getString("vakitsaat3").replace("*", ":");
                final String vakitsaat4 = jsonObject.getString("vakitsaat4").replace("*", ":");
                final String vakitsaat5 = jsonObject.getString("vakitsaat5").replace("*", ":");
                final String kibleyonu = jsonObject.getString("kibleyonu").replace("*", ":");

                if (vakitsaat0.isEmpty()) {
                    openAdimScreen("diyanet", getString(R.string.gorev));
                    finish();
                } else {

                    Intent Intent1 = new Intent(getApplicationContext(),AdimNMZ.class);
                    Intent1.putExtra("kaynak", kaynak);
                    Intent1.putExtra("gorev", gorev);
                    Intent1.putExtra("itemid", itemid);
                    Intent1.putExtra("itemisim", gidilecekisim);
                    Intent1.putExtra("ilcesayisi", ilcesayisi);
                    Intent1.putExtra("itemsehirid", itemsehirid);
                    Intent1.putExtra("yenigun", yenigun);
                    Intent1.putExtra("gundegisti", gundegisti);
                    Intent1.putExtra("kibleyonu", kibleyonu);
                    Intent1.putExtra("vakitsaat0", vakitsaat0);
                    Intent1.putExtra("vakitsaat1", vakitsaat1);
                    Intent1.putExtra("vakitsaat2", vakitsaat2);
                    Intent1.putExtra("vakitsaat3", vakitsaat3);
                    Intent1.putExtra("vakitsaat4", vakitsaat4);
                    Intent1.putExtra("vakitsaat5", vakitsaat5);

                    startActivity(Intent1);

                    finish();
                }
            } catch (JSONException e) {
                openAdimScreen("diyanet", getString(R.string.gorev));
                e.printStackTrace();
            }
        }
        }
        }.start();

    }

    /**
     * Bound as the retry action in checkNetwork. It reads the six extras from the current intent
     * again, so yenigun and gundegisti are not carried over, starts a fresh instance and then
     * finishes this one.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        final String kaynak = intent.getStringExtra("kaynak");
        final String gorev = intent.getStringExtra("gorev");
        final String itemid = intent.getStringExtra("itemid");
        final String itemisim = intent.getStringExtra("itemisim");
        final String itemsehirid = intent.getStringExtra("itemsehirid");
        final String ilcesayisi = intent.getStringExtra("ilcesayisi");

        Intent Intent1 = new Intent(getApplicationContext(), VKT_NmzFAST.class);
        Intent1.putExtra("kaynak", kaynak);
        Intent1.putExtra("gorev", gorev);
        Intent1.putExtra("itemid", itemid);
        Intent1.putExtra("itemisim", itemisim);
        Intent1.putExtra("itemsehirid", itemsehirid);
        Intent1.putExtra("ilcesayisi", ilcesayisi);
        startActivity(Intent1);

        finish();
    }

    /**
     * Returns true only when the active network's type is Wi-Fi or mobile; any other type gives
     * false. With no active network, getActiveNetworkInfo returns null, and the exception from
     * getType is caught, which also leaves false.
     */
    public Boolean checkNetwork(){
        Boolean wifiAvailable = false;
        Context context = getApplicationContext();

        try {
            ConnectivityManager instance=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = instance.getActiveNetworkInfo();
            if(netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                wifiAvailable = true;
                System.out.println(netInfo.getTypeName());
            }
            if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifiAvailable = true;
                System.out.println(netInfo.getTypeName());
            }
        }catch (Exception al) {
            AppUtils.printException("Exception at network connection.....",al,System.out);
        }

        // Puts the screen into its offline state at once: the intyok image, both buttons and the
        // first text view shown, and both text views filled. The second text view's visibility is
        // left as the layout sets it.
        if (wifiAvailable == false) {
            final TextView TextView1 = (TextView)findViewById(R.id.degera);
            final TextView TextView2 = (TextView)findViewById(R.id.degerb);
            final Button Button1 = (Button) findViewById(R.id.butona);
            final Button Button2 = (Button) findViewById(R.id.butonb);
            final ImageView ImageView1 = (ImageView)findViewById(R.id.bakim);

            ImageView1.setBackgroundResource(R.drawable.intyok);

            Button1.setVisibility(View.VISIBLE);
            Button2.setVisibility(View.VISIBLE);
            TextView1.setVisibility(View.VISIBLE);

            TextView1.setText(getString(R.string.yazibaglanti));
            TextView2.setText(getString(R.string.yazi8));

            // onCreate later sets its own listeners on both buttons, replacing these. The retry
            // listener it sets does the same relaunch as restartActivity.
            Button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    restartActivity();
                }
            });

            Button2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            });
        }
        // The boxed result is never null here and is unboxed into onCreate's boolean.
        return wifiAvailable;
    }

    /**
     * Hands off after a failed fetch and always adds sunucusorunu=evet. WORLD goes to Adim1 with
     * only kaynak and gorev. TEKULKE goes to Adim2 with an ulkeid resource chosen by source. Any
     * other gorev, or a TEKULKE call with a kaynak outside the four names, starts nothing and does
     * not finish.
     */
    public void openAdimScreen(String kaynak, String gorev) {
        if (gorev.equals("WORLD")) {
            Intent Intent1 = new Intent(getApplicationContext(),Adim1.class);
            Intent1.putExtra("kaynak", kaynak);
            Intent1.putExtra("gorev", gorev);
            Intent1.putExtra("sunucusorunu", "evet");
            startActivity(Intent1);

            finish();
        }

        if (gorev.equals("TEKULKE")) {
            // semerkand reuses the diyanet country id resource.
            if (kaynak.equals("semerkand")) {
                Intent Intent1 = new Intent(getApplicationContext(),Adim2.class);
                Intent1.putExtra("kaynak", kaynak);
                Intent1.putExtra("gorev", gorev);
                Intent1.putExtra("ulkeid", getString(R.string.ulkeiddiyanet));
                Intent1.putExtra("sunucusorunu", "evet");
                startActivity(Intent1);
                finish();
            }

            if (kaynak.equals("diyanet")) {
                Intent Intent1 = new Intent(getApplicationContext(),Adim2.class);
                Intent1.putExtra("kaynak", kaynak);
                Intent1.putExtra("gorev", gorev);
                Intent1.putExtra("ulkeid", getString(R.string.ulkeiddiyanet));
                Intent1.putExtra("sunucusorunu", "evet");
                startActivity(Intent1);
                finish();
            }

            // namazvakti and turktakvim each pass their own country id resource.
            if (kaynak.equals("namazvakti")) {
                Intent Intent1 = new Intent(getApplicationContext(),Adim2.class);
                Intent1.putExtra("kaynak", kaynak);
                Intent1.putExtra("gorev", gorev);
                Intent1.putExtra("ulkeid", getString(R.string.ulkeidnamazvakti));
                Intent1.putExtra("sunucusorunu", "evet");
                startActivity(Intent1);
                finish();
            }

            if (kaynak.equals("turktakvim")) {
                Intent Intent1 = new Intent(getApplicationContext(),Adim2.class);
                Intent1.putExtra("kaynak", kaynak);
                Intent1.putExtra("gorev", gorev);
                Intent1.putExtra("ulkeid", getString(R.string.ulkeidturktakvim));
                Intent1.putExtra("sunucusorunu", "evet");
                startActivity(Intent1);
                finish();
            }
        }

    }

    /**
     * super.onKeyDown is not called, so Activity's default key-down handling does not run from
     * here, and returning false reports every key as not consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are not handled here.
        return false;
    }
}
