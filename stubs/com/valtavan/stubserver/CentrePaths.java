// Stand-in server paths for reports, tools and my centre (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.function.Predicate;

final class CentrePaths {

    private CentrePaths() {
    }

    static void register(StubServer server, JsonObject data) {
        CentrePaths paths = new CentrePaths();
        paths.server = server;
        paths.data = data;
        server.handlers.put("/erp/trade_report", paths::tradeReport);
        server.queries.put("getTradeReportCount", paths::tradeReportCount);
        server.handlers.put("/erp/four_hundred_uri", request -> paths.page(request, "fourHundredCalls", item -> true));
        server.handlers.put("/erp/getNonPrivateCount", paths::nonPrivateCount);
        server.queries.put("queryCommissionSettlement", request -> paths.page(request, "commissionSettlements", item -> true));
        server.queries.put("getBankList", paths::banks);
        server.queries.put("getPersonPerformance", paths::merits);
        server.queries.put("querySunPanHouse", request -> paths.page(request, "sunPanHouses", item -> true));
        server.queries.put("queryBrowseHistoryHouse", request -> paths.page(request, "browseHistory", item -> true));
        server.queries.put("getClinchRecordList", paths::clinchRecords);
        server.queries.put("getInviteCustomers", paths::invites);
        server.handlers.put("/erp/SAVE_LOAN", paths::saveLoan);
        server.handlers.put("/erp/person_edi_uri", paths::editPerson);
        server.handlers.putIfAbsent("/erp/UPLOAD_FILE", paths::upload);
    }

    private StubServer server;
    private JsonObject data;

    /** The ERP record of the session's agent, or null when the session is unknown or has no ERP. */
    private JsonObject person(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        return agent == null ? null : agent.getAsJsonObject("erp");
    }

    private static JsonObject expired() {
        return StubServer.answer("4000", "会话过期", null);
    }

    /** The items of data[key] that belong to the session's agent and pass the filter. */
    private JsonArray mine(JsonObject person, String key, Predicate<JsonObject> filter) {
        JsonArray items = new JsonArray();
        JsonArray all = data.getAsJsonArray(key);
        if (all != null) {
            for (JsonElement element : all) {
                JsonObject item = element.getAsJsonObject();
                if (StubServer.text(item, "personId").equals(StubServer.text(person, "personId")) && filter.test(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** One page (currentPage from 1, pageSize) of the agent's items. */
    private JsonObject page(StubServer.Request request, String key, Predicate<JsonObject> filter) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        return StubServer.answer("1000", "", slice(request, mine(person, key, filter)));
    }

    private static JsonArray slice(StubServer.Request request, JsonArray items) {
        int page = number(request.get("currentPage"), 1);
        int size = number(request.get("pageSize"), items.size());
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** PAGE: the agent's reports, params.earlyWarnerEnum "" for all; OBJECT: the report params.id. */
    private JsonObject tradeReport(StubServer.Request request) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        if ("OBJECT".equals(request.get("queryType"))) {
            String id = StubServer.text(params, "id");
            JsonArray found = mine(person, "tradeReports", item -> StubServer.text(item, "id").equals(id));
            return found.size() == 0 ? StubServer.answer("3001", "未找到该成交报告", null)
                    : StubServer.answer("1000", "", found.get(0));
        }
        String warner = StubServer.text(params, "earlyWarnerEnum");
        return StubServer.answer("1000", "", slice(request, mine(person, "tradeReports",
                item -> warner.isEmpty() || warner.equals(StubServer.text(item, "earlyWarnerEnum")))));
    }

    private JsonObject tradeReportCount(StubServer.Request request) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        JsonObject count = new JsonObject();
        count.addProperty("overdueNoreceivableCount", mine(person, "tradeReports",
                item -> "OVERDUE_NORECEIVABLE".equals(StubServer.text(item, "earlyWarnerEnum"))).size());
        count.addProperty("transferNoreceivableCount", mine(person, "tradeReports",
                item -> "TRANSFER_NORECEIVABLE".equals(StubServer.text(item, "earlyWarnerEnum"))).size());
        return StubServer.answer("1000", "", count);
    }

    private JsonObject nonPrivateCount(StubServer.Request request) {
        if (person(request) == null) {
            return expired();
        }
        JsonObject model = new JsonObject();
        model.add("expireDay", data.get("nonPrivateExpireDay"));
        return StubServer.answer("1000", "", model);
    }

    private JsonObject banks(StubServer.Request request) {
        if (person(request) == null) {
            return expired();
        }
        return StubServer.answer("1000", "", data.getAsJsonArray("banks"));
    }

    /** The months of the person params.id, the agent's own by default. */
    private JsonObject merits(StubServer.Request request) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        String id = StubServer.text(StubServer.parseObject(request.get("params")), "id");
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("merits")) {
            if (StubServer.text(element.getAsJsonObject(), "personId").equals(id.isEmpty() ? StubServer.text(person, "personId") : id)) {
                items.add(element);
            }
        }
        return StubServer.answer("1000", "", items);
    }

    private JsonObject clinchRecords(StubServer.Request request) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        String id = StubServer.text(StubServer.parseObject(request.get("params")), "personId");
        JsonArray items = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("clinchRecords")) {
            if (StubServer.text(element.getAsJsonObject(), "personId").equals(id)) {
                items.add(element);
            }
        }
        JsonObject list = new JsonObject();
        list.add("items", slice(request, items));
        list.addProperty("recordCount", items.size());
        return StubServer.answer("1000", "", list);
    }

    /** params.filter: ALL, ACTIVATE, NOT_ACTIVATE, PRIVATE or NOT_PRIVATE. */
    private JsonObject invites(StubServer.Request request) {
        String filter = StubServer.text(StubServer.parseObject(request.get("params")), "filter");
        return page(request, "invites", item -> {
            boolean active = !StubServer.text(item, "activeAt").isEmpty();
            boolean isPrivate = item.has("isPrivate") && item.get("isPrivate").getAsBoolean();
            switch (filter) {
                case "ACTIVATE":
                    return active;
                case "NOT_ACTIVATE":
                    return !active;
                case "PRIVATE":
                    return isPrivate;
                case "NOT_PRIVATE":
                    return !isPrivate;
                default:
                    return true;
            }
        });
    }

    /** Keeps the loan of house loan params.id; id and loanAmount are needed. */
    private JsonObject saveLoan(StubServer.Request request) {
        if (person(request) == null) {
            return expired();
        }
        if (request.get("id").isEmpty() || request.get("loanAmount").isEmpty()) {
            return StubServer.answer("3002", "房贷信息不完整", null);
        }
        if (!data.has("loans")) {
            data.add("loans", new JsonObject());
        }
        JsonObject loan = new JsonObject();
        for (String name : new String[]{"fistPayment", "years", "interestRate", "loanAmount", "firstMonthSupply", "monthlyDiminishing"}) {
            loan.addProperty(name, request.get(name));
        }
        data.getAsJsonObject("loans").add(request.get("id"), loan);
        return StubServer.answer("1000", "", new JsonPrimitive(true));
    }

    /** params.person is the JSON of the agent's own record: its sign and personImages replace the kept ones. */
    private JsonObject editPerson(StubServer.Request request) {
        JsonObject person = person(request);
        if (person == null) {
            return expired();
        }
        JsonObject edit = StubServer.parseObject(StubServer.text(StubServer.parseObject(request.get("params")), "person"));
        if (!StubServer.text(edit, "id").equals(StubServer.text(person, "personId"))) {
            return StubServer.answer("3001", "只能修改自己的资料", null);
        }
        for (String name : new String[]{"sign", "personImages"}) {
            if (edit.has(name)) {
                person.add(name, edit.get(name));
            }
        }
        return StubServer.answer("1000", "", null);
    }

    /** The uploaded file is kept as a picture under /static/ named after the file. */
    private JsonObject upload(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return expired();
        }
        String file = request.get("file");
        if (file.isEmpty()) {
            return StubServer.answer("3002", "没有文件", null);
        }
        JsonObject url = new JsonObject();
        url.addProperty("url", "/static/upload_" + file.replaceAll("[^A-Za-z0-9_]", "_") + ".png");
        return StubServer.answer("1000", "", url);
    }
}
