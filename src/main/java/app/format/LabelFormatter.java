/*
 * Turns a Displayable into label text and holds one IntConstant built with 13.
 */
package app.format;

import dates.Displayable;

import defaults.IntConstant;

public interface LabelFormatter {

    CharSequence formatLabel(Displayable target);

    IntConstant defaultLabelFactory = new IntConstant(13);
}
