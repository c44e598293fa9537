/*
 * Base for actions with a fixed code and level that subclasses apply to a Target.
 */
package sequence;

import target.Target;

public abstract class Action {
    public final int level;
    public final int code;

    public Action(int code, int level) {
        this.code = code;
        this.level = level;
    }

    public abstract void apply(Target target);
}
