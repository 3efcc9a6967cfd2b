package unnamed;

import java.io.IOException;

/** Thrown when bytes to decode are not well-formed. */
public class InvalidDataException extends IOException {

    /**
     * An IOException, so callers reading streams catch it with their other read failures.
     */
    public InvalidDataException(String message) {
        super(message);
    }
}
