/*
 * Resolves SSO login URLs for the current account and checks where a login ends up. resolveUrl
 * gets the account from its provider and marks the request silent when no live, resumed activity
 * exists. It then asks the resolver to turn the SSO URL into the final one. checkRedirect opens a
 * URL with a HEAD request and follows 302 Location headers itself until one matches the expected
 * path and query, allowing three hops. Both methods turn URI syntax errors into
 * MalformedURLException and report other failures as SsoLoginException with a numeric code.
 */
package unnamed

import android.accounts.Account
import android.app.Activity
import android.net.Uri
import android.util.Log
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL
import javax.inject.Provider

class SsoAuthenticator {

    /**
     * The fields are stored as Any? and cast at each use, so the constructor's parameter types are
     * the only type check.
     */
    @JvmField
    val activityTracker: Any?

    @JvmField
    val loginHosts: Any?

    @JvmField
    val resolver: Any?

    @JvmField
    val connectionFactory: Any?

    @JvmField
    val accountProvider: Any?

    companion object {
        // Two nulls count as equal. A null and a non-null value never do.
        private fun equalsOrBothNull(first: String?, second: String?): Boolean {
            if (first == null) {
                return second == null
            }
            // Uses equals, not identity, so equal strings from separate parses match.
            return first.equals(second)
        }
    }

    /**
     * Takes two SsoClient arguments: resolver resolves URLs, and connectionFactory opens the
     * connections checkRedirect uses.
     */
    constructor(accountProvider: Provider<*>, activityTracker: LifecycleTracker, resolver: SsoClient, connectionFactory: SsoClient) {
        this.accountProvider = accountProvider
        this.activityTracker = activityTracker
        this.resolver = resolver
        this.connectionFactory = connectionFactory
        // A copy of SsoLoginHosts.HOSTS, so changes to this set do not affect it.
        loginHosts = HashSet(SsoLoginHosts.HOSTS)
    }

    fun resolveUrl(ssoUrl: String): URL {
        try {
            // The account is fetched again on every call, not once at construction.
            val account = (accountProvider as Provider<*>).get()
            if (account == null) {
                // A null account fails with code 1 before any request is built.
                throw SsoLoginException(1, "User account missing")
            }
            val builder = SsoUrlRequestBuilder()
            // An early value that is overwritten once the activity has been checked below.
            builder.setSilentMode(false)
            // Marks gnubbyOnly as set.
            builder.propertiesSet = builder.propertiesSet or 2
            // An account with a null name fails with NullPointerException, not SsoLoginException.
            val name = (account as Account).name
            if (name == null) {
                throw NullPointerException("Null account")
            }
            builder.account = name
            builder.url = ssoUrl
            // The activity may be absent, destroyed or finishing. Any of these counts as having
            // none.
            val activity = (activityTracker as LifecycleTracker).activity.get() as Activity?
            val usable = if (activity == null || activity.isDestroyed || activity.isFinishing) null else activity
            // Without a usable activity the user cannot be asked anything.
            builder.setSilentMode(usable == null)
            // Value 3 means both flag bits are set: 1 for suppressUserInteractions and 2 for
            // gnubbyOnly, as listed below.
            if (builder.propertiesSet == 3) {
                val accountName = builder.account
                if (accountName != null) {
                    val url = builder.url
                    if (url != null) {
                        // Built only when the flags and both strings are present; silentMode
                        // carries whether the user may be asked anything.
                        val request = SsoUrlRequest(accountName, url, builder.silentMode)
                        // The resolver's delegate is cast to String, so a non-string result throws
                        // ClassCastException.
                        val resolved = (resolver as SsoClient).resolveSsoUrl(request).delegate as String
                        // A string with bad URI syntax raises URISyntaxException, which the catch
                        // below turns into MalformedURLException.
                        return URI(resolved).toURL()
                    }
                }
            }
            // Lists every missing property. For example, with only the url absent, the message
            // reads "Missing required properties: ssoUrl".
            val missing = StringBuilder()
            if (builder.account == null) {
                missing.append(" account")
            }
            if (builder.url == null) {
                missing.append(" ssoUrl")
            }
            if ((builder.propertiesSet and 1) == 0) {
                missing.append(" suppressUserInteractions")
            }
            if ((builder.propertiesSet and 2) == 0) {
                missing.append(" gnubbyOnly")
            }
            throw IllegalStateException("Missing required properties:" + missing.toString())
        } catch (e: URISyntaxException) {
            // initCause keeps the original error, because MalformedURLException has no constructor
            // that takes a cause.
            val wrapped = MalformedURLException(e.message)
            wrapped.initCause(e)
            throw wrapped
        }
    }

    // Follows up to three redirects until one points at the expected path and query.
    fun checkRedirect(url: URL, expected: String, attempt: Int) {
        // Opened through connectionFactory on every hop, including the recursive ones.
        val connection: HttpURLConnection = (connectionFactory as SsoClient).openConnection(url)
        try {
            // Redirects are not followed automatically, so the 302 and its Location header can be
            // inspected. HEAD avoids fetching a body.
            connection.instanceFollowRedirects = false
            connection.requestMethod = "HEAD"
            // Any status other than 302, such as 200 or 301, fails with code 14.
            if (connection.responseCode != 302) {
                val message = "Invalid post-login HTTP response code: " + connection.responseCode +
                    "; expected 302"
                // Logged before throwing, so the failure appears in logcat even if the caller
                // drops the exception.
                Log.e("SsoAuthenticator", message)
                throw SsoLoginException(14, message)
            }
            // A 302 without a Location header fails with code 13.
            val location: String? = connection.getHeaderField("Location")
            if (location == null) {
                Log.e("SsoAuthenticator", "Auth failure: post-login redirect location was null.")
                throw SsoLoginException(13, "Auth failure: post-login redirect location was null.")
            }
            // An exact string match is accepted at once. Otherwise only path and query are
            // compared, so a different scheme or host with the same path and query is also
            // accepted.
            if (expected != location) {
                // Example: with expected .../done?ok=1 and location .../login?next=2 the paths
                // differ, so the location is fetched next with attempt + 1.
                val expectedUri = Uri.parse(expected)
                val actualUri = Uri.parse(location)
                // equalsOrBothNull lets a location with no query match an expected URL that also
                // has no query.
                if (!equalsOrBothNull(expectedUri.path, actualUri.path) ||
                    !equalsOrBothNull(expectedUri.query, actualUri.query)
                ) {
                    // Throws when the location still does not match and attempt is already 3 or
                    // more. Otherwise the Location URL is checked with attempt + 1.
                    if (attempt >= 3) {
                        // Started at attempt 0, the check follows locations at attempts 1, 2 and
                        // 3; a location that still mismatches at attempt 3 throws code 12.
                        throw SsoLoginException(12, "Max redirects reached: " + 3 + " without matching destination")
                    }
                    // The connection is released before recursing, so only one is open at a time.
                    // finally disconnects it again.
                    connection.disconnect()
                    try {
                        // On a match the recursive call returns normally and success passes up;
                        // its exceptions pass through unchanged.
                        checkRedirect(URI(location).toURL(), expected, attempt + 1)
                    } catch (e: URISyntaxException) {
                        val wrapped = MalformedURLException(e.message)
                        wrapped.initCause(e)
                        throw wrapped
                    }
                }
            }
        } finally {
            // Runs on every exit, including a thrown SsoLoginException, so this hop's connection
            // is always released.
            connection.disconnect()
        }
    }
}
