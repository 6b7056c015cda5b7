/*
 * Shows the cities of one country as a list, taken from one of four city tables chosen by the
 * kaynak extra, and routes the user onward when a city is tapped. onCreate prepares the database,
 * puts a banner ad in the header, can show a server-problem dialog, and binds a cursor to the
 * ListView. Each row tap looks the city up again and counts its districts. If there are districts
 * it opens Adim3. If there are none it opens Ads when a Wi-Fi or mobile network is active, and
 * otherwise shows a no-connection dialog. Back and the butonc button both return to Adim1.
 */
package com.midenex.morninja;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import app.util.AppUtils;
import app.core.DatabaseHelper;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * The activity is one step in a chain of screens. Each step passes kaynak and gorev on through
 * intent extras and finishes itself, so the back stack never holds more than the current step.
 */
public class Adim2 extends AppCompatActivity {
    /**
     * Created in onCreate and then read by every row-click listener, so it has to be set before
     * any list row can be tapped.
     */
    public DatabaseHelper database;
    public TextView textViewDegers;
    public TextView textViewHeader;
    /**
     * Starts Adim1 again instead of relying on the default back behaviour, which would find
     * nothing under this finished-chain activity. Only kaynak and gorev are forwarded, not ulkeid,
     * so Adim1 begins again from its own first choice. finish() removes this screen from the
     * stack.
     */
    @Override
    public void onBackPressed(){
        final Intent intent = getIntent();
        String kaynak = intent.getStringExtra("kaynak");
        String gorev = intent.getStringExtra("gorev");
        Intent intent_newActivity=new Intent(getApplicationContext(),Adim1.class);
        intent_newActivity.putExtra("kaynak",kaynak);
        intent_newActivity.putExtra("gorev",gorev);
        startActivity(intent_newActivity);
        this.finish();
    }

    /**
     * Setup runs in a fixed order: layout, database, banner, extras, an optional dialog, the back
     * button, and then the list for the matching kaynak. Every extra is read from the launching
     * intent; there is no saved state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those calls return null.
        this.setContentView(R.layout.adim2_ak);

        // update the database if necesary
        database = new DatabaseHelper(this);
        // updateDatabase runs before the database is opened, so the first open sees the current
        // file. An IOException is turned into an Error, which is not caught here and ends the
        // activity's creation.
        try {

            database.updateDatabase();

        } catch (IOException eUpdate) {
            throw new Error("UnableToUpdateDatabase");
        }

        // open the database
        try {

            // Opens the database, creating or upgrading it if needed, and ignores the returned
            // handle; the later query methods go through the helper itself. A SQLException is
            // rethrown unchanged.
            database.getWritableDatabase();

        } catch (SQLException eOpen) {
            throw eOpen;
        }
        //show banner
        String adToShow = AppUtils.readFirstRowColumns(database.getAds(),1,2,3);
        // The ad unit id comes from AppUtils.readFirstRowColumns over the getAds cursor with
        // columns 1, 2 and 3, which is computed on the line above. The AdView is built in code, so
        // its size and unit id have to be set before loadAd is called.
        AdView banner = new AdView(this);
        banner.setAdSize(AdSize.SMART_BANNER);
        banner.setAdUnitId(adToShow);
        RelativeLayout LL1 = (RelativeLayout)findViewById(R.id.banner);
        // The container's height is set to the value AdSize.SMART_BANNER.getHeightInPixels(this) returns, from the same AdSize.SMART_BANNER given
        // to the banner, before the banner is added.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        LL1.getLayoutParams().height=height;
        // The banner is added only after the container's height is fixed, so the layout below it
        // keeps the same room whether or not an ad loads.
        LL1.addView(banner);

        // The request is built with default settings, and loadAd runs asynchronously, so the rest
        // of onCreate does not wait for the ad.
        final AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);
        final Button button_c =findViewById(R.id.butonc);

        // These finals are captured by the anonymous click listeners below. The listeners read
        // kaynak, gorev and ulkeid from these captures, not from the intent.
        final Intent intent = getIntent();
        final String kaynak = intent.getStringExtra("kaynak");
        final String gorev = intent.getStringExtra("gorev");
        final String ulkeid = intent.getStringExtra("ulkeid");
        String serv_prob = intent.getStringExtra("sunucusorunu");
        // Integer.parseInt throws NumberFormatException when ulkeid is missing or not numeric. A
        // valid numeric ulkeid extra is therefore a precondition for opening this screen.
        final int ulkeid_int = Integer.parseInt(ulkeid);
        textViewHeader = findViewById(R.id.header_text);
        textViewHeader.setText(this.getString(R.string.yazisehir));
        // The null check comes first because getStringExtra returns null when the extra is absent.
        // The dialog appears only when the value is exactly "evet"; any other value or a missing
        // extra shows nothing.
        if (serv_prob != null) {
            if (serv_prob.equals("evet")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String bodytext = this.getString(R.string.txt17);
                builder.setTitle(bodytext);
                String bodytext2 = this.getString(R.string.txt18);
                builder.setMessage(bodytext2);
                builder.setIcon(R.drawable.dberror);
                builder.setCancelable(true);

                // The neutral button only cancels the dialog. Because setCancelable is true,
                // tapping outside or pressing back also closes it, and the list underneath stays
                // usable.
                DialogInterface.OnClickListener eo = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                };
                builder.setNeutralButton(android.R.string.ok, eo);
                AlertDialog alert = builder.create();
                alert.show();

            }
        }
        // Does the same as onBackPressed: reads kaynak and gorev again from the intent, starts
        // Adim1 with them, and finishes this activity.
        button_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = getIntent();
                String kaynak = intent.getStringExtra("kaynak");
                String gorev = intent.getStringExtra("gorev");
                Intent intent_newActivity=new Intent(getApplicationContext(),Adim1.class);
                intent_newActivity.putExtra("kaynak",kaynak);
                intent_newActivity.putExtra("gorev",gorev);
                startActivity(intent_newActivity);
                finish();

            }
        });


        // Shared by all four branches: each row of adim2_ak_ic shows the "sehir" column in its
        // degera TextView. SimpleCursorAdapter also needs an _id column in each cursor, so every
        // city query used below must return one.
        String[] from = new String[]{"sehir"};
        int[] to = new int[]{R.id.degera};
        // kaynak.equals throws NullPointerException if the kaynak extra is missing. The four
        // checks are separate ifs with distinct literals, so at most one runs. For any other value
        // no adapter is set and the list stays empty.
        if (kaynak.equals("semerkand")) {
            final Cursor c = database.getSmrCities(ulkeid_int);
            // The adapter keeps the cursor c open for as long as the list uses it.
            // FLAG_AUTO_REQUERY asks the adapter to requery when the cursor's content changes.
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim2_ak_ic, c, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cursor is queried again instead of reusing the adapter's one. position
                    // therefore points at the same row only while getSmrCities returns rows
                    // in a stable order. Column 2 is read as the city id and column 3 as its name.
                    Cursor c = database.getSmrCities(ulkeid_int);
                    // moveToPosition returns false if position is past the rows of the new cursor.
                    // Column 2 holds the city id as text, and parseInt further down needs it to be
                    // numeric.
                    c.moveToPosition(position);
                    final String itemid = c.getString(2);
                    final String itemisim = c.getString(3);
                    c.close();
                    int x = Integer.parseInt(itemid);
                    textViewDegers = (TextView) view.findViewById(R.id.degera);
                    Cursor c2 = database.getSmrDistricts(x);
                    // Only the district count is needed, so the cursor is closed right away. For
                    // example, a city with 12 district rows gives y = 12 and z = "12".
                    int y = c2.getCount();
                    c2.close();
                    final String z = String.valueOf(y);
                    // y comes from getCount and cannot be negative, so exactly one of the y == 0
                    // and y > 0 blocks runs on each tap.
                    if (y == 0) {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean wifiConnected = false;
                        boolean mobileConnected = false;
                        boolean isConnected = false;
                        try {
                            // getActiveNetworkInfo returns null when there is no active network.
                            // The getType call then throws NullPointerException, which the catch
                            // below logs, and both flags stay false so the no-connection dialog is
                            // shown.
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                wifiConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                                mobileConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                        } catch (Exception e) {
                            AppUtils.printException("Exception at network connection.....", e, System.out);
                        }
                        // Only Wi-Fi and mobile count as connected; any other active network type
                        // leaves isConnected false.
                        isConnected = wifiConnected || mobileConnected;
                        if (isConnected) {
                            // A city with no districts goes straight to Ads. itemid is the fixed
                            // "0", the city id travels as itemsehirid, and z as ilcesayisi; for
                            // city id 34 with no districts that gives itemid "0", itemsehirid
                            // "34", ilcesayisi "0". Only this branch sends ilcesayisi.
                            Intent intent_newActivity = new Intent(getApplicationContext(), Ads.class);
                            intent_newActivity.putExtra("kaynak", kaynak);
                            intent_newActivity.putExtra("gorev", gorev);
                            intent_newActivity.putExtra("itemid", "0");
                            intent_newActivity.putExtra("itemisim", itemisim);
                            intent_newActivity.putExtra("itemsehirid", itemid);
                            intent_newActivity.putExtra("ilcesayisi", z);
                            startActivity(intent_newActivity);
                            finish();
                        } else {
                            // The user stays on this list and can tap the same city again once a
                            // network is up.
                            showNoConnectionDialog();
                        }
                    }
                    // With districts present, Adim3 gets the city id in both itemid and
                    // itemsehirid, and ulkeid is passed along too.
                    if (y > 0) {
                        Intent intent_newActivity = new Intent(getApplicationContext(), Adim3.class);
                        intent_newActivity.putExtra("kaynak", kaynak);
                        intent_newActivity.putExtra("gorev", gorev);
                        intent_newActivity.putExtra("ulkeid", ulkeid);
                        intent_newActivity.putExtra("itemid", itemid);
                        intent_newActivity.putExtra("itemsehirid", itemid);
                        intent_newActivity.putExtra("itemisim", itemisim);
                        startActivity(intent_newActivity);
                        // overridePendingTransition has to come right after startActivity to
                        // change that transition's animation; finish() then removes this screen.
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                }
            });
        }

        // Same flow as the semerkand branch, backed by getCitiesByCountry and getDistrictsByCity.
        if (kaynak.equals("diyanet")) {
            final Cursor c = database.getCitiesByCountry(ulkeid_int);
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim2_ak_ic, c, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Same re-query and column 2/3 reading as the semerkand branch.
                    // getCitiesByCountry must return rows in the same order as the adapter's cursor.
                    Cursor c = database.getCitiesByCountry(ulkeid_int);
                    c.moveToPosition(position);
                    final String itemid = c.getString(2);
                    final String itemisim = c.getString(3);
                    c.close();
                    int x = Integer.parseInt(itemid);
                    textViewDegers = (TextView) view.findViewById(R.id.degera);
                    // The district count decides the route just as in the first branch: 0 goes to
                    // Ads (or the no-connection dialog) and more than 0 goes to Adim3.
                    Cursor c2 = database.getDistrictsByCity(x);
                    int y = c2.getCount();
                    c2.close();
                    if (y == 0) {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean wifiConnected = false;
                        boolean mobileConnected = false;
                        boolean isConnected = false;
                        try {
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                wifiConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                                mobileConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                        } catch (Exception e) {
                            AppUtils.printException("Exception at network connection.....", e, System.out);
                        }
                        isConnected = wifiConnected || mobileConnected;
                        if (isConnected) {
                            // Unlike the semerkand branch, this Ads intent carries no ilcesayisi
                            // extra.
                            Intent intent_newActivity = new Intent(getApplicationContext(), Ads.class);
                            intent_newActivity.putExtra("kaynak", kaynak);
                            intent_newActivity.putExtra("gorev", gorev);
                            intent_newActivity.putExtra("itemid", "0");
                            intent_newActivity.putExtra("itemisim", itemisim);
                            intent_newActivity.putExtra("itemsehirid", itemid);
                            startActivity(intent_newActivity);
                            finish();
                        } else {
                            showNoConnectionDialog();
                        }
                    }
                    if (y > 0) {
                        Intent intent_newActivity = new Intent(getApplicationContext(), Adim3.class);
                        intent_newActivity.putExtra("kaynak", kaynak);
                        intent_newActivity.putExtra("gorev", gorev);
                        intent_newActivity.putExtra("ulkeid", ulkeid);
                        intent_newActivity.putExtra("itemid", itemid);
                        intent_newActivity.putExtra("itemisim", itemisim);
                        intent_newActivity.putExtra("itemsehirid", itemid);
                        startActivity(intent_newActivity);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }

                }
            });
        }

        // Same flow, backed by getPrayerCities and getPrayerDistricts.
        if (kaynak.equals("namazvakti")) {
            final Cursor c = database.getPrayerCities(ulkeid_int);
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim2_ak_ic, c, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // getPrayerCities must return rows in the same order as the adapter's
                    // cursor, or position picks a different city.
                    Cursor c = database.getPrayerCities(ulkeid_int);
                    c.moveToPosition(position);
                    final String itemid = c.getString(2);
                    final String itemisim = c.getString(3);
                    c.close();
                    int x = Integer.parseInt(itemid);
                    textViewDegers = (TextView) view.findViewById(R.id.degera);
                    // The city id parsed from column 2 picks which districts are counted.
                    Cursor c2 = database.getPrayerDistricts(x);
                    int y = c2.getCount();
                    c2.close();
                    if (y == 0) {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean wifiConnected = false;
                        boolean mobileConnected = false;
                        boolean isConnected = false;
                        try {
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                wifiConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                                mobileConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                        } catch (Exception e) {
                            AppUtils.printException("Exception at network connection.....", e, System.out);
                        }
                        isConnected = wifiConnected || mobileConnected;
                        if (isConnected) {
                            Intent intent_newActivity = new Intent(getApplicationContext(), Ads.class);
                            // Only this branch adds a bolum extra, with value "bolum_1", to the
                            // Ads intent.
                            intent_newActivity.putExtra("bolum", "bolum_1");
                            intent_newActivity.putExtra("kaynak", kaynak);
                            intent_newActivity.putExtra("gorev", gorev);
                            intent_newActivity.putExtra("itemid", "0");
                            intent_newActivity.putExtra("itemisim", itemisim);
                            intent_newActivity.putExtra("itemsehirid", itemid);
                            startActivity(intent_newActivity);
                            finish();
                        } else {
                            showNoConnectionDialog();
                        }
                    }
                    if (y > 0) {
                        Intent intent_newActivity = new Intent(getApplicationContext(), Adim3.class);
                        intent_newActivity.putExtra("kaynak", kaynak);
                        intent_newActivity.putExtra("gorev", gorev);
                        intent_newActivity.putExtra("ulkeid", ulkeid);
                        intent_newActivity.putExtra("itemid", itemid);
                        intent_newActivity.putExtra("itemisim", itemisim);
                        intent_newActivity.putExtra("itemsehirid", itemid);
                        startActivity(intent_newActivity);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                }
            });
        }
/////////////////////////// TURKTAKVIM SEHIRLERI /////////////////////////////////////////////////////////////////
        if (kaynak.equals("turktakvim")) {
            // Same flow, backed by getTurkTakvimCities and getTurkTakvimDistricts, with the same
            // extras as the diyanet branch.
            final Cursor c = database.getTurkTakvimCities(ulkeid_int);
            SimpleCursorAdapter adapter = new SimpleCursorAdapter(getApplicationContext(), R.layout.adim2_ak_ic, c, from, to, CursorAdapter.FLAG_AUTO_REQUERY);
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // getTurkTakvimCities must return rows in the same order as the adapter's
                    // cursor, or position picks a different city.
                    Cursor c = database.getTurkTakvimCities(ulkeid_int);
                    c.moveToPosition(position);
                    final String itemid = c.getString(2);
                    final String itemisim = c.getString(3);
                    c.close();
                    int x = Integer.parseInt(itemid);
                    textViewDegers = (TextView) view.findViewById(R.id.degera);
                    // A count of 0 sends the user to Ads or the no-connection dialog, and any
                    // higher count sends them to Adim3.
                    Cursor c2 = database.getTurkTakvimDistricts(x);
                    int y = c2.getCount();
                    c2.close();
                    if (y == 0) {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        boolean wifiConnected = false;
                        boolean mobileConnected = false;
                        boolean isConnected = false;
                        try {
                            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                                wifiConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                                mobileConnected = true;
                                System.out.println(activeNetwork.getTypeName());
                            }
                        } catch (Exception e) {
                            AppUtils.printException("Exception at network connection.....", e, System.out);
                        }
                        isConnected = wifiConnected || mobileConnected;
                        if (isConnected) {
                            Intent intent_newActivity = new Intent(getApplicationContext(), Ads.class);
                            intent_newActivity.putExtra("kaynak", kaynak);
                            intent_newActivity.putExtra("gorev", gorev);
                            intent_newActivity.putExtra("itemid", "0");
                            intent_newActivity.putExtra("itemisim", itemisim);
                            intent_newActivity.putExtra("itemsehirid", itemid);
                            startActivity(intent_newActivity);
                            finish();
                        } else {
                            showNoConnectionDialog();
                        }
                    }
                    if (y > 0) {
                        Intent intent_newActivity = new Intent(getApplicationContext(), Adim3.class);
                        intent_newActivity.putExtra("kaynak", kaynak);
                        intent_newActivity.putExtra("gorev", gorev);
                        intent_newActivity.putExtra("ulkeid", ulkeid);
                        intent_newActivity.putExtra("itemid", itemid);
                        intent_newActivity.putExtra("itemisim", itemisim);
                        intent_newActivity.putExtra("itemsehirid", itemid);
                        startActivity(intent_newActivity);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Called from all four click listeners when a city without districts is tapped and no Wi-Fi or
     * mobile network is active. setCancelable(false) means back and outside taps do not close it;
     * only the button does. The listener is empty because a dialog button closes the dialog on its
     * own, and nothing else needs to happen.
     */
    public void showNoConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String bodytext = this.getString(R.string.yazibaglanti);
        builder.setMessage(bodytext);
        builder.setCancelable(false);
        DialogInterface.OnClickListener eo = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        // The button label is the literal "OK", not a string resource, so it is not translated.
        builder.setPositiveButton("OK", eo);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
