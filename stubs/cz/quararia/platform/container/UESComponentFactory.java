// Stand-in for the platform's container module (not served by any registry): only what this library uses.
package cz.quararia.platform.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives out the platform's components: one shared instance per class.
 */
public final class UESComponentFactory {

    /**
     * Components created so far, by their class.
     */
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<Class<?>, Object>();

    /**
     * No instances.
     */
    private UESComponentFactory() {
    }

    /**
     * Returns the shared instance of the component class, made by its no-argument constructor on first use.
     * @param aComponentClass the component class.
     * @return the shared instance of the component class.
     */
    public static Object getComponent(Class<?> aComponentClass) {
        return COMPONENTS.computeIfAbsent(aComponentClass, componentClass -> {
            try {
                return componentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Component cannot be created: " + componentClass.getName(), e);
            }
        });
    }
}
