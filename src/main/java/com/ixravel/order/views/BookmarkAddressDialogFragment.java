/*
 * Shows an animated card where the user types a name for an address, and passes that text to an
 * AddressSaveListener. onCreate builds a StoreSelectionPresenter with this fragment as its view,
 * onCreateView inflates and binds the layout, and onViewCreated starts the presenter. Opening
 * plays a scale-and-fade in setupViews. Back, container taps and cancel all go through the
 * overridden onDismiss, which reverses that animation before the real dismissal. Apart from
 * setPresenter, setupTranslations and setupViews, the OrderStatusView callbacks do nothing.
 * Callers set listener, and optionally address, as public fields.
 */
package com.ixravel.order.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.p;
import androidx.activity.result.ViewTranslator;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.OrderDetails;
import com.ixravel.solosdk.api.models.objects.OrderStatus;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.solosdk.api.models.objects.Store;

import base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import order.tracking.AddressesView;
import order.tracking.OrderStatusView;
import order.tracking.StoreSelectionPresenter;

import app.cache.AppCache;

import org.jetbrains.annotations.NotNull;

public class BookmarkAddressDialogFragment extends BaseDialogFragment implements OrderStatusView {
	public AddressesView presenter;
	
	@BindView(value = R.id.card) public CardView card;
	@BindView(value = R.id.container) public ConstraintLayout container;
	@BindView(value = R.id.content) public ConstraintLayout content;
	@BindView(value = R.id.title) public TextView title;          // BOOKMARK THIS ADDRESS
	@BindView(value = R.id.subtitle) public TextView subtitle;    // NAME THIS ADDRESS
	@BindView(value = R.id.label) public EditText label;
	@BindView(value = R.id.cancel) public Button cancel;
	@BindView(value = R.id.save) public Button save;
	
	/**
	 * Called by the save button without a null check, so it must be assigned before the user can
	 * tap save.
	 */
	public AddressSaveListener listener;
	/**
	 * When it and its attributes are non-null, setupViews prefills the label with the current
	 * label.
	 */
	public Address address = null;
	
	@NotNull
	@Override
	public Dialog onCreateDialog (Bundle savedInstanceState) {
		// The back key is redirected into the animated onDismiss instead of closing the dialog at
		// once.
		return new Dialog(getActivity(), getTheme()) {
			
			@Override
			public void onBackPressed () {
				onDismiss(getDialog());
			}
		};
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_dialog_bookmark_address, container, false);
		
		ButterKnife.bind(this, v);
		
		return v;
	}
	
	@Override
	public void onStart () {
		super.onStart();
		
		Dialog dialog = getDialog();
		
		if (dialog != null) {
			android.support.v4.media.a_2.a(dialog, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			// The TypedValue is never resolved from a theme, so its default data is what the
			// status bar colour receives.
			TypedValue typedValue = new TypedValue();
			Window window = p.a(dialog, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(typedValue.data);
		}
	}
	
	@Override
	public void onCreate (@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only the presenter is created here; start waits for onViewCreated, after onCreateView
		// has bound the views.
		presenter = new StoreSelectionPresenter(this);
	}
	
	@Override
	public void onDismiss (final DialogInterface dialog) {
		// Rather than closing at once, the card shrinks to its centre and fades out over 300 ms,
		// and only then is the dialog dismissed. Each call restarts the animation.
		AnimationSet animationSet = new AnimationSet(true);
		Animation animation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		animation.setFillBefore(true);
		// Holding the end state keeps the card at scale 0 and alpha 0, so it does not flash back
		// before the dismissal.
		animation.setFillAfter(true);
		animationSet.addAnimation(animation);
		
		animation = new AlphaAnimation(1, 0);
		animation.setDuration(300);
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		animationSet.addAnimation(animation);
		// The listener is attached to the fade, the last animation assigned; both animations run
		// for the same 300 ms.
		animation.setAnimationListener(new Animation.AnimationListener() {

		    @Override
		    public void onAnimationStart(Animation animation) {

		    }

		    @Override
		    public void onAnimationEnd(final Animation animation) {
		        dialog.dismiss();

		        // The qualified super call reaches the base onDismiss; an unqualified call would
		        // re-enter this override and loop.
		        BookmarkAddressDialogFragment.super.onDismiss(dialog);
		    }

		    @Override
		    public void onAnimationRepeat(Animation animation) {

		    }
		});
		
		card.startAnimation(animationSet);
	}
	
	@Override
	public void onViewCreated (View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		presenter.start();
	}
	
	@Override
	public void setPresenter (AddressesView presenter) {
		this.presenter = (AddressesView) presenter;
	}
	
	@Override
	public void setupTranslations () {
		ViewTranslator.setTranslatedTextWithDefault("bookmark_this_address", "Bookmark this address", title);
		
		ViewTranslator.setTranslatedTextWithDefault("name_this_address_caps", "NAME THIS ADDRESS", subtitle);
		label.setHint(AppCache.getInstance().translate("bookmark_placeholder", "eg. Alex's place"));
		
		cancel.setText(AppCache.getInstance().translate("cancel", "CANCEL"));
		save.setText(AppCache.getInstance().translate("save_now_caps", "SAVE NOW"));
	}
	
	@Override
	public void setupFonts () {
	
	}
	
	@Override
	public void setupViews () {
		// Taps on the container view close the dialog through the same animated path.
		container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				onDismiss(getDialog());
			}
		});
		
		AnimationSet animationSet = new AnimationSet(true);
		// Grows from the card's centre while fading in, mirroring the closing animation.
		Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(300);
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		animationSet.addAnimation(animation);
		
		animation = new AlphaAnimation(0, 1);
		animation.setDuration(300);
		animation.setFillBefore(true);
		animation.setFillAfter(true);
		animationSet.addAnimation(animation);
		
		card.startAnimation(animationSet);
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				onDismiss(getDialog());
			}
		});
		
		if ((address != null) && (address.getAttributes() != null)) {
			label.setText(address.getAttributes().getLabel());
		}
		
		label.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done action triggers save and hides the soft keyboard, returning
				// true to consume the event; other actions return false for default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					save.performClick();
					
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(label.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {
				// The raw text, possibly empty, goes to the listener as-is, and the dialog is not
				// closed here.
				listener.onSave(label.getText().toString());
			}
		});
	}
	
	@Override
	public void showMarker (LatLng location, String address) {
	
	}
	
	@Override
	public void hideStatusMessage () {
	
	}
	
	@Override
	public void updateStore (int position, Store store, boolean isSelected) {
	
	}
	
	@Override
	public void showAddressLists (ArrayList <Address> myAddresses, ArrayList <Address> otherAddresses) {
	
	}
	
	@Override
	public void showStoreLists (ArrayList <Store> myStores, ArrayList <Store> otherStores) {
	
	}
	
	@Override
	public void setAllowedOrderTypes (Set <OrderType> types) {
	
	}
	
	@Override
	public void showOrderDetails (OrderDetails order) {
	
	}
	
	@Override
	public void showCurrentStatus (OrderStatus status) {
	
	}
	
	@Override
	public void showChosenAddress (String id) {
	
	}
	
	@Override
	public void showStatusMessage (String msg) {
	
	}
	
	@Override
	public void showEta (String eta) {
	
	}
	
	@Override
	public void hideLoading () {
	
	}
	
	@Override
	public void showPhone (String phone) {
	
	}
	
	@Override
	public void showTitle (String title) {
	
	}
	
	@Override
	public void showSubtitle (String subtitle) {
	
	}
	
	@Override
	public void showDeliveryAddress (Address address) {
	
	}
	
	@Override
	public void showPickupAddress (Address address) {
	
	}
	
	@Override
	public void showAddressDetails (Address address) {
	
	}
	
	@Override
	public void showDropoffAddress (Address address) {
	
	}
	
	@Override
	public void moveCamera (LatLng location) {
	
	}
	
	@Override
	public void showRoute (OrderType type, LatLng startLocation, LatLng endLocation, LatLngBounds routeBounds) {
	
	}
	
	@Override
	public void showStoreLocation (LatLng latLng) {
	
	}
	
	@Override
	public void showStore (Store storeTemp) {
	
	}
	
	@Override
	public void showStoreWithNote (Store storeTemp, String note) {
	
	}
	
	@Override
	public void showRatingPrompt () {
	
	}
	
	@Override
	public void showRatings (OrderStatus status, List <Rating> ratings) {
	
	}
	
	@Override
	public void showStatusHistory (ArrayList <OrderStatus> status) {
	
	}
	
	/**
	 * Receives the typed label when save is pressed or Done is used on the keyboard.
	 */
	public interface AddressSaveListener {
		void onSave (String label);
	}
}
