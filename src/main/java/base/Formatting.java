/*
 * A static helper that builds messages from a %s template.
 */
package base;

public final class Formatting {

    /**
     * Puts the arguments in place of the %s in order; arguments left over are appended in square
     * brackets, so "a %s" with 1 and 2 gives "a 1 [2]".
     */
    public static String lenientFormat(String template, Object... args) {
        StringBuilder builder = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int placeholder = template.indexOf("%s", start);
            // Once the template has no %s left, the remaining arguments go to the bracketed tail
            // rather than being dropped.
            if (placeholder == -1) {
                break;
            }
            // Copies the text between the previous placeholder and this one; each %s takes exactly
            // one argument, and a null argument is written as "null".
            builder.append(template, start, placeholder).append(args[i++]);
            start = placeholder + 2;
        }
        // With no arguments the loop never runs, and the whole template is appended unchanged, any
        // %s included.
        builder.append(template, start, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
}
