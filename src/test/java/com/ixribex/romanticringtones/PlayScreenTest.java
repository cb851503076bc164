/*
 * Robolectric tests of the screen that plays one ringtone. Before each test, every sound is given
 * to the player shadow as a one-minute clip. open wraps a title and raw resource name in a
 * Ringtone, passes it as the "data" extra, sets the activity up and idles the main looper. It
 * replaces controller and screen each time it runs. click and playIcon then drive the screen and
 * read which icon the play button shows.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.ringtone.Ringtone;

import com.daksh.romanticringtones.R;
import com.ixribex.romanticringtones.ui.PlayScreen;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    /**
     * Kept so a test can carry the activity on through pause, stop and destroy after setup.
     */
    ActivityController<PlayScreen> controller;
    PlayScreen screen;

    @Before
    public void knowSounds() {
        // The player shadow needs media info for a data source before it can prepare it. The 60000
        // ms given to every source is the seek bar maximum checked below.
        Screens.knowAllSounds();
    }

    void open(String title, String name) {
        Ringtone ringtone = new Ringtone();
        ringtone.title = title;
        ringtone.resourceName = name;
        Intent intent = new Intent(MyApplication.app, PlayScreen.class).putExtra("data", ringtone);
        controller = Robolectric.buildActivity(PlayScreen.class, intent).setup();
        screen = controller.get();
        // Runs whatever setup posted to the main looper, so the screen is settled before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    int playIcon() {
        // getCreatedFromResId names the drawable resource the image came from; that is how play
        // and pause icons are told apart.
        return shadowOf(((ImageView) screen.findViewById(R.id.btn_pause_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playPauseSeekAndTitleForTwoRingtones() {
        // Each pair is a title and a raw resource name, and both go through the same checks.
        String[][] ringtones = {{"Endless Love", "endlesslove"}, {"Sms Tone", "smstone"}};
        for (String[] ringtone : ringtones) {
            open(ringtone[0], ringtone[1]);
            // The action bar title is the ringtone title wrapped in double quotes.
            assertEquals("\"" + ringtone[0] + "\"", screen.getSupportActionBar().getTitle());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
            click(R.id.btn_pause_play);
            MediaPlayer player = screen.mediaPlayer;
            assertTrue(player.isPlaying());
            assertEquals(DataSource.toDataSource(screen, Uri.parse("android.resource://" + screen.getPackageName() + "/raw/" + ringtone[1])),
                    shadowOf(player).getDataSource());
            assertEquals(R.drawable.pod_pause, playIcon());
            SeekBar seekBar = screen.findViewById(R.id.seekbar);
            // The maximum equals the 60000 ms duration that knowSounds provides.
            assertEquals(60000, seekBar.getMax());
            // After 3000 ms of clock time the player is near 3000, so progress must be at least
            // 2000 and less than 1000 behind.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // polled once a second: at most a second behind the player
            assertTrue(seekBar.getProgress() >= 2000 && player.getCurrentPosition() - seekBar.getProgress() < 1000);
            // Acts as a user drag to 45000 (fromUser true); the player is expected to seek to
            // exactly that position.
            shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 45000, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(45000, player.getCurrentPosition());
            click(R.id.btn_pause_play);
            assertFalse(player.isPlaying());
            assertEquals(R.drawable.pod_play, playIcon());
        }
    }

    @Test
    public void repeatPlaysAgainOnlyWhileOn() {
        open("Love Story", "lovestory");
        click(R.id.btn_pause_play);
        // Repeat is switched on while the sound is playing; the flag and the button's selected
        // state must agree.
        click(R.id.float_repeat);
        assertTrue(screen.repeatEnabled && screen.findViewById(R.id.float_repeat).isSelected());
        // On completion with repeat on, playback is expected to start again and the icon to stay
        // on pause.
        shadowOf(screen.mediaPlayer).invokeCompletionListener();
        assertTrue(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pod_pause, playIcon());
        click(R.id.float_repeat);
        assertFalse(screen.repeatEnabled || screen.findViewById(R.id.float_repeat).isSelected());
        // Pausing first means the later not-playing check shows that completion with repeat off
        // does not restart the sound.
        screen.mediaPlayer.pause();
        shadowOf(screen.mediaPlayer).invokeCompletionListener();
        assertFalse(screen.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pod_play, playIcon());
    }

    @Test
    public void shareSendsTheTitleAndStoreLink() {
        open("Closer", "closer");
        // The float_fav button starts a share chooser.
        click(R.id.float_fav);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Closer"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + screen.getPackageName()));
    }

    @Test
    public void setAfterTheGrantsMakesTheDefaultAndDownloadSavesTheFile() throws Exception {
        open("Guitar Tone", "guitartone");
        // Storage is not granted yet, so tapping set requests it with code 1.
        click(R.id.float_set);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // -1 is PERMISSION_DENIED; the denial only shows a toast.
        screen.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{-1});
        assertEquals("Permission Denied, You cannot set ringtone.", ShadowToast.getTextOfLatestToast());

        // Storage is granted but writing settings stays blocked, so the dialog's positive button
        // asks for the settings screen with code 100.
        shadowOf(screen.getApplication()).grantPermissions(RingtoneRowsTest.STORAGE);
        RingtoneRowsTest.allowWritingSettings(false);
        click(R.id.float_set);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", asked.intent.getAction());

        RingtoneRowsTest.allowWritingSettings(true);
        click(R.id.float_set);
        // With both grants, choice 1 sets the notification tone and records 1 in ringtoneType.
        RingtoneRowsTest.choose(1);
        assertEquals(1, screen.ringtoneType);
        assertEquals("Notification tone set", ShadowToast.getTextOfLatestToast());
        // This is the first insert the resolver sees in this test, so the new row gets id 1.
        Uri added = ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        assertEquals(added, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_NOTIFICATION));

        click(R.id.float_set);
        // Choice 3 copies the raw bytes into ringtoneDir under a prefixed name, and the copy must
        // match byte for byte.
        RingtoneRowsTest.choose(3);
        assertArrayEquals(RingtoneRowsTest.raw("guitartone"),
                Files.readAllBytes(new File(screen.ringtoneDir, "GaneshRingtones_guitartone").toPath()));
        assertEquals("Download successfully.", ShadowToast.getTextOfLatestToast());
        // a folder that can't be made: the copy fails and says so
        screen.ringtoneDir = new File(screen.ringtoneDir, "GaneshRingtones_guitartone").getPath();
        // ringtoneDir now points at the file saved just above.
        click(R.id.float_set);
        RingtoneRowsTest.choose(3);
        assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeAndBackCloseTheScreenAndEndThePolling() {
        open("Best", "best");
        // The home item finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
        // After destroy, the handler must hold no pending progress callback.
        controller.pause().stop().destroy();
        assertFalse(screen.progressHandler.hasCallbacks(screen.progressRunnable));
        // A second open replaces controller and screen; the back press finishes this one too.
        open("Small", "small");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
