// Stand-in for Split's SplitFactory: hands out the client of one user key.
package io.split.android.client;

public interface SplitFactory {
    SplitClient client();

    void destroy();

    void flush();
}
