// Stands in for PdfViewPager's PdfScale: the zoom of the shown page (1 = fit width).
package es.voghdev.pdfviewpager.library.adapter;

public class PdfScale {
    float scale = 1f;
}
