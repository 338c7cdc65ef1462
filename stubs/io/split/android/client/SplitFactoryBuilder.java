// Stand-in for Split's SplitFactoryBuilder: builds a factory whose client answers "control".
package io.split.android.client;

import android.content.Context;
import io.split.android.client.api.Key;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.concurrent.TimeoutException;

public final class SplitFactoryBuilder {
    private SplitFactoryBuilder() {
    }

    public static SplitFactory build(String apiToken, Key key, SplitClientConfig config, Context context)
            throws IOException, InterruptedException, TimeoutException, URISyntaxException {
        // The token is only checked for emptiness and never sent anywhere; Split uses it to
        // authenticate with its servers.
        if (apiToken == null || apiToken.isEmpty()) {
            throw new IllegalArgumentException("apiToken must not be empty");
        }
        if (key == null || key.matchingKey() == null || key.matchingKey().isEmpty()) {
            throw new IllegalArgumentException("key must not be empty");
        }
        final SplitClient client = new LocalSplitClient(config != null ? config.blockUntilReady() : -1);
        return new SplitFactory() {
            @Override
            public SplitClient client() {
                return client;
            }

            @Override
            public void destroy() {
                client.destroy();
            }

            @Override
            public void flush() {
                client.flush();
            }
        };
    }
}
