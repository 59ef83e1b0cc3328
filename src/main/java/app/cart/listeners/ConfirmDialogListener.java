package app.cart.listeners;

import android.content.DialogInterface;

import com.ixravel.feedback.FeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 needs a CartFragment target; any other kind needs a FeedbackActivity. The case of the
 * first commit's ConfirmDialogListener (which waits in pending/ with the cart) that the feedback
 * form uses.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
   public final Object target;
   public final int kind;
   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
         switch(kind) {
            default: {
                  FeedbackActivity feedbackActivity = (FeedbackActivity) target;
                  int i2 = FeedbackActivity.defaultIndex;
                  Intrinsics.checkNotNullParameter(feedbackActivity, "this$0");
                  feedbackActivity.onBackPressed();
                  feedbackActivity.finish();
               }
         }
      }
   public ConfirmDialogListener(Object obj, int i) {
      this.kind = i;
      target = obj;
   }
}
