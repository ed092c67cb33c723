// Stand-in server paths for chat, push and the background (see StubServer): the update check, the
// files it names, push registration, feature switches and ERP system notifications.
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

final class ChatPaths {

    private ChatPaths() {
    }

    static void register(StubServer server, JsonObject data) {
        JsonObject releases = data.getAsJsonObject("appReleases");
        for (String channel : releases.keySet()) {
            JsonObject release = releases.getAsJsonObject(channel);
            String version = StubServer.text(release, "newVersion");
            String apk = "/static/update/valtavan_agent_" + version + ".apk";
            server.files.put(apk, bytes(StubServer.text(release, "apk")));
            release.addProperty("downloadUrl", apk);
            for (JsonElement element : release.getAsJsonArray("patchs")) {
                JsonObject patch = element.getAsJsonObject();
                String path = "/static/update/patch_" + version + "_" + StubServer.text(patch, "patchNumber") + ".apk";
                byte[] content = bytes(StubServer.text(patch, "content"));
                server.files.put(path, content);
                patch.addProperty("patchFileUrl", path);
                if (!patch.has("patchRsaMD5")) {
                    patch.addProperty("patchRsaMD5", md5(content));
                }
                patch.remove("content");
            }
            release.remove("apk");
        }
        server.handlers.put("/erp/updateApp", request -> updateApp(server, releases, request));
        server.handlers.put("/erp/send_JPushInfo", request -> sendPushInfo(server, request));
        server.queries.put("getSystemConfig", request -> sessionAnswer(server, request, systemConfig(server, data, request)));
        server.queries.put("getXdtSwitch", request -> sessionAnswer(server, request, data.get("xdtSwitch")));
        server.queries.put("getSystemNotification", request -> systemNotification(server, data, request));
    }

    /**
     * The release of the asking agent's channel ("stable" without a session): an update is needed
     * when the app's version is older than the release; otherwise its patches are offered.
     */
    private static JsonObject updateApp(StubServer server, JsonObject releases, StubServer.Request request) {
        JsonObject params = StubServer.parseObject(request.get("params"));
        String version = StubServer.text(params, "version");
        if (version.isEmpty()) {
            return StubServer.answer("C0002", "缺少版本号", null);
        }
        JsonObject agent = server.sessions.get(request.sessionId());
        String channel = agent != null && agent.has("releaseChannel") ? StubServer.text(agent, "releaseChannel") : "stable";
        JsonObject update = releases.getAsJsonObject(channel).deepCopy();
        boolean needUpdate = compareVersion(version, StubServer.text(update, "newVersion")) < 0;
        update.addProperty("needUpdate", needUpdate);
        if (needUpdate) {
            update.add("patchs", new JsonArray());
        }
        return StubServer.answer("C0000", "", update);
    }

    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Keeps the push ids (JPush registration id, or Baidu channel and user id) on the agent. */
    private static JsonObject sendPushInfo(StubServer server, StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        if (request.get("registrationId").isEmpty()) {
            return StubServer.answer("C0002", "缺少注册id", null);
        }
        JsonObject push = new JsonObject();
        push.addProperty("appType", request.get("appType"));
        push.addProperty("registrationId", request.get("registrationId"));
        push.addProperty("userId", request.get("userId"));
        if (!agent.has("pushIds")) {
            agent.add("pushIds", new JsonArray());
        }
        agent.getAsJsonArray("pushIds").add(push);
        return StubServer.answer("C0000", "", new JsonPrimitive(""));
    }

    /** The common switches, with the asking agent's own ones (its "switchs", e.g. o2oSwitch) over them. */
    private static JsonElement systemConfig(StubServer server, JsonObject data, StubServer.Request request) {
        JsonObject config = data.getAsJsonObject("systemConfig").deepCopy();
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent != null && agent.has("switchs")) {
            for (Map.Entry<String, JsonElement> entry : agent.getAsJsonObject("switchs").entrySet()) {
                config.getAsJsonObject("switchs").add(entry.getKey(), entry.getValue());
            }
        }
        return config;
    }

    private static JsonObject sessionAnswer(StubServer server, StubServer.Request request, JsonElement data) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        return StubServer.answer("1000", "", data);
    }

    /** The notification groups kept for the asking agent's ERP person. */
    private static JsonObject systemNotification(StubServer server, JsonObject data, StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String personId = agent.has("erp") ? StubServer.text(agent.getAsJsonObject("erp"), "personId") : "";
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("erpNotifications")) {
            if (StubServer.text(element.getAsJsonObject(), "personId").equals(personId)) {
                items.add(element);
            }
        }
        return StubServer.answer("1000", "", items);
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] content) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(content)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
