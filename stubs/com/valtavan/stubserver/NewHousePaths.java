// Stand-in server paths for the new house, React Native and web (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class NewHousePaths {

    private NewHousePaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
