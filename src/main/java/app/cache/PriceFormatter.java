/*
 * Formats money for display using the cached concept's decimal places, currency symbol or code,
 * and currency format, with separators from the LanguageManager locale. formatAmount returns a
 * bare number, and formatWithCurrency appends the translated symbol after the number.
 * formatCurrencySpanned places the symbol or code before or after the number according to the
 * concept and shrinks it to 60% size. Each method builds its DecimalFormat pattern starting from
 * #, and the two spanned forms pass the number through PriceFormatter2.localizeDigits. All three
 * read AppCache on every call, so the concept must be loaded first.
 */
package app.cache;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.RelativeSizeSpan;

import app.AppHelper;
import outline.StringBuilders;

import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.CurrencyFormat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class PriceFormatter

{
   @NotNull
   public static final PriceFormatter.CurrencyFormatterImpl formatter = new PriceFormatter.CurrencyFormatterImpl();

   public static final class CurrencyFormatterImpl {
      @NotNull
      public final String formatAmount(double amount, boolean showDecimalsAlways) {
         Concept concept = AppCache.getInstance().getConcept();
         DecimalFormatSymbols symbols = new DecimalFormatSymbols(LanguageManager.getLocale());
         // The bare # pattern has no grouping and no fraction digits, so 1234.56 prints as 1235
         // under DecimalFormat's default half-even rounding.
         String pattern = "#";
         // With showDecimalsAlways set, the concept's decimal places are ignored: a fractional
         // amount gets exactly two places, so 3.5 prints as 3.50, while a whole amount keeps the #
         // pattern and 3 prints as 3.
         if (showDecimalsAlways) {
            if (AppHelper.isNotWhole(amount)) {
               StringBuilder patternBuilder = StringBuilders.newBuilder("#,##0.").append(StringsKt.repeat("0", 2));
               pattern = patternBuilder.toString();
            }
         } else if (concept.getDecimalPlaces() > 0) {
            StringBuilder patternBuilder = StringBuilders.newBuilder("#,##0.").append(StringsKt.repeat("0", concept.getDecimalPlaces()));
            pattern = patternBuilder.toString();
         }

         DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
         String result = decimalFormat.format(amount);
         return result;
      }

      @NotNull
      public final SpannedString formatWithCurrency(double amount) {
         Concept concept = AppCache.getInstance().getConcept();
         DecimalFormatSymbols symbols = new DecimalFormatSymbols(LanguageManager.getLocale());
         String pattern = "#";
         if (concept.getDecimalPlaces() > 0) {
            StringBuilder patternBuilder = StringBuilders.newBuilder("#,##0.").append(StringsKt.repeat("0", concept.getDecimalPlaces()));
            pattern = patternBuilder.toString();
         }

         DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
         String result = decimalFormat.format(amount);
         SpannableStringBuilder sbBuilder = new SpannableStringBuilder();
         // Number first, then a plain space, then the translated symbol, with no size span and
         // ignoring the concept's currency format.
         sbBuilder.append(PriceFormatter2.localizeDigits(result));
         sbBuilder.append(" ");
         sbBuilder.append(AppCache.getInstance().translate(concept.getCurrencySymbol()));
         return new SpannedString(sbBuilder);
      }

      @NotNull
      public final SpannedString formatCurrencySpanned(double amount, boolean space, boolean showDecimalsAlways) {
         Concept concept = AppCache.getInstance().getConcept();
         DecimalFormatSymbols symbols = new DecimalFormatSymbols(LanguageManager.getLocale());
         String pattern = "#";
         if (showDecimalsAlways) {
            if (AppHelper.isNotWhole(amount)) {
               StringBuilder patternBuilder = StringBuilders.newBuilder("#,##0.").append(StringsKt.repeat("0", 2));
               pattern = patternBuilder.toString();
            }
         } else if (concept.getDecimalPlaces() > 0) {
            StringBuilder patternBuilder = StringBuilders.newBuilder("#,##0.").append(StringsKt.repeat("0", concept.getDecimalPlaces()));
            pattern = patternBuilder.toString();
         }

         DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
         String result = decimalFormat.format(amount);
         String separator = "";
         if (space) {
            separator = " ";
         }

         SpannableStringBuilder spannable;
         RelativeSizeSpan sizeSpan;
         int startIndex;
         SpannedString sbBuilder = null;
         CurrencyFormat currencyFormat = concept.getCurrencyFormat();
         // Each branch builds a fresh builder, and the span covers exactly the currency text just
         // appended, from startIndex to the current length, so the separator and number stay full
         // size.
         switch(currencyFormat) {
         case currencySymbolAmount:

            spannable = new SpannableStringBuilder();
            sizeSpan = new RelativeSizeSpan(0.6F);
            startIndex = spannable.length();
            spannable.append(AppCache.getInstance().translate(concept.getCurrencySymbol()));
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join it, while the
            // separator appended after it stays outside.
            spannable.setSpan(sizeSpan, startIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(separator);
            spannable.append(PriceFormatter2.localizeDigits(result));
            sbBuilder = new SpannedString(spannable);
           break;
         case amountCurrencySymbol:

            spannable = new SpannableStringBuilder();
            spannable.append(PriceFormatter2.localizeDigits(result));
            spannable.append(separator);
            sizeSpan = new RelativeSizeSpan(0.6F);
            startIndex = spannable.length();
            spannable.append(AppCache.getInstance().translate(concept.getCurrencySymbol()));
            spannable.setSpan(sizeSpan, startIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sbBuilder = new SpannedString(spannable);
            break;
         case currencyCodeAmount:

            spannable = new SpannableStringBuilder();
            sizeSpan = new RelativeSizeSpan(0.6F);
            startIndex = spannable.length();
            // The code variants translate getCurrencyCode instead of the symbol but use the same
            // layout.
            spannable.append(AppCache.getInstance().translate(concept.getCurrencyCode()));
            spannable.setSpan(sizeSpan, startIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannable.append(separator);
            spannable.append(PriceFormatter2.localizeDigits(result));
            sbBuilder = new SpannedString(spannable);
            break;
         case amountCurrencyCode:

            spannable = new SpannableStringBuilder();
            spannable.append(PriceFormatter2.localizeDigits(result));
            spannable.append(separator);
            sizeSpan = new RelativeSizeSpan(0.6F);
            startIndex = spannable.length();
            spannable.append(AppCache.getInstance().translate(concept.getCurrencyCode()));
            spannable.setSpan(sizeSpan, startIndex, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sbBuilder = new SpannedString(spannable);
            break;

         default:
           // A null format throws NullPointerException at the switch before reaching here; any
           // enum constant beyond the four handled lands here and throws.
           throw new NoWhenBranchMatchedException();
         }
         return sbBuilder;
      }
   }
}
