package app.queue2;

import async.Deferred2;

/**
 * Gives back its result as a Deferred2 of T on each load.
 */
public interface ResultSource<T> {

    Deferred2<T> load();
}
