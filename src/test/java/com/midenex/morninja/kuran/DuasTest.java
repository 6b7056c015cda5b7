/*
 * Checks the dua screens. DuaAna lists the duas and opens DuaDetay with the picked id. DuaDetay
 * shows the text, swaps to Arabic with a switch, returns to the list and uses butonc to start and
 * stop the dua's sound. Before each test the static soundPlaying flag is cleared and every media
 * source is given a fixed length, so play state and completion timing match in each test.
 */
package com.midenex.morninja.kuran;

import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Switch;

import com.midenex.morninja.R;

import app.menu.KuranAudioDatabase;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DuasTest {

    @Before
    public void host() {
        // soundPlaying is static and outlives a single screen, so a value left by an earlier test
        // would change what the first press does.
        DuaDetay.soundPlaying = false;
        // MediaInfo(60000, 0) gives any source a 60000 ms duration and no preparation delay, so
        // playback starts at once on the press.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Builds the detail intent directly from a "duaid", without going through the list.
     */
    private static Intent dua(String id) {
        return new Intent(RuntimeEnvironment.getApplication(), DuaDetay.class).putExtra("duaid", id);
    }

    @Test
    public void theListOpensTheDuaWithBothTextsAndTheArabicSwitch() {
        DuaAna duas = Robolectric.buildActivity(DuaAna.class, new Intent(RuntimeEnvironment.getApplication(), DuaAna.class)).setup().get();
        ListView list = duas.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // Row index 1 of the three rows is expected to carry duaid "2".
        Intent picked = pick(duas, list, 1);
        assertEquals("kuran.DuaDetay", target(picked));
        assertEquals("2", picked.getStringExtra("duaid"));

        DuaDetay detail = Robolectric.buildActivity(DuaDetay.class, picked).setup().get();
        assertEquals("Rabbena Duaları", text(detail, R.id.textTitle));
        assertEquals("Rabbimiz! Bize dünyada iyilik ver.\n\nAhirette de iyilik ver ve bizi ateş azabından koru.", text(detail, R.id.detay));
        ((Switch) detail.findViewById(R.id.arapca)).setChecked(true);
        assertEquals("رَبَّنَا آتِنَا فِي الدُّنْيَا حَسَنَةً", text(detail, R.id.detay));

        // Both back and butona must lead to the list.
        detail.onBackPressed();
        assertEquals("kuran.DuaAna", target(shadowOf(detail).getNextStartedActivity()));
        detail = Robolectric.buildActivity(DuaDetay.class, dua("1")).setup().get();
        detail.findViewById(R.id.butona).performClick();
        assertEquals("kuran.DuaAna", target(shadowOf(detail).getNextStartedActivity()));
    }

    @Test
    public void theSoundButtonPlaysTheDuasSoundAndStopsOnASecondPress() {
        DuaDetay detail = Robolectric.buildActivity(DuaDetay.class, dua("3")).setup().get();
        detail.findViewById(R.id.butonc).performClick();
        assertTrue(detail.player.isPlaying());
        assertTrue(DuaDetay.soundPlaying);
        detail.findViewById(R.id.butonc).performClick();
        assertFalse(detail.player.isPlaying());
        assertFalse(DuaDetay.soundPlaying);

        // played to its end, the sound plays again on the next press
        detail.findViewById(R.id.butonc).performClick();
        // Idling 61 seconds runs the looper past the 60-second length, so the completion callback
        // has fired and cleared soundPlaying.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(DuaDetay.soundPlaying);
        detail.findViewById(R.id.butonc).performClick();
        assertTrue(detail.player.isPlaying());

        // still playing when another dua's screen opens: its button plays that dua's sound
        DuaDetay other = Robolectric.buildActivity(DuaDetay.class, dua("1")).setup().get();
        other.findViewById(R.id.butonc).performClick();
        assertTrue(other.player.isPlaying());
    }

    @Test
    public void aSoundThatCanNotBeOpenedLeavesTheButtonReady() {
        // Points row 3 of the dualar table at a file the player cannot open. The press must then
        // fail and leave soundPlaying false, so the button is ready for a later press.
        new KuranAudioDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase()
            .execSQL("UPDATE dualar SET ses='none.mp3' WHERE _id=3");
        DuaDetay detail = Robolectric.buildActivity(DuaDetay.class, dua("3")).setup().get();
        detail.findViewById(R.id.butonc).performClick();
        assertFalse(DuaDetay.soundPlaying);
    }
}
