/*
 * Tests the chart and progress-wheel views of the view library by laying each one out at a fixed
 * size, drawing it onto a bitmap canvas and reading back Robolectric's record of drawn paths,
 * lines, circles, arcs and texts. draw puts the view in a FrameLayout set as the activity's
 * content only when it has no parent yet, then measures, lays out and draws it at exactly the
 * given size. DataSeries and GraphFuncView.PointList are checked for order and bounds without
 * drawing. The ProgressWheelView tests build their views from attribute sets.
 */
package org.ralvatra.libs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.galrano.vademecumvenezuela.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewLibraryTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity, whose
     * content view draw may replace.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Adds the view to a screen at the given size unless it is on one already, lays it out and
     * draws it.
     */
    private ShadowLegacyCanvas draw(View view, int width, int height) {
        // A view that already has a parent is left in it, so a caller's own layout, as in the fit
        // test, keeps its layout params.
        if (view.getParent() == null) {
            FrameLayout screen = new FrameLayout(activity);
            screen.addView(view, new FrameLayout.LayoutParams(width, height));
            activity.setContentView(screen);
        }
        // EXACTLY specs force the given size whatever the layout params ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // Each call draws onto a new canvas, so the returned history holds only this call's
        // drawing.
        return Shadow.extract(canvas);
    }

    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    @Test
    public void graphViewDrawsItsSeriesWithAxisLabels() {
        GraphView graph = new GraphView(activity);
        // The data has seven points whatever its values: x labels 1 to 7 and one circle per point.
        graph.generateRandomData();

        ShadowLegacyCanvas canvas = draw(graph, 400, 300);

        // The line, then its fill.
        assertEquals(2, canvas.getPathPaintHistoryCount());
        assertTrue(texts(canvas).containsAll(List.of("1", "2", "3", "4", "5", "6", "7")));
        // Only a lower bound is checked for lines.
        assertTrue(canvas.getLinePaintHistoryCount() > 7);
        assertEquals(7, canvas.getCirclePaintHistoryCount());
    }

    @Test
    public void graphViewSettersHideTheirOwnPartsAndTheScaleKeepsWithinThePadding() {
        GraphView graph = new GraphView(activity);
        // With a height of 300 px and 40 px of bottom padding, the padded area ends at y 260.
        graph.setPadding(0, 0, 0, 40);
        graph.setDrawPoints(false, false).setShowTextY(false);
        // The first draw lays the view out before any data exists, so the second draw checks a
        // scale taken from data added after layout.
        draw(graph, 400, 300);
        graph.generateRandomData();

        ShadowLegacyCanvas canvas = draw(graph, 400, 300);

        assertEquals(0, canvas.getCirclePaintHistoryCount());
        // With y labels off only the seven x labels are drawn, and with points off no circles are
        // drawn.
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7"), texts(canvas));
        // The horizontal axis lies on the lowest grid value, above the bottom padding.
        assertTrue(canvas.getDrawnLine(0).startY <= 260);
    }

    @Test
    public void dataSeriesKeepsXOrderAndItsBounds() {
        DataSeries empty = new DataSeries();
        // An empty series reports 0 for min x, max y and the reference value.
        assertEquals(0, empty.getMinX());
        assertEquals(0, empty.getMaxY(), 0);
        assertEquals(0, empty.getReferenceValueY(), 0);

        DataSeries series = new DataSeries();
        // Points are added out of order, and getPoint returns them sorted by x.
        series.addPoint(5, 2f);
        series.addPoint(1, 1234.5f);
        series.addPoint(3, -3f);
        assertEquals(1, series.getPoint(0).getX());
        assertEquals(3, series.getPoint(1).getX());
        assertEquals(5, series.getPoint(2).getX());
        assertEquals(1, series.getMinX());
        assertEquals(5, series.getMaxX());
        assertEquals(-3f, series.getMinY(), 0);
        assertEquals(1234.5f, series.getMaxY(), 0);
        // Here the reference value equals the largest y, 1234.5.
        assertEquals(1234.5f, series.getReferenceValueY(), 0);
    }

    @Test
    public void graphFuncViewBreaksTheCurveAtInvisiblePoints() {
        GraphFuncView plot = new GraphFuncView(activity);
        for (int x = -3; x <= 3; x++) {
            // y is x squared for x from -3 to 3, and only x = 0 is invisible, which splits the
            // curve into two pieces and so gives two path paints.
            plot.addPoint(x, x * x, x != 0);
        }

        ShadowLegacyCanvas canvas = draw(plot, 400, 300);

        assertEquals(2, canvas.getPathPaintHistoryCount());
        // Axis labels reach both ends of the x range.
        assertTrue(texts(canvas).containsAll(List.of("-3", "3")));
    }

    @Test
    public void graphFuncViewRescalesToPointsAddedAfterLayoutWithinItsPadding() {
        GraphFuncView plot = new GraphFuncView(activity);
        // 300 px high less 40 px of bottom padding puts the bottom of the padded area at y 260.
        plot.setPadding(0, 0, 0, 40);
        draw(plot, 400, 300);
        // Clears the flag set by the first draw, so the check below sees only invalidations caused
        // by addPoint.
        shadowOf(plot).clearWasInvalidated();
        plot.addPoint(1, 1, true);
        plot.addPoint(2, 4, true);
        assertTrue(shadowOf(plot).wasInvalidated());

        ShadowLegacyCanvas canvas = draw(plot, 400, 300);

        // The x axis sits at the lowest y, on the bottom of the padded area.
        assertEquals(260, canvas.getDrawnLine(0).startY, 0.01);
    }

    @Test
    public void pointListBoundsIgnoreHiddenAndUndrawableY() {
        GraphFuncView.PointList points = new GraphFuncView.PointList();
        points.add(2, 5, true);
        points.add(-1, 100, false);
        points.add(4, Double.NaN, true);
        points.add(3, -2, true);

        // The x bounds include the hidden point at -1 and the NaN point at 4, while the y bounds
        // skip the hidden 100 and the NaN.
        assertEquals(-1, points.getMinX(), 0);
        assertEquals(4, points.getMaxX(), 0);
        assertEquals(-2, points.getMinY(), 0);
        assertEquals(5, points.getMaxY(), 0);
        // get(0) is the point at x -1, so points are kept sorted by x, and the hidden point reads
        // back with y 0 rather than 100.
        assertEquals(-1, points.get(0).x, 0);
        assertEquals(0, points.get(0).y, 0);

        GraphFuncView.PointList undrawableFirst = new GraphFuncView.PointList();
        undrawableFirst.add(0, Double.POSITIVE_INFINITY, true);
        undrawableFirst.add(1, 3, true);
        // With an infinite first y, min y is 0 and max y comes from the finite 3.
        assertEquals(0, undrawableFirst.getMinY(), 0);
        assertEquals(3, undrawableFirst.getMaxY(), 0);
    }

    private ProgressWheelView wheel(String value, String maxValue) {
        // Attribute values are given as strings, as in XML; every wheel here gets a spin delay of
        // -1.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.value, value)
                .addAttribute(R.attr.maxValue, maxValue)
                .addAttribute(R.attr.spinDelayMillis, "-1")
                .build();
        return new ProgressWheelView(activity, attributes);
    }

    @Test
    public void progressWheelDrawsTheArcOfItsValueAndThePercentageInTheAssetFont() {
        // 50 of 200 is a quarter, so the bar arc sweeps 90 degrees from -90, and the text reads
        // 25%.
        ProgressWheelView wheel = wheel("50", "200");

        ShadowLegacyCanvas canvas = draw(wheel, 200, 200);

        // Arc index 2 is the bar; the earlier arcs are checked only in the fit test.
        ShadowCanvas.ArcPaintHistoryEvent bar = canvas.getDrawnArc(2);
        assertEquals(-90, bar.startAngle, 0);
        assertEquals(90, bar.sweepAngle, 0);
        ShadowCanvas.TextHistoryEvent percentage = canvas.getDrawnTextEvent(0);
        assertEquals("25%", percentage.text);
        assertEquals("fonts/Roboto-Light.ttf",
                shadowOf(percentage.paint.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void progressWheelFitsItsCircleToTheSizeItIsLaidOutAt() {
        ProgressWheelView wheel = wheel("50", "200");
        FrameLayout screen = new FrameLayout(activity);
        // The wheel already has this MATCH_PARENT parent, so draw keeps it, and only the exact
        // measure specs set the size.
        screen.addView(wheel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        activity.setContentView(screen);

        ShadowLegacyCanvas canvas = draw(wheel, 200, 200);
        // The inset stays 10 px on every side while the circle follows the size: 10 to 190 at 200
        // px, and 10 to 90 at 100 px.
        assertEquals(new RectF(10, 10, 190, 190), canvas.getDrawnArc(1).oval);

        canvas = draw(wheel, 100, 100);
        assertEquals(new RectF(10, 10, 90, 90), canvas.getDrawnArc(1).oval);
    }

    @Test
    public void progressWheelClampsNegativeAttributesAndKeepsItsState() {
        // A negative value becomes 0 and a negative maximum becomes 360.
        ProgressWheelView clamped = wheel("-5", "-3");
        assertEquals(0, clamped.getValue());
        assertEquals(360, clamped.getMaxValue());

        ProgressWheelView wheel = wheel("30", "120");
        wheel.setId(1);
        Parcel parcel = Parcel.obtain();
        // The state makes a full round trip through a Parcel, rewound to position 0 before
        // reading, not only through the in-memory object.
        wheel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Parcelable state = ProgressWheelView.SavedState.CREATOR.createFromParcel(parcel);
        // The restored wheel starts from other values, so the assertions can pass only through the
        // restored state.
        ProgressWheelView restored = wheel("0", "360");
        restored.onRestoreInstanceState(state);

        assertEquals(30, restored.getValue());
        assertEquals(120, restored.getMaxValue());
    }
}
