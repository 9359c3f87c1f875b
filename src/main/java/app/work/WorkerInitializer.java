package app.work;

import android.content.Context;

import androidx.work.impl.n0;

import java.util.List;

/**
 * Implementations list, through getDependencies, the initializer types they rely on.
 */
public interface WorkerInitializer<T> {
    n0 create(Context context);
    List<Class<? extends WorkerInitializer<?>>> getDependencies();
}
