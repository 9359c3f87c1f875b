package host;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each Robolectric run of the app is a new process on the device, but the sandbox keeps static state
 * from one run to the next: androidx.startup's initializer and the process lifecycle would still be
 * bound to the last run's Application and keep its observers. Before each Application is created,
 * they begin anew, as in a new process; Device.start then creates the manifest's content providers.
 */
public final class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            set(null, AppInitializer.class, "sInstance", null);
            ((AtomicBoolean) field(LifecycleDispatcher.class, "initialized").get(null)).set(false);
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            set(owner, ProcessLifecycleOwner.class, "registry", new LifecycleRegistry(owner));
            set(owner, ProcessLifecycleOwner.class, "startedCounter", 0);
            set(owner, ProcessLifecycleOwner.class, "resumedCounter", 0);
            set(owner, ProcessLifecycleOwner.class, "pauseSent", true);
            set(owner, ProcessLifecycleOwner.class, "stopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(Object target, Class<?> type, String name, Object value) throws ReflectiveOperationException {
        field(type, name).set(target, value);
    }
}
