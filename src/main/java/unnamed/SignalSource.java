package unnamed;

/** Supplies one type of signal for an ad request. */
public interface SignalSource {

    FutureResult getSignals();

    /**
     * Identifies which kind of signal getSignals supplies.
     */
    int getSignalType();
}
