/*
 * Acts as a java.net CookieHandler. get turns the store's cookies for a URI into a single Cookie
 * request header. put parses Set-Cookie and Set-Cookie2 response headers, asks the policy about
 * each cookie and adds the accepted ones to the store. The store and policy are given once and
 * serve both directions.
 */
package unnamed;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The default cookie handler of java.net connections, over a cookie store. The store chooses the
 * cookies that match a URI; the policy chooses the cookies to keep.
 */
public final class WebkitCookieHandler extends CookieHandler {
    private final CookieStore store;
    private final CookiePolicy policy;

    public WebkitCookieHandler(CookieStore store, CookiePolicy policy) {
        this.store = store;
        this.policy = policy;
    }

    @Override
    public final Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) {
        StringBuilder header = new StringBuilder();
        // For example, cookies a=1 and b=2 give the one value a=1; b=2. Only name and value are
        // sent, and path, domain and other attributes are left out.
        for (HttpCookie cookie : store.get(uri)) {
            if (header.length() > 0) {
                header.append("; ");
            }
            header.append(cookie.getName()).append('=').append(cookie.getValue());
        }
        // With no matching cookies the map is empty, so no Cookie header is added; requestHeaders
        // is never read.
        return header.length() == 0
                ? Collections.emptyMap()
                : Collections.singletonMap("Cookie", Collections.singletonList(header.toString()));
    }

    @Override
    public final void put(URI uri, Map<String, List<String>> responseHeaders) {
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String name = entry.getKey();
            // Names are compared ignoring case, and a null key, such as the status line's, fails
            // both tests and is skipped.
            if (!"Set-Cookie".equalsIgnoreCase(name) && !"Set-Cookie2".equalsIgnoreCase(name)) {
                continue;
            }
            for (String value : entry.getValue()) {
                List<HttpCookie> cookies;
                try {
                    // One header value may hold several cookies in Set-Cookie2 form, so parse
                    // returns a list.
                    cookies = HttpCookie.parse(value);
                } catch (IllegalArgumentException e) {
                    // A malformed cookie is dropped; the others are kept.
                    continue;
                }
                for (HttpCookie cookie : cookies) {
                    // The policy judges a cookie without a domain as the sending host's; the
                    // store keeps it without one, so it stays host-only.
                    HttpCookie judged = (HttpCookie) cookie.clone();
                    if (judged.getDomain() == null) {
                        judged.setDomain(uri.getHost());
                    }
                    if (policy.shouldAccept(uri, judged)) {
                        store.add(uri, cookie);
                    }
                }
            }
        }
    }
}
