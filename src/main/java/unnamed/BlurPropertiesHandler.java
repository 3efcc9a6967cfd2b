/*
 * Reads blur settings from a string property map and pushes them to both the blur controller and
 * the target view.
 */
package unnamed;

import java.util.Map;

/**
 * 模糊属性处理器实现类
 */
public final class BlurPropertiesHandler implements PropertiesHandler {

    /**
     * 模糊控制器
     */
    public final BlurController blurController;

    /**
     * 构造函数
     *
     * @param blurController 模糊控制器
     */
    public BlurPropertiesHandler(BlurController blurController) {
        this.blurController = blurController;
    }

    @Override
    public final void applyProperties(Object target, Map properties) {
        BlurableView view = (BlurableView) target;
        // Only the exact string "1" enables a flag; a missing key or any other value turns it off.
        boolean transparentBackground = "1".equals(properties.get("transparentBackground"));
        boolean blur = "1".equals(properties.get("blur"));
        float blurRadius = 0f;
        // A missing or unparseable blurRadius leaves the radius at 0, and the parse failure is
        // only logged.
        try {
            if (properties.get("blurRadius") != null) {
                blurRadius = Float.parseFloat((String) properties.get("blurRadius"));
            }
        } catch (NumberFormatException ignore) {
            Logger.error("Fail to parse float", ignore);
        }
        blurController.setTransparentBackground(transparentBackground);
        blurController.setBlur(blur, blurRadius);
        view.setTransparentBackground(transparentBackground);
    }
}
