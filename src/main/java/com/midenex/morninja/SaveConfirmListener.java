/*
 * Saves the entered note after the user confirms, then moves to the note list. It reads both
 * inputs and inserts one row into the notdefteri table through the activity's shared database
 * helper, closes the database and helper, and opens AdimNOT_Liste carrying the thirteen string
 * extras from the activity's launch intent before finishing the activity.
 */
package com.midenex.morninja;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SaveConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Gives access to the activity and both EditTexts held by the save listener.
     */
    public final SaveClickListener outer;

    public SaveConfirmListener(final SaveClickListener c) {
        outer = c;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /**
         * Save the note to the database.
         */
        final SQLiteOpenHelper database = outer.activity.database;
        // The text is taken at the moment of confirmation; empty fields are stored as empty
        // strings.
        final String titleData = outer.titleInput.getText().toString();
        final String messageData = outer.messageInput.getText().toString();

        final SQLiteDatabase db = database.getWritableDatabase();
        final ContentValues values = new ContentValues();
        // The keys are the column names of the notdefteri table.
        values.put("baslik", titleData);
        values.put("mesaj", messageData);
        db.insert("notdefteri", null, values);
        // The database is closed before the helper, and both are done before the activity
        // finishes; the activity does not use the helper again after this point.
        db.close();
        outer.activity.database.close();
        /**
         * Go to the note list, passing on the extra values of this intent.
         */
        final Activity activity = outer.activity;
        final Intent inte = activity.getIntent();
        final String caller = inte.getStringExtra("kaynak");
        final String incomings = inte.getStringExtra("gorev");
        final String itemid = inte.getStringExtra("itemid");
        final String itemname = inte.getStringExtra("itemisim");
        final String stateid = inte.getStringExtra("itemsehirid");
        final String districtnum = inte.getStringExtra("ilcesayisi");
        final String qibla = inte.getStringExtra("kibleyonu");
        final String vakit0 = inte.getStringExtra("vakitsaat0");
        final String vakit1 = inte.getStringExtra("vakitsaat1");
        final String vakit2 = inte.getStringExtra("vakitsaat2");
        final String vakit3 = inte.getStringExtra("vakitsaat3");
        final String vakit4 = inte.getStringExtra("vakitsaat4");
        final String vakit5 = inte.getStringExtra("vakitsaat5");
        // Carries the same thirteen keys as AdimNOT_Ekle.goToNoteList, so the list screen receives
        // the same values it would get from the navigation bar.
        final Intent num = new Intent(activity.getApplicationContext(), AdimNOT_Liste.class);
        num.putExtra("kaynak", caller);
        num.putExtra("gorev", incomings);
        num.putExtra("itemid", itemid);
        num.putExtra("itemisim", itemname);
        num.putExtra("itemsehirid", stateid);
        num.putExtra("ilcesayisi", districtnum);
        num.putExtra("kibleyonu", qibla);
        num.putExtra("vakitsaat0", vakit0);
        num.putExtra("vakitsaat1", vakit1);
        num.putExtra("vakitsaat2", vakit2);
        num.putExtra("vakitsaat3", vakit3);
        num.putExtra("vakitsaat4", vakit4);
        num.putExtra("vakitsaat5", vakit5);
        activity.startActivity(num);
        // Finishing removes the note form, so back from the list does not reopen it.
        activity.finish();
    }
}
