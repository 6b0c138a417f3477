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
import androidx.viewbinding.ViewBinding;

import app.base.BaseActivity;
import app.ui.adapter.AlarmAdapter;
import app.ui.adapter.RecordAdapter;
import app.ui.binding.DeviceDetailsBinding;
import app.ui.binding.RecordItemBinding;
import app.ui.listener.ChartToggleClickListener2;
import app.ui.listener.DataLoadErrorHandler;
import app.ui.listener.DeviceBeanLoader;
import app.ui.listener.DeviceDetailsLoader;
import app.ui.listener.DeviceDetailsTempListener;
import app.ui.listener.QueryTimeRangeClickListener;
import app.ui.listener.StartTimePickerClickListener;
import app.ui.listener.StoragePermissionClickListener;
import app.data.db.DeviceConfiguration;
import app.ui.dialog.LoadingDialog;
import ui.marker.ChartMarkerView;
import app.common.ui.adapter.DequeIndexedAdapter;
import app.common.DebouncedClickListener;
import app.util.CommonUtils;

import c.c.a.a.c.c_2;
import c.c.a.a.d.f_2;
import c.c.a.a.d.g_2;
import c.c.a.a.d.h;
import c.h.a.e_2;

import com.github.mikephil.charting.charts.LineChart;
import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.bean.GyroData;
import com.fenlerix.aikewulianclient.bean.TempHum;

import d.a.l.e.a.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备详情
 */
public class DeviceDetailsActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    //图表温度数据
    public List<f_2> tempEntries;
    public AlarmAdapter tempAdapter;

    //湿度图数据
    public List<f_2> humEntries;
    public AlarmAdapter humAdapter;

    //倾斜图数据
    public List<f_2> tiltEntries;
    public AlarmAdapter tiltAdapter;

    public e_2 presenter;

    public DeviceConfiguration deviceConfig;

    public int lineWidth;
    public List<TempHum> tempHumList;
    public List<Integer> selectedIndexes;
    //陀螺仪数据
    public List<GyroData> gyroList;

    public long startTime;

    public boolean exportInProgress = false;

    public boolean chartSetupDone = false;

    public boolean tempControlsLocked = false;

    public boolean humControlsLocked = false;

    public boolean tiltControlsLocked = false;

    @Override
    public ViewBinding createViewBinding() {
        return DeviceDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadDeviceData() {
        presenter = new e_2(this);
        String deviceId = getIntent().getStringExtra("deviceId");
        String configTime = getIntent().getStringExtra("configTime");
        // Both extras are required. If either is missing or empty, no dialog is shown and nothing
        // is loaded.
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(configTime)) {
            LoadingDialog loadingDialog = LoadingDialog.getInstance();
            loadingDialog.create(context, "");
            loadingDialog.show();
            DeviceDetailsLoader loader = new DeviceDetailsLoader(deviceId, configTime);
            // Results go to DeviceBeanLoader and errors go to DataLoadErrorHandler, and both take
            // this activity.
            new d_2<>(loader).l(d.a.o.a_2.a).i(d.a.h.a.a_2.a()).j(new DeviceBeanLoader(this), new DataLoadErrorHandler(this), d.a.l.b.a_2.c, d.a.l.b.a_2.d_4);
        }
    }

    //温度图表相关操作
    public final void drawTempChart(List<Float> tempList) {
        ((DeviceDetailsBinding) binding).tvTempUnit.setText(CommonUtils.tempUnit(context));
        // A new list is built on every draw, and filterTempChart slices this list. The draw must
        // therefore run before any filter, and the list indexes must match the x values.
        tempEntries = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            tempEntries.add(new f_2(i, CommonUtils.toDisplayTemp(context, tempList.get(i))));
        }
        h dataSet = new h(tempEntries, "tname");
        dataSet.H = false;
        dataSet.g0(Color.parseColor("#2B69FF"));
        dataSet.j0(lineWidth);
        dataSet.e = true;
        dataSet.t = ContextCompat.getColor(context, R.color.cgreen);
        c.c.a.a.d.d_2<c.c.a.a.g.b.e_2> lineData = new g_2(dataSet);
        lineData.k(false);
        ((DeviceDetailsBinding) binding).tempLineChart.setData(lineData);
        c.c.a.a.c.i xAxis = ((DeviceDetailsBinding) binding).tempLineChart.getXAxis();
        xAxis.F = c.c.a.a.c.i.a_2.BOTTOM;
        xAxis.f = new c.c.a.a.e.d_2() {
            @Override
            public String a(float v) {
                // Each x value is a sample index, so its time is index × interval minutes, in ms,
                // plus startTime. For example, with interval 5, index 12 is shown as 60 minutes
                // after startTime. The float is cast to long before multiplying, so fractional
                // positions between samples round down to the earlier sample.
                return CommonUtils.formatTime((long) v * deviceConfig.interval * 60L * 1000L + startTime, "M/d HH:mm");
            }
        };

        xAxis.r = false;
        xAxis.i(5, true);
        c.c.a.a.c.a_2 leftAxis = ((DeviceDetailsBinding) binding).tempLineChart.getAxisLeft();
        leftAxis.r = false;
        // The axis range is fixed at -40 to 70 before conversion to the display unit, so it stays
        // the same whatever the data. Seven labels are forced across it.
        leftAxis.h(CommonUtils.toDisplayTemp(context, -40));
        leftAxis.g(CommonUtils.toDisplayTemp(context, 70));
        leftAxis.i(7, true);
        // The thresholds go through the same unit conversion as the data, so the limit lines sit
        // at the right height in either unit.
        float warn = CommonUtils.toDisplayTemp(context, deviceConfig.tempUpThreshold);
        c.c.a.a.c.g_2 limitLine = new c.c.a.a.c.g_2(warn, String.valueOf(warn));
        limitLine.b(lineWidth);
        c.c.a.a.c.g_2.a_2 labelPosition = c.c.a.a.c.g_2.a_2.RIGHT_TOP;
        limitLine.k = labelPosition;
        limitLine.a(10);
        limitLine.e = Color.parseColor("#F85757");
        limitLine.h = Color.parseColor("#F85757");
        float danger = CommonUtils.toDisplayTemp(context, deviceConfig.tempDownThreshold);
        c.c.a.a.c.g_2 limitLine2 = new c.c.a.a.c.g_2(danger, String.valueOf(danger));
        limitLine2.b(lineWidth);
        limitLine2.k = labelPosition;
        limitLine2.a(10);//默认10
        limitLine2.e = Color.parseColor("#F85757");
        limitLine2.h = Color.parseColor("#F85757");
        leftAxis.b(limitLine);
        leftAxis.b(limitLine2);

        c.c.a.a.c.a_2 rightAxis = ((DeviceDetailsBinding) binding).tempLineChart.getAxisRight();
        rightAxis.a = false;

        ((DeviceDetailsBinding) binding).tempLineChart.setDragEnabled(true);
        ((DeviceDetailsBinding) binding).tempLineChart.setScaleEnabled(false);
        ((DeviceDetailsBinding) binding).tempLineChart.setNoDataText(getString(R.string.no_data_now));
        // The marker is given the same startTime and interval as the axis formatter, so its popup
        // time matches the axis labels.
        ChartMarkerView mv = new ChartMarkerView(this, R.layout.custom_marker_view, startTime, deviceConfig.interval, CommonUtils.tempUnit(context));
        mv.setChartView(((DeviceDetailsBinding) binding).tempLineChart); // For bounds control
        ((DeviceDetailsBinding) binding).tempLineChart.setMarker(mv);
        ((DeviceDetailsBinding) binding).tempLineChart.setExtraTopOffset(40);

        ((DeviceDetailsBinding) binding).tempLineChart.getLegend().a = false;

        c_2 desc = new c_2();
        desc.a = false;
        ((DeviceDetailsBinding) binding).tempLineChart.setDescription(desc);
        // number of points shown in one week (10080 minutes)
        int w = 10080 / deviceConfig.interval + 1;
        float x = 1.0f;
        int size = tempList.size();
        // The horizontal zoom is the sample count divided by the number of points in one week, so
        // a week of data fills the visible width. For example, with interval 10 a week holds 10080
        // / 10 + 1 = 1009 points, so 2018 samples give scaleX 2.0.
        float scaleX = ((float) size * x) / w;

        // Less than a week of samples would give a factor below 1 and shrink the chart, so the
        // zoom never drops below 1.
        if (scaleX < x) {
            scaleX = x;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, x);
        ((DeviceDetailsBinding) binding).tempLineChart.getViewPortHandler().m(matrix, ((DeviceDetailsBinding) binding).tempLineChart, true);
        ((DeviceDetailsBinding) binding).tempLineChart.postInvalidate();
        ((DeviceDetailsBinding) binding).cbTemp.setOnClickListener(new ChartToggleClickListener2(this));

        //添加查询点击事件
        ((DeviceDetailsBinding) binding).tvTempStartTime.setOnClickListener(new QueryTimeRangeClickListener(this));
        ((DeviceDetailsBinding) binding).tvTempEndTime.setOnClickListener(new StartTimePickerClickListener(this));

        ((DeviceDetailsBinding) binding).rgTemp.setOnCheckedChangeListener(new DeviceDetailsTempListener(this));
    }

    //过滤图表数据
    public final void filterHumChart() {
        // Both tags are cast to long, so they must hold Long values bounding the loaded data. The
        // typed text is then clamped to these bounds.
        long tempMinTime = (long) ((DeviceDetailsBinding) binding).tvHumStartTime.getTag();
        long tempMaxTime = (long) ((DeviceDetailsBinding) binding).tvHumEndTime.getTag();

        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvHumStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < tempMinTime) {
            startMillis = tempMinTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvHumEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > tempMaxTime) {
            endMillis = tempMaxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        // An index is the elapsed ms from the first sample divided by one interval in ms,
        // truncated. For example, with interval 10, a start 25 minutes in gives index 2. These
        // indexes assume entries are spaced exactly one interval apart, starting at tempMinTime.
        int startIndex = (int) ((startMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));

        // subList excludes endIndex, so the slice runs from startIndex up to but not including
        // endIndex. Copying into a new list keeps the new data set from sharing the backing list
        // of humEntries.
        List<f_2> filteredEntries = new ArrayList<>(humEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).humLineChart.getLineData().j(0);
        h newDataSet = new h(filteredEntries, "tname");
        newDataSet.H = false;
        newDataSet.g0(Color.parseColor("#2B69FF"));
        newDataSet.j0(lineWidth);
        newDataSet.j_2 = false;
        newDataSet.e = true;
        newDataSet.t = ContextCompat.getColor(context, R.color.cgreen);
        ((DeviceDetailsBinding) binding).humLineChart.getLineData().a(newDataSet);
        ((DeviceDetailsBinding) binding).humLineChart.getLineData().b();
        ((DeviceDetailsBinding) binding).humLineChart.i();
        ((DeviceDetailsBinding) binding).humLineChart.postInvalidate();
    }

    //过滤图表数据
    public final void filterTempChart() {
        // The tags on the time views hold the first and last sample times in ms. Text typed or
        // picked by the user is clamped to this range below.
        long tempMinTime = (long) ((DeviceDetailsBinding) binding).tvTempStartTime.getTag();
        long tempMaxTime = (long) ((DeviceDetailsBinding) binding).tvTempEndTime.getTag();

        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTempStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < tempMinTime) {
            startMillis = tempMinTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTempEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > tempMaxTime) {
            endMillis = tempMaxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        int startIndex = (int) ((startMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));

        // subList excludes endIndex. The copy keeps the chart's data set separate from
        // tempEntries, which this method slices again on later calls.
        List<f_2> filteredEntries = new ArrayList<>(tempEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().j(0);
        h newDataSet = new h(filteredEntries, "tname");
        newDataSet.H = false;
        newDataSet.g0(Color.parseColor("#2B69FF"));
        newDataSet.j0(lineWidth);
        newDataSet.j_2 = false;
        newDataSet.e = true;
        newDataSet.t = ContextCompat.getColor(context, R.color.cgreen);
        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().a(newDataSet);
        ((DeviceDetailsBinding) binding).tempLineChart.getLineData().b();

        ((DeviceDetailsBinding) binding).tempLineChart.i();
        ((DeviceDetailsBinding) binding).tempLineChart.postInvalidate();
    }

    //过滤图表数据
    public final void filterTiltChart() {
        // The tags must be Long bounds of the loaded data, as in the other filter methods.
        long tempMinTime = (long) ((DeviceDetailsBinding) binding).tvTiltStartTime.getTag();
        long tempMaxTime = (long) ((DeviceDetailsBinding) binding).tvTiltEndTime.getTag();

        long startMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTiltStartTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (startMillis < tempMinTime) {
            startMillis = tempMinTime;
        }
        long endMillis = CommonUtils.parseDate(((DeviceDetailsBinding) binding).tvTiltEndTime.getText().toString(), "yyyy-MM-dd HH:mm").getTime();

        if (endMillis > tempMaxTime) {
            endMillis = tempMaxTime;
        }

        // 检查选中的时间范围是否有效
        if (startMillis >= endMillis) {
            CommonUtils.showCenteredShortToast(context, "开始时间不能大于结束时间");
            return;
        }
        int startIndex = (int) ((startMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));
        int endIndex = (int) ((endMillis - tempMinTime) / (deviceConfig.interval * 60 * 1000));

        // subList excludes endIndex. The copy keeps the chart's data set separate from
        // tiltEntries.
        List<f_2> filteredEntries = new ArrayList<>(tiltEntries.subList(startIndex, endIndex));

        ((DeviceDetailsBinding) binding).tiltLineChart.getLineData().j(0);
        h newDataSet = new h(filteredEntries, "tname");
        newDataSet.H = false;
        newDataSet.g0(Color.parseColor("#2B69FF"));
        newDataSet.j0(lineWidth);
        newDataSet.j_2 = false;
        newDataSet.e = true;
        newDataSet.t = ContextCompat.getColor(context, R.color.cgreen);
        ((DeviceDetailsBinding) binding).tiltLineChart.getLineData().a(newDataSet);
        ((DeviceDetailsBinding) binding).tiltLineChart.getLineData().b();
        ((DeviceDetailsBinding) binding).tiltLineChart.i();
        ((DeviceDetailsBinding) binding).tiltLineChart.postInvalidate();
    }

    // 陀螺仪
    public final void drawGyroChart(GyroData gyroData) {
        LineChart chart = ((DeviceDetailsBinding) binding).gyroLineChart;
        // The previous chart state is cleared and redrawn before new data is set, so values from
        // an earlier reading are not left on screen.
        chart.c_4 = null;
        chart.A = false;
        chart.B = null;
        chart.o.d = null;
        chart.invalidate();

        ArrayList<f_2> gyroXEntries = new ArrayList<>();
        for (int i = 0; i < gyroData.xList.size(); i++) {
            gyroXEntries.add(new f_2(i, gyroData.xList.get(i)));
        }

        h dataSet = new h(gyroXEntries, "X");
        dataSet.H = false;
        dataSet.g0(Color.parseColor("#FF7878"));
        dataSet.j0(lineWidth);

        ArrayList<f_2> gyroYEntries = new ArrayList<>();
        for (int i = 0; i < gyroData.yList.size(); i++) {
            gyroYEntries.add(new f_2(i, gyroData.yList.get(i)));
        }
        h dataSet2 = new h(gyroYEntries, "Y");
        dataSet2.H = false;
        dataSet2.g0(Color.parseColor("#45B586"));
        dataSet2.j0(lineWidth);

        ArrayList<f_2> gyroZEntries = new ArrayList<>();
        for (int i = 0; i < gyroData.zList.size(); i++) {
            gyroZEntries.add(new f_2(i, gyroData.zList.get(i)));
        }
        h dataSet3 = new h(gyroZEntries, "Z");
        dataSet3.H = false;
        dataSet3.g0(Color.parseColor("#4090FF"));
        dataSet3.j0(lineWidth);

        c.c.a.a.d.d_2<c.c.a.a.g.b.e_2> mLineData = new g_2(dataSet);
        mLineData.a(dataSet2);
        mLineData.a(dataSet3);
        mLineData.k(false);
        ((DeviceDetailsBinding) binding).gyroLineChart.setData(mLineData);

        c.c.a.a.c.i xAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getXAxis();
        xAxis.F = c.c.a.a.c.i.a_2.BOTTOM;
        xAxis.f = new c.c.a.a.e.d_2() {
            @Override
            public String a(float value) {
                // Only x value 0 is labelled "0s" and every other tick is labelled "1s". With two
                // forced labels, that means the two ends of the axis.
                if (value == 0.0f) {
                    return "0s";
                } else {
                    return "1s";
                }
            }
        };
        xAxis.r = false;
        xAxis.i(2, true);

        c.c.a.a.c.a_2 leftAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getAxisLeft();
        leftAxis.r = false;
        // The range is fixed at -16 to 16 with nine labels, so readings outside it are cut off
        // rather than rescaling the axis.
        leftAxis.h(-16);
        leftAxis.g(16);
        leftAxis.i(9, true);

        c.c.a.a.c.a_2 rightAxis = ((DeviceDetailsBinding) binding).gyroLineChart.getAxisRight();
        rightAxis.a = false;

        ((DeviceDetailsBinding) binding).gyroLineChart.setDragEnabled(false);
        ((DeviceDetailsBinding) binding).gyroLineChart.setScaleEnabled(false);

        ((DeviceDetailsBinding) binding).gyroLineChart.setNoDataText(getString(R.string.no_data_now));
        ((DeviceDetailsBinding) binding).gyroLineChart.getLegend().a = true;

        c_2 desc = new c_2();
        desc.a = false;
        ((DeviceDetailsBinding) binding).gyroLineChart.setDescription(desc);
        ((DeviceDetailsBinding) binding).gyroLineChart.postInvalidate();
    }

    /**
     * The extra keys must match the ones read in loadDeviceData.
     */
    public static void start(Context context, String deviceId, String configTime) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("configTime", configTime);
        context.startActivity(intent);
    }

    public final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio changes unless the target
        // keeps it. For example, 200×100 to 100×100 gives factors 0.5 and 1.0.
        matrix.postScale(width * 1.0F / bitmap.getWidth(), height * 1.0F / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public final Bitmap loadBitmapFromView(View view) {
        view.clearFocus();
        view.setPressed(false);
        // The caching flag and background color are saved here so they can be restored after the
        // capture.
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        int drawingCacheBackgroundColor = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built with a non-zero background would be reused as is, so it is dropped to
        // force a rebuild with the transparent background.
        if (drawingCacheBackgroundColor != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        Bitmap drawingCache = view.getDrawingCache();
        // If no cache could be built, the method returns null and callers must handle that.
        if (drawingCache == null) {
            return null;
        }
        // The bitmap is copied because the cache it comes from is destroyed on the next line.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        view.destroyDrawingCache();
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheBackgroundColor(drawingCacheBackgroundColor);
        return bitmap;
    }

    //展示表格列表
    public final void showTempHumList(List<TempHum> list) {
        ((DeviceDetailsBinding) binding).layoutStartRecord.setVisibility(View.VISIBLE);
        // configTime is expected in yyyyMMddHHmm form and is reformatted for display.
        String startTime = CommonUtils.formatDate(CommonUtils.parseDate(deviceConfig.configTime, "yyyyMMddHHmm"), "yyyy-MM-dd HH:mm");
        ((DeviceDetailsBinding) binding).tvStartTime.setText(startTime);
        ((DeviceDetailsBinding) binding).tvGroupNum.setText(String.format("共%s组", list.size()));
        ((DeviceDetailsBinding) binding).rvStart.setLayoutManager(new LinearLayoutManager(context));
        DequeIndexedAdapter<TempHum, RecordItemBinding> adapter = new RecordAdapter();
        ((DeviceDetailsBinding) binding).rvStart.setAdapter(adapter);
        adapter.setList(list);
    }

    public final void disableHumControls() {
        // The lock flag makes this method run only once. Nothing in this class clears it, so the
        // humidity controls stay disabled afterwards.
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

    public final void disableTempControls() {
        // The lock flag makes this method run only once. Nothing in this class clears it.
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

    public final void disableTiltControls() {
        // The lock flag makes this method run only once. Nothing in this class clears it.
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

    @Override
    public void bindListeners() {
        ((DeviceDetailsBinding) binding).tvExport.setOnClickListener(new DebouncedClickListener(new StoragePermissionClickListener(this)));
    }
}
