package co.lorbemex.android;

public final class TextEvent extends FixedSizeItem {

    public final String text;

    public TextEvent(int id, String text) {
        // Every text event passes 0 as the second FixedSizeItem argument.
        super(id, 0);
        this.text = text;
    }
}
