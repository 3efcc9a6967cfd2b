// Stand-in for the ads SDK's ad request (the ads service is not rebuilt here).
package unnamed;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
