/*
 * Extends the element queue with removal by position, which returns an int.
 */
package app.queue;

public interface IndexedQueue<T> extends ElementQueue<T> {
    int removeAt(int index);
}
