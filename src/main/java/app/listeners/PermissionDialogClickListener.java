package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixribex.romanticringtones.ui.PlayScreen;

/**
 * Kind 0, the exit dialog's No, dismisses; any other kind (the play screen's OK, a set-as choice)
 * asks for the write-settings permission with request code 100.
 */
public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PermissionDialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public PermissionDialogClickListener(PlayScreen activity) {
        this(activity, 1);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind != 0) {
            activity.startActivityForResult(new Intent("android.settings.action.MANAGE_WRITE_SETTINGS",
                    Uri.parse("package:" + activity.getPackageName())), 100);
        }
    }
}
