/*
 * Shows a confirmation dialog when the delete button is pressed. It passes itself to
 * ConfirmDeleteListener so the note id and the activity reach the delete.
 */
package com.midenex.morninja;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {

    public final AdimNOT_Detay detay;
    public final int noteId;

    public DeleteClickListener(AdimNOT_Detay detay, int noteId) {
        this.detay = detay;
        this.noteId = noteId;
    }

    @Override
    public void onClick(View view) {

        //NOT SİLME ONAY DİYALOG KUTUSU
        AlertDialog.Builder builder = new AlertDialog.Builder(detay);
        builder.setMessage(R.string.txt13);
        // Not cancelable, so back or a tap outside cannot dismiss it, and one of the two buttons
        // must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yazi2, new ConfirmDeleteListener(DeleteClickListener.this));
        builder.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

}
