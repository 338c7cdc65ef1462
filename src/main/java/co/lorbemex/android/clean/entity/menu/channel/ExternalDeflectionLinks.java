/*
 * A channel that adds a list of deflection links to the inherited enabled and visibility state.
 * getLinks is null when no links were deserialized.
 */
package co.lorbemex.android.clean.entity.menu.channel;

import androidx.annotation.Nullable;

import co.lorbemex.android.commons.domain.ExternalDeflectionLink;
import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.util.List;

/**
 * Web pages offered in place of contacting an agent.
 */
public class ExternalDeflectionLinks extends Channel {
    @SerializedName("links")
    private List<ExternalDeflectionLink> links;

    @Nullable
    public List<ExternalDeflectionLink> getLinks() {
        return links;
    }
}
