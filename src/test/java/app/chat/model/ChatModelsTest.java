/*
 * Tests the chat model classes without a server: ChatMessage lookup in a list, the recall check on
 * its status, the flags of a room-check answer, and read receipts. The last two are read from JSON
 * with Gson. Each test builds its own objects, so no test depends on another.
 */
package app.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatModelsTest {

    /**
     * Sets only the two fields the equality and recall tests vary.
     */
    private static ChatMessage message(String msgid, Integer status) {
        ChatMessage m = new ChatMessage();
        m.setMsgid(msgid);
        m.setStatus(status);
        return m;
    }

    @Test
    public void messagesAreFoundInAListByMsgidAlone() {
        List<ChatMessage> list = new ArrayList<>();
        list.add(message("m1", 0));
        ChatMessage sameId = message("m1", 1);
        sameId.setContent("other text");

        // The second message has a different status and content, yet it is found at index 0, so
        // equality must look at msgid alone.
        assertEquals(0, list.indexOf(sameId));
        assertFalse(list.contains(message("m2", 0)));
        // a message without msgid is found only as itself
        ChatMessage noId = message(null, 0);
        list.add(noId);
        // Index 1, because the m1 message holds index 0.
        assertEquals(1, list.indexOf(noId));
        assertFalse(list.contains(message(null, 0)));
    }

    @Test
    public void onlyStatusOneIsARecall() {
        // Only status 1 counts as a recall: 0 and null both read as not recalled, and a null
        // status must not throw.
        assertTrue(message("m", 1).isMsgRecall());
        assertFalse(message("m", 0).isMsgRecall());
        assertFalse(message("m", null).isMsgRecall());
    }

    @Test
    public void roomCheckAnswerParsedFromTheServerDecidesTheGroupEntry() {
        Gson gson = new Gson();
        // Gson fills the fields from the JSON keys. checkResult 0 opens the group entry and 3
        // marks an existing chat, while -1 and 4 leave the entry closed.
        assertTrue(gson.fromJson("{\"checkResult\":0,\"roomId\":5}", RoomChatCheckResult.class).isShowGroupEnter());
        assertTrue(gson.fromJson("{\"checkResult\":3}", RoomChatCheckResult.class).isExistRoomChat());
        assertFalse(gson.fromJson("{\"checkResult\":-1}", RoomChatCheckResult.class).isShowGroupEnter());
        assertFalse(gson.fromJson("{\"checkResult\":4}", RoomChatCheckResult.class).isShowGroupEnter());
        // an answer without checkResult reads as "can start"
        assertTrue(gson.fromJson("{}", RoomChatCheckResult.class).isEnableRoomChat());
    }

    @Test
    public void readReceiptsParseIntoTheirEntities() {
        ReadReceiptResult result = new Gson().fromJson(
                "{\"over\":true,\"readMessageDTOS\":[{\"msgid\":\"m1\",\"fromid\":7,\"readctime\":1700000000000}]}",
                ReadReceiptResult.class);
        assertTrue(result.over);
        ReadBroadcast receipt = result.readMessageDTOS.get(0);
        assertEquals("m1", receipt.getMsgid());
        assertEquals(Integer.valueOf(7), receipt.getFromid());
        assertEquals(Long.valueOf(1700000000000L), receipt.getReadctime());
    }
}
