/*
 * Shows one campaign in detail with a shared-element enter transition. onCreate sets up the
 * transition and creates a DigitalCouponsPresenterImpl. onCreateView inflates the layout and
 * builds the binding. onViewCreated starts the presenter, hands it the campaign from the
 * navigation arguments, reads that campaign back, and fills in the image, name and description.
 * The binding and presenter fields are shared across these lifecycle steps and are checked before
 * each use. As a DigitalCouponsView, the fragment shows errors in an alert dialog and navigates
 * with the cart action in openHome.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import util.NoArgDefault;

import app.cache.AppCache;
import app.cache.NavigationHelper;
import androidx.transition.TransitionInflater;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.bindings.DigitalCouponBinding;

import base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;

import promotions.DigitalCouponsPresenter;
import promotions.DigitalCouponsPresenterImpl;
import promotions.DigitalCouponsView;

import cyterex.ActionCyteRexToCart;
import cyterex.BackOnDismissListener;
import cyterex.CyteRexFragmentArgs;
import cyterex.ImageLoadListener;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ClickDispatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;




public final class CyteRexFragment extends BaseFragment implements DigitalCouponsView {

    public static final int STABILITY = 0;
    public static final int initialValue = STABILITY;
    /**
     * The arguments bundle is read through ArgumentsProvider only on the first getValue, which
     * happens in onViewCreated; if the fragment has no arguments, that call throws
     * IllegalStateException.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CyteRexFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Created in onCreate and replaceable through setPresenter; onViewCreated uses whichever
     * instance is set last.
     */
    public DigitalCouponsPresenter presenter;

    /** The presenter under the first commit's other name (the redeem button's dispatcher). */
    public DigitalCouponsPresenter getDigitalCouponsPresenter() {
        return presenter;
    }
    /**
     * Assigned only in onCreateView, so any method that reads it before then throws the
     * uninitialized-property exception.
     */
    public DigitalCouponBinding binding;

    @Override
    public final void setupViews() {
        DigitalCouponBinding externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            // This intrinsic always throws; the throw null that follows only lets Java's flow
            // analysis treat the branch as ending.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Requires onCreateView to have run first, since the click handler is attached to the
        // binding's entryProvider view.
        externalStoreFactory.entryProvider.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        DigitalCouponBinding externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialButton) externalStoreFactory.entryProvider).setText(AppCache.getInstance().translate("avail_now_caps", "AVAIL NOW"));
    }

    @Override
    public final void showError(@NotNull String error, boolean navigateBackOnDismissal) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Any failure is caught and printed, including a ClassCastException when the host activity
        // is not a BaseActivity, so showing an error never crashes the fragment.
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                // The dialog's dismiss listener gets the navigate-back flag together with the
                // activity.
                baseActivity.showAlertDialog("", error, AppCache.getInstance().translate("ok"), new BackOnDismissListener(navigateBackOnDismissal, baseActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void openHome() {
        // Navigation goes through this fragment's NavController and uses the cart action built
        // with false.
        NavigationHelper.INSTANCE.navigate(NavHostFragment.findNavController(this), new ActionCyteRexToCart(false));
    }

    @Override
    public final void showDigitalCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
        Intrinsics.checkNotNullParameter(digitalCoupons, "digitalCoupons");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failed transition setup is only logged, so the presenter below is still created.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                TransitionInflater materialContainerTransform = TransitionInflater.from(activity);
                // Uses the platform move transition for the shared element whose transition name
                // onViewCreated sets to the campaign id.
                setSharedElementEnterTransition(materialContainerTransform.inflateTransition(android.R.transition.move));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is created here, before onViewCreated, which calls start() and
        // setCyteRex on it.
        DigitalCouponsPresenterImpl digitalCouponsPresenterImpl = new DigitalCouponsPresenterImpl(this);
        this.presenter = digitalCouponsPresenterImpl;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_digital_coupon, container, false);

        // i always holds the id of the view being looked up, so the exception below names the
        // first view that is missing. For example, if description is absent, i is R.id.description
        // when the loop of checks stops.
        int i = R.id.avail;
        MaterialButton materialButton = (MaterialButton) NoArgDefault.findChildViewById(inflate, R.id.avail);
        if (materialButton != null) {
            i = R.id.card;
            MaterialCardView materialCardView = (MaterialCardView) NoArgDefault.findChildViewById(inflate, R.id.card);
            if (materialCardView != null) {
                i = R.id.description;
                TextView textView = (TextView) NoArgDefault.findChildViewById(inflate, R.id.description);
                if (textView != null) {
                    i = R.id.description_card;
                    MaterialCardView materialCardView2 = (MaterialCardView) NoArgDefault.findChildViewById(inflate, R.id.description_card);
                    if (materialCardView2 != null) {
                        // The image view id comes from the org.koin.android R class, unlike the
                        // other ids.
                        i = org.koin.android.R.id.image;
                        ImageView imageView = (ImageView) NoArgDefault.findChildViewById(inflate, org.koin.android.R.id.image);
                        if (imageView != null) {
                            i = R.id.name;
                            TextView textView2 = (TextView) NoArgDefault.findChildViewById(inflate, R.id.name);
                            if (textView2 != null) {
                                this.binding = new DigitalCouponBinding((ConstraintLayout) inflate, materialButton, materialCardView, textView, materialCardView2, imageView, textView2);
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        DigitalCouponsPresenter digitalCouponsPresenter = this.presenter;
        if (digitalCouponsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalCouponsPresenter");
            throw null;
        }
        // start() runs before the coupon is set, and the coupon is read back from the presenter
        // after setCyteRex.
        digitalCouponsPresenter.start();

        DigitalCouponsPresenter digitalCouponsPresenter2 = this.presenter;
        if (digitalCouponsPresenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalCouponsPresenter");
            throw null;
        }
        // This first getValue on argsLazy reads the arguments bundle and parses
        // CyteRexFragmentArgs from it.
        digitalCouponsPresenter2.setCyteRex(((CyteRexFragmentArgs) this.argsLazy.getValue()).cyteRex);

        DigitalCouponsPresenter digitalCouponsPresenter3 = this.presenter;
        if (digitalCouponsPresenter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("digitalCouponsPresenter");
            throw null;
        }
        Campaign cyteRex = digitalCouponsPresenter3.getCyteRex();
        // Throws if the presenter returns a null campaign, so the code below can dereference it
        // freely.
        Intrinsics.checkNotNullExpressionValue(cyteRex, "digitalCouponsPresenter.cyteRex");

        DigitalCouponBinding externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Using the campaign id as the transition name pairs this view with the shared-element
        // enter transition set in onCreate.
        externalStoreFactory.pathProvider.setTransitionName(cyteRex.getId());

        // Any exception while binding the campaign is printed and the rest of the binding is
        // skipped. If there is no activity, the name and description are not set either.
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String imageUri = cyteRex.getAttributes().getImageUri();
                // An image is loaded only when the URI is non-null, not the literal "null", not
                // empty, and does not contain "default-image.png" in any letter case. For example,
                // a URI ending in Default-Image.png lowercases to a match, so no request is made
                // and the image view keeps its layout content.
                if (imageUri != null && !imageUri.equals("null") && !imageUri.isEmpty() && !imageUri.toLowerCase(Locale.getDefault()).contains("default-image.png")) {
                    // The request allows the memory cache, caches every form on disk with
                    // DiskCacheStrategy.ALL, and reports its outcome to an ImageLoadListener.
                    RequestBuilder request = ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(imageUri).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).listener(new ImageLoadListener());

                    DigitalCouponBinding externalStoreFactory2 = this.binding;
                    if (externalStoreFactory2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    request.into((ImageView) externalStoreFactory2.executorProvider);
                }
                DigitalCouponBinding externalStoreFactory3 = this.binding;
                if (externalStoreFactory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) externalStoreFactory3.sessionProvider).setText(cyteRex.getAttributes().getName());

                String description = cyteRex.getAttributes().getDescription();
                // The same null, "null" and empty checks as for the image URI decide whether the
                // description is shown.
                if (description == null || description.equals("null") || description.isEmpty()) {
                    DigitalCouponBinding externalStoreFactory4 = this.binding;
                    if (externalStoreFactory4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 8 is View.GONE, so the view is hidden and takes no layout space when there
                    // is no description.
                    externalStoreFactory4.splitProvider.setVisibility(8);
                } else {
                    DigitalCouponBinding externalStoreFactory5 = this.binding;
                    if (externalStoreFactory5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((TextView) externalStoreFactory5.contextProvider).setText(description);

                    DigitalCouponBinding externalStoreFactory6 = this.binding;
                    if (externalStoreFactory6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE; it is set explicitly, so the view is shown whatever its
                    // layout default is.
                    externalStoreFactory6.splitProvider.setVisibility(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setPresenter(@NotNull DigitalCouponsPresenter presenter) {
        // The given presenter replaces the one made in onCreate; if this is called after
        // onViewCreated, the coupon already bound is not set on the new presenter.
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        // Throws ClassCastException if the object is not a DigitalCouponsPresenter.
        this.presenter = (DigitalCouponsPresenter) presenter;
    }
}
