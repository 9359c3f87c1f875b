/*
 * Carries an app list download's apps, its last-modified string and any failure details to
 * GamesActivity.
 */
package app.download;

import java.util.ArrayList;

public final class AppListResult {
    public ArrayList<AppData> apps;
    public String lastModified = null;
    public boolean failed = false;
    public String errorMessage = null;

    public AppListResult() {
    }
}
