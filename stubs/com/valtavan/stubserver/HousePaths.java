// Stand-in server paths for houses: lists, search, detail, photos, follow-ups, house circle (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class HousePaths {

    private HousePaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
