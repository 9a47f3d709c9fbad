/*
 * Dismisses the dialog on any button press it is set on, via one shared instance.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
