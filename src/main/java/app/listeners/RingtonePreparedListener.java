package app.listeners;

import android.media.MediaPlayer;

import app.ringtone.Ringtone;

/** Starts the tapped ringtone once the player is prepared. */
public final class RingtonePreparedListener implements MediaPlayer.OnPreparedListener {
    public final Ringtone ringtone;

    public RingtonePreparedListener(Ringtone ringtone) {
        this.ringtone = ringtone;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
