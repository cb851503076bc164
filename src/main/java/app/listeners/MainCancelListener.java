package app.listeners;

import android.content.DialogInterface;

import com.ixribex.romanticringtones.ui.MainActivity;

/** A cancelled exit dialog is dismissed and the main screen stays. */
public final class MainCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public MainCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }
}
