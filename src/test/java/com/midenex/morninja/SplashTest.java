/*
 * Launches Splash under Robolectric and checks two things against the answers held in
 * StandInServer: which screen it routes to, and which ad ids it leaves in the database. launch
 * builds Splash and waits through Screens.next, which idles the main looper until a screen is
 * started, because Splash routes after work done off the main thread. storedAds and storeAds read
 * and write the three id columns of ads row 1, so a test can seed ids before launching and compare
 * them afterwards. The last two tests follow a first launch through the place pickers to the
 * prayer times, notes and messages, and check that a back press during the wait routes only once.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.db;
import static com.midenex.morninja.Screens.next;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.row;
import static com.midenex.morninja.Screens.savePlace;
import static com.midenex.morninja.Screens.rowText;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.update;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Cloned so the original ids survive the test that replaces the ADS entry; that test puts this
     * copy back in its finally block.
     */
    private static final String[] SERVER_IDS = StandInServer.ADS.get("com.midenex.morninja").clone();

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    private static Intent launch() throws InterruptedException {
        return next(Robolectric.buildActivity(Splash.class).setup().get());
    }

    private static String[] storedAds() {
        // The columns are read by position; the tests treat columns 1 to 3 as banner, kare and
        // gecis, the order storeAds writes them in.
        String[] row = row(db().getAds());
        return new String[] {row[1], row[2], row[3]};
    }

    private static void storeAds(String banner, String kare, String gecis) {
        ContentValues values = new ContentValues();
        values.put("banner", banner);
        values.put("kare", kare);
        values.put("gecis", gecis);
        update("ads", values);
    }

    @Test
    public void freshInstallOfflineGoesToTheCityListOfTheConfiguredCountry() throws Exception {
        offline();
        // With nothing stored and no network, Splash routes to the city list of country "1" for
        // semerkand.
        Intent next = launch();
        assertEquals("Adim2", target(next));
        assertEquals("semerkand", next.getStringExtra("kaynak"));
        assertEquals("1", next.getStringExtra("ulkeid"));

        Adim2 cities = Robolectric.buildActivity(Adim2.class, next).setup().get();
        ListView list = cities.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // That city list, read from the bundled database, has three cities with İstanbul first.
        assertEquals("İstanbul", rowText(list, 0, R.id.degera));
    }

    @Test
    public void onlineStoresTheServersAdIdsWhenTheBannerChanged() throws Exception {
        launch();
        assertArrayEquals(SERVER_IDS, storedAds());
    }

    @Test
    public void onlineKeepsTheStoredIdsWhenTheBannerIsTheSame() throws Exception {
        // Only the banner matches the server's; the kept-kare and kept-gecis values show the other
        // two ids are left alone when the banner is the same.
        storeAds(SERVER_IDS[0], "kept-kare", "kept-gecis");
        launch();
        assertArrayEquals(new String[] {SERVER_IDS[0], "kept-kare", "kept-gecis"}, storedAds());
    }

    @Test
    public void anEmptyServerBannerSeedsTheDefaultsOnlyWhenNoneIsStored() throws Exception {
        // When the server sends empty ids, a fresh install gets the ids from the string resources.
        // A second launch after storing the "mine" values keeps those values, so the defaults are
        // written only when nothing is stored.
        StandInServer.ADS.put("com.midenex.morninja", new String[] {"", "", ""});
        try {
            launch();
            String[] defaults = {Screens.app().getString(R.string.banner_ad_unit_id),
                Screens.app().getString(R.string.kare_ad_unit_id), Screens.app().getString(R.string.interstitial_unit_id)};
            assertArrayEquals(defaults, storedAds());
            storeAds("mine", "mine2", "mine3");
            launch();
            assertArrayEquals(new String[] {"mine", "mine2", "mine3"}, storedAds());
        } finally {
            // Restores the shared ADS entry even when an assertion fails, since the other tests in
            // this class read it.
            StandInServer.ADS.put("com.midenex.morninja", SERVER_IDS);
        }
    }

    @Test
    public void offlineKeepsStoredIds() throws Exception {
        offline();
        // Offline, the ids stored before launch must come back unchanged.
        storeAds("mine", "mine2", "mine3");
        launch();
        assertArrayEquals(new String[] {"mine", "mine2", "mine3"}, storedAds());
    }

    @Test
    public void aPlaceWithTodaysTimesGoesStraightToThePrayerTimes() throws Exception {
        Calendar today = Calendar.getInstance();
        // Stored with today's day of year and year, the place's times count as current, and Splash
        // opens AdimNMZ with them directly, e.g. vakitsaat5 of 19:05 from Screens.TIMES.
        savePlace(today.get(Calendar.DAY_OF_YEAR), today.get(Calendar.YEAR));
        Intent next = launch();
        assertEquals("AdimNMZ", target(next));
        assertEquals("Antalya", next.getStringExtra("itemisim"));
        assertEquals("19:05", next.getStringExtra("vakitsaat5"));
    }

    @Test
    public void aPlaceWithOldTimesFetchesTodaysTimes() throws Exception {
        Calendar today = Calendar.getInstance();
        // Today's day with last year's year makes the stored times old, so Splash goes to
        // VKT_NmzFAST with city id 7 and gundegisti set to evet.
        savePlace(today.get(Calendar.DAY_OF_YEAR), today.get(Calendar.YEAR) - 1);
        Intent next = launch();
        assertEquals("VKT_NmzFAST", target(next));
        assertEquals("7", next.getStringExtra("itemsehirid"));
        assertEquals("evet", next.getStringExtra("gundegisti"));
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds whichever activity the Intent names, so a chain of started screens can be
        // followed without naming each class.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Intent press(Activity screen, int item, String title) throws InterruptedException {
        BottomNavigationView bar = screen.findViewById(R.id.navigation);
        // The title is checked first so that a missing or renamed menu entry fails here; the
        // expected text relies on the locale the caller sets.
        assertEquals(title, bar.getMenu().findItem(item).getTitle().toString());
        bar.setSelectedItemId(item);
        return next(screen);
    }

    @Test
    public void aNewUserReachesTheNotesAndTheMessagesFromThePrayerTimes() throws Exception {
        Locale locale = Locale.getDefault();
        // The Turkish locale makes the titles Notlar and Mesajlar match; the finally block
        // restores the previous locale for later tests.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            // Opens Splash's city list and taps city row 2, which leads to Ads. It then opens the
            // screen Ads starts and waits for the screen that one starts, which must be AdimNMZ.
            Intent ad = pick(open(launch()), 2);
            Intent times = next(open(next(open(ad))));
            assertEquals("AdimNMZ", target(times));
            // The notes item leads through one more screen before AdimNOT_Liste, hence the extra
            // open and next.
            Intent notes = next(open(press(open(times), R.id.action_item4, "Notlar")));
            assertEquals("AdimNOT_Liste", target(notes));
            assertEquals("AdimSMS_Kat", target(press(open(notes), R.id.action_item3, "Mesajlar")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void backSkipsTheWaitAndRoutesOnce() throws Exception {
        offline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The back key is sent before the wait ends and must route at once; offline, that route is
        // Adim2.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Adim2", target(shadowOf(splash).getNextStartedActivity()));
        // past the wait: the skipped screen routes no second time
        Thread.sleep(1500);
        // Idling runs any main-looper work that came due during the sleep, so a second routing
        // would be recorded here.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
