/*
 * Closes the dialog on whichever button it is attached to, through one shared stateless instance.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
