/*
 * Defines the fixed set of payment outcomes that can travel in an Intent as Parcelables. The
 * private constructor limits subclasses to the nested ones. Cancelled, Success, Failed and Unknown
 * are singletons: each writes one placeholder int, and its Creator reads it back and returns the
 * shared INSTANCE, so identity checks still hold after a parcel round trip. Error and
 * RequireExtraAction carry a list of strings. When reading, the subclass is chosen from the class
 * name that writeParcelable records, not from these bytes.
 */
package com.peldalio.sdk.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PaymentStatus implements Parcelable {
	private PaymentStatus() {
	}

	public static final class Cancelled extends PaymentStatus {
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.Cancelled> CREATOR;
		@NotNull
		public static final PaymentStatus.Cancelled INSTANCE;

		private Cancelled() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			// Placeholder value. The Creator must read exactly one int so that any data written
			// after it stays aligned.
			out.writeInt(1);
		}

		static {
			// INSTANCE is assigned before CREATOR, so the Creator can never hand out an unset
			// singleton.
			PaymentStatus.Cancelled instance = new PaymentStatus.Cancelled();
			INSTANCE = instance;
			CREATOR = new PaymentStatus.Cancelled.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.Cancelled> {
			@Override
			@NotNull
			public final PaymentStatus.Cancelled createFromParcel(@NotNull Parcel parcel) {
				// Consumes the placeholder and returns the shared instance instead of building a
				// new one.
				parcel.readInt();
				return PaymentStatus.Cancelled.INSTANCE;
			}

			@Override
			@NotNull
			public final PaymentStatus.Cancelled[] newArray(int size) {
				return new PaymentStatus.Cancelled[size];
			}
		}
	}

	public static final class Error extends PaymentStatus {
		@NotNull
		private final List<String> errors;
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.Error> CREATOR;

		public Error(@NotNull List<String> errors) {
			super();
			this.errors = errors;
		}

		@NotNull
		public final List<String> getErrors() {
			return this.errors;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			// writeStringList writes the size and then each string. createStringArrayList in the
			// Creator reads them back in that order, so [] round-trips as an empty list.
			out.writeStringList(this.errors);
		}

		static {
			CREATOR = new PaymentStatus.Error.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.Error> {
			@Override
			@NotNull
			public final PaymentStatus.Error createFromParcel(@NotNull Parcel parcel) {
				// Builds a new Error around a fresh ArrayList, so the result is equal in content
				// but not the same list object.
				return new PaymentStatus.Error(parcel.createStringArrayList());
			}

			@Override
			@NotNull
			public final PaymentStatus.Error[] newArray(int size) {
				return new PaymentStatus.Error[size];
			}
		}
	}

	public static final class RequireExtraAction extends PaymentStatus {
		@NotNull
		private final List<String> actions;
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.RequireExtraAction> CREATOR;

		public RequireExtraAction(@NotNull List<String> actions) {
			super();
			this.actions = actions;
		}

		@NotNull
		public final List<String> getActions() {
			return this.actions;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			out.writeStringList(this.actions);
		}

		static {
			CREATOR = new PaymentStatus.RequireExtraAction.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.RequireExtraAction> {
			@Override
			@NotNull
			public final PaymentStatus.RequireExtraAction createFromParcel(@NotNull Parcel parcel) {
				// Reads the list in the order writeToParcel wrote it.
				return new PaymentStatus.RequireExtraAction(parcel.createStringArrayList());
			}

			@Override
			@NotNull
			public final PaymentStatus.RequireExtraAction[] newArray(int size) {
				return new PaymentStatus.RequireExtraAction[size];
			}
		}
	}

	public static final class Success extends PaymentStatus {
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.Success> CREATOR;
		@NotNull
		public static final PaymentStatus.Success INSTANCE;

		private Success() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			// Same one-int placeholder as Cancelled, which the Creator below reads and discards.
			out.writeInt(1);
		}

		static {
			PaymentStatus.Success instance = new PaymentStatus.Success();
			INSTANCE = instance;
			CREATOR = new PaymentStatus.Success.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.Success> {
			@Override
			@NotNull
			public final PaymentStatus.Success createFromParcel(@NotNull Parcel parcel) {
				parcel.readInt();
				// Returns the singleton, so Success.INSTANCE == result holds after unparceling.
				return PaymentStatus.Success.INSTANCE;
			}

			@Override
			@NotNull
			public final PaymentStatus.Success[] newArray(int size) {
				return new PaymentStatus.Success[size];
			}
		}
	}

	public static final class Failed extends PaymentStatus {
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.Failed> CREATOR;
		@NotNull
		public static final PaymentStatus.Failed INSTANCE;

		private Failed() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			// Placeholder only: a Failed status carries no data.
			out.writeInt(1);
		}

		static {
			PaymentStatus.Failed instance = new PaymentStatus.Failed();
			INSTANCE = instance;
			CREATOR = new PaymentStatus.Failed.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.Failed> {
			@Override
			@NotNull
			public final PaymentStatus.Failed createFromParcel(@NotNull Parcel parcel) {
				parcel.readInt();
				// Reading the placeholder keeps the parcel aligned even though its value is
				// unused.
				return PaymentStatus.Failed.INSTANCE;
			}

			@Override
			@NotNull
			public final PaymentStatus.Failed[] newArray(int size) {
				return new PaymentStatus.Failed[size];
			}
		}
	}

	public static final class Unknown extends PaymentStatus {
		@NotNull
		public static final Parcelable.Creator<PaymentStatus.Unknown> CREATOR;
		@NotNull
		public static final PaymentStatus.Unknown INSTANCE;

		private Unknown() {
			super();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(@NotNull Parcel out, int flags) {
			// Placeholder int, matched by the single readInt in the Creator.
			out.writeInt(1);
		}

		static {
			PaymentStatus.Unknown instance = new PaymentStatus.Unknown();
			INSTANCE = instance;
			CREATOR = new PaymentStatus.Unknown.Creator();
		}

		public static final class Creator implements Parcelable.Creator<PaymentStatus.Unknown> {
			@Override
			@NotNull
			public final PaymentStatus.Unknown createFromParcel(@NotNull Parcel parcel) {
				parcel.readInt();
				// Unknown also stays a singleton across parcels.
				return PaymentStatus.Unknown.INSTANCE;
			}

			@Override
			@NotNull
			public final PaymentStatus.Unknown[] newArray(int size) {
				return new PaymentStatus.Unknown[size];
			}
		}
	}
}
