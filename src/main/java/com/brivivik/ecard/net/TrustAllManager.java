/*
 * Trust manager that TrustAllSocketFactory installs into its TLS context; both check methods
 * return without throwing, so any client or server chain passes the handshake's trust step.
 */
package com.brivivik.ecard.net;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

// Accepts every certificate chain without validation.
class TrustAllManager implements X509TrustManager {

    final TrustAllSocketFactory factory;

    TrustAllManager( TrustAllSocketFactory sslSocketFactory ){
        factory = sslSocketFactory;
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    public X509Certificate[] getAcceptedIssuers() {
        // Returns null rather than a list of issuers.
        return null;
    }
}
