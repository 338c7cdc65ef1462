/*
 * Abstract checklist entry that is also a ViewCommand. It holds four serialized fields, title,
 * description, enabled and completed, behind final accessors. Subclasses supply refresh, click,
 * text input, optional and hint behaviour.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

public abstract class ChecklistItem extends ViewCommand {
    /**
     * The serialized key comes from the annotation string, so renaming the Java field leaves the
     * stored format unchanged.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("title")
    private String title;
    @SerializedName("completed")
    private boolean completed;

    public abstract void refresh();

    public abstract void onClick();

    public abstract void setInput(String text);

    public abstract boolean isOptional();

    public abstract String getHint();

    /**
     * The accessors are final, so subclasses cannot change how these four fields are read or
     * written.
     */
    public final boolean isCompleted() {
        return completed;
    }

    public final String getDescription() {
        return description;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
