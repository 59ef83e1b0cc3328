/*
 * Two singleton mappers chosen by kind: kind 0 returns its input unchanged, kind 1 returns
 * String.valueOf of it.
 */
package functions;

/**
 * The mappings the cart check uses on modifier groups: MODIFIER_GROUP passes a group on as it is,
 * EXCLUDED_LOCATION turns an excluded store id (a number) into text.
 */
public final class ModifierSelectors implements Transform {
    public static final ModifierSelectors MODIFIER_GROUP = new ModifierSelectors(0);
    public static final ModifierSelectors EXCLUDED_LOCATION = new ModifierSelectors(1);
    private final int kind;

    private ModifierSelectors(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // For example, 42 becomes "42" and null becomes the text "null".
        return kind == 0 ? value : String.valueOf(value);
    }
}
