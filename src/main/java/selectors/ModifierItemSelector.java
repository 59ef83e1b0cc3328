/*
 * An identity mapping: apply hands back the very object it is given, unchanged, for pipelines that
 * expect a Transform.
 */
package selectors;

import functions.Transform;

/** Passes a group's modifier on as it is (the cart check's mapping of modifier items). */
public final class ModifierItemSelector implements Transform {
    public static final ModifierItemSelector MODIFIER_ITEM = new ModifierItemSelector();

    @Override
    public Object apply(Object value) {
        return value;
    }
}
