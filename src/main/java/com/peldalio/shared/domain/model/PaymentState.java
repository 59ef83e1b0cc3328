/*
 * Models the outcome of a payment as a set of states: Unknown, Failed and Success are singletons,
 * while RequireExtraAction and Error carry lists of action or error strings.
 */
package com.peldalio.shared.domain.model;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class PaymentState {
    private PaymentState() {
    }

    public static final class Unknown extends PaymentState {
        @NotNull
        public static final Unknown INSTANCE = new Unknown();

        private Unknown() {
        }
    }

    public static final class Failed extends PaymentState {
        @NotNull
        public static final Failed INSTANCE = new Failed();

        private Failed() {
        }
    }

    public static final class Success extends PaymentState {
        @NotNull
        public static final Success INSTANCE = new Success();

        private Success() {
        }
    }

    public static final class RequireExtraAction extends PaymentState {
        @NotNull
        private final List<String> actions;

        @NotNull
        public final List<String> getActions() {
            return this.actions;
        }

        /**
         * Stores the reference it is given, and the getter returns that same list.
         */
        public RequireExtraAction(@NotNull List<String> actions) {
            super();
            Intrinsics.checkNotNullParameter(actions, "actions");
            this.actions = actions;
        }
    }

    public static final class Error extends PaymentState {
        @NotNull
        private final List<String> errors;

        @NotNull
        public final List<String> getErrors() {
            return this.errors;
        }

        /**
         * Rejects a null list; an empty list is accepted and stored as given.
         */
        public Error(@NotNull List<String> errors) {
            super();
            Intrinsics.checkNotNullParameter(errors, "errors");
            this.errors = errors;
        }
    }

    /**
     * Public constructor that ignores its marker argument and delegates to the private one.
     */
    public PaymentState(DefaultConstructorMarker marker) {
        this();
    }
}
