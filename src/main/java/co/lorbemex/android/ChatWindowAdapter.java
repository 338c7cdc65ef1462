package co.lorbemex.android;

public final class ChatWindowAdapter extends ResultCode {

    /**
     * Forwards the code with a fixed second argument of 0.
     */
    public ChatWindowAdapter(int code) {
        super(code, 0);
    }
}
