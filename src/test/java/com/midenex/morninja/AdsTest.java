package com.midenex.morninja;

import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void onlineTheInterstitialIsShownAndClosedBeforeTheTimesAreFetched() {
        Ads ads = Robolectric.buildActivity(Ads.class, nmz(Ads.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(false, ads.interstitialAd.isLoaded());
        Intent next = shadowOf(ads).getNextStartedActivity();
        assertEquals("VKT_NmzFAST", target(next));
        assertEquals("7", next.getStringExtra("itemsehirid"));
        assertEquals("0", next.getStringExtra("ilcesayisi"));
        assertNull(next.getStringExtra("vakitsaat0"));
    }

    @Test
    public void offlineAndBackMoveOnAtOnce() {
        offline();
        Ads ads = Robolectric.buildActivity(Ads.class, nmz(Ads.class)).setup().get();
        assertEquals("VKT_NmzFAST", target(shadowOf(ads).getNextStartedActivity()));
        ads.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("VKT_NmzFAST", target(shadowOf(ads).getNextStartedActivity()));
    }

    @Test
    public void theNavigationInterstitialRoutesByItsKind() {
        String[][] routes = {{"ayar", "AdimAYAR"}, {"sms", "AdimSMS_Kat"}, {"not", "AdimNOT_Liste"},
            {"rmz", "AdimNMZ"}, {"kuran", "kuran.KuranAna"}, {"dua", "kuran.DuaAna"}};
        for (String[] route : routes) {
            Intent intent = nmz(Ads_Navi.class).putExtra("hanginavi", route[0]).putExtra("kibleyonu", "151.00");
            Ads_Navi navi = Robolectric.buildActivity(Ads_Navi.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(navi).getNextStartedActivity();
            assertEquals(route[1], target(next));
            assertEquals("Antalya", next.getStringExtra("itemisim"));
            assertEquals("19:05", next.getStringExtra("vakitsaat5"));
        }
        offline();
        Ads_Navi navi = Robolectric.buildActivity(Ads_Navi.class, nmz(Ads_Navi.class).putExtra("hanginavi", "not")).setup().get();
        assertEquals("AdimNOT_Liste", target(shadowOf(navi).getNextStartedActivity()));
    }
}
