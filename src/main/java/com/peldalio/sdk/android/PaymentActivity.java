/*
 * Runs one payment flow on a screen. onCreate reads the payment id from the launching intent,
 * gives it to the view model and to the payment view, and then subscribes to the view model's
 * status and loading live data. Status strings from the payment view go into the view model, and
 * the status live data is observed through ObserverDispatcher. The activity always answers with a
 * parcelable PaymentStatus and finishes, and a back press answers Cancelled.
 */
package com.peldalio.sdk.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class PaymentActivity extends AppCompatActivity {
	@NotNull
	public static final PaymentActivity.Companion Companion = new PaymentActivity.Companion();
	@NotNull
	public static final String PAYMENT_ID = "PAYMENT_INTENT_ID";
	@NotNull
	public static final String RESULT = "RESULT";
	private PaymentViewModel viewModel;
	private PaymentView paymentView;
	private CircularProgressIndicator progress;

	/**
	 * Answers with RESULT_OK (-1) and an intent that carries the status, then closes the screen.
	 * parseResult returns the status only when the code is -1 and the extra is present.
	 */
	private final void setResult(PaymentStatus status) {
		Intent data = new Intent();
		data.putExtra("RESULT", status);
		this.setResult(-1, data);
		this.finish();
	}

	/** The payment's status, as observed: the screen answers with it and closes. */
	public static void handlePaymentStatus(PaymentActivity activity, PaymentStatus status) {
		activity.setResult(status);
	}

	private final void setupDataObservers() {
		PaymentViewModel model = this.viewModel;
		// Both observers are tied to this activity's lifecycle, so they stop receiving values once
		// it is destroyed.
		model.getPaymentStatus().observe(this, new ObserverDispatcher(this, 0));
		model = this.viewModel;
		// true shows the spinner and false removes it from layout with GONE, not INVISIBLE.
		model.getLoadingState().observe(this, isLoading -> this.progress.setVisibility(isLoading ? View.VISIBLE : View.GONE));
	}

	private final void setupPaymentView(String paymentId) {
		PaymentView view = this.paymentView;

		// The anonymous Function1 bridges to Kotlin. The generic invoke casts the value to String
		// and returns Unit, and the typed invoke passes the status, which may be null, to the view
		// model.
		view.loadPayment(paymentId, new Function1() {
			@Override
			public Object invoke(Object value) {
				this.invoke((String)value);
				return Unit.INSTANCE;
			}

			public final void invoke(@Nullable String status) {
				PaymentViewModel model = PaymentActivity.this.viewModel;
				model.onPaymentStatusChanged(status);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the screen closes through setResult's finish and the caller
		// still receives Cancelled.
		this.setResult(PaymentStatus.Cancelled.INSTANCE);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_payment);
		// NewInstanceFactory builds PaymentViewModel with its no-arg constructor, and the provider
		// keeps the same instance across configuration changes.
		this.viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(PaymentViewModel.class);
		View view = this.findViewById(R.id.payment_view);
		this.paymentView = (PaymentView)view;
		view = this.findViewById(R.id.progress_bar);
		this.progress = (CircularProgressIndicator)view;
		Bundle extras = this.getIntent().getExtras();
		String paymentId = extras != null?extras.getString(PAYMENT_ID):null;
		// Missing extras, a null id and "" are all rejected. The exception escapes onCreate, so
		// the screen never starts.
		boolean isMissing = paymentId == null || paymentId.length() == 0;
		if(isMissing) {
			throw new IllegalArgumentException("Payment Intent Id is required to start the payment flow");
		} else {
			PaymentViewModel model = this.viewModel;
			// The view model gets the id before the view starts loading and before any observer is
			// attached.
			model.setPaymentId(paymentId);
			this.setupPaymentView(paymentId);
			this.setupDataObservers();
		}
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * Only launches. The contract the launcher was registered with turns the id into the
		 * intent.
		 */
		public final void start(@NotNull String paymentId, @NotNull ActivityResultLauncher<String> launcher) {
			launcher.launch(paymentId);
		}
	}
}
