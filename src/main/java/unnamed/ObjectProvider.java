/*
 * Returns a new DefaultAdHandler on each call to create.
 */
package unnamed;

/**
 * {@link DefaultAdHandler}的工厂类
 */
public final class ObjectProvider implements Factory {

    @Override
    public final DefaultAdHandler create() {

        return new DefaultAdHandler();
    }
}
