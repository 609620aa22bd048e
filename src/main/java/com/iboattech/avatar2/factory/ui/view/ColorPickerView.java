/*
 * Draws a fixed-size palette of 12 hue columns by 4 value rows. Each touch event maps its position
 * to the cell under it, clamped to the grid. The listener then gets a fresh one-colour list plus
 * the recent list given at construction.
 */
package com.iboattech.avatar2.factory.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.interfaces.OnColorPickListener;

import java.util.Collections;
import java.util.List;

/**
 * A palette of 12 hues by 4 shades, sized by scale. A touch picks the colour under the finger
 * and reports it at once.
 */
public class ColorPickerView extends View {

    private static final int COLUMNS = 12;
    private static final int ROWS = 4;

    private final int width;
    private final int height;
    private final List<Integer> recentColors;
    private final OnColorPickListener listener;
    private final Paint paint = new Paint();

    public ColorPickerView(Context context, int initialColor, double scale,
                           List<Integer> recentColors, OnColorPickListener listener) {
        super(context);
        // Scale 1 gives 240 by 120 pixels, so each cell is 20 by 30.
        this.width = (int) (240 * scale);
        this.height = (int) (120 * scale);
        this.recentColors = recentColors;
        this.listener = listener;
    }

    private static int colorAt(int column, int row) {
        // Hue steps 30 degrees a column and value falls 1, 0.8, 0.6, 0.4 down the rows, so cell
        // (0, 0) is pure red.
        return Color.HSVToColor(new float[]{column * 360f / COLUMNS, 1f, 1f - row * 0.2f});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = width / (float) COLUMNS;
        float h = height / (float) ROWS;
        for (int column = 0; column < COLUMNS; column++) {
            for (int row = 0; row < ROWS; row++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * w, row * h, (column + 1) * w, (row + 1) * h, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At scale 1, x = 100 gives column 5; touches past either edge clamp to column 0 or 11.
        int column = Math.max(0, Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / width)));
        int row = Math.max(0, Math.min(ROWS - 1, (int) (event.getY() * ROWS / height)));
        listener.onColorPicked(Collections.singletonList(colorAt(column, row)), recentColors);
        // Returning true keeps the rest of the gesture coming here, so each move reports again.
        return true;
    }
}
