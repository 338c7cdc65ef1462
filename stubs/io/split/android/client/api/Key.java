// Stand-in for Split's api.Key (io.split.android.client): the user that treatments are evaluated for.
package io.split.android.client.api;

public class Key {
    private final String matchingKey;
    private final String bucketingKey;

    public Key(String matchingKey) {
        this(matchingKey, null);
    }

    public Key(String matchingKey, String bucketingKey) {
        this.matchingKey = matchingKey;
        this.bucketingKey = bucketingKey;
    }

    public String matchingKey() {
        return matchingKey;
    }

    public String bucketingKey() {
        return bucketingKey;
    }
}
