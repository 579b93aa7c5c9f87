package stubserver;

import com.google.gson.JsonObject;

final class HcidApi {
    private final StubServer server;
    private final JsonObject db;

    HcidApi(StubServer server, JsonObject db) {
        this.server = server;
        this.db = db;
    }

    void register() {
    }
}
