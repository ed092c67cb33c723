// Stand-in server paths for the new house, React Native and web (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class NewHousePaths {

    private static final int PAGE_SIZE = 15;

    private NewHousePaths() {
    }

    static void register(StubServer server, JsonObject data) {
        JsonArray customers = data.getAsJsonArray("newHouseCustomers");
        JsonObject photos = data.getAsJsonObject("newHousePhotos");
        // The agent's private customers, 15 a page (page from 1), whose name or phone holds the keyword.
        server.handlers.put("/newhouse-web/customer/privateList", request -> {
            JsonObject agent = server.sessions.get(request.sessionId());
            if (agent == null) {
                return status("E0009", "会话过期", null);
            }
            int page;
            try {
                page = Integer.parseInt(request.get("page"));
            } catch (NumberFormatException e) {
                return status("E0001", "页码错误", null);
            }
            String keyword = request.get("keyword");
            JsonArray items = new JsonArray();
            int skip = (page - 1) * PAGE_SIZE;
            for (JsonElement element : customers) {
                JsonObject customer = element.getAsJsonObject();
                if (StubServer.text(customer, "owner").equals(StubServer.text(agent, "phone"))
                        && (StubServer.text(customer, "customerName").contains(keyword)
                        || StubServer.text(customer, "phone").contains(keyword))
                        && skip-- <= 0 && items.size() < PAGE_SIZE) {
                    items.add(customer);
                }
            }
            JsonObject result = new JsonObject();
            result.add("items", items);
            return status("C0000", "", result);
        });
        // The special-topic building page and the house-edit page, which call the app's JS objects.
        for (java.util.Map.Entry<String, JsonElement> page : data.getAsJsonObject("newHousePages").entrySet()) {
            server.pages.put(page.getKey(), page.getValue().getAsString());
        }
        // The photo categories of one building, by its expandId.
        server.handlers.put("/newhouse-web/loupan/photos", request -> {
            if (server.sessions.get(request.sessionId()) == null) {
                return status("E0009", "会话过期", null);
            }
            JsonElement categories = photos.get(request.get("expandId"));
            return categories == null ? status("E0004", "楼盘不存在", null) : status("C0000", "", categories);
        });
    }

    private static JsonObject status(String status, String message, JsonElement result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }
}
