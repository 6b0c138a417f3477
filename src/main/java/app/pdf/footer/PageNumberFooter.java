/*
 * Draws a footer on each finished page of a PDF: a dark gray rule along the bottom margin, then a
 * borderless two-column table below it with the fixed footer text on the left and "page n/total"
 * on the right. The page event supplies the writer and the document. Page size and margins come
 * from the document, the current number comes from the writer, and the total comes from the count
 * given at construction. The rule goes on the layer under the page content and the table goes on
 * the layer over it. Any exception while drawing is printed and swallowed, so a footer problem
 * does not escape the event.
 */
package app.pdf.footer;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
public class PageNumberFooter extends PdfPageEventHelper {
    public final String footerText;
    public final BaseFont baseFont;
    /**
     * Total shown after the slash; it is final, so it has to be known when the helper is built,
     * before pages are written.
     */
    public final int pageCount;

    public PageNumberFooter(String footerText, BaseFont baseFont, int pageCount) {
        this.footerText = footerText;
        this.baseFont = baseFont;
        this.pageCount = pageCount;

    }
    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        try {

        // The page and its size come from the end-page event; the writer counts pages from 1.
        Rectangle pageSize = document.getPageSize();
        //当前页在文档页列表中的序号
        int currentPageNumber = writer.getPageNumber();
        float pageWidth = pageSize.getWidth();


        /// 在页脚画一条线

        PdfContentByte canvas = writer.getDirectContentUnder();
        // saveState and restoreState bracket the line width and stroke color, so they do not carry
        // over into later drawing on the under-content layer.
        canvas.saveState();
        canvas.setLineWidth(1.5F);
        Color color = Color.DARK_GRAY;
        canvas.setColorStroke(color); //设置颜色

        // Text-area width: a page 595 wide with margins of 36 on each side gives 523, and the
        // table is locked to this width.
        float width = pageWidth - document.rightMargin() - document.leftMargin();
        float left = document.rightMargin();

        canvas.moveTo(left, document.bottomMargin()); //设置起点
        canvas.lineTo(pageWidth - document.rightMargin(), document.bottomMargin()); //设置终点，这两行画了条线
        canvas.stroke(); //把线画出来
        canvas.restoreState();

        /** 页脚内容渲染**/
        PdfPTable footerTable = new PdfPTable(2);
            float footerHeight = 40.0F; //设置页脚的高度
            footerTable.setLockedWidth(true);
            footerTable.setTotalWidth(width); //设置页脚宽度
            footerTable.setHorizontalAlignment(Element.ALIGN_CENTER); //设置水平居中


            //往页脚创建一个块
        PdfPCell div = new PdfPCell();
            div.setBorder(Rectangle.NO_BORDER);
            // The font is built at size 6 and raised to 12 on the next line, so the footer text
            // renders at 12.
            Paragraph paragraph = new Paragraph(footerText, new Font(baseFont, 6.0F, Font.NORMAL, color)); //再创建个段落对象
            paragraph.getFont().setSize(12.0F);
            div.addElement(paragraph);
            div.setVerticalAlignment(Element.ALIGN_TOP);
            div.setFixedHeight(footerHeight);
            footerTable.addCell(div);


            /// 在页脚打印页码
            String pageText = String.format("page %s/%s", currentPageNumber, pageCount);
            Font pageFont = new Font(baseFont, 6.0F, Font.NORMAL, color);
            Paragraph tabPara = new Paragraph();
            tabPara.setFont(pageFont);
            pageFont.setSize(12.0F);
            // The page text is right-aligned, toward the right edge of the footer.
            tabPara.setAlignment(Element.ALIGN_RIGHT);
            Chunk pageNumText = new Chunk(pageText, pageFont);
            tabPara.add(pageNumText);
            PdfPCell footerDiv = new PdfPCell();
            footerDiv.addElement(tabPara);
            footerDiv.setBorder(Rectangle.NO_BORDER);
            footerDiv.setFixedHeight(footerHeight);
            footerTable.addCell(footerDiv);
            float footerX = document.leftMargin();
            // The table bottom is placed at the bottom margin minus its fixed 40 height, so it
            // occupies the 40 units below the rule.
            float footerY = document.bottomMargin() - footerHeight;

            footerTable.setTotalWidth(width); //设置页脚宽度
            // Rows 0 to -1 write every row; the y passed is the table's top edge, which works out
            // to exactly the bottom margin.
            footerTable.writeSelectedRows(0, -1, footerX, footerY + footerHeight, writer.getDirectContent());

        } catch (Exception e) {
            // Errors are only printed, so that page may end up with part or all of its footer
            // missing.
            e.printStackTrace();
        }
    }
}
