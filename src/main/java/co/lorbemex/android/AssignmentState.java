/*
 * Lists assignment states, each carrying a lowercase string value; the two Va states carry
 * underscore-joined values.
 */
package co.lorbemex.android;

public enum AssignmentState {
    Queued("queued"),
    Assigned("assigned"),
    Dismissed("dismissed"),
    Finished("finished"),
    Canceled("canceled"),
    Failed("failed"),
    VaAssigned("va_assigned"),
    VaDismissed("va_dismissed");

    public final String value;

    AssignmentState(String value) {
        this.value = value;
    }
}
