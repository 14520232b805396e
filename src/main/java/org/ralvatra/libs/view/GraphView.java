/*
 * Draws a line graph of a DataSeries on a View: a stroked line through the points, a translucent
 * fill down to the grid bottom, optional point circles, two axes with ticks and labels, and dashed
 * guide lines. The inner Viewport holds the pixel rectangle and the data range, rounded outward by
 * stepX and stepY, and every drawing step maps data values to pixels through it. The viewport is
 * recomputed when the layout bounds change or when sample data is generated. The public setters
 * only flip flags or paint colours and return this for chaining; they do not invalidate, so
 * changes show on the next draw. Paints are built before the Viewport because its constructor
 * already measures text with textPaint.
 */
package org.ralvatra.libs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.app.common.R;
import util.Formats;

public class GraphView extends View {

    /**
     * When true, the X axis gets ticks only at the minimum and maximum X instead of at every
     * stepX.
     */
    private boolean tickEndsOnlyX;
    /**
     * When true, X labels appear only at the two ends of the axis.
     */
    private boolean labelEndsOnlyX;
    /**
     * When true, the Y axis gets ticks only at the minimum and maximum Y instead of at every
     * stepY.
     */
    private boolean tickEndsOnlyY;
    /**
     * When true, only the minimum and maximum Y get labels, printed without decimals.
     */
    private boolean labelEndsOnlyY;
    private Path path;
    private Paint textPaint;
    private Paint backgroundPaint;
    private Paint pathPaint;
    private Paint pointPaint;
    private Paint fillPaint;
    private Paint dashPaint;

    private Paint.FontMetrics fontMetrics;
    private DataSeries data;
    private Viewport viewport;
    /**
     * Gates only the ticks; the axis line itself is drawn whenever textPaint is not transparent.
     */
    private boolean showTicksX;
    private boolean showTicksY;
    private boolean showLabelsX;
    private boolean showLabelsY;
    /**
     * Spacing of ticks, labels and grid lines along X; Viewport.update also rounds the X range
     * outward by this step.
     */
    private int stepX = 1;
    /**
     * Spacing along Y, also used to round and widen the Y range; it must be positive or stepCeil
     * and stepFloor never finish their loops.
     */
    private float stepY = 1;
    /**
     * Vertical dashed lines rising from the grid bottom: with linesAtPointsX they stop at each
     * visible point, otherwise they span the full Y range at every stepX.
     */
    private boolean showLinesX;
    private boolean linesAtPointsX;
    /**
     * Horizontal dashed lines from the left edge: with linesAtPointsY they end at each visible
     * point, otherwise they cross the whole width at every stepY.
     */
    private boolean showLinesY;
    private boolean linesAtPointsY;
    /**
     * Circles of radius 5 px drawn on every visible point.
     */
    private boolean drawPointCircles;

    public GraphView(Context context)
    {
        super(context);
        init();
    }
    public GraphView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GraphView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Height of the tight bounding box of the string's glyphs in textPaint, not the line height
     * that fontMetrics gives.
     */
    private int textHeight(String str)
    {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), textBounds);
        return textBounds.height();
    }

    private int textWidth(String str)
    {
        Rect textBounds = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), textBounds);
        return textBounds.width();
    }

    /**
     * Switches the point circles and the horizontal dashed lines on or off together; atPointsOnly
     * makes those lines end at each point rather than span the graph.
     */
    public GraphView setDrawPoints(boolean showPoints, boolean atPointsOnly)
    {
        this.linesAtPointsY = atPointsOnly;
        this.showLinesY = showPoints;
        this.drawPointCircles = showPoints;
        return this;
    }

    public GraphView setShowTextY(boolean showText)
    {
        showLabelsY = showText;
        return this;
    }

    /**
     * ticksOnly limits the X labels to the minimum and maximum X.
     */
    public GraphView setShowTextX(boolean showText, boolean ticksOnly)
    {
        showLabelsX = showText;
        labelEndsOnlyX = ticksOnly;
        return this;
    }

    /**
     * Acts on the Y labels: showText sets showLabelsY, and ticksOnly limits them to the minimum
     * and maximum Y.
     */
    public GraphView setShowGridX(boolean showText, boolean ticksOnly)
    {
        showLabelsY = showText;
        labelEndsOnlyY = ticksOnly;
        return this;
    }

    /**
     * Returns the raw data minimum, not the rounded minimum the viewport draws from.
     */
    public float getMinValueY()
    {
        return data.getMinY();
    }

    /**
     * Runs on every draw in the layout editor and resets colours and flags to a fixed preview
     * look, overriding any setters called earlier.
     */
    private void drawEditPreview(Canvas canvas)
    {
        // edit preview
        if(isInEditMode())
        {
            setGraphBackgroundColor(Color.TRANSPARENT);
            setPointColor(Color.YELLOW);
            setLineColor(Color.WHITE);
            setShowTextY(false);
            setShowGridX(true, true);
            setShowGridY(true);
            setShowPointsOnly(true);
        }
    }

    /**
     * Order matters: paints must exist before the Viewport, whose constructor calls update and
     * measures text with textPaint, and the DataSeries must exist before it too because update
     * reads its ranges. In the layout editor the graph is filled with sample points.
     */
    private void init()
    {
        initPaints();
        data = new DataSeries();
        viewport = new Viewport();
        path = new Path();
        // Defaults: ticks on both axes at every step, labels on both axes at every step,
        // full-height vertical and full-width horizontal dashed lines, and point circles.
        setShowAxisX(true, false);
        setShowAxisY(true, false);
        setShowTextX(true, false);
        setShowGridX(true, false);
        setShowLines(true, false);
        setDrawPoints(true, false);
        if(this.isInEditMode())
        {
            generateRandomData();
        }
    }

    private void initPaints()
    {
        fontMetrics = new Paint.FontMetrics();
        textPaint = createPaint(Color.BLACK);
        // The layout editor gets a fixed size of 30 px; at run time the size comes from a
        // dimension resource.
        if(isInEditMode())
        {
            textPaint.setTextSize(30);
        }else
        {
            textPaint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.text_size_graph));
        }
        // Read once the text size is set, so the metrics match the drawn labels.
        textPaint.getFontMetrics(fontMetrics);
        backgroundPaint = createPaint(Color.GRAY);
        pathPaint = createPaint(Color.GREEN);
        pointPaint = createPaint(Color.GREEN);
        pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The fill under the line uses the same colour at low alpha so the grid shows through;
        // setPointColor later resets this alpha to 80.
        fillPaint = createPaint(Color.GREEN);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAlpha(50);
        dashPaint = createPaint(Color.BLACK);
        // Dashes are 10 px on and 10 px off, starting 5 px into the pattern.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 5));
        dashPaint.setAlpha(120);
    }

    private Paint createPaint(int color)
    {
        // Every paint starts as an anti-aliased stroke; callers switch to FILL where an area is
        // needed.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setAntiAlias(true);
        p.setColor(color);
        return p;
    }

    /**
     * Draws the X axis along the grid bottom, then its ticks, hour labels and vertical dashed
     * lines. Nothing is drawn when the line colour equals the platform's transparent colour.
     */
    private void drawHorizontalAxis(Canvas canvas)
    {
        if(textPaint.getColor() != getResources().getColor(android.R.color.transparent))
        {
            float right = viewport.toPixelX(viewport.getMaxPoint().getX());
            float left = viewport.toPixelX(viewport.getMinPoint().getX());
            // gridEnd is the rounded minimum Y, so the axis sits on the bottom edge of the grid.
            float top = viewport.toPixelY(viewport.gridEnd);
            // axis
            canvas.drawLine(left, top, right, top, textPaint);

            // draw ticks
            if(showTicksX)
            {
                // Ticks reach 3 px above and below the axis.
                float tickStart = top - 3;
                float tickEnd = top + 3;
                if(tickEndsOnlyX)
                {
                    float x = viewport.toPixelX(viewport.getMinPoint().getX());
                    canvas.drawLine(x, tickStart, x, tickEnd, textPaint);
                    x = viewport.toPixelX(viewport.getMaxPoint().getX());
                    canvas.drawLine(x, tickStart, x, tickEnd, textPaint);
                }else
                {
                    // Steps from the rounded minimum X to the maximum inclusive, so both ends get
                    // a tick; for example, 1..7 with stepX 2 gives ticks at 1, 3, 5 and 7.
                    for (int i = viewport.getMinPoint().getX(); i <= viewport.getMaxPoint().getX(); i += stepX)
                    {
                        float x = viewport.toPixelX(i);
                        canvas.drawLine(x, tickStart, x, tickEnd, textPaint);
                    }
                }
            }

            // labels
            if(showLabelsX)
            {
                // ascent is negative, so subtracting it moves the baseline one ascent below the
                // axis, plus a 6 px gap, keeping the labels under the line.
                top = top - fontMetrics.ascent + 6;
                if(labelEndsOnlyX)
                {
                    // minx
                    String label = formatHour(viewport.getMinPoint().getX());
                    // Each label is centred on its x by shifting it left by half its measured
                    // width.
                    canvas.drawText(label, left - textWidth(label) / 2, top, textPaint);

                    // maxx
                    label = formatHour(viewport.getMaxPoint().getX());
                    canvas.drawText(label, right - textWidth(label) / 2, top, textPaint);
                }else
                {
                    for (int i = viewport.getMinPoint().getX(); i <= viewport.getMaxPoint().getX(); i += stepX)
                    {
                        // X values are printed as 12-hour clock numbers through formatHour.
                        String label = formatHour(i);
                        int width = textWidth(label) / 2;
                        canvas.drawText(label, viewport.toPixelX(i) - width, top, textPaint);
                    }
                }
            }

            // lines over horizontal axis
            if(showLinesX)
            {
                top = viewport.toPixelY(viewport.getMinPoint().getY()); // starting from the bottom axis
                float bottom;
                // With linesAtPointsX each visible point gets a dashed line from the bottom up to
                // its y; otherwise every stepX gets one spanning the full Y range.
                if(linesAtPointsX)
                {
                    for (int i = 0; i < data.size(); i++)
                    {
                        DataPoint point = data.getPoint(i);
                        if(isInViewport(point))
                        {
                            left = viewport.toPixelX(point.getX());
                            bottom = viewport.toPixelY(point.getY());
                            canvas.drawLine(left, top, left, bottom, dashPaint);
                        }
                    }
                }else
                {
                    bottom = viewport.toPixelY(viewport.getMaxPoint().getY());
                    for (int i = viewport.getMinPoint().getX(); i <= viewport.getMaxPoint().getX(); i += stepX)
                    {
                        left = viewport.toPixelX(i);
                        canvas.drawLine(left, bottom, left, top, dashPaint);
                    }
                }
            }
        }
    }

    /**
     * Draws the Y axis at gridStart with ticks, number labels and horizontal dashed lines, and
     * skips all of it when the line colour is transparent. In the stepped loops a tick, label or
     * line is drawn only when it lies more than 50 px from the last one drawn.
     */
    private void drawVerticalAxis(Canvas canvas)
    {
        if(textPaint.getColor() != getResources().getColor(android.R.color.transparent))
        {
            float top = viewport.toPixelY(viewport.getMaxPoint().getY());
            float bottom = viewport.toPixelY(viewport.getMinPoint().getY());
            float left = viewport.toPixelX(viewport.gridStart);
            canvas.drawLine(left, top, left, bottom, textPaint); // axis

            // ticks
            float lastPx = Float.MIN_VALUE;
            // Half the ascent, which is negative; subtracting it moves a baseline down by half the
            // text height so that labels are centred on their tick.
            float labelHeight = fontMetrics.ascent / 2;
            if(showTicksY)
            {
                float tickStart = left - 3;
                float tickEnd = left + 3;
                if(tickEndsOnlyY)
                {
                    float y = viewport.toPixelY(viewport.getMinPoint().getY());
                    canvas.drawLine(tickStart, y, tickEnd, y, textPaint);
                    y = viewport.toPixelY(viewport.getMaxPoint().getY());
                    canvas.drawLine(tickStart, y, tickEnd, y, textPaint);
                }else
                {
                    // The loop stops before the maximum, which gets its tick afterwards without
                    // the 50 px check. For example, with a range of 28..39, stepY 1 and a 220 px
                    // grid, each step is 20 px, so only every third value passes.
                    for (float i = viewport.getMinPoint().getY(); i < viewport.getMaxPoint().getY(); i += stepY)
                    {
                        float y = viewport.toPixelY(i);
                        if(Math.abs(lastPx - y) > 50)
                        {
                            canvas.drawLine(tickStart, y, tickEnd, y, textPaint);
                            lastPx = y;
                        }
                    }
                    float y = viewport.toPixelY(viewport.getMaxPoint().getY());
                    canvas.drawLine(tickStart, y, tickEnd, y, textPaint);
                }
            }

            // labels
            if(showLabelsY)
            {
                // y label positions
                lastPx = Float.MIN_VALUE;
                // Baseline of the minimum label, centred on the bottom of the axis.
                float py = viewport.toPixelY(viewport.getMinPoint().getY()) - labelHeight;
                if(labelEndsOnlyY)
                {

                    // min label
                    String label = Formats.formatNumber(viewport.getMinPoint().getY(), 0);
                    // Labels are right-aligned 7 px to the left of the axis.
                    canvas.drawText(label, left - (textWidth(label) + 7), py, textPaint);

                    // max label
                    py = viewport.toPixelY(viewport.getMaxPoint().getY()) - labelHeight;
                    label = Formats.formatNumber(viewport.getMaxPoint().getY(), 0);
                    canvas.drawText(label, left - (textWidth(label) + 7), py, textPaint);
                }else
                {
                    for (float i = viewport.getMinPoint().getY(); i < viewport.getMaxPoint().getY(); i += stepY)
                    {
                        py = viewport.toPixelY(i);
                        if(Math.abs(lastPx - py) > 50)
                        {
                            String label = Formats.formatNumber(i, 2);
                            canvas.drawText(label, left - (textWidth(label) + 7), py - labelHeight, textPaint);
                            lastPx = py;
                        }
                    }

                    // The maximum label is always drawn after the loop, even when it is close to
                    // the last stepped label.
                    py = viewport.toPixelY(viewport.getMaxPoint().getY()) - labelHeight;
                    String label = Formats.formatNumber(viewport.getMaxPoint().getY(), 2);
                    canvas.drawText(label, left - (textWidth(label) + 7), py, textPaint);
                }
            }

            // lines to the right from y axis
            float right;
            if(showLinesY)
            {
                // Horizontal dashed lines start at the minimum X.
                left = viewport.toPixelX(viewport.getMinPoint().getX());
                // With linesAtPointsY each visible point gets a line from the left edge to the
                // point; otherwise lines span the width at every stepY, thinned like the ticks,
                // plus one at the maximum.
                if(linesAtPointsY)
                {
                    for (int i = 0; i < data.size(); i++)
                    {
                        DataPoint point = data.getPoint(i);
                        if(isInViewport(point))
                        {
                            right = viewport.toPixelX(point.getX());
                            top = viewport.toPixelY(point.getY());
                            canvas.drawLine(left, top, right, top, dashPaint);
                        }
                    }
                }else
                {
                    right = viewport.toPixelX(viewport.getMaxPoint().getX());
                    lastPx = Float.MIN_VALUE;
                    for (float i = viewport.getMinPoint().getY(); i < viewport.getMaxPoint().getY(); i += stepY)
                    {
                        top = viewport.toPixelY(i);
                        if(Math.abs(lastPx - top) > 50)
                        {
                            canvas.drawLine(left, top, right, top, dashPaint);
                            lastPx = top;
                        }
                    }
                    top = viewport.toPixelY(viewport.getMaxPoint().getY());
                    canvas.drawLine(left, top, right, top, dashPaint);
                }
            }
        }
    }

    /**
     * Fills the whole view with the background colour unless it is transparent, then draws both
     * axes over whatever is already on the canvas.
     */
    private void drawBackgroundAndAxes(Canvas canvas)
    {
        if(backgroundPaint.getColor() != getResources().getColor(android.R.color.transparent))
        {
            // Draw background
            canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, backgroundPaint);
        }
        // draw axes and labels

        drawHorizontalAxis(canvas);
        drawVerticalAxis(canvas);
    }

    /**
     * Builds one path through the data: it starts at the first point inside the viewport and then
     * joins every later point in list order, so the line follows list order, not x order. The path
     * is stroked as the line, then extended down to the grid bottom and back so that filling it
     * shades the area under the line.
     */
    private void drawSeries(Canvas canvas)
    {
        // The path is reused across draws, so it must be emptied first.
        path.reset();
        int count = data.size();

        // draw graph using path
        if(count > 0)
        {
            boolean first = true;
            float lastX = 0.0f;
            float firstX = 0.0f;
            float y;
            float x;
            for (int i = 0; i < data.size(); i++)
            {
                DataPoint dataPoint = data.getPoint(i);
                // Points before the first one in the viewport are skipped; after it, points are
                // joined without the viewport check.
                if(first)
                {
                    if(isInViewport(dataPoint))
                    {
                        lastX = x = viewport.toPixelX(dataPoint.getX());
                        firstX = x;
                        y = viewport.toPixelY(dataPoint.getY());
                        path.moveTo(x, y);
                        first = false;
                    }
                }else
                {
                    lastX = x = viewport.toPixelX(dataPoint.getX());
                    y = viewport.toPixelY(dataPoint.getY());
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, pathPaint);

            // first is still true when no point lay inside the viewport; then there is nothing to
            // fill or mark.
            if(!first)
            {
                // close the path down to the grid bottom below the last point
                float bottom = viewport.toPixelY(viewport.gridEnd);
                path.lineTo(lastX, bottom);
                // and back to the grid bottom below the first point
                path.lineTo(firstX, bottom);
                // Filling closes the contour from firstX at the bottom back up to the first point,
                // giving the shaded area.
                canvas.drawPath(path, fillPaint);
                if(drawPointCircles)
                {
                    for (int i = 0; i < data.size(); i++)
                    {
                        DataPoint dataPoint = data.getPoint(i);
                        if(isInViewport(dataPoint))
                        {
                            // Circles are drawn only on points that pass isInViewport.
                            canvas.drawCircle(viewport.toPixelX(dataPoint.getX()), viewport.toPixelY(dataPoint.getY()), 5, pointPaint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks only the lower bounds: a point at or above the minimum X and Y counts as inside,
     * however large it is.
     */
    private boolean isInViewport(DataPoint dataPoint)
    {
        return (dataPoint.getX() >= viewport.getMinPoint().getX() && dataPoint.getY() >= viewport.getMinPoint().getY());
    }

    /**
     * Turns an hour from 0 to 24 into a 12-hour number: 0 gives 12, 12 stays 12, 13 gives 1 and 24
     * gives 12.
     */
    private static String formatHour(int i)
    {
        int hour;
        if(i == 0)
        {
            hour = 12;
        }else if(i > 12)
        {
            hour = i - 12;
        }else
        {
            hour = i;
        }
        return Formats.formatNumber(hour, 0);
    }

    /**
     * Edit preview settings come first so that they affect this same draw; the series is drawn
     * next, then the background and axes over it.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawEditPreview(canvas);
        drawSeries(canvas);
        drawBackgroundAndAxes(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // The viewport reads the view size and padding, so it is recomputed only when the layout
        // bounds change.
        if(changed)
        {
            viewport.update();
        }
    }

    /**
     * Adds seven points at x 1 to 7 with y from 28 up to but not including 39.
     */
    public void generateRandomData()
    {
        for (int i = 1; i < 8; i++)
        {
            data.addPoint(i, (float)(Math.random() * 11) + 28);
        }
        // The ranges follow the new data, also when the view was laid out already.
        viewport.update();
        invalidate();
    }

    /**
     * Colours the axes, ticks, labels and dashed lines. setColor replaces the alpha too, so the
     * dashes get their 120 alpha back afterwards.
     */
    public GraphView setLineColor(int color)
    {
        textPaint.setColor(color);
        dashPaint.setColor(color);
        dashPaint.setAlpha(120);
        return this;
    }

    public GraphView setGraphBackgroundColor(int color)
    {
        backgroundPaint.setColor(color);
        return this;
    }

    /**
     * Colours the line, the fill and the circles; the fill's alpha is set to 80 after setColor has
     * overwritten it.
     */
    public GraphView setPointColor(int color)
    {
        pathPaint.setColor(color);
        fillPaint.setColor(color);
        fillPaint.setAlpha(80);
        pointPaint.setColor(color);
        return this;
    }

    /**
     * Holds the pixel rectangle the graph is drawn in and the data range shown, rounded outward by
     * the steps; gridStart and gridEnd are the rounded minimum X and Y along which the axes run.
     */
    private class Viewport
    {
        float left;
        float right;
        float top;
        float bottom;
        private DataPoint minPoint = new DataPoint(0, 0);
        private DataPoint maxPoint = new DataPoint(0, 0);
        float gridStart;
        float gridEnd;
        /**
         * setMinY changes the minimum only while this value is negative; it starts at -1.
         */
        float stepSize = -1f;

        public Viewport()
        {
            super();
            update();
        }

        /**
         * Smallest value, reached by adding step to floor(f), that is not below f: 3.4 with step 1
         * gives 4 and with step 2 gives 5; a whole number is returned unchanged.
         */
        private float stepCeil(float f, float step)
        {
            float ret = (float) Math.floor(f);
            while (ret < f)
            {
                ret += step;
            }
            return ret;
        }

        private int stepCeilInt(int i, int step)
        {
            return (int) stepCeil(i, step);
        }

        private int stepFloorInt(int i, int step)
        {
            return (int) stepFloor(i, step);
        }

        /**
         * Mirror of stepCeil, stepping down from ceil(f): 3.4 with step 1 gives 3, and 3.6 with
         * step 2 gives 2.
         */
        private float stepFloor(float f, float step)
        {
            float ret = (float) Math.ceil(f);
            while (ret > f)
            {
                ret -= step;
            }
            return ret;
        }

        public DataPoint getMaxPoint()
        {
            return maxPoint;
        }

        public DataPoint getMinPoint()
        {
            return minPoint;
        }

        /**
         * Recomputes the pixel rectangle from the view size and padding, then the range from the
         * data. It needs a laid-out size to give real pixels, and the constructor's call runs
         * before layout.
         */
        public void update()
        {
            // reserve room for the x labels below and the y labels to the left
            int textHeight = showLabelsX ? textHeight("9,99") : 0;
            // The width reserved for Y labels is that of the data's reference value formatted with
            // two decimals.
            int textWidth = showLabelsY ? textWidth(Formats.formatNumber(data.getReferenceValueY(), 2)) : 0;

            left = getPaddingLeft() + textWidth;
            right = getWidth() - getPaddingRight();
            top = getPaddingTop();
            bottom = (getHeight() - getPaddingBottom()) - textHeight;

            // The X maximum rounds up and the X minimum rounds down by stepX, so the data range
            // fits inside the grid.
            maxPoint.setX(stepCeilInt(data.getMaxX(), stepX));
            setMinX(data.getMinX());
            maxPoint.setY(stepCeil(data.getMaxY(), stepY));
            // If the data minimum equals the current rounded minimum, one step is taken off first:
            // a minimum of 28 with minPoint already at 28 passes 27.
            setMinY(data.getMinY() == minPoint.getY() ? data.getMinY() - stepY : data.getMinY());
            // An empty Y range would make scale divide by zero, so it is widened by one step each
            // way: 30..30 becomes 29..31.
            if(minPoint.getY() == maxPoint.getY())
            {
                minPoint.setY(minPoint.getY() - stepY);
                maxPoint.setY(maxPoint.getY() + stepY);
            }
        }

        public void setMinX(int minX)
        {
            // gridStart follows the rounded minimum, so the Y axis moves with it.
            minPoint.setX(stepFloorInt(minX, stepX));
            gridStart = minPoint.getX();
        }

        public void setMinY(float minY)
        {
            if(stepSize < 0)
            {
                // Negative minima are clamped to 0 before rounding down, so the Y range starts at
                // 0 or above; for example, -5 gives 0.
                minPoint.setY(stepFloor(minY < 0 ? 0 : minY, stepY));
                gridEnd = minPoint.getY();
            }
        }

        public float toPixelX(float x)
        {
            return scale(x, minPoint.getX(), left, maxPoint.getX(), right);
        }

        public float toPixelY(float y)
        {
            // Canvas y grows downward, so the scaled value is flipped within top..bottom. With top
            // 0 and bottom 100, min Y maps to 100 and max Y maps to 0.
            return top + bottom - scale(y, minPoint.getY(), top, maxPoint.getY(), bottom);
        }

        /**
         * Linear map of val from srcMin..srcMax onto destMin..destMax: 5 in 0..10 mapped onto
         * 100..300 gives 200.
         */
        private float scale(float val, float srcMin, float destMin, float srcMax, float destMax)
        {
            return (val - srcMin) * ((destMax - destMin) / (srcMax - srcMin)) + destMin;
        }
    }

    /**
     * Controls the vertical dashed lines; atPoints ends them at each visible point.
     */
    public GraphView setShowLines(boolean show, boolean atPoints)
    {
        linesAtPointsX = atPoints;
        this.showLinesX = show;
        return this;
    }

    /**
     * Turns the vertical dashed lines on or off at every stepX.
     */
    public GraphView setShowGridY(boolean show)
    {
        setShowLines(show, false);
        return this;
    }

    /**
     * Shows or hides the point circles together with full-width horizontal dashed lines.
     */
    public GraphView setShowPointsOnly(boolean pointsOnly)
    {
        setDrawPoints(pointsOnly, false);
        return this;
    }

    /**
     * ticksOnly limits the Y ticks to the minimum and maximum Y.
     */
    public GraphView setShowAxisY(boolean showAxis, boolean ticksOnly)
    {
        showTicksY = showAxis;
        this.tickEndsOnlyY = ticksOnly;
        return this;
    }

    public GraphView setShowAxisX(boolean showAxis, boolean ticksOnly)
    {
        showTicksX = showAxis;
        tickEndsOnlyX = ticksOnly;
        return this;
    }
}
