/*
 * Shows a money amount as a text block inflated from amount_view and added as the only child of
 * this ConstraintLayout. The constructor checks the five required children, wraps them in a
 * CardHeaderBinding and applies text sizes and colour from the AmountTextView styled attributes.
 * setAmount formats the number using the concept's decimal places and the amount's locale, passes
 * it through PriceFormatter2 into midText, and sets the currency text and hidden views by the
 * concept's currencyFormat. getAmount returns the last amount set.
 */
package com.ixravel.components

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.CardHeaderBinding
import app.cache.AppCache
import app.cache.LanguageManager
import app.cache.PriceFormatter2
import app.money.Amount
import com.foodbasics.hamburgini.R
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import util.NoArgDefault

class AmountTextView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    val viewBinding: CardHeaderBinding

    /**
     * Captured once when the view is built; setAmount reads its decimalPlaces, currencyFormat and
     * currencyCode.
     */
    val concept = AppCache.getInstance().concept
    /**
     * A zero amount in the current language's locale until setAmount replaces it, so getAmount
     * never returns null.
     */
    private var amount = Amount(0.0, "SR", Locale(LanguageManager.getInstance().language))

    init {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // a child of this view.
        val view =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.amount_view, this, false
            )

        addView(view)

        // Each required child is looked up up front, and a missing one fails construction with its
        // resource name instead of causing a later null dereference.
        val endSpace: View = NoArgDefault.findChildViewById(view, R.id.endSpace)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.endSpace))
        val endText: TextView = NoArgDefault.findChildViewById(view, R.id.endText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.endText))
        val midText: TextView = NoArgDefault.findChildViewById(view, R.id.midText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.midText))
        val startSpace: View = NoArgDefault.findChildViewById(view, R.id.startSpace)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startSpace))
        val startText: TextView = NoArgDefault.findChildViewById(view, R.id.startText)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startText))

        viewBinding = CardHeaderBinding(
            view as LinearLayoutCompat,
            endSpace,
            endText,
            midText,
            startSpace,
            startText
        )

        // Attributes are read by index in the AmountTextView styleable. Sizes come back in pixels,
        // which is why each size is applied with COMPLEX_UNIT_PX, and the defaults 26 and 18 are
        // pixels too.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.AmountTextView,
            0, 0
        )

        midText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, a.getDimension(
                2,
                26f
            )
        )

        // One size shared by both side texts.
        val amountCurrencySize = a.getDimension(
            4,
            18f
        )
        endText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            amountCurrencySize
        )

        startText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            amountCurrencySize
        )

        midText.setTextColor(
            a.getColor(
                1,
                Color.BLACK
            )
        )

        midText.setTextColor(
            a.getColor(
                3,
                Color.BLACK
            )
        )

        // The TypedArray must not be read after recycle, so all attributes are fetched above.
        a.recycle()
    }


    fun setAmount(amount: Amount) {
        this.amount = amount

        val symbols = DecimalFormatSymbols(this.amount.locale)
        // Example: decimalPlaces 2 gives "#,##0.00", so 1234.5 becomes 1,234.50 in a locale with
        // comma grouping and a dot for decimals. Zero or less gives "#", which drops grouping and
        // rounds to a whole number, so 12.7 becomes 13.
        val pattern =
            if (this.concept.decimalPlaces > 0) "#,##0." + "0".repeat(this.concept.decimalPlaces) else "#"
        val formatter = DecimalFormat(pattern, symbols)
        val amountFormatted = formatter.format(this.amount.amount)
        this.viewBinding.midText.text = PriceFormatter2.format(amountFormatted)

        // Formats not listed leave the currency views as they are.
        when (this.concept.currencyFormat) {
            CurrencyFormat.currencySymbolAmount,
            CurrencyFormat.currencyCodeAmount -> {
                viewBinding.title.visibility = GONE
                viewBinding.container.visibility = GONE
                (viewBinding.action as TextView).text = when (concept.currencyFormat) {
                    CurrencyFormat.currencySymbolAmount, CurrencyFormat.currencyCodeAmount -> concept.currencyCode
                    else -> ""
                }
            }

            CurrencyFormat.amountCurrencySymbol,
            CurrencyFormat.amountCurrencyCode -> {
                viewBinding.action.visibility = GONE
                viewBinding.icon.visibility = GONE
                viewBinding.title.text = when (concept.currencyFormat) {
                    CurrencyFormat.amountCurrencySymbol, CurrencyFormat.amountCurrencyCode -> concept.currencyCode
                    else -> ""
                }
            }

            else -> {}
        }
    }

    fun getAmount(): Amount = amount

}
