package com.gardaza.looprotaryswitchlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 3D carousel: the children stand on a circle of radius R, item i at i*360/N degrees; the item at
 * the current angle is in front (largest, opaque, drawn last). It takes no focus, keys or touches:
 * the screens turn it with changeAngle and keep the selection themselves. Auto mode only sways the
 * carousel a little every interval and comes back, so the front item stays the selected one.
 */
public class LoopRotarySwitchView extends FrameLayout {

    private float mR = 200;
    private float mAngle; // 当前显示的角度
    private int mRawAngle; // 最后要求的角度
    private boolean mAuto, mLeftScroll;
    private long mInterval = 5000;
    private ValueAnimator mAnimator;
    private int[] mOrder = new int[0];

    public LoopRotarySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setClipChildren(false);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setR(int r) {
        mR = r;
        requestLayout();
    }

    public void setAuto(boolean auto) {
        mAuto = auto;
        removeCallbacks(mSway);
        if (auto) postDelayed(mSway, mInterval);
    }

    public void setScrollInterval(long interval) {
        mInterval = interval;
        setAuto(mAuto);
    }

    public void setLeftScroll(boolean left) {
        mLeftScroll = left;
    }

    /** Brings item round(angle / (360 / N)) mod N to the front; the turn is animated once laid out. */
    public void changeAngle(int angle) {
        mRawAngle = angle;
        if (getChildCount() == 0 || getWidth() == 0) {
            requestLayout();
            return;
        }
        float _to = frontAngle();
        float _delta = ((_to - mAngle) % 360 + 540) % 360 - 180; // 最短方向
        turn(300, mAngle, mAngle + _delta);
    }

    private float frontAngle() {
        int _n = getChildCount();
        int _idx = Math.round(mRawAngle / (float) (360 / _n));
        return ((_idx % _n + _n) % _n) * 360f / _n;
    }

    private void turn(long duration, float... values) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(values);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                mAngle = (Float) a.getAnimatedValue();
                place();
            }
        });
        mAnimator.start();
    }

    private final Runnable mSway = new Runnable() {
        @Override
        public void run() {
            int _n = getChildCount();
            if (mAuto && _n > 1 && (mAnimator == null || !mAnimator.isRunning())) {
                float _a = frontAngle();
                turn(1200, _a, _a + (mLeftScroll ? -90f : 90f) / _n, _a);
            }
            if (mAuto) postDelayed(this, mInterval);
        }
    };

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0 && (mAnimator == null || !mAnimator.isRunning())) {
            mAngle = frontAngle();
        }
        place();
    }

    /** Places each child by its angle to the front: x on the circle, scale, height and alpha by depth. */
    private void place() {
        int _n = getChildCount();
        float[] _depth = new float[_n];
        mOrder = new int[_n];
        for (int _i = 0; _i < _n; _i++) {
            double _t = Math.toRadians(_i * 360f / _n - mAngle);
            _depth[_i] = (float) (1 + Math.cos(_t)) / 2; // 1 前, 0 后
            getChildAt(_i).setTranslationX((float) (mR * Math.sin(_t)));
            getChildAt(_i).setTranslationY(-mR * 0.2f * (1 - _depth[_i])); // 后面的略高, 像从上方看
            getChildAt(_i).setScaleX(0.5f + 0.5f * _depth[_i]);
            getChildAt(_i).setScaleY(0.5f + 0.5f * _depth[_i]);
            getChildAt(_i).setAlpha(0.3f + 0.7f * _depth[_i]);
            // 按深度排序, 前面的最后画
            int _j = _i;
            while (_j > 0 && _depth[mOrder[_j - 1]] > _depth[_i]) {
                mOrder[_j] = mOrder[_j - 1];
                _j--;
            }
            mOrder[_j] = _i;
        }
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return childCount == mOrder.length ? mOrder[i] : i;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSway);
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
