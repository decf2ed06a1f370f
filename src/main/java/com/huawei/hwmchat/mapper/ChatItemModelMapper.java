/*
 * Turns IM chat records into ChatItemModel rows for the chat list. transFromSendMsg builds an
 * outgoing row from a locally sent GroupChat and takes the role flags from the user's own
 * conference role. transFromRecvMsg builds a row from a server ChatInfo and takes the flags from
 * the attendee list, branching on the sender device code. Both check the global conference type
 * through isWebinar, so guest marks appear only in webinars and external marks only outside them.
 */
package com.huawei.hwmchat.mapper;

import android.text.TextUtils;

import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmconf.presentation.ConfUIConfig;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ClientDeviceType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.imsdk.HwMCommonUtils;
import com.huawei.imsdk.msg.chat.GroupChat;
import com.huawei.imsdk.msg.data.ChatInfo;

import java.sql.Timestamp;
import java.util.List;

public class ChatItemModelMapper {

    /**
     * Maps an IM device code to the SDK enum: 0 is desktop, 1 is mobile and 3 is pad. Every other
     * code, including 2 and 4, becomes CLIENT_DEVICE_OTHER. It never returns
     * CLIENT_DEVICE_UNKNOWN, and isSelf relies on that when no self attendee is found.
     */
    public static ClientDeviceType mapClientDeviceTypeFrom(int type) {
        ClientDeviceType clientDeviceType;
        switch (type) {
            case 0:
                clientDeviceType = ClientDeviceType.CLIENT_DEVICE_DESKTOP;
                break;
            case 1:
                clientDeviceType = ClientDeviceType.CLIENT_DEVICE_MOBILE;
                break;
            case 3:
                clientDeviceType = ClientDeviceType.CLIENT_DEVICE_PAD;
                break;
            default:
                clientDeviceType = ClientDeviceType.CLIENT_DEVICE_OTHER;
                break;
        }
        return clientDeviceType;
    }

    /**
     * Returns null when groupChat or its chatInfo is missing. The row takes the client-side send
     * time and stores clientMsgId as both the message id and the client message id. Its role flags
     * come from the user's own current role in the conference state.
     */
    public ChatItemModel transFromSendMsg(GroupChat groupChat, String orgId, String confOrgId) {
        if (groupChat == null || groupChat.chatInfo == null) {
            return null;
        }
        ChatItemModel item = new ChatItemModel();
        item.setSendTimeStamp(new Timestamp(groupChat.chatInfo.clientSendTime));
        item.setContent(HwMCommonUtils.transChatInfoContentToNormalString(groupChat.chatInfo.content));
        item.setItemType(ItemType.MsgSendText);
        item.setStatus("0105");
        item.setMessageId(groupChat.clientMsgId);
        item.setClientMessageId(groupChat.clientMsgId);
        item.setName(groupChat.chatInfo.senderNativeName);
        boolean isChairman = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_HOST;
        item.setChairman(isChairman);
        boolean isCoHost = NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_COHOST;
        item.setCoHost(isCoHost);
        // Hosts are never guests. Other users count as guests only in a webinar while holding
        // ROLE_ATTENDEE, so a co-host in a webinar is not a guest.
        if (!isChairman) {
            boolean isGuest =
                isWebinar() && NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_ATTENDEE;
            item.setGuest(isGuest);
        } else {
            boolean isGuest = false;
            item.setGuest(isGuest);
        }
        // A row is external only outside a webinar, when confOrgId is non-null and differs from
        // orgId. A null confOrgId never marks a row external. A null orgId with a non-null
        // confOrgId does, because equals(null) is false.
        boolean isExternal = !isWebinar() && confOrgId != null && !confOrgId.equals(orgId);
        item.setExternal(isExternal);
        return item;
    }

    /**
     * Returns null for a null chatInfo. The attendees list must be non-null because isSelf
     * iterates it directly. Example: a record from the user's own account and device becomes a
     * MsgSendText row, and any other record becomes a MsgRecvText row.
     */
    public ChatItemModel transFromRecvMsg(ChatInfo chatInfo, List<AttendeeInfo> attendees,
        String confOrgId) {
        if (chatInfo == null) {
            return null;
        }
        ChatItemModel item = new ChatItemModel();
        // Received rows use the server send time, while sent rows use the client send time.
        item.setTimeStamp(new Timestamp(chatInfo.serverSendTime));
        item.setContent(HwMCommonUtils.transChatInfoContentToNormalString(chatInfo.content));
        // Falls back to senderName when the native name is null or empty.
        if (!TextUtils.isEmpty(chatInfo.senderNativeName)) {
            item.setName(chatInfo.senderNativeName);
        } else {
            item.setName(chatInfo.senderName);
        }
        boolean isSelf = isSelf(chatInfo, attendees);
        item.setItemType(isSelf ? ItemType.MsgSendText : ItemType.MsgRecvText);
        item.setStatus(isSelf ? "0102" : "0201");
        item.setMessageId(String.valueOf(chatInfo.msgId));
        item.setClientMessageId("");
        // Sender device code 4 goes to handleEarlyVersionChatInfo, which reads roles from the
        // whole attendee list. Every other code looks up the one attendee that matches both the
        // sender's account and device.
        if (chatInfo.getSenderDeviceType() == 4) {
            handleEarlyVersionChatInfo(chatInfo, attendees, confOrgId, item);
        } else {
            handleNewVersionChatInfo(chatInfo, attendees, confOrgId, item);
        }
        return item;
    }

    private void handleEarlyVersionChatInfo(ChatInfo chatInfo, List<AttendeeInfo> attendees,
        String confOrgId, ChatItemModel item) {
        boolean isChairman = false;
        boolean isCoHost = false;
        if (attendees != null) {
            for (AttendeeInfo attendee : attendees) {
                if (attendee != null && attendee.getRole() == ConfRole.ROLE_HOST) {
                    isChairman = true;
                }
                if (attendee != null && attendee.getRole() == ConfRole.ROLE_COHOST) {
                    isCoHost = true;
                }
            }
        }
        item.setChairman(isChairman);
        item.setCoHost(isCoHost);
        // A non-host sender counts as a guest in a webinar when some attendee's account id equals
        // the sender's userAccount. isChairman is read back from the value set just above.
        if (!item.isChairman()) {
            boolean isGuest = isWebinar() && isGuest(chatInfo.userAccount, attendees);
            item.setGuest(isGuest);
        } else {
            boolean isGuest = false;
            item.setGuest(isGuest);
        }
        boolean isExternal = !isWebinar() && isExternal(attendees, confOrgId);
        item.setExternal(isExternal);
    }

    /**
     * Uses only the first non-null attendee whose account and device type equal the sender's and
     * returns after it; with no match all flags stay at their defaults.
     */
    private void handleNewVersionChatInfo(ChatInfo chatInfo, List<AttendeeInfo> attendees,
        String confOrgId, ChatItemModel item) {
        // The sender's code is mapped to the enum the attendees carry, so the device comparison
        // below can use ==.
        ClientDeviceType deviceType = mapClientDeviceTypeFrom(chatInfo.getSenderDeviceType());
        for (AttendeeInfo attendee : attendees) {
            if (attendee != null && attendee.getClientDeviceType() == deviceType
                && TextUtils.equals(attendee.getAccountId(), chatInfo.userAccount)) {
                // Only one role flag is set. A plain attendee is a guest only in a webinar, and
                // any other role leaves all role flags untouched.
                switch (attendee.getRole()) {
                    case ROLE_HOST:
                        item.setChairman(true);
                        break;
                    case ROLE_COHOST:
                        item.setCoHost(true);
                        break;
                    case ROLE_ATTENDEE:
                        item.setGuest(isWebinar());
                        break;
                    default:
                        break;
                }
                // External is judged against the matched attendee's own org, not the local user's
                // org.
                if (!isWebinar() && confOrgId != null && !confOrgId.equals(attendee.getOrgId())) {
                    item.setExternal(true);
                }
                return;
            }
        }
    }

    /**
     * Reads the global conference type on every call, so the result follows the current
     * ConfUIConfig state.
     */
    private boolean isWebinar() {
        return ConfUIConfig.getInstance().getConfType() == ConfType.WEBINAR;
    }

    /**
     * Matches on account id alone. A null list, or no attendee with an equal non-null account id,
     * gives false.
     */
    private boolean isGuest(String userAccount, List<AttendeeInfo> attendees) {
        if (attendees != null) {
            for (AttendeeInfo attendeeInfo : attendees) {
                if (attendeeInfo != null && attendeeInfo.getAccountId() != null && attendeeInfo
                    .getAccountId().equals(userAccount)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Takes the last non-null attendee flagged as self, then requires both its account and its
     * device to equal the sender's. With no self attendee the device stays CLIENT_DEVICE_UNKNOWN,
     * which mapClientDeviceTypeFrom never returns, so the result is false. Comparing devices keeps
     * the user's own messages sent from another device on the received side.
     */
    private boolean isSelf(ChatInfo chatInfo, List<AttendeeInfo> attendees) {
        String accountId = "";
        ClientDeviceType deviceType = ClientDeviceType.CLIENT_DEVICE_UNKNOWN;
        for (AttendeeInfo attendee : attendees) {
            if (attendee == null || !attendee.getIsSelf()) {
                continue;
            }
            accountId = attendee.getAccountId();
            deviceType = attendee.getClientDeviceType();
        }

        ClientDeviceType senderDeviceType = mapClientDeviceTypeFrom(chatInfo.getSenderDeviceType());
        return accountId != null && accountId.equals(chatInfo.userAccount)
            && senderDeviceType == deviceType; // 同时比较userAccount和设备类型
    }

    /**
     * Returns true when confOrgId is non-null and at least one non-null attendee has a different
     * orgId. A null list or a null confOrgId gives false.
     */
    private boolean isExternal(List<AttendeeInfo> attendees, String confOrgId) {
        if (attendees == null) {
            return false;
        }
        boolean isExternal = false;
        for (AttendeeInfo attendee : attendees) {
            if (confOrgId != null && attendee != null && !confOrgId.equals(attendee.getOrgId())) {
                isExternal = true;
            }
        }

        return isExternal;
    }

}
