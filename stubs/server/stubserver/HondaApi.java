package stubserver;

import com.google.gson.JsonObject;

final class HondaApi {
    private final StubServer server;
    private final JsonObject db;

    HondaApi(StubServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void register() {
    }
}
