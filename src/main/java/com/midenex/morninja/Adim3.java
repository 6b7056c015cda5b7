/*
 * Shows a list of districts for the city id in the "itemid" extra, with a banner ad above it. The
 * rows come from the local database through one of four queries, chosen by the "kaynak" extra.
 * onCreate prepares the database, loads the ad, then binds a SimpleCursorAdapter to the chosen
 * query's cursor. Tapping a row runs the same query again, reads that row's ids and name, and
 * checks for an active Wi-Fi or mobile network. If there is one, it starts Ads with the chosen
 * district and finishes; if not, showErrorDialog shows a message and the list stays. Back returns
 * to Adim2.
 */
package com.midenex.morninja;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import app.core.DatabaseHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

/**
 * Needs the incoming intent to carry "kaynak" and "itemid". A null "kaynak" throws at the first
 * equals check, and an "itemid" that is not an integer string throws NumberFormatException before
 * the list is built.
 */
public class Adim3 extends AppCompatActivity {
    /**
     * Created in onCreate and shared with the click listeners, which each run their query again
     * through it.
     */
    public DatabaseHelper dbHelper;
    public TextView selectedItemText;
    public TextView headerText;

    @Override
    public void onBackPressed() {
        // Back does not just pop this activity: it rebuilds the Adim2 screen from the extras this
        // screen received, so "ulkeid" must have been passed in for Adim2 to get it back.
        Intent intent = getIntent();
        String kaynak = intent.getStringExtra("kaynak");
        String gorev = intent.getStringExtra("gorev");
        String ulkeid = intent.getStringExtra("ulkeid");
        Intent i = new Intent(getApplicationContext(), Adim2.class);
        i.putExtra("kaynak", kaynak);
        i.putExtra("gorev", gorev);
        i.putExtra("ulkeid", ulkeid);
        startActivity(i);
        // finish removes this screen from the back stack, so going back from Adim2 does not reopen
        // this list.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adim3_ak);

        // The database is prepared before any query below: updateDatabase first, then
        // getWritableDatabase. An IOException from the update becomes an Error that ends the
        // activity, and a SQLException from opening is rethrown unchanged.
        dbHelper = new DatabaseHelper(this);
        try {
            dbHelper.updateDatabase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            dbHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // The ad unit id is built from the first row of the ads cursor, columns 1, 2 and 3,
        // through AppUtils.readFirstRowColumns. It must be set on the AdView before loadAd is
        // called.
        Cursor adacandir = dbHelper.getAds();
        String ADUNITADMIN = AppUtils.readFirstRowColumns(adacandir, 1, 2, 3);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(ADUNITADMIN);


        RelativeLayout bannerVeri = findViewById(R.id.banner);
        // The banner container's height is set to the smart banner's pixel height for this device
        // before the AdView is added, so the list layout keeps room for the ad.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams lp = bannerVeri.getLayoutParams();
        lp.height = height;
        bannerVeri.addView(mAdView);


        // A default request with no targeting; loading is asynchronous, and the list below is
        // built without waiting for it.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);


        /**Intent Starters**/

        Intent intent = getIntent();

        // "gorev" is read once here and captured by every click listener, which forwards it
        // unchanged to Ads.
        String kaynak = intent.getStringExtra("kaynak");
        String gorev = intent.getStringExtra("gorev");

        String itemid = intent.getStringExtra("itemid");

        // Parsed once and captured by the listeners, so every query for this screen, whether for
        // the list or on a tap, uses the same city id.
        int itemidd = Integer.parseInt(itemid);

        /**Intentstarter End**/

        headerText = (TextView)findViewById(R.id.header_text);
        // Header text comes from a string resource, whichever "kaynak" was chosen.
        String nn = getString(R.string.yaziilce);
        headerText.setText(nn);


        // Each row shows only the "ilce" column, in the R.id.degera view of the adim3_ak_ic row
        // layout. The columns read on a tap (2, 3 and 4) are not shown.
        String[] from = new String[]{"ilce"};
        int[] to = new int[]{R.id.degera};


            // The four kaynak checks are separate ifs, but their values differ, so at most one
            // matches. For any other value no adapter is set and the list stays empty. The four
            // branches differ only in the query method and in the "kaynak" literal sent to Ads.
            if (kaynak.equals("semerkand")) {

                // This cursor is owned by the adapter for as long as the list shows it; it is not
                // closed here.
                Cursor cr = dbHelper.getSmrDistrictsOrdered(itemidd);

                // create the adapter using the cursor pointing to the desired data
                //as well as the layout information
                SimpleCursorAdapter ccs = new SimpleCursorAdapter(
                        getApplicationContext(), R.layout.adim3_ak_ic, cr,
                        from,
                        to,
                        CursorAdapter.FLAG_AUTO_REQUERY);

                ListView listView = (ListView) findViewById(R.id.listView);
                listView.setAdapter(ccs);

                // Each tap handler works out the tapped row the same way. It runs a fresh query
                // and moves to the tapped position, so position 5 reads the sixth row of that
                // query. This matches the visible row only while the query returns rows in the
                // same order as when the list was built.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView adapterView, final View view, final int posi, final long l) {

                        // A separate cursor, closed right after its three values are read, so the
                        // adapter's own cursor is left untouched.
                        Cursor cr = dbHelper.getSmrDistrictsOrdered(itemidd);

                        cr.moveToPosition(posi);

                        // Column 3 is sent as "itemid", 4 as "itemisim" and 2 as "itemsehirid".
                        // The adapter only displays the "ilce" column, so these are read from the
                        // fresh cursor.
                        String selectedid = cr.getString(3);
                        String selectedisim = cr.getString(4);
                        String selectedulkeid = cr.getString(2);
                        cr.close();

                        selectedItemText = (TextView) view.findViewById(R.id.degera);



                        // Despite its name, the flag becomes true for either Wi-Fi or mobile data.
                        // Any other network type leaves it false.
                        boolean wifiConnection = false;
                        try {
                            ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                            // getActiveNetworkInfo returns null when no network is active. Calling
                            // getType on null then throws, the catch below sets the flag to false,
                            // and the error dialog is shown.
                            android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                                System.out.println(ni.getTypeName());
                                wifiConnection = true;
                            } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                                System.out.println(ni.getTypeName());
                                wifiConnection = true;
                            }

                        } catch (Exception e) {
                            AppUtils.printException("Exception at network connection.....",e,System.out);
                            wifiConnection = false;
                        }
                        // Ads is started only when a connection was found; there is no retry, the
                        // user taps again after the dialog.
                        if (wifiConnection) {

                            // Ads receives the chosen district's id, name and city id, plus
                            // "ilcesayisi" fixed at "1" and the "gorev" value this screen
                            // received.
                            Intent i = new Intent(getApplicationContext(), Ads.class);
                            i.putExtra("kaynak", "semerkand");
                            i.putExtra("gorev", gorev);
                            i.putExtra("itemid", selectedid);
                            i.putExtra("itemisim", selectedisim);
                            i.putExtra("itemsehirid", selectedulkeid);
                            i.putExtra("ilcesayisi", "1");
                            startActivity(i);
                            // finish closes the list, so back from Ads does not return to this
                            // screen.
                            finish();

                        } else {
                            showErrorDialog();
                        }
                    }
                });
            }

        // Same flow as the first branch, using getDistrictsByCityOrdered for both the list and the
        // tap lookup, and sending "diyanet" to Ads.
        if (kaynak.equals("diyanet")) {

            Cursor cr = dbHelper.getDistrictsByCityOrdered(itemidd);

            // create the adapter using the cursor pointing to the desired data
            //as well as the layout information
            SimpleCursorAdapter ccs = new SimpleCursorAdapter(
                    getApplicationContext(), R.layout.adim3_ak_ic, cr,
                    from,
                    to,
                    CursorAdapter.FLAG_AUTO_REQUERY);

            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(ccs);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, final View view, final int posi, final long l) {

                    // Must be the same query as the adapter's, or the tapped position would read a
                    // different row.
                    Cursor cr = dbHelper.getDistrictsByCityOrdered(itemidd);

                    cr.moveToPosition(posi);

                    String selectedid = cr.getString(3);
                    String selectedisim = cr.getString(4);
                    String selectedulkeid = cr.getString(2);
                    cr.close();

                    selectedItemText = (TextView) view.findViewById(R.id.degera);



                    boolean wifiConnection = false;
                    try {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                            System.out.println(ni.getTypeName());
                            wifiConnection = true;
                        } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                            System.out.println(ni.getTypeName());
                            wifiConnection = true;
                        }

                    } catch (Exception e) {
                        AppUtils.printException("Exception at network connection.....",e,System.out);
                        wifiConnection = false;
                    }
                    if (wifiConnection) {

                        Intent i = new Intent(getApplicationContext(), Ads.class);
                        i.putExtra("kaynak", "diyanet");
                        i.putExtra("gorev", gorev);
                        i.putExtra("itemid", selectedid);
                        i.putExtra("itemisim", selectedisim);
                        i.putExtra("itemsehirid", selectedulkeid);
                        i.putExtra("ilcesayisi", "1");
                        startActivity(i);
                        finish();

                    } else {
                        showErrorDialog();
                    }
                }
            });
        }

        // Same flow, using getPrayerDistricts and sending "namazvakti".
        if (kaynak.equals("namazvakti")) {

            Cursor cr = dbHelper.getPrayerDistricts(itemidd);

            // create the adapter using the cursor pointing to the desired data
            //as well as the layout information
            SimpleCursorAdapter ccs = new SimpleCursorAdapter(
                    getApplicationContext(), R.layout.adim3_ak_ic, cr,
                    from,
                    to,
                    CursorAdapter.FLAG_AUTO_REQUERY);

            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(ccs);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, final View view, final int posi, final long l) {

                    Cursor cr = dbHelper.getPrayerDistricts(itemidd);

                    cr.moveToPosition(posi);

                    String selectedid = cr.getString(3);
                    String selectedisim = cr.getString(4);
                    String selectedulkeid = cr.getString(2);
                    cr.close();

                    selectedItemText = (TextView) view.findViewById(R.id.degera);



                    boolean wifiConnection = false;
                    try {
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                            System.out.println(ni.getTypeName());
                            wifiConnection = true;
                        } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                            System.out.println(ni.getTypeName());
                            wifiConnection = true;
                        }

                    } catch (Exception e) {
                        AppUtils.printException("Exception at network connection.....",e,System.out);
                        wifiConnection = false;
                    }
                    if (wifiConnection) {

                        Intent i = new Intent(getApplicationContext(), Ads.class);
                        i.putExtra("kaynak", "namazvakti");
                        i.putExtra("gorev", gorev);
                        i.putExtra("itemid", selectedid);
                        i.putExtra("itemisim", selectedisim);
                        i.putExtra("itemsehirid", selectedulkeid);
                        i.putExtra("ilcesayisi", "1");
                        startActivity(i);
                        finish();

                    } else {
                        showErrorDialog();
                    }
                }
            });
        }

        // Same flow, using getTurkTakvimDistricts and sending "turktakvim".
        if (kaynak.equals("turktakvim")) {

            Cursor cr = dbHelper.getTurkTakvimDistricts(itemidd);

            // create the adapter using the cursor pointing to the desired data
            //as well as the layout information
            SimpleCursorAdapter ccs = new SimpleCursorAdapter(
                    getApplicationContext(), R.layout.adim3_ak_ic, cr,
                    from,
                    to,
                    CursorAdapter.FLAG_AUTO_REQUERY);

            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(ccs);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView adapterView, final View view, final int posi, final long l) {

                            Cursor cr = dbHelper.getTurkTakvimDistricts(itemidd);

                            cr.moveToPosition(posi);

                            String selectedid = cr.getString(3);
                            String selectedisim = cr.getString(4);
                            String selectedulkeid = cr.getString(2);
                            cr.close();

                            selectedItemText = (TextView) view.findViewById(R.id.degera);

                            boolean wifiConnection = false;
                            try {
                                ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                                android.net.NetworkInfo ni = cm.getActiveNetworkInfo();
                                if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                                    System.out.println(ni.getTypeName());
                                    wifiConnection = true;
                                } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    System.out.println(ni.getTypeName());
                                    wifiConnection = true;
                                }

                            } catch (Exception e) {
                                AppUtils.printException("Exception at network connection.....",e,System.out);
                                wifiConnection = false;
                            }
                            if (wifiConnection) {

                                Intent i = new Intent(getApplicationContext(), Ads.class);
                                i.putExtra("kaynak", "turktakvim");
                                i.putExtra("gorev", gorev);
                                i.putExtra("itemid", selectedid);
                                i.putExtra("itemisim", selectedisim);
                                i.putExtra("itemsehirid", selectedulkeid);
                                i.putExtra("ilcesayisi", "1");
                                startActivity(i);
                                finish();

                            } else {
                                showErrorDialog();
                            }
                        }
                    });
                }

            }


    /**
     * Called from the click listeners when no network was found; it only informs the user and
     * leaves the activity as it is.
     */
    public void showErrorDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        String message = getString(R.string.yazibaglanti);
        dialog.setMessage(message);
        // Not cancelable, so back and outside taps are ignored and only the OK button closes the
        // dialog.
        dialog.setCancelable(false);
        // The listener does nothing: AlertDialog dismisses itself when a button is pressed, so
        // nothing more is needed.
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // dismiss the dialog
            }
        };
        dialog.setPositiveButton("OK", click);
        AlertDialog d = dialog.create();
        d.show();
    }
}
