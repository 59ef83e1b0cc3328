/*
 * Shows a confirmation dialog for cancelling an order and reports the user's choice to whichever
 * host implements OnAction. onAttach picks that host: the attached context first, then the parent
 * fragment, otherwise nobody. onViewCreated fills the title, description and button texts from
 * AppCache translations, using English fallbacks. It then wires both buttons so that each one
 * notifies the listener before dismissing the dialog. onDestroy clears the listener so the dialog
 * keeps no host reference afterwards.
 */
package com.ixravel.history.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.cache.AppCache
import com.foodbasics.hamburgini.R

class CancelOrderDialog : DialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before the layout is returned, while the dialog window has no content yet, so
        // only the inflated layout is shown, with no title bar.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.dialog_cancel_order, container, false)
    }

    /**
     * A value set from outside before the dialog is attached is replaced in onAttach.
     */
    @JvmField
    var listener: OnAction? = null

    interface OnAction {
        fun onCancelConfirmed()
        fun onBack()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, so an activity implementing OnAction takes precedence over
        // a parent fragment that also does. With neither, the buttons only dismiss the dialog.
        listener = when {
            context is OnAction -> {
                context
            }
            parentFragment is OnAction -> {
                parentFragment as OnAction
            }
            else -> {
                null
            }
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Window setup only happens when the fragment is actually backed by a dialog.
        if (dialog != null) {
            //This makes the dialog take up the full width
            dialog.window!!.setLayout(-1, -2)
            // A transparent window background lets the layout's own background and shape show.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            //pan the window when the keyboard opens
            dialog.window!!.setSoftInputMode(32)
            val typedValue = TypedValue()
            dialog.window!!
                .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.window!!.setStatusBarColor(typedValue.data)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnCancel = view.findViewById<TextView>(R.id.btn_cancel)!!
        val btnBack = view.findViewById<TextView>(R.id.btn_back)!!
        val title = view.findViewById<TextView>(R.id.title)!!
        val desc = view.findViewById<TextView>(R.id.label_desc)!!

        title.text = AppCache.getInstance().translate("cancel_order", "CANCEL ORDER")
        desc.text = AppCache.getInstance().translate(
            "are_you_sure_you_want_to_cancel",
            "Are you sure you want to cancel this order? This can't be undone."
        )
        btnBack.text = AppCache.getInstance().translate("back", "Back")
        btnCancel.text = AppCache.getInstance().translate("yes_cancel", "Yes, cancel")
        // The listener is called null-safely, so the dialog still dismisses when no host was
        // found.
        btnCancel.setOnClickListener {
            listener?.onCancelConfirmed()
            dismiss()
        }
        btnBack.setOnClickListener {
            listener?.onBack()
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
