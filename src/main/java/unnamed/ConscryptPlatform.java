/*
 * Supplies OkHttp with a Platform that uses Conscrypt for TLS when the library is present.
 * createIfAvailable builds it or returns null, so callers must handle a null result. For Conscrypt
 * sockets and factories it turns on the engine socket, sets SNI, session tickets and ALPN, and
 * reads back the negotiated protocol. Other sockets go to the default Platform behaviour.
 * getSSLContext builds each context from a fresh Conscrypt provider made by createProvider.
 */
package unnamed;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform extends Platform {

    public static ConscryptPlatform createIfAvailable() {
        // Build using Conscrypt if it's on the classpath
        try {
            // Probing by name turns a missing library into ClassNotFoundException, which the catch
            // below returns as null, before any Conscrypt method is called.
            Class.forName("org.conscrypt.Conscrypt");

            // Only use it when Conscrypt reports itself as available
            if (Conscrypt.isAvailable()) {
                return new ConscryptPlatform();
            }

            return null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Override public void configureSslSocketFactory(SSLSocketFactory socketFactory) {
        if (Conscrypt.isConscrypt(socketFactory)) {
            Conscrypt.setUseEngineSocket(socketFactory, true);
        }
    }

    @Override public void configureTlsExtensions(SSLSocket sslSocket, String hostName,
                                             List<Protocol> protocolList) throws IOException {
        if (Conscrypt.isConscrypt(sslSocket)) {
            // Session tickets and the hostname are set only when a host is known; the ALPN
            // protocols are set either way.
            if (hostName != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostName);
            }
            Conscrypt.setApplicationProtocols(sslSocket, alpnProtocolNames(protocolList).toArray(new String[0]));
        } else {
            super.configureTlsExtensions(sslSocket, hostName, protocolList);
        }
    }

    @Override
    public SSLContext getSSLContext() {
        try {
            // Prefers TLSv1.3 and falls back to plain TLS. Each attempt builds its own provider,
            // and the thrown error keeps the first failure as its cause.
            return SSLContext.getInstance("TLSv1.3", createProvider());
        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            try {
                return SSLContext.getInstance("TLS", createProvider());
            } catch (NoSuchAlgorithmException ignored) {
                throw new IllegalStateException("No TLS provider", noSuchAlgorithmException);
            }
        }
    }

    @Override @Nullable
    public String getSelectedProtocol(SSLSocket socket) {
        if (Conscrypt.isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        } else {
            return super.getSelectedProtocol(socket);
        }
    }

    public final Provider createProvider() {
        return Conscrypt.newProviderBuilder()
                .provideTrustManager()
                .build();
    }
}
