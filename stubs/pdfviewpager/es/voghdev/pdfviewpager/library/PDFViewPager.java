// Stands in for PdfViewPager's PDFViewPager (es.voghdev.pdfviewpager): a ViewPager whose pages are
// the pages of a PDF (see PDFPagerAdapter).
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class PDFViewPager extends ViewPager {

    public PDFViewPager(Context context) {
        super(context);
    }

    public PDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
