/*
 * Immutable start options built through the nested Builder: each setter stores one value and
 * returns the same Builder for chaining, and build passes it to the private constructor, which
 * copies all seven values into final fields exposed only by getters. Values never set keep the
 * Builder defaults, null for the strings, custom data and preferred channel and false for ivrMode
 * and skipSplash.
 */
package co.lorbemex.android;

/**
 * What {@link Ujet#start(UjetStartOptions)} opens the SDK with.
 */
public class UjetStartOptions {
    private final String menuKey;
    private final UjetCustomData unsignedCustomData;
    private final String ivrPhoneNumber;
    private final String ticketId;
    private final boolean ivrMode;
    private final boolean skipSplash;
    private final UjetPreferredChannel preferredChannel;

    /**
     * Reads the Builder fields when build runs; later setter calls only replace Builder fields, so
     * an instance already built keeps its values.
     */
    private UjetStartOptions(Builder builder) {
        menuKey = builder.menuKey;
        unsignedCustomData = builder.unsignedCustomData;
        ivrPhoneNumber = builder.ivrPhoneNumber;
        ticketId = builder.ticketId;
        ivrMode = builder.ivrMode;
        skipSplash = builder.skipSplash;
        preferredChannel = builder.preferredChannel;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public UjetCustomData getUnsignedCustomData() {
        return unsignedCustomData;
    }

    public String getIvrPhoneNumber() {
        return ivrPhoneNumber;
    }

    public String getTicketId() {
        return ticketId;
    }

    public boolean isIvrMode() {
        return ivrMode;
    }

    public boolean isSkipSplash() {
        return skipSplash;
    }

    public UjetPreferredChannel getPreferredChannel() {
        return preferredChannel;
    }

    public static class Builder {
        private String menuKey = null;
        private UjetCustomData unsignedCustomData = null;
        private String ivrPhoneNumber = null;
        private String ticketId = null;
        private boolean ivrMode = false;
        private boolean skipSplash = false;
        /**
         * This null default is a different value from UjetPreferredChannelNone, which a caller
         * must pass explicitly to get.
         */
        private UjetPreferredChannel preferredChannel = null;

        /**
         * A null menu key is stored like any other value; nothing here checks it.
         */
        public Builder setMenuKey(String menuKey) {
            this.menuKey = menuKey;
            return this;
        }

        public Builder setUnsignedCustomData(UjetCustomData unsignedCustomData) {
            this.unsignedCustomData = unsignedCustomData;
            return this;
        }

        public Builder setIvrPhoneNumber(String ivrPhoneNumber) {
            this.ivrPhoneNumber = ivrPhoneNumber;
            return this;
        }

        public Builder setTicketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public Builder setIvrMode(boolean ivrMode) {
            this.ivrMode = ivrMode;
            return this;
        }

        public Builder setSkipSplash(boolean skipSplash) {
            this.skipSplash = skipSplash;
            return this;
        }

        public Builder setPreferredChannel(UjetPreferredChannel preferredChannel) {
            this.preferredChannel = preferredChannel;
            return this;
        }

        /**
         * Each call makes a new instance, so one Builder can yield several option sets that differ
         * by the setters called in between.
         */
        public UjetStartOptions build() {
            return new UjetStartOptions(this);
        }
    }
}
