package co.lorbemex.android;

public final class CodedErrorDetail extends CallPushEvent {

    public final int detailCode;
    public final String detail;

    /**
     * The detail code and text stay here; the parent always receives 0 as its second argument.
     */
    public CodedErrorDetail(int callId, int detailCode, String detail) {
        super(callId, 0);
        this.detailCode = detailCode;
        this.detail = detail;
    }

}
