// Stand-in for Firebase Performance's FirebasePerfUrlConnection (firebase-perf is not served here):
// hands the connection back unchanged, measuring nothing.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }

    public static Object getContent(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        return connection.getContent();
    }
}
