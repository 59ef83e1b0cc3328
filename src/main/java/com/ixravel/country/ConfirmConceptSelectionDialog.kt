/*
 * Asks the user to confirm switching to another store and reports the answer to a host. onAttach
 * takes the listener from the host activity, or else from the parent fragment. onCreateView checks
 * the layout's four required children and keeps a binding, and onViewCreated fills in translated
 * texts and wires the two buttons. Each button dismisses the dialog and then calls onYes or
 * onBack. onDestroy drops both the binding and the listener.
 */
package com.ixravel.country

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ToolbarBinding
import app.cache.AppCache
import com.foodbasics.hamburgini.R
import com.google.android.material.button.MaterialButton
import base.BaseDialogFragment
import util.NoArgDefault

class ConfirmConceptSelectionDialog : BaseDialogFragment() {

    private var _binding: ToolbarBinding? = null
    /**
     * Throws Error when read before onCreateView sets it or after onDestroy clears it.
     */
    private val binding: ToolbarBinding
        get() = _binding ?: throw Error("binding should not be null")


    private var _onDialogAction: OnDialogAction? = null
    /**
     * Throws Error when read while no host implements OnDialogAction, so a button click then
     * throws after dismiss() has already run.
     */
    private val onDialogAction: OnDialogAction
        get() = _onDialogAction ?: throw Error("onDialogAction should not be null")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        // Removes the dialog's title bar so the inflated layout has the window to itself. The safe
        // call covers a null dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(
            R.layout.dialog_confirm_concept_selection, container,
            false
        )
        // The first required child view that the layout lacks, if any
        val missingId = when {
            NoArgDefault.findChildViewById<ConstraintLayout>(view, R.id.main_layout) == null -> R.id.main_layout
            NoArgDefault.findChildViewById<TextView>(view, R.id.message) == null -> R.id.message
            NoArgDefault.findChildViewById<MaterialButton>(view, R.id.no) == null -> R.id.no
            NoArgDefault.findChildViewById<MaterialButton>(view, R.id.yes) == null -> R.id.yes
            else -> null
        }
        // Because the checks run in order, only the first missing ID is reported.
        if (missingId != null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        _binding = ToolbarBinding(view as ConstraintLayout)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins when both it and the parent fragment implement OnDialogAction; with
        // neither, the listener stays null.
        _onDialogAction = when {
            context is OnDialogAction -> context
            parentFragment is OnDialogAction -> parentFragment as OnDialogAction
            else -> null
        }
    }

    override fun onDestroy() {
        _binding = null
        _onDialogAction = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Full-screen with a transparent background, so only the inflated layout's own drawing
            // is visible. ADJUST_PAN pans the window rather than resizing it when the keyboard
            // opens.
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            val typedValue = TypedValue()
            // The window must draw system bar backgrounds for setStatusBarColor to have an effect.
            dialog.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog.getWindow()!!.setStatusBarColor(typedValue.data)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val no: MaterialButton = view.findViewById(R.id.no)!!
        val yes: MaterialButton = view.findViewById(R.id.yes)!!
        val message: TextView = view.findViewById(R.id.message)!!

        // Each text is looked up by key through AppCache.translate, which is also given the
        // English text for that key.
        message.text = AppCache.getInstance().translate(
            "multi_country_switch_message",
            "Your current items in the cart will be removed. Do you want to proceed switching to another store?"
        )
        no.text = AppCache.getInstance().translate("no_caps", "NO")
        yes.text = AppCache.getInstance().translate("yes_caps", "YES")

        // Both clicks go through the private handlers, the same ones the static companion wrappers
        // call.
        yes.setOnClickListener(this::handleYesClick)
        no.setOnClickListener(this::handleBackClick)
    }

    private fun handleYesClick(view: View) {
        dismiss()
        onDialogAction.onYes()
    }

    private fun handleBackClick(view: View) {
        dismiss()
        onDialogAction.onBack()
    }

    interface OnDialogAction {
        fun onYes()
        fun onBack()
    }

    companion object {
        fun newInstance() = ConfirmConceptSelectionDialog()

        /** The buttons' handlers in the static form the click dispatchers call them in. */
        @JvmStatic
        fun handleYesClick(dialog: ConfirmConceptSelectionDialog, view: View) = dialog.handleYesClick(view)

        @JvmStatic
        fun handleBackClick(dialog: ConfirmConceptSelectionDialog, view: View) = dialog.handleBackClick(view)
    }
}
