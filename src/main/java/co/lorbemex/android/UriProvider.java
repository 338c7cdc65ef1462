package co.lorbemex.android;

import android.net.Uri;

/**
 * An object that can produce and expose a {@link Uri}
 */
public interface UriProvider {

    /**
     * Gets the {@link Uri} this instance is capable of producing.
     *
     * @return a {@link Uri}.
     */
    Uri getUri();
}
