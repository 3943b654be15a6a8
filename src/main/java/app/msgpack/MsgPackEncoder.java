/*
 * Passes the sink to the g_2 superclass and creates two v_2 buffers; offset, depth and both flags
 * start at Java defaults.
 */
package app.msgpack;

import B2.v_2;

import Rc.g_2;

import Y2.F_2;

public final class MsgPackEncoder extends g_2 {

    public final v_2 bodyBuffer;
    public final v_2 headerBuffer;
    public int offset;
    public boolean sawNull;
    public boolean sawTrue;
    public int depth;

    public MsgPackEncoder(F_2 sink) {
        super(sink);
        bodyBuffer = new v_2(C2.g_2.a);
        headerBuffer = new v_2(4);
    }
}
