/*
 * Socket platform whose matches runs UiHelpers.initialize and then always returns false, so it
 * never accepts a socket through matches. buildAdapter returns a PlainSocketAdapter whatever
 * socket it gets.
 */
package app.tls;

import app.ui.common.FallbackPlatformSupport;
import app.ui.common.UiHelpers;

import javax.net.ssl.SSLSocket;

public final class FallbackPlatform implements SocketPlatform {

    @Override
    public final boolean matches(SSLSocket sSLSocket) {
        boolean supported = FallbackPlatformSupport.isSupported;
        UiHelpers.initialize();
        return false;
    }

    @Override
    public final SocketAdapter buildAdapter(SSLSocket sSLSocket) {
        return new PlainSocketAdapter();
    }

}
