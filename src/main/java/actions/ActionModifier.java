/*
 * Wraps an action callback as a modifier item. The one constructor always sets rippleOverride to
 * 0, and toString prints both fields.
 */
package actions;

import compose.StringConcat;

import modifiers.Item2;

public final class ActionModifier implements Item2 {

    public final ActionLambda action;
    public final int rippleOverride;

    public ActionModifier(ActionLambda actionLambda) {
        this.action = actionLambda;
        this.rippleOverride = 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionModifier(action=");
        sb.append(this.action);
        sb.append(", rippleOverride=");
        // StringConcat adds the override and the closing parenthesis to the builder and returns
        // the finished text.
        return StringConcat.appendAndClose(sb, this.rippleOverride, ')');
    }
}
