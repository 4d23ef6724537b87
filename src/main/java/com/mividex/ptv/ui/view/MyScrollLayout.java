/*
 * Lays children side by side, each one container-width wide, and scrolls between them as pages.
 * onInterceptTouchEvent claims a gesture that moves horizontally past the touch slop. onTouchEvent
 * then drags within the page range. On release it picks a page from the fling velocity or the
 * nearest page, and snapToScreen animates there through the Scroller, which computeScroll applies
 * frame by frame.
 */
package com.mividex.ptv.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.mividex.ptv.ui.listener.OnViewChangeListener;

/**
 * 引导页容器：子 View 一页一屏横向排列，拖动或快速滑动切换，停下后把页码告诉 OnViewChangeListener。
 */
public class MyScrollLayout extends ViewGroup {
    /** 超过此速度（像素/秒）的滑动直接翻到相邻一页 */
    private static final int SNAP_VELOCITY = 600;

    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Index of the page the view rests on or is animating to. snapToScreen keeps it within the
     * child range.
     */
    private int mCurScreen;
    private float mLastMotionX;
    private boolean mIsBeingDragged;
    private int mTouchSlop;
    private OnViewChangeListener mOnViewChangeListener;

    public MyScrollLayout(Context context) {
        this(context, null);
    }

    public MyScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // Child i spans i*width to (i+1)*width, so at width 1080 page 2 starts at 2160.
                // GONE children still keep their slot.
                child.layout(i * width, 0, (i + 1) * width, b - t);
            }
        }
        // Reapplies the current page's offset so a relayout, such as a size change, keeps that
        // page in view.
        scrollTo(mCurScreen * width, 0);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /** 横向拖动超过 touch slop 时由本容器接管（页面里的按钮照常可点） */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = ev.getX();
                // A touch that lands during a snap animation is claimed at once so the animation
                // can be stopped.
                mIsBeingDragged = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            default:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            // Created on first touch and released on up or cancel, so each gesture gets a fresh
            // tracker.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    // 按下时结束动画，停在目标页
                    mScroller.abortAnimation();
                    scrollTo(mScroller.getCurrX(), 0);
                }
                mLastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves left, which scrolls toward later
                // pages.
                int deltaX = (int) (mLastMotionX - x);
                mLastMotionX = x;
                // 不拖出第一页和最后一页
                int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
                // With 3 pages of 1080 px, scrollX stays between 0 and 2160.
                scrollTo(Math.max(0, Math.min(maxX, getScrollX() + deltaX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, the same unit as SNAP_VELOCITY.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                    snapToScreen(mCurScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                    snapToScreen(mCurScreen + 1);
                } else {
                    // Otherwise it rounds to the nearest page. With width 1080 and scrollX 600,
                    // (600+540)/1080 is 1. Math.max avoids dividing by zero before layout.
                    snapToScreen((getScrollX() + getWidth() / 2) / Math.max(1, getWidth()));
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mIsBeingDragged = false;
                break;
        }
        return true;
    }

    /** 滚到第 whichScreen 页并通知监听者 */
    private void snapToScreen(int whichScreen) {
        // With no children, min gives -1 and max lifts it to 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        if (delta != 0) {
            // The duration is twice the distance in milliseconds, so a 540 px move takes 1080 ms.
            mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
            invalidate();
        }
        // The page and listener update even when no scroll is needed, so the listener hears every
        // release.
        mCurScreen = whichScreen;
        if (mOnViewChangeListener != null) {
            mOnViewChangeListener.OnViewChange(mCurScreen);
        }
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        mOnViewChangeListener = listener;
    }
}
