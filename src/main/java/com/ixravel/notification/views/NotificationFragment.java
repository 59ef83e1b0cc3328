/*
 * Shows the detail of one notification and lets the user delete it. onCreate makes a
 * NotificationPresenterImpl, and onCreateView inflates the layout and checks that each required
 * child exists. onViewCreated shows a loading dialog, starts the presenter and requests the detail
 * for the notificationId from the navigation arguments. The presenter answers through
 * showNotificationDetail, which fills the title, message, date and image and puts a Delete action
 * in the host activity's menu. That action's listener calls deleteNotification, and
 * onDeleteFinished confirms with a Snackbar.
 */
package com.ixravel.notification.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.UiThreadStep;
import androidx.navigation.NavArgsLazy;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.google.android.material.snackbar.Snackbar;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;
import com.ixravel.solosdk.api.models.objects.notification.Notification;

import layoutbinding.ScreenBinding;

import base.BaseFragment;
import base.BaseView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedList;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.NoArgDefault;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import notification.NotificationPresenter;
import notification.NotificationPresenterImpl;
import notification.NotificationView;

import kotlin.Unit;

import navargs.NotificationFragmentArgs;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import app.cache.AppCache;
import app.cache.LanguageManager;


public final class NotificationFragment extends BaseFragment implements NotificationView {
    public static final int STABLE;
    @Nullable
    public NotificationPresenter presenter;
    public ScreenBinding binding;
    /**
     * Parses the navigation arguments lazily from the Bundle that FragmentArgumentsGetter returns.
     * Reading it while the fragment has no arguments throws IllegalStateException.
     */
    @NotNull
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(NotificationFragmentArgs.class), new FragmentArgumentsGetter(this));

    static {
        STABLE = 0;
    }

    @Override
    public void showNotifications(@NotNull LinkedList<Notification> linkedList, int i) {
        Intrinsics.checkNotNullParameter(linkedList, "notifications");
    }

    @Override
    public void showCampaignError() {
    }

    @Override
    public void showCampaign(@NotNull Campaign campaign) {
    }

    @Override
    public void setupTranslations() {
    }

    @Override
    public void setupViews() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // A default presenter is created before the view exists. setPresenter can replace it
        // later.
        this.presenter = new NotificationPresenterImpl(this);
    }

    @Override
    public void setupFonts() {
    }

    @Override
    public void setPresenter(NotificationPresenter obj) {
        Intrinsics.checkNotNullParameter(obj, "presenter");
        this.presenter = (NotificationPresenter) obj;
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(com.foodbasics.hamburgini.R.layout.fragment_notification, viewGroup, false);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
        // i holds the id of the view currently being looked up. When a lookup returns null,
        // control falls through to the throw with that id. For example, if image and tvDate are
        // found but tvDesc is not, i equals tvDesc and the message names that resource.
        int i = org.koin.android.R.id.image;
        ImageView imageView = (ImageView) NoArgDefault.findChildViewById(inflate, org.koin.android.R.id.image);
        if (imageView != null) {
            i = com.foodbasics.hamburgini.R.id.tvDate;
            TextView textView = (TextView) NoArgDefault.findChildViewById(inflate, com.foodbasics.hamburgini.R.id.tvDate);
            if (textView != null) {
                i = com.foodbasics.hamburgini.R.id.tvDesc;
                TextView textView2 = (TextView) NoArgDefault.findChildViewById(inflate, com.foodbasics.hamburgini.R.id.tvDesc);
                if (textView2 != null) {
                    i = com.foodbasics.hamburgini.R.id.tvTitle;
                    TextView textView3 = (TextView) NoArgDefault.findChildViewById(inflate, com.foodbasics.hamburgini.R.id.tvTitle);
                    if (textView3 != null) {
                        // The root coordinator is passed twice: once as the binding root and once
                        // as the coordinator that onDeleteFinished later uses for the Snackbar.
                        this.binding = new ScreenBinding(coordinatorLayout, coordinatorLayout, imageView, textView, textView2, textView3);
                        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "binding.root");
                        return coordinatorLayout;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The loading dialog stays up until showNotificationDetail or onDeleteFinished dismisses
        // it. The presenter's start runs before the detail request, and both calls are skipped
        // when no presenter is set.
        showLoadingDialog();
        BaseView basePresenter = this.presenter;
        if (basePresenter != null) {
            basePresenter.start();
        }
        NotificationPresenter notificationPresenter = this.presenter;
        if (notificationPresenter != null) {
            // The first getValue builds NotificationFragmentArgs from the fragment's Bundle, and
            // later calls reuse it.
            notificationPresenter.loadNotificationDetail(((NotificationFragmentArgs) this.args.getValue()).notificationId);
        }
    }

    @Override
    public void showNotificationDetail(@NotNull NotifData notifData) {
        Intrinsics.checkNotNullParameter(notifData, "notifData");
        dismissDialogs();
        // The host is checked separately for MainActivity and NavigationActivity. A host of either
        // type gets its menu shown with the translated Delete text, falling back to "Delete", and
        // a listener that deletes this notification. A host of neither type is left unchanged.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentActivity mainHost = activity;
            if (!(mainHost instanceof MainActivity)) {
                mainHost = null;
            }
            final class MainActivityAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    MainActivity mainActivity = (MainActivity) it;
                    mainActivity.setMenuVisible(true);
                    String deleteText = AppCache.getInstance().translate("delete", "Delete");
                    Intrinsics.checkNotNullExpressionValue(deleteText, "getInstance().getTransla\u2026ns(Text.DELETE, \"Delete\")");
                    mainActivity.setMenuText(deleteText);
                    // On click, ReloadClickListener shows the loading dialog and asks the
                    // presenter to delete the notificationId from args.
                    mainActivity.setMenuClickListener(new ReloadClickListener(NotificationFragment.this));
                    return Unit.INSTANCE;
                }

                MainActivityAction() {
                    super(1);
                }
            }
            MainActivityAction action = new MainActivityAction();
            if (mainHost != null) {
                action.invoke(mainHost);
            }
        }
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            FragmentActivity navigationHost = activity2;
            if (!(navigationHost instanceof NavigationActivity)) {
                navigationHost = null;
            }
            final class NavigationActivityAction extends Lambda implements Function1 {
                @Override
                public final Object invoke(Object it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    NavigationActivity navigationActivity = (NavigationActivity) it;
                    navigationActivity.setMenuVisible(true);
                    String deleteText = AppCache.getInstance().translate("delete", "Delete");
                    Intrinsics.checkNotNullExpressionValue(deleteText, "getInstance().getTransla\u2026ns(Text.DELETE, \"Delete\")");
                    navigationActivity.setMenuText(deleteText);
                    // RetryClickListener makes the same delete call as the MainActivity branch.
                    navigationActivity.setMenuClickListener(new RetryClickListener(NotificationFragment.this));
                    return Unit.INSTANCE;
                }

                NavigationActivityAction() {
                    super(1);
                }
            }
            NavigationActivityAction action2 = new NavigationActivityAction();
            if (navigationHost != null) {
                action2.invoke(navigationHost);
            }
        }
        // Title and message are the localized values for LanguageManager's current language. If
        // binding is null because onCreateView has not run, this and each later binding check
        // throw UninitializedPropertyAccessException.
        ScreenBinding screenBinding = this.binding;
        if (screenBinding != null) {
            ((TextView) screenBinding.title).setText(notifData.getTitle().getValue(LanguageManager.getInstance().getLanguage()));
            ScreenBinding screenBinding2 = this.binding;
            if (screenBinding2 != null) {
                ((TextView) screenBinding2.description).setText(notifData.getMessage().getValue(LanguageManager.getInstance().getLanguage()));
                // The date view is filled only when createdAt is present. Otherwise it keeps the
                // text from the layout.
                if (notifData.getCreatedAt() != null) {
                    // The output shows the month name and a 12-hour clock with an AM/PM marker in
                    // the default locale. The input pattern expects a 24-hour timestamp with
                    // dashes and colons.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMMM dd, yyyy hh:mm a");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        String createdAt = notifData.getCreatedAt();
                        Intrinsics.checkNotNullExpressionValue(createdAt, "notifData.createdAt");
                        // Replacing T with a space lets an ISO-style timestamp match the input
                        // pattern. DateFormat.parse reads from the start of the string, so
                        // trailing text such as fractional seconds does not make it fail.
                        String normalized = createdAt.replace("T", " ");
                        ScreenBinding screenBinding3 = this.binding;
                        if (screenBinding3 != null) {
                            screenBinding3.date.setText(simpleDateFormat.format(simpleDateFormat2.parse(normalized)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // When there is an image URI, the image view is made visible (0 is View.VISIBLE)
                // and loaded with a 300 ms cross-fade tied to this fragment. Without one, its
                // visibility stays as the layout sets it.
                if (notifData.getImageUri() != null) {
                    ScreenBinding screenBinding4 = this.binding;
                    if (screenBinding4 != null) {
                        ((ImageView) screenBinding4.image).setVisibility(0);
                        RequestBuilder<Drawable> request = Glide.with(this).load(notifData.getImageUri());
                        TransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
                        RequestBuilder<Drawable> transitionRequest = request.transition(transitionOptions);
                        ScreenBinding screenBinding5 = this.binding;
                        if (screenBinding5 != null) {
                            transitionRequest.into((ImageView) screenBinding5.image);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onDeleteFinished() {
        // This closes the dialog shown by the delete click and shows a short translated
        // confirmation. After 400 ms it runs UiThreadStep with this fragment on the main thread.
        dismissDialogs();
        ScreenBinding screenBinding = this.binding;
        if (screenBinding != null) {
            Snackbar.make((CoordinatorLayout) screenBinding.coordinator, AppCache.getInstance().translate("notification_deleted", "Notification Deleted"), Snackbar.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(new UiThreadStep(this, 23), 400);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
