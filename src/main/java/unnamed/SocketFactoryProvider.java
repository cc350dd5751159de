package unnamed;

/** Gives the SSLSocketFactory for corp connections, or null for the platform's default. */
public interface SocketFactoryProvider {
    Object get();
}
