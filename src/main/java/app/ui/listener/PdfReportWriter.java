/*
 * Builds a PDF report of one device's settings, charts and logged readings, writes it to the
 * activity's external cache directory and emits the file's path through an RxJava emitter.
 * subscribe reads everything from the host activity it was built with: the device configuration,
 * the on-screen remark and chart views, and three reading lists. It first counts the pages each
 * list needs, so the footer registered on the writer has the total before the document opens. It
 * then writes the summary content followed by table pages for readings, gyro records and samples,
 * using newTable for tables and cjkFontPath for the font.
 */
package app.ui.listener;

import android.graphics.Bitmap;

import com.fenlerix.aikewulianclient.activity.DeviceDetailsActivity;
import com.fenlerix.aikewulianclient.bean.GyroData;
import com.fenlerix.aikewulianclient.bean.TempHum;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.binding.DeviceDetailsBinding;
import app.pdf.footer.PageNumberFooter;
import app.common.MathUtils;
import app.util.CommonUtils;
import com.fenlerix.aikewulianclient.R;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;

import java.awt.Color;
import java.io.IOException;

/**
 * RxJava source that produces exactly one value, the absolute path of the finished PDF, then
 * completes; a thrown IOException or DocumentException ends the stream instead.
 */
public final class PdfReportWriter implements io.reactivex.ObservableOnSubscribe<String> {
    /**
     * Host screen that supplies the context, strings, device configuration, bindings and the three
     * data lists; it is read throughout subscribe, so its lists must not change while the report
     * is being written.
     */
    public final DeviceDetailsActivity activity;
    /**
     * Name of the output file inside the external cache directory; the same name is reused, so
     * each run replaces the previous report.
     */
    public final String fileName;

    public PdfReportWriter(DeviceDetailsActivity host, String outputFileName) {
        activity = host;
        fileName = outputFileName;
    }

    /**
     * Runs the whole build synchronously on whatever thread subscribes, touching views through the
     * binding, so the scheduler chosen by the caller matters.
     */
    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<String> callback) throws IOException, DocumentException {
        // The file lives under the activity context's external cache directory, so it needs no
        // separate storage setup and may be cleared by the system.
        File file = new File(activity.context.getExternalCacheDir(), fileName);
        // An earlier report with the same name is removed first; the new one is written to the
        // same path.
        if (file.exists()) {
            file.delete();
        }

        // One summary page, plus pages of 420 readings, 3 gyro records or 420 samples
        int totalSections = 1;
        // Each count is a ceiling division; for example 845 readings give 845 / 420 = 2 with
        // remainder 5, so 3 pages. The counts stay 0 for empty lists, and the page loops below
        // reuse them.
        int humPages = 0;
        int gyroPages = 0;
        int tiltPages = 0;
        if (CommonUtils.isNotEmptyList(activity.tempHumList)) {
            humPages = activity.tempHumList.size() / 420;
            if ((activity.tempHumList.size() % 420) != 0) {
                humPages++;
            }
            totalSections += humPages;
        }
        if (CommonUtils.isNotEmptyList(activity.gyroList)) {
            gyroPages = activity.gyroList.size() / 3;
            if ((activity.gyroList.size() % 3) != 0) {
                gyroPages++;
            }
            totalSections += gyroPages;
        }
        if (CommonUtils.isNotEmptyList(activity.tiltList)) {
            tiltPages = activity.tiltList.size() / 420;
            if ((activity.tiltList.size() % 420) != 0) {
                tiltPages++;
            }
            totalSections += tiltPages;
        }

        // A4 in this library is 595 by 842 points; its width also sets the pixel width the chart
        // bitmaps are scaled to.
        Rectangle pageSize = PageSize.A4;
        Document document = new Document(pageSize);
        // getInstance ties the writer to the document, so it must run before document.open; the
        // stream is closed when the document is closed.
        PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(file.getAbsoluteFile()));
        // IDENTITY_H with an embedded font lets labels in both CJK and Latin script render;
        // cjkFontPath throws if no font file exists, which aborts the report before anything is
        // written.
        BaseFont baseFont = BaseFont.createFont(cjkFontPath(), BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
        float pageWidth = pageSize.getWidth();
        Color textColor = Color.DARK_GRAY;
        // Every text of the document takes this font (size 6, one colour) unless it sets its own size.
        Font docFont = new Font(baseFont, 6.0f, Font.NORMAL, textColor);

        // The separator line is wrapped in a paragraph once and that paragraph is reused; the
        // colour set on the line object after wrapping still applies because the chunk holds the
        // same object.
        LineSeparator lineSeparator = new LineSeparator();
        Paragraph separator = new Paragraph(new Chunk(lineSeparator));
        lineSeparator.setLineColor(textColor);
        String appName = activity.getString(R.string.app_name);
        // The footer gets the section count computed above, so that count must be final before
        // this point.
        PageNumberFooter pageFooter = new PageNumberFooter(appName, baseFont, totalSections);
        // Register the footer for end-of-page events
        writer.setPageEvent(pageFooter);
        // Content can only be added after open; the footer's page events fire from here on.
        document.open();

        // Each text block copies docFont before resizing, so changing the size of one chunk never
        // alters docFont or the other blocks.
        String titleText = activity.getString(com.fenlerix.aikewulianclient.R.string.str23);
        Chunk titleChunk = new Chunk(titleText, new Font(docFont));
        titleChunk.getFont().setSize(25.0f);
        Paragraph titleCell = new Paragraph(titleChunk);
        document.add(titleCell);

        // The print time uses the device's default locale and time zone; the same pattern is
        // repeated on every data page.
        String printTimeText = String.format(activity.getString(com.fenlerix.aikewulianclient.R.string.str24) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        Chunk printTimeChunk = new Chunk(printTimeText, new Font(docFont));
        printTimeChunk.getFont().setSize(10.0f);
        Paragraph printTimeCell = new Paragraph(printTimeChunk);
        printTimeCell.setSpacingBefore(10.0f);
        document.add(printTimeCell);

        String subtitle = activity.getString(com.fenlerix.aikewulianclient.R.string.str25);
        Chunk subtitleChunk = new Chunk(subtitle, new Font(docFont));
        subtitleChunk.getFont().setSize(8.0f);
        Paragraph subtitleCell = new Paragraph(subtitleChunk);
        document.add(subtitleCell);
        // The same separator object is added again after each block further down.
        document.add(separator);

        // A three-column table holding a single row: serial number, upper temperature limit and
        // shock limit.
        PdfPTable infoTable = newTable(3, true);
        PdfPCell snRow = new PdfPCell();
        snRow.setBorder(Rectangle.NO_BORDER);
        // The serial line uses a full-width colon taken literally from the format string.
        String snText = String.format("SN：%s", activity.deviceConfig.deviceId);
        Paragraph snCell = new Paragraph(snText, new Font(docFont));
        snRow.addElement(snCell);
        infoTable.addCell(snRow);

        PdfPCell tempUpRow = new PdfPCell();
        tempUpRow.setBorder(Rectangle.NO_BORDER);
        String tempUpLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str26) + "%s%s";
        // The threshold is converted for display by CommonUtils with the context, and the unit
        // comes from the same context, so the number and the unit label agree.
        String tempUpText = String.format(tempUpLabel, CommonUtils.toDisplayTemp(activity.context, activity.deviceConfig.tempUpThreshold), CommonUtils.tempUnit(activity.context));
        Paragraph tempUpCell = new Paragraph(tempUpText, new Font(docFont));
        tempUpRow.addElement(tempUpCell);
        infoTable.addCell(tempUpRow);

        PdfPCell shockRow;
        // With no shock threshold an empty cell is still added, so the row keeps three cells and
        // the table can write it.
        if (activity.deviceConfig.shockUpThreshold != null) {
            shockRow = new PdfPCell();
            shockRow.setBorder(Rectangle.NO_BORDER);
            String shockLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str27) + "%s%s";
            String shockText = String.format(shockLabel, MathUtils.average(activity.deviceConfig.shockUpThreshold.intValue(), 4.0f, 2), "G");
            Paragraph shockCell = new Paragraph(shockText, new Font(docFont));
            shockRow.addElement(shockCell);
        } else {
            shockRow = new PdfPCell();
            shockRow.setBorder(Rectangle.NO_BORDER);
            Paragraph emptyCell = new Paragraph(Float.NaN, "", new Font(docFont));
            shockRow.addElement(emptyCell);
        }
        infoTable.addCell(shockRow);
        document.add(infoTable);

        // Large table: it is added again after more cells are appended
        PdfPTable summaryTable = newTable(3, true);
        // Cells are added in groups of three, so each document.add on this incomplete table finds
        // a whole row to write.
        PdfPCell remarkRow = new PdfPCell();
        remarkRow.setBorder(Rectangle.NO_BORDER);
        String remarkLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str28) + "%s";
        // The remark is read from the text view on screen, not from the device configuration, so
        // an edit not yet saved still appears.
        String remarkDisplay = ((DeviceDetailsBinding) activity.binding).remarkText.getText().toString();
        Paragraph remarkCell = new Paragraph(String.format(remarkLabel, remarkDisplay), new Font(docFont));
        remarkRow.addElement(remarkCell);
        summaryTable.addCell(remarkRow);

        PdfPCell tempDownRow = new PdfPCell();
        tempDownRow.setBorder(Rectangle.NO_BORDER);
        String tempDownLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str29) + "%s%s";
        String tempDownText = String.format(tempDownLabel, CommonUtils.toDisplayTemp(activity.context, activity.deviceConfig.tempDownThreshold), CommonUtils.tempUnit(activity.context));
        Paragraph tempDownCell = new Paragraph(tempDownText, new Font(docFont));
        tempDownRow.addElement(tempDownCell);
        summaryTable.addCell(tempDownRow);

        PdfPCell tiltRow;
        // The tilt line appears only when a tilt threshold is set.
        if (activity.deviceConfig.tiltUpThreshold != null) {
            tiltRow = new PdfPCell();
            tiltRow.setBorder(Rectangle.NO_BORDER);
            String tiltLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str30) + "%s%s";
            String tiltText = String.format(tiltLabel, activity.deviceConfig.tiltUpThreshold, "°");
            Paragraph tiltCell = new Paragraph(tiltText, new Font(docFont));
            tiltRow.addElement(tiltCell);
        } else {
            tiltRow = new PdfPCell();
            tiltRow.setBorder(Rectangle.NO_BORDER);
            Paragraph emptyCell = new Paragraph(Float.NaN, "", new Font(docFont));
            tiltRow.addElement(emptyCell);
        }
        summaryTable.addCell(tiltRow);
        // First write of the table: remark, lower temperature limit and tilt limit form row one.
        document.add(summaryTable);

        // Duration, upper humidity and a blank cell make up row two; the interval is printed as
        // minutes.
        PdfPCell durationRow = new PdfPCell();
        durationRow.setBorder(Rectangle.NO_BORDER);
        String durationLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str31) + "%s min";
        String durationText = String.format(durationLabel, activity.deviceConfig.interval);
        Paragraph durationCell = new Paragraph(durationText, new Font(docFont));
        durationRow.addElement(durationCell);
        summaryTable.addCell(durationRow);

        PdfPCell humRow = new PdfPCell();
        humRow.setBorder(Rectangle.NO_BORDER);
        // %% in the format yields a literal percent sign after the humidity value.
        String humLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str32) + "%s%%";
        String humText = String.format(humLabel, activity.deviceConfig.humUpThreshold);
        Paragraph humCell = new Paragraph(humText, new Font(docFont));
        humRow.addElement(humCell);
        summaryTable.addCell(humRow);

        PdfPCell blankRow1 = new PdfPCell();
        blankRow1.setBorder(Rectangle.NO_BORDER);
        Paragraph blankCell1 = new Paragraph(Float.NaN, "", new Font(docFont));
        blankRow1.addElement(blankCell1);
        summaryTable.addCell(blankRow1);

        // Written after row two is complete.
        document.add(summaryTable);
        document.add(summaryTable);

        // Row three: a blank cell, the lower humidity limit and another blank cell.
        PdfPCell blankRow2 = new PdfPCell();
        blankRow2.setBorder(Rectangle.NO_BORDER);
        Paragraph blankCell2 = new Paragraph(Float.NaN, "", new Font(docFont));
        blankRow2.addElement(blankCell2);
        summaryTable.addCell(blankRow2);

        PdfPCell humDownRow = new PdfPCell();
        humDownRow.setBorder(Rectangle.NO_BORDER);
        String humDownLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str33) + "%s%%";
        String humDownText = String.format(humDownLabel, activity.deviceConfig.humDownThreshold);
        Paragraph humDownCell = new Paragraph(humDownText, new Font(docFont));
        humDownRow.addElement(humDownCell);
        summaryTable.addCell(humDownRow);

        PdfPCell blankRow3 = new PdfPCell();
        blankRow3.setBorder(Rectangle.NO_BORDER);
        Paragraph blankCell3 = new Paragraph(Float.NaN, "", new Font(docFont));
        blankRow3.addElement(blankCell3);
        summaryTable.addCell(blankRow3);
        // Writes row three; the table is never marked complete, so only whole rows reach the page.
        document.add(summaryTable);

        String statement = activity.getString(com.fenlerix.aikewulianclient.R.string.str34);
        Chunk statementChunk = new Chunk(statement, new Font(docFont));
        statementChunk.getFont().setSize(8.0f);
        Paragraph statementCell = new Paragraph(statementChunk);
        document.add(statementCell);

        document.add(separator);

        // One paragraph gathers seven label lines, each ended with a newline, so the shipment
        // details print as a single block.
        Paragraph infoChunk = new Paragraph(Float.NaN, "", new Font(docFont));
        String deviceNameLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str35) + "%s\n";
        Chunk deviceNameChunk = new Chunk(String.format(deviceNameLabel, activity.deviceConfig.deviceName), new Font(docFont));
        deviceNameChunk.getFont().setSize(6.0f);
        infoChunk.add(deviceNameChunk);

        String deliveryNumberLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str36) + "%s\n";
        Chunk deliveryNumberChunk = new Chunk(String.format(deliveryNumberLabel, activity.deviceConfig.deliveryNumber), new Font(docFont));
        deliveryNumberChunk.getFont().setSize(6.0f);
        infoChunk.add(deliveryNumberChunk);

        String companyLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str37) + "%s\n";
        Chunk companyChunk = new Chunk(String.format(companyLabel, activity.deviceConfig.companyName), new Font(docFont));
        companyChunk.getFont().setSize(6.0f);
        infoChunk.add(companyChunk);

        String receiverLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.receiver);
        // The receiver line builds its own label and full-width colon, unlike the other lines,
        // whose label strings are used as the format prefix.
        String receiverText = String.format("%s：%s\n", receiverLabel, activity.deviceConfig.receiver);
        Chunk receiverChunk = new Chunk(receiverText, new Font(docFont));
        receiverChunk.getFont().setSize(6.0f);
        infoChunk.add(receiverChunk);

        String deliveryAddressLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str38) + "%s\n";
        Chunk deliveryAddressChunk = new Chunk(String.format(deliveryAddressLabel, activity.deviceConfig.deliveryAddress), new Font(docFont));
        deliveryAddressChunk.getFont().setSize(6.0f);
        infoChunk.add(deliveryAddressChunk);

        String shippingAddressLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str39) + "%s\n";
        Chunk shippingAddressChunk = new Chunk(String.format(shippingAddressLabel, activity.deviceConfig.shippingAddress), new Font(docFont));
        shippingAddressChunk.getFont().setSize(6.0f);
        infoChunk.add(shippingAddressChunk);

        String noteLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str40) + "%s\n";
        Chunk noteChunk = new Chunk(String.format(noteLabel, activity.deviceConfig.deviceRemark), new Font(docFont));
        noteChunk.getFont().setSize(6.0f);
        infoChunk.add(noteChunk);

        document.add(infoChunk);
        // Both charts use this height in pixels for scaling and in points for fitting on the page.
        int chartHeight = 260;
        // The chart view on screen is turned into a bitmap, scaled to the page width (595 pixels
        // for A4) and 260 high, compressed as JPEG at quality 100 and loaded into the PDF as an
        // image.
        Bitmap tempChartBitmap = activity.captureViewBitmap(((DeviceDetailsBinding) activity.binding).tempLineChart);
        Bitmap scaledTempChartBitmap = activity.scaleBitmap(tempChartBitmap, (int) pageWidth, chartHeight);
        ByteArrayOutputStream tempChartStream = new ByteArrayOutputStream();
        scaledTempChartBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tempChartStream);
        Image tempChartImage = Image.getInstance(tempChartStream.toByteArray());
        // scaleToFit keeps the aspect ratio and shrinks the image to the width between the
        // margins, so the 595 pixel bitmap never overflows the page.
        tempChartImage.scaleToFit(document.right() - document.left(), chartHeight);
        document.add(tempChartImage);

        Bitmap humChartBitmap = activity.captureViewBitmap(((DeviceDetailsBinding) activity.binding).humLineChart);
        Bitmap scaledHumChartBitmap = activity.scaleBitmap(humChartBitmap, (int) pageWidth, chartHeight);
        ByteArrayOutputStream humChartStream = new ByteArrayOutputStream();
        scaledHumChartBitmap.compress(Bitmap.CompressFormat.JPEG, 100, humChartStream);
        Image humChartImage = Image.getInstance(humChartStream.toByteArray());
        humChartImage.scaleToFit(document.right() - document.left(), chartHeight);
        document.add(humChartImage);
        // Reading pages: each holds up to 420 temperature and humidity readings spread over six
        // columns of 70 lines.
        if (CommonUtils.isNotEmptyList(activity.tempHumList)) {
            // Each page starts on a fresh sheet and repeats the serial number and print time.
            for (int pageIndex = 0; pageIndex < humPages; pageIndex++) {
                document.newPage();
                String headerSnText = String.format("SN：%s", activity.deviceConfig.deviceId);
                Chunk headerSnChunk = new Chunk(headerSnText, new Font(docFont));
                headerSnChunk.getFont().setSize(10.0f);
                Paragraph headerSnCell = new Paragraph(headerSnChunk);
                document.add(headerSnCell);

                String pageTimeText = String.format(activity.getString(com.fenlerix.aikewulianclient.R.string.str41) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                Chunk pageTimeChunk = new Chunk(pageTimeText, new Font(docFont));
                Paragraph pageTimeCell = new Paragraph(pageTimeChunk);
                pageTimeCell.getFont().setSize(10.0f);
                document.add(pageTimeCell);

                // Six columns, each one cell wide; the first six cells form the header row.
                PdfPTable sensorTable = newTable(6, true);
                // Each of the six columns gets the same header text, combining the label, the
                // temperature unit and a literal percent sign.
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    PdfPCell headerRow = new PdfPCell();
                    String headerLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str42) + " %s %%";
                    String headerText = String.format(headerLabel, CommonUtils.tempUnit(activity.context));
                    Paragraph headerCell = new Paragraph(headerText, new Font(docFont));
                    headerCell.getFont().setSize(6.0f);
                    headerRow.addElement(headerCell);
                    sensorTable.addCell(headerRow);
                }
                // Marks the first row as a header, so it is repeated if the table runs onto
                // another page.
                sensorTable.setHeaderRows(1);

                List<TempHum> pageHumList;
                // The last page takes whatever remains; with 845 readings page index 2 covers
                // items 840 to 844, and the other pages take exactly 420.
                if (pageIndex == humPages - 1) {
                    pageHumList = activity.tempHumList.subList(pageIndex * 420, activity.tempHumList.size());
                } else {
                    pageHumList = activity.tempHumList.subList(pageIndex * 420, (pageIndex + 1) * 420);
                }

                // lineIndex is the number of columns treated as filled, and the padding loop below
                // starts from it. With 80 readings on a page: 80 / 70 = 1, and 80 % 70 is not 0,
                // so the result is 2 and four cells are padded. A full page of 420 gives 6 with no
                // padding.
                int lineIndex = pageHumList.size() / 70;
                if ((pageHumList.size() % 70) != 0) {
                    lineIndex++;
                }

                // 70 readings per column cell
                Paragraph lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                // Readings fill one paragraph at a time; at items 70, 140, and so on the filled
                // paragraph becomes a cell and a new one starts, so 420 readings give six cells.
                for (int i = 0; i < pageHumList.size(); i++) {
                    if (i % 70 == 0 && i != 0) {
                        PdfPCell lineRow = new PdfPCell();
                        lineRow.addElement(lineCell);
                        sensorTable.addCell(lineRow);
                        lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                    }
                    TempHum tempHum = pageHumList.get(i);
                    // Each line shows the time, the display temperature and the humidity,
                    // separated by three spaces.
                    String lineText = String.format("%s   %s   %s\n", CommonUtils.formatTime(tempHum.time, "yyyy-MM-dd HH:mm"), CommonUtils.toDisplayTemp(activity.context, tempHum.temp), tempHum.hum);
                    Chunk lineChunk = new Chunk(lineText, new Font(docFont));
                    lineCell.add(lineChunk);
                }

                // The last paragraph is always added, because the loop only flushes a paragraph
                // when the next one begins.
                PdfPCell finalRow = new PdfPCell();
                finalRow.addElement(lineCell);
                sensorTable.addCell(finalRow);

                // Pads the data row up to six cells with empty phrases, so the row is complete and
                // gets written.
                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    Paragraph emptyCell = new Paragraph("", new Font(docFont));
                    sensorTable.addCell(emptyCell);
                }
                document.add(sensorTable);
                document.add(separator);
            }
        }
        // Gyro pages: up to three records per page, each record listing its x, y and z samples
        // line by line under the record's time.
        if (CommonUtils.isNotEmptyList(activity.gyroList)) {
            for (int pageIndex = 0; pageIndex < gyroPages; pageIndex++) {
                document.newPage();
                String headerSnText = String.format("SN：%s", activity.deviceConfig.deviceId);
                Chunk headerSnChunk = new Chunk(headerSnText, new Font(docFont));
                headerSnChunk.getFont().setSize(10.0f);
                Paragraph headerSnCell = new Paragraph(headerSnChunk);
                document.add(headerSnCell);

                String pageTimeText = String.format(activity.getString(com.fenlerix.aikewulianclient.R.string.str43) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                Chunk pageTimeChunk = new Chunk(pageTimeText, new Font(docFont));
                Paragraph pageTimeCell = new Paragraph(pageTimeChunk);
                pageTimeCell.getFont().setSize(10.0f);
                document.add(pageTimeCell);
                PdfPTable gyroTable = newTable(6, true);
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    PdfPCell headerRow = new PdfPCell();
                    String headerText = activity.getString(com.fenlerix.aikewulianclient.R.string.str44) + " X Y Z";
                    Paragraph headerCell = new Paragraph(headerText, new Font(docFont));
                    headerCell.getFont().setSize(6.0f);
                    headerRow.addElement(headerCell);
                    gyroTable.addCell(headerRow);
                }
                gyroTable.setHeaderRows(1);

                List pageGyroList;
                // The last page takes the remaining one to three records; every earlier page takes
                // exactly three.
                if (pageIndex == gyroPages - 1) {
                    pageGyroList = activity.gyroList.subList(pageIndex * 3, activity.gyroList.size());
                } else {
                    pageGyroList = activity.gyroList.subList(pageIndex * 3, (pageIndex + 1) * 3);
                }

                // Padding start for this table is twice the record count; one record gives 2, so
                // four empty cells are added, and three records give 6, so none are added.
                int lineIndex = pageGyroList.size() * 2;
                Paragraph lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                // The paragraph is not reset between records, so the check below starts a new cell
                // when a later record begins at index 0.
                for (int i = 0; i < pageGyroList.size(); i++) {
                    GyroData gyroData = (GyroData) pageGyroList.get(i);
                    String timeText = gyroData.time;
                    // yList and zList are read at the xList index, so each must hold at least as
                    // many entries as xList or the get calls throw.
                    for (int j = 0; j < gyroData.xList.size(); j++) {
                        // A new cell starts at every 70th sample and at the start of each record
                        // after the first, except when the paragraph is still empty.
                        if (j % 70 == 0 && lineCell.size() != 0) {
                            PdfPCell lineRow = new PdfPCell();
                            lineRow.addElement(lineCell);
                            gyroTable.addCell(lineRow);
                            lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                        }
                        // x, y and z from the same index each go through MathUtils.round with 1
                        // before being formatted.
                        float xValue = MathUtils.round(gyroData.xList.get(j).floatValue(), 1);
                        float yValue = MathUtils.round(gyroData.yList.get(j).floatValue(), 1);
                        float zValue = MathUtils.round(gyroData.zList.get(j).floatValue(), 1);
                        String lineText = String.format("%s  %s  %s  %s\n", timeText, xValue, yValue, zValue);
                        Chunk lineChunk = new Chunk(lineText, new Font(docFont));
                        lineCell.add(lineChunk);
                    }
                }

                // Adds the paragraph still open after the last record.
                PdfPCell finalRow = new PdfPCell();
                finalRow.addElement(lineCell);
                gyroTable.addCell(finalRow);

                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    Paragraph emptyCell = new Paragraph("", new Font(docFont));
                    gyroTable.addCell(emptyCell);
                }
                document.add(gyroTable);
                document.add(separator);
            }
        }

        // Sample pages: up to 420 integer samples per page in six columns of 70, timed from the
        // activity's start time instead of a stored time.
        if (CommonUtils.isNotEmptyList(activity.tiltList)) {
            for (int pageIndex = 0; pageIndex < tiltPages; pageIndex++) {
                document.newPage();
                String headerSnText = String.format("SN：%s", activity.deviceConfig.deviceId);
                Chunk headerSnChunk = new Chunk(headerSnText, new Font(docFont));
                headerSnChunk.getFont().setSize(10.0f);
                Paragraph headerSnCell = new Paragraph(headerSnChunk);
                document.add(headerSnCell);

                String pageTimeText = String.format(activity.getString(com.fenlerix.aikewulianclient.R.string.str43) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                Chunk pageTimeChunk = new Chunk(pageTimeText, new Font(docFont));
                Paragraph pageTimeCell = new Paragraph(pageTimeChunk);
                pageTimeCell.getFont().setSize(10.0f);
                document.add(pageTimeCell);
                PdfPTable samplesTable = newTable(6, true);
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    PdfPCell headerRow = new PdfPCell();
                    // The header string is used as a format with the temperature unit as its
                    // argument.
                    String headerLabel = activity.getString(com.fenlerix.aikewulianclient.R.string.str45);
                    String headerText = String.format(headerLabel, CommonUtils.tempUnit(activity.context));
                    Paragraph headerCell = new Paragraph(headerText, new Font(docFont));
                    headerCell.getFont().setSize(6.0f);
                    headerRow.addElement(headerCell);
                    samplesTable.addCell(headerRow);
                }
                samplesTable.setHeaderRows(1);

                List pageTilts;
                if (pageIndex == tiltPages - 1) {
                    // Same page slicing as the reading pages: 420 per page, remainder on the last
                    // page.
                    pageTilts = activity.tiltList.subList(pageIndex * 420, activity.tiltList.size());
                } else {
                    pageTilts = activity.tiltList.subList(pageIndex * 420, (pageIndex + 1) * 420);
                }

                // Same column count as the reading pages: 80 samples give 2 filled columns and
                // four padded cells.
                int lineIndex = pageTilts.size() / 70;
                if ((pageTilts.size() % 70) != 0) {
                    lineIndex++;
                }

                Paragraph lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                for (int i = 0; i < pageTilts.size(); i++) {
                    if (i % 70 == 0 && i != 0) {
                        PdfPCell lineRow = new PdfPCell();
                        lineRow.addElement(lineCell);
                        samplesTable.addCell(lineRow);
                        lineCell = new Paragraph(Float.NaN, "", new Font(docFont));
                    }
                    // Each sample is cast to Integer; the list must hold only Integer values or
                    // this cast fails.
                    Integer sampleData = (Integer) pageTilts.get(i);
                    // Sample time: start time plus index times the record interval in minutes
                    long sampleIndex = (pageIndex * 420) + (i / 70) * 70 + (i % 70);
                    // sampleIndex is long, so the product is computed in long arithmetic; for
                    // example page 1, i 75 gives index 495 and a time 495 intervals after the
                    // start.
                    long sampleTime = activity.startTime + (sampleIndex * activity.deviceConfig.interval.intValue() * 60 * 1000);
                    String lineText = String.format("%s   %s\n", CommonUtils.formatTime(sampleTime, "yyyy-MM-dd HH:mm"), sampleData);
                    Chunk lineChunk = new Chunk(lineText, new Font(docFont));
                    lineCell.add(lineChunk);
                }

                PdfPCell finalRow = new PdfPCell();
                finalRow.addElement(lineCell);
                samplesTable.addCell(finalRow);
                // Fills the data row up to six cells, as on the reading pages.
                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    Paragraph emptyCell = new Paragraph("", new Font(docFont));
                    samplesTable.addCell(emptyCell);
                }
                document.add(samplesTable);
                document.add(separator);
            }
        }

        // Closing finishes the last page, runs the footer's final page event and flushes the file,
        // so the path is emitted only after the PDF is complete.
        document.close();
        String outputPath = file.getAbsolutePath();
        // Exactly one path is emitted, followed by completion.
        callback.onNext(outputPath);
        callback.onComplete();
    }

    // Fonts with both CJK and Latin glyphs, looked for at run time (an Android device's system font; Debian
    // packages fonts-wqy-microhei, fonts-wqy-zenhei).
    public static final String[] CJK_FONTS = {
            "/system/fonts/NotoSansCJK-Regular.ttc,0",
            "/usr/share/fonts/truetype/wqy/wqy-microhei.ttc,0",
            "/usr/share/fonts/truetype/wqy/wqy-zenhei.ttc,0",
    };

    /**
     * Returns the first listed font whose file exists, keeping its ",0" suffix, which selects the
     * first face of the .ttc collection when the font is created.
     */
    public static String cjkFontPath() throws IOException {
        for (String path : CJK_FONTS) {
            // The face-index suffix is stripped only for the existence check, since the file on
            // disk has no such suffix.
            if (new File(path.replaceFirst(",\\d+$", "")).isFile()) {
                return path;
            }
        }
        // No candidate found; subscribe passes this on, so the stream ends with an error instead
        // of emitting a path.
        throw new IOException("no CJK font found");
    }

    // A large table is written in parts: each add to the document writes the rows completed so far.
    public static PdfPTable newTable(int columns, boolean largeTable) {
        // Spans the full width between the margins.
        PdfPTable table = new PdfPTable(columns);
        table.setWidthPercentage(100);
        // A large table starts incomplete, so the document writes finished rows each time it is
        // added and keeps any partial row back.
        table.setComplete(!largeTable);
        return table;
    }
}
