/*
 * Each get() call builds a new ComponentPair from one value fetched from each provider, first
 * before second.
 */
package unnamed;

public final class PairSupplier implements InstanceFactory {
    public final InstanceProvider firstSource;
    public final InstanceProvider secondSource;

    public PairSupplier(InstanceProvider firstSource, InstanceProvider secondSource) {
        this.firstSource = firstSource;
        this.secondSource = secondSource;
    }

    @Override
    public final Object get() {
        // Casts throw ClassCastException unless the fields hold these provider types.
        PrimaryComponent first = ((PrimaryComponentProvider) this.firstSource).get();
        SecondaryComponent second = ((SecondaryComponentProvider) this.secondSource).get();
        return new ComponentPair(first, second);
    }
}
