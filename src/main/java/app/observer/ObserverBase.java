package app.observer;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Subclasses must supply connect, which hands a Disposable to the callback.
 */
public abstract class ObserverBase<T> extends Observable<T> {
    public abstract void connect(Consumer<? super Disposable> callback);
}
