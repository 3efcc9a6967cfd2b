package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;

/** A read-only view of a set. */
public final class SetWrapper extends AbstractSet<Object> {

    private final Set<?> set;

    public SetWrapper(Set<?> set) {
        this.set = set;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<?> iterator = set.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Object next() {
                return iterator.next();
            }
        };
    }

    @Override
    public int size() {
        return set.size();
    }
}
