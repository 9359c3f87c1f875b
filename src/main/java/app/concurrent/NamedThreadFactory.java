package app.concurrent;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread from this factory gets the same name; daemon threads do not keep the JVM alive.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final boolean daemon;
    public final String name;

    public NamedThreadFactory(String str, boolean z) {
        this.name = str;
        this.daemon = z;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        final String str = this.name;
        Thread thread = new Thread(runnable, str);
        thread.setDaemon(this.daemon);
        return thread;
    }
}
