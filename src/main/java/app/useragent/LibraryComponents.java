package app.useragent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class LibraryComponents {

    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    /**
     * Builds the LibraryVersion right away, so a null name or version fails here rather than at
     * resolution.
     */
    public static Component<?> createLibraryComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        Component.Builder componentBuilderH = Component.intoSetBuilder(LibraryInfo.class);
        componentBuilderH.factory(new com.google.firebase.components.ConstantFactory(libraryVersion));
        return componentBuilderH.build();
    }

    /**
     * Declares a Context dependency. The version is computed later, from that Context.
     */
    public static Component<?> createContextualComponent(String str, VersionProvider<Context> versionProvider) {
        Component.Builder componentBuilderH = Component.intoSetBuilder(LibraryInfo.class);
        componentBuilderH.add(Dependency.required(Context.class));
        componentBuilderH.factory(new LibraryVersionComponent(str, versionProvider));
        return componentBuilderH.build();
    }
}
