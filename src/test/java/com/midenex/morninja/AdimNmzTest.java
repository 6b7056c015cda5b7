/*
 * Drives the main times screen AdimNMZ, checking the following: the shown and stored times, the
 * countdown and highlight, the Ramadan labels, the daily notification, the sounds, the rating
 * dialog, the icons and the bottom bar. The screen reads the wall clock, so setup moves the
 * default zone until local time is near noon. Sound tests place a time a few seconds ahead and let
 * real time pass while idling the looper once per real second. AdimNMZ keeps playing and player in
 * static fields that outlive each activity, so setup resets them. The database rows written by one
 * step stay for later steps of the same test.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.app;
import static com.midenex.morninja.Screens.db;
import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.row;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Calendar;
import java.util.TimeZone;

import app.core.NmzFirstClickListener;
import app.core.NmzNavListener;
import app.core.NmzSecondClickListener;
import app.core.NmzThirdClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdimNmzTest {
    private static final int[] TIME_IDS = {R.id.vakitsaat0, R.id.vakitsaat1, R.id.vakitsaat2, R.id.vakitsaat3, R.id.vakitsaat4, R.id.vakitsaat5};

    private TimeZone zone;

    /** The screen reads the wall clock: the tests run in a zone where it is about noon now. */
    @Before
    public void noonAndQuiet() {
        zone = TimeZone.getDefault();
        // Minutes since UTC midnight, 0 to 1439. At 15:30 UTC this is 930, the offset is -210 and
        // the zone is GMT-03:30, where it is 12:00. Offsets run from -719 to +720 minutes.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        long offset = 720 - utcMinute;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        // Static fields keep what an earlier test left, such as a running player.
        AdimNMZ.playing = false;
        AdimNMZ.player = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Outside Ramadan unless a test says otherwise.
        setRamadan(400, 430);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Days are Calendar.DAY_OF_YEAR values, at most 366, so the 400 to 430 used in setup never
     * contains today. Only the row whose yil is the current year is changed.
     */
    private static void setRamadan(int firstDay, int lastDay) {
        ContentValues values = new ContentValues();
        values.put("basla", firstDay);
        values.put("bitis", lastDay);
        db().getWritableDatabase().update("ramazan", values, "yil=?", new String[] {String.valueOf(Calendar.getInstance().get(Calendar.YEAR))});
    }

    private static void setting(String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Writes the single column into the ayarlar table.
        update("ayarlar", values);
    }

    private static String clock(Calendar time, boolean seconds) {
        // The form with seconds gives times that must be reached to the exact second.
        String hm = String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE));
        return seconds ? hm + String.format(":%02d", time.get(Calendar.SECOND)) : hm;
    }

    /** Six ascending times around now: two have passed, the third is next. */
    private static String[] timesAroundNow() {
        String[] times = new String[6];
        for (int i = 0; i < 6; i++) {
            Calendar at = Calendar.getInstance();
            // Offsets of -4, -2, 2, 3, 4 and 5 minutes. Near noon none of them crosses midnight,
            // so the six times stay ascending.
            at.add(Calendar.MINUTE, i < 2 ? 2 * i - 4 : i);
            times[i] = clock(at, false);
        }
        return times;
    }

    @Test
    public void showsAndStoresTheTimesSoTheNextLaunchComesStraightHere() {
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup().get();
        assertEquals("Antalya", ((TextView) nmz.findViewById(R.id.sehir)).getText().toString());
        for (int i = 0; i < 6; i++) {
            assertEquals(Screens.TIMES[i], ((TextView) nmz.findViewById(TIME_IDS[i])).getText().toString());
        }
        // The favorites row holds "7" at index 2, the place at 4 and "semerkand" at 6. The six
        // times sit at 7 to 12, then today's day of year and year at 13 and 14.
        String[] saved = row(db().getFavorites());
        Calendar today = Calendar.getInstance();
        assertEquals("7", saved[2]);
        assertEquals("Antalya", saved[4]);
        assertEquals("semerkand", saved[6]);
        assertEquals("05:01", saved[7]);
        assertEquals("19:05", saved[12]);
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_YEAR)), saved[13]);
        assertEquals(String.valueOf(today.get(Calendar.YEAR)), saved[14]);
    }

    @Test
    public void theCountdownNamesTheNextTime() {
        String[] times = timesAroundNow();
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class,
            Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times)).setup().get();
        // One second of looper time lets the screen's timer tick once.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        String countdown = ((TextView) nmz.findViewById(R.id.kalansureyazi)).getText().toString();
        // The next time is two minutes ahead less the elapsed seconds, so the minutes read 00 to
        // 02.
        assertTrue(countdown, countdown.matches("00 : 0[0-2] : \\d\\d"));
        for (int i = 0; i < 6; i++) {
            int color = ((TextView) nmz.findViewById(TIME_IDS[i])).getCurrentTextColor();
            // Only index 2, the next time, gets the red text.
            assertEquals("time " + i, i == 2, color == Color.parseColor("#FF292C"));
        }
    }

    @Test
    public void inRamadanItCountsTheDayAndNamesSahurAndIftar() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Ramadan began two days ago, so today is its third day.
        setRamadan(today - 2, today + 27);
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class).putExtra("yenigun", "evet")).setup().get();
        assertEquals(nmz.getString(R.string.sahur), ((TextView) nmz.findViewById(R.id.vakitisim1)).getText().toString());
        assertEquals(nmz.getString(R.string.iftar), ((TextView) nmz.findViewById(R.id.vakitisim4)).getText().toString());
        String dayCount = ((TextView) nmz.findViewById(R.id.kacincigun)).getText().toString();
        assertTrue(dayCount, dayCount.startsWith("3 Ramazan 14"));
        // bhide is shown inside Ramadan.
        assertEquals(View.VISIBLE, nmz.findViewById(R.id.bhide).getVisibility());
    }

    @Test
    public void aNewDayPostsTheTimesAndOpeningTheAppClearsThem() {
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class).putExtra("yenigun", "evet")).setup().get();
        // The screen posts its times under notification id 158.
        Notification posted = shadowOf(notifications).getNotification(158);
        assertNotNull(posted);
        // An inbox-style notification keeps its lines in EXTRA_TEXT_LINES: one per time, label
        // then clock.
        CharSequence[] lines = posted.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(6, lines.length);
        assertEquals(nmz.getString(R.string.vakitisim0) + ": 05:01", lines[0].toString());
        assertEquals(nmz.getString(R.string.vakitisim5) + ": 19:05", lines[5].toString());
        Intent relaunch = shadowOf(nmz).getNextStartedActivity();
        assertEquals("evet", relaunch.getStringExtra("notify"));
        // the relaunched screen takes over from this one
        assertTrue(nmz.isFinishing());

        // Building the screen from the relaunch intent, which carries notify "evet", removes
        // notification 158.
        Robolectric.buildActivity(AdimNMZ.class, relaunch).setup();
        assertNull(shadowOf(notifications).getNotification(158));
    }

    /**
     * Lets the screen's timer tick once in each real second, as on a device, up to and including
     * the given second; then tells what the play button does (null when nothing plays).
     */
    private static Object soundAt(AdimNMZ nmz, Calendar at) throws InterruptedException {
        // The loop below ends when the clock reaches this second, or one second after it if the
        // target second is skipped during a sleep.
        String target = clock(at, true);
        String last = clock(Calendar.getInstance(), true);
        while (!last.equals(target) && Calendar.getInstance().getTimeInMillis() < at.getTimeInMillis() + 1000) {
            Thread.sleep(20);
            String now = clock(Calendar.getInstance(), true);
            if (!now.equals(last)) {
                last = now;
                // Each new real second advances the looper clock by one second, so the screen's
                // timer ticks once per wall-clock second.
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            }
        }
        // Which listener the play button holds tells which sound started.
        Object sound = AdimNMZ.playing ? shadowOf((View) nmz.findViewById(R.id.bplay)).getOnClickListener() : null;
        // Screens of earlier steps keep ticking: the next step starts in a fresh second.
        while (clock(Calendar.getInstance(), true).equals(last)) {
            Thread.sleep(20);
        }
        // Cleared so the next step starts with nothing marked as playing.
        AdimNMZ.playing = false;
        return sound;
    }

    @Test
    public void theSoundsFollowTheSettings() throws Exception {
        // alert: 15 minutes before a time whose switch is on
        setting("onbes3", 1);
        // Eight seconds ahead leaves room for the screen's setup before the target second.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 8);
        Calendar alertTime = (Calendar) soon.clone();
        // The alert sounds 15 minutes before the time at index 3, whose switch is onbes3, so that
        // time is placed 15 minutes after soon.
        alertTime.add(Calendar.MINUTE, 15);
        String[] times = Screens.TIMES.clone();
        times[3] = clock(alertTime, true);
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class,
            Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times)).setup().get();
        assertTrue(soundAt(nmz, soon) instanceof NmzThirdClickListener);

        // ezan: at a time whose switch is on; off, nothing plays
        setting("ayar2", 1);
        soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 8);
        // times restarts from TIMES, so index 3 is back to its usual value while onbes3 stays on.
        times = Screens.TIMES.clone();
        times[2] = clock(soon, true);
        nmz = Robolectric.buildActivity(AdimNMZ.class, Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times)).setup().get();
        assertTrue(soundAt(nmz, soon) instanceof NmzFirstClickListener);
        setting("ayar2", 0);
        soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 8);
        times[2] = clock(soon, true);
        nmz = Robolectric.buildActivity(AdimNMZ.class, Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times)).setup().get();
        assertNull(soundAt(nmz, soon));

        // drum: half an hour before imsak, in Ramadan mode, inside Ramadan
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // A Ramadan starting today with ayar6 on. Imsak, index 0, is placed 30 minutes after soon.
        setRamadan(today, today + 29);
        setting("ayar6", 1);
        soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 8);
        Calendar imsak = (Calendar) soon.clone();
        imsak.add(Calendar.MINUTE, 30);
        times = Screens.TIMES.clone();
        times[0] = clock(imsak, true);
        nmz = Robolectric.buildActivity(AdimNMZ.class, Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times)).setup().get();
        assertTrue(soundAt(nmz, soon) instanceof NmzSecondClickListener);
    }

    @Test
    public void soundsComeFromTheCurrentScreenOnlyAndPlayAgainAfterAClipEnds() throws Exception {
        setting("ayar2", 1);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.SECOND, 6);
        String[] times = Screens.TIMES.clone();
        times[2] = clock(soon, true);
        Intent intent = Screens.place(AdimNMZ.class, "semerkand", "7", "0", "Antalya", "0", times);
        // a screen left for the settings is gone and plays no second ezan that would stop this one
        ActivityController<AdimNMZ> left = Robolectric.buildActivity(AdimNMZ.class, intent).setup();
        // The cark icon leaves for the settings screen, and the screen is then destroyed before
        // the real one is built.
        left.get().findViewById(R.id.cark).performClick();
        left.destroy();
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, intent).setup().get();
        assertTrue(soundAt(nmz, soon) instanceof NmzFirstClickListener);

        AdimNMZ.toggleAlert(nmz);
        // The 61 seconds run past the 60000 ms that every clip reports, so the clip has ended.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(AdimNMZ.player.isPlaying());
        // toggleEzan starts playing again after the ended clip.
        AdimNMZ.toggleEzan(nmz);
        assertTrue(AdimNMZ.player.isPlaying());
    }

    private static void setCounter(String value) {
        ContentValues values = new ContentValues();
        values.put("kac", value);
        // The counter is stored as text in the kac column of sayac.
        update("sayac", values);
    }

    @Test
    public void theRatingDialogFollowsTheCounterAndStopsOnceAnswered() {
        setCounter("1");
        // At "1" no dialog shows and the counter moves to "2".
        Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("2", row(db().getCounter())[1]);

        // At "2" the rating dialog shows. Yes writes "3" and opens the store page.
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup().get();
        AlertDialog rating = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", row(db().getCounter())[1]);
        Intent store = shadowOf(nmz).getNextStartedActivity();
        assertEquals("market://details?id=com.midenex.morninja", store.getDataString());

        setCounter("2");
        Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup();
        rating = (AlertDialog) ShadowDialog.getLatestDialog();
        // No also writes "3", so neither answer brings the dialog back.
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3", row(db().getCounter())[1]);

        // Clears the shown dialogs so that the null check below sees only this launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // After offline, even "2" shows no dialog.
        offline();
        setCounter("2");
        Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void shareExitAndSettingsIcons() {
        // The counter at "3" keeps the rating dialog from showing, so the latest dialog is the one
        // back opens.
        setCounter("3");
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup().get();
        nmz.findViewById(R.id.bshare).performClick();
        Intent share = shadowOf(nmz).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.midenex.morninja"));

        // Back opens a dialog instead of leaving the screen.
        nmz.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Both icons open AdimAYAR with the times as extras.
        for (int icon : new int[] {R.id.cark, R.id.otuzimg}) {
            nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup().get();
            nmz.findViewById(icon).performClick();
            Intent settings = shadowOf(nmz).getNextStartedActivity();
            assertEquals("AdimAYAR", target(settings));
            assertEquals("05:01", settings.getStringExtra("vakitsaat0"));
        }
    }

    @Test
    public void theBottomBarGoesStraightOrThroughTheInterstitial() {
        AdimNMZ nmz = Robolectric.buildActivity(AdimNMZ.class, nmz(AdimNMZ.class)).setup().get();
        BottomNavigationView bar = nmz.findViewById(R.id.navigation);
        // With 0 as its second argument, item 2 goes straight to the target screen with the place.
        // With 2, item 3 goes through Ads_Navi, which is told the destination in hanginavi.
        new NmzNavListener(nmz, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item2));
        Intent direct = shadowOf(nmz).getNextStartedActivity();
        assertEquals("kuran.KuranAna", target(direct));
        assertEquals("Antalya", direct.getStringExtra("itemisim"));

        new NmzNavListener(nmz, 2).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item3));
        Intent viaAd = shadowOf(nmz).getNextStartedActivity();
        assertEquals("Ads_Navi", target(viaAd));
        assertEquals("dua", viaAd.getStringExtra("hanginavi"));

        new NmzNavListener(nmz, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item1));
        assertEquals("Adim1", target(shadowOf(nmz).getNextStartedActivity()));
        new NmzNavListener(nmz, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item5));
        assertEquals("AdimAYAR", target(shadowOf(nmz).getNextStartedActivity()));
        new NmzNavListener(nmz, 2).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item5));
        assertEquals("ayar", shadowOf(nmz).getNextStartedActivity().getStringExtra("hanginavi"));
    }
}
