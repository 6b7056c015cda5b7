package com.midenex.morninja;

import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.place;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VktNmzFastTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    /** What the stand-in answers for the place today, as the app asks it. */
    static JSONObject served(String kaynak, String sehir, String ilce) throws Exception {
        Calendar today = Calendar.getInstance();
        Map<String, String> query = new HashMap<>();
        query.put("gorev", "fast_" + kaynak + "5vakit");
        query.put("sehir", sehir);
        query.put("ilce", ilce);
        if (kaynak.equals("semerkand")) {
            // semerkand is asked for the city alone, and for the day.
            query.remove("ilce");
            query.put("gun", String.valueOf(today.get(Calendar.DAY_OF_YEAR)));
            query.put("yil", String.valueOf(today.get(Calendar.YEAR)));
        }
        return new JSONArray(StandInServer.prayerTimes(query)).getJSONObject(0);
    }

    @Test
    public void aSeededPlaceOpensThePrayerTimesTheServerComputedForToday() throws Exception {
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
            place(VKT_NmzFAST.class, "semerkand", "7", "0", "Antalya", "0")).setup().get();
        Intent next = shadowOf(fast).getNextStartedActivity();
        assertEquals("AdimNMZ", target(next));
        JSONObject expected = served("semerkand", "7", "0");
        assertEquals(expected.getString("kibleyonu"), next.getStringExtra("kibleyonu"));

        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, next).setup().get();
        int[] ids = {R.id.vakitsaat0, R.id.vakitsaat1, R.id.vakitsaat2, R.id.vakitsaat3, R.id.vakitsaat4, R.id.vakitsaat5};
        for (int i = 0; i < 6; i++) {
            String time = expected.getString("vakitsaat" + i).replace("*", ":");
            assertEquals(time, next.getStringExtra("vakitsaat" + i));
            assertEquals(time, ((TextView) nmz.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void everySourceReadsItsDistrictsTimes() throws Exception {
        String[][] districts = {{"semerkand", "34", "3401", "1"}, {"diyanet", "500", "9541", "1"},
            {"namazvakti", "101", "10101", "1"}, {"turktakvim", "201", "20101", "1"}};
        for (String[] district : districts) {
            VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
                place(VKT_NmzFAST.class, district[0], district[1], district[2], "Kadıköy", district[3])).setup().get();
            Intent next = shadowOf(fast).getNextStartedActivity();
            assertEquals(district[0], "AdimNMZ", target(next));
            assertEquals(district[0], served(district[0], district[1], district[2]).getString("vakitsaat2").replace("*", ":"),
                next.getStringExtra("vakitsaat2"));
        }
    }

    @Test
    public void anUnknownPlaceFallsBackToTheNextSourcesPlacePicker() {
        String[][] fallbacks = {{"semerkand", "diyanet"}, {"diyanet", "namazvakti"},
            {"namazvakti", "turktakvim"}, {"turktakvim", "diyanet"}};
        for (String[] fallback : fallbacks) {
            VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
                place(VKT_NmzFAST.class, fallback[0], "999", "0", "?", "0")).setup().get();
            Intent next = shadowOf(fast).getNextStartedActivity();
            // With gorev WORLD the fallback opens the next source's country list.
            assertEquals("Adim1", target(next));
            assertEquals(fallback[1], next.getStringExtra("kaynak"));
            assertEquals("evet", next.getStringExtra("sunucusorunu"));
        }
    }

    @Test
    public void offlineShowsTheRetryScreenAndRetryStartsOver() {
        offline();
        Intent place = place(VKT_NmzFAST.class, "semerkand", "7", "0", "Antalya", "0");
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class, place).setup().get();
        TextView message = fast.findViewById(R.id.degera);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(fast.getString(R.string.yazibaglanti), message.getText().toString());
        fast.findViewById(R.id.butona).performClick();
        Intent retry = null;
        for (Intent started; (started = shadowOf(fast).getNextStartedActivity()) != null; ) {
            if (target(started).equals("VKT_NmzFAST")) {
                retry = started;
            }
        }
        assertNotNull(retry);
        assertEquals("7", retry.getStringExtra("itemsehirid"));
    }
}
