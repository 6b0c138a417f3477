package app.pdf.footer;

import c.f.b.f.h;
import c.f.b.i.b_2;
import c.f.b.i.c_2;
import c.f.b.j.f_2;
import c.f.b.m.a0;
import c.f.b.m.n;
import c.f.c.f.d_2;
import c.f.c.f.k;
import c.f.c.f.l;
import c.f.c.f.m;
import c.f.c.f.o;
import c.f.c.l.c0;
import c.f.c.l.d0;
import c.f.c.l.x;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PageNumberFooter implements b_2 {
    public final String fontName;
    public final f_2 style;
    public final int pageCount;

    public PageNumberFooter(String fontName, f_2 style, int pageCount) {
        this.fontName = fontName;
        this.style = style;
        this.pageCount = pageCount;

    }
    @Override
    public void a(c_2 event) {
        try {

        // The page and its size come from the end-page event; the page number is found by looking
        // the size object up in the document's page list, so it is 1-based and becomes 0 if the
        // lookup fails.
        n pdfPage = event.c;
        c.f.c.a_2 margin = new c.f.c.a_2(pdfPage);
        margin.w(20, style); //设置一下字体

        a0 pageSize = event.b;
        pdfPage.c();
        //当前页在文档页列表中的序号
        int currentPageNumber = pdfPage.f_4.c_4.d.indexOf(pageSize) + 1;
        // Page width drives both the rule length and the table width, so the footer spans the page
        // minus both side margins.
        float pageWidth = pageSize.r().d;


        /// 在页脚画一条线

        c.f.b.m.s0.b_2 canvas = new c.f.b.m.s0.b_2(pageSize.x(true), pageSize.t(), pdfPage);
        canvas.C(1.5F);
        c.f.b.f.c_2 color = h.d;
        canvas.D(color); //设置颜色

        // Example: a 595-wide page with 36 margins on each side gives a 523-wide footer.
        float width = pageWidth - margin.f0() - margin.e0();
        float left = margin.f0();
        // Property 46 is read from the element first and from its defaults second; the value is
        // not used afterwards.
        Float fontSize = (Float) margin.H(46);
        if (fontSize == null) {
            fontSize = (Float) margin.k(46);
        }
        fontSize.floatValue();

        // The rule is drawn along the bottom margin line, so the footer table placed below it sits
        // inside the margin area.
        canvas.r(left, margin.d0()); //设置起点
        canvas.p(pageWidth - margin.f0(), margin.d0()); //设置终点，这两行画了条线
        canvas.H(); //把线画出来

        /** 页脚内容渲染**/
        c.f.c.f.n footerTable = new c.f.c.f.n(2, false);
            footerTable.w(27, c0.b(40.0F
        )); //设置页脚的高度
            footerTable.w(93, "fixed");
            footerTable.w(77, c0.b(width)); //设置页脚宽度
            footerTable.w(28, c.f.c.l.n.CENTER); //设置水平居中


            //往页脚创建一个块
        d_2 div = new d_2();
            div.w(9, null);
            k paragraph = new k(fontName); //再创建个段落对象
            paragraph.X(12.0F);
            div.d.add(paragraph);
            div.w(75, d0.TOP);

            footerTable.d0(div);


            /// 在页脚打印页码
            String dateTmp = String.format("page %s/%s", currentPageNumber, pageCount);
            k tabPara = new k();
            c.f.c.l.a0 textColor = null;
            if (color != null) {
                textColor = new c.f.c.l.a0(color, 1.0F);
            }
            tabPara.w(21, textColor);
            tabPara.X(12.0F);
            l tabStop = new l();
            tabPara.d.add(tabStop);
            // A single right-aligned tab stop at 1000 pushes the page text toward the right edge;
            // the map is keyed by stop position, so duplicates replace each other.
            List<m> tabStops = Arrays.asList(new m(1000.0F, x.RIGHT));
            Map<Float, m> tabStopMap = (Map<Float, m>) tabPara.H(69);
            if (tabStopMap == null) {
                tabStopMap = new TreeMap<>();
                tabPara.w(69, tabStopMap);
            }
            for (m stop : tabStops) {
                tabStopMap.put(stop.a, stop);
            }
            o pageNumText = new o(dateTmp);
            tabPara.d.add(pageNumText);
            d_2 footerDiv = new d_2();
            footerDiv.d.add(tabPara);
            footerDiv.w(9, null);

            footerTable.d0(footerDiv);
            float footerX = margin.e0();
            // The table top is placed at the bottom margin minus its fixed 40 height, so it
            // occupies the 40 units below the rule.
            float footerY = margin.d0() - ((c0) footerTable.H(27)).b;
            c0 footerWidth = c0.b(width);

            footerTable.w(52, 4);
            footerTable.w(34, footerX);
            footerTable.w(14, footerY);
            footerTable.w(77, footerWidth); //设置页脚宽度

            margin.Z(footerTable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
