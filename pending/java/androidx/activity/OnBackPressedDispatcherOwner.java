/*
 * Declares a single getter for the back-press dispatcher that an implementing type owns.
 */
package androidx.activity;

public interface OnBackPressedDispatcherOwner extends androidx.lifecycle.o_2 {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
