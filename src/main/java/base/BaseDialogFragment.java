package base;

import androidx.fragment.app.DialogFragment;

/**
 * The app's dialog fragments (also named dialogs.BaseDialogFragment in the first commit).
 */
public class BaseDialogFragment extends DialogFragment {
}
