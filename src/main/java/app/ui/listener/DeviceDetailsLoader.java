/*
 * Fills the device details screen once the device configuration and its stored readings arrive as
 * a ConfigWithTempHum. It writes results into public fields of the activity, such as deviceConfig,
 * startTime, lineWidth, the adapters, the reading lists and the chart entries, so the listeners it
 * attaches can share that state. The work runs in sections: header and status, temperature and
 * humidity statistics, alarms and humidity chart, gyroscope records decoded from a hex string,
 * tilt angles with their own chart, and finally the label list of order and configuration values.
 * Each sensor section appears only when its data or threshold allows it, and the loading dialog is
 * dismissed last.
 */
package app.ui.listener;

import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.bean.AlarmItem;
import com.fenlerix.aikewulianclient.bean.GyroData;
import com.fenlerix.aikewulianclient.bean.Label;
import com.fenlerix.aikewulianclient.bean.TempHum;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.adapter.AlarmAdapter;
import app.ui.adapter.ConfigRecordAdapter;
import app.ui.adapter.LabelAdapter;
import app.ui.binding.DeviceDetailsBinding;
import app.data.db.ConfigWithTempHum;
import app.data.db.TempHumData;
import app.ui.dialog.LoadingDialog;
import ui.marker.ChartMarkerView;
import app.chart.ChartUtils;
import app.common.MathUtils;
import app.util.CommonUtils;
import io.reactivex.functions.Consumer;

/**
 * 设备详情数据加载完成后填充界面
 */
public final class DeviceDetailsLoader implements Consumer<Object> {
    /**
     * Target of every write below; the loader keeps no state of its own, so all results live on
     * this activity.
     */
    public final DeviceDetailsActivity activity;

    public DeviceDetailsLoader(DeviceDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Invoked as an RxJava Consumer; it updates views directly, so it must run on the main thread,
     * and the argument must be a ConfigWithTempHum or the cast fails with ClassCastException.
     */
    @Override
    public final void accept(Object o) {
        ConfigWithTempHum configWithTempHum = (ConfigWithTempHum) o;
        // Stored first because every later section reads thresholds, interval and sensor data from
        // activity.deviceConfig.
        activity.deviceConfig = configWithTempHum.config;
        Log.e("TAG", "initView: ====bean===222====" + activity.deviceConfig);
        //温湿度列表
        List<TempHumData> list = configWithTempHum.tempHumData;

        //线条粗细
        float density = activity.context.getResources().getDisplayMetrics().density;
        // Converts 0.3 dp to whole pixels with rounding: density 3.0 gives 0.9 + 0.5 = 1.4,
        // truncated to 1; density 1.0 gives 0.8, truncated to 0.
        activity.lineWidth = (int) ((0.3f) * density + 0.5f);

        Log.e("TAG", "loadData: =======111========" + activity.deviceConfig.deviceId);
        DeviceDetailsBinding binding = (DeviceDetailsBinding) activity.binding;
        binding.snText.setText(String.format("SN%s", activity.deviceConfig.deviceId));
        //设备状态
        if (activity.deviceConfig.expired) {
            binding.statusText.setText(activity.getString(R.string.terminated));
            binding.statusText.setTextColor(ContextCompat.getColor(activity.context, R.color.tc_gray));
        } else {
            binding.statusText.setText(R.string.Using);
            binding.statusText.setTextColor(ContextCompat.getColor(activity.context, R.color.blue1));
        }

        Log.e("TAG", "loadData: =======222========" + activity.deviceConfig.configTime);
        //创建时间
        Date createTime = CommonUtils.parseDate(activity.deviceConfig.configTime, "yyyyMMddHHmm");
        // configTime is parsed as yyyyMMddHHmm, so it has minute precision, and is shown with
        // seconds that are always 00.
        binding.createTimeText.setText(CommonUtils.formatDate(createTime, "yyyy-MM-dd HH:mm:ss"));

        Log.e("TAG", "loadData: =======333========");
        // Time of reading 0; reading i is taken to be at startTime + i × interval minutes
        // everywhere below, including adapters and chart markers.
        activity.startTime = createTime.getTime();
        //温湿度数据
        if (!TextUtils.isEmpty(activity.deviceConfig.tempHumData)) {
            Log.e("TAG", "loadData: =======444========");
            //温度最大最小
            float tempMin = 0;
            float tempMax = 0;
            //湿度最大最小
            float humMin = 0;
            float humMax = 0;
            //温度数据
            ArrayList<Float> tempList = new ArrayList<>();
            ArrayList<Float> humList = new ArrayList<>();
            //用于显示报警信息
            ArrayList<AlarmItem> tempAlarmItem = new ArrayList<>();
            ArrayList<AlarmItem> humAlarmItem = new ArrayList<>();

            // One pass collects both series, min/max and alarm entries, so tempList and humList
            // always have the same length and matching indexes.
            for (TempHumData tempHumData : list) {
                //获取温度
                float temp = tempHumData.temp;
                //获取湿度
                float hum = tempHumData.hum;
                //添加温湿度数据
                tempList.add(temp);
                humList.add(hum);
                //更新温度最大最小值
                if (tempList.size() == 1) {
                    tempMin = temp;
                } else {
                    tempMin = Math.min(tempMin, temp);
                }
                if (tempList.size() == 1) {
                    tempMax = temp;
                } else {
                    tempMax = Math.max(tempMax, temp);
                }
                // Comparisons are strict: with an upper threshold of 8, a reading of 8.0 raises no
                // alarm while 8.1 does. The index size() − 1 is the position of the reading just
                // added.
                if (temp > activity.deviceConfig.tempUpThreshold || temp < activity.deviceConfig.tempDownThreshold) {
                    tempAlarmItem.add(new AlarmItem(tempList.size() - 1, CommonUtils.formatTemp(activity.context, temp)));
                }

                //更新湿度最大最小值
                if (humList.size() == 1) {
                    humMin = hum;
                } else {
                    humMin = Math.min(humMin, hum);
                }
                if (humList.size() == 1) {
                    humMax = hum;
                } else {
                    humMax = Math.max(humMax, hum);
                }
                // The humidity thresholds are unboxed here, so they must be non-null whenever this
                // section runs, even though the label list below checks them for null.
                if (hum > activity.deviceConfig.humUpThreshold || hum < activity.deviceConfig.humDownThreshold) {
                    humAlarmItem.add(new AlarmItem(humList.size() - 1, hum + "%"));
                }
            }

            //温度平均值
            float tempsum = 0;
            // Averages are taken from raw stored values; temperature conversion for display
            // happens afterwards.
            for (Float item : tempList) {
                tempsum += item;
            }
            //温度平均值
            float tempAvg = MathUtils.average(tempsum, tempList.size(), 1);
            //湿度平均值
            float humSum = 0;
            for (Float item : humList) {
                humSum += item;
            }
            float humAvg = MathUtils.average(humSum, humList.size(), 1);

            //结束时间
            long endTime = activity.startTime + (long) tempList.size() * activity.deviceConfig.interval * 60 * 1000;

            //温度信息
            binding.tvTempStartTime.setText(CommonUtils.formatTime(activity.startTime, "yyyy-MM-dd HH:mm"));
            // The tags keep raw millisecond values beside the formatted text. The end time is
            // start + count × interval minutes, computed in long; for example, 10 readings at a
            // 5-minute interval put it 50 minutes after the start.
            binding.tvTempStartTime.setTag(activity.startTime);
            binding.tvTempEndTime.setText(CommonUtils.formatTime(endTime, "yyyy-MM-dd HH:mm"));
            binding.tvTempEndTime.setTag(endTime);
            // Conversion comes after the comparisons, so thresholds and alarms work in stored
            // units and only the displayed min, max and average change units.
            tempMin = CommonUtils.toDisplayTemp(activity.context, tempMin);
            tempMax = CommonUtils.toDisplayTemp(activity.context, tempMax);
            tempAvg = CommonUtils.toDisplayTemp(activity.context, tempAvg);
            binding.tempMinText.setText(String.format("Min:%s", tempMin));
            binding.tempMaxText.setText(String.format("Max:%s", tempMax));
            binding.tempAvgText.setText(String.format("Avg:%s", tempAvg));

            //湿度信息
            binding.tvHumStartTime.setText(CommonUtils.formatTime(activity.startTime, "yyyy-MM-dd HH:mm"));
            binding.tvHumStartTime.setTag(activity.startTime);
            binding.tvHumEndTime.setText(CommonUtils.formatTime(endTime, "yyyy-MM-dd HH:mm"));
            binding.tvHumEndTime.setTag(endTime);
            // Humidity values are shown as computed, with no unit conversion.
            binding.humMinText.setText(String.format("Min:%s", humMin));
            binding.humMaxText.setText(String.format("Max:%s", humMax));
            binding.humAvgText.setText(String.format("Avg:%s", humAvg));

            // The alarm panel and its adapter are created only when at least one reading broke a
            // threshold; otherwise tempAdapter stays as it was.
            if (tempAlarmItem.size() > 0) {
                binding.tempAlarmLayout.setVisibility(View.VISIBLE);
                //温度信息
                binding.tempAlarmCountText.setText(String.valueOf(tempAlarmItem.size()));
                // The adapter receives only the start time and interval, not per-item times, so
                // each AlarmItem carries just its reading index and display text.
                activity.tempAdapter = new AlarmAdapter(activity.startTime, activity.deviceConfig.interval);
                activity.tempAdapter.listener = new ChartSelectionListener(activity);
                binding.tempRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
                binding.tempRecycler.setAdapter(activity.tempAdapter);
                activity.tempAdapter.setItems(tempAlarmItem);
            }

            if (humAlarmItem.size() > 0) {
                binding.humAlarmLayout.setVisibility(View.VISIBLE);
                //湿度信息
                binding.humAlarmCountText.setText(String.valueOf(humAlarmItem.size()));
                activity.humAdapter = new AlarmAdapter(activity.startTime, activity.deviceConfig.interval);
                // The humidity alarm list gets a different listener class from the temperature
                // list, each bound to the same activity.
                activity.humAdapter.listener = new ChartValueSelectedListener(activity);
                binding.humRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
                binding.humRecycler.setAdapter(activity.humAdapter);
                activity.humAdapter.setItems(humAlarmItem);
            }

            //温湿度列表
            activity.tempHumList = new ArrayList<>();
            for (int i = 0; i < tempList.size(); i++) {
                // The (long) cast makes the whole product long: i = 40000 at a 60-minute interval
                // gives 144,000,000,000 ms, which would overflow int.
                activity.tempHumList.add(new TempHum(activity.startTime + (long) i * activity.deviceConfig.interval * 60 * 1000, tempList.get(i), humList.get(i)));
            }

            //温度图表
            activity.drawTempChart(tempList);

            //湿度图表
            activity.humEntries = new ArrayList<>();
            for (int i = 0; i < humList.size(); i++) {
                // The x value is the reading index, matching the AlarmItem index, so an alarm row
                // maps straight to a chart point.
                activity.humEntries.add(new Entry(i, humList.get(i)));
            }
            // The label "tname" is never displayed because the legend is disabled further down.
            LineDataSet humLineDataSet = new LineDataSet(activity.humEntries, "tname");
            humLineDataSet.setDrawCircles(false);
            //折线颜色
            humLineDataSet.setColor(Color.parseColor("#2B69FF"));
            //折线粗细
            humLineDataSet.setLineWidth(activity.lineWidth);
            humLineDataSet.setDrawFilled(true);
            //填充色
            humLineDataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));

            ILineDataSet[] humDataSets = {humLineDataSet};

            LineData humlineData = new LineData(humDataSets);

            //不显示数值
            humlineData.setDrawValues(false);
            // The data set built from humEntries is set on humLineChart, and the x-axis formatter,
            // the axis bounds and the marker below apply to that same chart.
            binding.humLineChart.setData(humlineData);

            // Five evenly spaced x labels are forced, and the custom formatter turns index values
            // into text using the activity.
            XAxis xAxis = binding.humLineChart.getXAxis();
            //自定义下标
            xAxis.setValueFormatter(new HumXAxisFormatter(activity));
            //位于底部
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            //去掉虚线
            xAxis.setDrawGridLines(false);
            //设置刻度值
            xAxis.setLabelCount(5, true);

            //左侧y轴数值
            YAxis humAxis = binding.humLineChart.getAxisLeft();
            //不显示虚线
            humAxis.setDrawGridLines(false);
            //y从0开始
            humAxis.setAxisMinimum(0f);
            //湿度最大值100
            humAxis.setAxisMaximum(100f);
            //设置限制线
            String humUpLimitText = String.valueOf(activity.deviceConfig.humUpThreshold);
            // The upper and lower humidity thresholds are drawn as red horizontal lines labelled
            // with their values, on an axis fixed to 0–100.
            LimitLine humUpLimitLine = new LimitLine(activity.deviceConfig.humUpThreshold, humUpLimitText);
            humUpLimitLine.setLineWidth(activity.lineWidth);
            humUpLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            humUpLimitLine.setTextSize(10);
            humUpLimitLine.setTextColor(Color.parseColor("#F85757"));
            humUpLimitLine.setLineColor(Color.parseColor("#F85757"));
            String humDownLimitText = String.valueOf(activity.deviceConfig.humDownThreshold);
            LimitLine humDownLimitLine = new LimitLine(activity.deviceConfig.humDownThreshold, humDownLimitText);
            humDownLimitLine.setLineWidth(activity.lineWidth);
            humDownLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            humDownLimitLine.setTextSize(10);
            humDownLimitLine.setTextColor(Color.parseColor("#F85757"));
            humDownLimitLine.setLineColor(Color.parseColor("#F85757"));
            humAxis.addLimitLine(humUpLimitLine);
            humAxis.addLimitLine(humDownLimitLine);

            //右侧y轴数值
            binding.humLineChart.getAxisRight().setEnabled(false);
            // 设置是否可以拖拽
            binding.humLineChart.setDragEnabled(true);
            // 禁止缩放
            binding.humLineChart.setScaleEnabled(false);
            // 设置空数据时显示的文本
            binding.humLineChart.setNoDataText(activity.getString(R.string.no_data_now));
            // 获取到折线再点击时弹出的或出示气泡
            ChartMarkerView mv = new ChartMarkerView(activity, R.layout.custom_marker_view, activity.startTime, activity.deviceConfig.interval, "%");
            // The marker gets the start time, interval and "%" suffix so a tapped point can show
            // its time and value.
            mv.setChartView(binding.humLineChart);
            binding.humLineChart.setMarker(mv);
            // 设置额外的偏移量
            binding.humLineChart.setExtraTopOffset(40f);

            //取消下面的文字
            binding.humLineChart.getLegend().setEnabled(false);

            Description description = new Description();
            description.setEnabled(false);
            binding.humLineChart.setDescription(description);

            // 一周数据
            float weekDataCount = ChartUtils.pointCount(activity.deviceConfig.interval, 10080, 1);
            // 一个屏幕比例
            float screenScale = 1f * humList.size() / weekDataCount;
            // The chart is widened by reading count over the one-week point count from ChartUtils
            // (10080 minutes), clamped to 1. If that count were 1008, then 2016 readings give
            // scaleX 2, showing about half at once; fewer readings never shrink the chart.
            float scaleX = screenScale < 1 ? 1 : screenScale;
            Matrix matrix = ChartUtils.scaleMatrix(scaleX, 1);
            // Applies the zoom through the viewport handler; postInvalidate then schedules a
            // redraw with the new matrix.
            binding.humLineChart.getViewPortHandler().refresh(matrix, binding.humLineChart, true);
            binding.humLineChart.postInvalidate();

            //湿度过滤按钮
            binding.cbHum.setOnClickListener(new ToggleChartListener(activity));
            //开始时间
            binding.tvHumStartTime.setOnClickListener(new HumStartTimePickerListener(activity));
            //结束时间
            binding.tvHumEndTime.setOnClickListener(new EndTimePickerListener(activity));
            //温湿度切换
            binding.rgHum.setOnCheckedChangeListener(new DeviceDetailsHumidityListener(activity));

            //对数据进行提示
            activity.showTempHumList(activity.tempHumList);
        }

        //陀螺仪传感器
        if (activity.deviceConfig.shockUpThreshold != null && activity.deviceConfig.shockUpThreshold != 255) {
            // A null threshold or the value 255 hides the gyroscope section; gyroShown also
            // decides whether the shock threshold label is added below.
            activity.gyroShown = true;
            binding.gyroLayout.setVisibility(View.VISIBLE);

            // At least one full 1536-character record must exist, which keeps the get(0) call
            // below in range.
            if (activity.deviceConfig.gyroData != null && activity.deviceConfig.gyroData.length() >= 1536) {
                activity.gyroList = new ArrayList<>();
                //读取所有的陀螺仪数据，每条记录占1536个字符
                // Only whole records are read; a shorter piece at the end is ignored.
                for (int i = 0; i + 1536 <= activity.deviceConfig.gyroData.length(); i += 1536) {
                    ArrayList<Float> gyro1 = new ArrayList<>();
                    ArrayList<Float> gyro2 = new ArrayList<>();
                    ArrayList<Float> gyro3 = new ArrayList<>();
                    // The first 12 characters of a record are a timestamp with a two-digit year;
                    // prefixing "20" lets it parse as yyyyMMddHHmmss.
                    String gyroTime = CommonUtils.formatDate(CommonUtils.parseDate("20" + activity.deviceConfig.gyroData.substring(i, i + 12), "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss");
                    // First channel: 500 characters after the timestamp, read as 125
                    // four-hex-digit samples. Each big-endian sample is scaled by 0.488 and then
                    // divided by 1000, so "0400" gives 1024 × 0.488 / 1000 = 0.499712.
                    String gyroData1 = activity.deviceConfig.gyroData.substring(i + 12, i + 512);
                    for (int j = 0; j < gyroData1.length(); j += 4) {
                        //大端字节序
                        gyro1.add((CommonUtils.hexToShort(gyroData1.substring(j, j + 4), ByteOrder.BIG_ENDIAN) * 0.488f) / 1000);
                    }
                    // Second channel: the next 500 characters, again 125 samples scaled the same
                    // way.
                    String gyroData2 = activity.deviceConfig.gyroData.substring(i + 512, i + 1012);
                    for (int j = 0; j < gyroData2.length(); j += 4) {
                        //大端字节序
                        gyro2.add((CommonUtils.hexToShort(gyroData2.substring(j, j + 4), ByteOrder.BIG_ENDIAN) * 0.488f) / 1000);
                    }
                    // Third channel starts at offset 1024 rather than 1012 and also spans 500
                    // characters, so 125 samples.
                    String gyroData3 = activity.deviceConfig.gyroData.substring(i + 1024, i + 1524);
                    for (int j = 0; j < gyroData3.length(); j += 4) {
                        //大端字节序
                        gyro3.add((CommonUtils.hexToShort(gyroData3.substring(j, j + 4), ByteOrder.BIG_ENDIAN) * 0.488f) / 1000);
                    }
                    // Records are added in string order, which sets both the spinner order and the
                    // index the selection listener receives.
                    activity.gyroList.add(new GyroData(gyroTime, gyro1, gyro2, gyro3));
                }

                List<GyroData> gyroList = activity.gyroList;
                // Shows the record count followed by the localized "times" string in parentheses.
                binding.gyroCountText.setText(String.format("(%s%s)", gyroList.size(), activity.getString(R.string.times)));
                ArrayAdapter arrayAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_dropdown_item);
                binding.gyroSpinner.setAdapter(arrayAdapter);
                for (GyroData data : gyroList) {
                    arrayAdapter.add(data.time);
                }
                // The listener gets the same list that fills the spinner, so spinner position i
                // refers to gyroList.get(i).
                binding.gyroSpinner.setOnItemSelectedListener(new GyroDataSelectedListener(activity, gyroList));
                // The first record is drawn by default; gyroData holds at least one full record here.
                activity.drawGyroChart(activity.gyroList.get(0));
            }
        }
        Log.e("TAG", "loadData: =======666========");
        //倾斜传感器
        if (activity.deviceConfig.tiltUpThreshold != null && activity.deviceConfig.tiltUpThreshold != 255) {
            // Same gate as the gyroscope: a null threshold or 255 hides the section, and tiltShown
            // controls the tilt threshold label.
            activity.tiltShown = true;
            binding.tiltLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(activity.deviceConfig.tiltData)) {
                //对Y轴数值进行赋值
                activity.tiltList = new ArrayList<>();
                //超过阈值的报警列表
                ArrayList<AlarmItem> alarmItems = new ArrayList<>();
                //最大最小值
                int tiltMin = 0;
                int tiltMax = 0;
                // Each angle is two hex characters, so "2D" gives 45. The string must have an even
                // length, or the last substring runs past the end and throws.
                for (int i = 0; i < activity.deviceConfig.tiltData.length(); i += 2) {
                    int angle = CommonUtils.parseHexInt(activity.deviceConfig.tiltData.substring(i, i + 2));
                    activity.tiltList.add(angle);

                    // Seeded by the first angle like the temperature min/max; an empty string
                    // never reaches this loop.
                    if (activity.tiltList.size() == 1) {
                        tiltMin = angle;
                    } else {
                        tiltMin = Math.min(tiltMin, angle);
                    }
                    if (activity.tiltList.size() == 1) {
                        tiltMax = angle;
                    } else {
                        tiltMax = Math.max(tiltMax, angle);
                    }
                    // Tilt alarms use only the upper threshold, with a strict comparison, unlike
                    // temperature and humidity, which check both bounds.
                    if (angle > activity.deviceConfig.tiltUpThreshold) {
                        // As with temperature and humidity, the alarm index is the reading's
                        // position in tiltList, which is also its x value on the tilt
                        // chart.
                        alarmItems.add(new AlarmItem(activity.tiltList.size() - 1, angle + activity.getString(R.string.unit_angle)));
                    }
                }

                //平均值
                Integer sum = 0;
                // The Integer sum is unboxed and reboxed on each addition; the average is then
                // derived from it with the count.
                for (Integer item : activity.tiltList) {
                    sum += item;
                }
                // 平均值
                float average = MathUtils.average(sum, activity.tiltList.size(), 1);

                //结束时间
                long endTime = activity.startTime + (long) activity.tiltList.size() * activity.deviceConfig.interval * 60 * 1000;

                // The tags and end time follow the same rule as temperature, using the tilt
                // reading count.
                binding.tvTiltStartTime.setText(CommonUtils.formatTime(activity.startTime, "yyyy-MM-dd HH:mm"));
                binding.tvTiltStartTime.setTag(activity.startTime);
                binding.tvTiltEndTime.setText(CommonUtils.formatTime(endTime, "yyyy-MM-dd HH:mm"));
                binding.tvTiltEndTime.setTag(endTime);
                binding.tiltMinText.setText(String.format("Min:%s", tiltMin));
                binding.tiltMaxText.setText(String.format("Max:%s", tiltMax));
                binding.tiltAvgText.setText(String.format("Avg:%s", average));

                if (alarmItems.size() > 0) {
                    binding.tiltAlarmLayout.setVisibility(View.VISIBLE);
                    binding.tiltAlarmCountText.setText(String.valueOf(alarmItems.size()));
                    activity.tiltAdapter = new AlarmAdapter(activity.startTime, activity.deviceConfig.interval);
                    // The tilt alarm list has its own listener type; the adapter is built only
                    // when alarms exist.
                    activity.tiltAdapter.listener = new ChartPointSelectedListener(activity);
                    binding.tiltRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
                    binding.tiltRecycler.setAdapter(activity.tiltAdapter);
                    activity.tiltAdapter.setItems(alarmItems);
                }

                // Y轴数值
                List<Integer> tiltValues = activity.tiltList;
                // Entries use the reading index as x, in line with the tilt alarm indexes.
                activity.tiltEntries = new ArrayList<>();
                for (int i = 0; i < tiltValues.size(); i++) {
                    activity.tiltEntries.add(new Entry(i, tiltValues.get(i)));
                }
                LineDataSet lineDataSet = new LineDataSet(activity.tiltEntries, "tname");
                lineDataSet.setDrawCircles(false);
                //折线颜色
                lineDataSet.setColor(Color.parseColor("#2B69FF"));
                //折线粗细
                lineDataSet.setLineWidth(activity.lineWidth);
                lineDataSet.setDrawFilled(true);
                //填充颜色
                lineDataSet.setFillColor(ContextCompat.getColor(activity.context, R.color.cgreen));

                ILineDataSet[] dataSets = {lineDataSet};
                LineData lineData = new LineData(dataSets);
                //不显示数据值
                lineData.setDrawValues(false);

                binding.tiltChart.setData(lineData);

                XAxis tiltXAxis = binding.tiltChart.getXAxis();
                tiltXAxis.setValueFormatter(new TiltXAxisFormatter(activity));
                //位于底部
                tiltXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                //去掉虚线
                tiltXAxis.setDrawGridLines(false);
                //设置刻度值
                tiltXAxis.setLabelCount(5, true);

                //左侧y轴数值
                YAxis tiltAxis = binding.tiltChart.getAxisLeft();
                //不显示虚线
                tiltAxis.setDrawGridLines(false);
                //y从0开始
                tiltAxis.setAxisMinimum(0f);
                //倾斜角最大值90
                tiltAxis.setAxisMaximum(90f);
                // Six forced labels across 0–90 fall every 18 degrees: 0, 18, 36, 54, 72, 90.
                tiltAxis.setLabelCount(6, true);
                //设置限制线
                String tiltLimitText = String.valueOf(activity.deviceConfig.tiltUpThreshold);
                // Only the upper threshold is drawn, matching the one-sided alarm check above.
                LimitLine tiltLimitLine = new LimitLine(activity.deviceConfig.tiltUpThreshold, tiltLimitText);
                tiltLimitLine.setLineWidth(activity.lineWidth);
                tiltLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                tiltLimitLine.setTextSize(10);
                tiltLimitLine.setTextColor(Color.parseColor("#F85757"));
                tiltLimitLine.setLineColor(Color.parseColor("#F85757"));

                tiltAxis.addLimitLine(tiltLimitLine);

                //隐藏右侧数值
                binding.tiltChart.getAxisRight().setEnabled(false);

                // 设置是否可以拖拽
                binding.tiltChart.setDragEnabled(true);
                // 禁止缩放
                binding.tiltChart.setScaleEnabled(false);
                // 设置空数据时显示的文本
                binding.tiltChart.setNoDataText(activity.getString(R.string.no_data_now));
                // 获取到折线再点击时弹出的或出示气泡
                ChartMarkerView tiltMarker = new ChartMarkerView(activity, R.layout.custom_marker_view, activity.startTime, activity.deviceConfig.interval, activity.getString(R.string.unit_angle));
                tiltMarker.setChartView(binding.tiltChart);
                binding.tiltChart.setMarker(tiltMarker);
                // 设置额外的偏移量
                binding.tiltChart.setExtraTopOffset(40f);

                //取消下面的文字
                binding.tiltChart.getLegend().setEnabled(false);

                Description tiltDescription = new Description();
                tiltDescription.setEnabled(false);
                binding.tiltChart.setDescription(tiltDescription);

                // 一周数据
                float tiltWeekDataCount = ChartUtils.pointCount(activity.deviceConfig.interval, 10080, 1);
                // 一个屏幕比例
                float tiltScreenScale = 1f * tiltValues.size() / tiltWeekDataCount;
                // Same one-week width rule as the humidity chart, using the tilt reading count.
                float tiltScaleX = tiltScreenScale < 1 ? 1 : tiltScreenScale;
                Matrix tiltMatrix = ChartUtils.scaleMatrix(tiltScaleX, 1);
                binding.tiltChart.getViewPortHandler().refresh(tiltMatrix, binding.tiltChart, true);
                binding.tiltChart.postInvalidate();

                //倾斜角过滤按钮
                binding.cbTilt.setOnClickListener(new ChartToggleClickListener(activity));
                //开始时间
                binding.tvTiltStartTime.setOnClickListener(new DeviceDetailsDatePickerClick(activity));
                //结束时间
                binding.tvTiltEndTime.setOnClickListener(new TiltEndTimePickerListener(activity));
                //倾斜角切换
                binding.rgTilt.setOnCheckedChangeListener(new TiltRangeCheckedListener(activity));
            }
        }

        Log.e("TAG", "loadData: =======777========");
        //开始时间
        String startTime = CommonUtils.formatDate(createTime, "HH:mm");

        Log.e("TAG", "loadData: =======888========");
        binding.infoRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
        // The label rows are created in the order they are added to the list below.
        LabelAdapter labelAdapter = new LabelAdapter();
        binding.infoRecycler.setAdapter(labelAdapter);
        ArrayList<Label> labels = new ArrayList<>();
        //订单信息
        labels.add(new Label(activity.getString(R.string.device_name), activity.deviceConfig.deviceName));
        labels.add(new Label(activity.getString(R.string.delivery_Number), activity.deviceConfig.deliveryNumber));
        labels.add(new Label(activity.getString(R.string.company_name), activity.deviceConfig.companyName));
        labels.add(new Label(activity.getString(R.string.receiver), activity.deviceConfig.receiver));
        labels.add(new Label(activity.getString(R.string.deliveryAddress), activity.deviceConfig.deliveryAddress));
        labels.add(new Label(activity.getString(R.string.shippingAddress), activity.deviceConfig.shippingAddress));
        //配置参数
        labels.add(new Label(activity.getString(R.string.interval), String.format("%s min", activity.deviceConfig.interval)));
        labels.add(new Label(activity.getString(R.string.startTime), startTime));
        labels.add(new Label(activity.getString(R.string.Temperature_up_threshold), CommonUtils.formatTemp(activity.context, activity.deviceConfig.tempUpThreshold)));
        labels.add(new Label(activity.getString(R.string.Temperature_down_threshold), CommonUtils.formatTemp(activity.context, activity.deviceConfig.tempDownThreshold)));
        // Humidity threshold rows are added only when both thresholds are non-null, shown with a
        // percent sign.
        if (activity.deviceConfig.humUpThreshold != null && activity.deviceConfig.humDownThreshold != null) {
            labels.add(new Label(activity.getString(R.string.Humidity_up_threshold), String.format("%s%%", activity.deviceConfig.humUpThreshold)));
            labels.add(new Label(activity.getString(R.string.Humidity_down_threshold), String.format("%s%%", activity.deviceConfig.humDownThreshold)));
        }
        // Requires the gyroscope section to have been shown; the threshold is passed through
        // MathUtils.average with 4f and two places before the G suffix is appended.
        if (activity.deviceConfig.shockUpThreshold != null && activity.gyroShown) {
            labels.add(new Label(activity.getString(R.string.shock_up_threshold), String.format("%s%s", MathUtils.average(activity.deviceConfig.shockUpThreshold, 4f, 2), "G")));
        }
        // Listed only when the tilt section was shown, with a degree sign appended.
        if (activity.deviceConfig.tiltUpThreshold != null && activity.tiltShown) {
            labels.add(new Label(activity.getString(R.string.tilt_up_threshold), String.format("%s%s", activity.deviceConfig.tiltUpThreshold, "°")));
        }
        labelAdapter.setItems(labels);

        binding.remarkText.setText(activity.deviceConfig.deviceRemark);

        binding.configRecycler.setLayoutManager(new LinearLayoutManager(activity.context));
        // The config record adapter is attached here, but no items are given to it in this method.
        ConfigRecordAdapter configRecordAdapter = new ConfigRecordAdapter();
        binding.configRecycler.setAdapter(configRecordAdapter);

        // Dismissed only after every section has been filled, so the dialog covers the whole load.
        LoadingDialog.getInstance().dismiss();
    }

}
