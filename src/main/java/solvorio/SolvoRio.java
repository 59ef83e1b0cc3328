/*
 * Gathers static helpers and constant tables in one final class that also acts as a response
 * callback and a navigation-argument listener. The helpers do not depend on one another: binary
 * searches over the sorted front part of a primitive array, sRGB channel linearization, a
 * lightness-to-gray conversion scaled by the shared whitePoint, a quoted-string escaper for
 * ByteString data, and array-size rounding. Next to them sit 3x3 color matrices and many ordered
 * int arrays of attribute ids. The shared instance handles the callbacks: onSuccess parses a JSON
 * response and stores its "data" object as a Loyalty in AuthState.instance, while onError only
 * logs.
 */
package solvorio;

import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.AppHelper;
import app.cache.AuthState;
import com.google.protobuf.ByteString;
import api.ApiCallback;
import client.ClientBuilder;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pools;

import org.json.JSONException;
import org.json.JSONObject;

import navargs.NavArgsFactory;
import navargs.NavArgsHolder;
import navargs.NavArgsListener;

/**
 * Has no instance fields and only the implicit constructor, so every instance behaves the same.
 * The static instance field is the one created here. The three overridden methods are the only
 * instance behaviour, and all other members are static.
 */
public final class SolvoRio implements ApiCallback, NavArgsListener {
    /**
     * Row-major 3x3 matrix, so each row is dotted with an input vector of three components to give
     * one output component. lmsToSrgbMatrix is its inverse. For example, row one here times column
     * one there is 0.401288*1.8620678 + 0.650173*0.38752654 + 0.051461*0.0158415, about 0.99999.
     * Row one here times column two there comes to about 0.000006. Changing one entry without
     * recomputing the other matrix breaks that round trip.
     */
    public static final float[][] srgbToLmsMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    /**
     * Inverse of srgbToLmsMatrix, laid out the same way with one row per output component.
     * Converting with one matrix and then the other returns the input up to float rounding. Both
     * fields are final, but a final array only fixes the reference, so any code can still
     * overwrite single entries.
     */
    public static final float[][] lmsToSrgbMatrix = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };
    /**
     * Reference white, with Y fixed at 100. Its X and Z equal 100 times the row sums of
     * srgbToXyzMatrix: 0.41233894 + 0.35762063 + 0.18051042 = 0.95047, and 0.01932141 + 0.11916382
     * + 0.9503448 = 1.08883. colorFromLightness multiplies by these three entries, so editing them
     * shifts the tint of every gray it returns.
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /**
     * Row-major matrix with one row each for X, Y and Z. The middle row, 0.2126 + 0.7152 + 0.0722,
     * sums to exactly 1.0, so an input of three equal linear channels gives Y equal to that
     * channel value. With channels on linearized()'s 0..100 scale, full white (100, 100, 100) maps
     * to (95.047, 100, 108.883), which is whitePoint.
     */
    public static final float[][] srgbToXyzMatrix = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}
    };
    /**
     * Searches only indices 0..size-1, which must be sorted ascending; size must not exceed
     * array.length, or reading array[mid] can throw. It returns the index of a matching element,
     * or, when there is none, the bitwise complement of the insertion point, which is always
     * negative. Callers get the insertion index back with ~result. With duplicates, whichever
     * equal element the halving reaches first is returned, not necessarily the first one.
     */
    public static int binarySearchInts(int[] array, int size, int value) {
        // An empty range (size 0) sets hi to -1, so the loop never runs and the method returns ~0
        // = -1, meaning insert at index 0.
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // The unsigned shift halves lo + hi correctly even when the signed sum overflows past
            // Integer.MAX_VALUE. A signed shift or division would then produce a negative index.
            int mid = (lo + hi) >>> 1;
            int midVal = array[mid];
            // Trace for {2, 5, 9} with size 3 and value 6: mid=1 (5<6) gives lo=2, then mid=2
            // (9>6) gives hi=1. The loop ends and the method returns ~2 = -3, whose complement 2
            // is where 6 would be inserted.
            if (midVal < value) {
                lo = mid + 1;
            } else {
                // Reached only when midVal >= value, so passing this test means midVal == value.
                // Otherwise the middle element is larger and the upper half is dropped.
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        // At this point lo is the first index whose element is greater than value, or size if
        // there is none. Complementing it keeps "not found" distinct from every valid index,
        // including 0.
        return ~lo;
    }
    /**
     * Same algorithm and return contract as binarySearchInts, applied to long values. Only the
     * first size entries are searched, and they must be sorted ascending. An absent value yields
     * ~insertionPoint, for example -1 for an empty range, and equal elements may match at any of
     * their indices.
     */
    public static int binarySearchLongs(long[] array, int size, long value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else {
                if (midVal <= value) {
                    return mid;
                }
                hi = mid - 1;
            }
        }
        return ~lo;
    }
    /**
     * Takes an 8-bit channel 0..255 and returns its linear value on a 0..100 scale, using the
     * piecewise sRGB transfer curve. 255 gives 100, 0 gives 0. Input outside 0..255 is not
     * clamped, so the result leaves 0..100. The 0..100 scale is the one srgbToXyzMatrix and
     * whitePoint work in.
     */
    public static float linearized(int component) {
        // Normalizes the channel to 0..1 first, because the curve's threshold and constants are
        // defined on that range.
        float f = component / 255.0f;
        // Small values use the linear segment, for example 10/255 = 0.0392 gives 0.0392/12.92 =
        // 0.003035, or 0.3035. Larger values use the power segment, for example 128/255 = 0.50196
        // gives ((0.50196 + 0.055)/1.055)^2.4, about 0.21586, or 21.586. The final multiplication
        // by 100 applies to both branches.
        return (f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d)) * 100.0f;
    }

    /**
     * Returns the luminance Y (0..100 scale) that matches lightness 50, by the same cube rule
     * colorFromLightness uses above lightness 8. (50 + 16)/116 = 0.568966, cubed is 0.184187,
     * times 100 is about 18.42. The Y channel of colorFromLightness(50) is the same value.
     */
    public static float midToneLuminance() {
        return ((float) Math.pow((50.0f + 16.0d) / 116.0d, 3.0d)) * 100.0f;
    }

    // Converts a lightness value (L*) to a gray ARGB color.
    public static int colorFromLightness(float lightness) {
        // Results are clamped at both ends, so any value below 1, including negative input,
        // returns a fixed constant without running the conversion.
        if (lightness < 1.0f) {
            return -16777216;
        }
        // The top end is clamped the same way: anything above 99 returns a fixed constant.
        if (lightness > 99.0f) {
            return -1;
        }
        // fy is the inverted lightness term. At lightness 50 it is 66/116 = 0.568966. Every
        // channel below is derived from it, so x, y and z end up equal up to float rounding.
        float fy = (lightness + 16.0f) / 116.0f;
        // The two branches meet at lightness 8: (8 + 16)/116 = 0.206897, and its cube 0.0088565
        // matches 8/903.2963 = 0.0088565. Because of this the curve has no jump there. At
        // lightness 50 the cube branch gives y = 0.184187.
        float y = lightness > 8.0f ? fy * fy * fy : lightness / 903.2963f;
        float cube = fy * fy * fy;
        // The threshold 0.008856452 is the cube of fy at lightness 8. This test therefore switches
        // x and z at the same point where the lightness > 8 test switches y.
        boolean cubeExceedsEpsilon = cube > 0.008856452f;
        // In the linear branch fy*116 - 16 reconstructs the lightness, so x, like y, becomes
        // lightness/903.2963. Because x, y and z always share one value, scaling by whitePoint
        // produces a neutral gray rather than a tint.
        float x = cubeExceedsEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float z = cubeExceedsEpsilon ? cube : (fy * 116.0f - 16.0f) / 903.2963f;
        float[] white = whitePoint;
        // At lightness 50 this passes about (17.507, 18.419, 20.055), each channel being 0.184187
        // times its whitePoint entry. ColorUtils.XYZToColor expects X, Y and Z on this same
        // white-relative scale, where Y runs 0..100.
        return ColorUtils.XYZToColor(x * white[0], y * white[1], z * white[2]);
    }

    // Escapes bytes as a quoted-string body; non-printable bytes become three-digit octal escapes.
    public static String escapeBytes(ByteString bytes) {
        // The capacity only presizes for the case with no escapes; escapes make the builder grow
        // past it.
        StringBuilder builder = new StringBuilder(bytes.size());

        for (int offset = 0; offset < bytes.size(); offset++) {
            // byteAt returns a signed byte, so bytes 0x80..0xFF arrive here as negative ints. They
            // match no case label, fail the printable range test below and are therefore always
            // written as octal.
            int value = bytes.byteAt(offset);

            // Each case ends in continue, which moves on to the next byte of the for loop, so no
            // case falls through into the next one. Both quote characters and the backslash are
            // escaped, so the output can sit inside either kind of quotes.
            switch (value) {
                case 0x07:
                    builder.append("\\a");
                    continue;
                case 0x08:
                    builder.append("\\b");
                    continue;
                case 0x0C:
                    builder.append("\\f");
                    continue;
                case 0x0A:
                    builder.append("\\n");
                    continue;
                case 0x0D:
                    builder.append("\\r");
                    continue;
                case 0x09:
                    builder.append("\\t");
                    continue;
                case 0x0B:
                    builder.append("\\v");
                    continue;
                case 0x5C:
                    builder.append("\\\\");
                    continue;
                case 0x27:
                    builder.append("\\'");
                    continue;
                case 0x22:
                    builder.append("\\\"");
                    continue;
                default:
                    // Only printable ASCII from space (0x20) to tilde (0x7E) is copied as-is. DEL
                    // (0x7F) and every other control byte without a named escape go to the octal
                    // branch.
                    if (value >= 0x20 && value <= 0x7E) {
                        builder.append((char) value);
                    } else {
                        builder.append('\\');
                        // Masking with 3 keeps only the top two bits of the low byte, so
                        // sign-extended negatives still give one digit. For example byte -1 (0xFF)
                        // yields 3, then 7 and 7, written as \377.
                        builder.append((char) ((value >>> 6 & 3) + 0x30));
                        builder.append((char) ((value >>> 3 & 7) + 0x30));
                        builder.append((char) ((value & 7) + 0x30));
                    }
                    continue;
            }
        }
        return builder.toString();
    }

    // Rounds an element count up so that count * 4 bytes fills a (2^n - 12) byte block.
    public static int idealIntArraySize(int count) {
        // Works in bytes (4 per int), so the block-size rounding below applies to the memory
        // footprint and not to the element count.
        int size = count * 4;
        // Tries block sizes 2^4-12 = 4, 2^5-12 = 20, 2^6-12 = 52 and so on, in increasing order,
        // and takes the first that holds size. If none matches, size stays as it is and count
        // comes back unchanged.
        for (int shift = 4; shift < 32; shift++) {
            // At shift 31, 1 << 31 is Integer.MIN_VALUE, and subtracting 12 wraps around to
            // 2147483636. That makes the last candidate a large positive number.
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                size = candidate;
                break;
            }
        }
        // Example: count 10 gives 40 bytes. 4 and 20 are too small, 52 fits, and 52/4 = 13
        // elements. Count 0 gives 0 bytes, which fits the first block of 4, so the result is 1,
        // not 0.
        return size / 4;
    }

    // Rounds an element count up so that count * 8 bytes fills a (2^n - 12) byte block.
    public static int idealLongArraySize(int count) {
        // Eight bytes per long. The same block search runs on this byte total before it is divided
        // back into elements.
        int size = count * 8;
        // Same candidate sequence as idealIntArraySize, starting at 4 bytes, with the same wrap at
        // shift 31. The loop stops at the first block large enough.
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (size <= candidate) {
                size = candidate;
                break;
            }
        }
        // Integer division rounds down, so the block can have bytes left over. Count 10 gives 80
        // bytes, the block is 116, and 116/8 = 14 elements (14.5 truncated). Count 0 gives block
        // 4, and 4/8 = 0.
        return size / 8;
    }
    /**
     * Ordered list of attribute ids. An entry's position is part of what the array encodes, so
     * inserting, removing or reordering entries changes which index each attribute has. The array
     * is final, but its elements can still be written to by any code that holds it.
     */
    public static final int[] actionBarAttrs = new int[]{org.koin.android.R.attr.background, org.koin.android.R.attr.backgroundSplit, org.koin.android.R.attr.backgroundStacked, org.koin.android.R.attr.contentInsetEnd, org.koin.android.R.attr.contentInsetEndWithActions, org.koin.android.R.attr.contentInsetLeft, org.koin.android.R.attr.contentInsetRight, org.koin.android.R.attr.contentInsetStart, org.koin.android.R.attr.contentInsetStartWithNavigation, org.koin.android.R.attr.customNavigationLayout, org.koin.android.R.attr.displayOptions, org.koin.android.R.attr.divider, org.koin.android.R.attr.elevation, org.koin.android.R.attr.height, org.koin.android.R.attr.hideOnContentScroll, org.koin.android.R.attr.homeAsUpIndicator, org.koin.android.R.attr.homeLayout, org.koin.android.R.attr.icon, org.koin.android.R.attr.indeterminateProgressStyle, org.koin.android.R.attr.itemPadding, org.koin.android.R.attr.logo, org.koin.android.R.attr.navigationMode, org.koin.android.R.attr.popupTheme, org.koin.android.R.attr.progressBarPadding, org.koin.android.R.attr.progressBarStyle, org.koin.android.R.attr.subtitle, org.koin.android.R.attr.subtitleTextStyle, org.koin.android.R.attr.title, org.koin.android.R.attr.titleTextStyle};
    /**
     * Single-entry id arrays such as this one and the next hold one literal id, so index 0 is the
     * only valid position.
     */
    public static final int[] actionBarLayoutAttrs = new int[]{16842931};
    public static final int[] actionMenuItemViewAttrs = new int[]{16843071};
    public static final int[] actionModeAttrs = new int[]{org.koin.android.R.attr.background, org.koin.android.R.attr.backgroundSplit, org.koin.android.R.attr.closeItemLayout, org.koin.android.R.attr.height, org.koin.android.R.attr.subtitleTextStyle, org.koin.android.R.attr.titleTextStyle};
    public static final int[] alertDialogAttrs = new int[]{16842994, org.koin.android.R.attr.buttonIconDimen, org.koin.android.R.attr.buttonPanelSideLayout, org.koin.android.R.attr.listItemLayout, org.koin.android.R.attr.listLayout, org.koin.android.R.attr.multiChoiceItemLayout, org.koin.android.R.attr.showTitle, org.koin.android.R.attr.singleChoiceItemLayout};
    public static final int[] appCompatImageViewAttrs = new int[]{16843033, org.koin.android.R.attr.srcCompat, org.koin.android.R.attr.tint, org.koin.android.R.attr.tintMode};
    public static final int[] appCompatSeekBarAttrs = new int[]{16843074, org.koin.android.R.attr.tickMark, org.koin.android.R.attr.tickMarkTint, org.koin.android.R.attr.tickMarkTintMode};
    /**
     * Holds only numeric literal ids and no generated resource fields, unlike most of the
     * neighbouring arrays.
     */
    public static final int[] appCompatTextAppearanceAttrs = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Mixes literal ids with resource fields from more than one generated R class. Each field must
     * resolve to an attribute of the build that loads this class, or the constant cannot
     * initialize.
     */
    public static final int[] appCompatTextViewAttrs = new int[]{16842804, org.koin.android.R.attr.autoSizeMaxTextSize, org.koin.android.R.attr.autoSizeMinTextSize, org.koin.android.R.attr.autoSizePresetSizes, org.koin.android.R.attr.autoSizeStepGranularity, org.koin.android.R.attr.autoSizeTextType, org.koin.android.R.attr.drawableBottomCompat, org.koin.android.R.attr.drawableEndCompat, org.koin.android.R.attr.drawableLeftCompat, org.koin.android.R.attr.drawableRightCompat, org.koin.android.R.attr.drawableStartCompat, org.koin.android.R.attr.drawableTint, org.koin.android.R.attr.drawableTintMode, org.koin.android.R.attr.drawableTopCompat, com.foodbasics.hamburgini.R.attr.emojiCompatEnabled, org.koin.android.R.attr.firstBaselineToTopHeight, org.koin.android.R.attr.fontFamily, org.koin.android.R.attr.fontVariationSettings, org.koin.android.R.attr.lastBaselineToBottomHeight, org.koin.android.R.attr.lineHeight, org.koin.android.R.attr.textAllCaps, org.koin.android.R.attr.textLocale};
    /**
     * The largest table here. The same resource field, for example homeAsUpIndicator, can appear
     * in several arrays at different positions, so its index is specific to each array.
     */
    public static final int[] appCompatThemeAttrs = new int[]{16842839, 16842926, org.koin.android.R.attr.actionBarDivider, org.koin.android.R.attr.actionBarItemBackground, org.koin.android.R.attr.actionBarPopupTheme, org.koin.android.R.attr.actionBarSize, org.koin.android.R.attr.actionBarSplitStyle, org.koin.android.R.attr.actionBarStyle, org.koin.android.R.attr.actionBarTabBarStyle, org.koin.android.R.attr.actionBarTabStyle, org.koin.android.R.attr.actionBarTabTextStyle, org.koin.android.R.attr.actionBarTheme, org.koin.android.R.attr.actionBarWidgetTheme, org.koin.android.R.attr.actionButtonStyle, org.koin.android.R.attr.actionDropDownStyle, org.koin.android.R.attr.actionMenuTextAppearance, org.koin.android.R.attr.actionMenuTextColor, org.koin.android.R.attr.actionModeBackground, org.koin.android.R.attr.actionModeCloseButtonStyle, org.koin.android.R.attr.actionModeCloseContentDescription, org.koin.android.R.attr.actionModeCloseDrawable, org.koin.android.R.attr.actionModeCopyDrawable, org.koin.android.R.attr.actionModeCutDrawable, org.koin.android.R.attr.actionModeFindDrawable, org.koin.android.R.attr.actionModePasteDrawable, org.koin.android.R.attr.actionModePopupWindowStyle, org.koin.android.R.attr.actionModeSelectAllDrawable, org.koin.android.R.attr.actionModeShareDrawable, org.koin.android.R.attr.actionModeSplitBackground, org.koin.android.R.attr.actionModeStyle, org.koin.android.R.attr.actionModeTheme, org.koin.android.R.attr.actionModeWebSearchDrawable, org.koin.android.R.attr.actionOverflowButtonStyle, org.koin.android.R.attr.actionOverflowMenuStyle, org.koin.android.R.attr.activityChooserViewStyle, org.koin.android.R.attr.alertDialogButtonGroupStyle, org.koin.android.R.attr.alertDialogCenterButtons, org.koin.android.R.attr.alertDialogStyle, org.koin.android.R.attr.alertDialogTheme, org.koin.android.R.attr.autoCompleteTextViewStyle, org.koin.android.R.attr.borderlessButtonStyle, org.koin.android.R.attr.buttonBarButtonStyle, org.koin.android.R.attr.buttonBarNegativeButtonStyle, org.koin.android.R.attr.buttonBarNeutralButtonStyle, org.koin.android.R.attr.buttonBarPositiveButtonStyle, org.koin.android.R.attr.buttonBarStyle, org.koin.android.R.attr.buttonStyle, org.koin.android.R.attr.buttonStyleSmall, org.koin.android.R.attr.checkboxStyle, org.koin.android.R.attr.checkedTextViewStyle, org.koin.android.R.attr.colorAccent, org.koin.android.R.attr.colorBackgroundFloating, org.koin.android.R.attr.colorButtonNormal, org.koin.android.R.attr.colorControlActivated, org.koin.android.R.attr.colorControlHighlight, org.koin.android.R.attr.colorControlNormal, org.koin.android.R.attr.colorError, org.koin.android.R.attr.colorPrimary, org.koin.android.R.attr.colorPrimaryDark, org.koin.android.R.attr.colorSwitchThumbNormal, org.koin.android.R.attr.controlBackground, org.koin.android.R.attr.dialogCornerRadius, org.koin.android.R.attr.dialogPreferredPadding, org.koin.android.R.attr.dialogTheme, org.koin.android.R.attr.dividerHorizontal, org.koin.android.R.attr.dividerVertical, org.koin.android.R.attr.dropDownListViewStyle, org.koin.android.R.attr.dropdownListPreferredItemHeight, org.koin.android.R.attr.editTextBackground, org.koin.android.R.attr.editTextColor, org.koin.android.R.attr.editTextStyle, org.koin.android.R.attr.homeAsUpIndicator, org.koin.android.R.attr.imageButtonStyle, org.koin.android.R.attr.listChoiceBackgroundIndicator, org.koin.android.R.attr.listChoiceIndicatorMultipleAnimated, org.koin.android.R.attr.listChoiceIndicatorSingleAnimated, org.koin.android.R.attr.listDividerAlertDialog, org.koin.android.R.attr.listMenuViewStyle, org.koin.android.R.attr.listPopupWindowStyle, org.koin.android.R.attr.listPreferredItemHeight, org.koin.android.R.attr.listPreferredItemHeightLarge, org.koin.android.R.attr.listPreferredItemHeightSmall, org.koin.android.R.attr.listPreferredItemPaddingEnd, org.koin.android.R.attr.listPreferredItemPaddingLeft, org.koin.android.R.attr.listPreferredItemPaddingRight, org.koin.android.R.attr.listPreferredItemPaddingStart, org.koin.android.R.attr.panelBackground, org.koin.android.R.attr.panelMenuListTheme, org.koin.android.R.attr.panelMenuListWidth, org.koin.android.R.attr.popupMenuStyle, org.koin.android.R.attr.popupWindowStyle, org.koin.android.R.attr.radioButtonStyle, org.koin.android.R.attr.ratingBarStyle, org.koin.android.R.attr.ratingBarStyleIndicator, org.koin.android.R.attr.ratingBarStyleSmall, org.koin.android.R.attr.searchViewStyle, org.koin.android.R.attr.seekBarStyle, org.koin.android.R.attr.selectableItemBackground, org.koin.android.R.attr.selectableItemBackgroundBorderless, org.koin.android.R.attr.spinnerDropDownItemStyle, org.koin.android.R.attr.spinnerStyle, org.koin.android.R.attr.switchStyle, org.koin.android.R.attr.textAppearanceLargePopupMenu, org.koin.android.R.attr.textAppearanceListItem, org.koin.android.R.attr.textAppearanceListItemSecondary, org.koin.android.R.attr.textAppearanceListItemSmall, org.koin.android.R.attr.textAppearancePopupMenuHeader, org.koin.android.R.attr.textAppearanceSearchResultSubtitle, org.koin.android.R.attr.textAppearanceSearchResultTitle, org.koin.android.R.attr.textAppearanceSmallPopupMenu, org.koin.android.R.attr.textColorAlertDialogListItem, org.koin.android.R.attr.textColorSearchUrl, org.koin.android.R.attr.toolbarNavigationButtonStyle, org.koin.android.R.attr.toolbarStyle, org.koin.android.R.attr.tooltipForegroundColor, org.koin.android.R.attr.tooltipFrameBackground, org.koin.android.R.attr.viewInflaterClass, org.koin.android.R.attr.windowActionBar, org.koin.android.R.attr.windowActionBarOverlay, org.koin.android.R.attr.windowActionModeOverlay, org.koin.android.R.attr.windowFixedHeightMajor, org.koin.android.R.attr.windowFixedHeightMinor, org.koin.android.R.attr.windowFixedWidthMajor, org.koin.android.R.attr.windowFixedWidthMinor, org.koin.android.R.attr.windowMinWidthMajor, org.koin.android.R.attr.windowMinWidthMinor, org.koin.android.R.attr.windowNoTitle};
    public static final int[] ButtonBarLayout = new int[]{org.koin.android.R.attr.allowStacking};
    public static final int[] checkedTextViewAttrs = new int[]{16843016, com.foodbasics.hamburgini.R.attr.checkMarkCompat, com.foodbasics.hamburgini.R.attr.checkMarkTint, com.foodbasics.hamburgini.R.attr.checkMarkTintMode};
    public static final int[] CompoundButton = new int[]{16843015, org.koin.android.R.attr.buttonCompat, org.koin.android.R.attr.buttonTint, org.koin.android.R.attr.buttonTintMode};
    public static final int[] DrawerArrowToggle = new int[]{org.koin.android.R.attr.arrowHeadLength, org.koin.android.R.attr.arrowShaftLength, org.koin.android.R.attr.barLength, org.koin.android.R.attr.color, org.koin.android.R.attr.drawableSize, org.koin.android.R.attr.gapBetweenBars, org.koin.android.R.attr.spinBars, org.koin.android.R.attr.thickness};
    public static final int[] LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, org.koin.android.R.attr.divider, org.koin.android.R.attr.dividerPadding, org.koin.android.R.attr.measureWithLargestChild, org.koin.android.R.attr.showDividers};
    public static final int[] ListPopupWindow = new int[]{16843436, 16843437};
    public static final int[] MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, org.koin.android.R.attr.actionLayout, org.koin.android.R.attr.actionProviderClass, org.koin.android.R.attr.actionViewClass, org.koin.android.R.attr.alphabeticModifiers, org.koin.android.R.attr.contentDescription, org.koin.android.R.attr.iconTint, org.koin.android.R.attr.iconTintMode, org.koin.android.R.attr.numericModifiers, org.koin.android.R.attr.showAsAction, org.koin.android.R.attr.tooltipText};
    public static final int[] MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, org.koin.android.R.attr.preserveIconSpacing, org.koin.android.R.attr.subMenuArrow};
    public static final int[] PopupWindow = new int[]{16843126, 16843465, org.koin.android.R.attr.overlapAnchor};
    public static final int[] RecycleListView = new int[]{org.koin.android.R.attr.paddingBottomNoButtons, org.koin.android.R.attr.paddingTopNoTitle};
    public static final int[] SearchView = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, com.foodbasics.hamburgini.R.attr.animateMenuItems, com.foodbasics.hamburgini.R.attr.animateNavigationIcon, com.foodbasics.hamburgini.R.attr.autoShowKeyboard, org.koin.android.R.attr.closeIcon, org.koin.android.R.attr.commitIcon, org.koin.android.R.attr.defaultQueryHint, org.koin.android.R.attr.goIcon, company.tap.gosellapi.R.attr.headerLayout, com.foodbasics.hamburgini.R.attr.hideNavigationIcon, org.koin.android.R.attr.iconifiedByDefault, org.koin.android.R.attr.layout, org.koin.android.R.attr.queryBackground, org.koin.android.R.attr.queryHint, org.koin.android.R.attr.searchHintIcon, org.koin.android.R.attr.searchIcon, com.foodbasics.hamburgini.R.attr.searchPrefixText, org.koin.android.R.attr.submitBackground, org.koin.android.R.attr.suggestionRowLayout, com.foodbasics.hamburgini.R.attr.useDrawerArrowDrawable, org.koin.android.R.attr.voiceIcon};
    public static final int[] Spinner = new int[]{16842930, 16843126, 16843131, 16843362, org.koin.android.R.attr.popupTheme};
    public static final int[] SwitchCompat = new int[]{16843044, 16843045, 16843074, org.koin.android.R.attr.showText, org.koin.android.R.attr.splitTrack, org.koin.android.R.attr.switchMinWidth, org.koin.android.R.attr.switchPadding, org.koin.android.R.attr.switchTextAppearance, org.koin.android.R.attr.thumbTextPadding, org.koin.android.R.attr.thumbTint, org.koin.android.R.attr.thumbTintMode, org.koin.android.R.attr.track, org.koin.android.R.attr.trackTint, org.koin.android.R.attr.trackTintMode};
    /**
     * textAppearanceAttrs below holds exactly the same ids in the same order, but as a separate
     * array object. Writing to one does not change the other.
     */
    public static final int[] TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, org.koin.android.R.attr.fontFamily, org.koin.android.R.attr.fontVariationSettings, org.koin.android.R.attr.textAllCaps, org.koin.android.R.attr.textLocale};
    public static final int[] Toolbar = new int[]{16842927, 16843072, org.koin.android.R.attr.buttonGravity, org.koin.android.R.attr.collapseContentDescription, org.koin.android.R.attr.collapseIcon, org.koin.android.R.attr.contentInsetEnd, org.koin.android.R.attr.contentInsetEndWithActions, org.koin.android.R.attr.contentInsetLeft, org.koin.android.R.attr.contentInsetRight, org.koin.android.R.attr.contentInsetStart, org.koin.android.R.attr.contentInsetStartWithNavigation, org.koin.android.R.attr.logo, org.koin.android.R.attr.logoDescription, org.koin.android.R.attr.maxButtonHeight, org.koin.android.R.attr.menu, org.koin.android.R.attr.navigationContentDescription, org.koin.android.R.attr.navigationIcon, org.koin.android.R.attr.popupTheme, org.koin.android.R.attr.subtitle, org.koin.android.R.attr.subtitleTextAppearance, org.koin.android.R.attr.subtitleTextColor, org.koin.android.R.attr.title, org.koin.android.R.attr.titleMargin, org.koin.android.R.attr.titleMarginBottom, org.koin.android.R.attr.titleMarginEnd, org.koin.android.R.attr.titleMarginStart, org.koin.android.R.attr.titleMarginTop, org.koin.android.R.attr.titleMargins, org.koin.android.R.attr.titleTextAppearance, org.koin.android.R.attr.titleTextColor};
    public static final int[] viewAttrs = new int[]{16842752, 16842970, org.koin.android.R.attr.paddingEnd, org.koin.android.R.attr.paddingStart, org.koin.android.R.attr.theme};
    public static final int[] ViewBackgroundHelper = new int[]{16842964, org.koin.android.R.attr.backgroundTint, org.koin.android.R.attr.backgroundTintMode};
    public static final int[] ViewStubCompat = new int[]{16842960, 16842994, 16842995};
    /**
     * Shared pool from androidx.core that keeps at most 14 released objects. acquire and release
     * are synchronized, so threads may share it. acquire returns null when the pool is empty, and
     * release rejects an object already in the pool.
     */
    public static final Pools.SynchronizedPool<Object> objectPool = new Pools.SynchronizedPool<>(14);
    public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, company.tap.gosellapi.R.attr.fastScrollEnabled, company.tap.gosellapi.R.attr.fastScrollHorizontalThumbDrawable, company.tap.gosellapi.R.attr.fastScrollHorizontalTrackDrawable, company.tap.gosellapi.R.attr.fastScrollVerticalThumbDrawable, company.tap.gosellapi.R.attr.fastScrollVerticalTrackDrawable, company.tap.gosellapi.R.attr.layoutManager, company.tap.gosellapi.R.attr.reverseLayout, company.tap.gosellapi.R.attr.spanCount, company.tap.gosellapi.R.attr.stackFromEnd};
    public static final int[] segmentedButtonAttrs = new int[]{16842923, 16842964, 16843692, com.foodbasics.hamburgini.R.attr.drawable, com.foodbasics.hamburgini.R.attr.drawableGravity, com.foodbasics.hamburgini.R.attr.drawableHeight, com.foodbasics.hamburgini.R.attr.drawablePadding, org.koin.android.R.attr.drawableTint, com.foodbasics.hamburgini.R.attr.drawableWidth, com.foodbasics.hamburgini.R.attr.linesCount, company.tap.gosellapi.R.attr.rippleColor, com.foodbasics.hamburgini.R.attr.rounded, com.foodbasics.hamburgini.R.attr.selectedBackground, com.foodbasics.hamburgini.R.attr.selectedDrawableTint, com.foodbasics.hamburgini.R.attr.selectedTextColor, com.foodbasics.hamburgini.R.attr.selectedTextStyle, com.foodbasics.hamburgini.R.attr.text, com.foodbasics.hamburgini.R.attr.textColor, com.foodbasics.hamburgini.R.attr.textSize, com.foodbasics.hamburgini.R.attr.textStyle};
    public static final int[] segmentedButtonGroupAttrs = new int[]{16842964, 16842981, com.foodbasics.hamburgini.R.attr.borderColor, com.foodbasics.hamburgini.R.attr.borderDashGap, com.foodbasics.hamburgini.R.attr.borderDashWidth, company.tap.gosellapi.R.attr.borderWidth, org.koin.android.R.attr.divider, org.koin.android.R.attr.dividerPadding, com.foodbasics.hamburgini.R.attr.dividerRadius, com.foodbasics.hamburgini.R.attr.dividerWidth, com.foodbasics.hamburgini.R.attr.draggable, com.foodbasics.hamburgini.R.attr.position, com.foodbasics.hamburgini.R.attr.radius, com.foodbasics.hamburgini.R.attr.ripple, company.tap.gosellapi.R.attr.rippleColor, com.foodbasics.hamburgini.R.attr.selectedBackground, com.foodbasics.hamburgini.R.attr.selectedBorderColor, com.foodbasics.hamburgini.R.attr.selectedBorderDashGap, com.foodbasics.hamburgini.R.attr.selectedBorderDashWidth, com.foodbasics.hamburgini.R.attr.selectedBorderWidth, com.foodbasics.hamburgini.R.attr.selectedButtonRadius, com.foodbasics.hamburgini.R.attr.selectionAnimationDuration, com.foodbasics.hamburgini.R.attr.selectionAnimationInterpolator};
    /**
     * Shared zero-length arrays. Having no elements, they cannot be changed, so one object can
     * stand in for every empty result.
     */
    public static final int[] emptyInts = new int[0];
    public static final long[] emptyLongs = new long[0];
    public static final Object[] emptyObjects = new Object[0];
    /**
     * Created during class initialization. Static fields are set in source order, but the
     * constructor touches no other static field, so the position of this line among them has no
     * effect.
     */
    public static final SolvoRio instance = new SolvoRio();
    public static final int[] appBarLayoutAttrs = new int[]{16842964, 16843919, 16844096, org.koin.android.R.attr.elevation, company.tap.gosellapi.R.attr.expanded, company.tap.gosellapi.R.attr.liftOnScroll, com.foodbasics.hamburgini.R.attr.liftOnScrollColor, company.tap.gosellapi.R.attr.liftOnScrollTargetViewId, company.tap.gosellapi.R.attr.statusBarForeground};
    public static final int[] appBarScrollAttrs = new int[]{com.foodbasics.hamburgini.R.attr.layout_scrollEffect, company.tap.gosellapi.R.attr.layout_scrollFlags, company.tap.gosellapi.R.attr.layout_scrollInterpolator};
    public static final int[] Badge = new int[]{company.tap.gosellapi.R.attr.backgroundColor, company.tap.gosellapi.R.attr.badgeGravity, com.foodbasics.hamburgini.R.attr.badgeRadius, com.foodbasics.hamburgini.R.attr.badgeTextAppearance, company.tap.gosellapi.R.attr.badgeTextColor, com.foodbasics.hamburgini.R.attr.badgeWidePadding, com.foodbasics.hamburgini.R.attr.badgeWithTextRadius, company.tap.gosellapi.R.attr.horizontalOffset, com.foodbasics.hamburgini.R.attr.horizontalOffsetWithText, company.tap.gosellapi.R.attr.maxCharacterCount, company.tap.gosellapi.R.attr.number, com.foodbasics.hamburgini.R.attr.offsetAlignmentMode, company.tap.gosellapi.R.attr.verticalOffset, com.foodbasics.hamburgini.R.attr.verticalOffsetWithText};
    /**
     * Entries from different generated R classes sit side by side. Their order still defines the
     * index of each attribute within this array.
     */
    public static final int[] progressIndicatorStyles = new int[]{16843065, company.tap.gosellapi.R.attr.hideAnimationBehavior, company.tap.gosellapi.R.attr.indicatorColor, company.tap.gosellapi.R.attr.minHideDelay, company.tap.gosellapi.R.attr.showAnimationBehavior, company.tap.gosellapi.R.attr.showDelay, company.tap.gosellapi.R.attr.trackColor, company.tap.gosellapi.R.attr.trackCornerRadius, company.tap.gosellapi.R.attr.trackThickness};
    public static final int[] bottomSheetAttrs = new int[]{16843039, 16843040, 16843840, org.koin.android.R.attr.backgroundTint, company.tap.gosellapi.R.attr.behavior_draggable, company.tap.gosellapi.R.attr.behavior_expandedOffset, company.tap.gosellapi.R.attr.behavior_fitToContents, company.tap.gosellapi.R.attr.behavior_halfExpandedRatio, company.tap.gosellapi.R.attr.behavior_hideable, company.tap.gosellapi.R.attr.behavior_peekHeight, company.tap.gosellapi.R.attr.behavior_saveFlags, com.foodbasics.hamburgini.R.attr.behavior_significantVelocityThreshold, company.tap.gosellapi.R.attr.behavior_skipCollapsed, company.tap.gosellapi.R.attr.gestureInsetBottomIgnored, com.foodbasics.hamburgini.R.attr.marginLeftSystemWindowInsets, com.foodbasics.hamburgini.R.attr.marginRightSystemWindowInsets, com.foodbasics.hamburgini.R.attr.marginTopSystemWindowInsets, company.tap.gosellapi.R.attr.paddingBottomSystemWindowInsets, company.tap.gosellapi.R.attr.paddingLeftSystemWindowInsets, company.tap.gosellapi.R.attr.paddingRightSystemWindowInsets, company.tap.gosellapi.R.attr.paddingTopSystemWindowInsets, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, com.foodbasics.hamburgini.R.attr.shouldRemoveExpandedCorners};
    public static final int[] cardStyles = new int[]{16843071, 16843072, company.tap.gosellapi.R.attr.cardBackgroundColor, company.tap.gosellapi.R.attr.cardCornerRadius, company.tap.gosellapi.R.attr.cardElevation, company.tap.gosellapi.R.attr.cardMaxElevation, company.tap.gosellapi.R.attr.cardPreventCornerOverlap, company.tap.gosellapi.R.attr.cardUseCompatPadding, company.tap.gosellapi.R.attr.contentPadding, company.tap.gosellapi.R.attr.contentPaddingBottom, company.tap.gosellapi.R.attr.contentPaddingLeft, company.tap.gosellapi.R.attr.contentPaddingRight, company.tap.gosellapi.R.attr.contentPaddingTop};
    public static final int[] chipStyles = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, company.tap.gosellapi.R.attr.checkedIcon, company.tap.gosellapi.R.attr.checkedIconEnabled, company.tap.gosellapi.R.attr.checkedIconTint, company.tap.gosellapi.R.attr.checkedIconVisible, company.tap.gosellapi.R.attr.chipBackgroundColor, company.tap.gosellapi.R.attr.chipCornerRadius, company.tap.gosellapi.R.attr.chipEndPadding, company.tap.gosellapi.R.attr.chipIcon, company.tap.gosellapi.R.attr.chipIconEnabled, company.tap.gosellapi.R.attr.chipIconSize, company.tap.gosellapi.R.attr.chipIconTint, company.tap.gosellapi.R.attr.chipIconVisible, company.tap.gosellapi.R.attr.chipMinHeight, company.tap.gosellapi.R.attr.chipMinTouchTargetSize, company.tap.gosellapi.R.attr.chipStartPadding, company.tap.gosellapi.R.attr.chipStrokeColor, company.tap.gosellapi.R.attr.chipStrokeWidth, company.tap.gosellapi.R.attr.chipSurfaceColor, org.koin.android.R.attr.closeIcon, company.tap.gosellapi.R.attr.closeIconEnabled, company.tap.gosellapi.R.attr.closeIconEndPadding, company.tap.gosellapi.R.attr.closeIconSize, company.tap.gosellapi.R.attr.closeIconStartPadding, company.tap.gosellapi.R.attr.closeIconTint, company.tap.gosellapi.R.attr.closeIconVisible, company.tap.gosellapi.R.attr.ensureMinTouchTargetSize, company.tap.gosellapi.R.attr.hideMotionSpec, company.tap.gosellapi.R.attr.iconEndPadding, company.tap.gosellapi.R.attr.iconStartPadding, company.tap.gosellapi.R.attr.rippleColor, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.showMotionSpec, company.tap.gosellapi.R.attr.textEndPadding, company.tap.gosellapi.R.attr.textStartPadding};
    public static final int[] circularProgressIndicatorStyles = new int[]{company.tap.gosellapi.R.attr.indicatorDirectionCircular, company.tap.gosellapi.R.attr.indicatorInset, company.tap.gosellapi.R.attr.indicatorSize};
    public static final int[] ClockFaceView = new int[]{company.tap.gosellapi.R.attr.clockFaceBackgroundColor, company.tap.gosellapi.R.attr.clockNumberTextColor};
    public static final int[] ClockHandView = new int[]{company.tap.gosellapi.R.attr.clockHandColor, company.tap.gosellapi.R.attr.materialCircleRadius, company.tap.gosellapi.R.attr.selectorSize};
    public static final int[] CollapsingToolbarStyles = new int[]{company.tap.gosellapi.R.attr.collapsedTitleGravity, company.tap.gosellapi.R.attr.collapsedTitleTextAppearance, com.foodbasics.hamburgini.R.attr.collapsedTitleTextColor, company.tap.gosellapi.R.attr.contentScrim, company.tap.gosellapi.R.attr.expandedTitleGravity, company.tap.gosellapi.R.attr.expandedTitleMargin, company.tap.gosellapi.R.attr.expandedTitleMarginBottom, company.tap.gosellapi.R.attr.expandedTitleMarginEnd, company.tap.gosellapi.R.attr.expandedTitleMarginStart, company.tap.gosellapi.R.attr.expandedTitleMarginTop, company.tap.gosellapi.R.attr.expandedTitleTextAppearance, com.foodbasics.hamburgini.R.attr.expandedTitleTextColor, company.tap.gosellapi.R.attr.extraMultilineHeightEnabled, company.tap.gosellapi.R.attr.forceApplySystemWindowInsetTop, company.tap.gosellapi.R.attr.maxLines, company.tap.gosellapi.R.attr.scrimAnimationDuration, company.tap.gosellapi.R.attr.scrimVisibleHeightTrigger, company.tap.gosellapi.R.attr.statusBarScrim, org.koin.android.R.attr.title, company.tap.gosellapi.R.attr.titleCollapseMode, company.tap.gosellapi.R.attr.titleEnabled, com.foodbasics.hamburgini.R.attr.titlePositionInterpolator, com.foodbasics.hamburgini.R.attr.titleTextEllipsize, company.tap.gosellapi.R.attr.toolbarId};
    public static final int[] CollapsingAppBar = new int[]{company.tap.gosellapi.R.attr.layout_collapseMode, company.tap.gosellapi.R.attr.layout_collapseParallaxMultiplier};
    public static final int[] ExtendFloatingActionButtons = new int[]{company.tap.gosellapi.R.attr.behavior_autoHide, company.tap.gosellapi.R.attr.behavior_autoShrink};
    public static final int[] fabStyles = new int[]{16842766, org.koin.android.R.attr.backgroundTint, org.koin.android.R.attr.backgroundTintMode, company.tap.gosellapi.R.attr.borderWidth, org.koin.android.R.attr.elevation, company.tap.gosellapi.R.attr.ensureMinTouchTargetSize, company.tap.gosellapi.R.attr.fabCustomSize, company.tap.gosellapi.R.attr.fabSize, company.tap.gosellapi.R.attr.hideMotionSpec, company.tap.gosellapi.R.attr.hoveredFocusedTranslationZ, company.tap.gosellapi.R.attr.maxImageSize, company.tap.gosellapi.R.attr.pressedTranslationZ, company.tap.gosellapi.R.attr.rippleColor, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.showMotionSpec, company.tap.gosellapi.R.attr.useCompatPadding};
    public static final int[] FloatingActionButtonInjectBehaviour = new int[]{company.tap.gosellapi.R.attr.behavior_autoHide};
    public static final int[] ForegroundLinearLayout = new int[]{16843017, 16843264, company.tap.gosellapi.R.attr.foregroundInsidePadding};
    public static final int[] MaterialAutoCompleteTextView = new int[]{16843296, 16843916, com.foodbasics.hamburgini.R.attr.simpleItemLayout, com.foodbasics.hamburgini.R.attr.simpleItemSelectedColor, com.foodbasics.hamburgini.R.attr.simpleItemSelectedRippleColor, com.foodbasics.hamburgini.R.attr.simpleItems};
    public static final int[] materialButtonStyles = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, org.koin.android.R.attr.backgroundTint, org.koin.android.R.attr.backgroundTintMode, company.tap.gosellapi.R.attr.cornerRadius, org.koin.android.R.attr.elevation, org.koin.android.R.attr.icon, company.tap.gosellapi.R.attr.iconGravity, company.tap.gosellapi.R.attr.iconPadding, company.tap.gosellapi.R.attr.iconSize, org.koin.android.R.attr.iconTint, org.koin.android.R.attr.iconTintMode, company.tap.gosellapi.R.attr.rippleColor, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.strokeColor, company.tap.gosellapi.R.attr.strokeWidth, com.foodbasics.hamburgini.R.attr.toggleCheckedStateOnClick};
    public static final int[] materialButtonToggleGroupStyles = new int[]{16842766, company.tap.gosellapi.R.attr.checkedButton, company.tap.gosellapi.R.attr.selectionRequired, company.tap.gosellapi.R.attr.singleSelection};
    public static final int[] MaterialCalendar = new int[]{16843277, company.tap.gosellapi.R.attr.dayInvalidStyle, company.tap.gosellapi.R.attr.daySelectedStyle, company.tap.gosellapi.R.attr.dayStyle, company.tap.gosellapi.R.attr.dayTodayStyle, company.tap.gosellapi.R.attr.nestedScrollable, company.tap.gosellapi.R.attr.rangeFillColor, company.tap.gosellapi.R.attr.yearSelectedStyle, company.tap.gosellapi.R.attr.yearStyle, company.tap.gosellapi.R.attr.yearTodayStyle};
    public static final int[] MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, company.tap.gosellapi.R.attr.itemFillColor, company.tap.gosellapi.R.attr.itemShapeAppearance, company.tap.gosellapi.R.attr.itemShapeAppearanceOverlay, company.tap.gosellapi.R.attr.itemStrokeColor, company.tap.gosellapi.R.attr.itemStrokeWidth, company.tap.gosellapi.R.attr.itemTextColor};
    public static final int[] MaterialCardView = new int[]{16843237, company.tap.gosellapi.R.attr.cardForegroundColor, company.tap.gosellapi.R.attr.checkedIcon, com.foodbasics.hamburgini.R.attr.checkedIconGravity, company.tap.gosellapi.R.attr.checkedIconMargin, company.tap.gosellapi.R.attr.checkedIconSize, company.tap.gosellapi.R.attr.checkedIconTint, company.tap.gosellapi.R.attr.rippleColor, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.state_dragged, company.tap.gosellapi.R.attr.strokeColor, company.tap.gosellapi.R.attr.strokeWidth};
    public static final int[] MaterialCheckBox = new int[]{16843015, org.koin.android.R.attr.buttonCompat, com.foodbasics.hamburgini.R.attr.buttonIcon, com.foodbasics.hamburgini.R.attr.buttonIconTint, com.foodbasics.hamburgini.R.attr.buttonIconTintMode, org.koin.android.R.attr.buttonTint, com.foodbasics.hamburgini.R.attr.centerIfNoTextEnabled, com.foodbasics.hamburgini.R.attr.checkedState, com.foodbasics.hamburgini.R.attr.errorAccessibilityLabel, com.foodbasics.hamburgini.R.attr.errorShown, company.tap.gosellapi.R.attr.useMaterialThemeColors};
    public static final int[] MaterialRadioButton = new int[]{org.koin.android.R.attr.buttonTint, company.tap.gosellapi.R.attr.useMaterialThemeColors};
    public static final int[] MaterialShape = new int[]{company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay};
    public static final int[] materialTextAppearanceAttrs = new int[]{16843958, 16844159, org.koin.android.R.attr.lineHeight};
    public static final int[] materialTextViewAttrs = new int[]{16842804, 16844159, org.koin.android.R.attr.lineHeight};
    public static final int[] materialToolbarAttrs = new int[]{com.foodbasics.hamburgini.R.attr.logoAdjustViewBounds, com.foodbasics.hamburgini.R.attr.logoScaleType, company.tap.gosellapi.R.attr.navigationIconTint, company.tap.gosellapi.R.attr.subtitleCentered, company.tap.gosellapi.R.attr.titleCentered};
    public static final int[] NavigationView = new int[]{16842931, 16842964, 16842973, 16843039, com.foodbasics.hamburgini.R.attr.bottomInsetScrimEnabled, com.foodbasics.hamburgini.R.attr.dividerInsetEnd, com.foodbasics.hamburgini.R.attr.dividerInsetStart, com.foodbasics.hamburgini.R.attr.drawerLayoutCornerSize, org.koin.android.R.attr.elevation, company.tap.gosellapi.R.attr.headerLayout, company.tap.gosellapi.R.attr.itemBackground, company.tap.gosellapi.R.attr.itemHorizontalPadding, company.tap.gosellapi.R.attr.itemIconPadding, company.tap.gosellapi.R.attr.itemIconSize, company.tap.gosellapi.R.attr.itemIconTint, company.tap.gosellapi.R.attr.itemMaxLines, company.tap.gosellapi.R.attr.itemRippleColor, company.tap.gosellapi.R.attr.itemShapeAppearance, company.tap.gosellapi.R.attr.itemShapeAppearanceOverlay, company.tap.gosellapi.R.attr.itemShapeFillColor, company.tap.gosellapi.R.attr.itemShapeInsetBottom, company.tap.gosellapi.R.attr.itemShapeInsetEnd, company.tap.gosellapi.R.attr.itemShapeInsetStart, company.tap.gosellapi.R.attr.itemShapeInsetTop, company.tap.gosellapi.R.attr.itemTextAppearance, company.tap.gosellapi.R.attr.itemTextColor, com.foodbasics.hamburgini.R.attr.itemVerticalPadding, org.koin.android.R.attr.menu, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, com.foodbasics.hamburgini.R.attr.subheaderColor, com.foodbasics.hamburgini.R.attr.subheaderInsetEnd, com.foodbasics.hamburgini.R.attr.subheaderInsetStart, com.foodbasics.hamburgini.R.attr.subheaderTextAppearance, com.foodbasics.hamburgini.R.attr.topInsetScrimEnabled};
    public static final int[] radialViewGroupAttrs = new int[]{company.tap.gosellapi.R.attr.materialCircleRadius};
    public static final int[] ScrimInsetsFrameLayout = new int[]{company.tap.gosellapi.R.attr.insetForeground};
    public static final int[] scrollingViewBehaviorAttrs = new int[]{company.tap.gosellapi.R.attr.behavior_overlapTop};
    public static final int[] shapeAppearanceAttrs = new int[]{company.tap.gosellapi.R.attr.cornerFamily, company.tap.gosellapi.R.attr.cornerFamilyBottomLeft, company.tap.gosellapi.R.attr.cornerFamilyBottomRight, company.tap.gosellapi.R.attr.cornerFamilyTopLeft, company.tap.gosellapi.R.attr.cornerFamilyTopRight, company.tap.gosellapi.R.attr.cornerSize, company.tap.gosellapi.R.attr.cornerSizeBottomLeft, company.tap.gosellapi.R.attr.cornerSizeBottomRight, company.tap.gosellapi.R.attr.cornerSizeTopLeft, company.tap.gosellapi.R.attr.cornerSizeTopRight};
    public static final int[] ShapeableImageView = new int[]{company.tap.gosellapi.R.attr.contentPadding, company.tap.gosellapi.R.attr.contentPaddingBottom, company.tap.gosellapi.R.attr.contentPaddingEnd, company.tap.gosellapi.R.attr.contentPaddingLeft, company.tap.gosellapi.R.attr.contentPaddingRight, company.tap.gosellapi.R.attr.contentPaddingStart, company.tap.gosellapi.R.attr.contentPaddingTop, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.strokeColor, company.tap.gosellapi.R.attr.strokeWidth};
    public static final int[] sideSheetAttrs = new int[]{16843039, 16843040, 16843840, org.koin.android.R.attr.backgroundTint, company.tap.gosellapi.R.attr.behavior_draggable, com.foodbasics.hamburgini.R.attr.coplanarSiblingViewId, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay};
    public static final int[] SnackbarLayout = new int[]{16843039, company.tap.gosellapi.R.attr.actionTextColorAlpha, company.tap.gosellapi.R.attr.animationMode, company.tap.gosellapi.R.attr.backgroundOverlayColorAlpha, org.koin.android.R.attr.backgroundTint, org.koin.android.R.attr.backgroundTintMode, org.koin.android.R.attr.elevation, company.tap.gosellapi.R.attr.maxActionInlineWidth, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay};
    public static final int[] TabLayout = new int[]{company.tap.gosellapi.R.attr.tabBackground, company.tap.gosellapi.R.attr.tabContentStart, company.tap.gosellapi.R.attr.tabGravity, company.tap.gosellapi.R.attr.tabIconTint, company.tap.gosellapi.R.attr.tabIconTintMode, company.tap.gosellapi.R.attr.tabIndicator, company.tap.gosellapi.R.attr.tabIndicatorAnimationDuration, company.tap.gosellapi.R.attr.tabIndicatorAnimationMode, company.tap.gosellapi.R.attr.tabIndicatorColor, company.tap.gosellapi.R.attr.tabIndicatorFullWidth, company.tap.gosellapi.R.attr.tabIndicatorGravity, company.tap.gosellapi.R.attr.tabIndicatorHeight, company.tap.gosellapi.R.attr.tabInlineLabel, company.tap.gosellapi.R.attr.tabMaxWidth, company.tap.gosellapi.R.attr.tabMinWidth, company.tap.gosellapi.R.attr.tabMode, company.tap.gosellapi.R.attr.tabPadding, company.tap.gosellapi.R.attr.tabPaddingBottom, company.tap.gosellapi.R.attr.tabPaddingEnd, company.tap.gosellapi.R.attr.tabPaddingStart, company.tap.gosellapi.R.attr.tabPaddingTop, company.tap.gosellapi.R.attr.tabRippleColor, com.foodbasics.hamburgini.R.attr.tabSelectedTextAppearance, company.tap.gosellapi.R.attr.tabSelectedTextColor, company.tap.gosellapi.R.attr.tabTextAppearance, company.tap.gosellapi.R.attr.tabTextColor, company.tap.gosellapi.R.attr.tabUnboundedRipple};
    /**
     * Same contents and order as TextAppearance above. Either array gives the same index for a
     * given attribute.
     */
    public static final int[] textAppearanceAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, org.koin.android.R.attr.fontFamily, org.koin.android.R.attr.fontVariationSettings, org.koin.android.R.attr.textAllCaps, org.koin.android.R.attr.textLocale};
    public static final int[] TextInputEditText = new int[]{company.tap.gosellapi.R.attr.textInputLayoutFocusedRectEnabled};
    /**
     * Contains over seventy ids, so each attribute's position here has to be kept in step with any
     * code that reads the array by index.
     */
    public static final int[] TextInputLayout = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, company.tap.gosellapi.R.attr.boxBackgroundColor, company.tap.gosellapi.R.attr.boxBackgroundMode, company.tap.gosellapi.R.attr.boxCollapsedPaddingTop, company.tap.gosellapi.R.attr.boxCornerRadiusBottomEnd, company.tap.gosellapi.R.attr.boxCornerRadiusBottomStart, company.tap.gosellapi.R.attr.boxCornerRadiusTopEnd, company.tap.gosellapi.R.attr.boxCornerRadiusTopStart, company.tap.gosellapi.R.attr.boxStrokeColor, company.tap.gosellapi.R.attr.boxStrokeErrorColor, company.tap.gosellapi.R.attr.boxStrokeWidth, company.tap.gosellapi.R.attr.boxStrokeWidthFocused, company.tap.gosellapi.R.attr.counterEnabled, company.tap.gosellapi.R.attr.counterMaxLength, company.tap.gosellapi.R.attr.counterOverflowTextAppearance, company.tap.gosellapi.R.attr.counterOverflowTextColor, company.tap.gosellapi.R.attr.counterTextAppearance, company.tap.gosellapi.R.attr.counterTextColor, company.tap.gosellapi.R.attr.endIconCheckable, company.tap.gosellapi.R.attr.endIconContentDescription, company.tap.gosellapi.R.attr.endIconDrawable, com.foodbasics.hamburgini.R.attr.endIconMinSize, company.tap.gosellapi.R.attr.endIconMode, com.foodbasics.hamburgini.R.attr.endIconScaleType, company.tap.gosellapi.R.attr.endIconTint, company.tap.gosellapi.R.attr.endIconTintMode, com.foodbasics.hamburgini.R.attr.errorAccessibilityLiveRegion, company.tap.gosellapi.R.attr.errorContentDescription, company.tap.gosellapi.R.attr.errorEnabled, company.tap.gosellapi.R.attr.errorIconDrawable, company.tap.gosellapi.R.attr.errorIconTint, company.tap.gosellapi.R.attr.errorIconTintMode, company.tap.gosellapi.R.attr.errorTextAppearance, company.tap.gosellapi.R.attr.errorTextColor, company.tap.gosellapi.R.attr.expandedHintEnabled, company.tap.gosellapi.R.attr.helperText, company.tap.gosellapi.R.attr.helperTextEnabled, company.tap.gosellapi.R.attr.helperTextTextAppearance, company.tap.gosellapi.R.attr.helperTextTextColor, company.tap.gosellapi.R.attr.hintAnimationEnabled, company.tap.gosellapi.R.attr.hintEnabled, company.tap.gosellapi.R.attr.hintTextAppearance, company.tap.gosellapi.R.attr.hintTextColor, company.tap.gosellapi.R.attr.passwordToggleContentDescription, company.tap.gosellapi.R.attr.passwordToggleDrawable, company.tap.gosellapi.R.attr.passwordToggleEnabled, company.tap.gosellapi.R.attr.passwordToggleTint, company.tap.gosellapi.R.attr.passwordToggleTintMode, company.tap.gosellapi.R.attr.placeholderText, company.tap.gosellapi.R.attr.placeholderTextAppearance, company.tap.gosellapi.R.attr.placeholderTextColor, company.tap.gosellapi.R.attr.prefixText, company.tap.gosellapi.R.attr.prefixTextAppearance, company.tap.gosellapi.R.attr.prefixTextColor, company.tap.gosellapi.R.attr.shapeAppearance, company.tap.gosellapi.R.attr.shapeAppearanceOverlay, company.tap.gosellapi.R.attr.startIconCheckable, company.tap.gosellapi.R.attr.startIconContentDescription, company.tap.gosellapi.R.attr.startIconDrawable, com.foodbasics.hamburgini.R.attr.startIconMinSize, com.foodbasics.hamburgini.R.attr.startIconScaleType, company.tap.gosellapi.R.attr.startIconTint, company.tap.gosellapi.R.attr.startIconTintMode, company.tap.gosellapi.R.attr.suffixText, company.tap.gosellapi.R.attr.suffixTextAppearance, company.tap.gosellapi.R.attr.suffixTextColor};
    public static final int[] themeEnforcementAttrs = new int[]{16842804, company.tap.gosellapi.R.attr.enforceMaterialTheme, company.tap.gosellapi.R.attr.enforceTextAppearance};

    @Override
    public void onSuccess(Object newState) {
        // Only JSONException is caught. A null newState throws NullPointerException from toString,
        // and Gson parsing errors are unchecked, so both propagate to the caller. In those cases
        // the stored loyalty is left as it was.
        try {
            // The response arrives as a plain Object, and its toString output must be a JSON
            // object text. A top-level array or non-JSON text throws JSONException here.
            JSONObject jsonObject = new JSONObject(newState.toString());
            // getJSONObject throws JSONException if "data" is absent or is not an object. That
            // skips the store below, so a malformed payload leaves the previous loyalty in place.
            jsonObject = jsonObject.getJSONObject("data");

            // Re-serializes the extracted "data" object and lets the Gson instance from
            // AppHelper.createGson map it to a Loyalty.
            Loyalty loyalty = AppHelper.createGson().fromJson(jsonObject.toString(), Loyalty.class);
            // The store happens only after both JSON steps and the Gson mapping succeed, so
            // AuthState.instance never receives a partly parsed value from this method.
            AuthState.instance.setLoyalty(loyalty);
        } catch (JSONException e) {
            // Prints the stack trace and also passes the exception to AppHelper.logObject. Nothing
            // is rethrown, so the caller sees a normal return.
            e.printStackTrace();
            AppHelper.logObject(e);
        }
    }

    @Override
    public void onError(Object newState) {
        // Passes the error payload to AppHelper.logObject as it is. No state is changed, and the
        // loyalty held by AuthState.instance stays as before.
        AppHelper.logObject(newState);
    }

    @Override
    public Object getVersionCode() {
        NavArgsHolder holder = NavArgsFactory.defaultHolder;
        // Reads the current value from ClientBuilder.instance, casts it to int and returns it
        // boxed as an Integer through the Object return type.
        return (int) ClientBuilder.instance.get().value();
    }
}
