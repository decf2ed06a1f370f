/*
 * Integer event ids grouped by leading digit: 1xxxxx for screen sharing, 4xxxxx for the video
 * fragment, 2xxxxx for the data fragment and 9xxxxx for toolbar and orientation events. Each value
 * is currently unique, so new ids should stay unique so that two events are never confused.
 */
package com.huawei.hwmconf.presentation.constant;

public class ObserverConstants {
    public static final int CONF_START_SHARE = 100001;
    public static final int CONF_STOP_SHARE = 100002;

    /**
     * Numbering in this group is not contiguous, because 400002 and 400003 are unused.
     */
    public static final int CONF_VIDEO_FRAGMENT_REMOVE_VIEW = 400001;
    public static final int CONF_REFRESH_LOCAL_VIEW = 400004;
    public static final int CONF_REFRESH_REMOTE_VIEW = 400005;
    public static final int CONF_UPDATE_ONLINE_ATTENDEE = 400006;
    public static final int CONF_UPDATE_ATTENDEE = 400007;
    public static final int CONF_ON_CONF_CONNECTED = 400008;
    public static final int CONF_ONLINE_ATTENDEE_UPDATE = 400009;
    public static final int CONF_SVC_WATCH_IND_NOTIFY = 400010;
    public static final int CONF_HANDLE_WATCH = 400011;
    public static final int CONF_SHOW_VIDEO_FRAME = 400012;
    public static final int CONF_VIDEO_FRAGMENT_UPDATE_LOCAL_INFO = 400013;

    /**
     * 200001 to 200003, 200007 and 200008 are unused in this group.
     */
    public static final int CONF_DATA_FRAGMENT_SHOW_VIEW = 200004;
    public static final int CONF_DATA_FRAGMENT_HIDE_VIEW = 200005;
    public static final int CONF_DATA_FRAGMENT_REMOVE_VIEW = 200006;
    public static final int CONF_DATA_AS_COMPONENT_LOADED = 200009;

    public static final int CONF_TOOLBAR_VISIBILITY_CHANGED = 900001;
    public static final int CONF_TOOLBAR_SHOW_OR_HIDE = 900002;
    public static final int CONF_ENABLE_ORIENTATION_LISTENER = 900003;

}
