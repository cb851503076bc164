/*
 * Pairs string arguments as key then value; a trailing key without a value is ignored, so of("a",
 * "1", "b") gives only a=1.
 */
package db;

import android.content.ContentValues;

/** Builds ContentValues from key, value pairs. */
public final class ValuesBuilder {
    public static ContentValues of(String... keysAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return values;
    }
}
