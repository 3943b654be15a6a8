/*
 * Continuation state for MultipartRequest.sendSigned, keeping a digest, a parameter map and two
 * lb.c_2 values across suspensions. On resume it stores the result, sets the sign bit of label,
 * and returns whatever sendSigned produces, without wrapping it in Result.
 */
package app.icons;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import app.signing.MultipartRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignContinuation extends ContinuationImpl {
    public Wa.d_2 digest;
    public Map params;
    public lb.c_2 primary;
    public lb.c_2 secondary;
    public Object result;
    public int label;
    public final MultipartRequest source;

    public SignContinuation(MultipartRequest source, ContinuationImpl continuation) {
        super(continuation);
        this.source = source;
    }

    /**
     * The three checked exceptions are declared because the call to sendSigned below can throw
     * them.
     */
    public Object invokeSuspend(Object obj) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.sendSigned(null, null, null, this);
    }
}
