package unnamed;

/** Binary searches over sorted arrays of times. */
public final class ExoUtil {

    private ExoUtil() {
    }

    /**
     * Returns the index of the largest element below {@code value} (or equal to it, the first of
     * the equal ones, when {@code inclusive}); -1 when there is none, or 0 if {@code stayInBounds}.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        // Finds the first index whose element is >= value.
        int first = array.length;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] >= value) {
                first = mid;
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        int index = inclusive && first < array.length && array[first] == value ? first : first - 1;
        return stayInBounds ? Math.max(0, index) : index;
    }

    /**
     * Returns the index of the smallest element above {@code value} (or equal to it, the last of
     * the equal ones, when {@code inclusive}); the array's length when there is none, or its last
     * index if {@code stayInBounds}.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        // Finds the last index whose element is <= value.
        int last = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] <= value) {
                last = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        int index = inclusive && last >= 0 && array[last] == value ? last : last + 1;
        return stayInBounds ? Math.min(array.length - 1, index) : index;
    }
}
