// Stands in for the meeting server's join by link (/v1/mmc/management/conferences/authConf for a signed-in user,
// .../anonymous/auth for anyone else): the meeting's link id (random), sent as its password, must be the one of a
// meeting the engine stand-in (engine.ConfEngine) holds; the answer names where and with what the meeting is joined.
package meetingrest;

import com.google.gson.JsonObject;

import engine.ConfEngine;

import meetingrest.MeetingRestServer.Failure;
import meetingrest.MeetingRestServer.Request;

import org.json.JSONObject;

public class LinkJoin {
    private final MeetingRestServer mServer;

    LinkJoin(MeetingRestServer server) {
        mServer = server;
        server.route("GET", "/v1/mmc/management/conferences/authConf", this::auth);
        server.route("GET", "/v1/mmc/management/conferences/anonymous/auth", this::auth);
    }

    /** A meeting not held and a wrong link id are refused alike ("meeting not found or wrong password"). */
    private Object auth(Request request) {
        JSONObject conf = ConfEngine.heldConf(request.query.getOrDefault("conferenceID", ""));
        String random = request.header("X-Password");
        if (conf == null || random == null || !random.equals(conf.optString("random"))) {
            throw new Failure(403, "MMC.111072065", "conference not found or wrong password");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("random", random);
        reply.addProperty("siteUrl", mServer.getHost() + ":" + mServer.getPort());
        reply.addProperty("idPrefix", "");
        return reply;
    }
}
