/*
 * Gathers static helpers that share no state with each other: one packs size bounds into a long,
 * others handle strings, ordinals, value-source wrapping and equality, and two walk a sparse
 * ArrayValue. The array walkers pass each present index to a FunctionValue in the given
 * Environment, along with the element, the index as a NumberValue and the whole array. Both
 * walkers skip indices for which hasIndex is false. Bad input is reported by throwing
 * IllegalArgumentException or IllegalStateException, not by a return code.
 */
package app.splitinstall;

import android.content.Context;
import android.graphics.drawable.Drawable;

import common.ArgumentChecks;
import common.ArrayValue;
import common.FunctionValue;
import common.InvalidValue;
import common.NumberValue;
import common.SerializableSourceWrapper;
import common.SourceWrapper;
import common.Value;
import common.ValueSource;
import constraints.ConstraintsEncoding;
import runtime.Environment;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MiscUtils {
    public static SplitInstallComponent instance;

    // Packs the four bounds and a 2-bit mode tag into a single long.
    public static final long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        // All range checks run before any encoding, so an invalid range never reaches the bit
        // math; their order only decides which message is reported.
        if (maxWidth < minWidth) {
            String message = "maxWidth(" + maxWidth + ") must be >= than minWidth(" + minWidth + ")";
            throw new IllegalArgumentException(message);
        }
        if (maxHeight < minHeight) {
            String message = "maxHeight(" + maxHeight + ") must be >= than minHeight(" + minHeight + ")";
            throw new IllegalArgumentException(message);
        }
        if (minWidth < 0 || minHeight < 0) {
            String message = "minWidth(" + minWidth + ") and minHeight(" + minHeight + ") must be >= 0";
            throw new IllegalArgumentException(message);
        }
        // An unbounded maximum (Integer.MAX_VALUE) is sized by its minimum instead, so only finite
        // values decide how many bits each axis needs.
        int height = maxHeight == Integer.MAX_VALUE ? minHeight : maxHeight;
        int heightBits = ConstraintsEncoding.Companion.bitsNeededForSize(height);
        int width = maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth;
        int widthBits = ConstraintsEncoding.Companion.bitsNeededForSize(width);
        // Both axes must fit together in 31 bits; for example, if width needs 18 and height needs
        // 15, the sum of 33 is rejected.
        if (heightBits + widthBits > 31) {
            throw new IllegalArgumentException("Can't represent a width of " + width + " and height of " + height + " in Constraints");
        }
        // The width bit count picks the two-bit mode; any count other than the four tested here
        // fails with IllegalStateException.
        long mode;
        if (widthBits == 13) {
            mode = 3;
        } else if (widthBits == 18) {
            mode = 1;
        } else if (widthBits == 15) {
            mode = 2;
        } else {
            if (widthBits != 16) {
                throw new IllegalStateException("Should only have the provided constants.");
            }
            mode = 0;
        }
        // Maximums are stored plus one so that zero can mean unbounded: maxWidth 100 is stored as
        // 101, and Integer.MAX_VALUE is stored as 0.
        int encodedMaxWidth = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
        int encodedMaxHeight = maxHeight != Integer.MAX_VALUE ? maxHeight + 1 : 0;
        // Layout: mode sits in bits 0 to 1, minWidth starts at bit 2 and the encoded maxWidth at
        // bit 33. minHeight sits at the mode's table offset, and the encoded maxHeight 31 bits
        // above that; minHeightOffset + 31 is added before shifting.
        int minHeightOffset = ConstraintsEncoding.minHeightOffsets[(int) mode];
        return (long) encodedMaxWidth << 33 | ((long) minWidth << 2 | mode) | (long) minHeight << minHeightOffset
                | (long) encodedMaxHeight << minHeightOffset + 31;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return androidx.appcompat.widget.l0_2.d().f(context, resId);
    }

    /**
     * Alternates characters starting with first, so first must be as long as second or one longer:
     * ("ace", "bd") gives "abcde", while ("ab", "abc") or ("abcd", "a") throw.
     */
    public static String interleave(String first, String second) {
        int length = first.length() - second.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(second.length() + first.length());
        for (int index = 0; index < first.length(); index++) {
            builder.append(first.charAt(index));
            // This guard covers the last step when first is one character longer and second has
            // run out.
            if (second.length() > index) {
                builder.append(second.charAt(index));
            }
        }
        return builder.toString();
    }

    /**
     * Maps ordinal 0, 1 or 2 to 1, 2 or 3 by scanning the candidates and comparing each value
     * minus one; any other ordinal, including a negative one, falls through to 1.
     */
    public static int findOneBasedValue(int ordinal) {
        for (int value : new int[] { 1, 2, 3 }) {
            int index = value - 1;
            if (value == 0) {
                throw null;
            }
            if (index == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * An object that is already a SourceWrapper or SerializableSourceWrapper is returned as it is,
     * so wrapping never nests. Otherwise a Serializable object gets the serializable wrapper and
     * anything else gets the plain one.
     */
    public static ValueSource makeSerializable(ValueSource object) {
        if (!(object instanceof SourceWrapper)) {
            if (!(object instanceof SerializableSourceWrapper)) {
                return object instanceof Serializable ? new SerializableSourceWrapper(object) : new SourceWrapper(object);
            }
        }
        return object;
    }

    /**
     * The identity check makes two nulls equal; a null left with a non-null right gives false, and
     * otherwise the left object's equals decides, even when right is null.
     */
    public static boolean equalsNullSafe(Object left, Object right) {
        if (left == right) {
            return true;
        }
        if (left == null) {
            return false;
        }
        return left.equals(right);
    }

    /**
     * Builds a new array from the callback's results, not from the original elements, placed at
     * the same indices so gaps stay where they were.
     */
    public static ArrayValue filterArray(ArrayValue array, Environment evaluationEnv, FunctionValue function,
                                         Boolean stopOn, Boolean skipOn) {
        ArrayValue filtered = new ArrayValue();
        Iterator iterator = array.indexIterator();
        while (iterator.hasNext()) {
            int idx = (Integer) iterator.next();
            // Indices the iterator yields but the array does not hold are skipped without calling
            // the function.
            if (!array.hasIndex(idx)) continue;

            Value result = function.call(evaluationEnv,
                    Arrays.<Value>asList(array.get(idx), new NumberValue((double) idx), array));

            // Stopping is checked before skipping, so the result that matches stopOn is not stored
            // and no later index is visited.
            if (result.toBoolean().equals(stopOn)) break;
            // With skipOn null, every result that did not stop the loop is kept; otherwise only
            // results whose boolean form equals skipOn are kept.
            if (skipOn != null && !result.toBoolean().equals(skipOn)) continue;

            filtered.set(idx, result);
        }
        return filtered;
    }

    /**
     * @param evaluationEnv the environment in which the function of the reduce operation executes
     * @param functionArgs function's definition and optionally initial value
     * @param fromLeft true if we go front to back, false if back to front
     * @return result of reduce operation
     */
    public static Value reduceArray(ArrayValue array, Environment evaluationEnv, List functionArgs, boolean fromLeft) {
        // Accepts one or two arguments: the callback expression and an optional initial-value
        // expression, each evaluated in evaluationEnv before use.
        ArgumentChecks.checkMinArgs("reduce", 1, functionArgs);
        ArgumentChecks.checkMaxArgs("reduce", 2, functionArgs);
        Value callbackValue = evaluationEnv.evaluate((Value) functionArgs.get(0));
        if (!(callbackValue instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }

        // Without an initial value, the first element visited serves as the starting value.
        Value initialValue = null;
        if (functionArgs.size() == 2) {
            initialValue = evaluationEnv.evaluate((Value) functionArgs.get(1));
            if (initialValue instanceof InvalidValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else if (array.length() == 0) {
            throw new IllegalStateException("Empty array with no initial value error");
        }
        FunctionValue callback = (FunctionValue) callbackValue;
        int children = array.length();
        // Direction is captured as a step of +1 or -1; for length 3, left-to-right runs from 0 to
        // 2 and right-to-left from 2 to 0.
        int firstIndex = fromLeft ? 0 : children - 1;
        int lastIndex = fromLeft ? children - 1 : 0;
        int iteration = true == fromLeft ? 1 : -1;

        Value currentValue = null;

        if (initialValue != null) {
            currentValue = initialValue;
            firstIndex -= iteration; // Because firstIndex will be recalculated below
        } else {
            currentValue = array.get(firstIndex);
        }

        // Multiplying by the step lets one condition serve both directions: with step -1 and
        // lastIndex 0, (index - 0) * -1 <= 0 holds while index >= 0. For [a, b, c] left-to-right
        // with no initial value, the accumulator starts as a and the callback runs for indices 1
        // and 2.
        for (int index = firstIndex + iteration; (index - lastIndex) * iteration <= 0; index += iteration) {
            if (!array.hasIndex(index)) {
                continue;
            }
            // The callback receives the accumulator, the current element, its index and the array,
            // in that order.
            List<Value> newArgs = Arrays.<Value>asList(currentValue, array.get(index),
                    new NumberValue((double) index), array);
            currentValue = callback.call(evaluationEnv, newArgs);
            if (currentValue instanceof InvalidValue) {
                throw new IllegalStateException("Reduce operation failed");
            }
        }
        return currentValue;
    }
}
