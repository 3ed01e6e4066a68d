/*
 * GridView that, while it has focus, draws the selected cell scaled about its centre with a
 * selector drawable behind it. Drawing order is rearranged so that cell is painted last and its
 * enlarged area overlaps its neighbours instead of being covered. The setters invalidate, so a new
 * scale or selector shows at once.
 */
package com.zaltatro.efile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/** 有焦点时选中的格子放大，背后画一个选中框 */
public class ScaleGridView extends GridView {
    private Drawable mySelector;
    private float scaleX = 1f;
    private float scaleY = 1f;

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setMySelector(int resId) {
        mySelector = getContext().getDrawable(resId);
        invalidate();
    }

    public void setMyScaleValues(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
        invalidate();
    }

    /** 选中的格子最后画，盖在别的格子上 */
    @Override
    protected int getChildDrawingOrder(int count, int i) {
        int sel = indexOfChild(getSelectedView());
        if (sel < 0) {
            return i;
        }
        // Moves the selected index to the end and shifts later ones forward: with count 5 and sel
        // 2 the order is 0, 1, 3, 4, 2.
        return i == count - 1 ? sel : (i < sel ? i : i + 1);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child != getSelectedView() || !hasFocus()) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        // Scaling the canvas rather than the child leaves layout and touch areas unchanged; the
        // selector is drawn after this, so it grows with the cell.
        canvas.scale(scaleX, scaleY, (child.getLeft() + child.getRight()) / 2f, (child.getTop() + child.getBottom()) / 2f);
        if (mySelector != null) {
            // A 4 dp outset converted to pixels, such as 8 px at density 2, so the frame shows
            // around the cell.
            int o = (int) (4 * getResources().getDisplayMetrics().density);
            mySelector.setBounds(child.getLeft() - o, child.getTop() - o, child.getRight() + o, child.getBottom() + o);
            mySelector.draw(canvas);
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        // Restores the canvas so later drawing is unscaled.
        canvas.restoreToCount(save);
        return more;
    }
}
