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
import me.jessyan.autosize.R;

/**
 * Writes the device report as a PDF into the external cache directory and hands the file's
 * absolute path to the callback.
 */
public final class PdfReportWriter implements d.a.d_2 {
    public final DeviceDetailsActivity activity;
    public final String fileName;

    public PdfReportWriter(DeviceDetailsActivity host, String outputFileName) {
        activity = host;
        fileName = outputFileName;
    }

    @Override
    public final void a(d.a.c_2 callback) throws FileNotFoundException {
        DeviceDetailsActivity host = activity;
        String outputName = fileName;
        c.f.c.l.a_2 pageMode = c.f.c.l.a_2.NEXT_PAGE;
        // The file name comes from the caller, so two reports with the same name write to the same
        // cache file.
        File file = new File(host.context.getExternalCacheDir(), outputName);
        // Any earlier report with this name is removed so the new file starts from scratch.
        if (file.exists()) {
            file.delete();
        }

        // One summary page, plus pages of 420 readings, 3 gyro records or 420 samples
        int totalSections = 1;
        int humPages = 0;
        int gyroPages = 0;
        int selectedPages = 0;
        if (CommonUtils.isNotEmptyList(host.tempHumList)) {
            // Ceiling division: 421 readings give 421 / 420 = 1, and the remainder adds a page,
            // for 2 pages.
            humPages = host.tempHumList.size() / 420;
            if ((host.tempHumList.size() % 420) != 0) {
                humPages++;
            }
            totalSections += humPages;
        }
        if (CommonUtils.isNotEmptyList(host.gyroList)) {
            // Gyro records are paged three at a time: 7 records give 7 / 3 = 2, plus 1 for the
            // remainder, for 3 pages.
            gyroPages = host.gyroList.size() / 3;
            if ((host.gyroList.size() % 3) != 0) {
                gyroPages++;
            }
            totalSections += gyroPages;
        }
        if (CommonUtils.isNotEmptyList(host.selectedIndexes)) {
            selectedPages = host.selectedIndexes.size() / 420;
            if ((host.selectedIndexes.size() % 420) != 0) {
                selectedPages++;
            }
            totalSections += selectedPages;
        }

        c.f.b.m.k0 writer = new c.f.b.m.k0(new FileOutputStream(file.getAbsoluteFile()));
        c.f.b.m.n pdfDocument = new c.f.b.m.n(writer);
        c.f.b.j.f_2 docLayout = c.f.b.j.g_2.b(c.f.a.d.n.a("STSong-Light", true), "UniGB-UCS2-H", true);
        c.f.b.k.d_2 pageSize = c.f.b.k.d_2.f;
        float pageWidth = pageSize.d;
        c.f.c.a_2 document = new c.f.c.a_2(pdfDocument, pageSize, true);
        document.w(20, docLayout);
        document.X(6.0f);
        c.f.b.f.c_2 pageFont = c.f.b.f.h.d;
        c.f.c.l.a0 pageFontWrapper = pageFont != null ? new c.f.c.l.a0(pageFont, 1.0f) : null;
        document.w(21, pageFontWrapper);

        c.f.b.m.s0.c.b_2 footerContent = new c.f.b.m.s0.c.b_2();
        c.f.c.f.j pageHeader = new c.f.c.f.j(footerContent);
        pageHeader.w(63, pageFont);
        String appName = host.getString(R.string.app_name);
        // The footer receives the section count computed above, so that count must keep matching
        // the number of data pages the loops below emit.
        PageNumberFooter pageFooter = new PageNumberFooter(appName, docLayout, totalSections);
        // Register the footer for end-of-page events, replacing an earlier registration
        c.f.b.i.a_2 dispatcher = pdfDocument.c_4;
        // The footer is removed before it is added, so building the handler list twice does not
        // register it twice; an emptied list is dropped so the lookup below creates a fresh one.
        List<c.f.b.i.b_2> events = dispatcher.a.get("EndPdfPage");
        if (events != null) {
            events.remove(pageFooter);
            if (events.size() == 0) {
                dispatcher.a.remove("EndPdfPage");
            }
        }
        List<c.f.b.i.b_2> handlers = dispatcher.a.get("EndPdfPage");
        if (handlers == null) {
            handlers = new ArrayList<>();
            dispatcher.a.put("EndPdfPage", handlers);
        }
        handlers.add(pageFooter);

        String titleText = host.getString(com.fenlerix.aikewulianclient.R.string.str23);
        c.f.c.f.o titleChunk = new c.f.c.f.o(titleText);
        titleChunk.X(25.0f);
        c.f.c.f.k titleCell = new c.f.c.f.k(titleChunk);
        document.Z(titleCell);

        // The resource text is joined to the format string, so a literal percent sign in that
        // resource would be read as a format specifier.
        String printTimeText = String.format(host.getString(com.fenlerix.aikewulianclient.R.string.str24) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        c.f.c.f.o printTimeChunk = new c.f.c.f.o(printTimeText);
        printTimeChunk.X(10.0f);
        c.f.c.f.k printTimeCell = new c.f.c.f.k(printTimeChunk);
        printTimeCell.w(46, c.f.c.l.c0.b(10.0f));
        document.Z(printTimeCell);

        String subtitle = host.getString(com.fenlerix.aikewulianclient.R.string.str25);
        c.f.c.f.o subtitleChunk = new c.f.c.f.o(subtitle);
        subtitleChunk.X(8.0f);
        c.f.c.f.k subtitleCell = new c.f.c.f.k(subtitleChunk);
        document.Z(subtitleCell);
        // The same pageHeader object is added again after each block further down.
        document.Z(pageHeader);

        c.f.c.f.n infoTable = new c.f.c.f.n(3, true);
        c.f.c.f.d_2 snRow = new c.f.c.f.d_2();
        snRow.w(9, null);
        String snText = String.format("SN：%s", host.deviceConfig.sn);
        c.f.c.f.k snCell = new c.f.c.f.k(snText);
        snRow.d.add(snCell);
        infoTable.d0(snRow);

        c.f.c.f.d_2 nameRow = new c.f.c.f.d_2();
        nameRow.w(9, null);
        String nameLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str26) + "%s%s";
        String nameText = String.format(nameLabel, host.deviceConfig.tempHigh, CommonUtils.tempUnit(host.context));
        c.f.c.f.k nameCell = new c.f.c.f.k(nameText);
        nameRow.d.add(nameCell);
        infoTable.d0(nameRow);

        c.f.c.f.d_2 tempRow;
        // With no shock threshold, an empty cell is added instead so the three-column table still
        // gets a cell in this slot.
        if (host.deviceConfig.shockThreshold != null) {
            tempRow = new c.f.c.f.d_2();
            tempRow.w(9, null);
            String gLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str27) + "%s%s";
            String gText = String.format(gLabel, MathUtils.roundTo(host.deviceConfig.shockThreshold.intValue(), 4.0f, 2), "G");
            c.f.c.f.k gCell = new c.f.c.f.k(gText);
            tempRow.d.add(gCell);
        } else {
            tempRow = new c.f.c.f.d_2();
            tempRow.w(9, null);
            c.f.c.f.k emptyCell = new c.f.c.f.k();
            tempRow.d.add(emptyCell);
        }
        infoTable.d0(tempRow);
        document.Z(infoTable);

        // Large table: it is added again after more cells are appended
        c.f.c.f.n summaryTable = new c.f.c.f.n(3, true);
        c.f.c.f.d_2 remarkRow = new c.f.c.f.d_2();
        remarkRow.w(9, null);
        String remarkLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str28) + "%s";
        // The remark is taken from the text currently shown on screen, not from deviceConfig.
        String remarkDisplay = ((DeviceDetailsBinding) host.binding).remark.getText().toString();
        c.f.c.f.k remarkCell = new c.f.c.f.k(String.format(remarkLabel, remarkDisplay));
        remarkRow.d.add(remarkCell);
        summaryTable.d0(remarkRow);

        c.f.c.f.d_2 startRow = new c.f.c.f.d_2();
        startRow.w(9, null);
        String startLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str29) + "%s%s";
        String startText = String.format(startLabel, host.deviceConfig.tempLow, CommonUtils.tempUnit(host.context));
        c.f.c.f.k startCell = new c.f.c.f.k(startText);
        startRow.d.add(startCell);
        summaryTable.d0(startRow);

        c.f.c.f.d_2 tiltRow;
        // This branch tests shockThreshold even though it prints tiltThreshold, so the tilt line
        // appears only when a shock threshold is set.
        if (host.deviceConfig.shockThreshold != null) {
            tiltRow = new c.f.c.f.d_2();
            tiltRow.w(9, null);
            String tiltLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str30) + "%s%s";
            String tiltText = String.format(tiltLabel, host.deviceConfig.tiltThreshold, "°");
            c.f.c.f.k tiltCell = new c.f.c.f.k(tiltText);
            tiltRow.d.add(tiltCell);
        } else {
            tiltRow = new c.f.c.f.d_2();
            tiltRow.w(9, null);
            c.f.c.f.k emptyCell = new c.f.c.f.k();
            tiltRow.d.add(emptyCell);
        }
        summaryTable.d0(tiltRow);
        document.Z(summaryTable);

        c.f.c.f.d_2 durationRow = new c.f.c.f.d_2();
        durationRow.w(9, null);
        String durationLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str31) + "%s min";
        String durationText = String.format(durationLabel, host.deviceConfig.interval);
        c.f.c.f.k durationCell = new c.f.c.f.k(durationText);
        durationRow.d.add(durationCell);
        summaryTable.d0(durationRow);

        c.f.c.f.d_2 humRow = new c.f.c.f.d_2();
        humRow.w(9, null);
        // "%%" prints a literal percent sign after the humidity value.
        String humLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str32) + "%s%%";
        String humText = String.format(humLabel, host.deviceConfig.humHigh);
        c.f.c.f.k humCell = new c.f.c.f.k(humText);
        humRow.d.add(humCell);
        summaryTable.d0(humRow);

        c.f.c.f.d_2 blankRow1 = new c.f.c.f.d_2();
        blankRow1.w(9, null);
        c.f.c.f.k blankCell1 = new c.f.c.f.k();
        blankRow1.d.add(blankCell1);
        summaryTable.d0(blankRow1);

        // The summary table is added to the document again each time more rows are appended to it.
        document.Z(summaryTable);
        document.Z(summaryTable);

        c.f.c.f.d_2 blankRow2 = new c.f.c.f.d_2();
        blankRow2.w(9, null);
        c.f.c.f.k blankCell2 = new c.f.c.f.k();
        blankRow2.d.add(blankCell2);
        summaryTable.d0(blankRow2);

        c.f.c.f.d_2 tempLimitRow = new c.f.c.f.d_2();
        tempLimitRow.w(9, null);
        String tempLimitLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str33) + "%s%%";
        String tempLimitText = String.format(tempLimitLabel, host.deviceConfig.humLow);
        c.f.c.f.k tempLimitCell = new c.f.c.f.k(tempLimitText);
        tempLimitRow.d.add(tempLimitCell);
        summaryTable.d0(tempLimitRow);

        c.f.c.f.d_2 blankRow3 = new c.f.c.f.d_2();
        blankRow3.w(9, null);
        c.f.c.f.k blankCell3 = new c.f.c.f.k();
        blankRow3.d.add(blankCell3);
        summaryTable.d0(blankRow3);
        document.Z(summaryTable);

        String statement = host.getString(com.fenlerix.aikewulianclient.R.string.str34);
        c.f.c.f.o statementChunk = new c.f.c.f.o(statement);
        statementChunk.X(8.0f);
        c.f.c.f.k statementCell = new c.f.c.f.k(statementChunk);
        document.Z(statementCell);

        document.Z(pageHeader);

        c.f.c.f.k infoChunk = new c.f.c.f.k();
        String manualLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str35) + "%s\n";
        c.f.c.f.o manualChunk = new c.f.c.f.o(String.format(manualLabel, host.deviceConfig.manual));
        manualChunk.X(6.0f);
        infoChunk.d.add(manualChunk);

        String serialLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str36) + "%s\n";
        c.f.c.f.o serialChunk = new c.f.c.f.o(String.format(serialLabel, host.deviceConfig.serial));
        serialChunk.X(6.0f);
        infoChunk.d.add(serialChunk);

        String batchLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str37) + "%s\n";
        c.f.c.f.o batchChunk = new c.f.c.f.o(String.format(batchLabel, host.deviceConfig.batch));
        batchChunk.X(6.0f);
        infoChunk.d.add(batchChunk);

        String receiverLabel = host.getString(com.fenlerix.aikewulianclient.R.string.receiver);
        String receiverText = String.format("%s：%s\n", receiverLabel, host.deviceConfig.receiver);
        c.f.c.f.o receiverChunk = new c.f.c.f.o(receiverText);
        receiverChunk.X(6.0f);
        infoChunk.d.add(receiverChunk);

        String phoneLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str38) + "%s\n";
        c.f.c.f.o phoneChunk = new c.f.c.f.o(String.format(phoneLabel, host.deviceConfig.phone));
        phoneChunk.X(6.0f);
        infoChunk.d.add(phoneChunk);

        String addressLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str39) + "%s\n";
        c.f.c.f.o addressChunk = new c.f.c.f.o(String.format(addressLabel, host.deviceConfig.address));
        addressChunk.X(6.0f);
        infoChunk.d.add(addressChunk);

        String noteLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str40) + "%s\n";
        c.f.c.f.o noteChunk = new c.f.c.f.o(String.format(noteLabel, host.deviceConfig.note));
        noteChunk.X(6.0f);
        infoChunk.d.add(noteChunk);

        document.Z(infoChunk);
        int chartHeight = 260;
        Bitmap humBitmap = host.captureViewBitmap(((DeviceDetailsBinding) host.binding).humView);
        // Each chart is captured from its view and scaled to the full page width and a height of
        // 260 before embedding.
        Bitmap scaledHumBitmap = host.scaleBitmap(humBitmap, (int) pageWidth, chartHeight);
        ByteArrayOutputStream humStream = new ByteArrayOutputStream();
        // JPEG at quality 100; the encoded bytes become the embedded image.
        scaledHumBitmap.compress(Bitmap.CompressFormat.JPEG, 100, humStream);
        c.f.a.e.e_2 humImage = c.f.a.e.f_2.a(humStream.toByteArray());
        c.f.c.f.i humImageCell = new c.f.c.f.i(humImage);
        document.a0(humImageCell);

        Bitmap tiltBitmap = host.captureViewBitmap(((DeviceDetailsBinding) host.binding).tiltView);
        Bitmap scaledTiltBitmap = host.scaleBitmap(tiltBitmap, (int) pageWidth, chartHeight);
        ByteArrayOutputStream tiltStream = new ByteArrayOutputStream();
        scaledTiltBitmap.compress(Bitmap.CompressFormat.JPEG, 100, tiltStream);
        c.f.a.e.e_2 tiltImage = c.f.a.e.f_2.a(tiltStream.toByteArray());
        c.f.c.f.i tiltImageCell = new c.f.c.f.i(tiltImage);
        document.a0(tiltImageCell);
        if (CommonUtils.isNotEmptyList(host.tempHumList)) {
            for (int pageIndex = 0; pageIndex < humPages; pageIndex++) {
                // Every data page begins with an explicit page break so each block of readings
                // starts on a new page.
                document.Y(new c.f.c.f.b_2(pageMode));
                String headerSnText = String.format("SN：%s", host.deviceConfig.sn);
                c.f.c.f.o headerSnChunk = new c.f.c.f.o(headerSnText);
                headerSnChunk.X(10.0f);
                c.f.c.f.k headerSnCell = new c.f.c.f.k(headerSnChunk);
                document.Z(headerSnCell);

                String pageTimeText = String.format(host.getString(com.fenlerix.aikewulianclient.R.string.str41) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.f.c.f.o pageTimeChunk = new c.f.c.f.o(pageTimeText);
                c.f.c.f.k pageTimeCell = new c.f.c.f.k(pageTimeChunk);
                pageTimeCell.X(10.0f);
                document.Z(pageTimeCell);

                c.f.c.f.n sensorTable = new c.f.c.f.n(6, true);
                // One header cell per column of the six-column table; each column later holds up
                // to 70 readings.
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    c.f.c.f.d_2 headerRow = new c.f.c.f.d_2();
                    String headerLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str42) + " %s %%";
                    String headerText = String.format(headerLabel, CommonUtils.tempUnit(host.context));
                    c.f.c.f.k headerCell = new c.f.c.f.k(headerText);
                    headerCell.X(6.0f);
                    headerRow.d.add(headerCell);
                    sensorTable.e0(headerRow);
                }

                List<TempHum> pageHumList;
                // The last page takes whatever remains. With 500 readings, page 0 covers indexes 0
                // to 420 and page 1 covers 420 to 500.
                if (pageIndex == humPages - 1) {
                    pageHumList = host.tempHumList.subList(pageIndex * 420, host.tempHumList.size());
                } else {
                    pageHumList = host.tempHumList.subList(pageIndex * 420, (pageIndex + 1) * 420);
                }

                // lineIndex is the number of columns treated as filled, and the padding loop below
                // starts from it. With 80 readings on a page: 80 / 70 = 1, and 80 % 420 is not 0,
                // so the result is 2 and four cells are padded. A full page of 420 gives 6 with no
                // padding.
                int lineIndex = pageHumList.size() / 70;
                if ((pageHumList.size() % 420) != 0) {
                    lineIndex++;
                }

                // 70 readings per column cell
                c.f.c.f.k lineCell = new c.f.c.f.k();
                for (int i = 0; i < pageHumList.size(); i++) {
                    // A column is flushed only when a new one begins; the i != 0 check keeps the
                    // first column from being emitted empty.
                    if (i % 70 == 0 && i != 0) {
                        c.f.c.f.d_2 lineRow = new c.f.c.f.d_2();
                        lineRow.d.add(lineCell);
                        sensorTable.d0(lineRow);
                        lineCell = new c.f.c.f.k();
                    }
                    TempHum tempHum = pageHumList.get(i);
                    String lineText = String.format("%s   %s   %s\n", CommonUtils.formatTime(tempHum.time, "yyyy-MM-dd HH:mm"), tempHum.temp, tempHum.hum);
                    c.f.c.f.o lineChunk = new c.f.c.f.o(lineText);
                    lineCell.d.add(lineChunk);
                }

                // The last column is always flushed here, whether it is full or partial.
                c.f.c.f.d_2 finalRow = new c.f.c.f.d_2();
                finalRow.d.add(lineCell);
                sensorTable.d0(finalRow);

                // Empty cells fill the rest of the row so the six-column table closes its final
                // row.
                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    c.f.c.f.k emptyCell = new c.f.c.f.k("");
                    sensorTable.c0(emptyCell);
                }
                document.Z(sensorTable);
                document.Z(pageHeader);
            }
        }
        if (CommonUtils.isNotEmptyList(host.gyroList)) {
            for (int pageIndex = 0; pageIndex < gyroPages; pageIndex++) {
                document.Y(new c.f.c.f.b_2(pageMode));
                String headerSnText = String.format("SN：%s", host.deviceConfig.sn);
                c.f.c.f.o headerSnChunk = new c.f.c.f.o(headerSnText);
                headerSnChunk.X(10.0f);
                c.f.c.f.k headerSnCell = new c.f.c.f.k(headerSnChunk);
                document.Z(headerSnCell);

                String pageTimeText = String.format(host.getString(com.fenlerix.aikewulianclient.R.string.str43) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.f.c.f.o pageTimeChunk = new c.f.c.f.o(pageTimeText);
                c.f.c.f.k pageTimeCell = new c.f.c.f.k(pageTimeChunk);
                pageTimeCell.X(10.0f);
                document.Z(pageTimeCell);
                c.f.c.f.n gyroTable = new c.f.c.f.n(6, true);
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    c.f.c.f.d_2 headerRow = new c.f.c.f.d_2();
                    String headerText = host.getString(com.fenlerix.aikewulianclient.R.string.str44) + " X Y Z";
                    c.f.c.f.k headerCell = new c.f.c.f.k(headerText);
                    headerCell.X(6.0f);
                    headerRow.d.add(headerCell);
                    gyroTable.e0(headerRow);
                }

                // Records are read as a raw List and cast to GyroData below.
                List pageGyroList;
                if (pageIndex == gyroPages - 1) {
                    pageGyroList = host.gyroList.subList(pageIndex * 3, host.gyroList.size());
                } else {
                    pageGyroList = host.gyroList.subList(pageIndex * 3, (pageIndex + 1) * 3);
                }

                // Padding for gyro pages counts two columns per record instead of counting the
                // columns actually produced.
                int lineIndex = pageGyroList.size() * 2;
                c.f.c.f.k lineCell = new c.f.c.f.k();
                for (int i = 0; i < pageGyroList.size(); i++) {
                    GyroData gyroData = (GyroData) pageGyroList.get(i);
                    String timeText = gyroData.time;
                    // The loop runs on the length of xList and reads yList and zList at the same
                    // index, so those lists must be at least as long as xList.
                    for (int j = 0; j < gyroData.xList.size(); j++) {
                        // A new column starts every 70 samples, and also at the first sample of
                        // each later record, because the current cell is not empty then. The size
                        // check prevents an empty first column.
                        if (j % 70 == 0 && lineCell.d.size() != 0) {
                            c.f.c.f.d_2 lineRow = new c.f.c.f.d_2();
                            lineRow.d.add(lineCell);
                            gyroTable.d0(lineRow);
                            lineCell = new c.f.c.f.k();
                        }
                        // Each axis value is rounded to one decimal place before it is printed.
                        float xValue = MathUtils.roundDecimal(gyroData.xList.get(j).floatValue(), 1);
                        float yValue = MathUtils.roundDecimal(gyroData.yList.get(j).floatValue(), 1);
                        float zValue = MathUtils.roundDecimal(gyroData.zList.get(j).floatValue(), 1);
                        String lineText = String.format("%s  %s  %s  %s\n", timeText, xValue, yValue, zValue);
                        c.f.c.f.o lineChunk = new c.f.c.f.o(lineText);
                        lineCell.d.add(lineChunk);
                    }
                }

                c.f.c.f.d_2 finalRow = new c.f.c.f.d_2();
                finalRow.d.add(lineCell);
                gyroTable.d0(finalRow);

                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    c.f.c.f.k emptyCell = new c.f.c.f.k("");
                    gyroTable.c0(emptyCell);
                }
                document.Z(gyroTable);
                document.Z(pageHeader);
            }
        }

        if (CommonUtils.isNotEmptyList(host.selectedIndexes)) {
            for (int pageIndex = 0; pageIndex < selectedPages; pageIndex++) {
                document.Y(new c.f.c.f.b_2(pageMode));
                String headerSnText = String.format("SN：%s", host.deviceConfig.sn);
                c.f.c.f.o headerSnChunk = new c.f.c.f.o(headerSnText);
                headerSnChunk.X(10.0f);
                c.f.c.f.k headerSnCell = new c.f.c.f.k(headerSnChunk);
                document.Z(headerSnCell);

                String pageTimeText = String.format(host.getString(com.fenlerix.aikewulianclient.R.string.str43) + "%s", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                c.f.c.f.o pageTimeChunk = new c.f.c.f.o(pageTimeText);
                c.f.c.f.k pageTimeCell = new c.f.c.f.k(pageTimeChunk);
                pageTimeCell.X(10.0f);
                document.Z(pageTimeCell);
                c.f.c.f.n samplesTable = new c.f.c.f.n(6, true);
                for (int rowIndex = 0; rowIndex < 6; rowIndex++) {
                    c.f.c.f.d_2 headerRow = new c.f.c.f.d_2();
                    // The resource string is itself the format pattern, with the temperature unit
                    // as its argument.
                    String headerLabel = host.getString(com.fenlerix.aikewulianclient.R.string.str45);
                    String headerText = String.format(headerLabel, CommonUtils.tempUnit(host.context));
                    c.f.c.f.k headerCell = new c.f.c.f.k(headerText);
                    headerCell.X(6.0f);
                    headerRow.d.add(headerCell);
                    samplesTable.e0(headerRow);
                }

                List pageSelected;
                // Same remainder handling as the readings pages: the last page runs to the end of
                // the list.
                if (pageIndex == selectedPages - 1) {
                    pageSelected = host.selectedIndexes.subList(pageIndex * 420, host.selectedIndexes.size());
                } else {
                    pageSelected = host.selectedIndexes.subList(pageIndex * 420, (pageIndex + 1) * 420);
                }

                int lineIndex = pageSelected.size() / 70;
                if ((pageSelected.size() % 420) != 0) {
                    lineIndex++;
                }

                c.f.c.f.k lineCell = new c.f.c.f.k();
                for (int i = 0; i < pageSelected.size(); i++) {
                    if (i % 70 == 0 && i != 0) {
                        c.f.c.f.d_2 lineRow = new c.f.c.f.d_2();
                        lineRow.d.add(lineCell);
                        samplesTable.d0(lineRow);
                        lineCell = new c.f.c.f.k();
                    }
                    Integer sampleData = (Integer) pageSelected.get(i);
                    // Sample time: start time plus index times the record interval in minutes
                    long sampleIndex = (pageIndex * 420) + (i / 70) * 70 + (i % 70);
                    // Since sampleIndex is a long, the product is computed in long and does not
                    // overflow int. With a 10-minute interval, index 425 lies 4250 minutes after
                    // startTime.
                    long sampleTime = host.startTime + (sampleIndex * host.deviceConfig.interval.intValue() * 60 * 1000);
                    String lineText = String.format("%s   %s\n", CommonUtils.formatTime(sampleTime, "yyyy-MM-dd HH:mm"), sampleData);
                    c.f.c.f.o lineChunk = new c.f.c.f.o(lineText);
                    lineCell.d.add(lineChunk);
                }

                c.f.c.f.d_2 finalRow = new c.f.c.f.d_2();
                finalRow.d.add(lineCell);
                samplesTable.d0(finalRow);
                for (int rowIndex = lineIndex; rowIndex < 6; rowIndex++) {
                    c.f.c.f.k emptyCell = new c.f.c.f.k("");
                    samplesTable.c0(emptyCell);
                }
                document.Z(samplesTable);
                document.Z(pageHeader);
            }
        }

        // Closing completes the PDF file. It must come before the path is reported so the receiver
        // gets a finished file.
        pdfDocument.close();
        String outputPath = file.getAbsolutePath();
        // The callback is cast to a concrete type, so any other implementation passed in fails
        // here with a ClassCastException after the file has been written.
        d.a.l.e.a.d_2.a_2 resultCallback = (d.a.l.e.a.d_2.a_2) callback;
        // The path is delivered first, then completion is signalled.
        resultCallback.e(outputPath);
        resultCallback.c();
    }
}
