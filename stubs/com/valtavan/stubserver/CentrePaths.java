// Stand-in server paths for reports, tools and my centre (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class CentrePaths {

    private CentrePaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
