package com.midenex.morninja;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VktNmzFastTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    static Intent place(String kaynak, String sehir, String ilce, String ilcesayisi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VKT_NmzFAST.class);
        intent.putExtra("kaynak", kaynak);
        intent.putExtra("gorev", "WORLD");
        intent.putExtra("itemid", ilce);
        intent.putExtra("itemisim", "Antalya");
        intent.putExtra("itemsehirid", sehir);
        intent.putExtra("ilcesayisi", ilcesayisi);
        return intent;
    }

    @Test
    public void seededPlaceOpensThePrayerTimesTheServerComputedForToday() throws Exception {
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class, place("semerkand", "7", "0", "0")).setup().get();
        Intent next = shadowOf(fast).getNextStartedActivity();
        assertEquals(AdimNMZ.class.getName(), next.getComponent().getClassName());

        Calendar today = Calendar.getInstance();
        JSONObject expected = new JSONArray(StandInServer.prayerTimes(Map.of("gorev", "fast_semerkand5vakit", "sehir", "7",
            "gun", String.valueOf(today.get(Calendar.DAY_OF_YEAR)), "yil", String.valueOf(today.get(Calendar.YEAR)))))
            .getJSONObject(0);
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
    public void unknownPlaceFallsBackToTheNextSourcesPlacePicker() {
        VKT_NmzFAST fast = Robolectric.buildActivity(VKT_NmzFAST.class, place("semerkand", "999", "0", "0")).setup().get();
        Intent next = shadowOf(fast).getNextStartedActivity();
        // With gorev WORLD the fallback opens the next source's country list.
        assertEquals(Adim1.class.getName(), next.getComponent().getClassName());
        assertEquals("diyanet", next.getStringExtra("kaynak"));
        assertEquals("evet", next.getStringExtra("sunucusorunu"));
    }
}
