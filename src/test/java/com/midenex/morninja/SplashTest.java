package com.midenex.morninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Waits for the splash thread to start the next screen, and returns its intent. */
    static Intent nextScreen(android.app.Activity activity) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void freshInstallOfflineGoesToTheCityListOfTheConfiguredCountry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = nextScreen(splash);
        assertNotNull(next);
        assertEquals(Adim2.class.getName(), next.getComponent().getClassName());
        assertEquals("semerkand", next.getStringExtra("kaynak"));
        assertEquals("1", next.getStringExtra("ulkeid"));

        Adim2 cities = Robolectric.buildActivity(Adim2.class, next).setup().get();
        ListView list = cities.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        assertEquals(3, list.getCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.degera);
        assertEquals("İstanbul", first.getText().toString());
    }
}
