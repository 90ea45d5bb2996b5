/*
 * Narrows poll so that taking the head throws no checked exception.
 */
package app.queue;

public interface PollableQueue<T> extends ElementQueue<T> {
    T poll();
}
