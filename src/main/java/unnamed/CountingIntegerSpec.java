/*
 * Declares an integer-typed container whose count is set through withCount.
 */
package unnamed;

public interface CountingIntegerSpec extends TypedContainer<Integer> {
    CountingIntegerSpec withCount(final int count);
}
