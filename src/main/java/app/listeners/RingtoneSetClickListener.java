package app.listeners;

import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;

import com.ixribex.romanticringtones.ui.MainActivity;

/**
 * A choice of the set-as dialog: stored in pendingAction, then done; choices 0 to 2 first need
 * writing system settings to be allowed (3, cancel, and 4, save, need no such permission).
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
        if (which < 3 && Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(activity)) {
            new PermissionDialogClickListener(activity, 1).onClick(dialog, which);
            return;
        }
        activity.saveRingtone(which, activity.ringtoneInfo.resourceName);
    }
}
