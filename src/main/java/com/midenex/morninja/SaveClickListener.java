/*
 * Handles a tap on the save button by asking for confirmation in a dialog; only the positive
 * answer leads to SaveConfirmListener, which receives this listener to reach the activity and both
 * input fields.
 */
package com.midenex.morninja;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Save button listener class.
 */
public class SaveClickListener implements View.OnClickListener {

    /**
     * Held so the confirm step can reach the activity's database and intent.
     */
    public final AdimNOT_Ekle activity;
    public final EditText titleInput;
    public final EditText messageInput;

    public SaveClickListener(final AdimNOT_Ekle c, final EditText titleInput, final EditText messageInput) {
        this.activity = c;
        this.titleInput = titleInput;
        this.messageInput = messageInput;
    }

    /**
     * A new dialog is built on each tap.
     */
    @Override
    public void onClick(final View view) {
        /**
         * Initiate dialog.
         * Define properties.
         */
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.txt9);
        // the dialog is not cancelable
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.yazi2, new SaveConfirmListener(this));
        builder.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Cancelling only closes the dialog; the inputs keep their text.
                dialog.cancel();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
