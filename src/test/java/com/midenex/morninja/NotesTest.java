/*
 * Drives the notes screens against the test database: listing and opening notes in AdimNOT_Liste,
 * writing them in AdimNOT_Ekle, and reading and deleting them in AdimNOT_Detay. Saving and
 * deleting both ask through an AlertDialog, which answer presses. noteCount then reads the stored
 * notes back from db() to check the outcome of each answer.
 */
package com.midenex.morninja;

import static com.midenex.morninja.Screens.db;
import static com.midenex.morninja.Screens.nmz;
import static com.midenex.morninja.Screens.rowText;
import static com.midenex.morninja.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int noteCount() {
        // Counts rows straight from the database rather than the list view, so it reflects what
        // was actually stored.
        Cursor notes = db().getNotes();
        return notes.getCount();
    }

    @Test
    public void theListShowsTheNotesAndOpensThem() {
        AdimNOT_Liste notes = Robolectric.buildActivity(AdimNOT_Liste.class, nmz(AdimNOT_Liste.class)).setup().get();
        ListView list = notes.findViewById(R.id.listView);
        // The database starts with a single note, id 1, titled Alışveriş.
        assertEquals(1, list.getCount());
        assertEquals("Alışveriş", rowText(list, 0, R.id.degera));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(notes).getNextStartedActivity();
        assertEquals("AdimNOT_Detay", target(detail));
        assertEquals("1", detail.getStringExtra("notid"));

        notes.findViewById(R.id.butonyaz).performClick();
        assertEquals("AdimNOT_Ekle", target(shadowOf(notes).getNextStartedActivity()));
    }

    @Test
    public void aConfirmedNoteIsStoredAndListed() {
        AdimNOT_Ekle write = Robolectric.buildActivity(AdimNOT_Ekle.class, nmz(AdimNOT_Ekle.class)).setup().get();
        ((EditText) write.findViewById(R.id.baslik)).setText("Zekât");
        ((EditText) write.findViewById(R.id.mesaj)).setText("Hesapla");
        write.findViewById(R.id.butonsave).performClick();
        // Declining keeps the writer open with its text and stores nothing, so the count stays at
        // the one starting note.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(write).getNextStartedActivity());
        assertEquals("Zekât", ((EditText) write.findViewById(R.id.baslik)).getText().toString());
        assertEquals(1, noteCount());

        write.findViewById(R.id.butonsave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent list = shadowOf(write).getNextStartedActivity();
        assertEquals("AdimNOT_Liste", target(list));
        AdimNOT_Liste notes = Robolectric.buildActivity(AdimNOT_Liste.class, list).setup().get();
        // The new note follows the existing one, at row 1.
        assertEquals("Zekât", rowText(notes.findViewById(R.id.listView), 1, R.id.degera));

        // A fresh writer saved without typing anything still stores a note once confirmed, taking
        // the count from 2 to 3.
        write = Robolectric.buildActivity(AdimNOT_Ekle.class, nmz(AdimNOT_Ekle.class)).setup().get();
        write.findViewById(R.id.butonsave).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(3, noteCount());
    }

    @Test
    public void theDetailShowsTheNoteAndDeletesItOnlyWhenConfirmed() {
        Intent open = nmz(AdimNOT_Detay.class).putExtra("notid", "1");
        AdimNOT_Detay detail = Robolectric.buildActivity(AdimNOT_Detay.class, open).setup().get();
        assertEquals("Hurma ve su al.", ((TextView) detail.findViewById(R.id.detay)).getText().toString());

        detail.findViewById(R.id.butondel).performClick();
        // A declined delete leaves both the note and the screen in place.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, noteCount());
        assertNull(shadowOf(detail).getNextStartedActivity());

        detail.findViewById(R.id.butondel).performClick();
        // Confirming removes the only note and returns to the list.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, noteCount());
        assertEquals("AdimNOT_Liste", target(shadowOf(detail).getNextStartedActivity()));
    }
}
