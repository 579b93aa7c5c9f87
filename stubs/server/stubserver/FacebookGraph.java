package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for Facebook's Graph API (graph.facebook.com, the version the Facebook SDK 5.15 asks
 * for): answers "me" for the access tokens of seed/hcid.json's "facebook_accounts" with the fields
 * the request names, and Graph's invalid-token error for any other token.
 */
final class FacebookGraph {
    private static final String HOST = "graph.facebook.com";

    private final StubServer server;
    private final JsonObject db;

    FacebookGraph(StubServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void register() {
        server.route(HOST, "/v5.0/me", this::me);
    }

    private Object me(Request r) {
        JsonObject account = null;
        for (JsonElement e : db.getAsJsonArray("facebook_accounts")) {
            if (e.getAsJsonObject().get("access_token").getAsString().equals(r.get("access_token"))) account = e.getAsJsonObject();
        }
        if (account == null) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "Invalid OAuth access token.");
            error.addProperty("type", "OAuthException");
            error.addProperty("code", 190);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return StubServer.Reply.json(400, body);
        }
        JsonObject me = new JsonObject();
        me.add("id", account.get("id"));
        for (String field : r.get("fields").split(",")) {
            if (field.equals("picture")) {
                JsonObject data = new JsonObject();
                data.add("url", account.get("picture"));
                // Graph's picture data also carries height and width and reports is_silhouette for
                // each account, but here data holds only the seeded url and is_silhouette is
                // always false.
                data.addProperty("is_silhouette", false);
                JsonObject picture = new JsonObject();
                picture.add("data", data);
                me.add("picture", picture);
            } else if (account.has(field) && !field.equals("access_token")) {
                me.add(field, account.get(field));
            }
        }
        return me;
    }
}
