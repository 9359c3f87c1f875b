package app.useragent;

import android.content.Context;

public final class LibraryVersionComponent implements c4.f_2 {
    public final String libraryName;
    public final LibraryComponents.VersionProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    /**
     * The version is looked up from the Context on each call. A null from the provider throws
     * NullPointerException in LibraryVersion.
     */
    public final Object a(c4.c_2 container) {
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersion((Context) container.a(Context.class)));
    }
}
