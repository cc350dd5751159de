package unnamed;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.X509KeyManager;

/**
 * Offers one client certificate under one alias; server-side lookups always return null.
 */
public final class FixedKeyManager implements X509KeyManager {
    final String alias;
    final X509Certificate[] chain;
    final PrivateKey privateKey;

    public FixedKeyManager(String alias, X509Certificate[] chain, PrivateKey privateKey) {
        this.alias = alias;
        this.chain = chain;
        this.privateKey = privateKey;
    }

    @Override
    public final String[] getClientAliases(String keyType, Principal[] issuers) {
        return new String[]{this.alias};
    }

    @Override
    public final String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        return this.alias;
    }

    @Override
    public final String[] getServerAliases(String keyType, Principal[] issuers) {
        return null;
    }

    @Override
    public final String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        return null;
    }

    @Override
    public final X509Certificate[] getCertificateChain(String alias) {
        // Any other alias, including null, gets null for both chain and key.
        return Objects.equals(alias, this.alias) ? this.chain : null;
    }

    @Override
    public final PrivateKey getPrivateKey(String alias) {
        return Objects.equals(alias, this.alias) ? this.privateKey : null;
    }
}
