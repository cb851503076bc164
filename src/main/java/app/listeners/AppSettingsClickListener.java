/*
 * Dialog button handler for MainActivity whose action is fixed at construction by kind, not by
 * which button was pressed, since the which argument is never read.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixribex.romanticringtones.ui.MainActivity;

/** kind 0: the exit dialog's EXIT finishes the activity; kind 1: opens this app's settings page. */
public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public AppSettingsClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        dialog.dismiss();
        // Any kind other than 0 lands here: the dialog is dismissed first, then the system details
        // page opens for this app's own package, given as a package: URI.
        activity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
