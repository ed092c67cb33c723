// Stand-in server paths for complaints and audits (see StubServer).
package com.valtavan.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.valtavan.stubserver.StubServer.answer;
import static com.valtavan.stubserver.StubServer.parseObject;
import static com.valtavan.stubserver.StubServer.text;

/**
 * Complaints (mine, against me, detail, filing, appeal, follow records to choose), the manager's
 * pending approvals and their decisions, operation applies, key numbers and the sensitive-word
 * check, from data.json's complaints, complainFollows, approvals, keyNumbers and sensitiveWords.
 */
final class AuditPaths {

    private AuditPaths() {
    }

    static void register(StubServer server, JsonObject data) {
        JsonArray complaints = data.getAsJsonArray("complaints");
        JsonArray follows = data.getAsJsonArray("complainFollows");
        JsonArray approvals = data.getAsJsonArray("approvals");
        JsonArray keyNumbers = data.getAsJsonArray("keyNumbers");
        JsonArray sensitiveWords = data.getAsJsonArray("sensitiveWords");
        JsonObject typeNames = data.getAsJsonObject("complaintTypeNames");
        JsonObject subTypeNames = data.getAsJsonObject("complaintSubTypeNames");
        JsonArray companies = data.getAsJsonArray("companies");
        JsonArray complainPersons = data.getAsJsonArray("complainPersons");

        server.handlers.put("/erp/COMPLAIN_TBILL_LIST", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            String personId = text(me, "personId");
            JsonObject params = parseObject(request.get("params"));
            if ("OBJECT".equals(request.get("queryType"))) {
                JsonObject complaint = find(complaints, "id", text(params, "id"));
                if (complaint == null) {
                    return answer("3001", "投诉单不存在", null);
                }
                JsonObject detail = complaint.deepCopy();
                detail.addProperty("isBeComplaint", personId.equals(text(complaint, "beComplaintPersonId")));
                return answer("1000", "", detail);
            }
            String mine = "beComplaint".equals(text(params, "searchType")) ? "beComplaintPersonId" : "creatorId";
            JsonArray list = new JsonArray();
            for (int i = complaints.size() - 1; i >= 0; i--) {
                if (personId.equals(text(complaints.get(i).getAsJsonObject(), mine))) {
                    list.add(complaints.get(i));
                }
            }
            return answer("1000", "", page(list, request));
        });

        server.handlers.put("/erp/SAVE_APPEAL_BILL", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            JsonObject params = parseObject(request.get("params"));
            JsonObject complaint = find(complaints, "punishBillId", text(params, "billId"));
            if (complaint == null || !text(me, "personId").equals(text(complaint, "beComplaintPersonId"))) {
                return answer("3001", "罚单不存在", null);
            }
            if (text(params, "appealDesc").isEmpty()) {
                return answer("3002", "请输入申诉内容", null);
            }
            if (!text(complaint, "appealStateName").isEmpty()) {
                return answer("3003", "该罚单已申诉", null);
            }
            complaint.addProperty("appealStateName", "UN_PROCESS");
            complaint.addProperty("appealStateDesc", "申诉待受理");
            complaint.addProperty("appealDesc", text(params, "appealDesc"));
            complaint.addProperty("appealImgs", text(params, "imgs"));
            return answer("1000", "", params);
        });

        server.handlers.put("/erp/POST_COMPLAIN_SAVE", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            JsonObject params = parseObject(request.get("params"));
            JsonArray persons = params.has("complaintPersons") ? params.getAsJsonArray("complaintPersons") : new JsonArray();
            if (text(params, "complaintType").isEmpty() || text(params, "houseId").isEmpty() || persons.size() == 0
                    || "COOPERATION_DISPUTE".equals(text(params, "complaintType")) && text(params, "transactionReportId").isEmpty()) {
                return answer("3002", "投诉信息不完整", null);
            }
            JsonObject person = persons.get(0).getAsJsonObject();
            JsonObject complaint = new JsonObject();
            complaint.addProperty("id", "C" + (3001 + complaints.size()));
            complaint.addProperty("creatorId", text(me, "personId"));
            complaint.addProperty("creatorName", text(me, "name"));
            complaint.addProperty("beComplaintPersonId", text(person, "personId").isEmpty() ? text(person, "id") : text(person, "personId"));
            complaint.addProperty("beComplaintPersonName", text(person, "name"));
            complaint.addProperty("houseId", text(params, "houseId"));
            JsonObject sameHouse = find(complaints, "houseId", text(params, "houseId"));
            JsonObject house = find(data.getAsJsonArray("houses"), "id", text(params, "houseId"));
            complaint.addProperty("roomAddress", sameHouse != null ? text(sameHouse, "roomAddress") : house == null ? text(params, "houseId")
                    : text(house, "gardenName") + " " + text(house, "buildingName") + " " + text(house, "roomNumber"));
            for (String type : new String[]{"complaintType", "complaintSubType"}) {
                String name = text(params, type);
                complaint.addProperty(type + "Name", name);
                complaint.addProperty(type + "Desc", text(type.equals("complaintSubType") && subTypeNames.has(name) ? subTypeNames : typeNames, name));
            }
            complaint.addProperty("complaintBillStatusName", "UN_PROCESS");
            complaint.addProperty("complaintBillStatusDesc", "投诉待受理");
            complaint.addProperty("amercementStateName", "NO_SEND_RP");
            complaint.addProperty("amercementStateDesc", "未发送罚款单");
            complaint.addProperty("createdAt", now());
            complaint.addProperty("remark", text(params, "remark"));
            complaint.addProperty("transactionReportId", text(params, "transactionReportId"));
            JsonArray houseFollows = new JsonArray();
            if (params.has("followIds") && params.get("followIds").isJsonArray()) {
                for (JsonElement follow : params.getAsJsonArray("followIds")) {
                    JsonObject known = find(follows, "id", text(follow.getAsJsonObject(), "id"));
                    if (known != null) {
                        houseFollows.add(known);
                    }
                }
            }
            complaint.add("houseFollows", houseFollows);
            JsonArray images = new JsonArray();
            for (String url : text(params, "imgs").split(",")) {
                if (!url.isEmpty()) {
                    JsonObject image = new JsonObject();
                    image.addProperty("url", url.substring(url.indexOf("/static/")));
                    images.add(image);
                }
            }
            complaint.add("complaintImages", images);
            complaints.add(complaint);
            return answer("1000", "", null);
        });

        server.handlers.put("/erp/GET_COMPLAIN_FOLLOW_LIST", request -> {
            if (me(server, request) == null) {
                return answer("4000", "会话过期", null);
            }
            String houseId = text(parseObject(request.get("params")), "houseId");
            JsonArray list = new JsonArray();
            for (JsonElement follow : follows) {
                if (houseId.equals(text(follow.getAsJsonObject(), "houseId"))) {
                    list.add(follow);
                }
            }
            return answer("1000", "", page(list, request));
        });

        server.handlers.put("/erp/SENSITIVE_FILTER", request -> {
            if (me(server, request) == null) {
                return answer("4000", "会话过期", null);
            }
            JsonArray keys = new JsonArray();
            for (JsonElement word : sensitiveWords) {
                if (request.get("sensitiveText").contains(word.getAsString())) {
                    keys.add(word);
                }
            }
            JsonObject result = new JsonObject();
            result.add("keys", keys);
            return answer("1000", "", result);
        });

        // SubmitComplainDataModel reads the uploaded file's url at the top of the answer; whichever
        // area answers the upload, its data.url is copied there.
        StubServer.Handler upload = server.handlers.get("/erp/UPLOAD_FILE");
        server.handlers.put("/erp/UPLOAD_FILE", request -> {
            JsonObject answer;
            if (upload != null) {
                answer = upload.handle(request);
            } else if (me(server, request) == null) {
                answer = answer("4000", "会话过期", null);
            } else if (request.get("file").isEmpty()) {
                answer = answer("3002", "没有文件", null);
            } else {
                JsonObject url = new JsonObject();
                url.addProperty("url", "/static/upload_" + request.get("file").replaceAll("[^A-Za-z0-9_]", "_") + ".png");
                answer = answer("1000", "", url);
            }
            if (answer.has("data") && answer.get("data").isJsonObject()) {
                answer.add("url", answer.getAsJsonObject("data").get("url"));
            }
            return answer;
        });

        server.queries.put("queryManagerApproverInfos", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            String type = text(parseObject(request.get("params")), "type");
            JsonArray list = new JsonArray();
            for (JsonElement element : approvals) {
                JsonObject approval = element.getAsJsonObject();
                if (text(me, "personId").equals(text(approval, "approverId")) && "PENDING".equals(text(approval, "status"))
                        && (type.isEmpty() || type.equals(text(approval, "type")))) {
                    list.add(approval);
                }
            }
            return answer("1000", "", list);
        });

        server.queries.put("operateManagerApproverInfo", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            JsonObject params = parseObject(request.get("params"));
            JsonObject approval = find(approvals, "id", text(params, "id"));
            if (approval == null || !text(me, "personId").equals(text(approval, "approverId"))) {
                return answer("3001", "审批不存在", null);
            }
            if (!"PENDING".equals(text(approval, "status"))) {
                return answer("3003", "该审批已处理", null);
            }
            String status = text(params, "applyStatus");
            if (!"RELEASE".equals(status) && !"REJECTED".equals(status)) {
                return answer("3002", "审批结果不正确", null);
            }
            approval.addProperty("status", status);
            params.remove("id");
            params.remove("applyStatus");
            approval.add("changes", params);
            JsonObject house = find(data.getAsJsonArray("houses"), "id", text(approval, "houseId"));
            if ("RELEASE".equals(status) && house != null && text(approval, "messageType").matches("CHANGE_KEY|CHANGE_OFFEREE")) {
                changePerson(house, approval);
            }
            return answer("1000", "", new JsonPrimitive("SUCCESS"));
        });

        server.queries.put("applyHouseOperate", request -> {
            JsonObject me = me(server, request);
            if (me == null) {
                return answer("4000", "会话过期", null);
            }
            JsonObject params = parseObject(request.get("params"));
            String type = text(params, "type");
            String messageType = "UpdateKey".equals(type) ? "CHANGE_KEY" : "UpdateOfferee".equals(type) ? "CHANGE_OFFEREE"
                    : "HouseTurn".equals(type) ? "CHANGE_HOUSE" : "";
            if (text(params, "houseId").isEmpty() || messageType.isEmpty()) {
                return answer("3002", "申请信息不完整", null);
            }
            if (text(params, "content").isEmpty() || text(params, "content").length() > 140) {
                return answer("3002", "原因不能为空且不超过140个字符", null);
            }
            JsonObject approval = new JsonObject();
            approval.addProperty("id", "A" + (6001 + approvals.size()));
            approval.addProperty("approverId", text(me, "managerId").isEmpty() ? "P1003" : text(me, "managerId"));
            approval.addProperty("type", "HouseAudit");
            approval.addProperty("messageType", messageType);
            approval.addProperty("title", text(params, "content"));
            approval.addProperty("applyPeopleId", text(me, "personId"));
            approval.addProperty("applyPeopleName", text(me, "name"));
            approval.addProperty("shopName", text(me, "department"));
            approval.addProperty("houseId", text(params, "houseId"));
            approval.addProperty("keyNumber", text(params, "keyNumber"));
            approval.addProperty("status", "PENDING");
            approval.addProperty("createTime", now());
            approvals.add(approval);
            return answer("1000", "", new JsonPrimitive("SUCCESS"));
        });

        server.queries.put("queryCompanyList", request ->
                me(server, request) == null ? answer("4000", "会话过期", null) : answer("1000", "", companies));

        server.queries.put("queryComplainPersons", request -> {
            if (me(server, request) == null) {
                return answer("4000", "会话过期", null);
            }
            String houseId = text(parseObject(request.get("params")), "houseId");
            JsonArray items = new JsonArray();
            for (JsonElement person : complainPersons) {
                if (houseId.equals(text(person.getAsJsonObject(), "houseId"))) {
                    items.add(person);
                }
            }
            JsonObject list = new JsonObject();
            list.add("items", items);
            return answer("1000", "", list);
        });

        server.queries.put("queryKeyNumbers", request -> {
            if (me(server, request) == null) {
                return answer("4000", "会话过期", null);
            }
            return answer("1000", "", page(keyNumbers, request));
        });
    }

    /** An agreed key or receiver change: the applicant becomes the house's key person (with the key number applied for) or its receiver. */
    private static void changePerson(JsonObject house, JsonObject approval) {
        JsonObject person = new JsonObject();
        person.addProperty("name", text(approval, "applyPeopleName"));
        person.addProperty("orgName", text(approval, "shopName"));
        person.addProperty("personId", text(approval, "applyPeopleId"));
        person.addProperty("date", now().substring(0, 10));
        String role = "CHANGE_KEY".equals(text(approval, "messageType")) ? "keyPerson"
                : "RENT".equals(text(house, "houseState")) ? "rentReceivePerson" : "saleReceivePerson";
        house.getAsJsonObject("roles").add(role, person);
        house.addProperty(role, text(person, "name"));
        house.addProperty(role + "Id", text(person, "personId"));
        if (role.equals("keyPerson")) {
            house.addProperty("kpName", text(person, "name"));
            house.addProperty("kpOrgName", text(person, "orgName"));
            if (!text(approval, "keyNumber").isEmpty()) {
                house.addProperty("keyNumber", text(approval, "keyNumber"));
            }
        } else {
            house.addProperty(role.startsWith("rent") ? "rentOrgName" : "saleOrgName", text(person, "orgName"));
        }
    }

    private static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ').substring(0, 16);
    }

    /** The ERP record of the session's agent, or null when the session is unknown. */
    private static JsonObject me(StubServer server, StubServer.Request request) {
        JsonObject agent = server.sessions.get(request.sessionId());
        return agent == null ? null : agent.getAsJsonObject("erp");
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement element : items) {
            if (!value.isEmpty() && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The page currentPage (from 1) of pageSize items; all of them when the request names no page. */
    private static JsonArray page(JsonArray items, StubServer.Request request) {
        if (request.get("currentPage").isEmpty() || request.get("pageSize").isEmpty()) {
            return items;
        }
        int size = Integer.parseInt(request.get("pageSize"));
        int from = (Integer.parseInt(request.get("currentPage")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }
}
