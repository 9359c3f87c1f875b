/*
 * Declares a typed WorkManager factory built from a Context, plus the initializer classes it
 * depends on.
 */
package app.work;

import android.content.Context;

import androidx.work.WorkManager;

import java.util.List;

public interface WorkerInitializer<T> {
    WorkManager create(Context context);
    List<Class<? extends WorkerInitializer<?>>> getDependencies();
}
