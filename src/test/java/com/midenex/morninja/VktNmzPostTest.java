/*
 * Checks that VKT_NmzPost, built from the arguments given to Screens.place, moves on to the times
 * screen with values from the StandInServer, falls back to the other source when an answer is
 * empty, and offers a retry when offline. The server is started once for the class. Each test
 * builds the screen, takes the intent that Screens.next returns and compares its target and
 * extras.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.next;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.place;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VktNmzPostTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    @Test
    public void theTaskFormOpensThePrayerTimesFromTheDegerlerList() throws Exception {
        Calendar today = Calendar.getInstance();
        // The first element of "degerler" is the row the screen is expected to read. Fetching it
        // with today's day of year and year keeps the check valid on any day the test runs.
        JSONObject expected = new JSONObject(StandInServer.prayerTimes(Map.of("gorev", "semerkand5vakit", "sehir", "7",
            "gun", String.valueOf(today.get(Calendar.DAY_OF_YEAR)), "yil", String.valueOf(today.get(Calendar.YEAR)))))
            .getJSONArray("degerler").getJSONObject(0);
        VKT_NmzPost post = Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "semerkand", "7", "0", "Antalya", "0")).setup().get();
        // While the answer arrives, butona stays hidden; the offline test below expects it to be
        // shown.
        assertEquals(View.GONE, post.findViewById(R.id.butona).getVisibility());
        Intent times = next(post);
        assertEquals("AdimNMZ", target(times));
        // The server writes the time with "*" as separator while the extra carries ":", so the
        // expected value is converted the same way.
        assertEquals(expected.getString("vakitsaat4").replace("*", ":"), times.getStringExtra("vakitsaat4"));
        assertEquals(expected.getString("kibleyonu"), times.getStringExtra("kibleyonu"));

        // A diyanet place with a district id must reach the same times screen as a semerkand one.
        post = Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "diyanet", "500", "9541", "Kadıköy", "1")).setup().get();
        assertEquals("AdimNMZ", target(next(post)));

        // a semerkand district is asked for by its own id
        JSONObject district = new JSONObject(StandInServer.prayerTimes(Map.of("gorev", "semerkand5vakit", "sehir", "34", "ilce", "3401",
            "gun", String.valueOf(today.get(Calendar.DAY_OF_YEAR)), "yil", String.valueOf(today.get(Calendar.YEAR)))))
            .getJSONArray("degerler").getJSONObject(0);
        post = Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "semerkand", "34", "3401", "Kadıköy", "1")).setup().get();
        assertEquals(district.getString("kibleyonu"), next(post).getStringExtra("kibleyonu"));
    }

    @Test
    public void anEmptyAnswerFallsBackToTheOtherSource() throws Exception {
        Intent semerkand = next(Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "semerkand", "999", "0", "?", "0")).setup().get());
        // City 999 is expected to give an empty semerkand answer. The screen then returns to Adim1
        // with "kaynak" naming the other source and "sunucusorunu" set to "evet".
        assertEquals("Adim1", target(semerkand));
        assertEquals("diyanet", semerkand.getStringExtra("kaynak"));
        assertEquals("evet", semerkand.getStringExtra("sunucusorunu"));

        Intent diyanet = next(Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "diyanet", "999", "998", "?", "1")).setup().get());
        assertEquals("Adim1", target(diyanet));
        assertEquals("semerkand", diyanet.getStringExtra("kaynak"));
    }

    @Test
    public void offlineShowsTheRetryScreen() throws Exception {
        offline();
        VKT_NmzPost post = Robolectric.buildActivity(VKT_NmzPost.class,
            place(VKT_NmzPost.class, "semerkand", "7", "0", "Antalya", "0")).setup().get();
        assertEquals(View.VISIBLE, post.findViewById(R.id.butona).getVisibility());
        assertEquals(post.getString(R.string.yazi8), ((android.widget.TextView) post.findViewById(R.id.degerb)).getText().toString());
        next(post);
        // getNextStartedActivity removes each intent it returns, so this loop drains every start
        // queued so far. The check after the click then sees only the intent started by the retry
        // button.
        while (shadowOf(post).getNextStartedActivity() != null) {
            // the answer still arrives here, since the stand-in is on this machine
        }
        post.findViewById(R.id.butona).performClick();
        // The retry button is expected to restart VKT_NmzPost itself.
        assertEquals("VKT_NmzPost", target(shadowOf(post).getNextStartedActivity()));
    }
}
