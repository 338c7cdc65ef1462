/*
 * Event holding a count; it passes 0 to AbstractBase.
 */
package co.lorbemex.android;

public final class CountEvent extends AbstractBase {
    public final int count;

    public CountEvent(int count) {
        super(0);
        this.count = count;
    }
}
