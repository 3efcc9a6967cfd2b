// Stand-in for the consent service's answer (the consent service is not rebuilt here).
package unnamed;

public class ConsentInfo {
    public final boolean consented;

    public ConsentInfo(boolean consented) {
        this.consented = consented;
    }
}
