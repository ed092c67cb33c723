// Stand-in server paths for portal publishing (see StubServer): houses ready to publish (the ERP
// query querySaleHouse with flag "port"), the agent's rooms on the portal (list, detail, refresh,
// up, down, delete, insert, edit, pictures), the release form's choice lists, today's labels, the
// same store under the O2O release mode's paths, and the company, branch, area and module lists of
// the registration pickers.
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class PortPaths {

    private static final int LABELS_PER_DAY = 3;

    private final StubServer server;
    private final JsonObject port;
    private final JsonArray rooms;
    private int nextRoom = 1;

    private PortPaths(StubServer server, JsonObject port) {
        this.server = server;
        this.port = port;
        this.rooms = port.getAsJsonArray("rooms");
    }

    static void register(StubServer server, JsonObject data) {
        PortPaths paths = new PortPaths(server, data.getAsJsonObject("port"));
        Map<String, StubServer.Handler> handlers = server.handlers;
        // the ERP house list may answer the same query; only flag "port" asks for houses to publish
        StubServer.Handler houseList = server.queries.get("querySaleHouse");
        server.queries.put("querySaleHouse", request -> houseList == null
                || "port".equals(StubServer.text(StubServer.parseObject(request.get("params")), "flag"))
                ? paths.readyHouses(request) : houseList.handle(request));
        for (String bizType : new String[]{"SALE", "RENT"}) {
            handlers.put("/port/get_roomlist_url_o2o/" + bizType, paths::roomList);
        }
        handlers.put("/room/refreshRoom", request -> paths.changeRooms(request, null));
        handlers.put("/room/upRoom", request -> paths.changeRooms(request, "ENABLED"));
        handlers.put("/room/downRoom", request -> paths.changeRooms(request, "NEW"));
        handlers.put("/room/delRoom", request -> paths.changeRooms(request, "DELETED"));
        handlers.put("/room/insert", paths::insertRoom);
        handlers.put("/roomlabel/receiveLable", paths::receiveLabel);
        for (JsonElement room : paths.rooms) {
            paths.registerRoom(StubServer.text(room.getAsJsonObject(), "roomCommentId"));
        }
        JsonObject library = paths.port.getAsJsonObject("library");
        for (String gardenId : library.keySet()) {
            handlers.put("/garden/publicPicture/" + gardenId, paths::publicPictures);
        }
        handlers.put("/join/garden/publicPicture", paths::publicPictures);
        JsonObject enums = paths.port.getAsJsonObject("enums");
        for (String name : new String[]{"chaoxiang", "lease", "renttype", "shesi", "shinei_pic_type", "brightspotn_enum"}) {
            handlers.put("/port/get_" + name + "_url", request -> paths.session(request) == null ? expired()
                    : StubServer.answer("C0000", "", enums.get(name)));
        }
        handlers.put("/port/get_brightspotn_url", paths::brightspotn);
        handlers.put("/port/get_sale_roomlabel_url", request -> paths.labels(request, "sale"));
        handlers.put("/port/get_rent_roomlabel_url", request -> paths.labels(request, "rent"));
        // the O2O release mode (systemConfig.o2oSwitch): the same answers, for the agent's city, which these paths send
        for (String name : new String[]{"chaoxiang", "lease", "renttype", "shesi", "brightspotn_enum"}) {
            handlers.put("/port/get_" + name + "_url_o2o", forCity(handlers.get("/port/get_" + name + "_url")));
        }
        for (String bizType : new String[]{"sale", "rent"}) {
            handlers.put("/port/get_shinei_pic_type_url_o2o/" + bizType, handlers.get("/port/get_shinei_pic_type_url"));
            handlers.put("/port/get_" + bizType + "_roomlabel_url_o2o", forCity(handlers.get("/port/get_" + bizType + "_roomlabel_url")));
            handlers.put("/port/get_" + bizType + "_roomlabel_url_building_o2o", forCity(handlers.get("/port/get_" + bizType + "_roomlabel_url")));
        }
        for (String type : paths.port.getAsJsonObject("brightspotn").keySet()) {
            handlers.put("/port/get_brightspotn_url_o2o/" + type, forCity(paths::brightspotn));
        }
        handlers.put("/updateStatus", forCity(request -> Arrays.asList("ENABLED", "NEW", "DELETED").contains(request.get("Status"))
                ? paths.changeRooms(request, request.get("Status")) : withResult("C0002", "状态不正确", null)));
        handlers.put("/port/query_company_url", request -> paths.page(request, "companies",
                item -> StubServer.text(item, "city").equals(request.get("city"))));
        handlers.put("/port/query_branchs_url", request -> paths.page(request, "branchs",
                item -> StubServer.text(item, "companyId").equals(request.get("companyId"))));
        handlers.put("/port/query_areas_url", request -> paths.places(request, "city"));
        handlers.put("/port/query_modules_url", request -> paths.places(request, "areaId"));
    }

    private void registerRoom(String id) {
        server.handlers.put("/room/" + id, this::roomDetail);
        server.handlers.put("/room/save/" + id, this::savePictures);
        server.handlers.put("/room/edit/" + id, this::editInfo);
        server.handlers.put("/roomDetail/" + id, forCity(this::roomDetail));
    }

    /** An O2O path: the answer of the handler, once the request names its city. */
    private static StubServer.Handler forCity(StubServer.Handler handler) {
        return request -> request.get("city").isEmpty() ? withResult("C0002", "缺少参数 city", null) : handler.handle(request);
    }

    private JsonObject session(StubServer.Request request) {
        return server.sessions.get(request.sessionId());
    }

    private static JsonObject expired() {
        return StubServer.answer("4000", "会话过期", null);
    }

    private static String phone(JsonObject agent) {
        return StubServer.text(agent, "phone");
    }

    /** The agent's room with that id, or null. */
    private JsonObject room(JsonObject agent, String id) {
        for (JsonElement element : rooms) {
            JsonObject room = element.getAsJsonObject();
            if (StubServer.text(room, "roomCommentId").equals(id) && StubServer.text(room, "owner").equals(phone(agent))
                    && !StubServer.text(room, "roomStatus").equals("DELETED")) {
                return room;
            }
        }
        return null;
    }

    private static JsonObject withResult(String code, String msg, JsonElement result) {
        JsonObject answer = StubServer.answer(code, msg, null);
        if (result != null) {
            answer.add("result", result);
        }
        return answer;
    }

    /** The agent's ERP houses of the asked state, one page; the publish rule comes with them. */
    private JsonObject readyHouses(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject params = StubServer.parseObject(request.get("params"));
        String state = StubServer.text(params, "houseState");
        JsonArray matches = new JsonArray();
        int saleCount = 0;
        int rentCount = 0;
        for (JsonElement element : port.getAsJsonArray("readyHouses")) {
            JsonObject house = element.getAsJsonObject();
            if (!StubServer.text(house, "owner").equals(phone(agent))) {
                continue;
            }
            String houseState = StubServer.text(house, "houseState");
            saleCount += houseState.equals("SALE") ? 1 : 0;
            rentCount += houseState.equals("RENT") ? 1 : 0;
            if (houseState.equals(state) && hasPattern(house, StubServer.text(params, "roomPattern"))) {
                JsonObject copy = house.deepCopy();
                copy.addProperty("publishCount", String.valueOf(published(StubServer.text(house, "id"))));
                matches.add(copy);
            }
        }
        int pageSize = Math.max(1, parseInt(request.get("pageSize"), 10));
        int currentPage = Math.max(1, parseInt(request.get("currentPage"), 1));
        JsonObject data = new JsonObject();
        data.add("items", slice(matches, currentPage, pageSize));
        data.addProperty("currentPage", currentPage);
        data.addProperty("pageSize", pageSize);
        data.addProperty("recordCount", matches.size());
        data.addProperty("pageCount", Math.max(1, (matches.size() + pageSize - 1) / pageSize));
        JsonObject rule = port.getAsJsonObject("publishRule").deepCopy();
        rule.addProperty("saleCount", String.valueOf(saleCount));
        rule.addProperty("rentCount", String.valueOf(rentCount));
        data.add("otherValue", rule);
        return StubServer.answer("1000", "", data);
    }

    /** The house has the asked room pattern (ONE and SINGLE one bedroom, ..., FIVE five or more), or none is asked. */
    private static boolean hasPattern(JsonObject house, String pattern) {
        int bedRooms = house.get("bedRoom").getAsInt();
        int asked = Arrays.asList("", "SINGLE", "DOUBLE", "THREE", "FOUR", "FIVE").indexOf(pattern.equals("ONE") ? "SINGLE" : pattern);
        return pattern.isEmpty() || (asked == 5 ? bedRooms >= 5 : bedRooms == asked);
    }

    /** How many live rooms were published from that ERP house. */
    private int published(String houseId) {
        int count = 0;
        for (JsonElement element : rooms) {
            JsonObject room = element.getAsJsonObject();
            if (StubServer.text(room, "houseId").equals(houseId) && !StubServer.text(room, "roomStatus").equals("DELETED")) {
                count++;
            }
        }
        return count;
    }

    /**
     * The agent's rooms of the path's business type, of the asked status and purpose, filtered by garden name and booth type
     * (searchType); statisticMap counts the rooms of that status and purpose by business type.
     */
    private JsonObject roomList(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        String bizType = request.path.substring(request.path.lastIndexOf('/') + 1);
        String gardenName = request.get("gardenName");
        JsonArray matches = new JsonArray();
        int[] counts = new int[2];
        for (JsonElement element : rooms) {
            JsonObject room = element.getAsJsonObject();
            if (!StubServer.text(room, "owner").equals(phone(agent)) || !StubServer.text(room, "roomStatus").equals(request.get("statuss"))
                    || !StubServer.text(room, "roomType").equals(request.get("roomType"))) {
                continue;
            }
            counts[StubServer.text(room, "bizType").equals("SALE") ? 0 : 1]++;
            if (StubServer.text(room, "bizType").equals(bizType) && StubServer.text(room, "gradenName").contains(gardenName)
                    && (request.get("searchType").isEmpty() || StubServer.text(room, "boothType").equals(request.get("searchType")))) {
                matches.add(room);
            }
        }
        // newest first
        List<JsonElement> sorted = new ArrayList<>();
        matches.forEach(sorted::add);
        sorted.sort((a, b) -> StubServer.text(b.getAsJsonObject(), "roomCreatTime").compareTo(StubServer.text(a.getAsJsonObject(), "roomCreatTime")));
        matches = new JsonArray();
        sorted.forEach(matches::add);
        int pageSize = Math.max(1, parseInt(request.get("pagesize"), 20));
        JsonObject valueMap = new JsonObject();
        valueMap.add("roomCommentList", slice(matches, Math.max(1, parseInt(request.get("pg"), 1)), pageSize));
        JsonObject answer = StubServer.answer("C0000", "", null);
        answer.add("valueMap", valueMap);
        JsonObject statistic = new JsonObject();
        statistic.addProperty("saleCount", String.valueOf(counts[0]));
        statistic.addProperty("rentCount", String.valueOf(counts[1]));
        answer.add("statisticMap", statistic);
        answer.addProperty("surplusCount", matches.size());
        answer.addProperty("upRoomCount", matches.size());
        answer.addProperty("refreshedCount", 0);
        answer.addProperty("leftRefreshCount", 10);
        return answer;
    }

    private JsonObject roomDetail(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject room = room(agent, request.path.substring(request.path.lastIndexOf('/') + 1));
        return room == null ? withResult("C0003", "房源不存在", null) : withResult("C0000", "", room);
    }

    /** The agent's room as the edit form reads it (RoomEditInfo, under roomComment): the ids that a publish or save sent, with their names. */
    private JsonObject editInfo(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject room = room(agent, request.path.substring("/room/edit/".length()));
        if (room == null) {
            return withResult("C0003", "房源不存在", null);
        }
        JsonObject enums = port.getAsJsonObject("enums");
        JsonObject info = room.deepCopy();
        info.remove("roomType");
        info.remove("roomDirection");
        if (!StubServer.text(room, "roomDirection").isEmpty()) {
            info.add("roomDirection", named(enums.getAsJsonArray("chaoxiang"), StubServer.text(room, "roomDirection"),
                    "roomDirectionCode", "roomDirectionName").get(0));
        }
        info.addProperty("leaseName", name(enums.getAsJsonArray("lease"), StubServer.text(room, "leaseId")));
        info.addProperty("rentTypeName", name(enums.getAsJsonArray("renttype"), StubServer.text(room, "rentTypeId")));
        info.add("roomLableDetialList", named(port.getAsJsonObject("labels").getAsJsonArray(StubServer.text(room, "bizType").toLowerCase()),
                StubServer.text(room, "labelIds"), "roomLabelId", "roomLabelName"));
        info.add("facilityList", named(enums.getAsJsonArray("shesi"), StubServer.text(room, "facilityIds"), "facilityId", "facilityName"));
        JsonArray points = new JsonArray();
        for (String id : StubServer.text(room, "pointIds").split(",")) {
            for (String type : port.getAsJsonObject("brightspotn").keySet()) {
                for (JsonElement element : port.getAsJsonObject("brightspotn").getAsJsonArray(type)) {
                    if (StubServer.text(element.getAsJsonObject(), "pointId").equals(id)) {
                        JsonObject item = new JsonObject();
                        item.addProperty("sellingPointId", id);
                        item.addProperty("sellingPointName", StubServer.text(element.getAsJsonObject(), "description"));
                        item.addProperty("sellingType", type);
                        points.add(item);
                    }
                }
            }
        }
        info.add("sellingPointList", points);
        info.add("innerPictures", room.get("indoorPictures"));
        JsonObject answer = withResult("C0000", "", null);
        answer.add("roomComment", info);
        return answer;
    }

    /** The value of the choice (name, value) of that name, or "". */
    private static String name(JsonArray choices, String id) {
        for (JsonElement element : choices) {
            if (StubServer.text(element.getAsJsonObject(), "name").equals(id)) {
                return StubServer.text(element.getAsJsonObject(), "value");
            }
        }
        return "";
    }

    /** Each of the comma-separated ids that names a choice, with its value, as {idKey, nameKey}, in the ids' order. */
    private static JsonArray named(JsonArray choices, String ids, String idKey, String nameKey) {
        JsonArray named = new JsonArray();
        for (String id : ids.split(",")) {
            if (!name(choices, id).isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty(idKey, id);
                item.addProperty(nameKey, name(choices, id));
                named.add(item);
            }
        }
        return named;
    }

    /** Refresh (status null) or set the status of each of the agent's rooms in ids. */
    private JsonObject changeRooms(StubServer.Request request, String status) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        int changed = 0;
        for (String id : request.get("ids").split(",")) {
            JsonObject room = room(agent, id.trim());
            if (room != null) {
                room.addProperty(status == null ? "roomRefreshTime" : "roomStatus", status == null ? now : status);
                changed++;
            }
        }
        return changed == 0 ? withResult("C0003", "房源不存在", null) : withResult("C0000", "", null);
    }

    /** A new room from the form (or the agent's room of roomCommentId changed); it stays off line until its pictures are saved. */
    private JsonObject insertRoom(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        if (request.get("roomPrice").isEmpty() || request.get("roomArea").isEmpty()) {
            return withResult("C0002", "价格和面积不能为空", null);
        }
        JsonObject room;
        String id = request.get("roomCommentId");
        if (id.isEmpty()) {
            JsonObject house = null;
            for (JsonElement element : port.getAsJsonArray("readyHouses")) {
                if (StubServer.text(element.getAsJsonObject(), "id").equals(request.get("houseId"))) {
                    house = element.getAsJsonObject();
                }
            }
            if (house == null || !StubServer.text(house, "owner").equals(phone(agent))) {
                return withResult("C0003", "房源不存在", null);
            }
            id = "RC" + (9000 + nextRoom++);
            room = new JsonObject();
            room.addProperty("roomCommentId", id);
            room.addProperty("owner", phone(agent));
            room.addProperty("roomStatus", "NEW");
            room.addProperty("roomType", house.get("building").getAsBoolean() ? "BUILDING" : "APARTMENT");
            room.addProperty("gradenName", StubServer.text(house, "gardenName"));
            room.addProperty("address", StubServer.text(house, "address"));
            room.addProperty("roomCreatTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            room.addProperty("shareUrl", "/static/share_" + id + ".png");
            rooms.add(room);
            registerRoom(id);
        } else {
            room = room(agent, id);
            if (room == null) {
                return withResult("C0003", "房源不存在", null);
            }
        }
        for (Map.Entry<String, String> field : request.form.entrySet()) {
            if (!field.getKey().equals("sessionId") && !field.getKey().equals("roomCommentId")) {
                room.addProperty(field.getKey(), field.getValue());
            }
        }
        room.addProperty("bizType", request.get("bizType").toUpperCase());
        JsonArray pictures = new JsonArray();
        for (String kind : new String[]{"indoorPictures", "layoutPictures"}) {
            if (room.has(kind) && room.get(kind).isJsonArray()) {
                pictures.addAll(room.getAsJsonArray(kind));
            }
        }
        JsonObject answer = withResult("C0000", "", pictures);
        answer.addProperty("roomCommentID", id);
        return answer;
    }

    /** Keeps the room's pictures; with status ENABLED the room goes on line, which needs an indoor picture. */
    private JsonObject savePictures(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject room = room(agent, request.path.substring("/room/save/".length()));
        if (room == null) {
            return withResult("C0003", "房源不存在", null);
        }
        JsonArray indoor = parseArray(request.get("indoorPictures"));
        if (request.get("status").equals("ENABLED") && indoor.size() == 0) {
            return withResult("C0002", "请至少上传一张室内图", null);
        }
        room.add("indoorPictures", indoor);
        room.add("layoutPictures", parseArray(request.get("layoutPictures")));
        if (indoor.size() > 0) {
            room.addProperty("navigationPicture", StubServer.text(indoor.get(0).getAsJsonObject(), "pictureUrl"));
        }
        room.addProperty("roomStatus", request.get("status"));
        return withResult("C0000", "", null);
    }

    private JsonObject publicPictures(StubServer.Request request) {
        if (session(request) == null) {
            return expired();
        }
        JsonArray library = port.getAsJsonObject("library").getAsJsonArray(request.get("gardenId"));
        JsonArray pictures = new JsonArray();
        for (JsonElement element : library == null ? new JsonArray() : library) {
            if (StubServer.text(element.getAsJsonObject(), "pictureType").equals(request.get("pictureType"))) {
                pictures.add(element);
            }
        }
        return withResult("C0000", "", pictures);
    }

    private JsonObject brightspotn(StubServer.Request request) {
        if (session(request) == null) {
            return expired();
        }
        // the O2O path names the type at its end
        String type = request.path.contains("_o2o/") ? request.path.substring(request.path.lastIndexOf('/') + 1) : request.get("sellingPointType");
        JsonArray points = port.getAsJsonObject("brightspotn").getAsJsonArray(type);
        return points == null ? StubServer.answer("C0003", "亮点类型不存在", null) : StubServer.answer("C0000", "", points);
    }

    /** The agent's label count of today: LABELS_PER_DAY once received, else what is left. */
    private JsonObject labelState(JsonObject agent) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject state = agent.getAsJsonObject("portLabels");
        if (state == null || !StubServer.text(state, "day").equals(today)) {
            state = new JsonObject();
            state.addProperty("day", today);
            state.addProperty("received", false);
            state.addProperty("count", 0);
            agent.add("portLabels", state);
        }
        return state;
    }

    private JsonObject labels(StubServer.Request request, String bizType) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject state = labelState(agent);
        JsonObject answer = StubServer.answer("C0000", "", port.getAsJsonObject("labels").get(bizType));
        answer.add("isReceiveLabel", state.get("received"));
        answer.add("roomLabelCount", state.get("count"));
        return answer;
    }

    private JsonObject receiveLabel(StubServer.Request request) {
        JsonObject agent = session(request);
        if (agent == null) {
            return expired();
        }
        JsonObject state = labelState(agent);
        if (state.get("received").getAsBoolean()) {
            return withResult("C0002", "您今天已经领过标签。", null);
        }
        state.addProperty("received", true);
        state.addProperty("count", LABELS_PER_DAY);
        JsonObject answer = withResult("C0000", "", null);
        answer.addProperty("roomLabelCount", LABELS_PER_DAY);
        answer.addProperty("isReceiveLabel", true);
        return answer;
    }

    private interface Filter {
        boolean accept(JsonObject item);
    }

    /** One page (pageIndex from 1, pageSize) of the list's items that pass the filter and hold the keyword, as result.{list}. */
    private JsonObject page(StubServer.Request request, String list, Filter filter) {
        JsonArray matches = new JsonArray();
        for (JsonElement element : port.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (filter.accept(item) && StubServer.text(item, "name").contains(request.get("keyword"))) {
                matches.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.add(list, slice(matches, Math.max(1, parseInt(request.get("pageIndex"), 1)),
                Math.max(1, parseInt(request.get("pageSize"), 15))));
        return withResult("C0000", "", result);
    }

    /** The areas of a city, or the modules of an area, by the one parameter that names the parent. */
    private JsonObject places(StubServer.Request request, String parent) {
        if (request.get(parent).isEmpty()) {
            return withResult("C0002", "缺少参数 " + parent, null);
        }
        JsonArray matches = new JsonArray();
        for (JsonElement element : port.getAsJsonArray(parent.equals("city") ? "areas" : "modules")) {
            if (StubServer.text(element.getAsJsonObject(), parent).equals(request.get(parent))) {
                matches.add(element);
            }
        }
        return withResult("C0000", "", matches);
    }

    private static JsonArray slice(JsonArray items, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(items.size(), page * pageSize); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private static JsonArray parseArray(String json) {
        try {
            JsonElement element = new JsonParser().parse(json);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
