package app.listeners;

import android.media.MediaPlayer;

import com.daksh.romanticringtones.R;
import com.ixribex.romanticringtones.ui.PlayScreen;

/** At the end of the sound: plays it again from the start while repeat is on, else shows play. */
public final class PlayScreenCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlayScreen activity;

    public PlayScreenCompletionListener(PlayScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (activity.repeatEnabled) {
            player.seekTo(0);
            player.start();
        } else {
            activity.pauseButton.setImageResource(R.drawable.pod_play);
        }
    }
}
