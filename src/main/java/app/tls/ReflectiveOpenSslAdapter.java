/*
 * OpenSslAdapter subtype that adds nothing and passes the given class straight to the parent
 * constructor.
 */
package app.tls;

public final class ReflectiveOpenSslAdapter extends OpenSslAdapter {

    public ReflectiveOpenSslAdapter(Class cls) {
        super(cls);
    }

}
