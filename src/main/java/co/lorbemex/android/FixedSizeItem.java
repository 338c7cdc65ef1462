package co.lorbemex.android;

/**
 * Holds a size that is fixed at construction and never changes afterwards.
 */
public abstract class FixedSizeItem {
    public final int size;

    public FixedSizeItem(int size) {
        this.size = size;
    }

    // The second argument is ignored.
    public FixedSizeItem(int size, int extra) {
        this(size);
    }
}
