/*
 * Runs the chat screen between a customer and the driver of an order. onCreate binds the views and
 * builds a ChatPresenterImpl. Each onResume starts the presenter, obtains a named FirebaseApp
 * (reusing one that already exists), passes it to the presenter and loads messages. The ChatView
 * callbacks showMessages and setDriverNumber then update the screen. The order comes from the
 * intent extra fromOrderHistory when that extra is non-empty, and otherwise from the latest order
 * in AppCache; pull-to-refresh repeats the same choice. The call button dials the driver number
 * once the CALL_PHONE permission is granted.
 */
package com.ixravel.chat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.q_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.textfield.TextInputEditText;
import com.ixravel.base.BaseActivity;
import com.ixravel.chat.models.Message;

import java.util.ArrayList;
import java.util.List;

import app.cache.AppCache;
import app.cache.LanguageManager;
import chat.ChatPresenter;
import chat.ChatPresenterImpl;
import chat.ChatView;
import chat.MessageAdapter;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.AppHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

public class ChatActivity extends BaseActivity implements ChatView {

    @BindView(R.id.backText)
    public TextView backText;
    @BindView(R.id.backArrow)
    public ConstraintLayout backArrow;
    @BindView(R.id.mainTitleText)
    public TextView title;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.content)
    public TextInputEditText content;
    @BindView(R.id.send)
    public ImageButton send;
    @BindView(R.id.call)
    public TextView call;

    public ChatPresenter presenter;

    public MessageAdapter messageAdapter;

    /**
     * Set from the intent extra number in onCreate and replaceable through setDriverNumber. A null
     * or empty value blocks calling.
     */
    public String driverNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        presenter = new ChatPresenterImpl(this);

        this.driverNumber = getIntent().getStringExtra("number");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that the onResume that follows reads its extras when choosing
        // which order's messages to load.
        setIntent(intent);
    }

    /**
     * ACTION_CALL needs CALL_PHONE, so without that permission this method returns without
     * calling. Callers request the permission first.
     */
    public void callDriver() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setData(Uri.parse("tel:" + driverNumber));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        startActivity(callIntent);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        // Cleared here, as the counterpart of setting it in onResume.
        q_2.w = false;
        super.onDestroy();

    }

    @Override
    public void setupViews() {
        backArrow.setOnClickListener(view -> onBackPressed());
        // Checks the number first. On API level M and later it requests CALL_PHONE if that
        // permission is not yet granted, and the call then happens in onRequestPermissionsResult.
        // Older levels grant the permission at install, so the call goes ahead at once.
        call.setOnClickListener(v -> {
            if (driverNumber == null || driverNumber.isEmpty()) {
                Toast.makeText(ChatActivity.this, AppCache.getInstance().translate("invalid_driver_number", "Sorry, the mobile number of the driver is not valid."), Toast.LENGTH_SHORT).show();
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ArrayList<String> permissions = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(ChatActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.CALL_PHONE);
                }

                if (!permissions.isEmpty()) {
                    String[] requestPermission = permissions.toArray(new String[permissions.size()]);
                    // Request code 20 must match the check in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(ChatActivity.this, requestPermission, 20);
                } else {
                    // permission is granted, you can go ahead to your operation
                    callDriver();
                }

            } else {
                callDriver();
            }


        });

        title.setVisibility(View.VISIBLE);
        title.setText(AppCache.getInstance().translate("chat_with_driver", "Chat With Driver").toUpperCase());


        // Hides the list until showMessages shows it again.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            recyclerView.setVisibility(View.GONE);
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("fromOrderHistory") && !bundle.getString("fromOrderHistory").isEmpty()) {
                presenter.loadMessages(bundle.getString("fromOrderHistory"));
            } else {
                presenter.loadMessages(AppCache.getInstance().getLatestOrder());
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(presenter);
        recyclerView.setAdapter(messageAdapter);

        //handle clicks
        send.setOnClickListener(view -> {
            // Sends the trimmed input with a translated label, then clears the input as soon as
            // the call returns.
            presenter.sendMessage(AppCache.getInstance().translate("customer_message", "Customer message"), content.getText().toString().trim());
            content.setText("");
        });

    }

    @Override
    public void setupTranslations() {
        call.setText(AppCache.getInstance().translate("call_caps", "CALL"));
        content.setHint(AppCache.getInstance().translate("your_message_goes_here", "Type your message here..."));
        backText.setText(AppCache.getInstance().translate("back", "Back"));

    }

    @Override
    public void onResume() {
        //flag the chat screen as open
        q_2.w = true;
        super.onResume();
        presenter.start();
        // Shows the spinner that showMessages turns off.
        swipeRefreshLayout.setRefreshing(true);

        //start firebase instance
        Preconditions.checkNotEmpty("YOUR_FIREBASE_APP_ID", "ApplicationId must be set.");
        String apiKey = AppHelper.getDefaultApiKey();
        Preconditions.checkNotEmpty(apiKey, "ApiKey must be set.");
        // Only the app id, API key and project id are filled in; the four fields between them are
        // null.
        FirebaseOptions options = new FirebaseOptions("YOUR_FIREBASE_APP_ID", apiKey, null, null, null, null, "YOUR_FIREBASE_PROJECT_ID");
        boolean firebaseInitialized = false;
        FirebaseApp instance = null;
        // Firebase rejects a second app with the same name, so an existing app with this name is
        // reused and a new one is initialized only when none is found.
        List<FirebaseApp> apps = FirebaseApp.getApps();
        for (FirebaseApp app : apps) {
            app.checkNotDeleted();
            if (app.getName().equals("com.solo.driver_android")) {
                firebaseInitialized = true;
                instance = app;
                break;
            }
        }
        if (!firebaseInitialized) {
            instance = FirebaseApp.initializeApp(this, options, "com.solo.driver_android");

        }
        presenter.setApp(instance);

        //check chat id receieved
        Intent mainIntent = getIntent();
        Bundle bundle = mainIntent.getExtras();


        if (bundle != null && bundle.containsKey("fromOrderHistory") && !bundle.getString("fromOrderHistory").isEmpty()) {
            presenter.loadMessages(bundle.getString("fromOrderHistory"));
        } else {
            presenter.loadMessages(AppCache.getInstance().getLatestOrder());
        }

    }

    @Override
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessages(ArrayList<Message> messageList) {

        // Ends the refresh spinner and shows the list again after a pull-to-refresh hid it.
        swipeRefreshLayout.setRefreshing(false);
        messageAdapter.notifyDataSetChanged();
        recyclerView.setVisibility(View.VISIBLE);
        //move to the latest message
        recyclerView.scrollToPosition(messageList.size() - 1);
        // When there are no messages yet, focus moves to the input so the user can start typing.
        if (messageList.size() == 0) {
            content.requestFocus();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the left-side slide animations for left-to-right layouts and the right-side ones
        // for right-to-left layouts.
        overridePendingTransition(!LanguageManager.getInstance().isRtl() ? R.anim.slide_in_left : R.anim.slide_out_right, !LanguageManager.getInstance().isRtl() ? R.anim.slide_out_left : R.anim.slide_in_right);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read. That result is CALL_PHONE, because it is the only
        // permission requested with code 20.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == 20) {
            callDriver();
        }
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setDriverNumber(String number) {
        // A null or empty number is ignored, which keeps the number taken from the intent.
        if (number == null || number.isEmpty())
            return;
        this.driverNumber = number;
    }

}
