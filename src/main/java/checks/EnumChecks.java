/*
 * A static guard for an enum that arrives as an int.
 */
package checks;

public final class EnumChecks {

    /**
     * An enum passed as its ordinal plus one: 0 is a null value, which throws NullPointerException.
     */
    public static void checkNotNull(int value, String name) {
        // Any other value passes, negative values included.
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }
}
