/*
 * Builds VKT_NmzFAST with a place Intent from Screens.place. It checks that the screen reads that
 * place's times from StandInServer and hands them to AdimNMZ, or, when the place is unknown, falls
 * back to another source's place picker. served rebuilds the query the test expects the app to
 * send and asks StandInServer.prayerTimes directly, so the expected values follow whatever that
 * server computes for today. The offline test checks the retry message, and that the retry button
 * restarts VKT_NmzFAST with the same place.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.connectsOnTheMainThread;
import static com.midenex.morninja.Screens.next;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.place;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        // gorev is built from kaynak, e.g. fast_semerkand5vakit for semerkand.
        query.put("gorev", "fast_" + kaynak + "5vakit");
        query.put("sehir", sehir);
        query.put("ilce", ilce);
        if (kaynak.equals("semerkand")) {
            // semerkand is asked for the day as well.
            query.put("gun", String.valueOf(today.get(Calendar.DAY_OF_YEAR)));
            query.put("yil", String.valueOf(today.get(Calendar.YEAR)));
        }
        // Only the first object of the answered array is used; it carries the vakitsaat0 to
        // vakitsaat5 and kibleyonu fields the tests compare.
        return new JSONArray(StandInServer.prayerTimes(query)).getJSONObject(0);
    }

    @Test
    public void aSeededPlaceOpensThePrayerTimesTheServerComputedForToday() throws Exception {
        VKT_NmzFAST[] fast = new VKT_NmzFAST[1];
        // The times are asked for off the main thread, so the screen shows while the server answers.
        assertFalse(connectsOnTheMainThread(() -> fast[0] = Robolectric.buildActivity(VKT_NmzFAST.class,
            place(VKT_NmzFAST.class, "semerkand", "7", "0", "Antalya", "0")).setup().get()));
        // next idles the looper until the answer has arrived and AdimNMZ is started.
        Intent next = next(fast[0]);
        assertEquals("AdimNMZ", target(next));
        JSONObject expected = served("semerkand", "7", "0");
        assertEquals(expected.getString("kibleyonu"), next.getStringExtra("kibleyonu"));

        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, next).setup().get();
        int[] ids = {R.id.vakitsaat0, R.id.vakitsaat1, R.id.vakitsaat2, R.id.vakitsaat3, R.id.vakitsaat4, R.id.vakitsaat5};
        for (int i = 0; i < 6; i++) {
            // The served times use * where the screen shows :, e.g. 05*01 becomes 05:01; both the
            // Intent extra and the TextView must carry the converted value.
            String time = expected.getString("vakitsaat" + i).replace("*", ":");
            assertEquals(time, next.getStringExtra("vakitsaat" + i));
            assertEquals(time, ((TextView) nmz.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void everySourceReadsItsDistrictsTimes() throws Exception {
        // Each row holds kaynak, city id, district id and an ilcesayisi of "1", in the parameter
        // order of Screens.place.
        String[][] districts = {{"semerkand", "34", "3401", "1"}, {"diyanet", "500", "9541", "1"},
            {"namazvakti", "101", "10101", "1"}, {"turktakvim", "201", "20101", "1"}};
        for (String[] district : districts) {
            VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
                place(VKT_NmzFAST.class, district[0], district[1], district[2], "Kadıköy", district[3])).setup().get();
            Intent next = next(fast);
            // The first argument labels a failure with its kaynak, so a broken source is named in
            // the report.
            assertEquals(district[0], "AdimNMZ", target(next));
            JSONObject served = served(district[0], district[1], district[2]);
            assertEquals(district[0], served.getString("vakitsaat2").replace("*", ":"), next.getStringExtra("vakitsaat2"));
            // the district's own Qibla, not its city's
            assertEquals(district[0], served.getString("kibleyonu"), next.getStringExtra("kibleyonu"));
        }
    }

    @Test
    public void anUnknownPlaceFallsBackToTheNextSourcesPlacePicker() throws Exception {
        // Each pair gives a kaynak and the kaynak its fallback must open; turktakvim goes back to
        // diyanet, not to semerkand.
        String[][] fallbacks = {{"semerkand", "diyanet"}, {"diyanet", "namazvakti"},
            {"namazvakti", "turktakvim"}, {"turktakvim", "diyanet"}};
        for (String[] fallback : fallbacks) {
            VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
                place(VKT_NmzFAST.class, fallback[0], "999", "0", "?", "0")).setup().get();
            Intent next = next(fast);
            // With gorev WORLD the fallback opens the next source's country list.
            assertEquals("Adim1", target(next));
            assertEquals(fallback[1], next.getStringExtra("kaynak"));
            // An sunucusorunu of evet is what makes Adim1 show its dialog, as PlacePickTest
            // checks.
            assertEquals("evet", next.getStringExtra("sunucusorunu"));
        }
        // With gorev TEKULKE each source's fallback opens that source's city list.
        offline();
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class,
            place(VKT_NmzFAST.class, "semerkand", "7", "0", "Antalya", "0")).setup().get();
        for (String kaynak : new String[] {"semerkand", "diyanet", "namazvakti", "turktakvim"}) {
            fast.openAdimScreen(kaynak, "TEKULKE");
            // Each started Intent is read right after its own call, so the four results do not
            // mix.
            Intent next = shadowOf(fast).getNextStartedActivity();
            assertEquals(kaynak, "Adim2", target(next));
            assertEquals(kaynak, next.getStringExtra("kaynak"));
        }
    }

    @Test
    public void offlineShowsTheRetryScreenAndRetryStartsOver() {
        offline();
        Intent place = place(VKT_NmzFAST.class, "semerkand", "7", "0", "Antalya", "0");
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class, place).setup().get();
        TextView message = fast.findViewById(R.id.degera);
        // The retry message in degera is shown, and no screen is started.
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(fast.getString(R.string.yazibaglanti), message.getText().toString());
        // no request is sent, so no fallback leads away from the retry screen
        assertNull(shadowOf(fast).getNextStartedActivity());
        // butona restarts VKT_NmzFAST with the same place extras, e.g. itemsehirid 7.
        fast.findViewById(R.id.butona).performClick();
        Intent retry = shadowOf(fast).getNextStartedActivity();
        assertEquals("VKT_NmzFAST", target(retry));
        assertEquals("7", retry.getStringExtra("itemsehirid"));
    }
}
