/*
 * Dismisses the dialog on click; PhotoDeleteClickListener uses this shared instance as its
 * negative button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public static final DeleteCancelListener INSTANCE = new DeleteCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
