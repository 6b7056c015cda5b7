/*
 * Tests the settings screen AdimAYAR against the ayarlar table through the shared Screens helpers.
 * The 13 switches must show the stored values when the screen starts, and each toggle must write
 * only its own column. Leaving by back or the bottom bar must carry the place and times along in
 * the started intent.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.db;
import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.row;
import static com.midenex.morninja.Screens.target;
import static com.midenex.morninja.Screens.update;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.widget.Switch;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.core.AyarNavListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdimAyarTest {
    /** The 13 switches in the order of their ayarlar columns 1 to 13. */
    private static final int[] SWITCHES = {R.id.onbes0_sw, R.id.onbes1_sw, R.id.onbes2_sw, R.id.onbes3_sw, R.id.onbes4_sw,
        R.id.onbes5_sw, R.id.ayar0_sw, R.id.ayar1_sw, R.id.ayar2_sw, R.id.ayar3_sw, R.id.ayar4_sw, R.id.ayar5_sw, R.id.ayar6_sw};
    /**
     * Parallel to SWITCHES. The names label failures and key the values written.
     */
    private static final String[] COLUMNS = {"onbes0", "onbes1", "onbes2", "onbes3", "onbes4", "onbes5",
        "ayar0", "ayar1", "ayar2", "ayar3", "ayar4", "ayar5", "ayar6"};

    @Test
    public void eachSwitchShowsItsStoredSetting() {
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            // i % 3 == 0 turns on columns 1, 4, 7, 10 and 13 and leaves their neighbours off, so a
            // switch reading a neighbouring column shows the wrong state.
            values.put(COLUMNS[i], i % 3 == 0 ? 1 : 0);
        }
        update("ayarlar", values);
        AdimAYAR settings = Robolectric.buildActivity(AdimAYAR.class, nmz(AdimAYAR.class)).setup().get();
        for (int i = 0; i < SWITCHES.length; i++) {
            assertEquals(COLUMNS[i], i % 3 == 0, ((Switch) settings.findViewById(SWITCHES[i])).isChecked());
        }
    }

    @Test
    public void eachSwitchStoresItsOwnSetting() {
        AdimAYAR settings = Robolectric.buildActivity(AdimAYAR.class, nmz(AdimAYAR.class)).setup().get();
        for (int i = 0; i < SWITCHES.length; i++) {
            ((Switch) settings.findViewById(SWITCHES[i])).setChecked(true);
            // Row index 0 is not a switch; columns 1 to 13 hold the settings in SWITCHES order.
            String[] stored = row(db().getSettings());
            for (int column = 1; column <= COLUMNS.length; column++) {
                // After switch i is checked, columns 1 to i + 1 read "1" and the rest "0". For
                // example, i = 2 gives 1, 1, 1, then zeros. This holds only if every column starts
                // at zero.
                assertEquals(COLUMNS[column - 1], column <= i + 1 ? "1" : "0", stored[column]);
            }
        }
        ((Switch) settings.findViewById(R.id.ayar2_sw)).setChecked(false);
        // ayar2 is the ninth switch, so its value sits at row index 9.
        assertEquals("0", row(db().getSettings())[9]);
    }

    @Test
    public void backAndTheBottomBarLeaveWithThePlace() {
        AdimAYAR settings = Robolectric.buildActivity(AdimAYAR.class, nmz(AdimAYAR.class)).setup().get();
        // Back starts AdimNMZ with the place name and the third time as extras rather than only
        // closing the screen.
        settings.onBackPressed();
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals("AdimNMZ", target(back));
        assertEquals("Antalya", back.getStringExtra("itemisim"));
        assertEquals("12:02", back.getStringExtra("vakitsaat2"));

        BottomNavigationView bar = settings.findViewById(R.id.navigation);
        // The second constructor argument changes where an item leads. With 2, item 2 sends
        // hanginavi "kuran"; with 0, item 4 goes straight to AdimNMZ.
        new AyarNavListener(settings, 2).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item2));
        assertEquals("kuran", shadowOf(settings).getNextStartedActivity().getStringExtra("hanginavi"));
        new AyarNavListener(settings, 0).onNavigationItemSelected(bar.getMenu().findItem(R.id.action_item4));
        assertEquals("AdimNMZ", target(shadowOf(settings).getNextStartedActivity()));
    }
}
