/*
 * Plays one bundled raw audio resource and lets the user set it as ringtone, notification or
 * alarm, or copy it to external storage. The launching intent must carry that resource as a
 * Serializable Ringtone under "data". onCreate wires the views and starts a once-a-second loop
 * that mirrors the MediaPlayer position onto the seek bar. The player itself is built by
 * restartPlayer and loaded by preparePlayback, for example when play is tapped and no player
 * exists. Setting a ringtone passes through permission callbacks: a grant for request code 1 leads
 * to the write-settings prompt or the choice dialog, and a return from request code 100 with write
 * access reruns setOrDownloadRingtone with ringtoneType. onPause pauses playback, and onDestroy
 * stops the loop and releases the player.
 */
package com.ixribex.romanticringtones.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import app.listeners.BaseActivity;
import app.listeners.PermissionDialogClickListener;
import app.listeners.PlayScreenClickListener;
import app.listeners.PlayScreenCompletionListener;
import app.listeners.PlayScreenSetRingtoneListener;
import app.listeners.RingtoneSetter;
import app.listeners.ShareClickListener;
import app.ringtone.Ringtone;

import com.ixribex.romanticringtones.MyApplication;
import com.daksh.romanticringtones.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PlayScreen extends BaseActivity implements View.OnClickListener, MediaPlayer.OnPreparedListener {
    /**
     * Passed to PlayScreenClickListener for the repeat button, while the set button passes 1, so
     * that listener can tell the two buttons apart.
     */
    public static final int DEFAULT_VALUE = 0;
    public boolean repeatEnabled = false;

    public FloatingActionButton repeatButton;
    public SeekBar seekBar;
    public Ringtone ringtone;
    public MediaPlayer mediaPlayer;
    public TextView titleView;

    public ImageView pauseButton;
    /**
     * updateSeekProgress reposts this same runnable each time it runs, so one call keeps a
     * 1-second loop alive until onDestroy removes the callbacks.
     */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateSeekProgress();
        }
    };
    /**
     * Action code replayed by onActivityResult once write-settings access exists;
     * setOrDownloadRingtone reads 0 as ringtone, 1 as notification, 2 as alarm and 3 as a file
     * copy.
     */
    public int ringtoneType;
    /**
     * Built with the no-argument constructor while the activity is constructed, so it binds to the
     * main looper and the progress updates run on the UI thread.
     */
    public final Handler progressHandler = new Handler();
    /**
     * Target folder for copied files, filled in onCreate as the external storage root, then the
     * app name, then "ringtones".
     */
    public String ringtoneDir = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_screen);
        ActionBar supportActionBar = getSupportActionBar();
        // Title and resourceName are read from this object without a null check, so an intent
        // lacking the "data" extra throws a NullPointerException a few lines below.
        this.ringtone = (Ringtone) getIntent().getSerializableExtra("data");
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setTitle(String.format("\"%s\"", this.ringtone.title));
        }
        AdView adView = findViewById(R.id.adView);
        // The banner is requested only when the application-level flag allows ads; otherwise GONE
        // removes it from the layout entirely.
        if (MyApplication.Companion.canShowAds()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());
        } else {
            adView.setVisibility(View.GONE);
        }
        TextView textView = findViewById(R.id.tv_title);
        this.titleView = textView;
        textView.setText(String.format("\"%s\"", this.ringtone.title));
        // Text is set now but the view stays hidden; preparePlayback rewrites it on every load.
        this.titleView.setVisibility(View.GONE);
        SeekBar seekBar = findViewById(R.id.seekbar);
        this.seekBar = seekBar;
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                MediaPlayer player = PlayScreen.this.mediaPlayer;
                // Only drags by the user seek. The setProgress calls from updateSeekProgress
                // arrive with fromUser false, so the player is not re-seeked every second.
                // Progress is in milliseconds because preparePlayback sets the max to the
                // duration.
                if (player != null && fromUser) {
                    player.seekTo(progress);
                }
            }
        });
        this.repeatButton = findViewById(R.id.float_repeat);
        this.repeatButton.setOnClickListener(new PlayScreenClickListener(this, DEFAULT_VALUE));
        findViewById(R.id.float_fav).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.float_set).setOnClickListener(new PlayScreenClickListener(this, 1));
        // Produces a path of the form <external root>/<app name>/ringtones, using the platform
        // separator.
        StringBuilder sb = new StringBuilder();
        sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
        sb.append(File.separator);
        sb.append(getString(R.string.app_name));
        sb.append(File.separator);
        sb.append("ringtones");
        this.ringtoneDir = sb.toString();
        this.pauseButton = findViewById(R.id.btn_pause_play);
        this.pauseButton.setOnClickListener(this);
        findViewById(R.id.btn_previous).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // The root view's background must be an AnimationDrawable or this cast throws
        // ClassCastException. Each frame fades in over 1.5 s and out over 3 s.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.main).getBackground();
        animationDrawable.setEnterFadeDuration(1500);
        animationDrawable.setExitFadeDuration(3000);
        animationDrawable.start();
        // Starts the polling loop. No player exists yet, so this first pass only schedules the
        // next one.
        updateSeekProgress();
    }

    /**
     * Copies the player's current position in milliseconds into the seek bar when a player exists,
     * then posts progressRunnable to run again 1000 ms later. Every call queues one more run, so
     * each extra outside call adds a second chain of updates.
     */
    public void updateSeekProgress() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            this.seekBar.setProgress(mediaPlayer.getCurrentPosition());
        }
        this.progressHandler.postDelayed(this.progressRunnable, 1000);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    public void preparePlayback(boolean playImmediately) {
        this.titleView.setText(String.format("\"%s\"", this.ringtone.title));
        StringBuilder sb = new StringBuilder();
        sb.append("android.resource://");
        sb.append(getPackageName());
        sb.append("/raw/");
        sb.append(this.ringtone.resourceName);
        String uri = sb.toString();
        try {
            if (this.mediaPlayer == null) {
                this.mediaPlayer = new MediaPlayer();
            }
            this.mediaPlayer.stop();
            // reset returns the player to the Idle state, the only state in which setDataSource is
            // accepted.
            this.mediaPlayer.reset();
            this.mediaPlayer.setDataSource(this, Uri.parse(uri));
            this.mediaPlayer.prepare();
            this.seekBar.setProgress(0);
            // The max is in milliseconds: a 30 s clip gives 30000, so dragging to 15000 seeks to
            // the middle.
            this.seekBar.setMax(this.mediaPlayer.getDuration());
            // When not starting, the icon shows play so that the next tap starts playback.
            if (playImmediately) {
                this.mediaPlayer.start();
                this.pauseButton.setImageResource(R.drawable.pod_pause);
            } else {
                this.pauseButton.setImageResource(R.drawable.pod_play);
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when play is false. Otherwise it stops any existing player if it is playing,
     * resets and releases it, then creates a new player. It registers this activity as the
     * prepared listener and a PlayScreenCompletionListener for completion, and loads and starts
     * playback through preparePlayback(true).
     */
    public final void restartPlayer(boolean play) {
        if (play) {
            if (this.mediaPlayer != null) {
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
                this.mediaPlayer.reset();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setOnPreparedListener(this);
            this.mediaPlayer.setOnCompletionListener(new PlayScreenCompletionListener(this));
            preparePlayback(play);
        }
    }

    @Override
    public void onClick(View view) {
        // The previous and next buttons are also wired to this listener, but their clicks match no
        // branch here.
        if (view.getId() == R.id.btn_pause_play) {
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                    this.pauseButton.setImageResource(R.drawable.pod_play);
                } else {
                    this.mediaPlayer.start();
                    this.pauseButton.setImageResource(R.drawable.pod_pause);
                }
            } else {
                // With no player yet, a tap builds one and starts playback.
                restartPlayer(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable ends the polling loop, so it stops touching the views and
        // the player after destruction.
        this.progressHandler.removeCallbacks(this.progressRunnable);
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            // release frees the player's native resources; this runs after stop so that playback
            // has ended first.
            this.mediaPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            // The icon is reset to play, so the next tap on the button resumes playback through
            // start().
            mediaPlayer.pause();
            this.pauseButton.setImageResource(R.drawable.pod_play);
        }
        super.onPause();
    }

    /**
     * Titles a list dialog with R.string.set, formatted with the upper-cased, quoted ringtone
     * title, and lists the entries of R.array.array1. PlayScreenSetRingtoneListener receives this
     * activity and the resource name to act on the chosen item.
     */
    public void showSetRingtoneDialog() {
        String quotedTitle = new StringBuilder("\"").append(this.ringtone.title.toUpperCase()).append("\"").toString();
        String resourceName = this.ringtone.resourceName;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getResources().getString(R.string.set, quotedTitle);
        builder.setTitle(title);
        PlayScreenSetRingtoneListener listener = new PlayScreenSetRingtoneListener(this, resourceName);
        builder.setItems(builder.getContext().getResources().getTextArray(R.array.array1), listener);
        builder.create().show();
    }

    public final void setOrDownloadRingtone(int type, String resourceName) {
        // One toast serves every branch; its empty text is replaced before it is shown.
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        if (type == 3) {
            try {
                File file = new File(this.ringtoneDir);
                // The result of mkdirs is ignored. If the folder cannot be made, opening the
                // FileOutputStream throws and the catch reports "Download failed."
                file.mkdirs();
                // getIdentifier returns 0 when no raw resource has this name. openRawResource(0)
                // then throws Resources.NotFoundException, which the catch turns into "Download
                // failed."
                int identifier = getResources().getIdentifier(resourceName, "raw", getPackageName());
                // The file name is a fixed prefix plus the resource name; for example, "song"
                // becomes <ringtoneDir>/GaneshRingtones_song.
                File targetFile = new File(this.ringtoneDir + File.separator + "GaneshRingtones_" + resourceName);
                // An existing file is kept as it is, and success is still reported without
                // copying.
                if (!targetFile.exists()) {
                    try (InputStream openRawResource = getResources().openRawResource(identifier);
                         OutputStream fileOutputStream = new FileOutputStream(targetFile)) {
                        // Copies in 1024-byte chunks. try-with-resources closes both streams even
                        // when a read or write throws.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = openRawResource.read(buffer);
                            // read returns -1 at end of stream, which ends the copy.
                            if (read <= 0) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                    }
                }
                toast.setText("Download successfully.");
            } catch (Exception e) {
                e.printStackTrace();
                toast.setText("Download failed.");
            }
            toast.show();
            return;
        }
        RingtoneSetter ringtoneSetter = new RingtoneSetter(this);
        int messageId;
        // Types 0, 1 and 2 set the ringtone, notification or alarm. Any other value returns without
        // a toast.
        if (type == 0) {
            ringtoneSetter.setRingtone(RingtoneManager.TYPE_RINGTONE, resourceName);
            messageId = R.string.ringtone_set;
        } else if (type == 1) {
            ringtoneSetter.setRingtone(RingtoneManager.TYPE_NOTIFICATION, resourceName);
            messageId = R.string.notification_set;
        } else if (type != 2) {
            return;
        } else {
            ringtoneSetter.setRingtone(RingtoneManager.TYPE_ALARM, resourceName);
            messageId = R.string.alarm_set;
        }
        toast.setText(messageId);
        toast.show();
    }

    /**
     * Shown only on API 23 and above, where modifying system settings needs a grant from the user.
     * On older versions this method shows nothing; the OK button is handled by
     * PermissionDialogClickListener.
     */
    public final void requestWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission Required");
            StringBuilder sb = new StringBuilder();
            sb.append("Enable modify system settings permission");
            sb.append("  for \"");
            sb.append(getResources().getString(R.string.app_name));
            sb.append("\" app");
            builder.setMessage(sb.toString());
            PermissionDialogClickListener listener = new PermissionDialogClickListener(this);
            builder.setPositiveButton("OK", listener);
            builder.create().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; whether write access now exists is read from
        // Settings.System.canWrite instead.
        if (requestCode == 100 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
            setOrDownloadRingtone(this.ringtoneType, this.ringtone.resourceName);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        // An empty result (a cancelled request) counts as denied.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission Denied, You cannot set ringtone.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("value", "Permission Granted, Now you can save image .");
        // Below API 23 a grant leads to nothing further here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(this);
            if (!canWrite) {
                requestWriteSettingsPermission();
            } else {
                showSetRingtoneDialog();
            }
        }
    }

}
