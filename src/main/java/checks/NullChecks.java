/*
 * Static guards that throw before a null parameter is used.
 */
package checks;

public final class NullChecks {

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /**
     * Only delegates to checkParameter, so both methods throw the same message for the same name.
     */
    public static void checkParameterNotNull(Object value, String name) {
        checkParameter(value, name);
    }
}
