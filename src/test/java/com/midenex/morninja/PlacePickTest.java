/*
 * Drives the Adim1, Adim2 and Adim3 list screens under Robolectric and checks which screen each
 * row tap, back press or dialog leads to. Each test builds a screen from an Intent made by screen.
 * That Intent always carries a "kaynak" extra and "gorev" set to "WORLD". The test then taps a row
 * through Screens.pick and reads the target class and extras of the Intent that was started. The
 * SOURCES table feeds the two loop tests, so one pass covers all four "kaynak" values, while the
 * remaining tests use fixed semerkand or diyanet values.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.app;
import static com.midenex.morninja.Screens.offline;
import static com.midenex.morninja.Screens.pick;
import static com.midenex.morninja.Screens.rowText;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlacePickTest {
    /** Per source: the country list's first row, Türkiye's id, a city with districts and its first district, a city without. */
    private static final String[][] SOURCES = {
        {"semerkand", "Almanya", "1", "34", "Kadıköy", "3401", "7"},
        {"diyanet", "Almanya", "2", "500", "Kadıköy", "9541", "507"},
        {"namazvakti", "Hollanda", "1", "101", "Beşiktaş", "10101", "103"},
        {"turktakvim", "Fransa", "1", "201", "Bakırköy", "20101", "203"},
    };

    /**
     * Builds the Intent every screen here starts from; callers chain further putExtra calls on the
     * result to add ulkeid or itemid.
     */
    private static Intent screen(Class<?> type, String kaynak) {
        return new Intent(app(), type).putExtra("kaynak", kaynak).putExtra("gorev", "WORLD");
    }

    @Test
    public void everySourceListsItsCountriesAndHandsThePickedOneOn() {
        for (String[] source : SOURCES) {
            // setup() takes the activity through create, start and resume, so the list is filled
            // before its first row is read.
            Adim1 countries = Robolectric.buildActivity(Adim1.class, screen(Adim1.class, source[0])).setup().get();
            assertEquals(source[1], rowText(countries.findViewById(R.id.listView), 0, R.id.degera));
            // Row 1 is tapped, not row 0, so column 2 holds the id of the second country while
            // column 1 is the text of the first.
            Intent next = pick(countries, 1);
            assertEquals("Adim2", target(next));
            assertEquals(source[0], next.getStringExtra("kaynak"));
            assertEquals(source[2], next.getStringExtra("ulkeid"));
        }
    }

    @Test
    public void aCityWithDistrictsGoesToItsDistrictsAndOneWithoutToTheAd() {
        for (String[] source : SOURCES) {
            // cities is used again below to build a fresh Adim2, so each pick reads only the
            // Intent started by its own tap.
            Intent cities = screen(Adim2.class, source[0]).putExtra("ulkeid", source[2]);
            Intent districts = pick(Robolectric.buildActivity(Adim2.class, cities).setup().get(), 0);
            assertEquals("Adim3", target(districts));
            // City row 0 has districts, so Adim3 receives that city's id as itemid.
            assertEquals(source[3], districts.getStringExtra("itemid"));

            Adim3 districtList = Robolectric.buildActivity(Adim3.class, districts).setup().get();
            assertEquals(source[4], rowText(districtList.findViewById(R.id.listView), 0, R.id.degera));
            Intent ad = pick(districtList, 0);
            assertEquals("Ads", target(ad));
            // At the district level itemid becomes the district id and the city id moves to
            // itemsehirid, e.g. 3401 and 34 for semerkand.
            assertEquals(source[5], ad.getStringExtra("itemid"));
            assertEquals(source[3], ad.getStringExtra("itemsehirid"));

            // Row 2 is a city without districts: it skips Adim3 and goes straight to Ads with
            // itemid "0" and the city id in itemsehirid, e.g. 7 for semerkand.
            Intent noDistricts = pick(Robolectric.buildActivity(Adim2.class, cities).setup().get(), 2);
            assertEquals("Ads", target(noDistricts));
            assertEquals("0", noDistricts.getStringExtra("itemid"));
            assertEquals(source[6], noDistricts.getStringExtra("itemsehirid"));
        }
    }

    @Test
    public void offlineThePickStaysWithTheNoConnectionDialog() {
        // Offline is set before either screen is built, so both picks below meet the no-connection
        // state.
        offline();
        Intent cities = screen(Adim2.class, "semerkand").putExtra("ulkeid", "1");
        Adim2 cityList = Robolectric.buildActivity(Adim2.class, cities).setup().get();
        // A null Intent means the tap started no screen; the dialog shown instead is what this
        // test checks.
        assertNull(pick(cityList, 2));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Built directly with semerkand's city 34, the city that has districts in SOURCES.
        Intent districts = screen(Adim3.class, "semerkand").putExtra("ulkeid", "1").putExtra("itemid", "34");
        assertNull(pick(Robolectric.buildActivity(Adim3.class, districts).setup().get(), 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aServerProblemIsToldOnTheCountryAndCityLists() {
        // An "sunucusorunu" extra of "evet" makes the screen show a dialog as soon as it opens.
        Robolectric.buildActivity(Adim1.class, screen(Adim1.class, "diyanet").putExtra("sunucusorunu", "evet")).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // reset clears the latest-dialog record, so the next assertion sees only a dialog opened
        // by the next screen.
        ShadowDialog.reset();
        Robolectric.buildActivity(Adim2.class, screen(Adim2.class, "diyanet").putExtra("ulkeid", "2")
            .putExtra("sunucusorunu", "evet")).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        // The same Adim2 Intent without the extra is the control: it shows no dialog, so the
        // dialog above comes from the extra and not from loading the list.
        Robolectric.buildActivity(Adim2.class, screen(Adim2.class, "diyanet").putExtra("ulkeid", "2")).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backRoutesAsWritten() {
        Adim1 countries = Robolectric.buildActivity(Adim1.class, screen(Adim1.class, "semerkand")).setup().get();
        // Back on the country list opens an exit dialog and starts nothing.
        countries.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertNull(shadowOf(countries).getNextStartedActivity());

        Intent cities = screen(Adim2.class, "semerkand").putExtra("ulkeid", "1");
        Adim2 cityList = Robolectric.buildActivity(Adim2.class, cities).setup().get();
        cityList.onBackPressed();
        assertEquals("Adim1", target(shadowOf(cityList).getNextStartedActivity()));
        // A fresh Adim2 is built so the Intent from the butonc click is not confused with the one
        // the back press already started.
        cityList = Robolectric.buildActivity(Adim2.class, cities).setup().get();
        cityList.findViewById(R.id.butonc).performClick();
        Intent back = shadowOf(cityList).getNextStartedActivity();
        assertEquals("Adim1", target(back));
        assertEquals("semerkand", back.getStringExtra("kaynak"));

        Adim3 districtList = Robolectric.buildActivity(Adim3.class,
            screen(Adim3.class, "semerkand").putExtra("ulkeid", "1").putExtra("itemid", "34")).setup().get();
        districtList.onBackPressed();
        // Back from the district list returns to Adim2 with the ulkeid it was given; the null that
        // follows shows that exactly one screen was started.
        Intent up = shadowOf(districtList).getNextStartedActivity();
        assertEquals("Adim2", target(up));
        assertEquals("1", up.getStringExtra("ulkeid"));
        assertNull(shadowOf(districtList).getNextStartedActivity());
    }
}
