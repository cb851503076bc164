package app.listeners;

import android.content.DialogInterface;

import com.ixribex.romanticringtones.ui.PlayScreen;

/** A choice of the play screen's set dialog, kept in ringtoneType for a later settings grant. */
public final class PlayScreenSetRingtoneListener implements DialogInterface.OnClickListener {
    public final PlayScreen activity;
    public final String resourceName;

    public PlayScreenSetRingtoneListener(PlayScreen activity, String resourceName) {
        this.activity = activity;
        this.resourceName = resourceName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.ringtoneType = which;
        activity.setOrDownloadRingtone(which, resourceName);
    }
}
