/*
 * Draws a history chart: two temperature polylines over percentage bars, with a horizontal grid,
 * numeric labels on the bottom and both sides, and unit captions. setData splits one
 * dash-separated string into three comma-separated series. It then rebuilds the x labels, value
 * arrays, layout metrics and paths in that order, and starts an animation. The animator reveals
 * both lines through a dash-phase effect and grows the bars through a shared fraction; icons are
 * drawn on the line points once it ends. Each onDraw paints onto an offscreen bitmap created in
 * onLayout and copies it to the screen, so layout must happen before the first draw.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.saswell.thermostat.R;
import util.ResourceUtil;

public class HistoryChartView extends View {

    /**
     * Callback fired from every onLayout pass, after the layout metrics have been recomputed for
     * the new size.
     */
    public interface OnViewLayoutListener {
        void onViewLayout();
    }


    /**
     * Used only while the constructor runs: readAttributes reads from it and it is recycled right
     * afterwards.
     */
    TypedArray typedArray;//获取自定义属性

    /*图表顶部，左侧，底部，右侧的留白区域*/
    private float topMargin = ResourceUtil.dpToPx(60.0F);

    private float bottomMargin = ResourceUtil.dpToPx(43.0F);

    private float leftMargin = ResourceUtil.dpToPx(37.0F);
    private float rightMargin = ResourceUtil.dpToPx(37.0F);

    //图表左侧和底部的坐标值
    private float chartLeft;
    /**
     * Pixel y of the baseline; the grid, bars, labels and valueToY all measure upward from here.
     */
    private float chartBottom;

    /*设置我们画图时用的多种画笔
       当前为画图标线所用的笔
       */
    private Paint indoorPaint;
    private Paint bitmapPaint;
    private Paint setPointPaint;

    //设置画柱状分类图时候右上角为圆角，后两个参数表示水平和垂直方向圆角大小
    private int cornerRadius = ResourceUtil.dpToPx(2.0F);

    //这里用来设置粗细线条
    private int thinStrokeWidth = ResourceUtil.dpToPx(1.0F);
    private int strokeWidth = ResourceUtil.dpToPx(1.0F);
    //设置默认一个寄存x轴间距
    private float columnWidth = 20;
    //设置默认一个寄存y轴间距
    private float valueScale = 20;

    //网格线颜色
    private int gridColor;

    /*作为X轴坐标下的平分坐标值*/
    private float halfColumnWidth;

    //XY轴的颜色，大小单位
    private float xLabelTextSize;
    private int textColor;

    private float yLabelTextSize;
    private int unitTextColor;

    private float xUnitTextSize;

    private float unitTextSize;

    /**
     * Only x labels whose number divides evenly by xLabelStep are drawn, and applyTimeMode sets
     * it; yLabelStep strides over grid lines and y labels and stays 1 in this class.
     */
    private int xLabelStep = 1, yLabelStep = 1;

    //根据提供的number，确定是小时，天或月的单位
    private int timeMode = 1;

    /**
     * False from the start of an animation until onAnimationEnd; icons are drawn only while it is
     * true, so none appear before the first setData animation finishes.
     */
    private boolean animationDone;

    //X轴，左Y轴，右Y轴的默认显示内容
    private String[] xLabels = new String[]{"1", "2", "3", "4", "5", "6", "7"};
    /**
     * Entries must be numeric and evenly spaced, because valueToY takes its scale from the first
     * two and grid lines sit one valueScale apart; the count sets how many gaps the plot height is
     * split into.
     */
    private String[] leftYLabels = new String[]{"0", "10", "20", "30", "40", "50"};
    /**
     * Drawn beside the same grid lines as the left labels, index by index, so it needs at least as
     * many entries as leftYLabels.
     */
    private String[] rightYLabels = new String[]{"0", "20", "40", "60", "80", "100"};
    //柱状图动画中的顶部坐标
    private Float animatedTops[];

    /**
     * Placeholder series drawn before setData; the path builders read one entry per x label, so
     * each line series must be at least as long as xLabels.
     */
    private float[] indoorValues = new float[]{15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f, 15.0f};
    private float[] setPointValues = new float[]{16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f, 16.0f};

    //柱状图数值
    private float[] outdoorValues = new float[]{100.0f, 100.0f, 100.0f, 100.0f, 100.0f, 100.0f, 100.0f};
    /**
     * Offscreen canvas over bitmap, replaced on each onLayout; onDraw draws into this one, not
     * into the canvas it is handed.
     */
    Canvas canvas = null;

    //折线路径
    private Path setPointPath;
    /**
     * Measures supply the path lengths that startAnimation uses for its dash intervals, and are
     * rebuilt with each path.
     */
    private PathMeasure setPointMeasure;
    private PathEffect setPointPathEffect;
    private Path indoorPath;
    private PathMeasure indoorMeasure;
    private PathEffect indoorPathEffect;
    /**
     * Sized to the view in ARGB_8888, and null until the first layout pass.
     */
    Bitmap bitmap = null;

    //柱状图颜色
    private int cumulativeTimeColor;

    //设定温度折线颜色
    private int setPointColor;

    //室内温度颜色
    private int indoorColor;

    //折线和柱状图的动画
    private ValueAnimator animator;
    /**
     * Rises from 0 to 1 as the animation runs; drawBars scales each bar's height by it.
     */
    private float animatedFraction;

    //X轴，左右Y轴需要注释单位
    private String xUnitText;
    private String yUnitText;
    private String rightUnitText;

    /**
     * Decoded in initPaths and drawn scaled into a fixed dp box by drawIcons.
     */
    private Bitmap setPointIcon;
    private Bitmap indoorIcon;

    //更新5个布局尺寸参数
    public void updateLayoutMetrics() {
        chartLeft = leftMargin;
        chartBottom = getHeight() - bottomMargin;
        // Columns split the plot width evenly: a 700 px view with 37dp margins at density 2 (74 px
        // each) and 7 labels gives (700-148)/7 ≈ 78.9 px per column.
        columnWidth = (getWidth() - leftMargin - rightMargin) / xLabels.length;
        // Pixels per gap between adjacent left labels: 6 labels make 5 gaps, so a 600 px tall view
        // with 120 px and 86 px margins gives (600-206)/5 = 78.8 px.
        valueScale = (getHeight() - topMargin - bottomMargin) / (leftYLabels.length - 1);
        halfColumnWidth = columnWidth / 2;


    }

    /**
     * One horizontal line per left label, stepping up from the baseline one valueScale at a time
     * and spanning the left margin to the right margin.
     */
    private void drawGrid(Canvas canvas) {
        Paint gridPaint = createPaint(gridColor, thinStrokeWidth);
        float startX = chartLeft;
        for (int i = 0; i < leftYLabels.length; i += yLabelStep) {
            float y = chartBottom - i * valueScale;
            canvas.drawLine(startX, y, getWidth() - rightMargin, y, gridPaint);
        }
    }

    private void drawUnitLabels(Canvas canvas) {
        Paint labelPaint = createPaint(unitTextColor, strokeWidth);

        drawXUnit(canvas, labelPaint);
        drawLeftUnit(canvas, labelPaint);
        drawRightUnit(canvas, labelPaint);
    }

    /**
     * Centers the caption over the topmost left label: that label starts 16dp from the edge, so
     * its center is at 16dp plus half its width, and the caption sits 25dp above the plot top.
     */
    private void drawLeftUnit(Canvas canvas, Paint labelPaint) {
        labelPaint.setTextSize(unitTextSize);
        float textWidth = labelPaint.measureText(yUnitText);
        float x = ResourceUtil.dpToPx(16.0F) + measureWidth(labelPaint, leftYLabels[leftYLabels.length - 1]) / 2;
        canvas.drawText(yUnitText, x - textWidth / 2, topMargin - ResourceUtil.dpToPx(25.0F), labelPaint);

    }

    private void drawRightUnit(Canvas canvas, Paint labelPaint) {
        labelPaint.setTextSize(unitTextSize);

        // Right labels start 5dp past the right margin, so adding half the top label's width gives
        // that label's center; the caption is then shifted left by half its own width to center on
        // it.
        float rightUnitX = getWidth() - rightMargin + measureWidth(labelPaint, rightYLabels[rightYLabels.length - 1]) / 2 + ResourceUtil.dpToPx(5.0F);
        canvas.drawText(rightUnitText, rightUnitX - measureWidth(labelPaint, rightUnitText) / 2, topMargin - ResourceUtil.dpToPx(25.0F),
                labelPaint);
    }


    private void drawXUnit(Canvas canvas, Paint labelPaint) {
        labelPaint.setTextSize(xUnitTextSize);
        float textWidth = labelPaint.measureText(xUnitText);
        // Centered across the view; the baseline drops below the chart bottom by the x label
        // height plus the caption height plus 18dp, putting it under the x label row, which sits
        // 9dp below the baseline.
        canvas.drawText(xUnitText, getWidth() / 2 - textWidth / 2,
                chartBottom + measureHeight(labelPaint, xLabels[0]) + measureHeight(labelPaint, xUnitText) + ResourceUtil.dpToPx(18.0F), labelPaint);

    }

    private void drawXAndYLabels(Canvas canvas) {
        Paint labelPaint = createPaint(textColor, strokeWidth);
        labelPaint.setTextSize(xLabelTextSize);
        for (int i = 0; i < xLabels.length; i++) {
            // Labels are the sequential numbers written by applyTimeMode, so parsing succeeds;
            // with xLabelStep 2 only labels 2, 4, 6 and so on are drawn.
            int num = Integer.parseInt(xLabels[i]);
            // Each label is centered on its column's midpoint, the same x that the line points and
            // icons use.
            float startX = chartLeft + i * columnWidth + halfColumnWidth;
            if (num % xLabelStep == 0) {
                labelPaint.setColor(textColor);
                canvas.drawText(xLabels[i], startX - measureWidth(labelPaint, xLabels[i]) / 2,
                        chartBottom + measureHeight(labelPaint, xLabels[i]) + ResourceUtil.dpToPx(9.0F),
                        labelPaint);
            }
        }

        labelPaint.setTextSize(yLabelTextSize);
        for (int i = 0; i < leftYLabels.length; i += yLabelStep) {
            // Each y label is placed by mapping its own numeric value through valueToY, then
            // lowered by half its text height so the digits are centered on the grid line.
            canvas.drawText(leftYLabels[i], ResourceUtil.dpToPx(16.0F),
                    valueToY(Float.valueOf(leftYLabels[i]), leftYLabels) + measureHeight(labelPaint, leftYLabels[i]) / 2,
                    labelPaint);
            // The right labels use their own array for scale, so 0–100 lands on the same grid
            // lines as 0–50: "40" with a 20 step maps to two valueScale steps, matching the left
            // "20"; height is measured on the left label.
            canvas.drawText(rightYLabels[i], getWidth() - rightMargin + ResourceUtil.dpToPx(5.0F),
                    valueToY(Float.valueOf(rightYLabels[i]), rightYLabels) + measureHeight(labelPaint, leftYLabels[i]) / 2,
                    labelPaint);
        }
    }

    private void drawBars(Canvas canvas, float[] outdoorValues) {
        Paint labelPaint = createPaint(cumulativeTimeColor, thinStrokeWidth);
        // emptyValue is the y of the topmost left label, the plot top, so perHeight makes outdoor
        // values percentages of plot height: a 394 px plot gives 3.94 px per unit, and 50 becomes
        // a 197 px bar.
        float emptyValue = valueToY(Float.parseFloat(leftYLabels[leftYLabels.length -1]), leftYLabels);
        float perHeight = (chartBottom - emptyValue) / 100;
        // The bar for value i-1 runs from 1/8 to 7/8 of a column past point i-1, so it sits
        // between points i-1 and i; n labels give n-1 bars, one per interval.
        for (int i = 0; i < xLabels.length; i++) {
            if (i != 0) {
                float startX = chartLeft + (i - 1) * columnWidth + halfColumnWidth + columnWidth / 8;
                float startY = chartBottom - (outdoorValues[i - 1] * perHeight);
                // The bar top is interpolated up from the baseline by animatedFraction: at 0.5, a
                // 197 px bar is drawn 98.5 px tall.
                animatedTops[i] = chartBottom - animatedFraction * (chartBottom - startY);
                float endX = startX + columnWidth * 6 / 8;
                float endY = chartBottom;
                RectF rect = new RectF(startX, animatedTops[i], endX, endY);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, labelPaint);
                // drawRoundRect rounds all four corners, so this plain rect repaints the bottom
                // cornerRadius band to square the bottom corners; for a bar shorter than the
                // radius it starts at the bar top instead, so it never rises above the bar.
                canvas.drawRect(startX, chartBottom - animatedTops[i] < cornerRadius ? animatedTops[i] : chartBottom - cornerRadius, endX, endY, labelPaint);
            }
        }
    }

    private void drawIcons(Canvas canvas, float[] values, boolean isIndoor) {
        Bitmap icon = isIndoor ? indoorIcon : setPointIcon;
        Paint labelPaint = createPaint(textColor, strokeWidth);
        labelPaint.setFilterBitmap(true);
        for (int i = 0; i < xLabels.length; i++) {
            // The bitmap is offset by fractions of its decoded size but drawn into a fixed 12×14
            // dp box, so where the point falls inside the box depends on the decoded size.
            int left = (int) (chartLeft + i * columnWidth + halfColumnWidth - icon.getWidth() / 2.8f);
            int top = (int) (valueToY(values[i], leftYLabels) - icon.getHeight() / 2.5f);
            canvas.drawBitmap(icon, new Rect(0, 0, icon.getWidth(), icon.getHeight()),
                    new Rect(left, top, left + ResourceUtil.dpToPx(12.0F), top + ResourceUtil.dpToPx(14.0F)), labelPaint);
        }
    }

    /*传递一个参数数组，赋值给indoorValues*/
    private void parseIndoorValues(String[] indoorValues) {
        this.indoorValues = new float[indoorValues.length];
        for (int i = 0; i < indoorValues.length; i++) {
            // An empty entry, as from two adjacent commas, leaves 0 in that slot; any other
            // non-numeric text throws NumberFormatException out to setData's caller.
            if (indoorValues[i].length() > 0) {
                this.indoorValues[i] = Float.parseFloat(indoorValues[i]);
            }
        }
    }

    private void parseSetPointValues(String[] setPointValues) {
        this.setPointValues = new float[setPointValues.length];
        for (int i = 0; i < setPointValues.length; i++) {
            if (setPointValues[i].length() > 0) {
                this.setPointValues[i] = Float.parseFloat(setPointValues[i]);
            }
        }
    }

    /*把string型的outdoorValues数组传递给float数组，并赋值*/
    private void parseOutdoorValues(String[] outdoorValues) {
        // These values are read as percentages of the plot height by drawBars.
        this.outdoorValues = new float[outdoorValues.length];
        for (int i = 0; i < outdoorValues.length; i++) {
            if (outdoorValues[i].length() > 0) {
                this.outdoorValues[i] = Float.parseFloat(outdoorValues[i]);
            }
        }
    }

    private void buildIndoorPath(float[] indoorValues) {
        indoorPath.reset();
        indoorPath.moveTo(chartLeft + halfColumnWidth, valueToY(indoorValues[0], leftYLabels));
        indoorPath.moveTo(chartLeft + halfColumnWidth, valueToY(indoorValues[0], leftYLabels));
        // Each step i > 0 adds a segment to point i-1, and the last step also adds point n-1, so
        // the path visits every point in order; with a single label only that last lineTo runs.
        for (int i = 0; i < xLabels.length; i++) {
            float currentXStart = chartLeft + i * columnWidth + halfColumnWidth;
            if (i != 0) {
                indoorPath.lineTo(chartLeft + (i - 1) * columnWidth + halfColumnWidth, valueToY(indoorValues[i - 1], leftYLabels));
            }
            if (i == xLabels.length - 1) {
                indoorPath.lineTo(currentXStart, valueToY(indoorValues[i], leftYLabels));
            }
        }
        // Built over the finished path; startAnimation reads its length for the dash effect.
        indoorMeasure = new PathMeasure(indoorPath, false);
    }

    /**
     * Builds the same point sequence as buildIndoorPath for the setpoint series, on the same
     * left-axis scale.
     */
    private void buildSetPointPath(float[] setPointValues) {
        setPointPath.reset();
        setPointPath.moveTo(chartLeft + halfColumnWidth, valueToY(setPointValues[0], leftYLabels));
        for (int i = 0; i < xLabels.length; i++) {
            float currentXStart = chartLeft + i * columnWidth + halfColumnWidth;
            if (i != 0) {
                setPointPath.lineTo(chartLeft + (i - 1) * columnWidth + halfColumnWidth, valueToY(setPointValues[i - 1], leftYLabels));
            }
            if (i == xLabels.length - 1) {
                setPointPath.lineTo(currentXStart, valueToY(setPointValues[i], leftYLabels));
            }
        }
        setPointMeasure = new PathMeasure(setPointPath, false);
    }


    /* 把数值转换成Y轴坐标 */
    private float valueToY(float value, String[] labels) {
        //下面float型数值的默认值
        float firstValue = 0;
        float secondValue = 0;
        float base = 0;
        try {
            // The scale comes from the first two labels: value 25 with labels "0" and "10" and
            // valueScale 78.8 gives chartBottom - 25*78.8/10 = chartBottom - 197.
            firstValue = Float.parseFloat(labels[0]);
            secondValue = Float.parseFloat(labels[1]);
            base = chartBottom;
            return base - (value - firstValue) * valueScale / (secondValue - firstValue);
        } catch (Exception e) {
            return 0;
        }
    }


    private float measureHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        // Uses the glyph bounds of this exact text rather than the font's line height, so the
        // result varies with the characters.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private float measureWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    private void readAttributes() {
        // Sizes default to 13sp; the three unit strings are null when their attribute is absent.
        // This must run before initPaints, which takes these colors.
        yLabelTextSize = typedArray.getDimension(R.styleable.HistoryChartView_yLabelTextSize, ResourceUtil.spToPx(13.0F));
        xLabelTextSize = typedArray.getDimension(R.styleable.HistoryChartView_xLabelTextSize, ResourceUtil.spToPx(13.0F));
        xUnitTextSize = typedArray.getDimension(R.styleable.HistoryChartView_xUnitTextSize, ResourceUtil.spToPx(13.0F));
        unitTextSize = typedArray.getDimension(R.styleable.HistoryChartView_unitTextSize, ResourceUtil.spToPx(13.0F));
        gridColor = typedArray.getColor(R.styleable.HistoryChartView_gridColor, ResourceUtil.getColor(R.color.divider_color));
        indoorColor = typedArray.getColor(R.styleable.HistoryChartView_indoorColor, ResourceUtil.getColor(R.color.history_indoor_temp_color));
        setPointColor = typedArray.getColor(R.styleable.HistoryChartView_setPointColor, ResourceUtil.getColor(R.color.history_set_point_color));
        cumulativeTimeColor = typedArray.getColor(R.styleable.HistoryChartView_cumulativeTimeColor, ResourceUtil.getColor(R.color.history_cumulative_time_color));
        unitTextColor = typedArray.getColor(R.styleable.HistoryChartView_unitTextColor, ResourceUtil.getColor(R.color.normal_text_grey));
        textColor = typedArray.getColor(R.styleable.HistoryChartView_textColor, ResourceUtil.getColor(R.color.normal_text_grey));
        xUnitText = typedArray.getString(R.styleable.HistoryChartView_xUnitText);
        yUnitText = typedArray.getString(R.styleable.HistoryChartView_yUnitText);
        rightUnitText = typedArray.getString(R.styleable.HistoryChartView_rightUnitText);
    }

    /**
     * Every call makes a new Paint, so each draw method allocates its own paints per frame; FILL
     * style fills text and bars, and stroke width affects only lines.
     */
    private Paint createPaint(int color, int strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setDither(true);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private void initPaints() {
        indoorPaint = createPaint(indoorColor, strokeWidth);
        // STROKE draws the paths as lines rather than filled shapes; startAnimation later attaches
        // the dash effects to these two paints.
        indoorPaint.setStyle(Paint.Style.STROKE);
        setPointPaint = createPaint(setPointColor, strokeWidth);
        setPointPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint = new Paint();
    }

    private void initPaths() {
        indoorPath = new Path();
        setPointPath = new Path();
        // drawBars writes indexes up to xLabels.length-1, which setData keeps equal to the indoor
        // value count; initPaths runs again in setData, so the array follows new data.
        animatedTops = new Float[indoorValues.length];
        setPointIcon = ResourceUtil.decodeBitmap(R.drawable.set_point_temp);
        indoorIcon = ResourceUtil.decodeBitmap(R.drawable.indoor_temp);
    }


    private void rebuildPaths() {
        buildIndoorPath(indoorValues);
        buildSetPointPath(setPointValues);
    }

    private void applyTimeMode(String[] xSticks) {
        // Mode 0 shows hours on every second label, 1 days on every label, 2 days on every fifth,
        // 3 months on every label; any other mode leaves the step and unit unchanged.
        switch (timeMode) {
            case 0:
                xLabelStep = 2;
                setXUnitText(getResources().getString(R.string.history_x_unit_hour));
                break;
            case 1:
                xLabelStep = 1;
                setXUnitText(getResources().getString(R.string.history_x_unit_day));
                break;
            case 2:
                xLabelStep = 5;
                setXUnitText(getResources().getString(R.string.history_x_unit_day));
                break;
            case 3:
                xLabelStep = 1;
                setXUnitText(getResources().getString(R.string.history_x_unit_month));
                break;
        }
        // Labels become "1".."n" from the count of entries alone; their contents are ignored.
        xLabels = new String[xSticks.length];
        for (int i = 0; i < xLabels.length; i++) {
            xLabels[i] = Integer.toString(i + 1);
        }
    }

    private void startAnimation() {
        // Cancels a running animator first, so two animators never overwrite each other's path
        // effects.
        if (animator != null) {
            animator.cancel();
        }
        animationDone = false;
        final float setPointLength = setPointMeasure.getLength();
        final float indoorLength = indoorMeasure.getLength();
        // Runs from 1 to 0 over 1.5 s, decelerating toward the end.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(1500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() { //监听进入的动画事件
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Dash and gap both equal the path length, with phase value×length: at 1 the whole
                // path falls in the gap, at 0.5 the first half is drawn, and at 0 the whole path
                // shows, so the line draws itself from its start.
                setPointPathEffect = new DashPathEffect(new float[]{setPointLength, setPointLength}, value * setPointLength);
                setPointPaint.setPathEffect(setPointPathEffect);
                indoorPathEffect = new DashPathEffect(new float[]{indoorLength, indoorLength}, value * indoorLength);
                indoorPaint.setPathEffect(indoorPathEffect);
                // Rises from 0 to 1 while the lines are revealed, so the bars grow in step with
                // them.
                animatedFraction = 1 - value;
                postInvalidate();
            }
        });


        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Set only when the animation ends; the extra redraw lets the icons appear.
                animationDone = true;
                postInvalidate();
            }
        });
        animator.start();
    }


    private OnViewLayoutListener layoutListener;

    public void setOnViewLayoutListener(OnViewLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public HistoryChartView(Context context) {
        this(context, null);
    }

    public HistoryChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //自定义属性构造函数
    public HistoryChartView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HistoryChartView);

        //读取自定义属性
        readAttributes();
        // Order matters: colors are read first, then paints built from them, then paths and icons,
        // then metrics and paths. Width and height are 0 here, so the metrics stay provisional
        // until onLayout; an exception is printed and construction continues.
        try {
            initPaints();//3个笔赋值
            initPaths();//路径和图标初始化
            updateLayoutMetrics();//5个布局更新
            rebuildPaths();//构建折线路径
        } catch (Exception e) {
            e.printStackTrace();//检测异常
        }
        //回收属性值
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap persists between frames, so the white fill clears the previous frame before
        // everything is redrawn.
        this.canvas.drawColor(0xffffffff);
        drawGrid(this.canvas);
        drawUnitLabels(this.canvas);
        drawXAndYLabels(this.canvas);
        // Bars are drawn only when more than one outdoor value is present.
        if (outdoorValues.length > 1) {
            drawBars(this.canvas, outdoorValues);
        }
        this.canvas.drawPath(indoorPath, indoorPaint);
        this.canvas.drawPath(setPointPath, setPointPaint);
        // Icons are drawn only after the animation has finished, never during it.
        if (animationDone) {
            if (indoorValues.length > 1) {
                drawIcons(this.canvas, indoorValues, true);
            }
            if (setPointValues.length > 1) {
                drawIcons(this.canvas, setPointValues, false);
            }
        }
        // Copies the offscreen image to the real canvas; this needs the bitmap that onLayout
        // creates.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //重新更新绘图参数
        updateLayoutMetrics();
        if (layoutListener != null) {
            layoutListener.onViewLayout();
        }
        // A new bitmap and canvas are made on each layout pass; Bitmap.createBitmap rejects a zero
        // width or height.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
    }

    //这是传递的一个参数分隔成了3个纵线坐标参数
    public void setData(String samplesXString, int mode) {
        // Groups are indoor, setpoint and outdoor, split by '-' with values split by ',':
        // "20,21,22-22,22,22-30,40" gives three indoor points, three setpoints and two bars. A
        // minus sign therefore splits a group, and fewer than three groups throws.
        String[] samplesXArray = samplesXString.split("-");
        String[] indoorTemperature = samplesXArray[0].split(",");
        String[] setPointTemperature = samplesXArray[1].split(",");
        String[] outsideTemperature = samplesXArray[2].split(",");
        timeMode = mode;
        // Rebuilds the x labels from the indoor count first, so every later step sizes itself by
        // it.
        applyTimeMode(indoorTemperature);
        parseIndoorValues(indoorTemperature);
        parseSetPointValues(setPointTemperature);
        parseOutdoorValues(outsideTemperature);
        // initPaths resizes animatedTops to the new count, and updateLayoutMetrics recomputes the
        // column width for the new label count before the paths are built; startAnimation then
        // reads the new path lengths.
        initPaths();
        updateLayoutMetrics();
        rebuildPaths();
        startAnimation();
    }

    /**
     * Does not invalidate, so the caption shows on the next redraw; applyTimeMode sets it from
     * string resources.
     */
    public void setXUnitText(String xUnitText) {
        this.xUnitText = xUnitText;
    }


}
