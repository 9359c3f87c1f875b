/*
 * Builds a real SQLite file with three rows to test the package's cursor factories and corruption
 * handler. QueryCursorFactory binds arguments through its callback, and LambdaCursorFactory builds
 * the cursor from a four-argument lambda. CorruptionHandler records the database in a
 * DatabaseRefHolder, closes it and deletes its file, so that step must run last.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorFactoriesTest {
    @Test
    public void factoriesMakeCursorsOfARealQueryAndCorruptionDeletesTheFile() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("apps.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        db.execSQL("CREATE TABLE apps (name TEXT, day INTEGER)");
        db.execSQL("INSERT INTO apps VALUES ('snow', 3), ('bells', 7), ('star', 7)");

        // The callback binds 7 to the first placeholder, so the snow row (day 3) is left out, two
        // rows match, and ORDER BY name puts bells first.
        Cursor bound = db.rawQueryWithFactory(new QueryCursorFactory(program -> program.bindLong(1, 7)),
                "SELECT name FROM apps WHERE day = ? ORDER BY name", null, null);
        assertEquals(2, bound.getCount());
        bound.moveToFirst();
        assertEquals("bells", bound.getString(0));
        bound.close();

        // The lambda's arguments are cast back to the framework types SQLiteCursor's constructor
        // takes; the unfiltered query returns all three rows.
        Cursor made = db.rawQueryWithFactory(new LambdaCursorFactory((database, driver, table, query) ->
                new SQLiteCursor((android.database.sqlite.SQLiteCursorDriver) driver, (String) table,
                        (android.database.sqlite.SQLiteQuery) query)), "SELECT day FROM apps", null, null);
        assertEquals(3, made.getCount());
        made.close();

        DatabaseRefHolder ref = new DatabaseRefHolder();
        // Called directly on the open database; afterwards the holder must hold that database,
        // closed, with its file deleted.
        new CorruptionHandler(null, ref).onCorruption(db);
        assertSame(db, ref.database);
        assertFalse(db.isOpen());
        assertFalse(file.exists());
    }
}
