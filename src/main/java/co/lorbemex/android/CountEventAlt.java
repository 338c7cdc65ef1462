/*
 * Same shape as CountEvent: holds a count and passes 0 to AbstractBase.
 */
package co.lorbemex.android;

public final class CountEventAlt extends AbstractBase {
    public final int count;

    public CountEventAlt(int count) {
        super(0);
        this.count = count;
    }
}
