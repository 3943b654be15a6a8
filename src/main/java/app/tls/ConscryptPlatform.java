/*
 * Socket platform that accepts an SSLSocket only when Conscrypt is available and reports the
 * socket as one of its own. For such a socket it supplies a new ConscryptSocketAdapter.
 */
package app.tls;

import app.ui.common.ConscryptAvailability;
import app.ui.common.ConscryptPlatformSupport;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform implements SocketPlatform {

    @Override
    public final boolean matches(SSLSocket sSLSocket) {
        boolean supported = ConscryptPlatformSupport.isSupported;
        // The && means Conscrypt.isConscrypt runs only after availability is confirmed.
        return ConscryptAvailability.isAvailable() && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final SocketAdapter buildAdapter(SSLSocket sSLSocket) {
        return new ConscryptSocketAdapter();
    }

}
