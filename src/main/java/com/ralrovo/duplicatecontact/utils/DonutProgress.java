/*
 * Draws a ring whose finished arc grows clockwise from the top in proportion to progress over max,
 * with a text label in the centre. Each setter stores its value and calls invalidate. onDraw then
 * reads the current widths, colours, max and progress on every pass. setDonut_progress keeps two
 * values: the raw text, which is drawn in the centre, and the parsed number, which sets the arc's
 * sweep.
 */
package com.ralrovo.duplicatecontact.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress: an unfinished ring with the finished arc drawn over it from the top,
 * clockwise, and the progress value written in the middle.
 */
public class DonutProgress extends View {
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw call and reset there to the current size, so no oval is allocated per
     * frame.
     */
    private final RectF bounds = new RectF();
    private float finishedStrokeWidth = 10f;
    private float unfinishedStrokeWidth = 10f;
    private int finishedStrokeColor = Color.rgb(66, 145, 241);
    private int unfinishedStrokeColor = Color.rgb(204, 204, 204);
    private int max = 100;
    /**
     * The number behind the arc; only setDonut_progress changes it, and only when its text parses.
     */
    private float progress;
    /**
     * Drawn exactly as given, even when it does not parse or is above max.
     */
    private String donutProgress = "0";

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        finishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 18sp in pixels: scaledDensity includes the user's font scale, so a factor of 2.0 gives
        // 36 px.
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        // The text keeps this starting colour; setFinishedStrokeColor later changes only the arc.
        textPaint.setColor(finishedStrokeColor);
    }

    public int getFinishedStrokeColor() {
        return finishedStrokeColor;
    }

    public void setFinishedStrokeColor(int color) {
        this.finishedStrokeColor = color;
        invalidate();
    }

    public float getFinishedStrokeWidth() {
        return finishedStrokeWidth;
    }

    public void setFinishedStrokeWidth(float width) {
        this.finishedStrokeWidth = width;
        invalidate();
    }

    public float getUnfinishedStrokeWidth() {
        return unfinishedStrokeWidth;
    }

    public void setUnfinishedStrokeWidth(float width) {
        this.unfinishedStrokeWidth = width;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** A max of zero or less is kept at 1, so the arc can always be computed. */
    public void setMax(int max) {
        this.max = max > 0 ? max : 1;
        invalidate();
    }

    public String getDonut_progress() {
        return donutProgress;
    }

    /** Sets the progress from its text; text that is not a number leaves the arc as it was. */
    public void setDonut_progress(String value) {
        this.donutProgress = value;
        try {
            // Capping at max limits the sweep to a full circle. With max 100, "150" still shows
            // the text 150 but draws 360 degrees.
            this.progress = Math.min(Float.parseFloat(value), max);
        } catch (NumberFormatException e) {
            // keep the previous arc
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(finishedStrokeWidth, unfinishedStrokeWidth);
        // Inset by half the wider stroke so both rings stay inside the view. With strokes 10 and
        // 16, the oval runs from 8 to width minus 8.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        unfinishedPaint.setColor(unfinishedStrokeColor);
        unfinishedPaint.setStrokeWidth(unfinishedStrokeWidth);
        finishedPaint.setColor(finishedStrokeColor);
        finishedPaint.setStrokeWidth(finishedStrokeWidth);
        // The full unfinished ring is painted first so the finished arc lies on top of it.
        canvas.drawArc(bounds, 0, 360, false, unfinishedPaint);
        // Starts at -90 (twelve o'clock) and sweeps 360 × progress / max degrees, so 25 of 100
        // gives a quarter turn.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, finishedPaint);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs are centred vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(donutProgress, getWidth() / 2f, y, textPaint);
    }
}
