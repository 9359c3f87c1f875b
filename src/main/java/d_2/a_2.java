package d_2;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the database the open helper last handed out.
 */
public final class a_2 {
    public SQLiteDatabase a;
}
