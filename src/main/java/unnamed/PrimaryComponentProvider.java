/*
 * Creates one PrimaryComponent from the stored name on the first get, and returns that same object
 * on every later call.
 */
package unnamed;

/** Provides one {@link PrimaryComponent}, made on first use. */
public final class PrimaryComponentProvider implements InstanceProvider {

    private final String name;
    private PrimaryComponent component;

    public PrimaryComponentProvider(String name) {
        this.name = name;
    }

    @Override
    public synchronized PrimaryComponent get() {
        if (component == null) {
            component = new PrimaryComponent(name);
        }
        return component;
    }
}
