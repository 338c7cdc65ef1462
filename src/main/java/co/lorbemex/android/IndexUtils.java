/*
 * Index helpers: decrement refuses zero, and copyPrefix(n) copies the first n values of 1 to 9, so
 * copyPrefix(3) gives {1, 2, 3}.
 */
package co.lorbemex.android;

public final class IndexUtils {

    public static final int[] sequence = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    public static int decrement(int index) {
        // Zero is rejected with a NullPointerException.
        if (index == 0) {
            throw null;
        }
        return index - 1;
    }

    public static int[] copyPrefix(int length) {
        // An n above 9 makes arraycopy throw, and a negative n fails here at allocation.
        int[] numberArray = new int[length];
        System.arraycopy(sequence, 0, numberArray, 0, length);
        return numberArray;
    }
}
