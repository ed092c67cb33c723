// Stand-in server paths for portal publishing (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class PortPaths {

    private PortPaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
