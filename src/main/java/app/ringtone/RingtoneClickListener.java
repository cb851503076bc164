/*
 * Handles taps on a ringtone row through MainActivity's static MediaPlayer. Kind 0 toggles
 * playback: it clears the previous row's flag, makes this row selected, then either resets the
 * player and prepares this ringtone's raw resource or stops it. Each kind 0 tap also installs a
 * RingtonePreparedListener and a completion listener that clears the flag again. Any other kind
 * stops playback, stores the ringtone and position on the activity, and opens the set options only
 * when write-external-storage permission is held. Otherwise it shows a rationale dialog or asks
 * for the permission.
 */
package app.ringtone;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.listeners.AppSettingsClickListener;
import app.listeners.RingtonePreparedListener;

import com.ixribex.romanticringtones.ui.MainActivity;

import java.io.IOException;

public final class RingtoneClickListener implements View.OnClickListener {
    // 0: the item itself, toggling playback; otherwise the more button, setting the ringtone
    public final int kind;
    /**
     * Used only to reach the owning adapter.
     */
    public final RingtoneAdapter.RingtoneViewHolder holder;
    public final int position;

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            onClickDownload();
            return;
        }
        final RingtoneAdapter adapter = this.holder.adapter;
        int curPos = this.position;
        int selected = adapter.selectedPosition;
        // -1 marks no selection; the old row is cleared and rebound only when it differs from the
        // tapped row.
        if (selected != -1 && selected != curPos) {
            ((Ringtone)adapter.items.get(selected)).playing = false;
            adapter.notifyItemChanged(adapter.selectedPosition);
            adapter.notifyItemRangeChanged(curPos, 1);
        }

        adapter.selectedPosition = curPos;
        final Ringtone ringtoneInfo = (Ringtone)adapter.items.get(curPos);
        // The rebind runs on a later layout pass, so it sees the playing flag as toggled below.
        adapter.notifyItemRangeChanged(curPos, 1);

        MainActivity act = (MainActivity)adapter.host;
        act.ringtoneInfo = ringtoneInfo;
        if (!ringtoneInfo.playing) {
            ringtoneInfo.playing = true;
            // Stop and reset return the player to idle, the only state in which setDataSource is
            // accepted.
            MainActivity.mediaPlayer.stop();
            MainActivity.mediaPlayer.reset();

            Uri uri = Uri.parse("android.resource://" + act.getPackageName() + "/raw/" + ringtoneInfo.resourceName);
            try {
                MainActivity.mediaPlayer.setDataSource(act,uri);
                // prepare blocks until ready; on IOException the trace is printed and playing
                // stays true.
                MainActivity.mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        else {
            ringtoneInfo.playing = false;
            // The player is stopped and reset only when it is actually playing.
            if (MainActivity.mediaPlayer.isPlaying()) {
                MainActivity.mediaPlayer.stop();
                MainActivity.mediaPlayer.reset();
            }
        }

        // Both listeners are replaced on every kind 0 tap, including one that stops playback.
        MainActivity.mediaPlayer.setOnPreparedListener(new RingtonePreparedListener(ringtoneInfo));
        MainActivity.mediaPlayer.setOnCompletionListener(new RingtoneCompletionListener(adapter, ringtoneInfo));
    }

    public RingtoneClickListener(RingtoneAdapter.RingtoneViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.position = position;
    }

    private void onClickDownload() {
        RingtoneAdapter adapter = this.holder.adapter;

        int pos = this.position;
        // This path leaves the adapter's selectedPosition unchanged and records the position on
        // the activity instead.
        final int prevSelected = adapter.selectedPosition;
        if (prevSelected >= 0) {
            final Ringtone ringtone = (Ringtone)adapter.items.get(prevSelected);
            if (ringtone.playing) {
                ringtone.playing = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }

        final Ringtone ringtoneInfo = (Ringtone)adapter.items.get(pos);
        // When sound is playing, it stops; if this row's flag was set, the flag is cleared and the
        // row at selectedPosition, not pos, is rebound.
        if (MainActivity.mediaPlayer.isPlaying()) {
            MainActivity.mediaPlayer.stop();
            if (ringtoneInfo.playing) {
                ringtoneInfo.playing = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
        }

        MainActivity activity = (MainActivity)adapter.host;

        if (MainActivity.mediaPlayer.isPlaying()) {
            MainActivity.mediaPlayer.stop();
        }

        // Stored before the permission check, so the choice is kept even when showSetOptions is not
        // reached here.
        activity.ringtoneInfo = ringtoneInfo;
        activity.selectedPosition = pos;

        // 0 is PackageManager.PERMISSION_GRANTED.
        if (activity.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", android.os.Process.myPid(),
                android.os.Process.myUid()) == 0) {
            activity.showSetOptions(pos);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Permission Required");
            builder.setMessage("Write External Storage permission required to do set ringtone.Please allow this permission in App Settings.");
            AppSettingsClickListener settingsListener = new AppSettingsClickListener(activity, 1);
            builder.setPositiveButton("OK", settingsListener);
            builder.create().show();
        } else {
            // Request code 111 comes back in the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 111);
        }
    }

}
