/*
 * Runs when the user confirms a note deletion. It deletes the note's row from the notdefteri table
 * using the id held by the DeleteClickListener, then closes the database and its helper. Finally
 * it opens AdimNOT_Liste with the detail screen's extras and finishes that screen.
 */
package com.midenex.morninja;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    public final DeleteClickListener listener;

    public ConfirmDeleteListener(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        SQLiteOpenHelper db = listener.detay.dbHelper;
        int Rid = listener.noteId;
        SQLiteDatabase okusmsdb;
        okusmsdb = db.getWritableDatabase();
        // The where clause joins the int id to the text, so an id of 7 gives _id=7. With null args
        // only that row is removed, and an id that matches no row deletes nothing.
        okusmsdb.delete("notdefteri", "_id" + "=" + Rid, null);
        //CLOSE DB AFTER DELETE
        okusmsdb.close();

        // The helper is closed as well as the database because the detail activity is finished
        // below and runs no further queries.
        listener.detay.dbHelper.close();
        Activity act= listener.detay;

        Intent secInt = act.getIntent();
        String kaynak = secInt.getStringExtra("kaynak");
        String gorev = secInt.getStringExtra("gorev");
        String itemid = secInt.getStringExtra("itemid");
        String itemisim = secInt.getStringExtra("itemisim");
        String itemsehirid = secInt.getStringExtra("itemsehirid");
        String ilcesayisi = secInt.getStringExtra("ilcesayisi");
        String kibleonu = secInt.getStringExtra("kibleyonu");
        String vakit0saat =secInt.getStringExtra("vakitsaat0");
        String vakit1saat =secInt.getStringExtra("vakitsaat1");
        String vakit2saat =secInt.getStringExtra("vakitsaat2");
        String vakit3saat =secInt.getStringExtra("vakitsaat3");
        String vakit4saat =secInt.getStringExtra("vakitsaat4");
        String vakit5saat =secInt.getStringExtra("vakitsaat5");

        // Forwards the same thirteen extras as AdimNOT_Detay.navigateToList, so the list screen
        // receives the same extras after the delete.
        Intent innt = new Intent(act.getApplicationContext(), AdimNOT_Liste.class);
        innt.putExtra("kaynak",kaynak);
        innt.putExtra("gorev",gorev);
        innt.putExtra("itemid",itemid);
        innt.putExtra("itemisim",itemisim);
        innt.putExtra("itemsehirid",itemsehirid);
        innt.putExtra("ilcesayisi",ilcesayisi);
        innt.putExtra("kibleyonu",kibleonu);
        innt.putExtra("vakitsaat0",vakit0saat);
        innt.putExtra("vakitsaat1",vakit1saat);
        innt.putExtra("vakitsaat2",vakit2saat);
        innt.putExtra("vakitsaat3",vakit3saat);
        innt.putExtra("vakitsaat4",vakit4saat);
        innt.putExtra("vakitsaat5",vakit5saat);

        act.startActivity(innt);
        // Finishing the detail activity keeps back navigation from returning to the note that was
        // just deleted.
        act.finish();

    }
}
