package app.fragment.actions;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;

/**
 * Click handler that only dismisses the given dialog and changes no fragment state.
 */
public final class DismissClick implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClick(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        // The value is read but not used
        EditText mEt_text = Fragment_Facebook.mEt_text;
        dialog.dismiss();
    }
}
