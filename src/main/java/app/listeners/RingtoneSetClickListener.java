package app.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;

import com.ixribex.romanticringtones.ui.MainActivity;

/**
 * A choice of the set-as dialog: stored in pendingAction, then done, once writing system settings
 * is allowed (choice 4, save, needs no such permission).
 */
public final class RingtoneSetClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String title;

    public RingtoneSetClickListener(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = which;
        if (which != 4 && Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
            new PermissionDialogClickListener(activity, 1).onClick(dialog, which);
            return;
        }
        activity.saveRingtone(which, activity.ringtoneInfo.resourceName);
    }
}
