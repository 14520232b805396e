/*
 * A custom Android view that plots a list of (x, y) points as a polyline, with optional axes,
 * ticks, labels and dashed grid lines. Points go into a PointList that keeps them sorted by x and
 * tracks their bounds. After each addPoint, and on a changed layout, the inner Viewport turns
 * those bounds into whole-number value ranges and computes where the axes sit in pixels. onDraw
 * draws the curve first, then the background and both axes through the same Viewport mapping. The
 * public setters only change flags and paints and return the view so calls can be chained.
 */
package org.ralvatra.libs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import util.Formats;

@SuppressWarnings("unused")

public class GraphFuncView extends View
{

  /**
   * Filled once in initPaints from axisPaint at its final text size; the label placement in both
   * axis methods reads ascent and descent from here.
   */
  private Paint.FontMetrics fontMetrics;
  
  private Paint axisPaint;
  
  private Paint backgroundPaint;
  
  private Paint curvePaint;
  
  private Paint pointPaint;
  
  private Paint gridPaint;
  
  /**
   * Reused by drawCurve for every run of drawable points; it is reset before each run.
   */
  private Path path;
  
  private PointList points;
  
  private Viewport viewport;
  
  private boolean showXTicks;
  
  private boolean showYTicks;
  
  private boolean xTicksAtBounds;
  
  private boolean yTicksAtBounds;
  
  private boolean showXGrid;

  private boolean showYGrid;
  
  private boolean xGridFromPoints;

  private boolean yGridFromPoints;
  
  private boolean showXLabels;
  
  private boolean showYLabels;
  
  private boolean xLabelsAtBounds;

  private boolean yLabelsAtBounds;
  
  /**
   * Spacing, in value units, between ticks and between step-based grid lines; the label loops
   * always step by 1.
   */
  private float xStep = 1f;
  
  private float yStep = 1f;

  /**
   * Keeps points ordered by x and tracks the bounds the Viewport scales to.
   */
  public static class PointList
  {
    private double minX;
    private double maxX;
    private double minY;
    private double maxY;
    private ArrayList<Point2> points;
    
    public PointList()
    {
      points = new ArrayList<Point2>();
      clear();
    }
    
    public void add(double x, double y, boolean visible)
    {
      // An invisible point keeps its x but stores y as 0.0; isValidPoint rejects it, so that y
      // never reaches the y bounds.
      Point2 p = new Point2(x, !visible ? 0.0 : y,
                            visible);
      insert(p);
    }

    public void insert(Point2 p)
    {
      // The first point sets all four bounds; when its y can't be drawn (invisible, NaN or
      // infinite) the y bounds start at 0.0.
      if (size() == 0)
      {
        minX = maxX = p.x;
        minY = maxY = GraphFuncView.isValidPoint(p) ? p.y : 0.0;
      }
      else
      {
        // The else-if is enough because a single value cannot be both below minX and above maxX.
        if (p.x < minX)
        {
          minX = p.x;
        }
        else if (p.x > maxX)
        {
          maxX = p.x;
        }
        if (GraphFuncView.isValidPoint(p))
        {
          if (p.y < minY)
          {
            minY = p.y;
          }
          else if (p.y > maxY)
          {
            maxY = p.y;
          }
        }
      }
      points.add(p);
      // Re-sorting after each insert keeps the list ordered by x for drawCurve; Collections.sort
      // is stable, so points with equal x keep their insertion order.
      Collections.sort(points);
    }

    public void clear()
    {
      minX = maxX = minY = maxY = 0.0;
      points.clear();
    }

    public int size()
    {
      return points.size();
    }
    
    public Point2 get(int index)
    {
      return points.get(index);
    }
    
    public double getMaxX()
    {
      return maxX;
    }

    public double getMaxY()
    {
      return maxY;
    }

    public double getMinX()
    {
      return minX;
    }

    public double getMinY()
    {
      return minY;
    }
  }
  
  public static class Point2
    implements Comparable<Point2>
  {
    public final double x;
    public final double y;
    public final boolean visible;
    
    public Point2(double x, double y, boolean visible)
    {
      this.x = x;
      this.y = y;
      this.visible = visible;
    }

    /**
     * Orders by x only, so two points with the same x compare as equal whatever their y.
     */
    @Override
    public int compareTo(Point2 p)
    {
      int val = 0;

      if (x > p.x)
      {
        val = 1;
      }
      else if (x < p.x)
      {
        val = -1;
      }
      return val;
    }
  }

  /**
   * Maps value coordinates to pixels inside the padded view area; the value ranges are whole
   * numbers widened outwards from the point bounds.
   */
  private class Viewport
  {
    float yAxisX;
    
    float xAxisY;
    
    private float left;
    
    private float right;
    
    private float top;
    
    private float bottom;
    
    private long minXValue;
    
    private long maxXValue;
    
    private long minYValue;
    
    private long maxYValue;
    
    boolean xCrossesZero;
    
    boolean yCrossesZero;

    public Viewport()
    {
      reset();
    }

    /**
     * Bounds are computed only here; onLayout calls this when the layout changed, and addPoint
     * after each point.
     */
    public void reset()
    {
      left = getPaddingLeft();
      right = getWidth() - getPaddingRight();
      top = getPaddingTop();
      bottom = getHeight() - getPaddingBottom();
      if (points.size() == 0)
      {
        minXValue = minYValue = -2;
        maxXValue = maxYValue = 2;
      }
      else
      {
        // Floor and ceil widen the range to whole numbers, e.g. x bounds -4.3 and 3.7 give -5 and
        // 4.
        minXValue = (long)Math.floor(points.getMinX());
        maxXValue = (long)Math.ceil(points.getMaxX());
        minYValue = (long)Math.floor(points.getMinY());
        maxYValue = (long)Math.ceil(points.getMaxY());
        // Ranges of zero width are widened by one on each side, e.g. all y equal to 2.0 gives 1 to
        // 3. Together with the empty case this keeps min below max, so interpolate never divides
        // by zero.
        if (minXValue == maxXValue)
        {
          minXValue--;
          maxXValue++;
        }
        if (minYValue == maxYValue)
        {
          minYValue--;
          maxYValue++;
        }
      }
      // The product is negative only when the bounds have opposite signs. For -5 and 4 it is -20,
      // so that axis is drawn at zero; a range starting at 0 gives 0 and puts the axis at the
      // minimum.
      xCrossesZero = (minXValue * maxXValue) < 0;
      yCrossesZero = (minYValue * maxYValue) < 0;
      if (xCrossesZero)
      {
        yAxisX = toPixelX(0);
      }
      else
      {
        yAxisX = toPixelX(minXValue);
      }
      if (yCrossesZero)
      {
        xAxisY = toPixelY(0);
      }
      else
      {
        xAxisY = toPixelY(minYValue);
      }
    }

    public float toPixelX(double x)
    {
      return interpolate(x, minXValue, left, maxXValue, right);
    }

    // Screen y grows downwards, so the value axis is flipped.
    public float toPixelY(double y)
    {
      // With top 0 and bottom 100, minYValue maps to 100 and maxYValue to 0.
      return top + bottom
        - interpolate(y, minYValue, top, maxYValue, bottom);
    }

    /**
     * Linear map from [keyMin, keyMax] to [valueMin, valueMax]; e.g. value 0 with keys -2 and 2
     * and pixels 10 and 110 gives 10 + 2 * 25 = 60.
     */
    private float interpolate(double value,
                              double keyMin, double valueMin,
                              double keyMax, double valueMax)
    {
      double val = valueMin + ((value - keyMin) * ((valueMax - valueMin)
                                                   / (keyMax - keyMin)));
      return (float) val;
    }
  }
  
  public GraphFuncView(Context context)
  {
    super(context);
    initialize();
  }

  public GraphFuncView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initialize();
  }

  public GraphFuncView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initialize();
  }
  
  /**
   * Runs in every onDraw in the editor and turns on extra grid, ticks and labels, plus a red
   * curve, for the preview.
   */
  private void previewInEditMode(Canvas canvas)
  {
    if (isInEditMode())
    {
      setXGrid(true, true);
      setYTicks(true, true);
      setYGrid(true, true);
      setYLabels(true, true);
      setCurveColor(Color.RED);
    }
  }
  
  private Paint createPaint(int color)
  {
    // STROKE style means backgrounds drawn with such a paint are outlined, not filled.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);
    paint.setColor(color);
    return paint;
  }
  
  private void drawXAxis(Canvas canvas)
  {
    double value;
    
    // The whole axis, with its ticks, labels and grid, is skipped when the axis paint's colour
    // equals the platform transparent colour.
    if (axisPaint.getColor() != getResources().getColor(android.R.color.transparent))
    {
      canvas.drawLine(viewport.left, viewport.xAxisY,
                      viewport.right, viewport.xAxisY,
                      axisPaint);
      if (showXTicks)
      {
        // Tick half-length in raw pixels, not scaled by density.
        final float H = 3f;
        float topTickY = viewport.xAxisY - H;
        float bottomTickY = viewport.xAxisY + H;
        if (xTicksAtBounds)
        {
          float tickX =  viewport.toPixelX(viewport.minXValue);
          canvas.drawLine(tickX, topTickY, tickX, bottomTickY, axisPaint);
          tickX =  viewport.toPixelX(viewport.maxXValue);
          canvas.drawLine(tickX, topTickY, tickX, bottomTickY, axisPaint);
        }
        else
        {
          value = viewport.minXValue;
          while (value <= viewport.maxXValue)
          {
            float tickX =  viewport.toPixelX(value);
            canvas.drawLine(tickX, topTickY, tickX, bottomTickY, axisPaint);
            value = value + xStep;
          }
        }
      }
      if (showXLabels)
      {
        float baseLineY;
        // When y crosses zero the axis lies inside the plot, so labels go below it: ascent is
        // negative, so subtracting it moves the baseline down by the text height, plus 6 px.
        // Otherwise the axis is at the bottom bound and labels sit just above it.
        if (viewport.yCrossesZero)
        {
          baseLineY = viewport.xAxisY - fontMetrics.ascent + 6f;
        }
        else
        {
          baseLineY = viewport.xAxisY - fontMetrics.descent;
        }
        if (xLabelsAtBounds)
        {
          String label = String.valueOf(viewport.minXValue);
          canvas.drawText(label,
                          viewport.toPixelX(viewport.minXValue)
                          - textWidth(label) / 2f,
                          baseLineY, axisPaint);
          label = String.valueOf(viewport.maxXValue);
          canvas.drawText(label,
                          viewport.toPixelX(viewport.maxXValue)
                          - textWidth(label) / 2f,
                          baseLineY, axisPaint);
        }
        else
        {
          long labelValue = viewport.minXValue;
          while (labelValue <= viewport.maxXValue)
          {
            // The 0 label is skipped when the y axis is drawn at x = 0, so it does not overlap
            // that axis.
            if (labelValue != 0 || !viewport.xCrossesZero)
            {
              String label = String.valueOf(labelValue);
              float halfLabelTextWidth = textWidth(label) / 2f;
              canvas.drawText(label,
                              viewport.toPixelX(labelValue) - halfLabelTextWidth,
                              baseLineY, axisPaint);
            }
            labelValue++;
          }
        }
      }
      if (showXGrid)
      {
        // In point mode each visible point gets a vertical line from the x axis up or down to the
        // point itself, not across the full height.
        if (xGridFromPoints)
        {
          for (int i = 0; i < points.size(); i++)
          {
            Point2 point = points.get(i);
            if (point.visible)
            {
              float x = viewport.toPixelX(point.x);
              float y = viewport.toPixelY(point.y);
              canvas.drawLine(x, viewport.xAxisY, x, y,  gridPaint);
            }
          }
        }
        else
        {
          value = viewport.minXValue;
          while (value <= viewport.maxXValue)
          {
            float pixel = viewport.toPixelX(value);
            canvas.drawLine(pixel, viewport.top, pixel, viewport.bottom,
                            gridPaint);
            value += xStep;
          }
        }
      }
    }
  }
  
  private void drawYAxis(Canvas canvas)
  {
    double value;

    if (axisPaint.getColor() != getResources().getColor(android.R.color.transparent))
    {
      canvas.drawLine(viewport.yAxisX, viewport.top,
                      viewport.yAxisX, viewport.bottom, axisPaint);
      if (showYTicks)
      {
        final float W = 3f;
        float tickLeft = viewport.yAxisX - W;
        float tickRight = viewport.yAxisX + W;
        if (yTicksAtBounds)
        {
          
          float tickY =  viewport.toPixelY(viewport.minYValue);
          canvas.drawLine(tickLeft, tickY, tickRight, tickY, axisPaint);
          tickY =  viewport.toPixelY(viewport.maxYValue);
          canvas.drawLine(tickLeft, tickY, tickRight, tickY, axisPaint);
        }
        else
        {
          value = viewport.minYValue;
          while (value <= viewport.maxYValue)
          {
            float tickY =  viewport.toPixelY(value);
            canvas.drawLine(tickLeft, tickY, tickRight, tickY, axisPaint);
            value += yStep;
          }
        }
      }
      if (showYLabels)
      {
        final float W = 7f;
        // Ascent is negative, so subtracting half of it moves the baseline down and centres the
        // text vertically on the tick.
        float halfAscent = fontMetrics.ascent / 2f;
        float x = viewport.yAxisX + W;
        if (yLabelsAtBounds)
        {
          float y = viewport.toPixelY(viewport.minYValue) - halfAscent - 3f;
          String label = String.valueOf(viewport.minYValue);
          // Labels go 7 px right of the y axis, or 7 px left of it, right-aligned by their width,
          // when the axis is at x = 0 inside the plot.
          canvas.drawText(label,
                          viewport.xCrossesZero ? viewport.yAxisX - (textWidth(label) + W) : x,
                          y, axisPaint);
          y = viewport.toPixelY(viewport.maxYValue) - halfAscent;
          label = String.valueOf(viewport.maxYValue);
          canvas.drawText(label,
                          viewport.xCrossesZero ? viewport.yAxisX - (textWidth(label) + W) : x,
                          y, axisPaint);
        }
        else
        {
          value = viewport.minYValue;
          while (value <= viewport.maxYValue)
          {
            if (value != 0 || !viewport.yCrossesZero)
            {
              float y = viewport.toPixelY(value) - halfAscent;
              // Step labels get their text from Formats.formatNumber, while the bound labels use
              // the plain long value.
              String label = Formats.formatNumber(value, 2);
              canvas.drawText(label,
                              viewport.xCrossesZero ? viewport.yAxisX - (textWidth(label) + W) : x,
                              y, axisPaint);
            }
            value++;
          }
        }
      }
      if (showYGrid)
      {
        // In point mode each visible point gets a horizontal line from the y axis to the point.
        if (yGridFromPoints)
        {
          for (int i = 0; i < points.size(); i++)
          {
            Point2 point = points.get(i);
            if (point.visible)
            {
              float x = viewport.toPixelX(point.x);
              float y = viewport.toPixelY(point.y);
              canvas.drawLine(viewport.yAxisX, y, x, y, gridPaint);
            }
          }
        }
        else
        {
          value = viewport.minYValue;
          while (value <= viewport.maxYValue)
          {
            float pixel = viewport.toPixelY(value);
            canvas.drawLine(viewport.left, pixel, viewport.right, pixel, gridPaint);
            value += yStep;
          }
        }
      }
    }
  }
  
  private void drawBackgroundAndAxes(Canvas canvas)
  {
    if (backgroundPaint.getColor() != getResources().getColor(android.R.color.transparent))
    {
      // Covers the whole view, padding included, from 0 to width - 1 and height - 1.
      canvas.drawRect(0f, 0f, (getWidth() - 1),
                      (getHeight() - 1), backgroundPaint);
    }
    drawXAxis(canvas);
    drawYAxis(canvas);
  }
  
  /**
   * Splits the curve at every point isValidPoint rejects: each unbroken run of drawable points
   * becomes its own path, drawn before the gap, and the last run is drawn after the loop.
   */
  private void drawCurve(Canvas canvas)
  {
    int pointCount = 0;
    path.reset();
    Point2 point;
    if (points.size() > 0)
    {
      for (int i = 0; i < points.size(); i++)
      {
        point = points.get(i);
        if (GraphFuncView.isValidPoint(point))
        {
          float x = viewport.toPixelX(point.x);
          float y = viewport.toPixelY(point.y);
          if (pointCount == 0)
          {
            path.moveTo(x, y);
          }
          else
          {
            path.lineTo(x, y);
          }
          pointCount++;
        }
        else
        {
          // Drawing the run before the gap and restarting with moveTo leaves a break in the line
          // instead of joining across the rejected point.
          if (!path.isEmpty())
          {
            canvas.drawPath(path, curvePaint);
            path.reset();
          }
          pointCount = 0;
        }
      }
      if (!path.isEmpty())
      {
        canvas.drawPath(path, curvePaint);
        path.reset();
      }
    }
  }
  
  private void initialize()
  {
    initPaints();
    // Points must exist before the Viewport, since its constructor calls reset, which reads
    // points.size().
    points = new PointList();
    viewport = new Viewport();
    path = new Path();
    // Defaults: ticks, labels and grid on every step, not only at the bounds or at the points.
    setXTicks(true, false);
    setYTicks(true, false);
    setXLabels(true, false);
    setYLabels(true, false);
    setXGrid(true, false);
    setYGrid(true, false);
    if (isInEditMode())
    {
      double x = -4.3;
      
      // Editor preview data: x from -4.3 in steps of 1 gives nine points up to 3.7, each with a
      // random y in [0, 100) or (-100, 0].
      while (x <= 4.0)
      {
        if (Math.random() < 0.5)
        {
          addPoint(x, (Math.random() * 100.0), true);
        }
        else
        {
          addPoint(x, (Math.random() * -100.0), true);
        }
        x += 1.0;
      }
    }
  }
  
  private void initPaints()
  {
    fontMetrics = new Paint.FontMetrics();
    axisPaint = createPaint(Color.BLACK);
    axisPaint.setTextSize(dpToPx(12.0f));
    // Metrics are read after setTextSize so they match the 12 dp label size.
    axisPaint.getFontMetrics(fontMetrics);
    backgroundPaint = createPaint(Color.GRAY);
    curvePaint = createPaint(Color.GREEN);
    pointPaint = createPaint(Color.GREEN);
    pointPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    gridPaint = createPaint(Color.BLACK);
    // Dashes of 10 px on and 10 px off with a 5 px phase; the alpha of 120 out of 255 makes the
    // grid lighter than the axes.
    gridPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f},
                                               5.0f));
    gridPaint.setAlpha(120);
  }
  
  /**
   * Drawable only when the point exists, is visible and has a finite y; x is not checked.
   */
  private static boolean isValidPoint(Point2 point)
  {
    boolean val = false;
    
    if (point != null && point.visible
        && !Double.isNaN(point.y)
        && !Double.isInfinite(point.y))
    {
      val = true;
    }
    return val;
  }

  private float dpToPx(float dp)
  {
    return dp * getResources().getDisplayMetrics().density;
  } 
  
  private float textWidth(String text)
  {
    return axisPaint.measureText(text);
  }
  
  public void addPoint(double x, double y, boolean visible)
  {
    points.add(x, y, visible);
    // Rescaling after each point lets the new bounds take effect; invalidate then requests a
    // redraw.
    viewport.reset();
    invalidate();
  }
  
  /**
   * Returns the live list; inserting or clearing through it does not reset the viewport, so the
   * bounds stay as they were until the next addPoint or changed layout.
   */
  public final PointList getPoints()
  {
    return points;
  }
              
  /**
   * Also sets pointPaint; like the other setters it does not invalidate, so the change shows on
   * the next redraw.
   */
  public GraphFuncView setCurveColor(int color)
  {
    curvePaint.setColor(color);
    pointPaint.setColor(color);
    return this;
  }
  
  public GraphFuncView setXTicks(boolean show, boolean atBounds)
  {
    showXTicks = show;
    xTicksAtBounds = atBounds;
    return this;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // The preview flags are set before anything is drawn, so the editor draws them in this same
    // pass.
    previewInEditMode(canvas);
    drawCurve(canvas);
    drawBackgroundAndAxes(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
                          int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // Only a real size or position change recomputes the pixel bounds; the point-driven resets
    // happen in addPoint.
    if (changed)
    {
      viewport.reset();
    }
  }
  
  public GraphFuncView setYTicks(boolean show, boolean atBounds)
  {
    showYTicks = show;
    yTicksAtBounds = atBounds;
    return this;
  }
  
  public GraphFuncView setXGrid(boolean show, boolean fromPoints)
  {
    xGridFromPoints = fromPoints;
    showXGrid = show;
    return this;
  }

  public GraphFuncView setYGrid(boolean show, boolean fromPoints)
  {
    yGridFromPoints = fromPoints;
    showYGrid = show;
    return this;
  }
  
  public GraphFuncView setXLabels(boolean show, boolean atBounds)
  {
    showXLabels = show;
    xLabelsAtBounds = atBounds;
    return this;
  }
  
  public GraphFuncView setYLabels(boolean show, boolean atBounds)
  {
    showYLabels = show;
    yLabelsAtBounds = atBounds;
    return this;
  }
}
