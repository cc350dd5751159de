/*
 * Adapts java.net.CookieStore onto the WebView CookieManager, keeping no state beyond the manager.
 * add writes a header string for the URI. get splits the manager's cookie string and parses each
 * piece. remove overwrites the cookie with an empty value and compares the cookie strings from
 * before and after. Each method that takes a URI rejects a null URI with
 * UnsupportedOperationException.
 */
package unnamed;

import android.webkit.CookieManager;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An implementation of {@link CookieStore} that proxies calls to the {@link CookieManager} used
 * by {@link android.webkit.WebView}.
 */
public final class WebViewCookieStore implements CookieStore {
  public final CookieManager cookieManager;

  /**
   * Constructs a new {@code WebViewCookieStore}.
   *
   * @param cookieManager the CookieManager to use.
   */
  public WebViewCookieStore(CookieManager cookieManager) {
    if (cookieManager == null) {
      throw new NullPointerException("cookieManager cannot be null");
    }
    this.cookieManager = cookieManager;
  }

  /**
   * Each attribute is appended only when it is set. For example, name a, value b, path / and
   * max-age -1 give a="b"; Path=/, because a negative max-age marks a session cookie and adds no
   * Max-Age.
   */
  private static final String toCookieHeader(final HttpCookie cookie) {
    String header;
    header = cookie.getName() + "=\"" + cookie.getValue() + "\"";
    if (cookie.getDomain() != null) {
      header += "; Domain=" + cookie.getDomain();
    }
    if (cookie.getMaxAge() >= 0) {
      header += "; Max-Age=" + cookie.getMaxAge();
    }
    if (cookie.getPath() != null) {
      header += "; Path=" + cookie.getPath();
    }
    if (cookie.getSecure()) {
      header += "; Secure";
    }
    return header;
  }

  @Override
  public final void add(URI uri, HttpCookie cookie) {
    if (uri == null) {
      throw new UnsupportedOperationException("Cannot add a cookie for a null URI");
    }
    cookieManager.setCookie(uri.toString(), toCookieHeader(cookie));
  }

  @Override
  public final List<HttpCookie> get(URI uri) {
    if (uri == null) {
      throw new UnsupportedOperationException("Cannot add a cookie for a null URI");
    }
    String cookieString = cookieManager.getCookie(uri.toString());
    if (cookieString != null && !cookieString.isEmpty()) {
      // The manager joins pairs with "; ", as in "a=1; b=2", so each piece is a single name=value
      // pair for HttpCookie.parse.
      final String[] cookieSplit = cookieString.split("; ");
      List<HttpCookie> cookies = new ArrayList();
      for (final String cookie : cookieSplit) {
        cookies.addAll(HttpCookie.parse(cookie));
      }
      return Collections.unmodifiableList(cookies);
    }
    // A null or empty cookie string means the URI has no cookies and yields an empty list, never
    // null.
    return Collections.emptyList();
  }

  @Override
  public final List<HttpCookie> getCookies() {
    throw new UnsupportedOperationException();

  }

  @Override
  public final List<URI> getURIs() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final boolean remove(URI uri, HttpCookie cookie) {
    if (uri == null) {
      throw new UnsupportedOperationException("Cannot remove a cookie for a null URI");
    }
    final CookieManager cookieManager = this.cookieManager;
    String url = uri.toString();
    String originalCookieString = cookieManager.getCookie(url);
    // Only the value is changed, and it is changed on a copy, so the caller's cookie is untouched.
    // Name, domain and path stay the same, so the header targets the stored cookie.
    HttpCookie blankingCookie = (HttpCookie) cookie.clone();
    blankingCookie.setValue("");
    cookieManager.setCookie(url, toCookieHeader(blankingCookie));
    // Returns true only when the URL's cookie string differs from the one read before the
    // overwrite.
    return !cookieManager.getCookie(url).equals(originalCookieString);
  }

  @Override
  public final boolean removeAll() {
    final CookieManager cookieManager = this.cookieManager;
    // Returns true only when at least one cookie existed before clearing.
    if (cookieManager.hasCookies()) {
      cookieManager.removeAllCookie();
      return true;
    }
    return false;
  }
}
