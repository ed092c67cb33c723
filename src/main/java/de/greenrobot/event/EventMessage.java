/*
 * Groups public static nested classes used as event objects: each class's type names the event,
 * and its public fields, set in the constructor, carry the payload. Classes with no fields carry
 * nothing but their type. The nested classes share no state and depend only on the model types
 * they wrap.
 */
package de.greenrobot.event;

import com.valtavan.erp.model.MiscroShopModel;
import com.valtavan.erp.model.OwnerBean;
import com.valtavan.port.model.IAppointmentHouse;
import com.valtavan.port.model.IBuildSearch;
import com.valtavan.port.model.ModelWrapper;

import java.util.ArrayList;

public class EventMessage {
	/**
	 * SaveLoanSuccess and the three save events below it carry the same pair of strings, callBack
	 * and content, stored exactly as passed.
	 */
	public static class SaveLoanSuccess {
		public String callBack;
		public String content;

		public SaveLoanSuccess(String callBack, String content) {
			this.callBack = callBack;
			this.content = content;
		}
	}

	public static class SaveTaxSuccess {
		public String callBack;
		public String content;

		public SaveTaxSuccess(String callBack, String content) {
			this.callBack = callBack;
			this.content = content;
		}
	}

	public static class SaveHouseDescSuccess {
		public String callBack;
		public String content;

		public SaveHouseDescSuccess(String callBack, String content) {
			this.callBack = callBack;
			this.content = content;
		}
	}

	public static class SaveGardenDetailSuccess {
		public String callBack;
		public String content;

		public SaveGardenDetailSuccess(String callBack, String content) {
			this.callBack = callBack;
			this.content = content;
		}
	}

	/**
	 * Empty event with no fields or constructor, so it is created through the default constructor.
	 */
	public static class SaveBuildingPicSuccess {

	}

	public static class SavePendingSuccess {

	}

	public static class DeleteDraftSuccess {

	}

	public static class SaveDraftSuccess {

	}

	public static class NewLeadRead {

	}

	/**
	 * Keeps the caller's ArrayList reference rather than a copy, so later changes to that list
	 * show through the event.
	 */
	public static class ChooseAppointHouseEvent {
		public ArrayList<IAppointmentHouse> list;

		public ChooseAppointHouseEvent(ArrayList<IAppointmentHouse> list) {
			this.list = list;
		}
	}

	public static class SaveAppointmentSeeSuccess {

	}

	public static class CancelSearchHouse {
	}

	/**
	 * Carries the building as a single string, unlike AddBuildSuccess, which carries a list of
	 * IBuildSearch results.
	 */
	public static class AddManualBuildScuess {
		public String building;

		public AddManualBuildScuess(String building) {
			this.building = building;
		}
	}

	public static class AddBuildSuccess {
		public ArrayList<IBuildSearch> buildSearchList;

		public AddBuildSuccess(ArrayList<IBuildSearch> buildSearchList) {
			this.buildSearchList = buildSearchList;
		}
	}

	public static class AddRoomNoSuccess {
		public String roomNo;

		public AddRoomNoSuccess(String roomNo) {
			this.roomNo = roomNo;
		}
	}

	public static class AddKeySuccess {

	}

	public static class EditPortHouseSuccess {

	}

	/**
	 * Identifies the affected item by the roomCommentid string alone.
	 */
	public static class CancelGoldSuccess {
		public String roomCommentid;

		public CancelGoldSuccess(String roomCommentid) {
			this.roomCommentid = roomCommentid;
		}
	}

	public static class SaveEntrustSuccess {
		public boolean isSale;

		public SaveEntrustSuccess(boolean isSale) {
			this.isSale = isSale;
		}
	}

	public static class LoadPublishRuleSuccess {
		public ModelWrapper.OtherValue otherValue;

		public LoadPublishRuleSuccess(ModelWrapper.OtherValue otherValue) {
			this.otherValue = otherValue;
		}
	}

	public static class HouseEntryV4Success {

	}

	/**
	 * Defines three operate codes: ADD is 1, EIDT is 2 and DEL is 3. The three-argument
	 * constructor accepts any int for operate without checking it against them.
	 */
	public static class EditOwnerSuccess {
		/**
		 * Field initializers run before either constructor body, so operate starts at ADD and
		 * position at 0. ADD can be used above its declaration because it is a static final
		 * compile-time constant.
		 */
		public int operate = ADD;
		public int position = 0;
		public static final int ADD = 1;
		public static final int EIDT = 2;
		public static final int DEL = 3;

		public OwnerBean ownerBean;

		public EditOwnerSuccess(int operate, int position, OwnerBean ownerBean) {
			this.operate = operate;
			this.position = position;
			this.ownerBean = ownerBean;
		}

		/**
		 * Sets only ownerBean, so the defaults remain; for example, new EditOwnerSuccess(bean) has
		 * operate 1 at position 0.
		 */
		public EditOwnerSuccess(OwnerBean ownerBean) {

			this.ownerBean = ownerBean;
		}
	}

	public static class SubmitPicSuccess {

	}

	public static class ModifySignSuccess {
		public String sign;

		public ModifySignSuccess(String sign) {
			this.sign = sign;
		}
	}

	public static class AddComplainSuccess {

	}

	public static class ReadMessage {

	}

	public static class DeleteHouseBook {

	}

	public static class AppealComplainSuccess {
		public String complaintId;

		public AppealComplainSuccess(String complaintId) {
			this.complaintId = complaintId;
		}
	}

	public static class PlayComplainSuccess {
		public String complaintId;

		public PlayComplainSuccess(String complaintId) {
			this.complaintId = complaintId;
		}
	}

	/**
	 * Pairs a position with replacement content; neither value is checked.
	 */
	public static class ModifyRefreshSeeRecord {
		public int position;
		public String content;

		public ModifyRefreshSeeRecord(int position, String content) {
			this.position = position;
			this.content = content;
		}
	}

	/**
	 * operate has no access modifier, so only classes in de.greenrobot.event can read it.
	 */
	public static class ProcessCooperate {
		int operate;

		public ProcessCooperate(int operate) {
			this.operate = operate;
		}
	}

	public static class AddCooperate {

	}

	public static class CompleteAppointment {
	}

	public static class AddAppointment {

	}

	public static class ModifyAppointment {

	}

	public static class CancelAppointment {

	}

	public static class InputTitleEvent {
		public String title;

		public InputTitleEvent(String title) {
			this.title = title;
		}
	}

	/**
	 * Carries both the id and the name of the customer, each stored as given.
	 */
	public static class TurnPrivateRefreshEvent {
		public String customerId;
		public String customerName;

		public TurnPrivateRefreshEvent(String customerId, String customerName) {
			this.customerId = customerId;
			this.customerName = customerName;
		}

	}

	public static class CustomerRefreshEvent {

	}

	public static class AddFollowSuccessEvent {

	}

	public static class WithdrawSuccessEvent {

	}

	public static class PortWithdrawSuccessEvent {

	}

	public static class OpenRedEvent {

	}

	/**
	 * Holds the MiscroShopModel reference passed in.
	 */
	public static class MiscroSaved {

		public MiscroShopModel model;

		public MiscroSaved(MiscroShopModel model) {
			this.model = model;
		}
	}

	/**
	 * 回拨成功
	 * 
	 */
	public static class DialBackEvent {

	}
	

	/**
	 * 约看拨打电话结束
	 * 
	 */
	public static class AppointmentDialClosed {

	}

	/**
	 * Unlike the empty AppointmentDialClosed, this event carries a ModelWrapper.DialInfo.
	 */
	public static class DialClosed {
		public ModelWrapper.DialInfo info;

		public DialClosed(ModelWrapper.DialInfo info) {
			this.info = info;
		}
	}
}
