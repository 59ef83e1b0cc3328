package app.query;

import app.AppHelper;
import model.Document;
import model.FieldPath;
import model.Values;
import protos.Value;

/** Filter that checks that the field is contained in a provided list of values. */
public final class InFilter extends FieldFilter {
    /**
     * The value must be an array; each element is a candidate for the field.
     */
    public InFilter(FieldPath path, Value value) {
        super(path, Operator.IN, value);
        // Checked once here so matches() can read the array value without testing its type again.
        AppHelper.assertCondition(Values.isArray(value), "InFilter expects an ArrayValue");
    }

    @Override
    public boolean matches(Document doc) {
        Value other = doc.getField(this.field);
        // A document without the field never matches, even if the array holds a null value.
        return other != null && Values.contains(this.value.getArrayValue(), other);
    }
}
