package db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** Gives access to the songs database. */
public class SongDbManager {
    public final SQLiteOpenHelper helper;

    public SongDbManager(Context context) {
        this.helper = new SongDbOpenHelper(context);
    }
}
