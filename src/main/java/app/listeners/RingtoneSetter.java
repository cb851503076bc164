/*
 * Turns a bundled raw sound into a system default in three steps: insert a MediaStore audio row,
 * copy the raw resource's bytes into that row's stream, then point RingtoneManager's default for
 * the type at the row's URI. The default changes only after the copy ends without an IOException.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a bundled sound the default ringtone, notification or alarm (RingtoneManager's types 1, 2
 * and 4).
 */
public final class RingtoneSetter {
    public final Context context;

    public RingtoneSetter(Context context) {
        this.context = context;
    }

    /**
     * Adds res/raw/rawName to MediaStore's audio table flagged for type, writes its bytes there and
     * makes it type's default.
     */
    public void setRingtone(int type, String rawName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, rawName + ".wav");
        values.put(MediaStore.MediaColumns.TITLE, rawName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        // From API 29 MediaStore places the file by RELATIVE_PATH under the ringtones folder;
        // older versions take the absolute path in DATA.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        } else {
            values.put(MediaStore.MediaColumns.DATA, new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_RINGTONES), rawName + ".wav").getAbsolutePath());
        }
        // Exactly one flag is true for types 1, 2 and 4; any other type leaves all three false.
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.AudioColumns.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // The resource id is looked up by name at run time, so rawName must match a file in
        // res/raw.
        int id = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id);
             OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read reports no more bytes.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri);
    }
}
