// Stand-in for Firebase's com.google.firebase.datatransport.TransportRegistrar (not in this build): a registrar with no components.
// a(...) is the optimiser's name for its component factory; the service is not rebuilt, so it makes no instance.
package com.google.firebase.datatransport;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

public class TransportRegistrar implements ComponentRegistrar {

    public static Object a(ComponentContainer container) {
        return null;
    }

    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }
}
