/*
 * Tests a local StationServer over real HTTP. Before each test a server starts on a free port, and
 * after each test it stops. Tests post URL-encoded forms to the /app endpoints and read back a
 * JSON envelope of code, msg and data. post() builds the form and parses the reply, and list()
 * also requires code 200 and returns the data array. The assertions pin down the server's seed
 * data and behaviour: login, unknown ids, paging, filters, added meetings and replies,
 * invitation-only visibility and file URLs.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StationServerTest {

    private StationServer mServer;

    @Before
    public void setUp() throws IOException {
        // Port 0 takes any free port, and URLs are built from getAddress() so no port is
        // hardcoded.
        mServer = StationServer.start(0);
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    /**
     * With a form, enabling output makes the request a POST that carries the encoded body. With
     * null it is a plain GET, which is used to download files. getInputStream throws on an HTTP
     * error status, so the 404 and 500 checks below depend on those codes arriving inside the JSON
     * of a successful reply.
     */
    private byte[] fetch(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private JsonObject post(String path, String... pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        // pairs alternates name and value and must have even length, or pairs[i + 1] throws. Only
        // values are URL-encoded. For example, "account", "station1", "password", "123456" becomes
        // account=station1&password=123456.
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        String body = new String(fetch(mServer.getAddress() + path, form.toString()), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private JsonArray list(String path, String... pairs) throws IOException {
        JsonObject reply = post(path, pairs);
        // Fails the test on any non-200 envelope before the data is used.
        assertEquals(200, reply.get("code").getAsInt());
        return reply.getAsJsonArray("data");
    }

    @Test
    public void login_rightPasswordGivesStationAndWrongOneTheServersMessage() throws IOException {
        JsonObject ok = post("/app/login", "account", "station1", "password", "123456");
        assertEquals(200, ok.get("code").getAsInt());
        // With the right password, data.studioInfo.id is "1" for station1.
        assertEquals("1", ok.getAsJsonObject("data").getAsJsonObject("studioInfo").get("id").getAsString());

        JsonObject wrong = post("/app/login", "account", "station1", "password", "nope");
        assertEquals(500, wrong.get("code").getAsInt());
        assertEquals("账号或密码错误", wrong.get("msg").getAsString());
        // On failure data is an empty string, not an object.
        assertEquals("", wrong.get("data").getAsString());
    }

    @Test
    public void missingId_isA404WithEmptyData() throws IOException {
        JsonObject reply = post("/app/studio/detail", "id", "999");
        assertEquals(404, reply.get("code").getAsInt());
        assertTrue(reply.get("msg").getAsString().length() > 0);
        assertEquals("", reply.get("data").getAsString());
    }

    @Test
    public void lists_pageByPageNoAndPageSize() throws IOException {
        // Seed data has three stations. pageSize 2 gives 2 on page 1, then 1 (id 3) on page 2, and
        // page 3 is empty rather than an error.
        assertEquals(2, list("/app/studio/list", "pageNo", "1", "pageSize", "2").size());
        JsonArray second = list("/app/studio/list", "pageNo", "2", "pageSize", "2");
        assertEquals(1, second.size());
        assertEquals("3", second.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(0, list("/app/studio/list", "pageNo", "3", "pageSize", "2").size());
    }

    @Test
    public void lists_filterByStudioKeywordAndColumn() throws IOException {
        assertEquals(1, list("/app/dynamics/list", "studioId", "2", "pageNo", "1", "pageSize", "10").size());
        assertEquals(2, list("/app/news/list", "columnType", "2", "pageNo", "1", "pageSize", "20").size());
        // An empty columnType applies no column filter and returns all three news items.
        assertEquals(3, list("/app/news/list", "columnType", "", "pageNo", "1", "pageSize", "20").size());
        JsonArray found = list("/app/book/list", "keyword", "规范", "pageNo", "1", "pageSize", "10");
        assertEquals(1, found.size());
        assertEquals("2", found.get(0).getAsJsonObject().get("id").getAsString());
        // thisStudio=0: the station's own meetings; 1: others' it is invited to
        assertEquals(2, list("/app/meeting/list", "studioId", "1", "thisStudio", "0").size());
        // The first meeting that station 1 is invited to is id 3.
        assertEquals("3", list("/app/meeting/list", "studioId", "1", "thisStudio", "1").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void addedMeetingAndReply_showInTheListsAfter() throws IOException {
        // Station 1 adds a meeting that invites station 2 and users 11 and 12. The next list
        // expects it at the top.
        assertEquals(200, post("/app/meeting/add", "studioId", "1", "title", "新会议", "startTime", "2031-01-01 09:00:00",
                "endTime", "2031-01-01 10:00:00", "userIds", "11,12", "inviteStudio", "2", "isAccount", "1", "isPublic", "0")
                .get("code").getAsInt());
        JsonObject first = list("/app/meeting/list", "studioId", "1", "thisStudio", "0", "pageNo", "1", "pageSize", "10")
                .get(0).getAsJsonObject();
        assertEquals("新会议", first.get("title").getAsString());
        assertEquals("未开始", first.get("status").getAsString());
        // Two members, one for each id in userIds "11,12".
        assertEquals(2, first.getAsJsonArray("memberListVos").size());

        // The second message starts unreplied, with status "0", and becomes "1" once the reply is
        // posted.
        assertEquals("0", list("/app/message/list", "studioId", "1").get(1).getAsJsonObject().get("status").getAsString());
        post("/app/message/reply", "titleId", "2", "content", "已安排加装路灯", "name", "张慧", "company", "联络站", "replyDate", "2026-12-01 10:00:00");
        assertEquals("1", list("/app/message/list", "studioId", "1").get(1).getAsJsonObject().get("status").getAsString());
        JsonObject detail = post("/app/message/detail", "id", "2").getAsJsonObject("data");
        assertEquals("已安排加装路灯", detail.getAsJsonArray("replyContentListVos").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void privateMeeting_isListedOnlyToInvitedStations() throws IOException {
        // the app sends isPublic 0 for 公开 and 1 for 不公开
        post("/app/meeting/add", "studioId", "1", "title", "邀请制会议", "startTime", "2031-01-01 09:00:00",
                "endTime", "2031-01-01 10:00:00", "userIds", "", "inviteStudio", "2", "isAccount", "1", "isPublic", "1");
        post("/app/meeting/add", "studioId", "1", "title", "公开会议", "startTime", "2031-01-02 09:00:00",
                "endTime", "2031-01-02 10:00:00", "userIds", "", "inviteStudio", "", "isAccount", "1", "isPublic", "0");
        // Invited station 2 sees the private meeting. Uninvited station 3 sees only the public
        // one.
        assertTrue(list("/app/meeting/list", "studioId", "2", "thisStudio", "1").toString().contains("邀请制会议"));
        String uninvited = list("/app/meeting/list", "studioId", "3", "thisStudio", "1").toString();
        assertFalse(uninvited.contains("邀请制会议"));
        assertTrue(uninvited.contains("公开会议"));
    }

    @Test
    public void fileUrls_pointBackAtThisServerAndServeTheFile() throws IOException {
        // bookTypeSecondId 12 selects a book whose content is a PDF.
        JsonObject pdfBook = list("/app/book/list", "bookTypeSecondId", "12").get(0).getAsJsonObject();
        String url = pdfBook.get("bookContentUrl").getAsString();
        // The URL is built from the server's own address, so it works on whatever port was
        // assigned.
        assertEquals(mServer.getAddress() + "/files/books/rules.pdf", url);
        // ISO-8859-1 maps each byte to one char, so the binary body can be checked for the %PDF-
        // header without decoding errors.
        assertTrue(new String(fetch(url, null), StandardCharsets.ISO_8859_1).startsWith("%PDF-"));
    }
}
