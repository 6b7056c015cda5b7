/*
 * Exercises the message screens end to end: the category grid in AdimSMS_Kat, the twenty-row pages
 * of AdimSMS_Liste, the Ads_SMS interstitial, and AdimSMS_Detay with its share and back actions.
 * page builds the list intent that most tests start from, carrying category id, name, page number
 * and last page as strings. The bar listeners KatNavListener and NotListeNavListener are driven
 * directly. The default locale is switched for the notes case and restored after every test.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.rowText;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;

import app.core.KatNavListener;
import app.core.NotListeNavListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Captured per test instance and put back in restoreLocale, so a locale set by one test does
     * not leak into the next.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * All four values travel as strings, and the assertions below read them back as strings too.
     */
    private static Intent page(String katid, String katisim, String page, String lastPage) {
        return nmz(AdimSMS_Liste.class).putExtra("sms_katid", katid).putExtra("sms_katisim", katisim)
            .putExtra("sms_sayfano", page).putExtra("sms_sonsayfa", lastPage);
    }

    @Test
    public void aCategoryOpensItsFirstPageWithTheRightLastPage() {
        AdimSMS_Kat categories = Robolectric.buildActivity(AdimSMS_Kat.class, nmz(AdimSMS_Kat.class)).setup().get();
        GridView grid = categories.findViewById(R.id.gridView1);
        assertEquals(3, grid.getCount());
        // The first category opens page 1 of 3 and also carries the place name Antalya along.
        Intent list = pick(categories, grid, 0);
        assertEquals("AdimSMS_Liste", target(list));
        assertEquals("Cuma Mesajları", list.getStringExtra("sms_katisim"));
        assertEquals("1", list.getStringExtra("sms_sayfano"));
        assertEquals("3", list.getStringExtra("sms_sonsayfa"));
        assertEquals("Antalya", list.getStringExtra("itemisim"));

        categories = Robolectric.buildActivity(AdimSMS_Kat.class, nmz(AdimSMS_Kat.class)).setup().get();
        // The second category fits on one page, so its last page is 1.
        assertEquals("1", pick(categories, categories.findViewById(R.id.gridView1), 1).getStringExtra("sms_sonsayfa"));
        // forty messages fill two pages exactly, with no empty third one
        Screens.db().getWritableDatabase().execSQL("DELETE FROM sms_mesaj WHERE _id IN (SELECT _id FROM sms_mesaj WHERE katid=1 LIMIT 5)");
        categories = Robolectric.buildActivity(AdimSMS_Kat.class, nmz(AdimSMS_Kat.class)).setup().get();
        assertEquals("2", pick(categories, categories.findViewById(R.id.gridView1), 0).getStringExtra("sms_sonsayfa"));

        // Back from the categories returns to AdimNMZ.
        categories.onBackPressed();
        assertEquals("AdimNMZ", target(shadowOf(categories).getNextStartedActivity()));
    }

    @Test
    public void aPageShowsTwentyMessagesAndMovesByPages() {
        AdimSMS_Liste first = Robolectric.buildActivity(AdimSMS_Liste.class, page("1", "Cuma Mesajları", "1", "3")).setup().get();
        ListView list = first.findViewById(R.id.listView);
        // A page holds twenty rows, and page 1 starts at message 1.
        assertEquals(20, list.getCount());
        assertEquals("Hayırlı Cumalar (1)", rowText(list, 0, R.id.degera));
        // butond is hidden on the first page, while butonc starts the list again with sms_sayfano
        // 2.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.butond).getVisibility());
        first.findViewById(R.id.butonc).performClick();
        assertEquals("2", shadowOf(first).getNextStartedActivity().getStringExtra("sms_sayfano"));

        AdimSMS_Liste last = Robolectric.buildActivity(AdimSMS_Liste.class, page("1", "Cuma Mesajları", "3", "3")).setup().get();
        list = last.findViewById(R.id.listView);
        // The last page holds the remainder: (3 - 1) * 20 + 1 = 41 is its first message, and 41 to
        // 45 makes five rows.
        assertEquals(5, list.getCount());
        assertEquals("Hayırlı Cumalar (41)", rowText(list, 0, R.id.degera));
        // On the last page butonc is hidden and butond leads back to page 2.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.butonc).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.butond).getVisibility());
        last.findViewById(R.id.butond).performClick();
        assertEquals("2", shadowOf(last).getNextStartedActivity().getStringExtra("sms_sayfano"));

        // butona leaves the pages for the category grid.
        last.findViewById(R.id.butona).performClick();
        assertEquals("AdimSMS_Kat", target(shadowOf(last).getNextStartedActivity()));
    }

    @Test
    public void aPickGoesThroughTheMessageInterstitialToTheDetail() {
        AdimSMS_Liste list = Robolectric.buildActivity(AdimSMS_Liste.class, page("1", "Cuma Mesajları", "1", "3")).setup().get();
        // A pick opens Ads_SMS rather than the detail, carrying the message id; on page 1 the id
        // is the row index plus one, so row 4 gives 5 and row 0 gives 1.
        Intent viaAd = pick(list, list.findViewById(R.id.listView), 4);
        assertEquals("Ads_SMS", target(viaAd));
        assertEquals("5", viaAd.getStringExtra("sms_mesajid"));
        list = Robolectric.buildActivity(AdimSMS_Liste.class, page("1", "Cuma Mesajları", "1", "3")).setup().get();
        assertEquals("1", pick(list, list.findViewById(R.id.listView), 0).getStringExtra("sms_mesajid"));

        // The interstitial built from the picked intent hands the same id on to AdimSMS_Detay once
        // the looper idles.
        Ads_SMS ad = Robolectric.buildActivity(Ads_SMS.class, viaAd).setup().get();
        ShadowLooper.idleMainLooper();
        Intent detail = shadowOf(ad).getNextStartedActivity();
        assertEquals("AdimSMS_Detay", target(detail));
        assertEquals("5", detail.getStringExtra("sms_mesajid"));

        // Offline, picks still route through Ads_SMS, but Ads_SMS then starts the detail during
        // setup without idling.
        offline();
        list = Robolectric.buildActivity(AdimSMS_Liste.class, page("1", "Cuma Mesajları", "1", "3")).setup().get();
        assertEquals("Ads_SMS", target(pick(list, list.findViewById(R.id.listView), 4)));
        ad = Robolectric.buildActivity(Ads_SMS.class, viaAd).setup().get();
        assertEquals("AdimSMS_Detay", target(shadowOf(ad).getNextStartedActivity()));
    }

    @Test
    public void theDetailShowsSharesAndGoesBackToItsPage() {
        // The list intent is retargeted to the detail with setClass, so the detail receives the
        // category and page extras it uses for its header and its way back.
        Intent open = page("1", "Cuma Mesajları", "2", "3").setClass(Screens.app(), AdimSMS_Detay.class).putExtra("sms_mesajid", "22");
        AdimSMS_Detay detail = Robolectric.buildActivity(AdimSMS_Detay.class, open).setup().get();
        assertEquals("Cuma Mesajları", ((TextView) detail.findViewById(R.id.header_text)).getText().toString());
        String text = "Hayırlı Cumalar. Rabbim dualarınızı kabul etsin. (22)";
        assertEquals(text, ((TextView) detail.findViewById(R.id.detay)).getText().toString());

        // txt_paylas wraps a share in a chooser; the inner intent carries the message as text and
        // the category name as subject.
        detail.findViewById(R.id.txt_paylas).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Cuma Mesajları", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // txt_geri returns to the same page of the same category, using the extras the detail was
        // opened with.
        detail.findViewById(R.id.txt_geri).performClick();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals("AdimSMS_Liste", target(back));
        assertEquals("2", back.getStringExtra("sms_sayfano"));
        assertEquals("1", back.getStringExtra("sms_katid"));
    }

    @Test
    public void theBottomBarOfTheCategories() {
        AdimSMS_Kat categories = Robolectric.buildActivity(AdimSMS_Kat.class, nmz(AdimSMS_Kat.class)).setup().get();
        BottomNavigationView bar = categories.findViewById(R.id.navigation);
        // The listener is built directly from the categories screen and an int; with 0, item 4
        // opens AdimNMZ and item 5 reopens AdimSMS_Kat.
        new KatNavListener(categories, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item4));
        assertEquals("AdimNMZ", target(shadowOf(categories).getNextStartedActivity()));
        new KatNavListener(categories, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item5));
        assertEquals("AdimSMS_Kat", target(shadowOf(categories).getNextStartedActivity()));
        // With 2 instead of 0, item 5 goes through the navigation interstitial, seen as hanginavi
        // sms on the started intent.
        new KatNavListener(categories, 2).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item5));
        assertEquals("sms", shadowOf(categories).getNextStartedActivity().getStringExtra("hanginavi"));
    }

    @Test
    public void messagesOpenFromTheNotesOnlyInTurkish() {
        // Under a US locale, item 3 of the notes bar starts nothing and shows the txt8 toast
        // instead.
        Locale.setDefault(Locale.US);
        AdimNOT_Liste notes = Robolectric.buildActivity(AdimNOT_Liste.class, nmz(AdimNOT_Liste.class)).setup().get();
        BottomNavigationView bar = notes.findViewById(R.id.navigation);
        new NotListeNavListener(notes, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item3));
        assertNull(shadowOf(notes).getNextStartedActivity());
        assertEquals(notes.getString(R.string.txt8), ShadowToast.getTextOfLatestToast());

        // The screen is not rebuilt: switching the default locale before the next selection is
        // enough for item 3 to open AdimSMS_Kat.
        Locale.setDefault(new Locale("tr", "TR"));
        new NotListeNavListener(notes, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item3));
        assertEquals("AdimSMS_Kat", target(shadowOf(notes).getNextStartedActivity()));
    }
}
