package app.fragment.actions;

import android.view.View;
import android.widget.EditText;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;

import m.b.c.k;
import m.b.c.u_2;

/**
 * Click handler that only dismisses the given dialog and changes no fragment state.
 */
public final class DismissClick implements View.OnClickListener {

    public final k dialog;

    public DismissClick(k dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        u_2 dialog = this.dialog;
        // The value is read but not used
        EditText mEt_text = Fragment_Facebook.mEt_text;
        dialog.dismiss();
    }
}
