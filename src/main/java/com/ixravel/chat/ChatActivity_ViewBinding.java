/*
 * Looks up each of ChatActivity's eight bound views by id in the given root view and stores it in
 * the matching public field; these are the same fields the activity marks with BindView.
 * Utils.findRequiredView fails with an error naming the field when an id is missing, and castView
 * fails when the found view has a different type. unbind is empty, so the fields keep their
 * references after unbinding.
 */
package com.ixravel.chat;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
    public ChatActivity_ViewBinding(ChatActivity chatActivity, View view) {
        // The quoted string names the field in error messages. The id is passed again so that
        // castView can report which view had the wrong type.
        chatActivity.backText = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.backText, "field 'backText'"), R.id.backText, "field 'backText'", TextView.class);
        chatActivity.backArrow = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.backArrow, "field 'backArrow'"), R.id.backArrow, "field 'backArrow'", ConstraintLayout.class);
        chatActivity.title = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.mainTitleText, "field 'title'"), R.id.mainTitleText, "field 'title'", TextView.class);
        chatActivity.swipeRefreshLayout = (SwipeRefreshLayout) Utils.castView(Utils.findRequiredView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        chatActivity.recyclerView = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        chatActivity.content = (TextInputEditText) Utils.castView(Utils.findRequiredView(view, R.id.content, "field 'content'"), R.id.content, "field 'content'", TextInputEditText.class);
        chatActivity.send = (ImageButton) Utils.castView(Utils.findRequiredView(view, R.id.send, "field 'send'"), R.id.send, "field 'send'", ImageButton.class);
        chatActivity.call = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.call, "field 'call'"), R.id.call, "field 'call'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
