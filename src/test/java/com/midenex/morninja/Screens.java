package com.midenex.morninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.ListView;

import app.core.DatabaseHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests share: the network switch, the shipped database and started screens. */
final class Screens {
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The shipped Dbon.db, copied on first use as the app does. */
    static DatabaseHelper db() {
        return new DatabaseHelper(app());
    }

    static String[] row(Cursor cursor) {
        cursor.moveToFirst();
        String[] values = new String[cursor.getColumnCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = cursor.getString(i);
        }
        return values;
    }

    static void update(String table, ContentValues values) {
        db().getWritableDatabase().update(table, values, "_id=1", null);
    }

    /** The next screen the activity started, waiting for one started off the main thread. */
    static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    static String target(Intent intent) {
        return intent.getComponent().getClassName().replace("com.midenex.morninja.", "");
    }

    /** The extras every screen hands on: the place and its six times. */
    static Intent place(Class<?> screen, String kaynak, String sehir, String ilce, String name, String ilcesayisi, String... times) {
        Intent intent = new Intent(app(), screen);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", "WORLD");
        intent.putExtra("itemid", ilce);
        intent.putExtra("itemisim", name);
        intent.putExtra("itemsehirid", sehir);
        intent.putExtra("ilcesayisi", ilcesayisi);
        for (int i = 0; i < times.length; i++) {
            intent.putExtra("vakitsaat" + i, times[i]);
        }
        return intent;
    }

    static final String[] TIMES = {"05:01", "06:31", "12:02", "15:03", "17:34", "19:05"};

    static Intent nmz(Class<?> screen) {
        return place(screen, "semerkand", "7", "0", "Antalya", "0", TIMES);
    }

    static String rowText(ListView list, int position, int textId) {
        shadowOf(list).populateItems();
        return ((android.widget.TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }
}
