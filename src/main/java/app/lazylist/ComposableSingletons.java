package app.lazylist;

import n0.b_2;

public abstract class ComposableSingletons {

    public static final b_2 firstContent;
    public static final b_2 secondContent;
    public static final b_2 thirdContent;

    static {
        // Built once at class load. Each holder wraps one ContentLambda together with its own
        // fixed int.
        firstContent = new b_2(-683989873, ContentLambda.first, false);
        secondContent = new b_2(1116490820, ContentLambda.second, false);
        thirdContent = new b_2(-1778412601, ContentLambda.third, false);
    }
}
