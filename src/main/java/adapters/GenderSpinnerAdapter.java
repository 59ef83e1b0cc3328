/*
 * Feeds the gender choices to a spinner, drawing each with the account spinner row layout and
 * keeping the list in the order given.
 */
package adapters;

import android.content.Context;

import android.widget.ArrayAdapter;

import com.foodbasics.hamburgini.R;

import java.util.List;

/** The profile's gender choices; the first one is the "select gender" placeholder. */
public final class GenderSpinnerAdapter extends ArrayAdapter<String> {
    public GenderSpinnerAdapter(Context context, List<String> options) {
        super(context, R.layout.item_account_spinner, options);
    }
}
