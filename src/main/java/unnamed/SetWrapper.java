/*
 * Presents a set whose iterator cannot remove elements. Size and iteration read the wrapped set
 * live, so later changes to that set show through.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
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
        // The unmodifiable view makes the iterator's remove throw UnsupportedOperationException.
        return Collections.<Object>unmodifiableSet(set).iterator();
    }

    @Override
    public int size() {
        return set.size();
    }
}
