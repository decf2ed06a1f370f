/*
 * Builds chat items by hand, feeds them through ChatDataLogic.appendIMMessage, and reads
 * getMessageList back to check where date prompts go, how received items are ordered and that a
 * repeated id adds nothing. Sent items carry a client id and a send time, while received ones
 * carry a server id and a server time. The ack test renames a sent item with changeMessageId and
 * then looks it up by its new id.
 */
package com.huawei.hwmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.huawei.cloudlink.tup.TupHelper;
import com.huawei.hwmchat.model.ChatItemModel;
import com.huawei.hwmchat.model.ItemType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.sql.Timestamp;
import java.util.List;

/**
 * The chat list the chat screen shows: messages with date prompts between far-apart ones,
 * received messages sorted by server time, duplicates dropped, a sent message found again by its
 * server id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatDataLogicTest {
    /**
     * Fixed base time in milliseconds. Each test places its messages at offsets from it, so the
     * gaps decide the prompts, not the base.
     */
    private static final long BASE = 1_700_000_000_000L;

    private ChatDataLogic chatDataLogic;

    @Before
    public void setUp() {
        TupHelper.getInstance().init(RuntimeEnvironment.getApplication());
        // A fresh logic object for each test, so no list carries over from an earlier test.
        chatDataLogic = new ChatDataLogic(42L);
    }

    /**
     * A sent text item whose message id equals its client id, as before the server acknowledges
     * it. Its time goes into the send timestamp.
     */
    private static ChatItemModel sent(String clientId, long sendTime) {
        ChatItemModel item = new ChatItemModel();
        item.setItemType(ItemType.MsgSendText);
        item.setMessageId(clientId);
        item.setClientMessageId(clientId);
        item.setSendTimeStamp(new Timestamp(sendTime));
        item.setContent("hello " + clientId);
        item.setStatus("0105");
        return item;
    }

    /**
     * A received text item keyed by the server's id. Its time goes into the server timestamp
     * instead of the send one.
     */
    private static ChatItemModel received(String id, long serverTime) {
        ChatItemModel item = new ChatItemModel();
        item.setItemType(ItemType.MsgRecvText);
        item.setMessageId(id);
        item.setTimeStamp(new Timestamp(serverTime));
        item.setContent("reply " + id);
        item.setStatus("0201");
        return item;
    }

    @Test
    public void messagesGetDatePromptsAndDuplicatesAreDropped() {
        chatDataLogic.appendIMMessage(sent("c1", BASE));
        chatDataLogic.appendIMMessage(sent("c2", BASE + 60_000L));
        // more than 3 minutes later: a new date prompt first
        chatDataLogic.appendIMMessage(sent("c3", BASE + 10 * 60_000L));
        // Same id and time as c3 again, so it is dropped. The list stays at three messages plus
        // two prompts: 5 in all.
        chatDataLogic.appendIMMessage(sent("c3", BASE + 10 * 60_000L));

        List<ChatItemModel> list = chatDataLogic.getMessageList();
        assertEquals(5, list.size());
        assertEquals(ItemType.PromptDate, list.get(0).getItemType());
        assertEquals("c1", list.get(1).getMessageId());
        // c2 is only one minute after c1, under the three-minute gap, so no prompt comes between
        // them.
        assertEquals("c2", list.get(2).getMessageId());
        assertEquals(ItemType.PromptDate, list.get(3).getItemType());
        assertEquals("c3", list.get(4).getMessageId());
    }

    @Test
    public void receivedMessagesAreSortedByServerTime() {
        chatDataLogic.appendIMMessage(received("m2", BASE + 20 * 60_000L));
        chatDataLogic.appendIMMessage(received("m1", BASE));

        List<ChatItemModel> list = chatDataLogic.getMessageList();
        assertEquals(ItemType.PromptDate, list.get(0).getItemType());
        assertEquals("m1", list.get(1).getMessageId());
        // m2 was appended first yet ends last, because order follows server time, not arrival.
        assertEquals("m2", list.get(list.size() - 1).getMessageId());
    }

    @Test
    public void sentMessageIsFoundByServerIdAfterTheAck() {
        ChatItemModel item = sent("c1", BASE);
        chatDataLogic.appendIMMessage(item);
        // The logic is told of the rename first, and the item's own id is set after. The lookup
        // below then finds the very same instance.
        chatDataLogic.changeMessageId("c1", "900", item);
        item.setMessageId("900");

        assertSame(item, chatDataLogic.getChatItem("900"));
        // the server's echo of the same message is not added twice
        chatDataLogic.appendIMMessage(received("900", BASE + 1000L));
        // Two entries remain: the date prompt and the acknowledged item, which the echo with id
        // 900 matched.
        assertEquals(2, chatDataLogic.getMessageList().size());
    }
}
