/*
 * Draws a floor map bitmap fitted inside the view with its proportions kept, then splits that
 * fitted area into an even rows-by-columns grid. For each cell it asks the SeatChecker whether to
 * shade the cell as disabled, whether to mark it as the target (with the seat bitmap or an orange
 * fill) and which text lines to print. Touches pass through a GestureDetector, map back to a cell
 * using the same geometry, and are forwarded as clicks or long clicks. The setters only store
 * values and invalidate; the geometry is recomputed on every draw and every touch.
 */
package com.gallavan.park.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Floor map of a car park cut into a grid of rows and columns; the seat checker says which cell
 * holds the car (drawn with the seat picture), which cells are disabled and what they are labelled.
 * The map is fitted into the view keeping its proportions.
 */
public class ParkTable extends View {

    private Bitmap back;
    private Bitmap seatBitmap;
    private int rows;
    private int columns;
    private SeatChecker seatChecker;

    /**
     * FILTER_BITMAP_FLAG smooths the scaling, since both the map and the seat picture are
     * stretched into rects.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * area and cell are reused scratch rects rewritten by measureArea and cellRect, so drawing
     * allocates nothing per cell.
     */
    private final RectF area = new RectF();
    private final RectF cell = new RectF();
    private final GestureDetector gestureDetector;

    public ParkTable(Context context) {
        this(context, null);
    }

    public ParkTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.argb(90, 0, 0, 0));
        linePaint.setStrokeWidth(1);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10dp converted to pixels, for example 20px at density 2.0.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector only goes on to report taps and long presses for a gesture whose
                // down event was accepted.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Null when the touch falls outside the fitted map or the grid is empty, and then
                // nothing is reported.
                int[] seat = seatAt(e.getX(), e.getY());
                if (seat != null && seatChecker != null) {
                    seatChecker.onSeatClicked(seat[0], seat[1]);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int[] seat = seatAt(e.getX(), e.getY());
                if (seat != null && seatChecker != null) {
                    seatChecker.onSeatLongClicked(seat[0], seat[1]);
                }
            }
        });
    }

    public void setBack(Bitmap back) {
        this.back = back;
        invalidate();
    }

    public void setSeatBitmap(Bitmap seatBitmap) {
        this.seatBitmap = seatBitmap;
        invalidate();
    }

    /**
     * Rows or columns of zero or less turn the grid off: nothing is drawn over the map and touches
     * find no cell.
     */
    public void setData(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        invalidate();
    }

    public void setSeatChecker(SeatChecker seatChecker) {
        this.seatChecker = seatChecker;
        invalidate();
    }

    /** The part of the view the map takes: the whole view, or the map fitted into it. */
    private void measureArea() {
        float w = getWidth();
        float h = getHeight();
        // With no usable map, the grid covers the whole view.
        if (back == null || back.getWidth() == 0 || back.getHeight() == 0) {
            area.set(0, 0, w, h);
            return;
        }
        // Uses the smaller scale so the map fits both ways. For a 1000x600 view and a 500x500 map,
        // the scale is min(2, 1.2) = 1.2, so the map becomes 600x600 and is centred at left 200,
        // top 0, right 800, bottom 600.
        float scale = Math.min(w / back.getWidth(), h / back.getHeight());
        float mw = back.getWidth() * scale;
        float mh = back.getHeight() * scale;
        area.set((w - mw) / 2, (h - mh) / 2, (w + mw) / 2, (h + mh) / 2);
    }

    private void cellRect(int row, int column) {
        // Expects measureArea to have run and rows and columns to be positive, as onDraw ensures.
        // With an area 600 wide and 4 columns, column 2 spans 300 to 450 past area.left.
        float cw = area.width() / columns;
        float ch = area.height() / rows;
        cell.set(area.left + column * cw, area.top + row * ch, area.left + (column + 1) * cw, area.top + (row + 1) * ch);
    }

    /** Row and column under a touch, or null outside the grid. */
    private int[] seatAt(float x, float y) {
        if (rows <= 0 || columns <= 0) {
            return null;
        }
        // Recomputed here so a touch uses the same geometry as the current view and map size.
        measureArea();
        if (!area.contains(x, y)) {
            return null;
        }
        // min keeps the index inside the grid if float rounding near the bottom edge reaches rows.
        // With a height of 600 and 4 rows, an offset of 450 gives row 3 and 599 still gives 3.
        int row = Math.min(rows - 1, (int) ((y - area.top) / (area.height() / rows)));
        int column = Math.min(columns - 1, (int) ((x - area.left) / (area.width() / columns)));
        return new int[]{row, column};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes the event it stops here; otherwise the default View handling
        // runs.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureArea();
        // The map is drawn first so the shading, marks, lines and labels lie on top of it.
        if (back != null) {
            canvas.drawBitmap(back, null, area, bitmapPaint);
        }
        if (rows <= 0 || columns <= 0) {
            return;
        }
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                cellRect(row, column);
                // Disabled shading goes down before the target mark, so a target cell's picture
                // covers the shade.
                if (seatChecker != null && seatChecker.isSeatDisabled(row, column)) {
                    fillPaint.setColor(Color.argb(80, 0, 0, 0));
                    canvas.drawRect(cell, fillPaint);
                }
                if (seatChecker != null && seatChecker.isTargetSeat(row, column)) {
                    if (seatBitmap != null) {
                        canvas.drawBitmap(seatBitmap, null, cell, bitmapPaint);
                    } else {
                        fillPaint.setColor(Color.argb(160, 255, 140, 0));
                        canvas.drawRect(cell, fillPaint);
                    }
                }
                // The outline comes after the fills so grid lines stay visible over them.
                canvas.drawRect(cell, linePaint);
                String[] labels = seatChecker == null ? null : seatChecker.getSeatLabels(row, column);
                if (labels != null) {
                    float lineHeight = textPaint.getTextSize();
                    // Centres the block of lines vertically. The first baseline starts half the
                    // block's extra height above the centre, and the extra lineHeight/3 moves it
                    // down because drawText places the baseline. With 3 labels at size 20, the
                    // baselines are centerY - 13.3, then +20 for each line.
                    float y = cell.centerY() - lineHeight * (labels.length - 1) / 2 + lineHeight / 3;
                    for (String label : labels) {
                        canvas.drawText(label, cell.centerX(), y, textPaint);
                        y += lineHeight;
                    }
                }
            }
        }
    }

    /**
     * Row and column are 0-based. Each method is called for every cell on every draw.
     */
    public interface SeatChecker {
        boolean isTargetSeat(int row, int column);

        boolean isSeatDisabled(int row, int column);

        String[] getSeatLabels(int row, int column);

        void onSeatClicked(int row, int column);

        void onSeatLongClicked(int row, int column);
    }
}
