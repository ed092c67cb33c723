// Stand-in server paths for complaints and audits (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonObject;

final class AuditPaths {

    private AuditPaths() {
    }

    static void register(StubServer server, JsonObject data) {
    }
}
