/*
 * Lists surahs from an audio database in a list view, with a banner ad, a bottom navigation bar
 * and a search dialog. Back or the first button reads the first favorites row and restarts
 * KuranAna with its values as extras. onCreate prepares both databases before reading them:
 * DatabaseHelper is updated and opened before the ad unit id is read, and KuranAudioDatabase is
 * refreshed and opened before its surah cursor backs the list. Tapping a row opens KuranDetay for
 * that surah, and searching opens KuranAra with the typed text; both forward the launching
 * intent's "yazar" extra, and every exit path finishes this activity.
 */
package com.midenex.morninja.kuran;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.core.DatabaseHelper;
import app.menu.KuranAudioDatabase;
import app.menu.KuranSureNavListener;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.midenex.morninja.R;

import java.io.IOException;

public class KuranSure extends AppCompatActivity {
    /**
     * Both are assigned only in the item click handler, from the views inside the row that was
     * tapped.
     */
    public TextView nameView;
    public TextView indexView;
    /**
     * Assigned in onCreate, so openKuranAna works only after onCreate has run.
     */
    public DatabaseHelper  database;
    public KuranAudioDatabase sureDatabase;
    /**
     * Reads the first favorites row by fixed column position (2 to 11, then the column read for
     * vakitsaat5) into strings. It closes the cursor once every value has been copied, passes the
     * values on as extras and finishes.
     */
    public final void openKuranAna(){
        Cursor cursor = database.getFavorites();
        cursor.moveToFirst();
        // Unlike the other extras, gorev comes from a string resource, not from the favorites
        // cursor.
        String gorev = getString(R.string.gorev);
        String idsehir = cursor.getString(2);
        String itemid = cursor.getString(3);
        String itemisim = cursor.getString(4);
        String ilcesayisi = cursor.getString(5);
        String kaynak = cursor.getString(6);
        String vakitsaat0 = cursor.getString(7);
        String vakitsaat1 = cursor.getString(8);
        String vakitsaat2 = cursor.getString(9);
        String vakitsaat3 = cursor.getString(10);
        String vakitsaat4 = cursor.getString(11);
        // Like the other five times, this value is one column: 12.
        String vakitsaat5 = AppUtils.readFirstRowColumns(cursor, 12, 13, 14);
        cursor.close();
        Intent intent = new Intent(getApplicationContext(), KuranAna.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", gorev);
        intent.putExtra("itemid", itemid);
        intent.putExtra("itemisim",itemisim);
        intent.putExtra("itemsehirid", idsehir);
        intent.putExtra("ilcesayisi", ilcesayisi);
        intent.putExtra("vakitsaat0", vakitsaat0);
        intent.putExtra("vakitsaat1", vakitsaat1);
        intent.putExtra("vakitsaat2", vakitsaat2);
        intent.putExtra("vakitsaat3", vakitsaat3);
        intent.putExtra("vakitsaat4", vakitsaat4);
        intent.putExtra("vakitsaat5", vakitsaat5);
        startActivity(intent);
        // Finishing here keeps this screen off the back stack under KuranAna.
        finish();
    }
    @Override
    public void onBackPressed() {openKuranAna();}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kuran_sure);

        Intent intenti = getIntent();
        String str = intenti.getStringExtra("sonucne");
        // The null check comes first so equals is never called on a missing extra; only the exact
        // value "evet" shows the dialog.
        if(str!=null) {
            if (str.equals("evet")){
                AlertDialog.Builder builder1 = new AlertDialog.Builder(KuranSure.this);
                builder1.setMessage(getString(R.string.icerik5));
                // Not cancellable, so only the OK button closes the info message.
                builder1.setCancelable(false);
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Nothing else to do; the dialog closes itself when a button is pressed.
                        return;
                    }
                };
                builder1.setPositiveButton("OK", okListener);
                AlertDialog infoDialog = builder1.create();
                infoDialog.show();
            }
        }
        BottomNavigationView view = findViewById(R.id.navigation);
        AppUtils.disableShiftMode(view);
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setOnNavigationItemSelectedListener(new KuranSureNavListener(KuranSure.this));
        database =  new DatabaseHelper(KuranSure.this);
        try {
            // The update must run before the database is opened. An IOException becomes an Error,
            // which ends onCreate.
            database.updateDatabase();
        } catch (IOException e) {
            throw new Error("UnableToUpdateDatabase");
        }
        try {
            database.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // the banner ad unit id is read from the database
        String banner = AppUtils.readFirstRowColumns(database.getAds(),1,2,3);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(banner);
        RelativeLayout layout = findViewById(R.id.banner);
        // The container gets the smart banner's pixel height up front, so the layout keeps that
        // space before any ad loads.
        int size = AdSize.SMART_BANNER.getHeightInPixels(this);
        layout.getLayoutParams().height = size;
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        Button butona = findViewById(R.id.butona);
        Button butonb = findViewById(R.id.butonb);
        butona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same as the back button.
                returnToMain(KuranSure.this);
            }
        });
        butonb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(KuranSure.this);
                builder1.setTitle(builder1.getContext().getText(R.string.ara));
                final EditText input = new EditText(KuranSure.this);
                builder1.setView(input);
                builder1.setPositiveButton(KuranSure.this.getString(R.string.icerik4), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final String userText = input.getText().toString();
                        // On empty input only a toast is shown; the dialog still closes, so the
                        // user must open search again.
                        if (TextUtils.isEmpty(userText)) {
                            Toast.makeText(KuranSure.this, KuranSure.this.getString(R.string.icerik3),Toast.LENGTH_LONG).show();
                        }
                        else {
                            Intent intent = getIntent();
                            // Forwards the "yazar" extra from the intent that started this screen;
                            // it is null if that intent had none.
                            String yazar = intent.getStringExtra("yazar");
                            Intent intent1 = new Intent(KuranSure.this, KuranAra.class);
                            intent1.putExtra("yazar",yazar);
                            intent1.putExtra("ara",userText);
                            startActivity(intent1);
                            // Finishing means back from KuranAra does not return to this list.
                            finish();
                        }
                    }
                });
                builder1.setNegativeButton(KuranSure.this.getString(R.string.yazi3), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog.
                        return;
                    }
                });
                builder1.show();
            }
        });
        // Columns and view ids pair by index: _id fills degerax and isim fills degera in each
        // kuran_sure_ic row.
        String[] fromColumns = {"_id", "isim"};
        int[] toViews = {R.id.degerax, R.id.degera};
            sureDatabase = new KuranAudioDatabase(KuranSure.this);
            try {
                // Same order as the first database: refresh, then open, with an IOException turned
                // into an Error.
                sureDatabase.refreshDatabase();
            } catch (IOException e) {
                throw new Error("UnableToUpdateDatabase");
            }
            try {
                sureDatabase.getWritableDatabase();
            } catch (SQLException sqle) {
                throw sqle;
            }
            // This cursor stays open as the adapter's data source for the life of the list.
            Cursor cursor  = sureDatabase.getSurahs();
            SimpleCursorAdapter simpleCursorAdapter = new SimpleCursorAdapter(getApplicationContext(),
                    R.layout.kuran_sure_ic, cursor, fromColumns, toViews, CursorAdapter.FLAG_AUTO_REQUERY);
            ListView listView = (ListView) findViewById(R.id.listView);
            listView.setAdapter(simpleCursorAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                public void onItemClick(AdapterView parent, View viewClicked, int position, long id) {
                    Intent intent1 = getIntent();
                    String yazar = intent1.getStringExtra("yazar");
                    // Each tap runs a fresh surah query and reads the row at the tapped position.
                    // This matches the list only while the query returns rows in the same order.
                    // For example, tapping the third row moves to position 2.
                    Cursor cursor = sureDatabase.getSurahs();
                    cursor.moveToPosition(position);
                    // Column order is assumed: 0 id, 1 name, 2 last page, 3 ayah count.
                    String sureid = cursor.getString(0);
                    String sureisim = cursor.getString(1);
                    String sonsayfa = cursor.getString(2);
                    String ayetadet = cursor.getString(3);
                    // Closed right away, because only these four values are needed.
                    cursor.close();
                    nameView = (TextView) viewClicked.findViewById(R.id.degera);
                    indexView = (TextView) viewClicked.findViewById(R.id.degerax);
                    Intent intent = new Intent(getApplicationContext(), KuranDetay.class);
                    intent.putExtra("yazar", yazar);
                    intent.putExtra("sureid", sureid);
                    intent.putExtra("sureisim", sureisim);
                    intent.putExtra("ayetadet", ayetadet);
                    // The detail screen always starts at ayah "1" and page "1", passed as strings.
                    intent.putExtra("ayetno","1");
                    intent.putExtra("sayfano","1");
                    intent.putExtra("sonsayfa",sonsayfa);
                    startActivity(intent);
                    finish();
                }
            });
    }
    /**
     * Static entry point used by the first button's listener; it simply calls openKuranAna on the
     * given activity.
     */
    public static void returnToMain(KuranSure my_activity) {
        my_activity.openKuranAna();
    }
}
