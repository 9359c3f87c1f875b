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
    public static c4.b_2<?> createLibraryComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        c4.b_2.a_2 componentBuilderH = c4.b_2.j(LibraryInfo.class);
        componentBuilderH.f(new c4.a_2(libraryVersion));
        return componentBuilderH.d();
    }

    /**
     * Declares a Context dependency. The version is computed later, from that Context.
     */
    public static c4.b_2<?> createContextualComponent(String str, VersionProvider<Context> versionProvider) {
        c4.b_2.a_2 componentBuilderH = c4.b_2.j(LibraryInfo.class);
        componentBuilderH.b(n_2.h(Context.class));
        componentBuilderH.f(new LibraryVersionComponent(str, versionProvider));
        return componentBuilderH.d();
    }
}
