/*
 * Full-screen dialog that shows the translated "Account deleted" text from fragment_dialog_set,
 * with a Lottie animation view, and posts a TaggedRunnable to run 2250 ms after the view is
 * created. When a dialog exists, onStart adjusts its window. The back key is routed to onDismiss,
 * which is empty.
 */
package com.ixravel.account.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.a_2;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.TaggedRunnable;
import androidx.activity.p;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import base.BaseDialogFragment;
import app.cache.AppCache;

import org.jetbrains.annotations.NotNull;

public class AccountDialogFragment extends BaseDialogFragment {

    @BindView(R.id.proper_label)
    public AppCompatTextView properLabel;
    @BindView(R.id.animation_view)
    public LottieAnimationView animationView;

    @Override
    public  void onStart(){
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog; the window setup is
        // then skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            a_2.a(dialog, width, height).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TypedValue outValue = new TypedValue();
            Window window= p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
           // outValue is not resolved from a theme, so its data is 0, which as an ARGB colour is
           // fully transparent.
           window.setStatusBarColor(outValue.data);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back calls this fragment's empty onDismiss instead of the default cancel, so pressing
        // back does not close the dialog.
        return new Dialog(getActivity(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_dialog_set, container, false);
       ButterKnife.bind(this,view);
       return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        properLabel.setText(AppCache.getInstance().translateOrDefault("account_deleted","Account deleted"));
        try {
            // new Handler() uses the calling thread's looper, so the runnable runs on that thread
            // after 2.25 s. The try covers only the posting, not exceptions thrown later inside
            // the runnable.
            new Handler().postDelayed(new TaggedRunnable(this, 13), 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
