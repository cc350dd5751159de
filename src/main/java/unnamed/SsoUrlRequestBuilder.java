/*
 * A mutable builder with public fields; only setSilentMode records its property in the bit mask,
 * and account and url leave no mark.
 */
package unnamed;

/**
 * Builder of an SsoUrlRequest; propertiesSet has bit 1 once the silent mode is set and bit 2 once
 * gnubby-only is set.
 */
public final class SsoUrlRequestBuilder {
    public String account;
    public String url;
    public boolean silentMode;
    public int propertiesSet;

    public final void setSilentMode(boolean silentMode) {
        this.silentMode = silentMode;
        // Sets bit 1 and keeps the other bits, so a propertiesSet of 2 becomes 3.
        this.propertiesSet |= 1;
    }
}
