/*
 * Keeps app entries in a SQLite database with one apps table of title, description, image URL,
 * link URL and type. open() must be called before query, insert or clear, because it builds the
 * helper and the writable database those methods use. close() closes through the helper. The
 * nested helper creates the table the first time and, when the version changes, drops it and
 * creates it again, which throws away every row.
 */
package app.discover;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.net.URL;

public final class AppsDatabase {

    private final Context context;
    private SQLiteDatabase database;
    private DatabaseHelper helper;

    public AppsDatabase(Context context) {
        this.context = context;
    }

    public void close() {
        // Needs a prior open(), since helper stays null until then.
        this.helper.close();
    }

    public void clearApps() {
        // A null where clause deletes every row in the table.
        this.database.delete("apps", null, null);
    }

    public Cursor queryApps() throws SQLException {
        // Sorting by the AUTOINCREMENT _id returns rows in the order they were inserted.
        Cursor cursor = this.database.query("apps", new String[]{"_id", "title", "description", "image_url", "url", "type"},
                                                            null, null, null, null, "_id ASC");
        if(cursor != null) {
            // The returned cursor already sits on the first row, or past the end when the table is
            // empty.
            cursor.moveToFirst();
        }
        cursor.getCount();
        return cursor;
    }

    public void insertApp(String title, String description, URL imageUrl, String url, String type) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("description", description);
        // imageUrl must not be null because toString is called on it; title and url are NOT NULL
        // columns, and insert returns -1 instead of throwing when a constraint fails.
        values.put("image_url", imageUrl.toString());
        values.put("url", url);
        values.put("type", type);
        this.database.insert("apps", null, values);
    }

    public void open() throws SQLException {
        this.helper = new DatabaseHelper(this.context);
        this.database = this.helper.getWritableDatabase();
    }

    private static final class DatabaseHelper extends SQLiteOpenHelper {
        public static final String CREATE_TABLE = "CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, url TEXT NOT NULL, description TEXT, "
                                             + "image_url TEXT, type TEXT);";

        DatabaseHelper(Context context) {
            // The schema version is 1; giving a higher number here runs onUpgrade, which wipes the
            // table.
            super(context, "HalloweenDiscoverApps", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("DBHelper",
                  "Upgrading database from version " + oldVersion + " to "
                  + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS apps");
            onCreate(db);
        }
    }
}
