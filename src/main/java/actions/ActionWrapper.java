package actions;

import vk.d_2;

/**
 * Small actions bound to a target, one class for several (kind): 16 tests whether a value, as
 * text, is the target text (a store id among a modifier's excluded stores).
 */
public final class ActionWrapper implements d_2 {
    public final Object target;
    public final int kind;

    public ActionWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean g(Object value) {
        switch (kind) {
            case 16:
                return String.valueOf(value).equals(target);
            default:
                throw new IllegalStateException("no action of kind " + kind);
        }
    }
}
