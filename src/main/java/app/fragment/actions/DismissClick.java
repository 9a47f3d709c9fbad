/*
 * Click handler that only dismisses the AlertDialog it was built with, for use as a close button.
 */
package app.fragment.actions;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DismissClick implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClick(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
