// Stand-in server paths for chat, push and the background (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class ChatPaths {

    private ChatPaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
