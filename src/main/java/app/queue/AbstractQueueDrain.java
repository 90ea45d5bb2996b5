package app.queue;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.Disposable;

public abstract class AbstractQueueDrain<T> extends AtomicInteger implements IndexedQueue, Disposable {
    /**
     * Always throws {@code UnsupportedOperationException}.
     * @param value ignored
     * @return never
     */
    @Override
    public final boolean offer(Object value) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
