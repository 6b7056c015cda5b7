/*
 * Fetches one day's prayer times for the city or district named in the launch Intent and hands
 * them to the AdimNMZ screen. onCreate checks connectivity, prepares the database, wires the retry
 * and exit buttons, reveals them after a delay, and starts PrayerTimesTask. The task's background
 * step builds a request URL from the kaynak and ilcesayisi extras and reads the degerler array
 * from the JSON reply. For each entry it starts AdimNMZ with the times and kibleyonu; an empty
 * reply instead goes through launchNextStep with the other source. The task's UI-thread steps
 * share progressDialog and rows with the background step through the activity's fields.
 */
package com.midenex.morninja;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.core.DatabaseHelper;
import app.core.PrayerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Everything the screen needs arrives as string extras on the starting Intent, and the code reads
 * them again wherever it needs them rather than storing them in fields.
 */
public class VKT_NmzPost extends AppCompatActivity {

    /**
     * Built in onPostExecute over rows, so it is null until the task has finished.
     */
    public PrayerAdapter adapter;
    /**
     * Replaced with a fresh list at the start of doInBackground and filled off the UI thread.
     * onPostExecute reads it on the UI thread only after the background step returns, an order
     * AsyncTask guarantees.
     */
    public ArrayList<HashMap<String, String>> rows;
    public JSONArray prayerArray;
    public DatabaseHelper dbHelper;
    /**
     * Holds the whole reply first, then is overwritten with each array entry in turn as the loops
     * walk degerler.
     */
    public JSONObject currentObject;
    public ListView listView;
    /**
     * Created and shown in onPreExecute and dismissed in onPostExecute, so it is null before the
     * task starts.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before checkNetworkConnection runs, because that method looks up
        // this layout's views by id.
        setContentView(R.layout.vkt_post);

        // Its result is ignored: onCreate goes on to start the download even when the offline
        // screen was shown.
        checkNetworkConnection();

        dbHelper = new DatabaseHelper(this);

        try {
            // An IOException here is turned into an Error that nothing here catches, so onCreate
            // stops rather than continuing without the database.
            dbHelper.updateDatabase();
        } catch (IOException ex) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // The returned database is not kept; the call only opens or creates it, so any
            // SQLException surfaces during onCreate.
            dbHelper.getWritableDatabase();
        } catch (SQLException sqlEx) {
            throw sqlEx;
        }

        Intent currentIntent = getIntent();
        // All six extras are captured as final locals so the retry listener below can put the same
        // values on the new Intent.
        final String source = currentIntent.getStringExtra("kaynak");
        final String task = currentIntent.getStringExtra("gorev");
        final String itemId = currentIntent.getStringExtra("itemid");
        final String itemName = currentIntent.getStringExtra("itemisim");
        final String cityId = currentIntent.getStringExtra("itemsehirid");
        final String districtCount = currentIntent.getStringExtra("ilcesayisi");

        Integer.parseInt(getString(R.string.ulkeid));
        Integer.parseInt(itemId);
        Integer.parseInt(cityId);

        final Button okButton = (Button) findViewById(R.id.butona);
        final Button exitButton = (Button) findViewById(R.id.butonb);
        final TextView messageView = (TextView) findViewById(R.id.degera);

        // This listener replaces the one checkNetworkConnection may have set. Both relaunch this
        // activity with the same six extras and finish the current instance.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent restartIntent = new Intent(VKT_NmzPost.this.getApplicationContext(), VKT_NmzPost.class);
                restartIntent.putExtra("kaynak", source);
                restartIntent.putExtra("gorev", task);
                restartIntent.putExtra("itemid", itemId);
                restartIntent.putExtra("itemisim", itemName);
                restartIntent.putExtra("itemsehirid", cityId);
                restartIntent.putExtra("ilcesayisi", districtCount);
                VKT_NmzPost.this.startActivity(restartIntent);
                VKT_NmzPost.this.finish();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Kills the app's own process instead of finishing the activity, so nothing on the
                // back stack survives.
                Process.killProcess(Process.myPid());
                System.exit(1);
            }
        });

        // The buttons and message become visible after the delay whether or not the download has
        // finished.
        showButtonsDelayed(okButton, exitButton, messageView);

        // Started last, once views and listeners are ready; AsyncTask runs onPreExecute here on
        // the UI thread before the background step.
        new PrayerTimesTask().execute(new Void[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returns false for every key without calling super, so the base activity's onKeyDown
        // handling never runs for this screen.
        return false;
    }

    public void showButtonsDelayed(final Button okButton, final Button exitButton, final TextView messageView) {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // when called from onCreate, so run touches the views on the UI thread. The delay of 10000
        // ms is 10 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                okButton.setVisibility(View.VISIBLE);
                exitButton.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
            }
        }, 10000);
    }

    /**
     * Relaunches this activity with six extras copied from the current Intent and finishes this
     * instance. yenigun is not among them, so the new instance reads it as null.
     */
    public void restart() {
        Intent currentIntent = getIntent();
        String source = currentIntent.getStringExtra("kaynak");
        String task = currentIntent.getStringExtra("gorev");
        String itemId = currentIntent.getStringExtra("itemid");
        String itemName = currentIntent.getStringExtra("itemisim");
        String cityId = currentIntent.getStringExtra("itemsehirid");
        String districtCount = currentIntent.getStringExtra("ilcesayisi");

        Intent restartIntent = new Intent(getApplicationContext(), VKT_NmzPost.class);
        restartIntent.putExtra("kaynak", source);
        restartIntent.putExtra("gorev", task);
        restartIntent.putExtra("itemid", itemId);
        restartIntent.putExtra("itemisim", itemName);
        restartIntent.putExtra("itemsehirid", cityId);
        restartIntent.putExtra("ilcesayisi", districtCount);
        startActivity(restartIntent);
        finish();
    }

    // Shows the offline screen when there is neither Wi-Fi nor mobile data; always returns false.
    public Boolean checkNetworkConnection() {
        // Becomes true only when the active network is Wi-Fi or mobile; any other network type
        // also leaves it false.
        boolean hasConnection = false;

        try {
            Context context = getApplicationContext();
            // When no network is active, this returns null, getType then throws
            // NullPointerException, and the catch leaves hasConnection false, so the offline
            // screen is shown.
            NetworkInfo networkInfo = ((ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                hasConnection = true;
                System.out.println(networkInfo.getTypeName());
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                hasConnection = true;
                System.out.println(networkInfo.getTypeName());
            }

        } catch (Exception ex) {
            AppUtils.printException("Exception at network connection.....", ex, System.out);
        }

        // The offline screen swaps the image, shows both buttons and the message at once instead
        // of after the delay, and points retry at restart.
        if (!hasConnection) {
            TextView messageView = (TextView) findViewById(R.id.degera);
            TextView descriptionView = (TextView) findViewById(R.id.degerb);
            Button okButton = (Button) findViewById(R.id.butona);
            Button exitButton = (Button) findViewById(R.id.butonb);
            ImageView imageView = (ImageView) findViewById(R.id.bakim);

            imageView.setBackgroundResource(R.drawable.intyok);
            okButton.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(getString(R.string.yazibaglanti));
            descriptionView.setText(getString(R.string.yazi8));

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VKT_NmzPost.this.restart();
                }
            });

            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Process.killProcess(Process.myPid());
                    System.exit(1);
                }
            });
        }

        return false;
    }

    public void launchNextStep(String source, String task) {
        // Only the WORLD and TEKULKE tasks launch anything. For any other task this method does
        // nothing and this screen stays open; a null task throws here.
        if (task.equals("WORLD")) {
            Intent nextIntent = new Intent(getApplicationContext(), Adim1.class);
            nextIntent.putExtra("kaynak", source);
            nextIntent.putExtra("gorev", task);
            // Every launch from this method carries sunucusorunu set to evet for the next screen.
            nextIntent.putExtra("sunucusorunu", "evet");
            startActivity(nextIntent);
            finish();
        }

        if (task.equals("TEKULKE")) {
            // Both sources lead to the same Adim2 launch with the same ulkeid resource; the source
            // passed in only changes the kaynak extra.
            if (source.equals("semerkand")) {
                Intent nextIntent = new Intent(getApplicationContext(), Adim2.class);
                nextIntent.putExtra("kaynak", source);
                nextIntent.putExtra("gorev", task);
                nextIntent.putExtra("ulkeid", getString(R.string.ulkeiddiyanet));
                nextIntent.putExtra("sunucusorunu", "evet");
                startActivity(nextIntent);
                finish();
            }

            if (source.equals("diyanet")) {
                Intent nextIntent = new Intent(getApplicationContext(), Adim2.class);
                nextIntent.putExtra("kaynak", source);
                nextIntent.putExtra("gorev", task);
                nextIntent.putExtra("ulkeid", getString(R.string.ulkeiddiyanet));
                nextIntent.putExtra("sunucusorunu", "evet");
                startActivity(nextIntent);
                finish();
            }
        }
    }

    /**
     * Runs the download. onPreExecute shows the dialog, doInBackground requests the times and
     * starts the next screens, and onPostExecute fills the list and dismisses the dialog. It reads
     * the activity's Intent and writes the activity's fields directly.
     */
    public class PrayerTimesTask extends AsyncTask<Void, String, Void> {

        public PrayerTimesTask() {
        }

        // Each returned row opens the prayer-times screen; an empty result falls back to the other source.
        @Override
        public Void doInBackground(Void... voids) {
            // A new list for each run, so the adapter never shows entries left over from an
            // earlier request.
            rows = new ArrayList<>();

            Calendar calendar = Calendar.getInstance();
            // The day of the year and the year go into the request as plain numbers; for example,
            // the 32nd day of the year gives gun=32.
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);
            String dayString = String.valueOf(dayOfYear);
            String yearString = String.valueOf(year);

            Intent currentIntent = getIntent();
            String source = currentIntent.getStringExtra("kaynak");
            String task = currentIntent.getStringExtra("gorev");
            String itemId = currentIntent.getStringExtra("itemid");
            String itemName = currentIntent.getStringExtra("itemisim");
            String districtCount = currentIntent.getStringExtra("ilcesayisi");
            String cityId = currentIntent.getStringExtra("itemsehirid");
            String newDay = currentIntent.getStringExtra("yenigun");

            String language = VKT_NmzPost.this.getString(R.string.dil);
            int startRow;
            String url;

            // source and districtCount are compared with equals outside the try blocks, so a null
            // extra throws out of doInBackground instead of being caught.
            if (source.equals("semerkand")) {
                // An ilcesayisi of "0" sends only the sehir id; any other value takes the else
                // branch.
                if (districtCount.equals("0")) {
                    url = "http://www.vakit-service.example/mobil/json_imsakiye.php?gorev=semerkand5vakit&sehir=" + cityId + "&satir=1&gun=" + dayString + "&yil=" + yearString + "&dil=" + language;
                    try {
                        currentObject = AppUtils.postForJson(url);
                        prayerArray = currentObject.getJSONArray("degerler");

                        // isNull(0) is true for an empty array and for a JSON null first entry.
                        // Either way control passes to launchNextStep with the diyanet source and
                        // the task from the gorev resource, not the task from the Intent.
                        if (prayerArray.isNull(0)) {
                            VKT_NmzPost.this.launchNextStep("diyanet", VKT_NmzPost.this.getString(R.string.gorev));
                        } else {
                            startRow = 0;
                            while (startRow < prayerArray.length()) {
                                HashMap<String, String> row = new HashMap<>();
                                currentObject = prayerArray.getJSONObject(startRow);
                                // Each entry starts its own AdimNMZ activity, so a reply with
                                // three entries starts three of them.
                                Intent nextIntent = new Intent(VKT_NmzPost.this.getApplicationContext(), AdimNMZ.class);
                                nextIntent.putExtra("kaynak", source);
                                nextIntent.putExtra("gorev", task);
                                nextIntent.putExtra("itemid", itemId);
                                nextIntent.putExtra("itemisim", itemName);
                                nextIntent.putExtra("ilcesayisi", districtCount);
                                nextIntent.putExtra("itemsehirid", cityId);
                                nextIntent.putExtra("yenigun", newDay);
                                // Every * in a time is replaced with a colon; for example, 05*30
                                // becomes 05:30.
                                String time0 = currentObject.getString("vakitsaat0").replace("*", ":");
                                String time1 = currentObject.getString("vakitsaat1").replace("*", ":");
                                String time2 = currentObject.getString("vakitsaat2").replace("*", ":");
                                String time3 = currentObject.getString("vakitsaat3").replace("*", ":");
                                String time4 = currentObject.getString("vakitsaat4").replace("*", ":");
                                String time5 = currentObject.getString("vakitsaat5").replace("*", ":");
                                nextIntent.putExtra("kibleyonu", currentObject.getString("kibleyonu"));
                                nextIntent.putExtra("vakitsaat0", time0);
                                nextIntent.putExtra("vakitsaat1", time1);
                                nextIntent.putExtra("vakitsaat2", time2);
                                nextIntent.putExtra("vakitsaat3", time3);
                                nextIntent.putExtra("vakitsaat4", time4);
                                nextIntent.putExtra("vakitsaat5", time5);
                                VKT_NmzPost.this.startActivity(nextIntent);
                                VKT_NmzPost.this.finish();
                                // The map added is empty, so rows only records how many entries
                                // were processed for the list built in onPostExecute.
                                rows.add(row);
                                startRow += 1;
                            }
                        }
                    } catch (JSONException jsonEx) {
                        // A missing key or malformed JSON is only printed. The task returns
                        // normally, and onPostExecute still runs with whatever rows were added
                        // before the failure.
                        jsonEx.printStackTrace();
                    } catch (NullPointerException nullEx) {
                        // A NullPointerException, for example when currentObject is null, is also
                        // only printed, with the same outcome.
                        nullEx.printStackTrace();
                    }
                } else {
                    // A district was picked: the request names it as well.
                    url = "http://www.vakit-service.example/mobil/json_imsakiye.php?gorev=semerkand5vakit&sehir=" + cityId + "&ilce=" + itemId + "&satir=1&gun=" + dayString + "&yil=" + yearString + "&dil=" + language;
                    try {
                        currentObject = AppUtils.postForJson(url);
                        prayerArray = currentObject.getJSONArray("degerler");

                        // Same fallback and per-entry launch as the branch above; only the request
                        // differs, because it names the district.
                        if (prayerArray.isNull(0)) {
                            VKT_NmzPost.this.launchNextStep("diyanet", VKT_NmzPost.this.getString(R.string.gorev));
                        } else {
                            startRow = 0;
                            while (startRow < prayerArray.length()) {
                                HashMap<String, String> row = new HashMap<>();
                                currentObject = prayerArray.getJSONObject(startRow);
                                Intent nextIntent = new Intent(VKT_NmzPost.this.getApplicationContext(), AdimNMZ.class);
                                nextIntent.putExtra("kaynak", source);
                                nextIntent.putExtra("gorev", task);
                                nextIntent.putExtra("itemid", itemId);
                                nextIntent.putExtra("itemisim", itemName);
                                nextIntent.putExtra("ilcesayisi", districtCount);
                                nextIntent.putExtra("itemsehirid", cityId);
                                nextIntent.putExtra("yenigun", newDay);
                                String time0 = currentObject.getString("vakitsaat0").replace("*", ":");
                                String time1 = currentObject.getString("vakitsaat1").replace("*", ":");
                                String time2 = currentObject.getString("vakitsaat2").replace("*", ":");
                                String time3 = currentObject.getString("vakitsaat3").replace("*", ":");
                                String time4 = currentObject.getString("vakitsaat4").replace("*", ":");
                                String time5 = currentObject.getString("vakitsaat5").replace("*", ":");
                                nextIntent.putExtra("kibleyonu", currentObject.getString("kibleyonu"));
                                nextIntent.putExtra("vakitsaat0", time0);
                                nextIntent.putExtra("vakitsaat1", time1);
                                nextIntent.putExtra("vakitsaat2", time2);
                                nextIntent.putExtra("vakitsaat3", time3);
                                nextIntent.putExtra("vakitsaat4", time4);
                                nextIntent.putExtra("vakitsaat5", time5);
                                VKT_NmzPost.this.startActivity(nextIntent);
                                VKT_NmzPost.this.finish();
                                rows.add(row);
                                startRow += 1;
                            }
                        }
                    } catch (JSONException jsonEx) {
                        jsonEx.printStackTrace();
                    } catch (NullPointerException nullEx) {
                        nullEx.printStackTrace();
                    }
                }
            }

            if (source.equals("diyanet")) {
                // This request sends the sehir, ilce and ulke ids with the language, but no day or
                // year.
                url = "http://www.vakit-service.example/mobil/json_imsakiye.php?gorev=diyanet5vakit&sehir=" + cityId + "&ilce=" + itemId + "&ulke=" + VKT_NmzPost.this.getString(R.string.ulkeiddiyanet) + "&dil=" + language;
                try {
                    currentObject = AppUtils.postForJson(url);
                    prayerArray = currentObject.getJSONArray("degerler");

                    // Here an empty reply falls back to the semerkand source. The early return
                    // skips the loop, while the semerkand branches reach the same end by placing
                    // their loop in an else.
                    if (prayerArray.isNull(0)) {
                        VKT_NmzPost.this.launchNextStep("semerkand", VKT_NmzPost.this.getString(R.string.gorev));
                        return null;
                    }

                    // Same per-entry work as the branches above: one AdimNMZ launch per entry and
                    // one empty map added to rows.
                    for (startRow = 0; startRow < prayerArray.length(); startRow++) {
                        HashMap<String, String> row = new HashMap<>();
                        currentObject = prayerArray.getJSONObject(startRow);
                        Intent nextIntent = new Intent(VKT_NmzPost.this.getApplicationContext(), AdimNMZ.class);
                        nextIntent.putExtra("kaynak", source);
                        nextIntent.putExtra("gorev", task);
                        nextIntent.putExtra("itemid", itemId);
                        nextIntent.putExtra("itemisim", itemName);
                        nextIntent.putExtra("ilcesayisi", districtCount);
                        nextIntent.putExtra("itemsehirid", cityId);
                        nextIntent.putExtra("yenigun", newDay);
                        String time0 = currentObject.getString("vakitsaat0").replace("*", ":");
                        String time1 = currentObject.getString("vakitsaat1").replace("*", ":");
                        String time2 = currentObject.getString("vakitsaat2").replace("*", ":");
                        String time3 = currentObject.getString("vakitsaat3").replace("*", ":");
                        String time4 = currentObject.getString("vakitsaat4").replace("*", ":");
                        String time5 = currentObject.getString("vakitsaat5").replace("*", ":");
                        nextIntent.putExtra("kibleyonu", currentObject.getString("kibleyonu"));
                        nextIntent.putExtra("vakitsaat0", time0);
                        nextIntent.putExtra("vakitsaat1", time1);
                        nextIntent.putExtra("vakitsaat2", time2);
                        nextIntent.putExtra("vakitsaat3", time3);
                        nextIntent.putExtra("vakitsaat4", time4);
                        nextIntent.putExtra("vakitsaat5", time5);
                        VKT_NmzPost.this.startActivity(nextIntent);
                        VKT_NmzPost.this.finish();
                        rows.add(row);
                    }
                } catch (JSONException jsonEx) {
                    jsonEx.printStackTrace();
                } catch (NullPointerException nullEx) {
                    nullEx.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, including after a caught
            // exception or after finish was called, so rows may be empty.
            listView = (ListView) findViewById(R.id.listview);
            adapter = new PrayerAdapter(VKT_NmzPost.this, rows);
            listView.setAdapter(adapter);
            // progressDialog is set in onPreExecute, which AsyncTask runs before this method.
            progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the UI thread just before the background step starts; it stays up until
            // onPostExecute dismisses it.
            progressDialog = new ProgressDialog(VKT_NmzPost.this);
            progressDialog.setTitle(VKT_NmzPost.this.getString(R.string.yazi12));
            progressDialog.setMessage(VKT_NmzPost.this.getString(R.string.yazi13));
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }
    }
}
