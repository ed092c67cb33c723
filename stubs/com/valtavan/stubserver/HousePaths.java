// Stand-in server paths for houses: lists, search, detail, photos, follow-ups, house circle (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Serves house queries and /erp path handlers from a JSON seed kept in memory: register builds one
 * instance and maps names on the StubServer to its methods. Those methods share the seed's
 * collections of houses, follow-ups, operations, gardens, main gardens, images and comments. The
 * constructor moves each field of the houses, follow-ups and operations whose value begins with a
 * yyyy-MM-dd date forward by the days between housesSeedDay and today. Each handler first looks up
 * the session and answers code 4000 when there is none, then reads its params. List handlers
 * filter, sort and cut out one page. updateHouseState, prohibitAudio, saveMainGarden and upload
 * change the shared collections in place, so later calls see those edits.
 */
final class HousePaths {
    private static final String[] STATES = {"RENT", "SALE", "RENT_SALE", "NEW", "DATA", "STOP", "COMPANY_SALED",
            "COMPANY_RENTED", "OUTSIDE_SALED", "OUTSIDE_RENTED"};
    private static final String[] STATE_NAMES = {"租", "售", "租售", "联动售", "资料", "暂停", "司售", "司租", "已售", "已租"};
    /** The room patterns of the garden house list by bedrooms (ONE, a studio, counts as one; FIVE as five or more). */
    private static final String[] BED_ROOMS = {"UNLIMIT", "SINGLE", "DOUBLE", "THREE", "FOUR", "FIVE"};
    private final StubServer server;
    private final JsonArray houses;
    private final JsonObject houseImages;
    private final JsonArray follows;
    private final JsonArray operations;
    private final JsonArray gardens;
    private final JsonArray mainGardens;
    private final JsonObject comments;
    private final JsonObject data;

    private HousePaths(StubServer server, JsonObject data) {
        this.server = server;
        houses = data.getAsJsonArray("houses");
        houseImages = data.getAsJsonObject("houseImages");
        follows = data.getAsJsonArray("houseFollows");
        operations = data.getAsJsonArray("houseOperations");
        gardens = data.getAsJsonArray("gardens");
        mainGardens = data.getAsJsonArray("mainGardens");
        comments = data.getAsJsonObject("houseComments");
        this.data = data;
        long days = ChronoUnit.DAYS.between(LocalDate.parse(StubServer.text(data, "housesSeedDay")), LocalDate.now());
        for (JsonArray records : Arrays.asList(houses, follows, operations)) {
            shiftDates(records, days);
        }
    }

    static void register(StubServer server, JsonObject data) {
        HousePaths paths = new HousePaths(server, data);
        server.queries.put("querySaleHouse", paths::querySaleHouse);
        server.queries.put("getFollowupByHouseID", paths::followups);
        server.queries.put("prohibitAudio", paths::prohibitAudio);
        server.queries.put("getGardenInfoByKey", paths::gardensByKey);
        server.queries.put("getBuildings", paths::buildings);
        server.queries.put("getMainGarden", paths::mainGardenList);
        server.queries.put("saveMainGarden", paths::saveMainGarden);
        server.queries.put("getHouseComment", paths::houseComment);
        server.queries.put("updateHouseState", paths::updateHouseState);
        server.handlers.put("/erp/GET_HOUSE_DETAIL", paths::houseDetail);
        server.handlers.put("/erp/GET_HOUSE_IMG", paths::houseImages);
        server.handlers.put("/erp/GET_HOUSE_CIRLE_FOLLOW_LIST", paths::circleFollows);
        server.handlers.put("/erp/GET_OPERATION_LIST", paths::operationList);
        server.handlers.put("/erp/UPLOAD_FILE", paths::upload);
        server.handlers.put("/erp/INDEX_SEARCH", paths::indexSearch);
    }

    // ---- paths ----

    /** The house list: filtered by state, category, gardens, keyword, ranges and dates; sorted; one page. */
    private JsonObject querySaleHouse(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String personId = StubServer.text(agent.getAsJsonObject("erp"), "personId");
        JsonObject params = StubServer.parseObject(request.get("params"));
        List<JsonObject> found = new ArrayList<>();
        int saleCount = 0;
        int rentCount = 0;
        for (JsonElement element : houses) {
            JsonObject house = element.getAsJsonObject();
            if (!matches(house, params, personId)) {
                continue;
            }
            saleCount += inState(house, "SALE") ? 1 : 0;
            rentCount += inState(house, "RENT") ? 1 : 0;
            String state = StubServer.text(params, "houseState");
            if (state.isEmpty() || inState(house, state)) {
                found.add(house);
            }
        }
        String sort = StubServer.text(params, "sort");
        if (!sort.isEmpty()) {
            Comparator<JsonObject> order = Comparator.comparing(house -> StubServer.text(house, sort),
                    (a, b) -> isNumber(a) && isNumber(b) ? Double.compare(Double.parseDouble(a), Double.parseDouble(b)) : a.compareTo(b));
            found.sort("asc".equals(StubServer.text(params, "dir")) ? order : order.reversed());
        }
        JsonObject list = page(found, request);
        JsonObject otherValue = new JsonObject();
        otherValue.addProperty("saleCount", String.valueOf(saleCount));
        otherValue.addProperty("rentCount", String.valueOf(rentCount));
        list.add("otherValue", otherValue);
        return StubServer.answer("1000", "", list);
    }

    /** A house's follow-ups of one type (SALE or RENT), newest first, one page; own recordings may be blocked. */
    private JsonObject followups(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : follows) {
            JsonObject follow = element.getAsJsonObject();
            if (StubServer.text(follow, "houseId").equals(StubServer.text(params, "houseId"))
                    && StubServer.text(follow, "type").equals(StubServer.text(params, "type"))) {
                found.add(follow);
            }
        }
        found.sort(Comparator.comparing((JsonObject follow) -> StubServer.text(follow, "time")).reversed());
        JsonObject list = page(found, request);
        JsonObject otherValue = new JsonObject();
        otherValue.addProperty("prohibitSwitch", true);
        list.add("otherValue", otherValue);
        return StubServer.answer("1000", "", list);
    }

    /** Blocks (REJECTED) or releases (RELEASE) the recording of one follow-up; a reason is required to block. */
    private JsonObject prohibitAudio(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        String status = StubServer.text(params, "status");
        if (!Arrays.asList("REJECTED", "RELEASE").contains(status)) {
            return StubServer.answer("3002", "状态错误", null);
        }
        if ("REJECTED".equals(status) && StubServer.text(params, "context").isEmpty()) {
            return StubServer.answer("3003", "请填写屏蔽原因", null);
        }
        JsonObject follow = find(follows, "id", StubServer.text(params, "followId"));
        if (follow == null) {
            return StubServer.answer("3001", "未找到该跟进", null);
        }
        follow.addProperty("prohibit", "REJECTED".equals(status));
        return StubServer.answer("1000", "", new JsonPrimitive("SUCCESS"));
    }

    /** Gardens whose name contains params.key. */
    private JsonObject gardensByKey(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String key = StubServer.text(StubServer.parseObject(request.get("params")), "key");
        JsonArray found = new JsonArray();
        for (JsonElement element : gardens) {
            if (!key.isEmpty() && StubServer.text(element.getAsJsonObject(), "name").contains(key)) {
                found.add(element);
            }
        }
        return StubServer.answer("1000", "", found);
    }

    /** The buildings of a garden (params.gardenId) that hold houses, by name. */
    private JsonObject buildings(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String gardenId = StubServer.text(StubServer.parseObject(request.get("params")), "gardenId");
        if (find(gardens, "id", gardenId) == null) {
            return StubServer.answer("3001", "未找到该楼盘", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : houses) {
            JsonObject house = element.getAsJsonObject();
            if (gardenId.equals(StubServer.text(house, "gardenId")) && find(found, StubServer.text(house, "buildingId")) == null) {
                JsonObject building = new JsonObject();
                building.addProperty("id", StubServer.text(house, "buildingId"));
                building.addProperty("name", StubServer.text(house, "buildingName"));
                found.add(building);
            }
        }
        found.sort(Comparator.comparing(building -> StubServer.text(building, "name")));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return StubServer.answer("1000", "", list);
    }

    /** The agent's main gardens. */
    private JsonObject mainGardenList(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        return StubServer.answer("1000", "", ownMainGardens(StubServer.text(agent.getAsJsonObject("erp"), "personId")));
    }

    /** Adds a garden of the store to the agent's main gardens. */
    private JsonObject saveMainGarden(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String personId = StubServer.text(agent.getAsJsonObject("erp"), "personId");
        JsonObject garden = find(gardens, "id", StubServer.text(StubServer.parseObject(request.get("params")), "gardenId"));
        if (garden == null) {
            return StubServer.answer("3001", "未找到该楼盘", null);
        }
        if (find(ownMainGardens(personId), "gardenId", StubServer.text(garden, "id")) != null) {
            return StubServer.answer("3004", "该楼盘已是主打楼盘", null);
        }
        JsonObject main = new JsonObject();
        main.addProperty("personId", personId);
        main.addProperty("gardenId", StubServer.text(garden, "id"));
        main.addProperty("gardenName", StubServer.text(garden, "name"));
        main.addProperty("gardenMainId", "M" + (mainGardens.size() + 1));
        mainGardens.add(main);
        return StubServer.answer("1000", "", new JsonPrimitive("SUCCESS"));
    }

    /** The sale and rent comments of a house; none is an empty answer. */
    private JsonObject houseComment(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject comment = comments.getAsJsonObject(StubServer.text(StubServer.parseObject(request.get("params")), "houseId"));
        return StubServer.answer("1000", "", comment);
    }

    /** Sets a house's state to params.houseState, one of the states the house list knows. */
    private JsonObject updateHouseState(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        JsonObject house = find(houses, "id", StubServer.text(params, "houseId"));
        String state = StubServer.text(params, "houseState");
        if (house == null) {
            return StubServer.answer("3001", "房源不存在", null);
        }
        if (!Arrays.asList(STATES).contains(state)) {
            return StubServer.answer("3002", "状态错误", null);
        }
        house.addProperty("houseState", state);
        house.addProperty("houseStateDesc", STATE_NAMES[Arrays.asList(STATES).indexOf(state)]);
        return StubServer.answer("1000", "", new JsonPrimitive("SUCCESS"));
    }

    private JsonObject houseDetail(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject house = find(houses, "id", StubServer.text(StubServer.parseObject(request.get("params")), "houseId"));
        return house == null ? StubServer.answer("3001", "房源不存在", null) : StubServer.answer("1000", "", house);
    }

    private JsonObject houseImages(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String houseId = StubServer.text(StubServer.parseObject(request.get("params")), "houseId");
        JsonObject house = find(houses, "id", houseId);
        JsonObject images = house == null ? null : houseImages.getAsJsonObject(houseId);
        if (images == null) {
            return StubServer.answer("3001", "房源不存在", null);
        }
        // The building pictures of the house's garden stand among its other pictures.
        JsonObject building = houseImages.getAsJsonObject(StubServer.text(house, "gardenId"));
        images = images.deepCopy();
        if (building != null) {
            otherImages(images).addAll(otherImages(building));
        }
        return StubServer.answer("1000", "", images);
    }

    private static JsonArray otherImages(JsonObject images) {
        if (!images.has("otherImageList")) {
            images.add("otherImageList", new JsonArray());
        }
        return images.getAsJsonArray("otherImageList");
    }

    /**
     * Houses with follow-ups, latest follow first, each with its three newest follow-ups; the page
     * continues after pageInfo.lastHouseId.
     */
    private JsonObject circleFollows(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        List<JsonObject> withFollows = new ArrayList<>();
        for (JsonElement element : houses) {
            if (!followsOf(element.getAsJsonObject()).isEmpty()) {
                withFollows.add(element.getAsJsonObject());
            }
        }
        withFollows.sort(Comparator.comparing((JsonObject house) -> StubServer.text(followsOf(house).get(0), "time")).reversed());
        int start = 0;
        String lastHouseId = StubServer.text(params, "lastHouseId");
        for (int i = 0; i < withFollows.size(); i++) {
            if (StubServer.text(withFollows.get(i), "id").equals(lastHouseId)) {
                start = i + 1;
            }
        }
        int pageSize = Math.max(1, (int) number(request.get("pageSize"), 10));
        JsonArray all = new JsonArray();
        for (JsonObject house : withFollows.subList(start, Math.min(withFollows.size(), start + pageSize))) {
            JsonObject item = new JsonObject();
            item.add("house", houseBase(house));
            JsonArray houseFollows = new JsonArray();
            for (JsonObject follow : followsOf(house).subList(0, Math.min(3, followsOf(house).size()))) {
                JsonObject copy = follow.deepCopy();
                copy.addProperty("houseStatus", StubServer.text(follow, "type"));
                houseFollows.add(copy);
            }
            item.add("follows", houseFollows);
            item.add("roles", roles(house));
            all.add(item);
            lastHouseId = StubServer.text(house, "id");
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("lastHouseId", lastHouseId);
        pageInfo.addProperty("currentRealPage", String.valueOf((int) number(StubServer.text(params, "currentRealPage"), 0) + 1));
        JsonObject list = new JsonObject();
        list.add("allFollows", all);
        list.add("pageInfo", pageInfo);
        return StubServer.answer("1000", "", list);
    }

    /** Operation records, newest first, of one kind (params.type) or all, one page. */
    private JsonObject operationList(StubServer.Request request) {
        if (server.sessions.get(request.sessionId()) == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String type = StubServer.text(StubServer.parseObject(request.get("params")), "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : operations) {
            JsonObject operation = element.getAsJsonObject();
            JsonObject house = find(houses, "id", StubServer.text(operation, "houseId"));
            if (house != null && (type.isEmpty() || type.equals(StubServer.text(operation, "type")))) {
                JsonObject record = operation.deepCopy();
                record.add("house", houseBase(house));
                record.add("roles", roles(house));
                found.add(record);
            }
        }
        found.sort(Comparator.comparing((JsonObject record) -> StubServer.text(record, "createdAt")).reversed());
        return StubServer.answer("1000", "", page(found, request).getAsJsonArray("items"));
    }

    /**
     * Everything whose name contains params.mixKeyword: gardens with sale or rent houses (one row
     * each, id = garden id), workmates and the agent's customers.
     */
    private JsonObject indexSearch(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String keyword = StubServer.text(StubServer.parseObject(request.get("params")), "mixKeyword");
        JsonObject result = new JsonObject();
        result.add("saleData", gardenRows(keyword, "SALE"));
        result.add("rentData", gardenRows(keyword, "RENT"));
        JsonArray persons = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("agents")) {
            JsonObject erp = element.getAsJsonObject().getAsJsonObject("erp");
            if (erp != null && !keyword.isEmpty() && StubServer.text(erp, "name").contains(keyword)) {
                JsonObject person = new JsonObject();
                person.addProperty("id", StubServer.text(erp, "personId"));
                person.addProperty("name", StubServer.text(erp, "name"));
                person.addProperty("phone", StubServer.text(erp, "cell"));
                person.addProperty("orgName", StubServer.text(erp, "orgName"));
                person.addProperty("position", "STOREMANAGER".equals(StubServer.text(erp, "bizType")) ? "店长" : "经纪人");
                persons.add(person);
            }
        }
        result.add("personData", group(persons));
        JsonArray customers = new JsonArray();
        JsonObject customerData = data.getAsJsonObject("customers");
        String personId = StubServer.text(agent.getAsJsonObject("erp"), "personId");
        if (customerData != null) {
            for (JsonElement element : customerData.getAsJsonArray("list")) {
                JsonObject customer = element.getAsJsonObject();
                if (!keyword.isEmpty() && StubServer.text(customer, "name").contains(keyword)
                        && personId.equals(StubServer.text(customer, "ownerId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", StubServer.text(customer, "id"));
                    row.addProperty("name", StubServer.text(customer, "name"));
                    row.addProperty("intentionType", StubServer.text(customer, "intentionType"));
                    customers.add(row);
                }
            }
        }
        result.add("customerData", group(customers));
        result.add("newHouseData", group(new JsonArray()));
        return StubServer.answer("1000", "", result);
    }

    private JsonObject gardenRows(String keyword, String state) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : gardens) {
            JsonObject garden = element.getAsJsonObject();
            int count = 0;
            for (JsonElement house : houses) {
                if (StubServer.text(house.getAsJsonObject(), "gardenId").equals(StubServer.text(garden, "id"))
                        && inState(house.getAsJsonObject(), state)) {
                    count++;
                }
            }
            if (count > 0 && !keyword.isEmpty() && StubServer.text(garden, "name").contains(keyword)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", StubServer.text(garden, "id"));
                row.addProperty("type", state.toLowerCase());
                row.addProperty("gardenName", StubServer.text(garden, "name"));
                row.addProperty("houseCount", String.valueOf(count));
                rows.add(row);
            }
        }
        return group(rows);
    }

    private static JsonObject group(JsonArray list) {
        JsonObject group = new JsonObject();
        group.addProperty("count", list.size());
        group.add("list", list);
        return group;
    }

    /**
     * Keeps an uploaded picture among the pictures of the house that it names, or of the garden
     * that it names for a building picture (imageType BUILDING).
     */
    private JsonObject upload(StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        if (agent == null) {
            return StubServer.answer("4000", "会话过期", null);
        }
        String name = request.get("file");
        if (name.isEmpty()) {
            return StubServer.answer("3005", "没有上传文件", null);
        }
        String url = "/static/upload_" + name.replaceAll("[^A-Za-z0-9_]", "_") + ".png";
        JsonObject picture = new JsonObject();
        picture.addProperty("url", url);
        picture.addProperty("bigUrl", url);
        picture.addProperty("smallUrl", url);
        boolean building = "BUILDING".equals(request.get("imageType"));
        String owner = building ? request.get("gardenId") : request.get("houseId");
        if (find(building ? gardens : houses, "id", owner) != null) {
            if (!houseImages.has(owner)) {
                houseImages.add(owner, new JsonObject());
            }
            JsonObject image = picture.deepCopy();
            image.addProperty("id", "upload-" + owner + "-" + otherImages(houseImages.getAsJsonObject(owner)).size());
            image.addProperty("type", building ? "BUILDING" : "ROOM");
            image.addProperty("roomPictureTypeName", building ? "楼栋图" : request.get("roomType"));
            image.addProperty("personName", StubServer.text(agent.getAsJsonObject("erp"), "name"));
            image.addProperty("uploadTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            otherImages(houseImages.getAsJsonObject(owner)).add(image);
        }
        return StubServer.answer("1000", "", picture);
    }

    // ---- helpers ----

    /** Moves the dates of the records by the days since the seed's own day (housesSeedDay), so that its today is today. */
    private static void shiftDates(JsonArray records, long days) {
        for (JsonElement element : records) {
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String value = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                if (value.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                    field.setValue(new JsonPrimitive(LocalDate.parse(value.substring(0, 10)).plusDays(days) + value.substring(10)));
                }
            }
        }
    }

    /** Whether a house passes the filters of the category, gardens, keyword, ranges and dates (the state aside). */
    /** The house field that each special tag (HouseTagEnum) asks to be set. */
    private static final Map<String, String> TAG_FIELDS = Map.of("HAVEKEYNUMBER", "keyNumber",
            "CHECKHOUSE", "checkHouseDate", "CHECKIMAGE", "checkImageDate", "ROOMIMAGE", "path",
            "RED", "propertyState", "ABOVEYEAR2", "xYear", "EXCLUSIVE", "exclusive", "ROOMCATEGORY", "roomCategory");

    private boolean matches(JsonObject house, JsonObject params, String personId) {
        String type = StubServer.text(params, "type");
        if ("myAll".equals(type) || "RECEIVE".equals(type)) {
            if (!personId.equals(StubServer.text(house, "saleReceivePersonId")) && !personId.equals(StubServer.text(house, "rentReceivePersonId"))) {
                return false;
            }
        } else if ("FAVORITE".equals(type)) {
            if (!house.has("favorite") || !house.get("favorite").getAsBoolean()) {
                return false;
            }
        } else if ("GARDENMAIN".equals(type)) {
            if (find(ownMainGardens(personId), "gardenId", StubServer.text(house, "gardenId")) == null) {
                return false;
            }
        } else if (!type.isEmpty() && !"ALL".equals(type) && !personId.equals(StubServer.text(house, type + "Id"))) {
            return false;
        }
        String gardenIds = StubServer.text(params, "gardenId");
        if (!gardenIds.isEmpty() && !Arrays.asList(gardenIds.split(",")).contains(StubServer.text(house, "gardenId"))) {
            return false;
        }
        // The keyword left in the search box narrows only a search that picked no garden.
        String keyword = StubServer.text(params, "mixKeyword");
        if (gardenIds.isEmpty() && !keyword.isEmpty() && !(StubServer.text(house, "gardenName") + StubServer.text(house, "buildingName")
                + StubServer.text(house, "roomNumber")).contains(keyword)) {
            return false;
        }
        String buildingIds = StubServer.text(params, "buildingId");
        if (!buildingIds.isEmpty() && !Arrays.asList(buildingIds.split(",")).contains(StubServer.text(house, "buildingId"))) {
            return false;
        }
        if (!StubServer.text(house, "buildingName").contains(StubServer.text(params, "building"))) {
            return false;
        }
        String purpose = StubServer.text(params, "crTypeValue");
        if (!purpose.isEmpty() && !purpose.equals(StubServer.text(house, "propertyType"))) {
            return false;
        }
        // A room pattern by name, or a customer's intent: bedroom numbers, any of them.
        int houseBedRooms = (int) number(StubServer.text(house, "bedRoom"), 0);
        boolean anyPattern = false;
        boolean fits = false;
        for (String pattern : StubServer.text(params, "roomPattern").split(",")) {
            int bedRooms = isNumber(pattern) ? (int) number(pattern, 0) : "ONE".equals(pattern) ? 1 : Arrays.asList(BED_ROOMS).indexOf(pattern);
            anyPattern |= bedRooms > 0;
            fits |= bedRooms > 0 && (bedRooms < 5 ? houseBedRooms == bedRooms : houseBedRooms >= bedRooms);
        }
        if (anyPattern && !fits) {
            return false;
        }
        // Received within the last recDate days.
        String recDate = StubServer.text(params, "recDate");
        if (isNumber(recDate) && StubServer.text(house, "newReceivedate").compareTo(LocalDate.now().minusDays((long) number(recDate, 0)).toString()) < 0) {
            return false;
        }
        for (String tag : StubServer.text(params, "special").split(",")) {
            String value = tag.isEmpty() ? "" : StubServer.text(house, TAG_FIELDS.getOrDefault(tag, tag));
            if (!tag.isEmpty() && (value.isEmpty() || "NO".equals(value) || "NORMAL".equals(value))) {
                return false;
            }
        }
        String roomNo = StubServer.text(params, "roomNo");
        if (!roomNo.isEmpty() && !StubServer.text(house, "roomNumber").contains(roomNo)) {
            return false;
        }
        return inRange(house, "buildArea", params, "areaFrom", "areaTo")
                && inRange(house, "price", params, "spriceFrom", "spriceTo")
                && inRange(house, "rent", params, "rpriceFrom", "rpriceTo")
                && onDay(house, "newReceivedate", params, "receiveDateBegin", "receiveDateEnd")
                && onDay(house, "checkHouseDate", params, "checkHouseStartTime", "checkHouseEndTime")
                && onDay(house, "checkImageDate", params, "surveyStartTime", "surveyEndTime");
    }

    /** SALE and RENT include houses for both; SALED and RENTED mean sold or rented by anyone. */
    private static boolean inState(JsonObject house, String state) {
        String houseState = StubServer.text(house, "houseState");
        switch (state) {
            case "SALE":
            case "RENT":
                return houseState.equals(state) || houseState.equals("RENT_SALE");
            case "SALED":
            case "RENTED":
                return houseState.endsWith("_" + state);
            default:
                return houseState.equals(state);
        }
    }

    private static boolean inRange(JsonObject house, String field, JsonObject params, String from, String to) {
        double value = house.has(field) ? house.get(field).getAsDouble() : 0;
        double min = number(StubServer.text(params, from), 0);
        double max = number(StubServer.text(params, to), 0);
        return (min <= 0 || value >= min) && (max <= 0 || value <= max);
    }

    /** The date part (yyyy-MM-dd) of the field lies between the two given days, where given. */
    private static boolean onDay(JsonObject house, String field, JsonObject params, String from, String to) {
        String day = StubServer.text(house, field);
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        String begin = StubServer.text(params, from);
        String end = StubServer.text(params, to);
        return (begin.isEmpty() || day.compareTo(begin.substring(0, Math.min(10, begin.length()))) >= 0)
                && (end.isEmpty() || day.compareTo(end.substring(0, Math.min(10, end.length()))) <= 0);
    }

    private List<JsonObject> followsOf(JsonObject house) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : follows) {
            if (StubServer.text(element.getAsJsonObject(), "houseId").equals(StubServer.text(house, "id"))) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparing((JsonObject follow) -> StubServer.text(follow, "time")).reversed());
        return found;
    }

    private JsonArray ownMainGardens(String personId) {
        JsonArray own = new JsonArray();
        for (JsonElement element : mainGardens) {
            if (StubServer.text(element.getAsJsonObject(), "personId").equals(personId)) {
                own.add(element);
            }
        }
        return own;
    }

    /** The short form of a house that the house circle shows. */
    private static JsonObject houseBase(JsonObject house) {
        JsonObject base = new JsonObject();
        base.addProperty("houseId", StubServer.text(house, "id"));
        for (String field : new String[]{"gardenName", "buildingName", "houseState", "path", "buildArea", "propertyType"}) {
            base.addProperty(field, StubServer.text(house, field));
        }
        base.addProperty("roomNum", StubServer.text(house, "roomNumber"));
        base.addProperty("patternStr", StubServer.text(house, "pattern"));
        for (String field : new String[]{"bedRoom", "livingRoom", "bathRoom", "price", "rent"}) {
            base.add(field, house.get(field));
        }
        return base;
    }

    /** The roles that the agent holds on the house (receiver, key holder). */
    private static JsonArray roles(JsonObject house) {
        JsonArray roles = new JsonArray();
        if (!StubServer.text(house, "saleReceivePersonId").isEmpty() || !StubServer.text(house, "rentReceivePersonId").isEmpty()) {
            roles.add(role("RECEIVE", "接盘人"));
        }
        if (!StubServer.text(house, "keyPersonId").isEmpty()) {
            roles.add(role("KEY", "钥匙人"));
        }
        return roles;
    }

    private static JsonObject role(String id, String name) {
        JsonObject role = new JsonObject();
        role.addProperty("id", id);
        role.addProperty("name", name);
        return role;
    }

    /** One page (currentPage from 1, pageSize) of the items, with the paging counts of BaseERPList. */
    private static JsonObject page(List<JsonObject> all, StubServer.Request request) {
        int pageSize = Math.max(1, (int) number(request.get("pageSize"), 20));
        int currentPage = Math.max(1, (int) number(request.get("currentPage"), 1));
        JsonArray items = new JsonArray();
        for (int i = (currentPage - 1) * pageSize; i < Math.min(all.size(), currentPage * pageSize); i++) {
            items.add(all.get(i));
        }
        JsonObject list = new JsonObject();
        list.add("items", items);
        list.addProperty("currentPage", currentPage);
        list.addProperty("pageSize", pageSize);
        list.addProperty("recordCount", all.size());
        list.addProperty("pageCount", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return list;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (StubServer.text(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            if (!value.isEmpty() && StubServer.text(element.getAsJsonObject(), field).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isNumber(String text) {
        return text.matches("-?\\d+(\\.\\d+)?");
    }

    private static double number(String text, double otherwise) {
        return isNumber(text) ? Double.parseDouble(text) : otherwise;
    }
}
