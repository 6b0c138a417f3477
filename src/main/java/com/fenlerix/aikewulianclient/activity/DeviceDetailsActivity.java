/*
 * Shows the stored readings of one device as charts and a record list. initData reads the deviceId
 * and configTime extras, shows a loading dialog and runs a DeviceBeanLoader on an io thread;
 * results reach DeviceDetailsLoader and errors reach DataLoadErrorHandler on the main thread.
 * Fields are public so those helpers and the click listeners built here can reach the activity's
 * state. drawTempChart and the three filter methods need deviceConfig, startTime and lineWidth set
 * first, and each filter slices an entry list that must already be filled. The disable methods
 * lock one chart's controls, each at most once.
 */
package com.fenlerix.aikewulianclient.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.ui.adapter.AlarmAdapter;
import app.ui.adapter.RecordAdapter;
import app.ui.binding.DeviceDetailsBinding;
import app.ui.binding.RecordItemBinding;
import app.ui.listener.TempChartToggleClickListener;
import app.ui.listener.DataLoadErrorHandler;
import app.ui.listener.DeviceBeanLoader;
import app.ui.listener.DeviceDetailsLoader;
import app.ui.listener.DeviceDetailsTempListener;
import app.ui.listener.TempStartTimePickerListener;
import app.ui.listener.TempEndTimePickerListener;
import app.ui.listener.StoragePermissionClickListener;
import app.data.db.DeviceConfiguration;
import app.ui.dialog.LoadingDialog;
import ui.marker.ChartMarkerView;
import app.common.DebouncedClickListener;
import app.util.CommonUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.GyroData;
import com.fenlerix.aikewulianclient.bean.TempHum;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情
 */
public class DeviceDetailsActivity extends BaseActivity<DeviceDetailsBinding> {

    public static final int DEFAULT_INDEX = 0;

    //图表温度数据
    public List<Entry> tempEntries;
    public AlarmAdapter tempAdapter;

    //湿度图数据
    public List<Entry> humEntries;
    public AlarmAdapter humAdapter;

    //倾斜图数据
    public List<Entry> tiltEntries;
    public AlarmAdapter tiltAdapter;

    /**
     * Created in initData from this activity, so it is null until initData has run.
     */
    public RxPermissions rxPermissions;

    /**
     * Read by drawTempChart, the filter methods and showTempHumList, so it must be non-null before
     * any of them runs. Its interval is the sample spacing in minutes: the code multiplies it by
     * 60 * 1000 to get milliseconds. It must not be 0, because the integer divisions by it would
     * throw ArithmeticException.
     */
    public DeviceConfiguration deviceConfig;

    /**
     * Passed to setLineWidth for every data set and limit line; it stays 0 unless something
     * assigns it before drawing.
     */
    public int lineWidth;
    public List<TempHum> tempHumList;
    public List<Integer> tiltList;
    //陀螺仪数据
    public List<GyroData> gyroList;

    /**
     * Epoch milliseconds of the sample at x index 0; the temperature axis formatter and marker add
     * index * interval minutes to it.
     */
    public long startTime;

    public boolean tiltShown = false;

    public boolean gyroShown = false;

    /**
     * Set by disableTempControls so its lock runs only once; no shown code clears it.
     */
    public boolean tempControlsLocked = false;

    public boolean humControlsLocked = false;

    public boolean tiltControlsLocked = false;

    @Override
    public DeviceDetailsBinding createBinding() {
        // Inflates the view binding that every method here reaches through the binding field.
        return DeviceDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        rxPermissions = new RxPermissions(this);
        String deviceId = getIntent().getStringExtra("deviceId");
        String configTime = getIntent().getStringExtra("configTime");
        // Both extras must be non-empty. If either is missing or empty, no dialog is shown and
        // nothing loads, so the charts keep their no-data state.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(configTime)) {
            // Shown before the load starts; the loader callbacks run after this method returns.
            LoadingDialog loadingDialog = LoadingDialog.getInstance();
            loadingDialog.build(context, "");
            loadingDialog.show();
            // Built from the two extras and passed to Observable.create, so it acts as the
            // emitting source on the io scheduler.
            DeviceBeanLoader loader = new DeviceBeanLoader(deviceId, configTime);
            // Results go to DeviceDetailsLoader and errors go to DataLoadErrorHandler, and both take
            // this activity.
            Observable.create(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceDetailsLoader(this), new DataLoadErrorHandler(this));
        }
    }

    //温度图表相关操作
    public final void drawTempChart(List<Float> tempList) {
        ((DeviceDetailsBinding) binding).tvTempUnit.setText(CommonUtils.tempUnit(context));
        // Replaced on every call. filterTempChart slices this list, so it works only after this
        // method has run. x is the sample index; y is the reading converted by toDisplayTemp, so
        // it is in the unit tempUnit reports.
        tempEntries = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            tempEntries.add(new Entry(i, CommonUtils.toDisplayTemp(context, tempList.get(i))));
        }
        // One data set at index 0; filterTempChart later removes that index and adds a sliced set
        // in its place.
        LineDataSet dataSet = new LineDataSet(tempEntries, "tname");
        dataSet.setDrawCircles(false);
        dataSet.setColor(Color.parseColor("#2B69FF"));
        dataSet.setLineWidth(lineWidth);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(ContextCompat.getColor(context, R.color.cgreen));
        LineData lineData = new LineData(dataSet);
        lineData.setDrawValues(false);
        ((DeviceDetailsBinding) binding).tempLineChart.setData(lineData);
        XAxis xAxis = ((DeviceDetailsBinding) binding).tempLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Converts an x index back to a clock time. Example: interval 10 and x = 6 gives 6
                // * 10 * 60 * 1000 = 3,600,000 ms, one hour after startTime. The cast to long
                // happens before the multiply, so a fractional x is truncated to a whole index
                // first.
                return CommonUtils.formatTime((long) v * deviceConfig.interval * 60L * 1000L + startTime, "M/d HH:mm");
            }
        });

        xAxis.setDrawGridLines(false);
        // Forces exactly five evenly spaced labels, whatever the number of samples.
        xAxis.setLabelCount(5, true);
        YAxis leftAxis = ((DeviceDetailsBinding) binding).tempLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // The fixed range goes through the same conversion as the data, so the axis bounds follow
        // the display unit.
        leftAxis.setAxisMinimum(CommonUtils.toDisplayTemp(context, -40));
        leftAxis.setAxisMaximum(CommonUtils.toDisplayTemp(context, 70));
        leftAxis.setLabelCount(7, true);
        // Thresholds are converted like the plotted values so the limit lines sit on the same
        // scale, and the label text is the converted number.
        float upThreshold = CommonUtils.toDisplayTemp(context, deviceConfig.tempUpThreshold);
        LimitLine upLimitLine = new LimitLine(upThreshold, String.valueOf(upThreshold));
        upLimitLine.setLineWidth(lineWidth);
        LimitLine.LimitLabelPosition labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP;
        upLimitLine.setLabelPosition(labelPosition);
        upLimitLine.setTextSize(10);
        upLimitLine.setTextColor(Color.parseColor("#F85757"));
        upLimitLine.setLineColor(Color.parseColor("#F85757"));
        float downThreshold = CommonUtils.toDisplayTemp(context, deviceConfig.tempDownThreshold);
        LimitLine downLimitLine = new LimitLine(downThreshold, String.valueOf(downThreshold));
        downLimitLine.setLineWidth(lineWidth);
        downLimitLine.setLabelPosition(labelPosition);
        downLimitLine.setTextSize(10);//默认10
        downLimitLine.setTextColor(Color.parseColor("#F85757"));
        downLimitLine.setLineColor(Color.parseColor("#F85757"));
        leftAxis.addLimitLine(upLimitLine);
        leftAxis.addLimitLine(downLimitLine);

        YAxis rightAxis = ((DeviceDetailsBinding) binding).tempLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        ((DeviceDetailsBinding) binding).tempLineChart.setDragEnabled(true);
        ((DeviceDetailsBinding) binding).tempLineChart.setScaleEnabled(false);
        ((DeviceDetailsBinding) binding).tempLineChart.setNoDataText(getString(R.string.no_data_now));
        // Receives the same startTime, interval and unit as the axis formatter, so the marker and
        // the axis agree on each point's time.
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view, startTime, deviceConfig.interval, CommonUtils.tempUnit(context));
        mv.setChartView(((DeviceDetailsBinding) binding).tempLineChart); // For bounds control
        ((DeviceDetailsBinding) binding).tempLineChart.setMarker(mv);
        ((DeviceDetailsBinding) binding).tempLineChart.setExtraTopOffset(40);

        ((DeviceDetailsBinding) binding).tempLineChart.getLegend().setEnabled(false);

        Description desc = new Description();
        desc.setEnabled(false);
        ((DeviceDetailsBinding) binding).tempLineChart.setDescription(desc);
        // number of points shown in one week (10080 minutes)
        int weekPoints = 10080 / deviceConfig.interval + 1;
        float minScale = 1.0f;
        int size = tempList.size();
        // Example with interval 10: weekPoints = 10080 / 10 + 1 = 1009. With 3000 samples, scaleX
        // = 3000 / 1009 ≈ 2.97, so about one week fills the visible width. With 500 samples the
        // ratio is about 0.5 and is raised to 1 below, so short data is never shrunk.
        float scaleX = ((float) size * minScale) / weekPoints;

        if (scaleX < minScale) {
            scaleX = minScale;
        }
        // Scales only along x. Pinch scaling is off, so this matrix is the chart's only zoom and
        // dragging pans across it.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, minScale);
        ((DeviceDetailsBinding) binding).tempLineChart.getViewPortHandler().refresh(matrix, ((DeviceDetailsBinding) binding).tempLineChart, true);
        ((DeviceDetailsBinding) binding).tempLineChart.postInvalidate();
        ((DeviceDetailsBinding) binding).cbTemp.setOnClickListener(new TempChartToggleClickListener(this));

        //添加查询点击事件
        ((DeviceDetailsBinding) binding).tvTempStartTime.setOnClickListener(new TempStartTimePickerListener(this));
        ((DeviceDetailsBinding) binding).tvTempEndTime.setOnClickListener(new TempEndTimePickerListener(this));

        ((DeviceDetailsBinding) binding).rgTemp.setOnCheckedChangeListener(new DeviceDetailsTempListener(this));
    }

    //过滤图表数据
    public final void filterHumChart() {
        // The two tags are the earliest and latest allowed times and must hold Long values; a
        // missing tag fails when it is unboxed and another type fails the cast.
        long minTime = (long) ((DeviceDetailsBinding) binding).tvHumStartTime.getTag();
        long maxTime = (long) ((DeviceDetailsBinding) binding).tvHumEndTime.getTag();

        // The text is parsed with the same pattern the views display, yyyy-MM-dd HH:mm, and is
        // then clamped into the tag bounds.
        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvHumStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < minTime) {
            startMillis = minTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvHumEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > maxTime) {
            endMillis = maxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            // Equal start and end times also land here, because the range would be empty.
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        // An index is the elapsed ms from the first sample divided by one interval in ms,
        // truncated. For example, with interval 10, a start 25 minutes in gives index 2. These
        // indexes assume entries are spaced exactly one interval apart, starting at minTime.
        int startIndex = (int) ((startMillis - minTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - minTime) / (deviceConfig.interval * 60 * 1000));

        // subList excludes endIndex, so the sample at the end time itself is dropped. endIndex
        // must not exceed humEntries.size(), or subList throws. The entries keep their original x
        // values, so the sliced line keeps the times of the full data.
        List<Entry> filteredEntries = new ArrayList<>(humEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).humLineChart.getLineData().removeDataSet(0);
        // Replaces the set removed at index 0 just above, so the chart must already hold data from
        // an earlier draw.
        LineDataSet newDataSet = new LineDataSet(filteredEntries, "tname");
        newDataSet.setDrawCircles(false);
        newDataSet.setColor(Color.parseColor("#2B69FF"));
        newDataSet.setLineWidth(lineWidth);
        // The earlier LineData-level setDrawValues(false) does not cover a set added later, so the
        // new set turns value labels off itself.
        newDataSet.setDrawValues(false);
        newDataSet.setDrawFilled(true);
        newDataSet.setFillColor(ContextCompat.getColor(context, R.color.cgreen));
        ((DeviceDetailsBinding) binding).humLineChart.getLineData().addDataSet(newDataSet);
        ((DeviceDetailsBinding) binding).humLineChart.getLineData().notifyDataChanged();
        ((DeviceDetailsBinding) binding).humLineChart.notifyDataSetChanged();
        ((DeviceDetailsBinding) binding).humLineChart.postInvalidate();
    }

    //过滤图表数据
    public final void filterTempChart() {
        // Same steps as filterHumChart, applied to the temperature time views and tempChart data.
        long minTime = (long) ((DeviceDetailsBinding) binding).tvTempStartTime.getTag();
        long maxTime = (long) ((DeviceDetailsBinding) binding).tvTempEndTime.getTag();

        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTempStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < minTime) {
            startMillis = minTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTempEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > maxTime) {
            endMillis = maxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        int startIndex = (int) ((startMillis - minTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - minTime) / (deviceConfig.interval * 60 * 1000));

        // Slices the list built by drawTempChart; the index rules described in filterHumChart
        // apply here too.
        List<Entry> filteredEntries = new ArrayList<>(tempEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().removeDataSet(0);
        LineDataSet newDataSet = new LineDataSet(filteredEntries, "tname");
        newDataSet.setDrawCircles(false);
        newDataSet.setColor(Color.parseColor("#2B69FF"));
        newDataSet.setLineWidth(lineWidth);
        newDataSet.setDrawValues(false);
        newDataSet.setDrawFilled(true);
        newDataSet.setFillColor(ContextCompat.getColor(context, R.color.cgreen));
        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().addDataSet(newDataSet);
        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().notifyDataChanged();

        ((DeviceDetailsBinding) binding).tempLineChart.notifyDataSetChanged();
        ((DeviceDetailsBinding) binding).tempLineChart.postInvalidate();
    }

    //过滤图表数据
    public final void filterTiltChart() {
        // Same steps as filterHumChart, applied to the tilt time views and tiltChart.
        long minTime = (long) ((DeviceDetailsBinding) binding).tvTiltStartTime.getTag();
        long maxTime = (long) ((DeviceDetailsBinding) binding).tvTiltEndTime.getTag();

        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTiltStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < minTime) {
            startMillis = minTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTiltEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > maxTime) {
            endMillis = maxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        int startIndex = (int) ((startMillis - minTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - minTime) / (deviceConfig.interval * 60 * 1000));

        // tiltEntries must be filled before this runs; no shown method assigns it.
        List<Entry> filteredEntries = new ArrayList<>(tiltEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).tiltChart.getLineData().removeDataSet(0);
        LineDataSet newDataSet = new LineDataSet(filteredEntries, "tname");
        newDataSet.setDrawCircles(false);
        newDataSet.setColor(Color.parseColor("#2B69FF"));
        newDataSet.setLineWidth(lineWidth);
        newDataSet.setDrawValues(false);
        newDataSet.setDrawFilled(true);
        newDataSet.setFillColor(ContextCompat.getColor(context, R.color.cgreen));
        ((DeviceDetailsBinding) binding).tiltChart.getLineData().addDataSet(newDataSet);
        ((DeviceDetailsBinding) binding).tiltChart.getLineData().notifyDataChanged();
        ((DeviceDetailsBinding) binding).tiltChart.notifyDataSetChanged();
        ((DeviceDetailsBinding) binding).tiltChart.postInvalidate();
    }

    // 陀螺仪
    public final void drawGyroChart(GyroData gyroData) {
        LineChart chart = ((DeviceDetailsBinding) binding).gyroLineChart;
        // Removes the previous data first so repeated calls replace the lines instead of stacking
        // them.
        chart.clear();

        ArrayList<Entry> gyroXEntries = new ArrayList<>();
        // Each axis list is plotted against its own index, so the X, Y and Z lists may differ in
        // length.
        for (int i = 0; i < gyroData.xList.size(); i++) {
            gyroXEntries.add(new Entry(i, gyroData.xList.get(i)));
        }

        LineDataSet xDataSet = new LineDataSet(gyroXEntries, "X");
        xDataSet.setDrawCircles(false);
        xDataSet.setColor(Color.parseColor("#FF7878"));
        xDataSet.setLineWidth(lineWidth);

        ArrayList<Entry> gyroYEntries = new ArrayList<>();
        for (int i = 0; i < gyroData.yList.size(); i++) {
            gyroYEntries.add(new Entry(i, gyroData.yList.get(i)));
        }
        LineDataSet yDataSet = new LineDataSet(gyroYEntries, "Y");
        yDataSet.setDrawCircles(false);
        yDataSet.setColor(Color.parseColor("#45B586"));
        yDataSet.setLineWidth(lineWidth);

        ArrayList<Entry> gyroZEntries = new ArrayList<>();
        for (int i = 0; i < gyroData.zList.size(); i++) {
            gyroZEntries.add(new Entry(i, gyroData.zList.get(i)));
        }
        LineDataSet zDataSet = new LineDataSet(gyroZEntries, "Z");
        zDataSet.setDrawCircles(false);
        zDataSet.setColor(Color.parseColor("#4090FF"));
        zDataSet.setLineWidth(lineWidth);

        // All three sets share one LineData. The legend is enabled further down so the X, Y and Z
        // labels can tell the colours apart.
        LineData mLineData = new LineData(xDataSet);
        mLineData.addDataSet(yDataSet);
        mLineData.addDataSet(zDataSet);
        mLineData.setDrawValues(false);
        ((DeviceDetailsBinding) binding).gyroLineChart.setData(mLineData);

        XAxis xAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Only an exact 0 becomes "0s" and any other value becomes "1s". With the two
                // forced labels set below, the axis ends read 0s and 1s.
                if (value == 0.0f) {
                    return "0s";
                } else {
                    return "1s";
                }
            }
        });
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(2, true);

        YAxis leftAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // A fixed range of -16 to 16 with nine forced labels gives a step of 4: -16, -12, …, 12,
        // 16.
        leftAxis.setAxisMinimum(-16);
        leftAxis.setAxisMaximum(16);
        leftAxis.setLabelCount(9, true);

        YAxis rightAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        ((DeviceDetailsBinding) binding).gyroLineChart.setDragEnabled(false);
        ((DeviceDetailsBinding) binding).gyroLineChart.setScaleEnabled(false);

        ((DeviceDetailsBinding) binding).gyroLineChart.setNoDataText(getString(R.string.no_data_now));
        ((DeviceDetailsBinding) binding).gyroLineChart.getLegend().setEnabled(true);

        Description desc = new Description();
        desc.setEnabled(false);
        ((DeviceDetailsBinding) binding).gyroLineChart.setDescription(desc);
        ((DeviceDetailsBinding) binding).gyroLineChart.postInvalidate();
    }

    /**
     * The extra keys must match the ones read in initData.
     */
    public static void start(Context context, String deviceId, String configTime) {
        // Two string extras; initData loads nothing unless both are non-empty.
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("configTime", configTime);
        context.startActivity(intent);
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Separate factors per axis, so the aspect ratio is not kept. Example: 200x100 scaled to
        // 100x100 gives factors 0.5 and 1.0. The final true argument turns on filtering while
        // scaling.
        matrix.postScale(width * 1.0F / bitmap.getWidth(), height * 1.0F / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Renders the view through its drawing cache. It saves the cache flag and background colour,
     * forces the colour to 0 and restores both before returning the bitmap; it returns null when
     * no cache can be built.
     */
    public final Bitmap captureViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int drawingCacheBackgroundColor = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built under a non-zero background colour is out of date once the colour is 0, so
        // it is dropped before rebuilding.
        if (drawingCacheBackgroundColor != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        if (drawingCache == null) {
            return null;
        }
        // Taken while the cache still exists, before destroyDrawingCache frees it.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(drawingCacheBackgroundColor);
        return bitmap;
    }

    //展示表格列表
    public final void showTempHumList(List<TempHum> list) {
        ((DeviceDetailsBinding) binding).layoutStartRecord.setVisibility(View.VISIBLE);
        // configTime is stored as yyyyMMddHHmm and shown as yyyy-MM-dd HH:mm. This local variable
        // hides the startTime field.
        String startTime = CommonUtils.formatDate(CommonUtils.parseDate(deviceConfig.configTime, "yyyyMMddHHmm"), "yyyy-MM-dd HH:mm");
        ((DeviceDetailsBinding) binding).tvStartTime.setText(startTime);
        ((DeviceDetailsBinding) binding).tvGroupNum.setText(String.format("共%s组", list.size()));
        ((DeviceDetailsBinding) binding).rvStart.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is made on each call, so calling again replaces the list rather than
        // appending to it.
        RecordAdapter adapter = new RecordAdapter();
        ((DeviceDetailsBinding) binding).rvStart.setAdapter(adapter);
        adapter.setItems(list);
    }

    /**
     * One-shot: the flag is set before any view changes and never cleared here. The lock unchecks
     * the checkbox, greys the time views and makes them unclickable, then unchecks and disables
     * all three range buttons.
     */
    public final void disableHumControls() {
        if (humControlsLocked) return;
        humControlsLocked = true;
        ((DeviceDetailsBinding) binding).cbHum.setChecked(false);
        ((DeviceDetailsBinding) binding).tvHumStartTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvHumStartTime.setClickable(false);
        ((DeviceDetailsBinding) binding).tvHumEndTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvHumEndTime.setClickable(false);
        ((DeviceDetailsBinding) binding).rbHum1.setChecked(false);
        ((DeviceDetailsBinding) binding).rbHum1.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbHum2.setChecked(false);
        ((DeviceDetailsBinding) binding).rbHum2.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbHum3.setChecked(false);
        ((DeviceDetailsBinding) binding).rbHum3.setEnabled(false);
    }

    /**
     * Temperature counterpart of disableHumControls, guarded by tempControlsLocked.
     */
    public final void disableTempControls() {
        if (tempControlsLocked) return;
        tempControlsLocked = true;
        ((DeviceDetailsBinding) binding).cbTemp.setChecked(false);
        ((DeviceDetailsBinding) binding).tvTempStartTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvTempStartTime.setClickable(false);
        ((DeviceDetailsBinding) binding).tvTempEndTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvTempEndTime.setClickable(false);
        ((DeviceDetailsBinding) binding).rbTemp1.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTemp1.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbTemp2.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTemp2.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbTemp3.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTemp3.setEnabled(false);
    }

    /**
     * Tilt counterpart of disableHumControls, guarded by tiltControlsLocked.
     */
    public final void disableTiltControls() {
        if (tiltControlsLocked) return;
        tiltControlsLocked = true;
        ((DeviceDetailsBinding) binding).cbTilt.setChecked(false);
        ((DeviceDetailsBinding) binding).tvTiltStartTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvTiltStartTime.setClickable(false);
        ((DeviceDetailsBinding) binding).tvTiltEndTime.setTextColor(ContextCompat.getColor(context, R.color.tc_gray));
        ((DeviceDetailsBinding) binding).tvTiltEndTime.setClickable(false);
        ((DeviceDetailsBinding) binding).rbTilt1.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTilt1.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbTilt2.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTilt2.setEnabled(false);
        ((DeviceDetailsBinding) binding).rbTilt3.setChecked(false);
        ((DeviceDetailsBinding) binding).rbTilt3.setEnabled(false);
    }

    /**
     * Export clicks pass through DebouncedClickListener before reaching
     * StoragePermissionClickListener, which receives this activity.
     */
    @Override
    public void initListener() {
        ((DeviceDetailsBinding) binding).tvExport.setOnClickListener(new DebouncedClickListener(new StoragePermissionClickListener(this)));
    }
}
