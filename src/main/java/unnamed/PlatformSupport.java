package unnamed;

import java.lang.reflect.Field;

/** Whether the runtime offers sun.misc.Unsafe for direct array access. */
public final class PlatformSupport {

    private PlatformSupport() {
    }

    public static boolean isAvailable() {
        // Catching Throwable also covers linkage errors, not only a missing class.
        try {
            Class.forName("sun.misc.Unsafe");
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** Checks that Unsafe can be reached and reports byte arrays' base offset; -1 when it can't. */
    public static int probe() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field field = unsafeClass.getDeclaredField("theUnsafe");
            // theUnsafe is private and static, so access is forced and the read takes a null
            // receiver.
            field.setAccessible(true);
            Object unsafe = field.get(null);
            // Called through reflection, so no compile-time reference to Unsafe is needed. Any
            // failure along the way gives -1.
            return (Integer) unsafeClass.getMethod("arrayBaseOffset", Class.class).invoke(unsafe, byte[].class);
        } catch (Throwable e) {
            return -1;
        }
    }
}
