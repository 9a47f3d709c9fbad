/*
 * Key listener for a dialog the fragment shows: the back key closes the dialog and clears the
 * fragment's mCheck flag, and every other key passes through.
 */
package app.fragment.actions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Instagram;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final Dialog dialog;
    public final Fragment_Instagram fragment;

    public BackKeyListener(Fragment_Instagram fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }


    @Override
    public final boolean onKey(DialogInterface dilog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        try {
            if (!fragment.getActivity().isFinishing()) {
                dialog.dismiss();
                fragment.mCheck = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The back key is always consumed, even if the activity is finishing or the dismissal
        // throws.
        return true;
    }
}
