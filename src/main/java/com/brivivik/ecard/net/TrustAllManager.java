/*
 * Delegates every X.509 trust decision to the JVM's default trust manager, which is built once in
 * the constructor from the default algorithm and trust store, and holds the socket factory that
 * was passed in.
 */
package com.brivivik.ecard.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks every certificate chain with the platform's default trust manager.
class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory factory;

    private final X509TrustManager platform;

    TrustAllManager( TrustAllSocketFactory sslSocketFactory ) throws NoSuchAlgorithmException, KeyStoreException {
        factory = sslSocketFactory;
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust store.
        trustManagers.init((KeyStore) null);
        // The cast fails with ClassCastException during construction if the first manager returned
        // is not an X509TrustManager.
        platform = (X509TrustManager) trustManagers.getTrustManagers()[0];
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platform.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A CertificateException from the default manager propagates, so any chain it rejects
        // fails the handshake.
        platform.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers() {
        return platform.getAcceptedIssuers();
    }
}
