/*
 * Collects shared constants for the conference UI: count and length caps, int codes that group
 * related states in nested classes, enums that pair a code with a Chinese description, string
 * action names, and Activity request codes. Each int group in a nested class counts up from 0
 * without gaps. The enums hold their codes in fields, so a code can differ from the ordinal, and a
 * string can differ from the constant name. Reader and writer must agree on the exact values,
 * because nothing here checks them.
 */
package com.huawei.hwmconf.presentation.constant;

public class Constants {
    /**
     * The cap is 99 waiting attendees.
     */
    public static final int CONF_WAITING_ATTENDEE_MAX_COUNT = 99;
    /**
     * Counted in Java chars, so 14 means 14 UTF-16 units, not 14 visible glyphs.
     */
    public static final int CONF_WAITING_ATTENDEE_NAME_MAX_LENGTH = 14;

    /**
     * The two values differ, so one list can tell a title row (0) from a content row (1).
     */
    public static class CONF_LIST_ITEM_TYPE {
        public static final int ITEM_TYPE_TITLE = 0;
        public static final int ITEM_TYPE_CONTENT = 1;
    }

    public static class AudienceItemViewType {
        public static final int ITEM_VIEW_NORMAL = 0;
        public static final int ITEM_VIEW_FOOTER = 1;
    }

    /**
     * Int form of the audio/video split that the IS_VIDEO key in ConstantParasKey carries as a
     * boolean: 0 is audio, 1 is video.
     */
    public static class CONF_TYPE {
        public static final int CONF_AUDIO = 0;
        public static final int CONF_VIDEO = 1;
    }

    /**
     * Three independent limits: 500 attendees displayed, 4 videos at once and 50 recurring
     * meetings.
     */
    public static final int CONF_ATTENDEE_MAX_DISPLAYED = 500;
    public static final int MULTI_VIDEO_MAX_NUM = 4;
    public static final int LARGEST_CYCLE_MEETING_NUM = 50;


    public static final String CAMERA_DIRECTION = "CAMERA_DIRECTION";
    public static final String CAMERA_DIRECTION_ENABLE = "CAMERA_DIRECTION_ENABLE";


    public static final String VIRTUAL_BACKGROUND_STATUS = "virtual_background_status";
    public static final String VIRTUAL_BACKGROUND_LIST = "virtual_background_list";
    public static final String VIRTUAL_BACKGROUND_ENABLE = "VIRTUAL_BACKGROUND_ENABLE";
    /**
     * getIndex returns the stored value, not ordinal(), so reordering the constants keeps guest at
     * 0 and audience at 1.
     */
    public enum PageType {
        GUEST_PAGE(0),
        AUDIENCE_PAGE(1);

        private int index;

        PageType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Per the descriptions, a floating window shows -1 unknown, 0 video, 1 shared content, or 2
     * the audience waiting room. The fields are package-private, so code elsewhere reads them
     * through the getters.
     */
    public enum ViewType {
        NONE(-1, "悬浮窗类型未知"),
        VIDEO(0, "悬浮窗显示视频"),
        DATA(1, "悬浮窗显示共享"),
        WAIT_ROOM(2, "悬浮窗显示观众等候室");

        int viewTypeCode;
        String desc;

        ViewType(int viewTypeCode, String desc) {
            this.viewTypeCode = viewTypeCode;
            this.desc = desc;
        }

        public int getViewTypeCode() {
            return viewTypeCode;
        }

        public String getDesc() {
            return desc;
        }

    }

    /**
     * Indexes 0, 1 and 2 give one, two and three dots; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] POINT_ARRAY = new String[]{".", "..", "..."};
    public static final String APPLICATION_ID = "com.huawei.CloudLink";

    /**
     * Each value is spelled exactly like its constant name.
     */
    public static class ShareModeType {
        public static final String SHARE_CONF = "SHARE_CONF";
        public static final String EDIT_CONF = "EDIT_CONF";
        public static final String EDIT_CYCLE_CONF = "EDIT_CYCLE_CONF";
        public static final String EDIT_SUB_CONF = "EDIT_SUB_CONF";
        public static final String CANCEL_CONF = "CANCEL_CONF";
        public static final String SHARE_AUDIENCE_CONF = "SHARE_AUDIENCE_CONF";
        public static final String SHARE_GUEST_CONF = "SHARE_GUEST_CONF";


    }


    public static final String NETWORK_NUMBER_PREFIX = "+99";
    /**
     * An int product overflows once the seconds exceed 2,147,483; for example 3,000,000 s times
     * 1000 wraps to a negative number.
     */
    public static final int SECONDS_TO_MILLIS = 1000;

    public static final String CHAT_MESSAGE_REMIND = "chat_message_remind";
    public static final String CONF_IS_FIRST_USE = "conf_is_first_use";
    public static final String ENABLE_OR_DISABLE_MIRROR = "ENABLE_OR_DISABLE_MIRROR";

    /**
     * Three watch modes: 0 voice control, 1 watch and 2 broadcast.
     */
    public static class ConfWatchMode {
        public static final int WATCH_MODE_VOICE_CONTROL = 0;
        public static final int WATCH_MODE_WATCH = 1;
        public static final int WATCH_MODE_BROADCAST = 2;

    }

    /**
     * Each kind of bottom tip gets its own level from 0 to 8. The two roll-call names end in LEAVE
     * but sit in this same sequence, at 7 and 8.
     */
    public static class ConfBottomTipLevel {
        public static final int INIT_POP_LEVEL = 0;
        public static final int CALL_TIPS_LEVEL = 1;
        public static final int MIC_MUTE_LEVEL = 2;
        public static final int HAND_UP_LEVEL = 3;
        public static final int RECALL_LEVEL = 4;
        public static final int BROADCAST_TIPS_LEVEL = 5;
        public static final int BROADCAST_CANCEL_TIPS_LEVEL = 6;
        public static final int ROLL_CALL_TIPS_LEAVE = 7;
        public static final int ROLL_CALL_CANCEL_TIPS_LEAVE = 8;
    }

    /**
     * Per the descriptions, 0 allows only the host to record, 1 allows everyone and 2 allows some
     * members. getRecordType returns the first constructor argument, and for PERMIT_ONLY_SELF that
     * is "PERMIT_ONLY_SELT", so it does not always equal name().
     */
    @Deprecated
    public enum PERMIT_RECORD_TYPE {
        PERMIT_ONLY_SELF("PERMIT_ONLY_SELT", 0, "仅主持人可录制"),
        PERMIT_EVERYONE_USER("PERMIT_EVERYONE_USER", 1, "全体成员可录制"),
        PERMIT_PART_USER("PERMIT_PART_USER", 2, "允许部分成员录制");

        String recordType;
        int recordTypeCode;
        String desc;

        PERMIT_RECORD_TYPE(String recordType, int recordTypeCode, String desc) {
            this.recordType = recordType;
            this.recordTypeCode = recordTypeCode;
            this.desc = desc;
        }

        public String getRecordType() {
            return recordType;
        }

        public int getRecordTypeCode() {
            return recordTypeCode;
        }

        public String getDesc() {
            return desc;
        }
    }


    /**
     * The codes are 0, 2 and 3, with no 1. Ordinal and code therefore diverge: PERMIT_INVITED_USER
     * has ordinal 2 but code 3, so look a value up by getCallTypeCode, not by position. Per the
     * descriptions, the three values allow everyone, only enterprise members, or only invited
     * people to join.
     */
    public enum PERMIT_CALL_TYPE {
        PERMIT_EVERYONE("PERMIT_EVERYONE", 0, "允许所有人入会"),
        PERMIT_ENTERPRISE_USER("PERMIT_ENTERPRISE_USER", 2, "仅允许企业内人员入会"),
        PERMIT_INVITED_USER("PERMIT_INVITED_USER", 3, "仅允许会议邀请人员入会");

        String callType;
        int callTypeCode;
        String desc;

        PERMIT_CALL_TYPE(String callType, int callTypeCode, String desc) {
            this.callType = callType;
            this.callTypeCode = callTypeCode;
            this.desc = desc;
        }

        public String getCallType() {
            return callType;
        }

        public int getCallTypeCode() {
            return callTypeCode;
        }

        public String getDesc() {
            return desc;
        }
    }


    /**
     * Each value equals its constant name, spellings such as CANCLE and DITECT included, so any
     * string compared against these must use the same spelling.
     */
    public static class ConfControlType {
        public static final String CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE = "CONF_CONTROL_ALLOW_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_FORBID_ATTENDEE_UNMUTE = "CONF_CONTROL_FORBID_ATTENDEE_UNMUTE";
        public static final String CONF_CONTROL_LOCK = "CONF_CONTROL_LOCK";
        public static final String CONF_CONTROL_UNLOCK = "CONF_CONTROL_UNLOCK";
        public static final String CONF_CONTROL_REMOVE_PARTICIPANT = "CONF_CONTROL_REMOVE_PARTICIPANT";
        public static final String CONF_CONTROL_TRANSFER_CHAIRMAN = "CONF_CONTROL_TRANSFER_CHAIRMAN";
        public static final String CONF_CONTROL_RELEASE_CHAIRMAN = "CONF_CONTROL_RELEASE_CHAIRMAN";
        public static final String CONF_CONTROL_REQUEST_CHAIRMAN = "CONF_CONTROL_REQUEST_CHAIRMAN";
        public static final String CONF_CONTROL_CLOSE_RECORD = "CONF_CONTROL_CLOSE_RECORD";
        public static final String CONF_CONTROL_OPEN_RECORD = "CONF_CONTROL_OPEN_RECORD";
        public static final String CONF_CONTROL_MUTE = "CONF_CONTROL_MUTE";
        public static final String CONF_CONTROL_UNMUTE = "CONF_CONTROL_UNMUTE";
        public static final String CONF_CONTROL_HANG_UP = "CONF_CONTROL_HANG_UP";
        public static final String CONF_CONTROL_BROADCAST = "CONF_CONTROL_BROADCAST";
        public static final String CONF_CONTROL_CANCEL_BROADCAST = "CONF_CONTROL_CANCEL_BROADCAST";
        public static final String CONF_CONTROL_WATCH = "CONF_CONTROL_WATCH";
        public static final String CONF_CONTROL_CANCEL_WATCH = "CONF_CONTROL_CANCEL_WATCH";
        public static final String CONF_CONTROL_LOCAL_RECORD_GRANT = "CONF_CONTROL_LOCAL_RECORD_GRANT";
        public static final String CONF_CONTROL_LOCAL_RECORD_CANCEL = "CONF_CONTROL_LOCAL_RECORD_CANCEL";
        public static final String CONF_CONTROL_OPEN_HOWL_DITECT = "CONF_CONTROL_OPEN_HOWL_DITECT";
        public static final String CONF_CONTROL_CLOSE_HOWL_DITECT = "CONF_CONTROL_CLOSE_HOWL_DITECT";
        public static final String CONF_CONTROL_CHANGE_NICK_NAME = "CONF_CONTROL_CHANGE_NICK_NAME";
        public static final String CONF_CONTROL_ATTENDEE_PROFILE = "CONF_CONTROL_ATTENDEE_PROFILE";
        public static final String CONF_CONTROL_PUT_DOWN_HANDS = "CONF_CONTROL_PUT_DOWN_HANDS";
        public static final String CONF_CONTROL_RAISE_HANDS = "CONF_CONTROL_RAISE_HANDS";
        public static final String CONF_CONTROL_SET_ATTENDEE = "CONF_CONTROL_SET_ATTENDEE";
        public static final String CONF_CONTROL_CALL_OTHER_NUMBER = "CONF_CONTROL_CALL_OTHER_NUMBER";
        public static final String CONF_CONTROL_CANCLE_INVITE_SHARE = "CONF_CONTROL_CANCLE_INVITE_SHARE";
        public static final String CONF_CONTROL_ALLOW_SPEAK = "CONF_CONTROL_ALLOW_SPEAK";
        public static final String CONF_CONTROL_SET_PANELIST = "CONF_CONTROL_SET_PANELIST";
        public static final String CONF_CONTROL_NO_SPEAK = "CONF_CONTROL_NO_SPEAK";
        public static final String CONF_CONTROL_RECALL = "CONF_CONTROL_RECALL";
        public static final String CONF_CONTROL_CLOSE_CAMERA = "CONF_CONTROL_CLOSE_CAMERA";
        public static final String CONF_CONTROL_OPEN_CAMERA = "CONF_CONTROL_OPEN_CAMERA";
        public static final String CONF_CONTROL_ALL_MUTE = "CONF_CONTROL_ALL_MUTE";
        public static final String CONF_CONTROL_CANCEL_ALL_MUTE = "CONF_CONTROL_CANCEL_ALL_MUTE";
        public static final String CONF_CONTROL_INVITE_SHARE = "CONF_CONTROL_INVITE_SHARE";

        public static final String CONF_CONTROL_MOVE_TO_WAITING_ROOM = "CONF_CONTROL_MOVE_TO_WAITING_ROOM";
        public static final String CONF_CONTROL_SET_OR_CANCLE_COHOST = "CONF_CONTROL_SET_OR_CANCLE_COHOST";

        public static final String CONF_REPORT = "CONF_REPORT";
        public static final String CONF_FEEDBACK = "CONF_FEEDBACK";
    }

    /**
     * Values 0 to 2 match TelephonyManager's CALL_STATE_IDLE, RINGING and OFFHOOK; 3 for outgoing
     * has no counterpart there.
     */
    public static class PHONE_STATE {
        public static final int PHONE_STATE_IDLE = 0;
        public static final int PHONE_STATE_RINGING = 1;
        public static final int PHONE_STATE_OFFHOOK = 2;
        public static final int PHONE_STATE_OUTGOING = 3;
    }

    /**
     * Seven number kinds coded 0 to 6, from mobile to IP phone.
     */
    public static class OtherNumberType {
        public static final int OTHER_NUMBER_TYPE_MOBILE = 0;
        public static final int OTHER_NUMBER_TYPE_HOME = 1;
        public static final int OTHER_NUMBER_TYPE_OFFICE = 2;
        public static final int OTHER_NUMBER_TYPE_OTHER = 3;
        public static final int OTHER_NUMBER_TYPE_OTHER_2 = 4;
        public static final int OTHER_NUMBER_TYPE_SHORT = 5;
        public static final int OTHER_NUMBER_TYPE_IP_PHONE = 6;
    }


    public static class ChatType {
        public static final String ALLOW_CHAT = "ALLOW_CHAT";
        public static final String NOT_ALLOW_CHAT = "NOT_ALLOW_CHAT";
    }

    /**
     * Interface fields are implicitly public static final. CONF_ID repeats the text of
     * ConstantParasKey.CONFID.
     */
    public interface ReportActivityUrlKey {
        String NAME = "name";
        String ACCOUNT = "account";
        String CONF_ID = "confId";
    }

    /**
     * All seven codes are distinct, so a result callback can tell the requests apart, and all fit
     * in 16 bits.
     */
    public static final int IMAGE_REQUEST_CODE = 11;
    public static final int PICKER_REQUEST_CODE = 12;
    public static final int REQUEST_MEDIA_PROJECTION = 115;
    public static final int REQUEST_WELINK_CONTACT = 116;
    public static final int REQUEST_FLOAT_WINDOW_VIDEO = 117;
    public static final int REQUEST_FLOAT_WINDOW_SHARE = 118;
    public static final int REQUEST_FLOAT_WINDOW_MESSAGE = 119;
}
