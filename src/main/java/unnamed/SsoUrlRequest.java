/*
 * An immutable value holding the account, the URL to resolve and the silent flag; resolveSsoUrl
 * copies each of them into the request bundle.
 */
package unnamed;

/** What the SSO service is asked to resolve: a login URL for an account. */
public final class SsoUrlRequest {
    public final String account;
    public final String url;
    public final boolean silentMode;

    public SsoUrlRequest(String account, String url, boolean silentMode) {
        this.account = account;
        this.url = url;
        this.silentMode = silentMode;
    }
}
