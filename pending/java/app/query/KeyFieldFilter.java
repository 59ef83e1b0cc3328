/*
 * Filters documents by comparing each document's key with the key named in a reference value. The
 * constructor asserts the value is a reference and parses it once, and matches passes the key
 * comparison to the inherited matchesComparison.
 */
package app.query;

import app.AppHelper;
import model.Document;
import model.DocumentKey;
import model.FieldPath;
import model.Values;
import protos.Value;

/** Filter that matches on key fields. */
public final class KeyFieldFilter extends FieldFilter {
    public final DocumentKey key;

    public KeyFieldFilter(FieldPath key, Operator op, Value value) {
        super(key, op, value);
        AppHelper.assertCondition(Values.isReferenceValue(value), "KeyFieldFilter expects a ReferenceValue");
        this.key = DocumentKey.fromName(value.getReferenceValue());
    }

    @Override
    public boolean matches(Document doc) {
        int comparison = doc.getKey().compareTo(key);
        return matchesComparison(comparison);
    }
}
