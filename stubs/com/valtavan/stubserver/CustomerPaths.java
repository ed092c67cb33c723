// Stand-in server paths for customers and workmates (see StubServer): the agent's customers (list
// with filters and paging, detail, entry), their follow-ups, viewings, cooperation records and
// browse history, the phones already entered as private customers, the workmate list and profiles,
// and the customer form's choices (contact relations, areas, sources); the index search's persons
// gain the workmates. Seed data: data.json's key "customers".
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
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

final class CustomerPaths {

    private final StubServer server;
    private final JsonObject store;
    /** Ids of what the app adds; the seed data's ids stay below it. */
    private int nextId = 9001;
    /** A viewed house's intention and its words, as the viewing list answers them. */
    private static final Map<String, String> INTENTIONS = Map.of("HAS_INTENTION", "有意向", "NOT_INTENTION", "无意向",
            "CONSIDER_AGAIN", "再考虑");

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
        server.queries.put("queryNewHouseList", request -> paths.personId(request) == null ? expired()
                : StubServer.answer("1000", "", page(request, paths.select("newHouses", house -> true), 20)));
        for (String[] choices : new String[][]{{"queryContactRelation", "relations"}, {"queryAllDistrict", "districts"},
                {"queryCustomerSource", "sources"}}) {
            server.queries.put(choices[0], request -> paths.personId(request) == null ? expired()
                    : StubServer.answer("1000", "", paths.select(choices[1], item -> true)));
        }
        StubServer.Handler person = server.queries.get("getPersonBaseInfo");
        server.queries.put("getPersonBaseInfo", request -> paths.workmate(request, person));
        server.handlers.put("/erp/GET_LEADS_BY_CUSTOMER", paths::leadList);
        server.handlers.put("/erp/QUERY_VALTAVAN_BROWSE_HISTORY", paths::browseHistory);
        server.handlers.put("/erp/is_exist_customer", paths::existCustomer);
        StubServer.Handler indexSearch = server.handlers.get("/erp/INDEX_SEARCH");
        if (indexSearch != null) {
            server.handlers.put("/erp/INDEX_SEARCH", request -> paths.indexSearch(request, indexSearch.handle(request)));
        }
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

    /**
     * The answer about the agent's own customer whose id the params give under key: 会话过期
     * without a session, 客户不存在 for a wrong id or another agent's customer.
     */
    private JsonObject ofCustomer(StubServer.Request request, String key, BiFunction<JsonObject, JsonObject, JsonObject> answer) {
        String owner = personId(request);
        if (owner == null) {
            return expired();
        }
        JsonObject params = params(request);
        JsonObject customer = customer(owner, StubServer.text(params, key));
        return customer == null ? StubServer.answer("3001", "客户不存在", null) : answer.apply(customer, params);
    }

    private static JsonArray newestFirst(JsonArray items) {
        JsonArray reversed = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            reversed.add(items.get(i));
        }
        return reversed;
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
        return StubServer.answer("1000", "", page(request, newestFirst(customers), 10));
    }

    private JsonObject customerDetail(StubServer.Request request) {
        return ofCustomer(request, "id", (customer, params) -> StubServer.answer("1000", "", customer));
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
        return ofCustomer(request, "customerId", (customer, params) -> StubServer.answer("1000", "", page(request,
                newestFirst(select("follows", follow -> StubServer.text(follow, "customerId").equals(StubServer.text(customer, "id")))), 20)));
    }

    private JsonObject saveFollow(StubServer.Request request) {
        return ofCustomer(request, "customerId", (customer, params) -> saveFollow(request, customer, params));
    }

    private JsonObject saveFollow(StubServer.Request request, JsonObject customer, JsonObject params) {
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
        return ofCustomer(request, "id", (customer, params) -> leadList(StubServer.text(customer, "id")));
    }

    private JsonObject leadList(String customerId) {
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

    /**
     * Adds a viewing, or replaces the one with the same id; houses carry their price as housePrice,
     * and the form's leadIntention as intention and intentionDesc.
     */
    private JsonObject saveLead(StubServer.Request request) {
        return ofCustomer(request, "customerId", (customer, params) -> saveLead(request, params));
    }

    private JsonObject saveLead(StubServer.Request request, JsonObject params) {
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
            String intention = StubServer.text(item, "leadIntention");
            if (INTENTIONS.containsKey(intention)) {
                item.addProperty("intention", intention);
                item.addProperty("intentionDesc", INTENTIONS.get(intention));
            }
            if (!StubServer.text(item, "newHouse").isEmpty()) {
                item.addProperty("houseState", "NEW_HOUSE");
                item.addProperty("houseStateDesc", "新");
                // A new house typed in has no city or area; they are kept empty, not missing.
                item.addProperty("newHouseCity", StubServer.text(item, "newHouseCity"));
                item.addProperty("newHouseArea", StubServer.text(item, "newHouseArea"));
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
        return ofCustomer(request, "customerId", (customer, params) -> StubServer.answer("1000", "",
                select("cooperations", record -> StubServer.text(record, "customerId").equals(StubServer.text(customer, "id")))));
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

    // ---- workmates ----

    private JsonObject workmateList(StubServer.Request request) {
        if (personId(request) == null) {
            return expired();
        }
        return StubServer.answer("1000", "", page(request, select("workmates", workmate -> true), 20));
    }

    /**
     * The index search's answer with the workmates whose name or phone holds mixKeyword among its
     * persons, the new houses whose name holds it, the agent's customers whose phone holds it, and
     * each customer's intention in words and last follow-up.
     */
    private JsonObject indexSearch(StubServer.Request request, JsonObject answer) {
        String keyword = StubServer.text(params(request), "mixKeyword");
        if (!answer.has("data") || keyword.isEmpty()) {
            return answer;
        }
        JsonObject persons = answer.getAsJsonObject("data").getAsJsonObject("personData");
        for (JsonElement element : select("workmates", workmate -> StubServer.text(workmate, "name").contains(keyword)
                || StubServer.text(workmate, "cell").contains(keyword))) {
            JsonObject workmate = element.getAsJsonObject();
            JsonObject person = new JsonObject();
            person.add("id", workmate.get("id"));
            person.add("name", workmate.get("name"));
            person.add("phone", workmate.get("cell"));
            person.add("orgName", workmate.get("orgName"));
            person.add("position", workmate.get("positionName"));
            person.add("areaName", workmate.get("city"));
            persons.getAsJsonArray("list").add(person);
        }
        persons.addProperty("count", persons.getAsJsonArray("list").size());
        JsonObject newHouses = answer.getAsJsonObject("data").getAsJsonObject("newHouseData");
        for (JsonElement element : select("newHouses", house -> StubServer.text(house, "name").contains(keyword))) {
            JsonObject house = new JsonObject();
            house.add("id", element.getAsJsonObject().get("id"));
            house.add("gardenName", element.getAsJsonObject().get("name"));
            house.add("city", element.getAsJsonObject().get("cityName"));
            newHouses.getAsJsonArray("list").add(house);
        }
        newHouses.addProperty("count", newHouses.getAsJsonArray("list").size());
        JsonObject customers = answer.getAsJsonObject("data").getAsJsonObject("customerData");
        for (JsonElement element : select("list", customer -> StubServer.text(customer, "ownerId").equals(personId(request))
                && StubServer.text(customer, "cell").contains(keyword) && !StubServer.text(customer, "name").contains(keyword))) {
            JsonObject row = new JsonObject();
            row.add("id", element.getAsJsonObject().get("id"));
            row.add("name", element.getAsJsonObject().get("name"));
            row.add("intentionType", element.getAsJsonObject().get("intentionType"));
            customers.getAsJsonArray("list").add(row);
        }
        customers.addProperty("count", customers.getAsJsonArray("list").size());
        for (JsonElement element : customers.getAsJsonArray("list")) {
            JsonObject row = element.getAsJsonObject();
            row.addProperty("intentionType", StubServer.text(row, "intentionType").equals("BUY") ? "买房" : "租房");
            JsonArray follows = newestFirst(select("follows", follow -> StubServer.text(follow, "customerId").equals(StubServer.text(row, "id"))));
            if (follows.size() > 0) {
                row.add("lastFollow", follows.get(0).getAsJsonObject().get("content"));
                row.add("lastFollowDate", follows.get(0).getAsJsonObject().get("time"));
            }
        }
        return answer;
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
