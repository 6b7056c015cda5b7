package com.midenex.morninja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import app.core.DatabaseHelper;

import java.security.Permission;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the screen tests share: the network switch, the shipped database and started screens. */
public final class Screens {
    private Screens() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The shipped Dbon.db, copied on first use as the app does. */
    public static DatabaseHelper db() {
        return new DatabaseHelper(app());
    }

    public static String[] row(Cursor cursor) {
        cursor.moveToFirst();
        String[] values = new String[cursor.getColumnCount()];
        for (int i = 0; i < values.length; i++) {
            values[i] = cursor.getString(i);
        }
        return values;
    }

    public static void update(String table, ContentValues values) {
        db().getWritableDatabase().update(table, values, "_id=1", null);
    }

    /** The next screen the activity started, waiting for one started off the main thread. */
    public static Intent next(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper until the condition holds, for work that ends off the main thread. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Whether the step, run on the main thread, opened a network connection there. */
    @SuppressWarnings("removal")
    public static boolean connectsOnTheMainThread(Runnable step) {
        Thread main = Thread.currentThread();
        AtomicBoolean onMain = new AtomicBoolean();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkConnect(String host, int port) {
                if (Thread.currentThread() == main) {
                    onMain.set(true);
                }
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            step.run();
        } finally {
            System.setSecurityManager(before);
        }
        return onMain.get();
    }

    public static String target(Intent intent) {
        return intent.getComponent().getClassName().replace("com.midenex.morninja.", "");
    }

    /** The extras every screen hands on: the place and its six times. */
    public static Intent place(Class<?> screen, String kaynak, String sehir, String ilce, String name, String ilcesayisi, String... times) {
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

    public static final String[] TIMES = {"05:01", "06:31", "12:02", "15:03", "17:34", "19:05"};

    public static Intent nmz(Class<?> screen) {
        return place(screen, "semerkand", "7", "0", "Antalya", "0", TIMES);
    }

    public static String rowText(AbsListView list, int position, int textId) {
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(position).findViewById(textId)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of the list and gives the screen that opens. */
    public static Intent pick(Activity activity, AbsListView list, int position) {
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a row of the screen's listView. */
    public static Intent pick(Activity activity, int position) {
        return pick(activity, activity.findViewById(R.id.listView), position);
    }

    /** The text field inside a dialog's view. */
    public static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A saved place in favori row 1: Antalya with the test times, stored on that day. */
    public static void savePlace(int dayOfYear, int year) {
        ContentValues values = new ContentValues();
        values.put("sehirid", "7");
        values.put("ilceid", "0");
        values.put("isim", "Antalya");
        values.put("ilcelimi", "0");
        values.put("kaynak", "semerkand");
        for (int i = 0; i < 6; i++) {
            values.put("vkt" + i, TIMES[i]);
        }
        values.put("gun", String.valueOf(dayOfYear));
        values.put("yil", String.valueOf(year));
        update("favori", values);
    }
}
