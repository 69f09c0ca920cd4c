package pl.melnolia.saggitarius.customcomponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar that counts whole seconds down and shows the seconds left on it. The listener
 * hears when the count reaches the time that was set; counting can be paused and started again.
 */
public class ProgressBarCounter extends ProgressBar {

    public interface OnCountdownCompletionListener {
        void countdownCompleted();
    }

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCountdownCompletionListener mListener;
    private long mTimeToCount;
    private long mCounted;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mCounted++;
            setProgress((int) mCounted);
            invalidate();
            if (mCounted < mTimeToCount) {
                postDelayed(this, 1000);
            } else if (mListener != null) {
                mListener.countdownCompleted();
            }
        }
    };

    public ProgressBarCounter(Context context) {
        this(context, null);
    }

    public ProgressBarCounter(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCountdownCompletitionListener(OnCountdownCompletionListener listener) {
        mListener = listener;
    }

    /**
     * Sets the seconds to count and starts from zero; a running count goes on with the new time.
     */
    public ProgressBarCounter setTimeToCount(long seconds) {
        mTimeToCount = seconds;
        mCounted = 0;
        setMax((int) Math.max(seconds, 1));
        setProgress(0);
        invalidate();
        return this;
    }

    /**
     * Starts or resumes counting, unless no time is set or it has all been counted.
     */
    public void startCounting() {
        removeCallbacks(mTick);
        if (mCounted < mTimeToCount) {
            postDelayed(mTick, 1000);
        }
    }

    public void pauseCounting() {
        removeCallbacks(mTick);
    }

    /**
     * Stops and clears the time, so that a later start counts nothing until a time is set.
     */
    public void stopCounting() {
        removeCallbacks(mTick);
        setTimeToCount(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTimeToCount > mCounted) {
            canvas.drawText(String.valueOf(mTimeToCount - mCounted), getWidth() / 2f,
                    (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2f, mTextPaint);
        }
    }
}
