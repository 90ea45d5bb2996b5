package app.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.queue.AbstractQueueDrain;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** A connectable source built on ObserverBase works with RxJava's operators; a queue drain refuses offers. */
public class ObserverBaseTest {

    @Test
    public void connectsAndRefusesOffers() throws Exception {
        List<Disposable> connections = new ArrayList<>();
        ObserverBase<Integer> source = new ObserverBase<Integer>() {
            @Override
            protected void subscribeActual(Observer<? super Integer> observer) {
                observer.onSubscribe(Disposables.empty());
                observer.onNext(1);
                observer.onNext(2);
                observer.onComplete();
            }

            @Override
            public void connect(Consumer<? super Disposable> callback) {
                Disposable connection = Disposables.empty();
                connections.add(connection);
                try {
                    callback.accept(connection);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        assertEquals(Integer.valueOf(30), source.map(value -> value * 10).reduce(Integer::sum).blockingGet());
        List<Disposable> handed = new ArrayList<>();
        source.connect(handed::add);
        assertEquals(connections, handed);

        AbstractQueueDrain<Object> drain = new AbstractQueueDrain<Object>() {
            @Override public int removeAt(int index) { return 0; }
            @Override public Object poll() { return null; }
            @Override public boolean isEmpty() { return true; }
            @Override public void clear() { }
            @Override public void dispose() { }
            @Override public boolean isDisposed() { return false; }
        };
        assertFalse(drain.isDisposed());
        try {
            drain.offer("x");
            fail();
        } catch (UnsupportedOperationException expected) {
            // a fused drain is filled by its source, never by offer
        }
    }
}
