/*
 * Checks the two reciter screens, AdimHocalar and AdimPlayer. They share play, pause, resume,
 * seek, stop, share and back controls and play the current surah in the favourite reciter's voice.
 * Picking a reciter, or opening either screen with "favori" set to "ekle" and a reciter id, stores
 * that reciter as the favourite in KuranAudioDatabase; favourite() reads it back, and the expected
 * audio link is built from it. The StandInServer is started once for the class and every media
 * source is given a 60-second length before each test. Tests that change that length restore it by
 * calling host().
 */
package com.midenex.morninja.kuran;

import static com.midenex.morninja.Screens.connectsOnTheMainThread;
import static com.midenex.morninja.Screens.idleUntil;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.SeekBar;

import com.midenex.morninja.R;

import app.menu.KuranAudioDatabase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecitersTest {

    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.ensureStarted();
    }

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Surah 1, Fatiha, with 7 verses, opened from verse 3 under translation "1".
     */
    private static Intent surah(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("yazar", "1").putExtra("sureid", "1")
            .putExtra("sureisim", "Fatiha").putExtra("ayetadet", "7").putExtra("ayetno", "3");
    }

    /**
     * Column 1 of the first row of the favourite cursor is the id expected in the audio link.
     */
    private static String favourite() {
        android.database.Cursor favourite = new KuranAudioDatabase(RuntimeEnvironment.getApplication()).getFavoriteMusic();
        favourite.moveToFirst();
        return favourite.getString(1);
    }

    /** Play, pause, resume, seek and stop on either player screen. */
    private static void playsTheSurahOfTheFavourite(Activity screen, java.util.function.Supplier<MediaPlayer> player, int seekScale)
        throws InterruptedException {
        // the link is asked for off the main thread
        assertFalse(connectsOnTheMainThread(() -> screen.findViewById(R.id.btn_play).performClick()));
        assertTrue(idleUntil(() -> player.get() != null));
        MediaPlayer playing = player.get();
        assertTrue(playing.isPlaying());
        // The link path holds the favourite id and surah 1 written as 001.
        assertEquals(DataSource.toDataSource("http://www.audio.example/mp3/" + favourite() + "/001.mp3"), shadowOf(playing).getDataSource());
        // The 60000 ms length is shown as "60 sec", and play stays disabled while a player is
        // running.
        assertEquals("60 sec", text(screen, R.id.tv_duration));
        assertFalse(screen.findViewById(R.id.btn_play).isEnabled());

        screen.findViewById(R.id.btn_pause).performClick();
        assertFalse(playing.isPlaying());
        assertTrue(screen.findViewById(R.id.btn_resume).isEnabled());
        screen.findViewById(R.id.btn_resume).performClick();
        assertTrue(playing.isPlaying());

        SeekBar seek = screen.findViewById(R.id.seek_bar);
        // The listener is called directly with fromUser true, as a drag would call it. With a
        // scale of 10, for instance, progress 300 must seek to 3000 ms, within 100 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 300, true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(300 * seekScale, playing.getCurrentPosition(), 100);

        // Stop must leave the player field null and enable play again.
        screen.findViewById(R.id.btn_stop).performClick();
        assertNull(player.get());
        assertTrue(screen.findViewById(R.id.btn_play).isEnabled());
    }

    @Test
    public void aPickedReciterBecomesTheFavouriteAndIsShown() {
        AdimHocalar reciters = Robolectric.buildActivity(AdimHocalar.class, surah(AdimHocalar.class)).setup().get();
        assertEquals("Abdulbasit Abdussamed", text(reciters, R.id.hocaadi));
        ListView list = reciters.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // Row index 1 of three. Its intent asks, through "favori" set to "ekle", for that reciter
        // to become the favourite.
        Intent picked = pick(reciters, list, 1);
        assertEquals("ekle", picked.getStringExtra("favori"));

        // The add happens when the screen is built from that intent: a yazi9 toast appears, the
        // new name is shown and id 2 is stored.
        reciters = Robolectric.buildActivity(AdimHocalar.class, picked).setup().get();
        assertEquals(reciters.getString(R.string.yazi9), ShadowToast.getTextOfLatestToast());
        assertEquals("Mişari Raşid el-Afasi", text(reciters, R.id.hocaadi));
        assertEquals("2", favourite());

        // AdimPlayer takes the same extras and stores reciter 3 the same way.
        AdimPlayer player = Robolectric.buildActivity(AdimPlayer.class, surah(AdimPlayer.class).putExtra("favori", "ekle")
            .putExtra("hocaid", "3").putExtra("hocaisim", "Mahmud Halil el-Husari").putExtra("hocaarapca", "-").putExtra("hocaurl", "husary")).setup().get();
        assertEquals("Mahmud Halil el-Husari", text(player, R.id.hocaadi));
        assertEquals("3", favourite());
    }

    @Test
    public void bothScreensPlayTheSurahReadByTheFavourite() throws Exception {
        AdimHocalar reciters = Robolectric.buildActivity(AdimHocalar.class, surah(AdimHocalar.class)).setup().get();
        playsTheSurahOfTheFavourite(reciters, () -> reciters.mediaPlayer, reciters.seekFactor);
        AdimPlayer player = Robolectric.buildActivity(AdimPlayer.class, surah(AdimPlayer.class)).setup().get();
        playsTheSurahOfTheFavourite(player, () -> player.mediaPlayer, player.progressScale);
    }

    private static MediaPlayer playerOf(Activity screen) {
        return screen instanceof AdimHocalar ? ((AdimHocalar) screen).mediaPlayer : ((AdimPlayer) screen).mediaPlayer;
    }

    /**
     * Returns true only when pressing play shows a dialog, leaves no player and enables play
     * again, so the user can retry.
     */
    private static boolean failsSayingSo(Activity screen) throws InterruptedException {
        ShadowDialog.reset();
        screen.findViewById(R.id.btn_play).performClick();
        return idleUntil(() -> ShadowDialog.getLatestDialog() != null) && playerOf(screen) == null
            && screen.findViewById(R.id.btn_play).isEnabled();
    }

    @Test
    public void playingAgainReplacesThePlayerAFailedLinkOrStreamSaysSoAndLeavingStopsIt() throws Exception {
        for (Class<? extends Activity> type : java.util.List.of(AdimHocalar.class, AdimPlayer.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, surah(type)).setup();
            Activity screen = controller.get();
            screen.findViewById(R.id.btn_play).performClick();
            assertTrue(idleUntil(() -> playerOf(screen) != null));
            MediaPlayer first = playerOf(screen);
            screen.findViewById(R.id.btn_pause).performClick();
            // Pressing play while a player exists must release the old one, leaving it in END
            // state, and start a fresh one.
            screen.findViewById(R.id.btn_play).performClick();
            assertTrue(idleUntil(() -> playerOf(screen) != first));
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            assertTrue(playerOf(screen).isPlaying());

            // a stream the device can't prepare
            screen.findViewById(R.id.btn_stop).performClick();
            ShadowMediaPlayer.setMediaInfoProvider(source -> null);
            // The class name labels the assertion, so a failure names the screen.
            assertTrue(type.getSimpleName(), failsSayingSo(screen));
            // Restores the 60-second media info for the rest of the loop.
            host();

            // leaving the screen stops what it plays
            screen.findViewById(R.id.btn_play).performClick();
            assertTrue(idleUntil(() -> playerOf(screen) != null));
            MediaPlayer playing = playerOf(screen);
            // Destroying the screen must release the player it was running.
            controller.destroy();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        }

        // a reciter the audio-link server has no link for
        Robolectric.buildActivity(AdimHocalar.class, surah(AdimHocalar.class).putExtra("favori", "ekle").putExtra("hocaid", "9")
            .putExtra("hocaisim", "?").putExtra("hocaarapca", "-").putExtra("hocaurl", "none")).setup();
        for (Class<? extends Activity> type : java.util.List.of(AdimHocalar.class, AdimPlayer.class)) {
            assertTrue(type.getSimpleName(), failsSayingSo(Robolectric.buildActivity(type, surah(type)).setup().get()));
        }
    }

    @Test
    public void offlineShareAndBack() {
        for (Class<? extends Activity> type : java.util.List.of(AdimHocalar.class, AdimPlayer.class)) {
            Activity screen = Robolectric.buildActivity(type, surah(type)).setup().get();
            // butonb sends a share text that ends with the app's package name.
            screen.findViewById(R.id.butonb).performClick();
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("com.midenex.morninja"));
            // Back goes to the verse screen at verse 3, the verse these screens were opened from.
            screen.onBackPressed();
            Intent back = shadowOf(screen).getNextStartedActivity();
            assertEquals("kuran.KuranDetay", target(back));
            assertEquals("3", back.getStringExtra("ayetno"));
        }
        // Offline, pressing play must show a dialog on either screen.
        offline();
        for (Class<? extends Activity> type : java.util.List.of(AdimHocalar.class, AdimPlayer.class)) {
            ShadowDialog.reset();
            Activity screen = Robolectric.buildActivity(type, surah(type)).setup().get();
            screen.findViewById(R.id.btn_play).performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
