/*
 * Holds one shared DefaultAdHandler as the default Handler.
 */
package unnamed;

/** The shared handlers. */
public final class Handlers {

    public static final Handler DEFAULT = new DefaultAdHandler();

    private Handlers() {
    }
}
