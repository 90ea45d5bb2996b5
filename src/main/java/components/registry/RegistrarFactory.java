/*
 * Firebase component factory whose constructor index picks which registrar method create delegates
 * to, passing the component container straight through. Indexes 0 to 4 map to AbtRegistrar, two
 * ExecutorsRegistrar methods, TransportRegistrar and FirebaseInstallationsRegistrar; any other
 * index, including negative ones, falls to FirebasePerfRegistrar.
 */
package components.registry;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

public final class RegistrarFactory implements ComponentFactory {
    public final int index;

    public RegistrarFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The index is the only state, so one instance gives the same kind of component on every
        // call.
        switch (this.index) {
            case 0:
                return AbtRegistrar.a(componentContainer);
            case 1:
                return ExecutorsRegistrar.h(componentContainer);
            case 2:
                return ExecutorsRegistrar.f(componentContainer);
            case 3:
                return TransportRegistrar.a(componentContainer);
            case 4:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            default:
                return FirebasePerfRegistrar.a(componentContainer);
        }
    }
}
