/*
 * Drawable base class with an enabled flag, true by default, exposed through Switchable.
 */
package co.lorbemex.android;

public abstract class StateDrawable extends ProgressDrawableBase implements Switchable {

    public boolean enabled;

    public StateDrawable() {
        enabled = true;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Invalidates only on a real change, so repeated calls with the same value cause no
        // redraw.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            invalidateSelf();
        }
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
