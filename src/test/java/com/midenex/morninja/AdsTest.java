/*
 * Checks with Robolectric that the interstitial screens Ads, Ads_Navi, Ads_KURAN and Ads_SMS hand
 * over to their next screen in four cases. With an ad unit stored, the hand-off happens after the
 * main looper is idled. After Screens.offline() it happens at once, and when back is pressed
 * mid-load it happens exactly once. It also happens when loading fails. adUnit writes the unit id
 * before any screen is built, and open together with the ADS pairs couples each screen class with
 * the simple name target() must report.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.update;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** The interstitial's ad unit id, as Splash stores it (the shipped row has none). */
    private static void adUnit(String id) {
        // Writes the id under the gecis column through Screens.update; each test calls this before
        // building the screen it checks.
        ContentValues values = new ContentValues();
        values.put("gecis", id);
        update("ads", values);
    }

    @Test
    public void onlineTheInterstitialIsShownAndClosedBeforeTheTimesAreFetched() {
        adUnit(Screens.app().getString(R.string.interstitial_unit_id));
        // setup() runs the activity through create, start and resume; idling the main looper
        // afterwards runs what the screen posted, after which the ad reports not loaded and the
        // next screen has been started.
        Ads ads = Robolectric.buildActivity(Ads.class, nmz(Ads.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(false, ads.interstitialAd.isLoaded());
        Intent next = shadowOf(ads).getNextStartedActivity();
        // The hand-off carries itemsehirid 7 and ilcesayisi 0 but no vakitsaat0, so the times are
        // left for VKT_NmzFAST to fetch.
        assertEquals("VKT_NmzFAST", target(next));
        assertEquals("7", next.getStringExtra("itemsehirid"));
        assertEquals("0", next.getStringExtra("ilcesayisi"));
        assertNull(next.getStringExtra("vakitsaat0"));
    }

    @Test
    public void offlineAndBackMoveOnAtOnce() {
        offline();
        // Offline, the next screen is already started when setup() returns, with no looper idling
        // needed.
        Ads ads = Robolectric.buildActivity(Ads.class, nmz(Ads.class)).setup().get();
        assertEquals("VKT_NmzFAST", target(shadowOf(ads).getNextStartedActivity()));
        // Back starts VKT_NmzFAST again, which getNextStartedActivity reports as a second,
        // separate start.
        ads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("VKT_NmzFAST", target(shadowOf(ads).getNextStartedActivity()));
    }

    @Test
    public void theNavigationInterstitialRoutesByItsKind() {
        adUnit(Screens.app().getString(R.string.interstitial_unit_id));
        // Each pair is a hanginavi value and the simple name of the screen Ads_Navi must start for
        // it, for example sms leads to AdimSMS_Kat.
        String[][] routes = {{"ayar", "AdimAYAR"}, {"sms", "AdimSMS_Kat"}, {"not", "AdimNOT_Liste"},
            {"rmz", "AdimNMZ"}, {"kuran", "kuran.KuranAna"}, {"dua", "kuran.DuaAna"}};
        for (String[] route : routes) {
            Intent intent = nmz(Ads_Navi.class).putExtra("hanginavi", route[0]).putExtra("kibleyonu", "151.00");
            Ads_Navi navi = Robolectric.buildActivity(Ads_Navi.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(navi).getNextStartedActivity();
            assertEquals(route[1], target(next));
            // Whichever screen a route reaches, it also carries the place name and the vakitsaat5
            // time.
            assertEquals("Antalya", next.getStringExtra("itemisim"));
            assertEquals("19:05", next.getStringExtra("vakitsaat5"));
        }
        offline();
        // Offline, the same interstitial moves on during setup without idling the looper.
        Ads_Navi navi = Robolectric.buildActivity(Ads_Navi.class, nmz(Ads_Navi.class).putExtra("hanginavi", "not")).setup().get();
        assertEquals("AdimNOT_Liste", target(shadowOf(navi).getNextStartedActivity()));
    }

    /**
     * Each pair is a screen class and the simple name of the activity it must start, read as
     * screen[0] and screen[1] in the loops below.
     */
    private static final Object[] ADS = {Ads.class, "VKT_NmzFAST"};
    private static final Object[] ADS_KURAN = {Ads_KURAN.class, "kuran.KuranDetay"};

    @SuppressWarnings("unchecked")
    private static Activity open(Object screen, boolean resumed) {
        // Every extra any of the interstitials may read is put, so one intent fits all of them;
        // hanginavi not is why Ads_Navi ends at AdimNOT_Liste in the back test.
        Intent intent = nmz((Class<?>) screen).putExtra("hanginavi", "not").putExtra("sureid", "1").putExtra("ayetno", "1")
            .putExtra("sms_mesajid", "1");
        ActivityController<? extends Activity> screenController = Robolectric.buildActivity((Class<? extends Activity>) screen, intent);
        // When resumed is true the screen goes through setup(); when false it stops after create()
        // and is not yet started, so back can be pressed while the ad is still loading.
        return resumed ? screenController.setup().get() : screenController.create().get();
    }

    @Test
    public void anAdThatFailsToLoadStillMovesEachInterstitialOn() {
        // An empty unit id is stored, and each screen is then checked only for starting its next
        // activity once the looper is idled.
        adUnit("");
        for (Object[] screen : new Object[][] {ADS, ADS_KURAN, {Ads_SMS.class, "AdimSMS_Detay"}}) {
            Activity ad = open(screen[0], true);
            ShadowLooper.idleMainLooper();
            assertEquals(screen[1], target(shadowOf(ad).getNextStartedActivity()));
        }
    }

    @Test
    public void backWhileTheAdLoadsMovesOnOnce() {
        adUnit(Screens.app().getString(R.string.interstitial_unit_id));
        for (Object[] screen : new Object[][] {ADS, ADS_KURAN, {Ads_Navi.class, "AdimNOT_Liste"}}) {
            Activity ad = open(screen[0], false);
            // Back is pressed before the looper is idled, so the hand-off asserted next has to
            // come from the key handler itself.
            ad.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(screen[1], target(shadowOf(ad).getNextStartedActivity()));
            ShadowLooper.idleMainLooper();
            // After idling, the pending ad work must not start the next screen a second time.
            assertNull(shadowOf(ad).getNextStartedActivity());
        }
    }
}
