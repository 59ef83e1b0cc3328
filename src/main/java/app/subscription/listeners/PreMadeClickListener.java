/*
 * One listener type serves two actions on PreMadeStep1Activity, chosen by kind. A kind of 0 closes
 * the activity, and any other value opens a nutrition facts dialog.
 */
package app.subscription.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.NutritionFactsDialogFragment;

public final class PreMadeClickListener implements View.OnClickListener {
    public final int kind;
    public final PreMadeStep1Activity activity;

    public PreMadeClickListener(PreMadeStep1Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                // The field is read as a FragmentActivity to reach its support fragment manager.
                FragmentActivity activity = this.activity ;
                // The dialog receives fixed strings under the carbs, fats, calories and protein
                // keys, not values taken from the activity.
                Bundle bundle = new Bundle();
                bundle.putString("carbs","62g");
                bundle.putString("fats","42g");
                bundle.putString("calories","8310");
                bundle.putString("protein","25g");

                NutritionFactsDialogFragment nutritionFactsDialogFragment= new NutritionFactsDialogFragment();

                nutritionFactsDialogFragment.setArguments(bundle);
                // The tag lets the fragment manager find this dialog later by name.
                nutritionFactsDialogFragment.show(activity.getSupportFragmentManager(),"NutritionFactsDialogFragment");

        }
    }
}
