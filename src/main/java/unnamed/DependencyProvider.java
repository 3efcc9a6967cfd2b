package unnamed;

/** Hands out the objects a signal source depends on, by type. */
public interface DependencyProvider {

    <T> T get(Class<T> type);
}
