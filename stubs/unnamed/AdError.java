// Stand-in for the ads SDK's AdError.
package unnamed;

/**
 * Holds only a message; the SDK's also carries a code and domain.
 */
public class AdError {
    private final String message;
    public AdError(String message) { this.message = message; }
    public String getMessage() { return message; }
}
