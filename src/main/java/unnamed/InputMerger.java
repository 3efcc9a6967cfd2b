package unnamed;

import androidx.work.Data;
import java.util.List;

/**
 * Base class for all {@code InputMergers}.  An {@code InputMerger} defines how outputs from
 * different workers are merged together to generate a worker's {@link Data}.
 */
public abstract class InputMerger {

    public static final String TAG = WorkLogger.createTag("InputMerger");

    /**
     * Creates an instance of the {@link InputMerger} from its name.
     *
     * @param className The name of the concrete {@link InputMerger} class (fully-qualified).
     * @return The {@link InputMerger} instance, or {@code null} if it can't be created.
     */
    public static InputMerger create(String className) {
        // Any failure, including a missing class, a non-InputMerger class or no public no-arg
        // constructor, is logged and turned into a null return, so callers must check for null.
        try {
            Class<?> cls = Class.forName(className);
            return (InputMerger) cls.newInstance();
        } catch (Exception e) {
            WorkLogger.get().error(TAG, "Trouble instantiating + " + className, e);
        }
        return null;
    }

    /**
     * Merges outputs from multiple workers.
     *
     * @param inputs The list of outputs from multiple workers.
     * @return A merged {@link Data}.
     */
    public abstract Data merge(List<Data> inputs);
}
