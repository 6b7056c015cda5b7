package com.midenex.morninja;

import android.content.DialogInterface;
import android.view.View;

import b.b.k.k;

/**
 * Shows a confirmation dialog. Only the yazi2 button, wired to ConfirmDeleteListener, deletes note
 * noteId; the yazi3 button just cancels.
 */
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
        k.a_2 builder = new k.a_2(detay);
        builder.a(R.string.txt13);
        builder.a.r = false;
        builder.b(R.string.yazi2, new ConfirmDeleteListener(DeleteClickListener.this));
        builder.a(R.string.yazi3, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.a().show();
    }

}
