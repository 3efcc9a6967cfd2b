// Stand-in for the ads SDK's LoadAdError.
package unnamed;

public class LoadAdError extends AdError {
    public LoadAdError(String message) { super(message); }
}
