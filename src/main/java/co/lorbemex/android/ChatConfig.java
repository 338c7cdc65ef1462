/*
 * Holds the settings a chat is started with: contact details, retry and timeout counts, and an
 * optional subtitle, phone, reference and preferred channel. Every field is final, assigned once
 * in the constructor and read directly.
 */
package co.lorbemex.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChatConfig {
    public final String title;
    public final String name;
    public final String email;
    public final String subtitle;
    public final String phone;
    public final String reference;
    public final int retryCount;
    public final int timeout;
    public final UjetPreferredChannel preferredChannel;
    public final ChatSettings settings;

    /**
     * settings, title and name are annotated non-null; the other object arguments may be null, and
     * retryCount and timeout are stored as given with no range check.
     */
    public ChatConfig(@NonNull ChatSettings settings,
                      @NonNull String title,
                      @NonNull String name,
                      @Nullable String email,
                      int retryCount, int timeout, @Nullable String subtitle,
                      @Nullable String phone,
                      @Nullable String reference,
                      @Nullable UjetPreferredChannel preferredChannel) {
        this.title = title;
        this.name = name;
        this.email = email;
        this.retryCount = retryCount;
        this.timeout = timeout;
        this.subtitle = subtitle;
        this.phone = phone;
        this.reference = reference;
        this.preferredChannel = preferredChannel;
        this.settings = settings;
    }
}
