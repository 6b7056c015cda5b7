/*
 * Opens DatabaseHelper and KuranAudioDatabase on a fresh Robolectric application and reads one
 * known row from each, which checks that both bundled databases are present and can be queried.
 * Each cursor is moved to its first row before any getString call, because reading a cursor that
 * still sits before its first row fails.
 */
package com.midenex.morninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import app.core.DatabaseHelper;
import app.menu.KuranAudioDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShippedDatabasesTest {

    @Test
    public void bothShippedDatabasesAreCopiedOnFirstUseAndRead() {
        Context context = RuntimeEnvironment.getApplication();

        DatabaseHelper places = new DatabaseHelper(context);
        Cursor cities = places.getCitiesByCountry(2);
        assertTrue(cities.moveToFirst());
        assertEquals("İstanbul", cities.getString(3));
        Cursor favorite = places.getFavorites();
        assertTrue(favorite.moveToFirst());
        // A favorites row exists on a fresh install, but its column 2 is still null.
        assertEquals(null, favorite.getString(2));

        KuranAudioDatabase quran = new KuranAudioDatabase(context);
        Cursor surahs = quran.getSurahs();
        assertTrue(surahs.moveToFirst());
        assertEquals("Fatiha", surahs.getString(1));
        // Column 4 of the row returned for arguments 1, 1, 2 holds the verse text.
        Cursor verse = quran.getVerseByAuthorSurahAyah(1, 1, 2);
        assertTrue(verse.moveToFirst());
        assertEquals("Hamd, âlemlerin Rabbi Allah'a mahsustur.", verse.getString(4));
    }
}
