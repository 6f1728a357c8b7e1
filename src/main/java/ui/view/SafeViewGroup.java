/*
 * Abstract ViewGroup that opts out of layout and invalidation. It measures as 0 by 0, reports no
 * children, ignores requestLayout and forceLayout, and lays nothing out. Returning null stops
 * invalidation from climbing past it. drawChildSafe converts a DrawCanvas to an Android Canvas for
 * ViewGroup.drawChild.
 */
package ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import graphics.CanvasAdapter;
import graphics.DrawCanvas;

public abstract class SafeViewGroup extends ViewGroup {
    public final void drawChildSafe(DrawCanvas canvas, View child, long drawingTime) {
        super.drawChild(CanvasAdapter.toAndroidCanvas(canvas), child, drawingTime);
    }

    public SafeViewGroup(Context context) {
        super(context);
    }

    @Override // android.view.ViewGroup
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    @Override // android.view.View, android.view.ViewParent
    public final void requestLayout() {
    }

    @Override // android.view.View
    public final void forceLayout() {
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // onMeasure must call setMeasuredDimension or the View throws, so a zero size is set here
        // explicitly.
        setMeasuredDimension(0, 0);
    }

    @Override // android.view.ViewGroup
    public int getChildCount() {
        return 0;
    }
}
