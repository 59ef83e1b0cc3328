package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.o_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import app.cache.AppCache;
import app.cache.NavigationHelper;
import app.splitinstall.ExternalStoreFactory;

import base.BaseFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.base.BaseActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;

import coupons.DigitalCouponPresenter;
import coupons.DigitalCouponPresenterImpl;
import coupons.DigitalCouponView;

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

import p4.l_2;

import rm.q_2;

import x2.g0_2;

/**
 * Detail screen for a single digital coupon. It shows the image, name and optional description,
 * and its button leads to the cart.
 */
public final class CyteRexFragment extends BaseFragment implements DigitalCouponView {

    public static final int STABILITY = 0;
    /**
     * Arguments are read lazily from the fragment's Bundle on first access. A fragment without
     * arguments makes that access throw.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.a(CyteRexFragmentArgs.class), new ArgumentsProvider(this));
    public DigitalCouponPresenter presenter;
    public ExternalStoreFactory binding;

    @Override
    public final void setupViews() {
        ExternalStoreFactory externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            // Intrinsics.C throws for an uninitialized lateinit; binding is only set in
            // onCreateView.
            Intrinsics.C("binding");
            throw null;
        }
        externalStoreFactory.entryProvider.setOnClickListener(new ClickDispatcher(this, 11));
    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        ExternalStoreFactory externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            Intrinsics.C("binding");
            throw null;
        }
        o_2.h("avail_now_caps", "AVAIL NOW", (MaterialButton) externalStoreFactory.entryProvider);
    }

    @Override
    public final void showError(@NotNull String error, boolean navigateBackOnDismissal) {
        Intrinsics.k(error, "error");
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity != null) {
                // The title is left empty. The dismiss listener receives navigateBackOnDismissal
                // and the activity, so dismissing can return to the previous screen.
                baseActivity.showAlertDialog("", error, AppCache.getInstance().translate("ok"), new BackOnDismissListener(navigateBackOnDismissal, baseActivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void navigateToDestination() {
        // Passes false into the cart action's single argument.
        NavigationHelper.INSTANCE.navigate(NavHostFragment.Companion.findNavController(this), new ActionCyteRexToCart(false));
    }

    @Override
    public final void showCoupons(@NotNull ArrayList<Campaign> digitalCoupons) {
        // The list is checked for null and otherwise ignored; this screen shows one coupon, not a
        // list.
        Intrinsics.k(digitalCoupons, "digitalCoupons");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Sets a shared-element enter transition built from the activity. With no attached
                // activity, no transition is set.
                g0_2 materialContainerTransform = new g0_2(activity);
                setSharedElementEnterTransition(materialContainerTransform.c());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is created here, before onViewCreated, which calls start() and
        // setCyteRex on it.
        DigitalCouponPresenterImpl digitalCouponsPresenterImpl = new DigitalCouponPresenterImpl(this);
        this.presenter = digitalCouponsPresenterImpl;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.k(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_digital_coupon, container, false);

        // i tracks the last looked-up id so the exception below names the first view missing from
        // the layout.
        int i = R.id.avail;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.avail);
        if (materialButton != null) {
            i = R.id.card;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.card);
            if (materialCardView != null) {
                i = R.id.description;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.description);
                if (textView != null) {
                    i = R.id.description_card;
                    MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.description_card);
                    if (materialCardView2 != null) {
                        i = org.koin.android.R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, org.koin.android.R.id.image);
                        if (imageView != null) {
                            i = R.id.name;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
                            if (textView2 != null) {
                                this.binding = new ExternalStoreFactory((ConstraintLayout) inflate, materialButton, materialCardView, textView, materialCardView2, imageView, textView2);
                                ConstraintLayout root = (ConstraintLayout) inflate;
                                Intrinsics.j(root, "binding.root");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is absent, for example when the layout and these
        // ids disagree.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.k(view, "view");
        super.onViewCreated(view, savedInstanceState);

        DigitalCouponPresenter digitalCouponsPresenter = this.presenter;
        if (digitalCouponsPresenter == null) {
            Intrinsics.C("digitalCouponsPresenter");
            throw null;
        }
        // start() runs before the coupon is set, and the coupon is read back from the presenter
        // after setCyteRex.
        digitalCouponsPresenter.start();

        DigitalCouponPresenter digitalCouponsPresenter2 = this.presenter;
        if (digitalCouponsPresenter2 == null) {
            Intrinsics.C("digitalCouponsPresenter");
            throw null;
        }
        digitalCouponsPresenter2.setCyteRex(((CyteRexFragmentArgs) this.argsLazy.getValue()).cyteRex);

        DigitalCouponPresenter digitalCouponsPresenter3 = this.presenter;
        if (digitalCouponsPresenter3 == null) {
            Intrinsics.C("digitalCouponsPresenter");
            throw null;
        }
        Campaign cyteRex = digitalCouponsPresenter3.getCyteRex();
        Intrinsics.j(cyteRex, "digitalCouponsPresenter.cyteRex");

        ExternalStoreFactory externalStoreFactory = this.binding;
        if (externalStoreFactory == null) {
            Intrinsics.C("binding");
            throw null;
        }
        // The transition name uses the coupon id, so it must equal the name given to the matching
        // view on the source screen for the shared-element transition to pair them.
        externalStoreFactory.pathProvider.setTransitionName(cyteRex.getId());

        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                String imageUri = cyteRex.getAttributes().getImageUri();
                // Skips loading when the URI is null, the literal "null", empty, or contains
                // "default-image.png" in any letter case. Example: ".../Default-Image.PNG" is
                // lowercased first and so is skipped.
                if (imageUri != null && !imageUri.equals("null") && !imageUri.isEmpty() && !q_2.t(imageUri.toLowerCase(Locale.getDefault()), "default-image.png")) {
                    RequestBuilder request = ((RequestBuilder) ((RequestBuilder) Glide.c(activity).b(activity).load(imageUri).u(false)).i(l_2.a)).H(new ImageLoadListener());

                    ExternalStoreFactory externalStoreFactory2 = this.binding;
                    if (externalStoreFactory2 == null) {
                        Intrinsics.C("binding");
                        throw null;
                    }

                    request.into((ImageView) externalStoreFactory2.executorProvider);
                }
                ExternalStoreFactory externalStoreFactory3 = this.binding;
                if (externalStoreFactory3 == null) {
                    Intrinsics.C("binding");
                    throw null;
                }
                ((TextView) externalStoreFactory3.sessionProvider).setText(cyteRex.getAttributes().getName());

                String description = cyteRex.getAttributes().getDescription();
                // A null, "null" or empty description hides the description card (visibility 8 is
                // GONE). Otherwise the text is set and the card is shown (0 is VISIBLE).
                if (description == null || description.equals("null") || description.isEmpty()) {
                    ExternalStoreFactory externalStoreFactory4 = this.binding;
                    if (externalStoreFactory4 == null) {
                        Intrinsics.C("binding");
                        throw null;
                    }
                    externalStoreFactory4.splitProvider.setVisibility(8);
                } else {
                    ExternalStoreFactory externalStoreFactory5 = this.binding;
                    if (externalStoreFactory5 == null) {
                        Intrinsics.C("binding");
                        throw null;
                    }
                    ((TextView) externalStoreFactory5.contextProvider).setText(description);

                    ExternalStoreFactory externalStoreFactory6 = this.binding;
                    if (externalStoreFactory6 == null) {
                        Intrinsics.C("binding");
                        throw null;
                    }
                    externalStoreFactory6.splitProvider.setVisibility(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setPresenter(@NotNull Object presenter) {
        Intrinsics.k(presenter, "presenter");
        // Throws ClassCastException if the object is not a DigitalCouponPresenter.
        this.presenter = (DigitalCouponPresenter) presenter;
    }
}
