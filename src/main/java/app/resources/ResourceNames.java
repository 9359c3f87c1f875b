/*
 * Turns Android resource ids into entry names for readable text, using placeholder strings when an
 * id is -1 or a lookup fails. It also builds a short file-and-line tag for the code that calls
 * callerLocation.
 */
package app.resources;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class ResourceNames {
    public static String getResourceName(int resId, Context context) {
        try {
            if (resId == -1) {
                return "UNKNOWN";
            }
            return context.getResources().getResourceEntryName(resId);
        } catch (Exception unused) {
            // A failed lookup keeps the raw id visible, e.g. an unknown id 42 gives "?42".
            return "?" + resId;
        }
    }

    public static String getViewResourceName(View view) {
        try {
            // A view without an id, or whose id has no entry, makes the lookup throw, and the
            // result is "UNKNOWN".
            return view.getContext().getResources().getResourceEntryName(view.getId());
        } catch (Exception unused) {
            return "UNKNOWN";
        }
    }

    public static String getLayoutResourceName(MotionLayout layout, int id) {
        if (id == -1) {
            return "UNDEFINED";
        }
        // Unlike the other two lookups, this one is not wrapped in a try, so a missing resource
        // throws to the caller.
        return layout.getContext().getResources().getResourceEntryName(id);
    }

    public static String callerLocation() {
        // Index 0 of the trace is this method itself, so index 1 is the method that called it.
        StackTraceElement element = new Throwable().getStackTrace()[1];
        return ".(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
