// Stands in for PdfViewPager's FileUtil.
package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;
import android.text.TextUtils;

public class FileUtil {
    /** The last path segment of the url (the name a downloaded PDF is kept under). */
    public static String extractFileNameFromURL(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = "document.pdf";
        return name;
    }
}
