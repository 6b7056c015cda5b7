/*
 * Checks the Quran list screens. KuranAna lists the translations and KuranSure the surahs of one
 * translation. KuranAra lists the verses that match a search, and KuranAraDetay shows one match.
 * Each test builds a screen, picks a row with Screens.pick and checks the intent it starts. It
 * then often builds the next screen from that intent, so the chain follows the path a user takes.
 * One test walks every translation, surah and verse to check that each opens.
 */
package com.midenex.morninja.kuran;

import static com.midenex.morninja.Screens.findEditText;
import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.rowText;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.midenex.morninja.R;
import com.midenex.morninja.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KuranListsTest {

    /**
     * Intent for a list screen with "yazar" set to translation "1".
     */
    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("yazar", "1");
    }

    @Test
    public void theTranslationsOfTheLanguageOpenTheirSurahsAndBackReturnsToTheTimes() {
        // Stores a place before KuranAna is built. The back check at the end expects the name and
        // time that come with it.
        Screens.savePlace(1, 2000);

        KuranAna translations = Robolectric.buildActivity(KuranAna.class, new Intent(RuntimeEnvironment.getApplication(), KuranAna.class)).setup().get();
        ListView list = translations.findViewById(R.id.listView);
        assertEquals(2, list.getCount());
        assertEquals("Elmalılı Hamdi Yazır Meali", rowText(list, 1, R.id.degera));
        // Row index 1 of the two translations is expected to open the surah list of translation
        // "2".
        Intent surahs = pick(translations, 1);
        assertEquals("kuran.KuranSure", target(surahs));
        assertEquals("2", surahs.getStringExtra("yazar"));

        translations.onBackPressed();
        Intent times = shadowOf(translations).getNextStartedActivity();
        assertEquals("AdimNMZ", target(times));
        assertEquals("Antalya", times.getStringExtra("itemisim"));
        assertEquals("12:02", times.getStringExtra("vakitsaat2"));
    }

    @Test
    public void aSurahOpensAtItsFirstVerse() {
        KuranSure surahs = Robolectric.buildActivity(KuranSure.class, open(KuranSure.class)).setup().get();
        ListView list = surahs.findViewById(R.id.listView);
        // Four surahs are listed. Row 2 shows the name İhlas and the id 112 in two separate
        // columns.
        assertEquals(4, list.getCount());
        assertEquals("İhlas", rowText(list, 2, R.id.degera));
        assertEquals("112", rowText(list, 2, R.id.degerax));
        // The picked surah opens at verse 1 and passes its verse count on as "ayetadet", here 4
        // for surah 112.
        Intent verse = pick(surahs, 2);
        assertEquals("kuran.KuranDetay", target(verse));
        assertEquals("112", verse.getStringExtra("sureid"));
        assertEquals("1", verse.getStringExtra("ayetno"));
        assertEquals("4", verse.getStringExtra("ayetadet"));
        assertEquals("1", verse.getStringExtra("yazar"));
    }

    /**
     * Walks every translation, every surah it lists and every verse from 1 to the surah's count,
     * building a KuranDetay for each. The same verse intent is reused with "ayetno" overwritten,
     * so each header must end with "( v / count )", for example "( 3 / 7 )" on the third verse of
     * a 7-verse surah.
     */
    @Test
    public void everyVerseOfEveryListedSurahOpensUnderEveryListedTranslation() {
        KuranAna translations = Robolectric.buildActivity(KuranAna.class, new Intent(RuntimeEnvironment.getApplication(), KuranAna.class)).setup().get();
        int count = ((ListView) translations.findViewById(R.id.listView)).getCount();
        for (int t = 0; t < count; t++) {
            KuranSure surahs = Robolectric.buildActivity(KuranSure.class, pick(translations, t)).setup().get();
            int listed = ((ListView) surahs.findViewById(R.id.listView)).getCount();
            for (int s = 0; s < listed; s++) {
                Intent verse = pick(surahs, s);
                String verses = verse.getStringExtra("ayetadet");
                for (int v = 1; v <= Integer.parseInt(verses); v++) {
                    KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse.putExtra("ayetno", String.valueOf(v))).setup().get();
                    assertTrue(text(detay, R.id.header_text).endsWith("( " + v + " / " + verses + " )"));
                }
            }
        }
    }

    /**
     * Uses the same dialog pattern as the jump dialog. butonb opens a search box, the text is
     * typed and confirmed, and the looper is idled so the outcome is queued.
     */
    private static void search(KuranSure surahs, String text) {
        surahs.findViewById(R.id.butonb).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSearchFindsVersesOfTheTranslationOrSaysThereAreNone() {
        KuranSure surahs = Robolectric.buildActivity(KuranSure.class, open(KuranSure.class)).setup().get();
        // An empty search shows icerik3 and starts nothing.
        search(surahs, "");
        assertEquals(surahs.getString(R.string.icerik3), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(surahs).getNextStartedActivity());
        search(surahs, "yol");
        Intent found = shadowOf(surahs).getNextStartedActivity();
        assertEquals("kuran.KuranAra", target(found));
        assertEquals("yol", found.getStringExtra("ara"));

        KuranAra matches = Robolectric.buildActivity(KuranAra.class, found).setup().get();
        ListView list = matches.findViewById(R.id.listView);
        // Two verses match "yol": row 0 shows verse 6 and row 1 opens verse 7.
        assertEquals(2, list.getCount());
        assertEquals("6", rowText(list, 0, R.id.degera));
        Intent verse = pick(matches, 1);
        assertEquals("kuran.KuranAraDetay", target(verse));
        assertEquals("7", verse.getStringExtra("ayetno"));

        KuranAraDetay detail = Robolectric.buildActivity(KuranAraDetay.class, verse).setup().get();
        // Unlike KuranDetay, this header shows only the verse number, not the count.
        assertEquals("Fatiha ( 7 )", text(detail, R.id.header_text));
        assertTrue(text(detail, R.id.detay).startsWith("Kendilerine nimet verdiklerinin yoluna"));
        ((Switch) detail.findViewById(R.id.arapca)).setChecked(true);
        assertTrue(text(detail, R.id.detay).startsWith("صِرَاطَ"));
        // Back returns to the match list with the search text kept in "ara", so the same matches
        // can be listed again.
        detail.onBackPressed();
        Intent back = shadowOf(detail).getNextStartedActivity();
        assertEquals("kuran.KuranAra", target(back));
        assertEquals("yol", back.getStringExtra("ara"));

        // With no match, KuranAra does not stay open. It starts KuranSure at once, and that screen
        // must show a dialog when built.
        KuranAra none = Robolectric.buildActivity(KuranAra.class, open(KuranAra.class).putExtra("ara", "zzz")).setup().get();
        Intent noResult = shadowOf(none).getNextStartedActivity();
        assertEquals("kuran.KuranSure", target(noResult));
        // Cleared so that the dialog read below can only come from the KuranSure built next.
        ShadowDialog.reset();
        Robolectric.buildActivity(KuranSure.class, noResult).setup();
        AlertDialog told = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(told.isShowing());
    }
}
