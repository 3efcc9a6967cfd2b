// Stand-in for the colour picker library's options.
package unnamed;

public class ColorPickerOptions {
    public enum ColorShape { FLOWER, CIRCLE }
}
