/*
 * Builds a CSV report when subscribed, writes it to a file in the external cache dir, emits the
 * file's absolute path and completes. The top section has label and value rows taken from
 * activity.deviceConfig, with the labels read from string resources. After a blank line come the
 * device ID and battery rows. When records exist, a numbered table follows, built from
 * activity.tempHumList. Free-text fields pass through csvField, and temperatures are shown through
 * CommonUtils.toDisplayTemp with its unit. The whole text is built in memory and then written in a
 * single call.
 */
package app.ui.listener;

import com.fenlerix.aikewulianclient.R;
import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.bean.TempHum;

import app.common.MathUtils;
import app.ui.binding.DeviceDetailsBinding;
import app.util.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * Builds a CSV report of the device configuration and its temperature and humidity records in the
 * external cache dir, then passes the file path to the emitter.
 */
public final class CsvExportTask implements io.reactivex.ObservableOnSubscribe<String> {

    public final DeviceDetailsActivity activity;
    public final String fileName;

    public CsvExportTask(DeviceDetailsActivity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws IOException {
        Objects.requireNonNull(activity);
        // Any earlier file with the same name is deleted first, so the export always starts from
        // an empty file.
        File file = new File(activity.context.getExternalCacheDir(), fileName);
        if (file.exists()) file.delete();
        StringBuilder builder = new StringBuilder();
        // This is the byte order mark. getBytes() below uses the platform default charset, which
        // is UTF-8 on Android, so the file starts with EF BB BF, and readers that check for a BOM
        // decode the text as UTF-8.
        builder.append((char)0xFEFF);
        builder.append(activity.getString(R.string.标签配置信息)).append(",").append("\n");
        // The spaces and brackets are added before csvField runs, so if quoting is needed, the
        // quotes enclose them too.
        builder.append(activity.getString(R.string.str1)).append(",").append(csvField(" " + activity.deviceConfig.deviceName + " ")).append(",").append("\n");
        builder.append(activity.getString(R.string.str2)).append(",").append(csvField("[" + activity.deviceConfig.deliveryNumber + "]")).append(",").append("\n");
        // The creation time is read back from the displayed text in "yyyy-MM-dd HH:mm" and
        // rewritten with dots. For example, "2020-01-02 03:04" becomes "2020.01.02 03:04". This
        // depends on the view showing exactly that pattern.
        String formattedTime = CommonUtils.formatDate(CommonUtils.parseDate(((DeviceDetailsBinding) activity.binding).createTimeText.getText().toString(),
                "yyyy-MM-dd HH:mm"), "yyyy.MM.dd HH:mm");
        builder.append(activity.getString(R.string.str3)).append(",").append(formattedTime).append(",").append("\n");
        builder.append(activity.getString(R.string.str4)).append(",").append(csvField(activity.deviceConfig.companyName)).append(",").append("\n");
        builder.append(activity.getString(R.string.str5)).append(",").append(csvField(activity.deviceConfig.receiver)).append(",").append("\n");
        builder.append(activity.getString(R.string.str6)).append(",").append(csvField(activity.deviceConfig.deliveryAddress)).append(",").append("\n");
        builder.append(activity.getString(R.string.str7)).append(",").append(csvField(activity.deviceConfig.shippingAddress)).append(",").append("\n");
        // The interval is followed by a space and the unit string. An interval of 5 gives "5 "
        // followed by str8.
        builder.append(activity.getString(R.string.str9)).append(",").append(String.format("%s "+activity.getString(R.string.str8), activity.deviceConfig.interval)).append("\n");
        builder.append(activity.getString(R.string.str10)).append(",").append(String.format("%s%s", CommonUtils.toDisplayTemp(activity.context, activity.deviceConfig.tempUpThreshold),
                CommonUtils.tempUnit(activity.context))).append(",").append("\n");
        builder.append(activity.getString(R.string.str11)).append(",").append(String.format("%s%s", CommonUtils.toDisplayTemp(activity.context, activity.deviceConfig.tempDownThreshold),
                CommonUtils.tempUnit(activity.context))).append(",").append("\n");
        // In the format, "%%" prints a literal percent sign, so a threshold of 80 gives "80%RH".
        builder.append(activity.getString(R.string.str12)).append(",").append(String.format("%s%%RH", activity.deviceConfig.humUpThreshold)).append(",").append("\n");
        builder.append(activity.getString(R.string.str13)).append(",").append(String.format("%s%%RH", activity.deviceConfig.humDownThreshold)).append(",").append("\n");
        // The shock and tilt rows are written only when the config holds those thresholds.
        // Otherwise the line is left out, not written empty.
        if (null != activity.deviceConfig.shockUpThreshold) {
            builder.append(activity.getString(R.string.str14)).append(",").append(MathUtils.average(activity.deviceConfig.shockUpThreshold.intValue(), 4.0F, 2)).append("G").append(",").append("\n");
        }
        if (null != activity.deviceConfig.tiltUpThreshold) {
            builder.append(activity.getString(R.string.str15)).append(",").append(activity.deviceConfig.tiltUpThreshold).append("°").append(",").append("\n");
        }
        builder.append(activity.getString(R.string.str16)).append(",").append(csvField(activity.deviceConfig.deviceRemark)).append(",").append("\n");
        builder.append("\n");
        builder.append(activity.getString(R.string.str17)).append(",").append("SN"+activity.deviceConfig.deviceId).append(",").append("\n");
        builder.append(activity.getString(R.string.str18)).append(",").append(String.format("%s%%", activity.deviceConfig.battery)).append(",").append("\n");
        builder.append("\n");
        // The record table, including its header row, appears only when CommonUtils.isNotEmptyList
        // accepts the list.
        if (CommonUtils.isNotEmptyList(activity.tempHumList)) {
            builder.append(activity.getString(R.string.str19)).append(",").append(activity.getString(R.string.str20)).append(",").append(activity.getString(R.string.str21)).append(",")
                    .append(activity.getString(R.string.str22)).append(",").append("\n");
            for (int i = 0; i < activity.tempHumList.size(); i++) {
                TempHum tempHum = activity.tempHumList.get(i);
                // The row number is one-based (i + 1), so the first record is numbered 1.
                builder.append(i+1).append(",").append(CommonUtils.formatTime(tempHum.time, "yyyy.MM.dd HH:mm")).append(",")
                        .append(CommonUtils.toDisplayTemp(activity.context, tempHum.temp)).append(",").append(tempHum.hum).append(",").append("\n");
            }
        }
        // The finally block closes the stream even if write throws. An IOException escapes
        // subscribe, and RxJava passes it to the observer's error path, so no path is emitted in
        // that case.
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            outputStream.write(builder.toString().getBytes());
            outputStream.flush();
        } finally {
            outputStream.close();
        }
        // The path is emitted only after the stream is closed, so subscribers always see a
        // complete file.
        emitter.onNext(file.getAbsolutePath());
        emitter.onComplete();
    }

    /** A text field as CSV: quoted, with its quotes doubled, when it holds a comma, quote or line break. */
    private static String csvField(String value) {
        // A null value becomes the text "null", because String.valueOf(Object) returns "null" for
        // null.
        String text = String.valueOf(value);
        // With (?s), a line break anywhere counts. For example, a"b,c becomes "a""b,c", while
        // plain text such as abc is returned as is.
        return text.matches("(?s).*[,\"\r\n].*") ? "\"" + text.replace("\"", "\"\"") + "\"" : text;
    }
}
