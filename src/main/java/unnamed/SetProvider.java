package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Provides a new set of the values its element providers give. */
public final class SetProvider implements InstanceProvider {

    private final List<InstanceProvider> elements;

    public SetProvider(List<InstanceProvider> elements) {
        this.elements = elements;
    }

    @Override
    public Set get() {
        // LinkedHashSet keeps provider order and drops equal values, so the set can be smaller
        // than elements.
        Set<Object> set = new LinkedHashSet<>();
        for (InstanceProvider element : elements) {
            set.add(element.get());
        }
        return set;
    }
}
