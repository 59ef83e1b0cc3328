/*
 * Colors the selected spinner row's text by position, to set the first entry apart from the real
 * choices.
 */
package app.views.callbacks;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixravel.account.views.EditProfileActivity;

public final class SpinnerColorListener implements AdapterView.OnItemSelectedListener {
    public final EditProfileActivity activity;

    public SpinnerColorListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 takes lastName's current hint color, so it reads like an empty field; any other
     * position turns black. The selected view must be a TextView for the cast.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        ((TextView) view).setTextColor(i == 0
                ? activity.lastName.getCurrentHintTextColor()
                : Color.BLACK);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
