/*
 * A button that counts down after a click, showing the remaining seconds and staying disabled
 * until the count runs out. A java.util.Timer fires every second on its own thread, and its task
 * only posts a message to mHandler. The handler then updates mTime and the text on the thread that
 * built the view. onDestroy stores the remaining time and a timestamp in IntentDataChannel, and
 * onCreate reads them back to resume an unfinished count.
 */
package com.mividex.h5library.html.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.mividex.h5library.util.IntentDataChannel;

import java.util.Timer;
import java.util.TimerTask;

public class TimeButton extends Button implements View.OnClickListener{

    /**
     * Remaining countdown in milliseconds; only the handler lowers it, by 1000 per tick.
     */
    private long mTime;
    private final String COUNT_DOWN = "count_time";
    private final String CURRENT_TIME = "current_time";
    private Timer mTimer; // 计时器
    private TimerTask mTimerTask;
    private static final int MSG_WAHT = 1;
    private String mShowTips = "获取验证码"; //初始显示
    private String mShowAfter = "重新获取"; //倒计时结束后显示
    private String mShowTime = "剩余"; // 显示 剩余(60s)
    /**
     * With 59000 and ticks at 0s, 1s and onward, the text shows 59s down to 1s, and the tick at
     * 59s ends the count.
     */
    private long mTotalTime = 59000;  // 总计时
    private View.OnClickListener mOnclickListener;
    private int mNormalBgColor;
    private int mSelectBgColor;

    /**
     * Built with the no-argument Handler, so messages run on the looper of the thread that created
     * the view. When mTime is 0 the text is not updated; it then drops below zero, which ends the
     * count. For example, 2500 shows 2s, 1s and 0s, then -500 ends it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mTime != 0) {
                setText(mShowTime + "(" + mTime/1000 + "s)");
            }
            mTime = mTime - 1000;

            if (mTime < 0) {
                clearTimer();
                mTime = 0;
                TimeButton.this.setEnabled(true);
                TimeButton.this.setText(mShowAfter);
                setBgColor(mNormalBgColor);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
        setText(mShowTips);
        this.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(mShowTips);
        this.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(mShowTips);
        this.setOnClickListener(this);
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long mTime) {
        this.mTime = mTime;
    }

    public void setTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    public void setShowTime(String mShowTime) {
        this.mShowTime = mShowTime;
    }

    public void setShowAfter(String mShowAfter) {
        this.mShowAfter = mShowAfter;
    }

    public void setShowTips(String mShowTips) {
        this.mShowTips = mShowTips;
        setText(mShowTips);
    }

    public void setNormalBgColor(int mNormalBgColor) {
        this.mNormalBgColor = mNormalBgColor;
    }

    public void setSelectBgColor(int mSelectBgColor) {
        this.mSelectBgColor = mSelectBgColor;
    }

    /**
     * Each call restores mTime to mTotalTime and creates a new Timer and task, because a cancelled
     * Timer cannot be scheduled again.
     */
    private void initTimer() {
        mTime = mTotalTime;
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(MSG_WAHT);
            }
        };
    }

    /**
     * The fields are nulled, so calling this again does nothing.
     */
    private void clearTimer() {
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
		
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Resumes only when both stored values are present.
     */
    public void onCreate(Bundle savedInstanceState) {
        Object time = IntentDataChannel.getIntentData(COUNT_DOWN);
        Object savedTimeObj = IntentDataChannel.getIntentData(CURRENT_TIME);
        if (time == null || savedTimeObj == null) {
            return;
        }

        // 已过时间减去保存的剩余时间，不大于 0 表示倒计时尚未结束
        long now = System.currentTimeMillis();
        long countTime = (Long) time;
        long realTime = now - countTime;
        long savedTime = (Long) savedTimeObj;
        realTime -= savedTime;
        // A non-positive result restarts the timer, and its magnitude becomes the remaining time.
        if (realTime <= 0) {
            initTimer();
            mTime = Math.abs(realTime);

            mTimer.schedule(mTimerTask, 0, 1000);

            setText(mShowTime + "(" + mTime / 1000 + "s)");
            this.setEnabled(false);
            setBgColor(mSelectBgColor);
        }

    }

    /**
     * Saves state before cancelling, so the handler receives no further ticks from this timer.
     */
    public void onDestroy() {
        IntentDataChannel.setIntentData(COUNT_DOWN, mTime);
        IntentDataChannel.setIntentData(CURRENT_TIME, System.currentTimeMillis());
        clearTimer();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The constructors register the button itself with the superclass; any other listener is
        // kept and called from onClick.
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            mOnclickListener = l;
        }
    }


    @Override
    public void onClick(View v) {
        // The outside listener runs before the countdown starts.
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        initTimer();
        setEnabled(false);
        setBgColor(mSelectBgColor);
        mTimer.schedule(mTimerTask,0,1000);

    }

    /**
     * The color is passed as a resource ID; 0, the default for unset colors, leaves the background
     * unchanged.
     */
    private void setBgColor(int color) {
        if (color != 0) {
            setBackgroundResource(color);
        }
    }
}
