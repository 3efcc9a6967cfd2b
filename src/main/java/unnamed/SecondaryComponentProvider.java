/*
 * Creates one SecondaryComponent from the stored name on the first get, and returns that same
 * object on every later call.
 */
package unnamed;

/** Provides one {@link SecondaryComponent}, made on first use. */
public final class SecondaryComponentProvider implements InstanceProvider {

    private final String name;
    private SecondaryComponent component;

    public SecondaryComponentProvider(String name) {
        this.name = name;
    }

    @Override
    public synchronized SecondaryComponent get() {
        if (component == null) {
            component = new SecondaryComponent(name);
        }
        return component;
    }
}
