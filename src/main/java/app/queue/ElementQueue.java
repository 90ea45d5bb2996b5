/*
 * Declares a queue of T with operations to take the head, add an item, test for emptiness and
 * clear it.
 */
package app.queue;

public interface ElementQueue<T> {

    T poll() throws Exception;

    boolean offer(T item);

    boolean isEmpty();

    void clear();
}
