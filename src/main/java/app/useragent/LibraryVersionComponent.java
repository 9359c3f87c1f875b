/*
 * Component factory that asks the stored VersionProvider for a version, using the container's
 * Context, and pairs it with the stored name in a new LibraryVersion each time create() is called.
 */
package app.useragent;

import android.content.Context;

public final class LibraryVersionComponent implements com.google.firebase.components.ComponentFactory {
    public final String libraryName;
    public final LibraryComponents.VersionProvider versionProvider;

    public LibraryVersionComponent(String libraryName, LibraryComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // If the provider returns null, the LibraryVersion constructor throws
        // NullPointerException.
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersion((Context) container.get(Context.class)));
    }
}
