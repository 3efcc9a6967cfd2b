/*
 * Each get() call wraps the set from its provider, which must be a SetProvider, in a new
 * SetWrapper.
 */
package unnamed;

import java.util.Set;

public final class SetSupplier implements InstanceFactory {
    public final InstanceProvider provider;

    public SetSupplier(InstanceProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set set = ((SetProvider) this.provider).get();
        return new SetWrapper(set);
    }
}
