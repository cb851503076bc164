/*
 * When the player finishes, clears a ringtone's playing flag and rebinds the adapter's selected
 * row, so its icon returns to play.
 */
package app.ringtone;

import android.media.MediaPlayer;

public final class RingtoneCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RingtoneAdapter adapter;
    public final Ringtone info;

    public RingtoneCompletionListener(RingtoneAdapter adapter, Ringtone info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onCompletion(MediaPlayer it) {
        this.info.playing = false;
        // This rebinds the row at selectedPosition; it matches info's row when that ringtone was
        // the selected one.
        this.adapter.notifyItemChanged(this.adapter.selectedPosition);
    }
}
