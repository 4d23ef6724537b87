/*
 * Draws grid dividers for a RecyclerView. getItemOffsets reserves space of the given thickness
 * beside and above cells. onDraw fills that same space with the paint colour, using the same
 * position rules so gaps and lines match.
 */
package com.mividex.paylibrary.memberpay.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a GridLayoutManager: each cell but the last of a row gets a line
 * on its right, each cell below the first row a line on its top.
 * 网格分割线
 */
public class RecyclerGridDivider extends RecyclerView.ItemDecoration {
  private Paint mPaint;
  private int mHeight;

  public RecyclerGridDivider(Context context, int orientation, int height, int color) {
    this.mHeight = height;
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(color);
    mPaint.setStyle(Paint.Style.FILL);
  }

  private int getSpanCount(RecyclerView parent) {
    RecyclerView.LayoutManager manager = parent.getLayoutManager();
    // Any layout manager other than a grid is treated as one column. Then every right gap is 0 and
    // every cell after the first gets only a top line.
    return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int spanCount = getSpanCount(parent);
    int position = parent.getChildAdapterPosition(view);
    // With 3 columns, positions 2, 5 and 8 end a row and get no right gap.
    int right = (position + 1) % spanCount == 0 ? 0 : mHeight;
    int top = position < spanCount ? 0 : mHeight;
    outRect.set(0, top, right, 0);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int spanCount = getSpanCount(parent);
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = parent.getChildAdapterPosition(child);
      // 竖线
      if ((position + 1) % spanCount != 0) {
        c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHeight, child.getBottom(), mPaint);
      }
      // 横线
      if (position >= spanCount) {
        // The line runs one thickness past the cell's right edge to fill the corner where it meets
        // the vertical line.
        c.drawRect(child.getLeft(), child.getTop() - mHeight, child.getRight() + mHeight, child.getTop(), mPaint);
      }
    }
  }
}
