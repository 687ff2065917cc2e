// Stand-in for MPAndroidChart 3.0: com.github.mikephil.charting.charts.LineChart (a line chart
// view). A small working chart: onDraw draws each data set as a line (colour, width, dashes,
// circles, values), the left and right y axes and the x axis (axis lines, grid lines, labels
// through their value formatters) and the legend below; with no data it draws the no-data text.
// It has no touch gestures, animation or description text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends View directly, while the library's LineChart reaches ViewGroup through BarLineChartBase
 * and Chart. Each onDraw works out the x range, both y ranges, the label values and the content
 * rectangle again from the current data and settings.
 */
public class LineChart extends View {

    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final XAxis mXAxis = new XAxis();
    private int mBorderColor = Color.BLACK;
    private boolean mDrawGridBackground;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mPinchZoomEnabled;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        // Redraws on its own. The library's setData does not invalidate, so callers there follow
        // it with invalidate(), which does no harm here.
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Kept for the border, which the stand-in does not draw. */
    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void styleText(com.github.mikephil.charting.components.ComponentBase component) {
        mTextPaint.setTypeface(component.getTypeface());
        mTextPaint.setTextSize(dp(component.getTextSize()));
        mTextPaint.setColor(component.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setTypeface(null);
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, width / 2f, height / 2f, mTextPaint);
            }
            return;
        }
        List<LineDataSet> sets = mData.getDataSets();

        // value ranges
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        for (LineDataSet set : sets) {
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        }
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float[] leftRange = yRange(mAxisLeft, sets);
        float[] rightRange = yRange(mAxisRight, sets);

        // layout: legend and x labels below (or above), y labels at the sides
        float minOffset = dp(10f);
        List<List<LineDataSet>> legendRows = legendRows(sets, width - 2 * minOffset);
        styleText(mLegend);
        float legendLineHeight = mTextPaint.getFontSpacing();
        float legendHeight = mLegend.isEnabled() ? legendRows.size() * legendLineHeight + dp(4f) : 0f;

        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        XAxis.XAxisPosition xPos = mXAxis.getPosition();
        boolean xLabelsBottom = xLabels && (xPos == XAxis.XAxisPosition.BOTTOM || xPos == XAxis.XAxisPosition.BOTH_SIDED);
        boolean xLabelsTop = xLabels && (xPos == XAxis.XAxisPosition.TOP || xPos == XAxis.XAxisPosition.BOTH_SIDED);
        styleText(mXAxis);
        float xLabelHeight = mTextPaint.getFontSpacing() + dp(4f);

        float[] leftValues = axisValues(mAxisLeft, leftRange[0], leftRange[1]);
        float[] rightValues = axisValues(mAxisRight, rightRange[0], rightRange[1]);
        float leftLabelWidth = labelWidth(mAxisLeft, leftValues);
        float rightLabelWidth = labelWidth(mAxisRight, rightValues);

        RectF content = new RectF(
                minOffset + leftLabelWidth,
                minOffset + (xLabelsTop ? xLabelHeight : 0f),
                width - minOffset - rightLabelWidth,
                height - minOffset - legendHeight - (xLabelsBottom ? xLabelHeight : 0f));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLinePaint);
        }

        // grid lines and axis lines
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setPathEffect(null);
        mLinePaint.setStrokeWidth(dp(1f));
        mLinePaint.setColor(Color.GRAY);
        float[] xValues = axisValues(mXAxis, xMin, xMax);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            for (float v : xValues) {
                float x = toX(v, xMin, xMax, content);
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
        }
        // Only one y axis gets horizontal grid lines: the left one if it is enabled, else the
        // right. The library draws the grid lines of each enabled y axis that has them turned on.
        YAxis gridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        float[] gridRange = gridAxis == mAxisLeft ? leftRange : rightRange;
        if (gridAxis.isEnabled() && gridAxis.isDrawGridLinesEnabled()) {
            for (float v : gridAxis == mAxisLeft ? leftValues : rightValues) {
                float y = toY(v, gridRange, content);
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            if (xPos != XAxis.XAxisPosition.TOP && xPos != XAxis.XAxisPosition.TOP_INSIDE) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
            }
            if (xPos != XAxis.XAxisPosition.BOTTOM && xPos != XAxis.XAxisPosition.BOTTOM_INSIDE) {
                canvas.drawLine(content.left, content.top, content.right, content.top, mLinePaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mLinePaint);
        }

        // axis labels
        if (xLabels) {
            styleText(mXAxis);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (float v : xValues) {
                String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
                float x = toX(v, xMin, xMax, content);
                if (xLabelsBottom) {
                    canvas.drawText(label, x, content.bottom + dp(2f) - mTextPaint.ascent(), mTextPaint);
                }
                if (xLabelsTop) {
                    canvas.drawText(label, x, content.top - dp(2f) - mTextPaint.descent(), mTextPaint);
                }
            }
        }
        drawYLabels(canvas, mAxisLeft, leftValues, leftRange, content, true);
        drawYLabels(canvas, mAxisRight, rightValues, rightRange, content, false);

        // the lines
        canvas.save();
        canvas.clipRect(content.left - dp(8f), content.top - dp(8f), content.right + dp(8f), content.bottom + dp(1f));
        for (LineDataSet set : sets) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? rightRange : leftRange;
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < values.size(); i++) {
                float x = toX(values.get(i).getX(), xMin, xMax, content);
                float y = toY(values.get(i).getY(), range, content);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(set.getColor());
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(mPath, mLinePaint);
            mLinePaint.setPathEffect(null);
            for (int i = 0; i < values.size(); i++) {
                float x = toX(values.get(i).getX(), xMin, xMax, content);
                float y = toY(values.get(i).getY(), range, content);
                if (set.isDrawCirclesEnabled()) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mLinePaint);
                }
                if (set.isDrawValuesEnabled()) {
                    mTextPaint.setTypeface(null);
                    mTextPaint.setTextSize(dp(9f));
                    mTextPaint.setColor(Color.BLACK);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    // Values are printed with Float.toString, so 3 shows as "3.0". The library
                    // formats them with the data set's value formatter instead.
                    canvas.drawText(Float.toString(values.get(i).getY()), x, y - dp(5f), mTextPaint);
                }
            }
        }
        canvas.restore();

        // the legend: a square of the line colour, then the label
        if (mLegend.isEnabled()) {
            styleText(mLegend);
            float form = dp(8f);
            float y = height - minOffset - legendHeight + dp(4f);
            for (List<LineDataSet> row : legendRows) {
                float x = minOffset;
                float baseline = y - mTextPaint.ascent();
                for (LineDataSet set : row) {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    mLinePaint.setColor(set.getColor());
                    float middle = baseline + (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
                    canvas.drawRect(x, middle - form / 2f, x + form, middle + form / 2f, mLinePaint);
                    x += form + dp(5f);
                    String label = set.getLabel() == null ? "" : set.getLabel();
                    canvas.drawText(label, x, baseline, mTextPaint);
                    x += mTextPaint.measureText(label) + dp(6f);
                }
                y += legendLineHeight;
            }
        }
    }

    /** The legend entries by line: all on one line unless word wrap is on and they do not fit. */
    private List<List<LineDataSet>> legendRows(List<LineDataSet> sets, float maxWidth) {
        styleText(mLegend);
        List<List<LineDataSet>> rows = new ArrayList<>();
        List<LineDataSet> row = new ArrayList<>();
        rows.add(row);
        float x = 0f;
        for (LineDataSet set : sets) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            float entryWidth = dp(8f) + dp(5f) + mTextPaint.measureText(label) + dp(6f);
            if (mLegend.isWordWrapEnabled() && !row.isEmpty() && x + entryWidth > maxWidth) {
                row = new ArrayList<>();
                rows.add(row);
                x = 0f;
            }
            row.add(set);
            x += entryWidth;
        }
        return rows;
    }

    /** Minimum and maximum of a y axis: its data sets' values with 10% space above and below. */
    private float[] yRange(YAxis axis, List<LineDataSet> sets) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        boolean any = false;
        for (int pass = 0; pass < 2 && !any; pass++) {
            for (LineDataSet set : sets) {
                if (pass == 1 || set.getAxisDependency() == axis.getAxisDependency()) {
                    for (Entry e : set.getValues()) {
                        min = Math.min(min, e.getY());
                        max = Math.max(max, e.getY());
                        any = true;
                    }
                }
            }
        }
        if (!any) {
            min = 0f;
            max = 1f;
        }
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        float axisMin = axis.isAxisMinCustom() ? axis.getAxisMinimum() : min - range * 0.1f;
        float axisMax = max + range * 0.1f;
        if (axisMax <= axisMin) {
            axisMax = axisMin + 1f;
        }
        return new float[]{axisMin, axisMax};
    }

    /** Label values: forced ones evenly from min to max, else round steps inside the range. */
    private float[] axisValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        float range = max - min;
        if (axis.isForceLabelsEnabled()) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) {
                values[i] = min + range * i / (count - 1);
            }
            return values;
        }
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double interval = residual > 5 ? 10 * magnitude : residual > 2 ? 5 * magnitude
                : residual > 1 ? 2 * magnitude : magnitude;
        List<Float> values = new ArrayList<>();
        for (double v = Math.ceil(min / interval) * interval; v <= max + interval * 1e-4; v += interval) {
            values.add((float) v);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    private float labelWidth(YAxis axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        styleText(axis);
        float max = 0f;
        for (float v : values) {
            max = Math.max(max, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(v, axis)));
        }
        return max + dp(5f);
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, float[] range, RectF content,
                             boolean left) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        styleText(axis);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? content.left - dp(5f) : content.right + dp(5f);
        for (float v : values) {
            float y = toY(v, range, content) - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, y, mTextPaint);
        }
    }

    private static float toX(float value, float min, float max, RectF content) {
        return content.left + (value - min) / (max - min) * content.width();
    }

    private static float toY(float value, float[] range, RectF content) {
        return content.bottom - (value - range[0]) / (range[1] - range[0]) * content.height();
    }
}
