/*
 * Reads the theme's list divider drawable once when built, then on each draw pass paints it under
 * every visible row of a RecyclerView, across the width inside its padding. Nothing is drawn when
 * the theme gives no divider or the orientation is not 1.
 */
package ca.ubc.circl.cardiorisk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * DividerFieldDecoration draws the system list divider between the rows of a vertical list.
 */
public class DividerFieldDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mOrientation;

    public DividerFieldDecoration(Context context, int orientation) {
        // The listDivider attribute is resolved against the context's theme, and the TypedArray is
        // recycled right after the drawable is read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null || mOrientation != 1)     // 1 = vertical list
            return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only children currently laid out are visited, so dividers follow the rows as they
        // scroll.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider's top is the child's bottom edge and its height the drawable's own
            // height; a row ending at y=120 with a 2px divider gets bounds from 120 to 122.
            int top = child.getBottom();
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
