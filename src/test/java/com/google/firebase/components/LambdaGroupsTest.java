package com.google.firebase.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;

/** The factories, providers and runnables of firebase-components used through the real runtime types. */
public class LambdaGroupsTest {

    public static class NamedRegistrar implements ComponentRegistrar {
        @Override
        public List<Component<?>> getComponents() {
            return Collections.emptyList();
        }
    }

    @Test
    public void factoriesProvidersAndEvents() {
        Object value = "a value";
        assertSame(value, new ValueFactory(value, 0).create(null));

        ComponentRegistrar registrar = Collections::emptyList;
        assertSame(registrar, new RegistrarProvider(registrar, 1).get());
        // a registrar named in the manifest is made from its class name
        assertTrue(new RegistrarProvider(NamedRegistrar.class.getName(), 2).get() instanceof NamedRegistrar);

        // a runtime built from the factory hands back the instance
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.builder(String.class).factory(new ValueFactory(value, 1)).build()).build();
        assertEquals(value, runtime.get(String.class));

        List<Event<?>> received = new ArrayList<>();
        EventHandler<String> handler = received::add;
        Event<String> event = new Event<>(String.class, "hello");
        new DeliveryRunnable(2, new AbstractMap.SimpleEntry<EventHandler<String>, Executor>(handler, Runnable::run), event).run();
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
    }
}
