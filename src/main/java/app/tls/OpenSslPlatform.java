/*
 * Accepts sockets whose class name starts with the com.google.android.gms.org.conscrypt. prefix.
 * It then builds an OpenSslAdapter around the nearest class in the socket's superclass chain whose
 * simple name is OpenSSLSocketImpl.
 */
package app.tls;

import app.text.ScreenScope;

import javax.net.ssl.SSLSocket;

public final class OpenSslPlatform implements SocketPlatform {

    @Override
    public final boolean matches(SSLSocket sSLSocket) {
        String name = sSLSocket.getClass().getName();
        return ScreenScope.hasPrefix(name, "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public final SocketAdapter buildAdapter(SSLSocket sSLSocket) {
        Class<?> cls = sSLSocket.getClass();
        Class<?> cls2 = cls;
        // The walk starts at the socket's own class, so a class that is itself named
        // OpenSSLSocketImpl matches at once.
        while (!cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                // Reached after getSuperclass returns null above Object, meaning no class in the
                // chain has that simple name.
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new OpenSslAdapter(cls2);
    }

}
