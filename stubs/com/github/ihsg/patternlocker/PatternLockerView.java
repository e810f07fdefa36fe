/*
 * Stand-in for the pattern lock view library (not served by any registry here): a working 3x3
 * pattern view. Cells are 0..8 row by row, each taken once; the pattern is reported on release.
 */
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern view that handles touches itself: touching a cell's circle adds that cell once,
 * release reports a copy of the sequence, and the pattern clears a second later. The constructor
 * passes the attribute set only to View, so the library's own XML attributes for colors and sizes
 * have no effect in this stub, unlike the library's view, which reads them.
 */
public class PatternLockerView extends View {
    private final List<Integer> hitList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternChangeListener listener;
    private boolean error;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Shows the current pattern as wrong (true) or normal (false). */
    public void updateStatus(boolean isError) {
        error = isError;
        invalidate();
    }

    private float cellCenterX(int index) {
        return getWidth() / 3f * (index % 3 + 0.5f);
    }

    private float cellCenterY(int index) {
        return getHeight() / 3f * (index / 3 + 0.5f);
    }

    /** The cell whose circle holds the point, or -1. */
    private int cellAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        for (int i = 0; i < 9; i++) {
            float dx = x - cellCenterX(i), dy = y - cellCenterY(i);
            if (dx * dx + dy * dy <= radius * radius) return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitList.clear();
                error = false;
                if (listener != null) listener.onStart(this);
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                hit(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                hit(event.getX(), event.getY());
                if (listener != null) listener.onComplete(this, new ArrayList<>(hitList));
                postDelayed(this::clear, 1000);
                return true;
            case MotionEvent.ACTION_CANCEL:
                clear();
                return true;
            default:
                return false;
        }
    }

    private void hit(float x, float y) {
        int cell = cellAt(x, y);
        if (cell >= 0 && !hitList.contains(cell)) {
            hitList.add(cell);
            if (listener != null) listener.onChange(this, new ArrayList<>(hitList));
            invalidate();
        }
    }

    private void clear() {
        hitList.clear();
        error = false;
        invalidate();
        if (listener != null) listener.onClear(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 9f;
        int color = error ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0x1E, 0x88, 0xE5);
        paint.setColor(color);
        for (int i = 1; i < hitList.size(); i++) {
            int a = hitList.get(i - 1), b = hitList.get(i);
            canvas.drawLine(cellCenterX(a), cellCenterY(a), cellCenterX(b), cellCenterY(b), paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(hitList.contains(i) ? color : Color.LTGRAY);
            canvas.drawCircle(cellCenterX(i), cellCenterY(i), radius / 2, paint);
        }
    }
}
