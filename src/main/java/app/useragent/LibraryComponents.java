/*
 * Builds Firebase components that each contribute one LibraryInfo to the container's set of
 * LibraryInfo. One kind has a fixed name and version. The other gets its version from a
 * VersionProvider that reads the Android Context.
 */
package app.useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    public static Component<?> createLibraryComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.intoSetBuilder(LibraryInfo.class);
        builder.factory(new com.google.firebase.components.ConstantFactory(libraryVersion));
        return builder.build();
    }

    public static Component<?> createContextualComponent(String libraryName, VersionProvider<Context> versionProvider) {
        Component.Builder builder = Component.intoSetBuilder(LibraryInfo.class);
        // Declaring Context as required lets the factory get it from the container when the
        // component is created.
        builder.add(Dependency.required(Context.class));
        builder.factory(new LibraryVersionComponent(libraryName, versionProvider));
        return builder.build();
    }
}
