/*
 * Presses each of the five bottom-bar items on every screen that carries the bar and checks which
 * activity the press starts. press builds the screen with one shared set of extras, selects the
 * item and returns the intent that was started. check walks a list of screens and compares each
 * press against a row of expected targets, letting the message screens go through Ads_Navi
 * instead. The locale is forced to Turkish for the run and restored after each test.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midenex.morninja.kuran.AdimHocalar;
import com.midenex.morninja.kuran.AdimPlayer;
import com.midenex.morninja.kuran.DuaAna;
import com.midenex.morninja.kuran.DuaDetay;
import com.midenex.morninja.kuran.KuranAna;
import com.midenex.morninja.kuran.KuranAra;
import com.midenex.morninja.kuran.KuranAraDetay;
import com.midenex.morninja.kuran.KuranDetay;
import com.midenex.morninja.kuran.KuranSure;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The bottom bar of every screen that has one, through the listener the screen installs. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {
    /**
     * Index i of ITEMS lines up with index i of every target row and of VIA_AD, so all of them
     * must stay five long.
     */
    private static final int[] ITEMS = {R.id.action_item1, R.id.action_item2, R.id.action_item3, R.id.action_item4, R.id.action_item5};
    /**
     * Flat key/value pairs read two at a time by press; together they hold the extras the barred
     * screens read when they are built.
     */
    private static final String[] EXTRAS = {"sms_katid", "1", "sms_katisim", "Cuma", "sms_sayfano", "1", "sms_sonsayfa", "3",
        "sms_mesajid", "2", "notid", "1", "yazar", "1", "sureid", "1", "sureisim", "Fatiha", "ayetno", "2", "ayetadet", "7",
        "ara", "yol", "duaid", "1"};
    private static final String[] QURAN = {"Adim1", "kuran.KuranAna", "kuran.DuaAna", "AdimNMZ", "AdimAYAR"};
    private static final String[] MESSAGES = {"Adim1", "kuran.KuranAna", "kuran.DuaAna", "AdimNMZ", "AdimSMS_Kat"};
    private static final String[] NOTES = {"Adim1", "AdimNOT_Liste", "AdimSMS_Kat", "AdimNMZ", "AdimAYAR"};
    /** What an item reaches through the navigation interstitial, in the screens that may take it. */
    private static final String[] VIA_AD = {null, "kuran", "dua", "rmz", "sms"};

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Intent press(Class<? extends Activity> screen, int item) {
        Intent open = Screens.nmz(screen);
        // Steps by two: EXTRAS[i] is the key and EXTRAS[i + 1] its value, so the array must keep
        // an even length.
        for (int i = 0; i < EXTRAS.length; i += 2) {
            open.putExtra(EXTRAS[i], EXTRAS[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(screen, open).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(item);
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @SafeVarargs
    private static void check(String[] targets, boolean viaAd, Class<? extends Activity>... screens) {
        for (Class<? extends Activity> screen : screens) {
            for (int i = 0; i < ITEMS.length; i++) {
                Intent next = press(screen, ITEMS[i]);
                String where = screen.getSimpleName() + " item " + (i + 1);
                // The hanginavi extra is checked only when viaAd is set, the item has a VIA_AD
                // kind and the press actually landed on Ads_Navi. For example, item 5 on
                // AdimSMS_Liste may start AdimSMS_Kat directly or start Ads_Navi with sms.
                if (viaAd && VIA_AD[i] != null && target(next).equals("Ads_Navi")) {
                    assertEquals(where, VIA_AD[i], next.getStringExtra("hanginavi"));
                } else {
                    assertEquals(where, targets[i], target(next));
                }
            }
        }
    }

    @Test
    public void everyBarLeadsWhereItsListenerSays() {
        // A saved place is stored first, because the item 4 checks below expect the times screen
        // to carry Antalya and 19:05.
        Screens.savePlace(1, 2000);
        // Turkish, because the notes bar opens the message categories at item 3 only in Turkish,
        // and NOTES expects AdimSMS_Kat there.
        Locale.setDefault(new Locale("tr", "TR"));

        check(QURAN, false, KuranSure.class, KuranDetay.class, KuranAra.class, KuranAraDetay.class,
            AdimHocalar.class, AdimPlayer.class, DuaDetay.class);
        check(MESSAGES, true, AdimSMS_Liste.class, AdimSMS_Detay.class);
        check(NOTES, false, AdimNOT_Ekle.class, AdimNOT_Detay.class);

        Intent toTimes = press(KuranDetay.class, R.id.action_item4);
        assertEquals("19:05", toTimes.getStringExtra("vakitsaat5"));
        assertEquals("Antalya", toTimes.getStringExtra("itemisim"));
    }

    @Test
    public void theReciterAndPlayerBarsOpenTheTimesOfTheSavedPlace() {
        Screens.savePlace(1, 2000);
        for (Class<? extends Activity> screen : java.util.List.of(AdimHocalar.class, AdimPlayer.class)) {
            // The intent from item 4 is fed straight into AdimNMZ, so the place and times are
            // checked as the screen displays them, not only as extras.
            AdimNMZ times = Robolectric.buildActivity(AdimNMZ.class, press(screen, R.id.action_item4)).setup().get();
            assertEquals(screen.getSimpleName(), "Antalya", Screens.text(times, R.id.sehir));
            assertEquals(screen.getSimpleName(), "05:01", Screens.text(times, R.id.vakitsaat0));
            assertEquals(screen.getSimpleName(), "19:05", Screens.text(times, R.id.vakitsaat5));
        }
    }
}
