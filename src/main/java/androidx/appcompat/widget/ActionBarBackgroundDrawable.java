/*
 * Paints an action bar's background from the drawables its ActionBarContainer holds. In split mode
 * it uses the split background; otherwise it uses the main background with the stacked one over
 * it. The outline follows the same choice but leaves out the stacked drawable. The container's
 * fields are read on every call, so the result follows the container's current state.
 */
package androidx.appcompat.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

/**
 * ActionBar背景绘制
 */
public class ActionBarBackgroundDrawable extends Drawable {

    /**
     * 视图容器
     */
    public final ActionBarContainer container;


    /**
     * 构造函数
     *
     * @param container 视图容器
     */
    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override
    public void draw(Canvas canvas) {
        // In split mode only the split background is drawn, and a null one leaves the canvas
        // untouched.
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                this.container.mSplitBackground.draw(canvas);
            }

        } else {
            if (this.container.mBackground != null) {
                this.container.mBackground.draw(canvas);
            }

            // Drawn after the main background so it lands on top, and only while the container is
            // stacked.
            if (this.container.mStackedBackground != null && this.container.mIsStacked) {
                this.container.mStackedBackground.draw(canvas);
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // ignore
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // ignore
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void getOutline(Outline outline) {
        if (this.container.mIsSplit) {
            if (this.container.mSplitBackground != null) {
                OutlineHelper.fillOutline(this.container.mSplitBackground, outline);
            }
        } else if (this.container.mBackground != null) {
            OutlineHelper.fillOutline(this.container.mBackground, outline);
        }
    }

    public static class OutlineHelper {
        public static void fillOutline(Drawable drawable, Outline outline) {
            drawable.getOutline(outline);
        }
    }
}
