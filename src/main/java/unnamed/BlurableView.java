package unnamed;

/** A view that can draw a transparent background for its blur. */
public interface BlurableView {

    void setTransparentBackground(boolean transparentBackground);
}
