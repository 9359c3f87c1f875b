package d_2;

import android.database.sqlite.SQLiteDatabase;

/**
 * The open helper's own side.
 */
public final class b_2 {
    /** Read only to have the class loaded. */
    public static int i;

    public static final class b_3 {

        /**
         * Stores database in ref, so every later report sees the same one, and returns it.
         */
        public static SQLiteDatabase a(a_2 ref, SQLiteDatabase database) {
            if (ref.a != database) {
                ref.a = database;
            }
            return ref.a;
        }
    }
}
