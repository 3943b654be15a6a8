package app.ui;

public abstract class LoadStates {
    public static final n0.b_2 firstLambda = new n0.b_2(-371529361, ActionLambda.FIRST_INSTANCE, false);
    public static final n0.b_2 secondLambda = new n0.b_2(1917947056, ActionLambda.SECOND_INSTANCE, false);
}
