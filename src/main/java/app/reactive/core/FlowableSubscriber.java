/*
 * A Subscriber type that Flowable.subscribe passes through without wrapping.
 */
package app.reactive.core;

import org.reactivestreams.Subscriber;

public interface FlowableSubscriber<T> extends Subscriber<T> {}
