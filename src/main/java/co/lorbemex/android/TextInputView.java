package co.lorbemex.android;

/**
 * Contract for a text field whose content, focus and visibility the caller inspects and controls.
 */
public interface TextInputView {
    void setText(String email);

    boolean isEmpty();

    boolean isFocused();

    void show();

    void hide();
}
