package app.queue;

import io.reactivex.Observable;

/**
 * Gives back its result as an Observable of T on each load.
 */
public interface ResultSource<T> {

    Observable<T> load();
}
