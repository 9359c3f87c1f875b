package app.useragent;

import android.content.Context;

import c4.n_2;

public final class LibraryComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    /**
     * Builds the LibraryVersion right away, so a null name or version fails here rather than at
     * resolution.
     */
    public static c4.b_2<?> createLibraryComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        c4.b_2.a_2 builder = c4.b_2.j(LibraryInfo.class);
        builder.f(new c4.a_2(libraryVersion));
        return builder.d();
    }

    /**
     * Declares a Context dependency. The version is computed later, from that Context.
     */
    public static c4.b_2<?> createContextualComponent(String libraryName, VersionProvider<Context> versionProvider) {
        c4.b_2.a_2 builder = c4.b_2.j(LibraryInfo.class);
        builder.b(n_2.h(Context.class));
        builder.f(new LibraryVersionComponent(libraryName, versionProvider));
        return builder.d();
    }
}
