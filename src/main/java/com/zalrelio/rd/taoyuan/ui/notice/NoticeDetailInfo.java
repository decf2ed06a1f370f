package com.zalrelio.rd.taoyuan.ui.notice;

import com.zalrelio.rd.taoyuan.ui.notice.list.NoticeListInfo;

/**
 * A site activity row with its content text added, keeping every inherited field.
 */
public class NoticeDetailInfo extends NoticeListInfo {
    private String content;

    public String getContent() {
        return content;
    }
}
