/*
 * Declares the download request the text-reading presenter accepts and the two outcomes it reports
 * back to its view.
 */
package com.zalrelio.rd.taoyuan.shuyuan.txt;

import com.zalrelio.rd.taoyuan.shuyuan.bookdetail.BookInfo;

public interface TxtReadConract {
    interface ITxtPresenter{
        void downloadFile(BookInfo bean);
    }

    interface ITxtReadView{
        void onDownloadFileError(String message);
        void onDownloadFileSuccess(BookInfo bean);
    }
}
