package app.observer;

import function.Callback;

import stream.Deferred2;

import subscription.Subscription;

/**
 * Subclasses must supply subscribe, which hands a Subscription to the callback.
 */
public abstract class ObserverBase<T> extends Deferred2<T> {
    public abstract void subscribe(Callback<? super Subscription> callback);
}
