/*
 * View that renders a SmartActionType state together with an optional-selection flag.
 */
package co.lorbemex.android;

public interface ChatStateView extends BaseView {

    void applyState(SmartActionType state, boolean optionalSelected);
}
