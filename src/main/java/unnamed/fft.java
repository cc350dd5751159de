package unnamed;

/**
 * Builder of an SsoUrlRequest: a is the account, b the URL, c the silent mode; d has bit 1 once
 * the silent mode is set and bit 2 once gnubby-only is set.
 */
public final class fft {
    public String a;
    public String b;
    public boolean c;
    public int d;

    public final void a(boolean silentMode) {
        this.c = silentMode;
        this.d |= 1;
    }
}
