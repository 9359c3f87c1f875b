/*
 * Wraps a non-null encoding name as a value: two instances are equal exactly when their names are
 * equal, and the hash is the name's hash XORed with a constant.
 */
package app.transport;

public final class Encoding {
    private final String name;

    private Encoding(String name) {
        // Rejecting null here lets equals and hashCode call methods on name without checking it.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Encoding{name=\"");
        sb.append(name);
        sb.append("\"}");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof Encoding) ? false : name.equals(((Encoding) obj).name);
    }

    public int hashCode() {
        return name.hashCode() ^ 1000003;
    }
}
