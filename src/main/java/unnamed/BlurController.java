package unnamed;

/** Controls the blur drawn behind a view. */
public interface BlurController {

    void setTransparentBackground(boolean transparentBackground);

    void setBlur(boolean blur, float blurRadius);
}
