package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the quote categories and the quotes. The quotes are stored hidden and their key is not part
 * of this project, so the quotes table starts empty.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static DatabaseHelper instance;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, "quotes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, name TEXT, ic TEXT)");
        db.execSQL("CREATE TABLE quotes (msg TEXT, category INTEGER)");
        // One row for each icon of R.array.random_imgs
        String[] names = {"Love", "Romance", "Missing You", "Friendship"};
        for (int i = 0; i < names.length; i++) {
            ContentValues values = new ContentValues();
            values.put("id", i + 1);
            values.put("name", names[i]);
            values.put("ic", "ic" + (i + 1));
            db.insert("categories", null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
