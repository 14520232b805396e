/*
 * Draws a circular progress indicator: a filled inner circle, a full rim, a bar arc and the value
 * as a centred percentage. value is scaled against maxValue to degrees for the bar and to a
 * percent for the text. Setting the value leaves spinning mode and posts a message to SpinHandler,
 * which redraws and, while spinning, advances value and posts itself again after spinDelayMillis.
 * Attributes are read in the constructor, while bounds and paints are built once the view is
 * attached. spinning, value and maxValue survive an instance state save and restore.
 */
package org.ralvatra.libs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.app.common.R;

public class ProgressWheelView extends View {

    private Context context;
    private Paint barPaint = new Paint();
    private Paint fillPaint = new Paint();
    private Paint rimPaint = new Paint();
    private Paint textPaint = new Paint();

    private RectF circleBounds = new RectF();
    private RectF innerBounds = new RectF();

    /* Default values */
    private int barColor = 0xAA000000;
    private int circleColor = 0x00000000;
    private int rimColor = 0xAADDDDDD;
    private int textColor = 0xFF000000;

    /**
     * Sweep in degrees of the arc drawn while spinning.
     */
    private int barLength = 60;
    private int barWidth = 20;

    /**
     * Top of the value range; at 360, value equals degrees of arc.
     */
    private int maxValue = 360;
    private int rimWidth = 20;
    private int textSize = 20;

    /**
     * Degrees added to the progress on each spin step.
     */
    private int spinSpeed = 2;
    private int spinDelayMillis = 0;

    private boolean spinning = false;

    private int value = 0;

    /**
     * Handler() binds to the looper of the thread that constructs the view, so redraw requests run
     * through that thread's queue.
     */
    private SpinHandler handler = new SpinHandler(this);
    private Paint.FontMetrics fontMetrics;

    public ProgressWheelView(Context context)
    {
        this(context, null);
    }

    public ProgressWheelView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ProgressWheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    public int getMaxValue()
    {
        return maxValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Only stores the new maximum; the change shows at the next redraw.
     */
    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    public void setProgress(int newValue)
    {
        applyProgress(newValue);
    }

    public void setValue(int value)
    {
        setProgress(value);
    }

    /**
     * Current value as degrees of arc: value 50 with maxValue 200 gives 90.
     */
    private int getProgress()
    {
        return (int) (value * 360.0 / maxValue);
    }

    private void initAttributes(Context context, AttributeSet attrs)
    {
        this.context = context;
        // The TypedArray is recycled right after reading, so every attribute must be copied out in
        // readAttributes.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheelView);
        readAttributes(attributes);
        attributes.recycle();
        fontMetrics = new Paint.FontMetrics();
    }

    private void readAttributes(TypedArray attributes)
    {

        // Dimensions are read as pixels and truncated to int.
        rimWidth = (int) attributes.getDimension(R.styleable.ProgressWheelView_rimWidth, rimWidth);
        spinSpeed = (int) attributes.getDimension(R.styleable.ProgressWheelView_spinSpeed, spinSpeed);

        spinDelayMillis = attributes.getInteger(R.styleable.ProgressWheelView_spinDelayMillis, spinDelayMillis);
        if(spinDelayMillis < 0)
            spinDelayMillis = 0;

        barWidth = (int) attributes.getDimension(R.styleable.ProgressWheelView_barWidth, barWidth);
        barColor = attributes.getColor(R.styleable.ProgressWheelView_barColor, barColor);

        barLength = (int) attributes.getDimension(R.styleable.ProgressWheelView_barLengths, barLength);

        rimColor = attributes.getColor(R.styleable.ProgressWheelView_rimColor, rimColor);
        textColor = attributes.getColor(R.styleable.ProgressWheelView_textColor, textColor);
        textSize = (int) attributes.getDimension(R.styleable.ProgressWheelView_textSize, textSize);

        circleColor = attributes.getColor(R.styleable.ProgressWheelView_circleColor, circleColor);

        maxValue = attributes.getInteger(R.styleable.ProgressWheelView_maxValue, maxValue);
        // A negative maximum falls back to 360, and a negative value falls back to 0.
        if(maxValue < 0) maxValue = 360;

        value = attributes.getInteger(R.styleable.ProgressWheelView_value, value);
        if(value < 0) value = 0;
    }

    /**
     * Leaves spinning mode and redraws through the handler's queue instead of invalidating
     * directly.
     */
    private void applyProgress(int newValue)
    {
        spinning = false;
        value = newValue;
        handler.sendEmptyMessage(0);
    }

    private void computeRects()
    {
        int offset = barWidth / 2;
        // Reads the laid-out size. Width 200, no padding and barWidth 20 give a circle from 10 to
        // 190 and an inner area from 20 to 180.
        circleBounds = new RectF(getPaddingLeft() + offset, getPaddingTop() + offset, getWidth() - getPaddingRight() - offset, getHeight() - getPaddingBottom() - offset);
        innerBounds = new RectF(circleBounds);
        // Inset by half the bar width again, so the fill stays inside the bar's stroke.
        innerBounds.inset(offset, offset);
    }

    private void initPaints()
    {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        rimPaint.setColor(rimColor);
        rimPaint.setAntiAlias(true);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(rimWidth);

        fillPaint.setColor(circleColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        // In the layout editor the asset font is not loaded; if loading fails, the default
        // typeface stays.
        if(!this.isInEditMode())
        {
            try
            {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
                textPaint.setTypeface(font);
            }catch (Exception ignored)
            {}
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Bounds and paints are built here, after the constructor has read the attributes; the
        // bounds again on every size change.
        computeRects();
        initPaints();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        computeRects();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int progress = getProgress();
        // Rounded percent of the maximum: value 50 of 200 gives "25%".
        String text = (int) (Math.round(value * 100.0 / maxValue)) + "%";

        // Fill inside
        canvas.drawArc(innerBounds, 360, 360, false, fillPaint);

        // Draw rim
        canvas.drawArc(circleBounds, 360, 360, false, rimPaint);

        // Draw the spinning progress bar or draw the current progress bar
        if(spinning)
            canvas.drawArc(circleBounds, progress - 90, barLength, false, barPaint);
        else
            canvas.drawArc(circleBounds, -90, progress, false, barPaint);

        // Draw text (centered)
        textPaint.getFontMetrics(fontMetrics);
        // Centres the text vertically: ascent is negative and descent positive, so subtracting
        // their mean puts the middle of the glyphs at half the height.
        float y = getHeight() / 2 - (fontMetrics.descent + fontMetrics.ascent) / 2;
        // Horizontal centre, from the measured text width.
        float x = getWidth() / 2 - textPaint.measureText(text) / 2;
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // State that is not a SavedState goes straight to the superclass; otherwise the three
        // fields are restored after the superclass state.
        if(!(state instanceof SavedState))
        {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        spinning = ss.spinning;
        maxValue = ss.maxValue;
        value = ss.value;
    }

    @Override
    protected Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        // Only spinning, maxValue and value are saved; colours and sizes are read again from the
        // attributes.
        ss.spinning = spinning;
        ss.maxValue = maxValue;
        ss.value = value;

        return ss;
    }

    /**
     * Parcelable holder for the fields kept across instance state save and restore.
     */
    static class SavedState extends BaseSavedState
    {
        private boolean spinning;
        private int maxValue;
        private int value;

        @Override
        public void writeToParcel(Parcel out, int flags)
        {
            super.writeToParcel(out, flags);
            out.writeInt((spinning) ? 1 : 0);
            // value and maxValue are written in the same order that the Parcel constructor reads
            // them back.
            out.writeInt(value);
            out.writeInt(maxValue);
        }

        SavedState(Parcelable superState)
        {
            super(superState);
        }

        private SavedState(Parcel in)
        {
            super(in);
            spinning = (in.readByte() == 1);
            value = in.readInt();
            maxValue = in.readInt();
        }

        /**
         * The platform looks up CREATOR to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in)
            {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }

    /**
     * Static, so it reaches the view only through its explicit field.
     */
    private static class SpinHandler extends Handler
    {
        private ProgressWheelView wheelView;

        public SpinHandler(ProgressWheelView wheelView)
        {
            super();
            this.wheelView = wheelView;
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Every message triggers a redraw; value moves and the next step is posted only in
            // spinning mode.
            wheelView.invalidate();
            if(wheelView.spinning)
            {
                // Next value from the degrees plus spinSpeed: with maxValue 100 and value 10 the
                // progress is 36, giving 100 × 38 / 100 = 38.
                wheelView.value = wheelView.maxValue * (wheelView.getProgress() + wheelView.spinSpeed) / 100;
                // Past maxValue the value wraps to 0.
                if(wheelView.value > wheelView.maxValue)
                    wheelView.value = 0;
                sendEmptyMessageDelayed(0, wheelView.spinDelayMillis);
            }
        }
    }
}
