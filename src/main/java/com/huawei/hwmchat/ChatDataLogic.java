/*
 * Keeps the display list for one conference chat group: messages in time order, each run preceded
 * by a PromptDate item that carries a formatted date. An id map alongside it is used for duplicate
 * checks and as the message count. Live messages with a server timestamp are inserted at their
 * sorted position, and those without one are appended. History merges re-sort the text messages
 * and rebuild both collections, and the count is capped at MAX_MESSAGE_COUNT by dropping the
 * oldest messages.
 */
package com.huawei.hwmchat;

import android.content.res.Resources;
import android.text.TextUtils;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;
import com.huawei.hwmchat.util.DateTools;
import com.huawei.hwmlogger.HCLog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatDataLogic {
    private static final String TAG = ChatDataLogic.class.getSimpleName();

    private static final int MAX_MESSAGE_COUNT = 1000;

    /**
     * Display order: messages interleaved with date prompt items. getMessageList hands out this
     * same list.
     */
    private final CopyOnWriteArrayList<ChatItemModel> mMessageList;
    /**
     * Maps message id to message. Date prompts are never put here, so its size is the message
     * count used by the cap.
     */
    private Map<String, ChatItemModel> mMessageMap;
    private long mConfImGroupId;

    public ChatDataLogic(long confImGroupId) {
        mMessageMap = new ConcurrentHashMap<>();
        HCLog.i(TAG, " new ChatDataLogic groupId: " + confImGroupId);
        mMessageList = new CopyOnWriteArrayList<>();
        mConfImGroupId = confImGroupId;
    }

    public long getConfImGroupId() {
        return mConfImGroupId;
    }

    public void appendIMMessage(final ChatItemModel im) {
        if (null == im || isMessageExist(im)) {
            HCLog.i(TAG, "im is exist or im is null ");
            return;
        }
        // At the cap, drops enough of the oldest messages to leave one free slot: with 1000
        // stored, 1000 - 1000 + 1 = 1 is removed.
        if (mMessageMap.size() >= MAX_MESSAGE_COUNT) {
            removeOldMessages(mMessageMap.size() - MAX_MESSAGE_COUNT + 1);
            // Trimming may remove the head's date prompt, so a new one is built from the first
            // remaining item's server time, or from its send time if that is missing.
            if (mMessageList.size() > 0 && mMessageList.get(0).getItemType() != ItemType.PromptDate) {
                ChatItemModel item = new ChatItemModel();
                item.setItemType(ItemType.PromptDate);
                Timestamp timeStamp;
                if (mMessageList.get(0).getTimeStamp() != null) {
                    timeStamp = mMessageList.get(0).getTimeStamp();
                } else {
                    timeStamp = mMessageList.get(0).getSendTimeStamp();
                }
                item.setPrompt(DateTools.getConvertStringDate(TupHelper.getInstance().getApp().getResources(),
                        timeStamp));
                mMessageList.add(0, item);
            }
        }
        // Messages with a server timestamp go to their sorted place; others are appended in
        // arrival order.
        if (im.getTimeStamp() != null) {
            transformSortMessage(im);
        } else {
            transformMessage(im);
        }
    }

    public void deleteIMMessage(ChatItemModel chatItemModel) {
        HCLog.i(TAG, " enter deleteIMMessage ");
        String messageId = chatItemModel.getMessageId();
        if (TextUtils.isEmpty(messageId)) {
            HCLog.e(TAG, " deleteIMMessage messageId is empty ");
            return;
        }

        mMessageMap.remove(messageId);
        // Scans the list for the first item with this id; the map removal above happens even if no
        // item is found.
        int index = -1;
        for (int i = 0; i < mMessageList.size(); i++) {
            ChatItemModel item = mMessageList.get(i);
            if (null != item && messageId.equals(item.getMessageId())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            HCLog.e(TAG, " deleteIMMessage not find item ");
            return;
        }

        // The neighbours are read before removal, because indices shift once the item is gone.
        ChatItemModel front = null;
        ChatItemModel behind = null;

        if (index - 1 >= 0) {
            front = mMessageList.get(index - 1);
        }

        if (index + 1 < mMessageList.size()) {
            behind = mMessageList.get(index + 1);
        }

        mMessageList.remove(index);

        // drop a date prompt that no longer precedes any message
        if (null != front && front.getItemType() == ItemType.PromptDate) {
            if (null == behind || behind.getItemType() == ItemType.PromptDate) {
                mMessageList.remove(front);
            }
        }
    }

    public void appendHistoryMessage(List<ChatItemModel> list) {
        // Only send and receive text items are kept, so existing date prompts and other item types
        // are dropped before merging.
        List<ChatItemModel> originalList = getOriginalMessageList();
        originalList.addAll(list);
        // Order: null items go last. Items with a server timestamp come first, by ascending time,
        // then items without one, ordered by send time with a missing send time last.
        Collections.sort(originalList, new Comparator<ChatItemModel>() {
            @Override
            public int compare(ChatItemModel ls, ChatItemModel rs) {
                if (null == ls && null == rs) {
                    return 0;
                } else if (null == ls) {
                    return 1;
                } else if (null == rs) {
                    return -1;
                }

                Timestamp first = ls.getTimeStamp();
                Timestamp second = rs.getTimeStamp();
                if (null == first && null == second) {
                    return compareSendTimestamp(ls, rs);
                } else if (null == first) {
                    return 1;
                } else if (null == second) {
                    return -1;
                }

                if (first.getTime() == second.getTime()) {
                    return 0;
                } else {
                    return (first.getTime() <= second.getTime()) ? -1 : 1;
                }
            }
        });

        // Keeps the newest MAX_MESSAGE_COUNT: 900 existing plus 300 history make 1200, so the
        // first 200 are cleared.
        if (originalList.size() > MAX_MESSAGE_COUNT) {
            originalList.subList(0, originalList.size() - MAX_MESSAGE_COUNT).clear();
        }

        // The list is rebuilt by appending in sorted order, which re-creates the date prompts
        // between items.
        mMessageList.clear();
        mMessageMap.clear();
        for (ChatItemModel items : originalList) {
            transformMessage(items);
        }
    }

    /**
     * Applies the main comparator's rules to send time: missing values sort last.
     */
    private int compareSendTimestamp(ChatItemModel ls, ChatItemModel rs) {
        if (null == ls && null == rs) {
            return 0;
        } else if (null == ls) {
            return 1;
        } else if (null == rs) {
            return -1;
        }

        Timestamp first = ls.getSendTimeStamp();
        Timestamp second = rs.getSendTimeStamp();

        if (null == first && null == second) {
            return 0;
        } else if (null == first) {
            return 1;
        } else if (null == second) {
            return -1;
        }

        if (first.getTime() == second.getTime()) {
            return 0;
        } else {
            return (first.getTime() <= second.getTime()) ? -1 : 1;
        }
    }

    public void clearResources() {
        mMessageMap.clear();
        mMessageList.clear();
    }

    /**
     * Only the map is re-keyed; the list keeps the item where it is.
     */
    public void changeMessageId(String preMessageId, String currentMessageId, ChatItemModel chatItemModel) {
        mMessageMap.remove(preMessageId);
        mMessageMap.put(currentMessageId, chatItemModel);
    }

    public List<ChatItemModel> getMessageList() {
        return mMessageList;
    }

    public ChatItemModel getChatItem(String messageId) {
        for (ChatItemModel item : mMessageList) {
            if (messageId.equals(item.getMessageId())) {
                return item;
            }
        }

        return null;
    }

    private void removeOldMessages(int count) {
        int removeCount = 0;
        // The list iterator works on a snapshot, so removing through the list while looping does
        // not disturb it. Date prompts met on the way are removed without being counted.
        Iterator<ChatItemModel> it = mMessageList.iterator();
        while (it.hasNext()) {
            ChatItemModel item = it.next();
            if (item.getItemType() != ItemType.PromptDate) {
                mMessageList.remove(item);
                mMessageMap.remove(item.getMessageId());
                removeCount++;
            } else {
                mMessageList.remove(item);
            }

            // Stops right after the count-th message, so a prompt that follows it stays.
            if (removeCount == count) {
                break;
            }
        }
    }

    private List<ChatItemModel> getOriginalMessageList() {
        List<ChatItemModel> list = new ArrayList<>();
        for (ChatItemModel items : mMessageList) {
            if (items.getItemType() == ItemType.MsgSendText || items.getItemType() == ItemType.MsgRecvText) {
                list.add(items);
            }
        }

        return list;
    }

    private void appendDateItem(ChatItemModel item, int index) {
        Timestamp timeStamp;
        if (item.getTimeStamp() != null) {
            timeStamp = item.getTimeStamp();
        } else {
            timeStamp = item.getSendTimeStamp();
        }
        ChatItemModel dateItemModel = new ChatItemModel();
        dateItemModel.setItemType(ItemType.PromptDate);
        Resources resources = TupHelper.getInstance().getApp().getResources();
        dateItemModel.setTimeStamp(timeStamp);
        // When appending at the end, the new item is compared with the current last item before
        // the message itself is added.
        if (index < 0) {
            ChatItemModel lastItem = null;
            if (mMessageList.size() > 0) {
                lastItem = mMessageList.get(mMessageList.size() - 1);
            }
            Timestamp lastTime = null;
            if (lastItem != null) {
                lastTime = lastItem.getTimeStamp();
                // When the new item has no server time, the last item's send time is used, so like
                // is compared with like.
                if (item.getTimeStamp() == null && lastItem.getSendTimeStamp() != null) {
                    lastTime = lastItem.getSendTimeStamp();
                }
            }
            // An empty list always gets a prompt, whatever compareChatTime returns for a null last
            // time.
            if (DateTools.compareChatTime(timeStamp, lastTime) || mMessageList.isEmpty()) {
                dateItemModel.setPrompt(DateTools.getConvertStringDate(resources, timeStamp));
                mMessageList.add(dateItemModel);
            }
        } else {
            updateMessageList(index, timeStamp, dateItemModel, resources);

        }
    }

    private void updateMessageList(int index, Timestamp timeStamp, ChatItemModel dateItemModel, Resources resources) {
        if (mMessageList.isEmpty()) {
            return;
        }
        // The message has just been inserted at index, so index - 1 is the item before it. A
        // prompt placed at index lands in front of the message.
        if (index > 0) {
            ChatItemModel item = mMessageList.get(index - 1);
            if (item != null && DateTools.compareChatTime(timeStamp, item.getTimeStamp())) {
                dateItemModel.setPrompt(DateTools.getConvertStringDate(resources, timeStamp));
                mMessageList.add(index, dateItemModel);
            }
        } else {
            dateItemModel.setPrompt(DateTools.getConvertStringDate(resources, timeStamp));
            mMessageList.add(index, dateItemModel);
        }
    }

    /**
     * The prompt is decided before the message is appended, because appendDateItem compares with
     * the list's last item.
     */
    private void transformMessage(ChatItemModel item) {
        appendDateItem(item, -1);
        appendNormalMessage(item, -1);
    }

    private void transformSortMessage(ChatItemModel item) {
        int index = 0;
        if (mMessageList != null && mMessageList.size() > 0) {
            // Walks back to the last item, message or prompt, whose server time is not later than
            // the new one. Equal times insert after it, and if no item qualifies the message goes
            // first.
            for (int i = mMessageList.size() - 1; i >= 0; i--) {
                ChatItemModel existingItem = mMessageList.get(i);
                if (null != existingItem && null != existingItem.getTimeStamp()
                        && existingItem.getTimeStamp().getTime() <= item.getTimeStamp().getTime()) {
                    index = i + 1;
                    break;
                }
            }
        }
        // The message is inserted first so that updateMessageList can find its predecessor at
        // index - 1.
        appendNormalMessage(item, index);
        appendDateItem(item, index);
    }

    private void appendNormalMessage(ChatItemModel item, int index) {
        appendNormalMessageItem(item, index);
    }

    private void appendNormalMessageItem(ChatItemModel item, int index) {
        if (index < 0) {
            mMessageList.add(item);
        } else {
            mMessageList.add(index, item);
        }
        mMessageMap.put(item.getMessageId(), item);
    }

    public boolean isMessageExist(ChatItemModel im) {
        if (null != mMessageMap) {
            return mMessageMap.containsKey(im.getMessageId());
        }

        return false;
    }
}
