/*
 * Immutable LibraryInfo that rejects a null name or version at construction. It defines equality
 * and hashing by name and version together.
 */
package app.useragent;

import javax.annotation.Nonnull;

final class LibraryVersion extends LibraryInfo {

    private final String libraryName;
    private final String version;

    LibraryVersion(String libraryName, String version) {
        // The checks run in order, so a null name is reported even when the version is also null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
    }

    @Override
    @Nonnull
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    @Nonnull
    public final String getVersion() {
        return this.version;
    }

    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison is against any LibraryInfo, not only this class, so another
        // implementation with matching getter values counts as equal.
        if (obj instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Combines the name hash and the version hash. Equal names and versions always give the
        // same value, which equals() relies on for set membership.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }
}
