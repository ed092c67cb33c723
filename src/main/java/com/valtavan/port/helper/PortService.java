/*
 * Wraps a set of remote room, picture, agent and garden calls: each method builds a list of MyData
 * name/value pairs, sends it to an action path through PortNetHelper, logs the raw reply and
 * parses it with Gson into a typed result wrapper. Calls are synchronous, since each one waits for
 * the reply string before parsing it. No state is shared between calls except the logger; each
 * call makes its own PortNetHelper and Gson. Several methods read
 * BaseServiceUtil.isO2OReleaseHouseEnabled() to pick the action path, extra parameters such as
 * city and Status, and which PortNetHelper constructor to use. The two upload methods call the
 * static PortNetHelper.uploadFile instead and turn an IOException into the text from
 * Utils.setFailStr.
 */
package com.valtavan.port.helper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.valtavan.common.util.BeanUtil;
import com.valtavan.common.util.MyLogger;
import com.valtavan.common.util.Utils;
import com.valtavan.erp.model.HouseEditUploadPicBean;
import com.valtavan.erp.model.ReturnResult;
import com.valtavan.port.model.AgentInfo2;
import com.valtavan.port.model.GardenResult;
import com.valtavan.port.model.MyData;
import com.valtavan.port.model.PictureItem;
import com.valtavan.port.model.PortBaseResult;
import com.valtavan.port.model.RoomBean;
import com.valtavan.port.model.RoomDetail;
import com.valtavan.port.model.RoomEditInfo;
import com.valtavan.port.model.RoomEditResult;
import com.valtavan.qservice.BaseServiceUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortService {
    /**
     * One logger serves every method; each full server reply is written to it before parsing.
     */
    private MyLogger mylogger = MyLogger.getLogger();
  
	/**
	 * 远程访问 获取房源标签
	 * 
	 * @return 结果信息
	 */
	public PortBaseResult<?> getLabel() {
		// No parameters are sent; the action alone selects the data.
		String action = "roomlabel/receiveLable";
		List<MyData> params = new ArrayList<>();
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the generic type at runtime; with the wildcard,
		// Gson parses the generic part into plain maps, lists, strings and numbers, so callers
		// must cast.
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		// Gson returns null for an empty reply and throws on malformed text; nothing here catches
		// that, so the exception reaches the caller.
		PortBaseResult<?> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 保存房源信息
	 * @param isJoin
	 * @param bean
	 * @return
	 */
	public PortBaseResult<List<PictureItem>> saveRoomInfo(boolean isJoin,RoomBean bean) {
		String action = "room/insert";
		// isJoin only changes the path; the parameters are the same in both cases.
		if(isJoin){
			action = "join/room/insert";
		}
		PortNetHelper logoutRequest = new PortNetHelper(null, action);
		// The bean is flattened into MyData pairs by BeanUtil.beanToList.
		List<MyData> params = BeanUtil.beanToList(bean);
		String josnResult = logoutRequest.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<List<PictureItem>>>() {}.getType();
		PortBaseResult<List<PictureItem>> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 获取房源详情
	 * @param bizType
	 * @param roomCommentId
	 * @param city
	 * @return
	 */
	public PortBaseResult<RoomDetail> getRoomInfo(String bizType,String roomCommentId,String city) {
		// roomCommentId goes both into the path and into the parameters, e.g. "123" gives
		// "room/123", or "roomDetail/123" under the flag.
		String action = "room/"+roomCommentId;
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			action = "roomDetail/"+roomCommentId;
		}
		List<MyData> params = new ArrayList<>();
		// city is sent only under the flag; otherwise the argument is ignored.
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			params.add(new MyData("city",city));
		}
		params.add(new MyData("bizType",bizType));
		params.add(new MyData("roomCommentId",roomCommentId));
		PortNetHelper loginRequest = null;
		// Only under the flag is the one-argument PortNetHelper constructor used; the other path
		// passes null as its first argument.
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			loginRequest = new PortNetHelper(action);
		}else{
			loginRequest = new PortNetHelper(null,action);
		}
		String josnResult = loginRequest.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<RoomDetail>>() {}.getType();
		PortBaseResult<RoomDetail> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 获取房源的修改信息
	 * @param roomCommentId
	 * @return
	 */
	public RoomEditResult<RoomEditInfo> getRoomEditInfo(String roomCommentId) {
		// The id travels only in the path; the parameter list is empty.
		String action = "room/edit/"+roomCommentId;
		List<MyData> params = new ArrayList<>();
		PortNetHelper loginRequest = new PortNetHelper(null,action);
		String josnResult = loginRequest.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<RoomEditResult<RoomEditInfo>>() {}.getType();
		RoomEditResult<RoomEditInfo> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	public PortBaseResult<?> refreshRoom(String ids,String bizType) {
		String action = "room/refreshRoom";
		List<MyData> params = new ArrayList<>();
		// ids is passed as one string value, unchanged.
		params.add(new MyData("ids",ids));
		params.add(new MyData("bizType",bizType));
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		PortBaseResult<?> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	public PortBaseResult<?> upRoom(String ids,String bizType,String city){
		// upRoom, downRoom and delRoom share one shape: under the flag all three post to the same
		// updateStatus action and differ only in the Status value (ENABLED here); without it each
		// has its own path and city is ignored.
		String action = "room/upRoom";
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			action = "updateStatus";
		}
		List<MyData> params = new ArrayList<>();
		params.add(new MyData("ids",ids));
		params.add(new MyData("bizType",bizType));
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			params.add(new MyData("Status","ENABLED"));
			params.add(new MyData("city",city));
		}
		PortNetHelper request = null;
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			request = new PortNetHelper(action);
		}else{
			request = new PortNetHelper(null,action);
		}
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		PortBaseResult<List<PictureItem>> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	public PortBaseResult<?> downRoom(String ids,String bizType,String city){
		String action = "room/downRoom";
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			action = "updateStatus";
		}
		List<MyData> params = new ArrayList<>();
		params.add(new MyData("ids",ids));
		params.add(new MyData("bizType",bizType));
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			// NEW is the status that takes a room down under the flag.
			params.add(new MyData("Status","NEW"));
			params.add(new MyData("city",city));
		}
		PortNetHelper request = null;
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			request = new PortNetHelper(action);
		}else{
			request = new PortNetHelper(null,action);
		}
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		PortBaseResult<?> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	public PortBaseResult<?> delRoom(String ids,String bizType,String city){
		String action = "room/delRoom";
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			action = "updateStatus";
		}
		List<MyData> params = new ArrayList<>();
		params.add(new MyData("ids",ids));
		params.add(new MyData("bizType",bizType));
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			// DELETED is the status that removes a room under the flag.
			params.add(new MyData("Status","DELETED"));
			params.add(new MyData("city",city));
		}
		PortNetHelper request = null;
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			request = new PortNetHelper(action);
		}else{
			request = new PortNetHelper(null,action);
		}
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		PortBaseResult<?> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 保存房源图片
	 * @param roomId
	 * @param indoorPictures
	 * @param layoutPictures
	 * @param gardenPictures
	 * @param status
	 * @return
	 */
	public PortBaseResult<?> saveRoomPic(String roomId,String indoorPictures,String layoutPictures,String gardenPictures,String status) {
		// roomId goes into the path; the three picture strings and status are sent as they are
		// given.
		String action = "room/save/"+roomId;
		List<MyData> params = new ArrayList<>();
		params.add(new MyData("indoorPictures",indoorPictures));
		params.add(new MyData("layoutPictures",layoutPictures));
		params.add(new MyData("gardenPictures",gardenPictures));
		params.add(new MyData("status",status));
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<?>>() {}.getType();
		PortBaseResult<?> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 获取经纪人信息
	 * @return 
	 */
	public AgentInfo2 getAgentInfo2() {
		String action = "center/index";
		List<MyData> params = new ArrayList<>();
		PortNetHelper agentInfoRequest = new PortNetHelper(null,action);
		String josnResult = agentInfoRequest.httpPost(params);
		mylogger.i("return data -> " + josnResult);
		// This is the only method that catches JsonParseException; a malformed reply prints the
		// trace and yields null, and an empty reply yields null from Gson itself.
		try {
		 Gson gson = new Gson();
		 Type type = new TypeToken<AgentInfo2>() {}.getType();
		 AgentInfo2 result = gson.fromJson(josnResult,type);
		 return result;
		} catch (JsonParseException e) {
		 // there were no json abjects in the server's response 
			e.printStackTrace();
			try {
				return null;
			} catch (JsonParseException e1) {
				e.printStackTrace();
			}
		}
		
		// Reached only after a parse exception has been caught.
		return null;
	}
	
	/**
	 * 远程访问 上传图片
	 *  
	 * @param url
	 * @param files
	 * @param params
	 * @return
	 */
	public PortBaseResult<List<PictureItem>> uploadFile2(String url, Map<String, File> files,
			Map<String, String> params) {
		// The reply string is always overwritten, either by the upload reply or by the failure
		// text.
		String josnResult = "";
		try {
			// On IOException the trace is printed and a failure result with its message is
			// parsed, as PortNetHelper.httpPost gives.
			josnResult = PortNetHelper.uploadFile(url, params, files);
		} catch (IOException e) {
			e.printStackTrace();
			josnResult = Utils.setFailStr(e.getMessage());
		}

		mylogger.i("上传图片返回结果  :: " + josnResult);
		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<List<PictureItem>>>() {}.getType();
		// An IOException does not reach the caller; the caller gets whatever Gson makes of the
		// setFailStr text.
		PortBaseResult<List<PictureItem>> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 远程访问 上传图片
	 *  
	 * @param url
	 * @param files
	 * @param params
	 * @return
	 */
	public ReturnResult<HouseEditUploadPicBean> uploadFile3(String url, Map<String, File> files,
			Map<String, String> params) {
		String josnResult = "";
		try {
			// Same flow as uploadFile2; only the target type of the parse differs.
			josnResult = PortNetHelper.uploadFile(url, params, files);
		} catch (IOException e) {
			e.printStackTrace();
			josnResult = Utils.setFailStr(e.getMessage());
		}

		mylogger.i("上传图片返回结果  :: " + josnResult);
		Gson gson = new Gson();
		Type type = new TypeToken<ReturnResult<HouseEditUploadPicBean>>() {}.getType();
		ReturnResult<HouseEditUploadPicBean> result = gson.fromJson(josnResult,type);
		return result;
	}

	/**
	 * 远程访问 获取房源图片
	 * 
	 * @param roomId
	 * @param pictureType
	 * @return
	 */
	public PortBaseResult<List<PictureItem>> getRoomPicture(String roomId,String pictureType) {
		// Both values go into the path, e.g. roomId "r1" and pictureType "t2" give
		// "room/uploadPicture/r1/t2"; no body parameters are sent.
		String action = "room/uploadPicture/"+roomId+"/"+pictureType;
		List<MyData> params = new ArrayList<>();
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<List<PictureItem>>>() {}.getType();
		PortBaseResult<List<PictureItem>> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 远程访问 获取公共盘的图片
	 *  
	 * @param gardenId
	 * @param pictureType
	 * @param isFromJoin
	 * @return
	 */
	public PortBaseResult<List<PictureItem>> getPublicPicture(String gardenId,String pictureType,boolean isFromJoin) {
		String action;
		// Under the flag the join path is used whatever isFromJoin says; gardenId is put into the
		// path only in the non-flag, non-join case, but it is sent as a parameter every time.
		if(BaseServiceUtil.isO2OReleaseHouseEnabled()){
			action = "join/garden/publicPicture";
		}else{
			if(isFromJoin){
				action = "join/garden/publicPicture";
			}else{
				action = "garden/publicPicture/"+gardenId;
			}
		}
		List<MyData> params = new ArrayList<>();
		params.add(new MyData("pictureType",pictureType));
		params.add(new MyData("gardenId",gardenId));
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		Type type = new TypeToken<PortBaseResult<List<PictureItem>>>() {}.getType();
		PortBaseResult<List<PictureItem>> result = gson.fromJson(josnResult,type);
		return result;
	}
	
	/**
	 * 远程访问 获取小区列表
	 *  
	 * @param keyword
	 * @param pagesize
	 * @param page
	 * @param longitude
	 * @param latitude
	 * @param distance
	 * @return
	 */
	public GardenResult getGardenList(String keyword,String pagesize,String page,String longitude,String latitude,String distance) {
		String action = "garden/getSearchGarden";
		List<MyData> params = new ArrayList<>();
		// All six values are strings sent unchanged; paging and distance are not checked here.
		params.add(new MyData("keyword",keyword));
		params.add(new MyData("pagesize",pagesize));
		params.add(new MyData("page",page));
		params.add(new MyData("longitude",longitude));
		params.add(new MyData("latitude",latitude));
		params.add(new MyData("distance",distance));
		PortNetHelper request = new PortNetHelper(null,action);
		String josnResult = request.httpPost(params);
		mylogger.i("return data -> " + josnResult);

		Gson gson = new Gson();
		// GardenResult has no type argument, so this token works the same as GardenResult.class.
		Type type = new TypeToken<GardenResult>() {}.getType();
		GardenResult result = gson.fromJson(josnResult,type);
		return result;
	}
	
}
