/*
 * Click handler shared by two screens, with kind picking the action: -1 closes QuotesCatActivity,
 * and on PlayScreen 0 flips repeat while any other kind walks the permission checks before the
 * set-ringtone dialog. Each tap re-runs the checks from the top, so after a grant the next tap
 * moves on to the following step.
 */
package app.listeners;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixribex.romanticringtones.ui.PlayScreen;
import com.ixribex.romanticringtones.ui.QuotesCatActivity;

/**
 * On the play screen, kind 0 switches repeat and kind 1 starts setting the ringtone; on the
 * quote categories screen the back bar closes it.
 */
public final class PlayScreenClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public PlayScreenClickListener(PlayScreen activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public PlayScreenClickListener(QuotesCatActivity activity) {
        this.activity = activity;
        this.kind = -1;
    }

    @Override
    public void onClick(View view) {
        if (kind == -1) {
            activity.finish();
            return;
        }
        // Kind is never -1 here, and the QuotesCatActivity constructor always sets -1, so the
        // activity came from the PlayScreen constructor.
        PlayScreen screen = (PlayScreen) activity;
        if (kind == 0) {
            screen.repeatEnabled = !screen.repeatEnabled;
            screen.repeatButton.setSelected(screen.repeatEnabled);
        } else if (ContextCompat.checkSelfPermission(screen, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(screen, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else if (Build.VERSION.SDK_INT >= 23 && !Settings.System.canWrite(screen)) {
            screen.requestWriteSettingsPermission();
        } else {
            screen.showSetRingtoneDialog();
        }
    }
}
