// Stand-in server paths for customers and workmates (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class CustomerPaths {

    private CustomerPaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
