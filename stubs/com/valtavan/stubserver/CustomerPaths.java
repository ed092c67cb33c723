// Stand-in server paths for customers and workmates (see StubServer): the agent's customers (list
// with filters and paging, detail, entry), their follow-ups, viewings, cooperation records and
// browse history, the phones already entered as private customers, the workmate list and profiles,
// and the garden search of the customer form. Seed data: data.json's key "customers".
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class CustomerPaths {

    private final StubServer server;
    private final JsonObject store;
    /** Ids of what the app adds; the seed data's ids stay below it. */
    private int nextId = 9001;

    private CustomerPaths(StubServer server, JsonObject store) {
        this.server = server;
        this.store = store;
    }

    static void register(StubServer server, JsonObject data) {
        CustomerPaths paths = new CustomerPaths(server, data.getAsJsonObject("customers"));
        server.queries.put("customerList", paths::customerList);
        server.queries.put("customerDetail", paths::customerDetail);
        server.queries.put("saveCustomer", paths::saveCustomer);
        server.queries.put("customerFolowList", paths::followList);
        server.queries.put("saveCustomerFollow", paths::saveFollow);
        server.queries.put("buildCooperationListNew", paths::cooperationList);
        server.queries.put("customerLeadInfo", paths::leadInfo);
        server.queries.put("saveCustomerLead", paths::saveLead);
        server.queries.put("workMateList", paths::workmateList);
        server.queries.putIfAbsent("getGardenInfoByKey", paths::gardens);
        StubServer.Handler person = server.queries.get("getPersonBaseInfo");
        server.queries.put("getPersonBaseInfo", request -> paths.workmate(request, person));
        server.handlers.put("/erp/GET_LEADS_BY_CUSTOMER", paths::leadList);
        server.handlers.put("/erp/QUERY_VALTAVAN_BROWSE_HISTORY", paths::browseHistory);
        server.handlers.put("/erp/is_exist_customer", paths::existCustomer);
    }

    // ---- plumbing ----

    /** The personId of the agent whose session the request carries, or null. */
    private String personId(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        return agent == null || agent.getAsJsonObject("erp") == null ? null
                : StubServer.text(agent.getAsJsonObject("erp"), "personId");
    }

    private static JsonObject expired() {
        return StubServer.answer("4000", "会话过期", null);
    }

    private static JsonObject params(StubServer.Request request) {
        return StubServer.parseObject(request.get("params"));
    }

    private static int number(StubServer.Request request, String name, int def) {
        try {
            return Integer.parseInt(request.get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private JsonArray select(String key, Predicate<JsonObject> keep) {
        JsonArray result = new JsonArray();
        for (JsonElement element : store.getAsJsonArray(key)) {
            if (keep.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject().deepCopy());
            }
        }
        return result;
    }

    /** One page of the items as an ERP list: items, currentPage, pageSize, pageCount, recordCount. */
    private static JsonObject page(StubServer.Request request, JsonArray all, int defSize) {
        int pageSize = Math.max(1, number(request, "pageSize", defSize));
        int currentPage = Math.max(1, number(request, "currentPage", 1));
        JsonArray items = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < Math.min(all.size(), currentPage * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("currentPage", currentPage);
        page.addProperty("pageSize", pageSize);
        page.addProperty("recordCount", all.size());
        page.addProperty("pageCount", (all.size() + pageSize - 1) / pageSize);
        return page;
    }

    private JsonObject customer(String owner, String id) {
        for (JsonElement element : store.getAsJsonArray("list")) {
            JsonObject customer = element.getAsJsonObject();
            if (StubServer.text(customer, "id").equals(id) && StubServer.text(customer, "ownerId").equals(owner)) {
                return customer;
            }
        }
        return null;
    }

    // ---- customers ----

    /** The agent's customers, newest first, filtered by cooperationTransType, intentionType and privateLabels. */
    private JsonObject customerList(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject params = params(request);
        String type = StubServer.text(params, "cooperationTransType");
        String intent = StubServer.text(params, "intentionType");
        String label = StubServer.text(params, "privateLabels");
        JsonArray customers = select("list", customer -> StubServer.text(customer, "ownerId").equals(owner)
                && (type.isEmpty() || StubServer.text(customer, "type").equals(type))
                && (intent.isEmpty() || StubServer.text(customer, "intentionType").equals(intent))
                && (label.isEmpty() || customer.has("labels") && customer.getAsJsonArray("labels").toString().contains("\"" + label + "\"")));
        JsonArray newestFirst = new JsonArray();
        for (int i = customers.size() - 1; i >= 0; i--) {
            newestFirst.add(customers.get(i));
        }
        return StubServer.answer("1000", "", page(request, newestFirst, 10));
    }

    private JsonObject customerDetail(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject customer = customer(owner, StubServer.text(params(request), "id"));
        return customer == null ? StubServer.answer("3001", "客户不存在", null) : StubServer.answer("1000", "", customer);
    }

    private JsonObject saveCustomer(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject params = params(request);
        String cell = StubServer.text(params, "cell");
        if (StubServer.text(params, "name").isEmpty() || cell.isEmpty()) {
            return StubServer.answer("3002", "客户姓名和电话不能为空", null);
        }
        if (select("list", customer -> StubServer.text(customer, "ownerId").equals(owner)
                && StubServer.text(customer, "cell").equals(cell)).size() > 0) {
            return StubServer.answer("3003", "该电话已录入为私客", null);
        }
        JsonObject customer = params.deepCopy();
        customer.addProperty("id", "CN" + nextId++);
        customer.addProperty("ownerId", owner);
        customer.addProperty("type", "PRIVATE");
        customer.addProperty("lastUpdateTime", now());
        customer.addProperty("notFollowDays", 0);
        store.getAsJsonArray("list").add(customer);
        return StubServer.answer("1000", "", customer);
    }

    // ---- records of one customer ----

    private JsonObject followList(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        String customerId = StubServer.text(params(request), "customerId");
        if (customer(owner, customerId) == null) {
            return StubServer.answer("3001", "客户不存在", null);
        }
        JsonArray follows = select("follows", follow -> StubServer.text(follow, "customerId").equals(customerId));
        JsonArray newestFirst = new JsonArray();
        for (int i = follows.size() - 1; i >= 0; i--) {
            newestFirst.add(follows.get(i));
        }
        return StubServer.answer("1000", "", page(request, newestFirst, 20));
    }

    private JsonObject saveFollow(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject params = params(request);
        JsonObject customer = customer(owner, StubServer.text(params, "customerId"));
        if (customer == null) {
            return StubServer.answer("3001", "客户不存在", null);
        }
        if (StubServer.text(params, "content").isEmpty()) {
            return StubServer.answer("3002", "跟进内容不能为空", null);
        }
        JsonObject agent = server.sessions.get(request.sessionId()).getAsJsonObject("erp");
        JsonObject follow = new JsonObject();
        follow.addProperty("id", "CF" + nextId++);
        follow.addProperty("customerId", StubServer.text(customer, "id"));
        follow.addProperty("content", StubServer.text(params, "content"));
        follow.addProperty("personName", StubServer.text(agent, "name"));
        follow.addProperty("personOrgName", StubServer.text(agent, "department"));
        follow.addProperty("time", now());
        store.getAsJsonArray("follows").add(follow);
        customer.addProperty("notFollowDays", 0);
        return StubServer.answer("1000", "", follow);
    }

    private JsonObject leadList(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        String customerId = StubServer.text(params(request), "id");
        if (customer(owner, customerId) == null) {
            return StubServer.answer("3001", "客户不存在", null);
        }
        List<JsonElement> leads = new ArrayList<>();
        select("leads", lead -> StubServer.text(lead, "customerId").equals(customerId)).forEach(leads::add);
        leads.sort(Comparator.comparing((JsonElement lead) -> StubServer.text(lead.getAsJsonObject(), "leadTime")).reversed());
        JsonArray newestFirst = new JsonArray();
        leads.forEach(newestFirst::add);
        return StubServer.answer("1000", "", newestFirst);
    }

    private JsonObject leadInfo(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        String id = StubServer.text(params(request), "id");
        JsonArray leads = select("leads", lead -> StubServer.text(lead, "id").equals(id)
                && customer(owner, StubServer.text(lead, "customerId")) != null);
        if (leads.size() == 0) {
            return StubServer.answer("3001", "带看不存在", null);
        }
        JsonObject lead = leads.get(0).getAsJsonObject();
        JsonObject info = new JsonObject();
        info.add("id", lead.get("id"));
        info.add("customerId", lead.get("customerId"));
        info.add("leadTime", lead.get("leadTime"));
        JsonArray items = new JsonArray();
        for (JsonElement item : lead.getAsJsonArray("leadItems")) {
            JsonObject property = item.getAsJsonObject().deepCopy();
            property.addProperty("houseArea", StubServer.text(property, "houseArea"));
            items.add(property);
        }
        info.add("items", items);
        return StubServer.answer("1000", "", info);
    }

    /** Adds a viewing, or replaces the one with the same id; houses carry their price as housePrice. */
    private JsonObject saveLead(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject params = params(request);
        if (customer(owner, StubServer.text(params, "customerId")) == null) {
            return StubServer.answer("3001", "客户不存在", null);
        }
        if (StubServer.text(params, "leadTime").isEmpty() || !params.has("items") || params.getAsJsonArray("items").size() == 0) {
            return StubServer.answer("3002", "带看时间和房源不能为空", null);
        }
        JsonObject agent = server.sessions.get(request.sessionId()).getAsJsonObject("erp");
        JsonObject lead = new JsonObject();
        String id = StubServer.text(params, "id");
        lead.addProperty("id", id.isEmpty() ? "CL" + nextId++ : id);
        lead.add("customerId", params.get("customerId"));
        lead.add("leadTime", params.get("leadTime"));
        lead.addProperty("leadPersonName", StubServer.text(agent, "name"));
        JsonArray items = new JsonArray();
        for (JsonElement element : params.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject().deepCopy();
            String price = StubServer.text(item, "newHouse").isEmpty() ? StubServer.text(item, "salePrice") : StubServer.text(item, "newHousePrice");
            item.addProperty("housePrice", price);
            if (!StubServer.text(item, "newHouse").isEmpty()) {
                item.addProperty("houseState", "NEW_HOUSE");
                item.addProperty("houseStateDesc", "新");
            }
            try {
                item.addProperty("houseArea", (int) Double.parseDouble(StubServer.text(item, "houseArea")));
            } catch (NumberFormatException e) {
                item.remove("houseArea");
            }
            items.add(item);
        }
        lead.add("leadItems", items);
        JsonArray leads = store.getAsJsonArray("leads");
        for (int i = 0; i < leads.size(); i++) {
            if (StubServer.text(leads.get(i).getAsJsonObject(), "id").equals(StubServer.text(lead, "id"))) {
                leads.set(i, lead);
                return StubServer.answer("1000", "", lead);
            }
        }
        leads.add(lead);
        return StubServer.answer("1000", "", lead);
    }

    private JsonObject cooperationList(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        String customerId = StubServer.text(params(request), "customerId");
        if (customer(owner, customerId) == null) {
            return StubServer.answer("3001", "客户不存在", null);
        }
        return StubServer.answer("1000", "", select("cooperations", record -> StubServer.text(record, "customerId").equals(customerId)));
    }

    /** What the invited consumer looked at, for houseState SALE or RENT. */
    private JsonObject browseHistory(StubServer.Request request) {
        if (personId(request) == null) {
            return expired();
        }
        JsonObject params = params(request);
        JsonArray history = select("histories", item -> StubServer.text(item, "beInviteId").equals(StubServer.text(params, "beInviteId"))
                && StubServer.text(item, "type").equals(StubServer.text(params, "houseState")));
        return history.size() == 0 ? StubServer.answer("1000", "", new JsonObject()) : StubServer.answer("1000", "", history.get(0));
    }

    /** For each phone of "a|b|c", in order: number 1 when the agent has it as a private customer, else 0. */
    private JsonObject existCustomer(StubServer.Request request) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonArray result = new JsonArray();
        for (String phone : StubServer.text(params(request), "phones").split("\\|")) {
            if (phone.isEmpty()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("phoneNumber", phone);
            item.addProperty("number", select("list", customer -> StubServer.text(customer, "ownerId").equals(owner)
                    && StubServer.text(customer, "cell").equals(phone.replaceAll("[-\\s]", ""))).size());
            result.add(item);
        }
        return StubServer.answer("1000", "", result);
    }

    private JsonObject gardens(StubServer.Request request) {
        if (personId(request) == null) {
            return expired();
        }
        String key = StubServer.text(params(request), "key");
        return StubServer.answer("1000", "", select("gardens", garden -> !key.isEmpty() && StubServer.text(garden, "name").contains(key)));
    }

    // ---- workmates ----

    private JsonObject workmateList(StubServer.Request request) {
        if (personId(request) == null) {
            return expired();
        }
        return StubServer.answer("1000", "", page(request, select("workmates", workmate -> true), 20));
    }

    /** A workmate's profile, or else the agents' own as before. */
    private JsonObject workmate(StubServer.Request request, StubServer.Handler agents) {
        if (personId(request) == null) {
            return expired();
        }
        String id = StubServer.text(params(request), "id");
        JsonArray workmates = select("workmates", workmate -> StubServer.text(workmate, "id").equals(id));
        return workmates.size() > 0 ? StubServer.answer("1000", "", workmates.get(0)) : agents.handle(request);
    }
}
