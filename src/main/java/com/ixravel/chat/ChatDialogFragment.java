/*
 * Shows a driver's message in a full-screen dialog. Its card grows and fades in when the view is
 * created and shrinks and fades out before the dialog is removed. The message field must be set
 * before the view is created, because onCreateView copies it into the label. Taps on the close
 * button, the container, the call button and the reply button go to CloseListener,
 * DismissListener, CallClickListener and ReplyClickListener, each of which is given this fragment.
 * Back presses are routed through onDismiss, so they get the same exit animation.
 */
package com.ixravel.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.p;
import androidx.activity.result.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import base.BaseDialogFragment;
import chat.CloseListener;
import chat.DismissListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.cache.AppCache;

public class ChatDialogFragment extends BaseDialogFragment {

    @BindView(R.id.card)
    public MaterialCardView card;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.closeButton)
    public ImageButton closeButton;
    @BindView(R.id.desc_label)
    public TextView descLabel;
    @BindView(R.id.title_header)
    public TextView titleHeader;
    @BindView(R.id.call_button)
    public MaterialButton callButton;
    @BindView(R.id.reply_button)
    public MaterialButton replyButton;

    public MessageListener mListener;

    public String message;

    public ChatDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A custom Dialog replaces the back handling, so back plays the exit animation in
        // onDismiss instead of closing the dialog at once.
        return new Dialog(getActivity(), getTheme()){
            @Override
            public void onBackPressed() {
                onDismiss(getDialog());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_driver_message, container, false);

        ButterKnife.bind(this, view);
        closeButton.setOnClickListener(new CloseListener(this));

        this.container.setOnClickListener(new DismissListener(this));

        callButton.setOnClickListener(new CallClickListener(this));

        replyButton.setOnClickListener(new ReplyClickListener(this));

        descLabel.setText(message);

        //start animation
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 0 to full size around the card's center, at 0.5 of its own width and height.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        // Fill before and fill after keep the card at the start state until the 300 ms run begins,
        // and at full size after it ends.
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        Animation animation1 = new AlphaAnimation(0, 1);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animationSet.addAnimation(animation1);
        // The scale and the fade run together because they share one set.
        card.startAnimation(animationSet);

        //set labels
        d_2.i("driver_message", "Driver Message", titleHeader);
        callButton.setText(AppCache.getInstance().translate("call_driver_caps", "Call Driver").toUpperCase());
        replyButton.setText(AppCache.getInstance().translate("reply_caps", "Reply").toUpperCase());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen, so the inflated layout decides where the card sits.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //set status bar color
            TypedValue typedValue = new TypedValue();
            Window window = p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(typedValue.data);
        }
    }

    /**
     * Plays the reverse animation first and completes the dismissal only when the fade ends, about
     * 300 ms later. Fill after keeps the card hidden until the window goes away.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        //start animation
        AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillBefore(true);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);
        Animation animation1 = new AlphaAnimation(1, 0);
        animation1.setDuration(300);
        animation1.setFillBefore(true);
        animation1.setFillAfter(true);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog is dismissed, and the fragment's own dismissal runs, only after the
                // card has fully faded, so the card never vanishes mid-animation.
                dialog.dismiss();

                ChatDialogFragment.super.onDismiss(dialog);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animationSet.addAnimation(animation1);
        card.startAnimation(animationSet);

    }


    public interface MessageListener {
    }
}
