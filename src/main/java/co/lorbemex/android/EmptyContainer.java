/*
 * BaseContainer built with a null first argument and the constant 3.
 */
package co.lorbemex.android;

public final class EmptyContainer extends BaseContainer {
    public EmptyContainer() {
        super(null, 3);
    }
}
