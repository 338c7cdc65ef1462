/*
 * View for a dialog that shows channel choices or an input field for a deflection type, and that
 * can close itself.
 */
package co.lorbemex.android;

public interface ChoiceDialog extends BaseView {
    void showChoices(int id, DeflectionType type, String channels);

    void showInput(int type, String label, String hint, DeflectionType inputType);

    void close();
}
