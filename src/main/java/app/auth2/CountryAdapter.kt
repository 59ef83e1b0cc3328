/*
 * Fills a dropdown from a list of AllowedCountries, where count, items and row views all read the
 * countries list directly. Each row shows just that entry's dial code.
 */
package app.auth2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.foodbasics.hamburgini.R
import com.ixravel.solosdk.api.models.objects.AllowedCountries

class CountryAdapter(context: Context, var countries: ArrayList<AllowedCountries>) : BaseAdapter() {
    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int = countries.size
    override fun getItem(position: Int): Any = countries[position]
    /**
     * Ids are row positions, so they stay tied to an entry only while the list order holds.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.item_spinner, parent, false)
        val text = view.findViewById<View>(R.id.spinnerText) as TextView
        // For example, "44" becomes "+44", while "+1" is kept as is.
        val code = countries[position].dialCode
        // Dial codes are always shown with a leading plus sign
        text.text =
            if (code.startsWith("+")) code
            else "+$code"

        return view
    }
}
