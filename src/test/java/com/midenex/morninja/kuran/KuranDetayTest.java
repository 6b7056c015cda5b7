/*
 * Checks KuranDetay, the single-verse screen: its header and text, the Arabic switch, moving to
 * neighbouring verses, the jump dialog, copy and share, playing the surah from an audio link, and
 * the reciter and player buttons, both online and offline. The StandInServer is started once for
 * the class. Before each test the static player and play flag are cleared and every media source
 * gets a 60-second length. Each screen is built from verse(), which fixes translation "1" and
 * surah 1 named Fatiha and leaves the verse number and count to the caller.
 */
package com.midenex.morninja.kuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.midenex.morninja.Screens.connectsOnTheMainThread;
import static com.midenex.morninja.Screens.findEditText;
import static com.midenex.morninja.Screens.idleUntil;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.midenex.morninja.Ads_KURAN;
import com.midenex.morninja.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class KuranDetayTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    /** The host's part: media info for the streams and files the app plays. */
    @Before
    public void host() {
        // mediaPlayer and audioPlaying are static, so they are cleared here. Otherwise
        // idleUntil(mediaPlayer != null) could pass on a player left by an earlier test.
        KuranDetay.mediaPlayer = null;
        KuranDetay.audioPlaying = false;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    static Intent verse(String ayetno, String ayetadet) {
        return new Intent(RuntimeEnvironment.getApplication(), KuranDetay.class).putExtra("yazar", "1")
            .putExtra("sureid", "1").putExtra("sureisim", "Fatiha").putExtra("ayetno", ayetno).putExtra("ayetadet", ayetadet);
    }

    @Test
    public void showsTheVerseOfTheTranslationAndItsArabicText() {
        KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        // The header has the form "name ( verse / count )", here "Fatiha ( 2 / 7 )".
        assertEquals("Fatiha ( 2 / 7 )", text(detay, R.id.header_text));
        assertEquals("Hamd, âlemlerin Rabbi Allah'a mahsustur.", text(detay, R.id.detay));
        ((Switch) detay.findViewById(R.id.arapca)).setChecked(true);
        assertEquals("الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ", text(detay, R.id.detay));
        ((Switch) detay.findViewById(R.id.arapca)).setChecked(false);
        assertEquals("Hamd, âlemlerin Rabbi Allah'a mahsustur.", text(detay, R.id.detay));

        // Back returns to the surah list and keeps the translation in "yazar".
        detay.onBackPressed();
        Intent back = shadowOf(detay).getNextStartedActivity();
        assertEquals("kuran.KuranSure", target(back));
        assertEquals("1", back.getStringExtra("yazar"));
    }

    @Test
    public void nextAndPreviousStopAtTheEndsAndEveryTwentyFifthGoesThroughTheAd() {
        KuranDetay first = Robolectric.buildActivity(KuranDetay.class, verse("1", "7")).setup().get();
        // On verse 1 the previous button butond is hidden, and butonc must start verse 2.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.butond).getVisibility());
        first.findViewById(R.id.butonc).performClick();
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals("kuran.KuranDetay", target(next));
        assertEquals("2", next.getStringExtra("ayetno"));

        KuranDetay last = Robolectric.buildActivity(KuranDetay.class, verse("7", "7")).setup().get();
        // On the last verse, 7 of 7, the next button butonc is hidden, and butond must go back to
        // verse 6.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.butonc).getVisibility());
        last.findViewById(R.id.butond).performClick();
        assertEquals("6", shadowOf(last).getNextStartedActivity().getStringExtra("ayetno"));

        // Surah 88 has 26 verses and is opened at verse 25. The next press must go through
        // Ads_KURAN instead of straight to verse 26.
        Intent gasiye = verse("25", "26").putExtra("sureid", "88").putExtra("sureisim", "Gaşiye");
        KuranDetay twentyFifth = Robolectric.buildActivity(KuranDetay.class, gasiye).setup().get();
        twentyFifth.findViewById(R.id.butonc).performClick();
        Intent viaAd = shadowOf(twentyFifth).getNextStartedActivity();
        assertEquals("Ads_KURAN", target(viaAd));
        assertEquals("26", viaAd.getStringExtra("ayetno"));
        // The ad screen is built from the intent it was sent. Idling the main looper lets it
        // forward to KuranDetay with the verse number unchanged.
        Ads_KURAN ad = Robolectric.buildActivity(Ads_KURAN.class, viaAd).setup().get();
        ShadowLooper.idleMainLooper();
        Intent shown = shadowOf(ad).getNextStartedActivity();
        assertEquals("kuran.KuranDetay", target(shown));
        assertEquals("26", shown.getStringExtra("ayetno"));
        KuranDetay twentySixth = Robolectric.buildActivity(KuranDetay.class, shown).setup().get();
        assertEquals("Gaşiye ( 26 / 26 )", text(twentySixth, R.id.header_text));
        assertEquals("Sonra onların hesabını görmek de bize düşer.", text(twentySixth, R.id.detay));

        // Offline, the same press skips the ad and opens the next verse directly.
        offline();
        twentyFifth = Robolectric.buildActivity(KuranDetay.class, gasiye).setup().get();
        twentyFifth.findViewById(R.id.butonc).performClick();
        assertEquals("kuran.KuranDetay", target(shadowOf(twentyFifth).getNextStartedActivity()));
    }

    /**
     * Opens the jump dialog with butone, types the number into the dialog's EditText and confirms.
     * It then idles the looper so the toast or start this causes is queued before the caller
     * checks.
     */
    private static void jump(KuranDetay detay, String to) {
        detay.findViewById(R.id.butone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = findEditText(dialog.getWindow().getDecorView());
        input.setText(to);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theJumpDialogChecksTheNumber() {
        KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        jump(detay, "");
        // An empty entry gives a toast and starts nothing. 8 exceeds the count of 7 and gives the
        // "Max. : 7" toast.
        assertEquals("You did not enter a number!", ShadowToast.getTextOfLatestToast());
        jump(detay, "8");
        assertEquals("Max. : 7", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detay).getNextStartedActivity());
        // there is no verse 0
        ShadowToast.reset();
        jump(detay, "0");
        assertEquals("Max. : 7", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detay).getNextStartedActivity());
        jump(detay, "5");
        // A number within 1 to 7 starts a new KuranDetay at that verse.
        assertEquals("5", shadowOf(detay).getNextStartedActivity().getStringExtra("ayetno"));
    }

    @Test
    public void copyPutsTheVerseOnTheClipboardAndOffersToShareIt() {
        KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        detay.findViewById(R.id.copybtn).performClick();
        // The copied text has the form "name / verse : translation".
        String copied = "Fatiha / 2 : Hamd, âlemlerin Rabbi Allah'a mahsustur.";
        ClipboardManager clipboard = (ClipboardManager) detay.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(copied, clipboard.getText().toString());
        assertEquals(detay.getString(R.string.ayetkopya), ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(detay).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSoundButtonPlaysTheSurahFromTheAudioLinkAndStopsOnASecondPress() throws Exception {
        KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        // the link is asked for off the main thread
        assertFalse(connectsOnTheMainThread(() -> detay.findViewById(R.id.seskontrol).performClick()));
        assertTrue(idleUntil(() -> KuranDetay.mediaPlayer != null));
        assertTrue(KuranDetay.mediaPlayer.isPlaying());
        // Surah id 1 appears in the file name as 001.
        assertEquals(DataSource.toDataSource("http://www.audio.example/mp3/1/001.mp3"), shadowOf(KuranDetay.mediaPlayer).getDataSource());
        // A second press must stop playback and clear audioPlaying.
        detay.findViewById(R.id.seskontrol).performClick();
        assertTrue(idleUntil(() -> !KuranDetay.mediaPlayer.isPlaying()));
        assertEquals(false, KuranDetay.audioPlaying);

        // a stream the device can't prepare: the screen says so, and a later press plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        detay.findViewById(R.id.seskontrol).performClick();
        // With no media info the stream can't be prepared. The screen must then show a dialog and
        // keep audioPlaying false.
        assertTrue(idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertFalse(KuranDetay.audioPlaying);
        // With the 60-second info restored, the next press must play, which shows that the failure
        // left nothing blocking playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        detay.findViewById(R.id.seskontrol).performClick();
        assertTrue(idleUntil(() -> KuranDetay.mediaPlayer != null && KuranDetay.mediaPlayer.isPlaying()));
    }

    @Test
    public void recitersAndPlayerOnlineConnectionDialogOffline() {
        KuranDetay detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        // hoca2 opens the reciter list, and seskontrolyeni opens the player and passes on the
        // verse number.
        detay.findViewById(R.id.hoca2).performClick();
        assertEquals("kuran.AdimHocalar", target(shadowOf(detay).getNextStartedActivity()));
        detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        detay.findViewById(R.id.seskontrolyeni).performClick();
        Intent player = shadowOf(detay).getNextStartedActivity();
        assertEquals("kuran.AdimPlayer", target(player));
        assertEquals("2", player.getStringExtra("ayetno"));

        offline();
        detay = Robolectric.buildActivity(KuranDetay.class, verse("2", "7")).setup().get();
        // Offline, each of the three buttons must show a dialog and start nothing. ShadowDialog is
        // reset on each turn so that getLatestDialog reports the dialog this press opened.
        for (int button : new int[] {R.id.hoca2, R.id.seskontrolyeni, R.id.seskontrol}) {
            ShadowDialog.reset();
            detay.findViewById(button).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(detay).getNextStartedActivity());
        }
    }
}
