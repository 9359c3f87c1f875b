/*
 * Builds debug strings: toStringHelper takes the simple class name of the object and returns a
 * Helper. The Helper collects values through chained addValue calls until toString joins them.
 */
package base;

import java.util.ArrayList;

public final class ToStrings {

    public static Helper toStringHelper(Object self) {
        return new Helper(self.getClass().getSimpleName());
    }

    /**
     * Builds "ClassName{value1, value2}" from the values added.
     */
    public static final class Helper {
        private final String className;
        /**
         * Values are kept in the order they were added and are only turned into text when toString
         * runs.
         */
        private final ArrayList<Object> values = new ArrayList<>();

        Helper(String className) {
            this.className = className;
        }

        public Helper addValue(Object value) {
            values.add(value);
            return this;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(className).append('{');
            for (int i = 0; i < values.size(); i++) {
                // A null value prints as "null"; with no values the result is the class name
                // followed by "{}".
                builder.append(i == 0 ? "" : ", ").append(values.get(i));
            }
            return builder.append('}').toString();
        }
    }
}
