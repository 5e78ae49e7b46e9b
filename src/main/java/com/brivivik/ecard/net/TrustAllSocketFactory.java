/*
 * Apache HttpClient SSL socket factory whose sockets come from its own TLS context instead of the
 * superclass's. The constructor passes the truststore up, then initializes that context with a
 * TrustAllManager. Both createSocket overrides delegate to the context's socket factory, so the
 * superclass's trust configuration does not govern the sockets handed out.
 */
package com.brivivik.ecard.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class TrustAllSocketFactory extends SSLSocketFactory
{

    /**
     * Created during field initialization, before the constructor body runs; getInstance can throw
     * NoSuchAlgorithmException, which is why the constructor declares it.
     */
    SSLContext sslContext = SSLContext.getInstance ("TLS");

    public TrustAllSocketFactory (KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException
    {
        super (truststore);

        TrustManager tm = new TrustAllManager(this);
        // Null key managers and a null random source let init fall back to the provider's
        // defaults; this must complete before either createSocket call uses the context.
        sslContext.init (null, new TrustManager[] { tm }, null);
    }

    @Override
    public Socket createSocket (Socket socket, String host, int port,
                                boolean autoClose) throws IOException
    {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the underlying one.
        return sslContext.getSocketFactory ().createSocket (socket, host,
                port, autoClose);
    }

    @Override
    public Socket createSocket () throws IOException
    {
        return sslContext.getSocketFactory ().createSocket ();
    }

}
