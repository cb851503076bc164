/*
 * Robolectric tests of the rows on the first ringtone page of the main screen. Before each test,
 * all sounds are registered, the main screen is opened through the splash screen, and page 0's
 * list is kept in page. row lays the list out and returns a bound row. tap and tapMore click a row
 * or its more button, and choose picks an item in the latest list dialog. PlayScreenTest reuses
 * the static helpers STORAGE, allowWritingSettings, choose and raw. Insert checks read the shadow
 * content resolver's record of inserts.
 */
package com.ixribex.romanticringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daksh.romanticringtones.R;
import com.ixribex.romanticringtones.ui.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RingtoneRowsTest {
    /**
     * The storage permission that these tests and PlayScreenTest grant or expect to be requested.
     */
    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    MainActivity main;
    RecyclerView page;

    @Before
    public void openMainScreen() throws Exception {
        Screens.knowAllSounds();
        main = Screens.seededMainScreen();
        page = Screens.page(main, 0);
    }

    /**
     * Sets the write-settings app op for this app's uid and package to allowed or errored, which
     * is how tests turn that grant on and off.
     */
    static void allowWritingSettings(boolean allowed) {
        Context app = MyApplication.app;
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        page.measure(0, 0);
        page.layout(0, 0, 1080, 6000);
        // Returns null when the position is not bound, so the 6000 px layout must reach every row
        // a test uses.
        return page.findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(int position) {
        row(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    DataSource sound(String name) {
        // Same form as the player's data source, so the two compare equal.
        return DataSource.toDataSource(main, Uri.parse("android.resource://" + main.getPackageName() + "/raw/" + name));
    }

    int icon(int position) {
        return shadowOf(((ImageView) row(position).findViewById(R.id.play)).getDrawable()).getCreatedFromResId();
    }

    void tapMore(int position) {
        row(position).findViewById(R.id.moreImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void choose(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static byte[] raw(String name) throws Exception {
        Context app = MyApplication.app;
        // An unknown name yields id 0, and opening that resource throws.
        try (InputStream in = app.getResources().openRawResource(app.getResources().getIdentifier(name, "raw", app.getPackageName()))) {
            return in.readAllBytes();
        }
    }

    ShadowContentResolver.InsertStatement addedSound() {
        java.util.List<ShadowContentResolver.InsertStatement> added = shadowOf(main.getContentResolver()).getInsertStatements();
        // The newest recorded insert; fails if nothing has been inserted yet.
        return added.get(added.size() - 1);
    }

    /** The row the resolver gave the last added sound: the resolver numbers its inserts from 1. */
    Uri addedSoundUri() {
        // The insert count is the id; for example, the third insert in the loop below gives id 3.
        return ContentUris.withAppendedId(addedSound().getUri(), shadowOf(main.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void tappingRowsPlaysOneAtATimeAndCompletionResetsTheRow() {
        tap(0);
        assertTrue(Screens.player().isPlaying());
        assertEquals(sound("baarishtunehalfgf"), shadowOf(Screens.player()).getDataSource());
        // While a row plays it shows the pause icon, hides its more button and shows the
        // equalizer.
        assertEquals(R.drawable.ic_pause, icon(0));
        assertEquals(View.GONE, row(0).findViewById(R.id.moreImg).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.equalizer_view).getVisibility());

        // Tapping another row moves the shared player to that sound and sets row 0 back to play.
        tap(1);
        assertEquals(sound("bahubali2romantic"), shadowOf(Screens.player()).getDataSource());
        assertEquals(R.drawable.ic_play, icon(0));
        assertEquals(R.drawable.ic_pause, icon(1));

        // Tapping the playing row again pauses it.
        tap(1);
        assertFalse(Screens.player().isPlaying());
        assertEquals(R.drawable.ic_play, icon(1));

        tap(2);
        // Completion sets row 2 back to the play icon and shows its more button again.
        shadowOf(Screens.player()).invokeCompletionListener();
        assertEquals(R.drawable.ic_play, icon(2));
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.moreImg).getVisibility());
    }

    @Test
    public void setAsRingtoneNotificationAndAlarmMakesEachTheDefault() {
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        allowWritingSettings(true);
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        for (int choice = 0; choice < 3; choice++) {
            // Rows 3, 4 and 5 take choices 0, 1 and 2, which map to ringtone, notification and
            // alarm in types.
            tapMore(choice + 3);
            choose(choice);
            ShadowContentResolver.InsertStatement added = addedSound();
            // The inserted title is the chosen row's resource name, which the screen keeps in
            // ringtoneInfo.
            assertEquals(added.getContentValues().getAsString("title"), main.ringtoneInfo.resourceName);
            // For choice 1 only is_notification is checked, and it must be true.
            assertEquals(Boolean.TRUE, added.getContentValues().getAsBoolean(new String[]{"is_ringtone", "is_notification", "is_alarm"}[choice]));
            assertEquals(addedSoundUri(), RingtoneManager.getActualDefaultRingtoneUri(main, types[choice]));
        }
    }

    @Test
    public void withoutSettingsPermissionSaveWritesTheRawFileAndChoiceThreeDoesNothing() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        allowWritingSettings(false);
        // With settings blocked, choice 4 on row 5 still saves the raw file under the resource
        // name.
        tapMore(5);
        choose(4);
        assertArrayEquals(raw("loveringtone1"), Files.readAllBytes(new File(main.ringtoneDir, "loveringtone1").toPath()));
        tapMore(6);
        // Choice 3 on row 6 starts nothing, sets no default and writes no file.
        choose(3);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE));
        assertFalse(new File(main.ringtoneDir, "musicoflove").exists());
    }

    @Test
    public void withoutStoragePermissionTheRequestIsMadeAndItsGrantOpensTheDialog() {
        // Without storage, the more button only requests it with code 111 and opens no dialog.
        tapMore(2);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        // 0 is PERMISSION_GRANTED; the result opens the dialog for row 2's sound.
        main.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{0});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("endlesslove", main.ringtoneInfo.resourceName);
    }

    @Test
    public void rationaleDialogOpensThisAppsSettings() {
        // With a rationale forced, the dialog's positive button opens this package's app details
        // screen.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        tapMore(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void withoutSettingsPermissionTheSettingsScreenIsAskedAndItsResultSetsTheSound() {
        shadowOf(main.getApplication()).grantPermissions(STORAGE);
        allowWritingSettings(false);
        // Choice 2 (alarm) with settings blocked asks for the settings screen with code 100 and
        // leaves the alarm unset.
        tapMore(1);
        choose(2);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, asked.requestCode);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", asked.intent.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
        allowWritingSettings(true);
        // Once allowed, delivering the result with code 0 sets the alarm to the newly inserted
        // row.
        shadowOf(main).receiveResult(asked.intent, 0, null);
        assertEquals(addedSoundUri(), RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_ALARM));
    }
}
