/*
 * Small int helpers built around a fixed table holding the ids 1 to 16.
 */
package app.resources;

public final class IntArrays {
    public static final int[] DEFAULT_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    public static boolean isEqual(int value, int other) {
        if (value == 0) {
            // throw null raises a NullPointerException, so a zero value is rejected here and in
            // minusOne.
            throw null;
        }
        return value == other;
    }

    public static int minusOne(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static int[] copyOf(int length) {
        int[] result = new int[length];
        // Copies the first length ids, e.g. copyOf(3) gives {1, 2, 3}; a length above 16 makes
        // arraycopy throw, and a negative length fails at the array allocation.
        System.arraycopy(DEFAULT_IDS, 0, result, 0, length);
        return result;
    }
}
