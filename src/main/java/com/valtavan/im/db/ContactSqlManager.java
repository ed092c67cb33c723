/*
 * Reads and writes the contacts table of the SQLite database reached through a lazily created
 * singleton, with every operation exposed as a static method. Batch inserts run in one transaction
 * that also adds a fixed group-notice contact. insertVoipInfo first looks the contact up with
 * getContact, then updates or inserts one row keyed by contact_id. Lookups query by contact_id and
 * close their cursor in finally; the single-column lookups rethrow failures as SQLException except
 * isAddCustomer, which answers false, while the list and ECContacts lookups print the error and
 * return null.
 */
package com.valtavan.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.valtavan.common.util.Utils;
import com.valtavan.erp.model.VoipInfo;
import com.valtavan.im.model.ECContacts;
import com.valtavan.im.util.RongCloudIMUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactSqlManager extends AbstractSQLManager {
	/**
	 * Shared by every static method; it is created on first use by getInstance and set back to
	 * null by reset.
	 */
	private static ContactSqlManager sInstance ;

	/**
	 * Creates the manager on the first call and returns that same one until reset clears the
	 * field.
	 */
	private static ContactSqlManager getInstance() {
		if(sInstance == null) {
			sInstance = new ContactSqlManager();
		}
		return sInstance ;
	}
	
	/**
	 *@Description:批量插入新的联系人
	 */
	public static ArrayList<Long> insertContacts(List<ECContacts> contacts) {
		ArrayList<Long> rows = new ArrayList<Long>();
		try {
			// The transaction groups every insert, so a failure part-way undoes the whole batch
			// instead of leaving some contacts written.
			getInstance().sqliteDB().beginTransaction();
			for(ECContacts c : contacts) {
				long rowid = insertContact(c);
				// insertContact answers -1 for a null contact, an empty contact id or a failed
				// insert, so only real row ids are collected.
				if(rowid != -1) {
					rows.add(rowid);
				}
			}
			// Added on every batch, even an empty one, inside the same transaction; its row id is
			// not put in the returned list.
			insertSystemNoticeContact();
			getInstance().sqliteDB().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			// Without setTransactionSuccessful the finally block rolls the inserts back, so the
			// ids collected so far no longer exist and the caller gets an empty list.
			rows.clear();
		}finally {
			getInstance().sqliteDB().endTransaction();
		}
		return rows ;
	}
	
	/**
	 *@Description 插入群组通知的系统联系人
	 */
	private static long insertSystemNoticeContact() {
		// Builds the contact that stands for group notices; getContacts filters this id back out
		// of the full listing.
		ECContacts contacts = new ECContacts("ec_group@yuntongxun.com");
		contacts.setNickname("群组通知");
		contacts.setRemark("touxiang_notice.png");
		return insertContact(contacts);
	}

	/**
	 *@Description 插入联系人
	 */
	public static long insertContact(ECContacts contact) {
		long rowId = -1 ;
		// A row needs a contact id because every lookup in this class selects on contact_id.
		if(contact == null || TextUtils.isEmpty(contact.getContactid())) {
			return rowId ;
		}
		SQLiteDatabase db = getInstance().sqliteDB();
		ContentValues values = contact.buildContentValues();
		rowId = db.insert("contacts", null, values);
		return rowId ;
	}
	
	
	
	/**
	 *@Description 插入VoIp 到 联系人
	 */
	public static void insertVoipInfo(VoipInfo VoipInfo) throws SQLException {
		ContentValues initialValues = null;
		try {
			if (VoipInfo == null) {
				// Thrown before the inner try, so it reaches the caller as is; the finally block
				// has nothing to clear because no values were built.
				throw new SQLException("[AbstractSQLManager] The inserted data is empty : " + VoipInfo);
			}
			try {
				initialValues = new ContentValues();
				initialValues.put("contact_id", VoipInfo.getVoipId());
				initialValues.put("username", VoipInfo.getName());
				// Zero coordinates count as unset and are not written, so an update keeps
				// whatever coordinates the row already has.
				if (VoipInfo.getLatitude() != 0) {
					initialValues.put("contact_latitude", VoipInfo.getLatitude());
				}
				if (VoipInfo.getLongitude() != 0) {
					initialValues.put("contact_longtitude", VoipInfo.getLongitude());
				}
				if (!TextUtils.isEmpty(VoipInfo.getUserid())) {
					initialValues.put("contact_userid", VoipInfo.getUserid());
				}
				initialValues.put("IS_ADD_SERVER", VoipInfo.getIsAddServer());
				//..设置其头像
				if(!TextUtils.isEmpty(VoipInfo.picurl)){
					initialValues.put("contact_head_url",VoipInfo.picurl);
				}
				if(!TextUtils.isEmpty(VoipInfo.phone)){
					initialValues.put("contact_phone",VoipInfo.phone);
				}
				
				
				// 插入的时候判断数据库中是否存在相同的VoipId
				if(getContact(VoipInfo.getVoipId()) != null){
					//更新操作
					String selection = "contact_id =?";
					SQLiteDatabase db = getInstance().sqliteDB();
					// An existing row is updated with only the columns put above, so skipped empty
					// fields keep their stored values; getContact also returns null when its query
					// fails, which sends that case to the insert branch.
					db.update("contacts", initialValues,
							selection, new String[]{String.valueOf(VoipInfo.getVoipId())});
				}else {
					SQLiteDatabase db = getInstance().sqliteDB();
					db.insert("contacts", null, initialValues);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any insert or update failure is rewrapped as SQLException carrying only the
				// original message.
				throw new SQLException(e.getMessage());
			}
		} finally {
			if (initialValues != null) {
				initialValues.clear();
			}
		}
	}
	/**
	 *@param  VoipId 判断数据库中是否存在当前的VoipId
	 *@return 数据库中该VoipId对应的用户名，不存在则返回null
	 * 添加数据对比，如果存在，则更新，不存在，则插入
	 * @throws SQLException 
	 */
	public static String isExistsVoipId(String VoipId) throws SQLException {
		Cursor cursor = null;
		try {
			String selection = "contact_id =?";
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", new String[]{"username"},
					selection, new String[]{String.valueOf(VoipId)},null,null,null);
			// Only the first matching row is read; null comes back when no contact has this id.
			if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("username"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null ;
	}
	/**
	 * @param VoipId
	 * @description 获取通讯录或者VoIP 联系人头像url
	 * @throws SQLException
	 */
	public static String queryHeadUrl(String VoipId) throws SQLException {
		Cursor cursor = null;
		try {
			String selection = "contact_id =?";
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", new String[]{"contact_head_url"},
					selection, new String[]{String.valueOf(VoipId)},null,null,null);
			if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("contact_head_url"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null ;
	}
	/**
	 *@description 根据voip账号获取电话号码
	 */
	public static String queryPhone(String VoipId){
		Cursor cursor = null;
		try {
			String selection = "contact_id =?";
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", new String[]{"contact_phone"},
					selection, new String[]{String.valueOf(VoipId)},null,null,null);
			if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("contact_phone"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// SQLException from android.database is unchecked, so this method can throw it without
			// declaring it.
			throw new SQLException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null ;
	}
	/**
	 *@Description:获取用户名
	 */
	public static String queryName(String contactid){
	  	String userName=null;
		if(TextUtils.isEmpty(contactid)){
			return userName;
		}

		// Fallback used when no stored contact is found or the lookup throws: the fixed prefix
		// plus the hash code of the id.
		userName= "示例平台用户" + Utils.genHashCode(contactid);
		try {
			ECContacts contact = getContact(contactid);
	        if(contact!=null){
	        	userName = contact.getPhone();
	        	// A phone shorter than four characters cannot give a four-digit suffix, so a set
	        	// nickname wins, otherwise the hash fallback is used again.
	        	if(TextUtils.isEmpty(userName)||userName.length()<4){
	        		if(!TextUtils.isEmpty(contact.getNickname())){
	        			userName=contact.getNickname();
	        			return userName;
	        		}
	        		userName= "示例平台用户" + Utils.genHashCode(contactid);
	        	}else {
					// Example: phone 13812345678 has length 11, so substring(7, 11) gives 5678 and
					// the name becomes the prefix followed by 5678.
					userName= "示例平台用户" + userName.substring(userName.length()-4, userName.length());
				}
	        }
		} catch (Exception e) {
			// On failure the value already assigned is returned, which is the hash fallback unless
			// the exception came after the phone was read.
			e.printStackTrace();
		}
        return userName;
	}
	/**
	 *@param  VoipId
	 *@return 该VoipId对应的userid，不存在则返回null
	 * @throws SQLException
	 */
	public static String getUserId(String VoipId) throws SQLException {
		Cursor cursor = null;
		try {
			String selection = "contact_id =?";
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", new String[]{"contact_userid"},
					selection, new String[]{String.valueOf(VoipId)},null,null,null);
			if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndex("contact_userid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SQLException(e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return null ;
	}
	
	/**
	 * @param VoipId 判断此联系人的IS_ADD_SERVER标记是否大于0
	 */
	public static boolean isAddCustomer(String VoipId) throws SQLException {
		Cursor cursor = null;
		try {
			try {
				String selection = "contact_id =?";
				SQLiteDatabase db = getInstance().sqliteDB();
				cursor = db.query("contacts", new String[]{"IS_ADD_SERVER"},
						selection, new String[]{String.valueOf(VoipId)},null,null,null);

				if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					// A NULL column reads back as 0 and so counts as not added.
					boolean isAddServer = cursor.getInt(cursor.getColumnIndex("IS_ADD_SERVER")) > 0 ? true : false ; 
					return isAddServer ;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Unlike the sibling lookups, failures here are swallowed and reported as false.
				return false ;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false ;
	}


	/**
	 * 查询多个联系人名称
	 */
	public static ArrayList<String> getContactName(String[] contactId) {
		Cursor cursor = null;
		ArrayList<String> group = null;
		try {
			StringBuilder sb = new StringBuilder();
			// append returns the same builder, so sb and builder refer to one object.
			StringBuilder builder = sb.append("(");
			String[] args = new String[contactId.length];
			for (int i=0; i< contactId.length; i++) {
				builder.append("?");
				args[i] = String.valueOf(contactId[i]);
				// Commas go only between placeholders; three ids yield (?,?,?) with args matching
				// by position, so the ids are bound rather than pasted into the SQL.
				if(i != contactId.length -1){
					builder.append(",");
				}
			}
			builder.append(")");
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.rawQuery("select username, contact_id from contacts where contact_id in " + builder.toString(), args);
			// No matching rows gives null, not an empty list, so callers must check for it; a null
			// id array throws inside the try and also ends in null.
			if(cursor == null || cursor.getCount() <= 0) return group;
			group = new ArrayList<String>() ;
			String currentUserId = RongCloudIMUtils.getQChatCurrentUserId();
			while (cursor.moveToNext()) {
				// Skips the row whose contact_id equals the current user, so the names never
				// include the caller; rows arrive in database order, not in the order of the ids
				// passed in.
				if(currentUserId == null || !currentUserId.equals(cursor.getString(1))){
					group.add(cursor.getString(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return group ;

	}
	/**
	 * 查询多个联系人备注名
	 */
	public static ArrayList<String> getContactRemark(String[] contactId) {
		Cursor cursor = null;
		ArrayList<String> group = null;
		try {
			StringBuilder sb = new StringBuilder();
			StringBuilder builder = sb.append("(");
			String[] args = new String[contactId.length];
			for (int i=0; i< contactId.length; i++) {
				builder.append("?");
				args[i] = String.valueOf(contactId[i]);
				if(i != contactId.length -1){
					builder.append(",");
				}
			}
			builder.append(")");
			SQLiteDatabase db = getInstance().sqliteDB();
			// Same placeholder scheme as getContactName, but no row is skipped for the current
			// user and only the remark is read.
			cursor = db.rawQuery("select remark from contacts where contact_id in " + builder.toString(), args);
			if(cursor == null || cursor.getCount() <= 0) return group;
			group = new ArrayList<String>() ;
			while (cursor.moveToNext()) {
				group.add(cursor.getString(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return group ;

	}

	/**
	 *@Description 获取所有联系人
	 */
	public static ArrayList<ECContacts> getContacts() {
		Cursor cursor = null;
		ArrayList<ECContacts> contacts = null;
		try {
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", 
					new String[]{"ID","username","contact_id","remark"},
					null, null,null,null,null);
			// An empty table gives null, while a table holding only the notice contact and the
			// current user gives an empty list.
			if(cursor == null || cursor.getCount() <= 0) return contacts ;
			contacts = new ArrayList<ECContacts>() ;
			String currentUserId = RongCloudIMUtils.getQChatCurrentUserId();
			while(cursor.moveToNext()) {
				//不加入群公告消息
				if(!"ec_group@yuntongxun.com".equals(cursor.getString(2))){
					ECContacts contact = new ECContacts(cursor.getString(2));
					contact.setNickname(cursor.getString(1));
					contact.setRemark(cursor.getString(3));
					contact.setId(cursor.getInt(0));
					//不加入自己
					if(currentUserId == null || !currentUserId.equals(contact.getContactid())){
						contacts.add(contact);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return contacts ;
	}

	public static ECContacts getContact(long rawId) {
		Cursor cursor = null;
		ECContacts contact = null;
		try {
			// -1 is the value insertContact returns on failure, so it is turned away without a
			// query.
			if (rawId == -1) {
				return contact;
			}

			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts",
					new String[] { "ID", "username", "contact_id", "remark" },
					"id=?", new String[] { String.valueOf(rawId) }, null,
					null, null, null);
			if (cursor == null || cursor.getCount() <= 0)
				return contact;

			// If several rows matched, the last one read is kept.
			while (cursor.moveToNext()) {
				contact = new ECContacts(cursor.getString(2));
				contact.setNickname(cursor.getString(1));
				contact.setRemark(cursor.getString(3));
				contact.setId(cursor.getInt(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
			contact = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contact;
	}
	/**
	 * 根据联系人ID查询联系人信息
	 * @param contactid
	 */
	public static ECContacts getContact(String contactid) {
		Cursor cursor = null;
		ECContacts contact = null;
		try {
			if(TextUtils.isEmpty(contactid)) return contact ;
			SQLiteDatabase db = getInstance().sqliteDB();
			cursor = db.query("contacts", 
					new String[]{"ID","username","contact_id","remark", "contact_userid", "contact_latitude", "contact_longtitude" , "contact_head_url" , "contact_phone"},
					"contact_id=?", new String[]{contactid}, null, null, null, null);
			if(cursor == null || cursor.getCount() <= 0) return contact ;

			// As in the row-id lookup, only the last matching row survives.
			while(cursor.moveToNext()) {
				contact = new ECContacts(cursor.getString(2));
				contact.setNickname(cursor.getString(1));
				contact.setRemark(cursor.getString(3));
				contact.setId(cursor.getInt(0));
				// Unlike the row-id lookup, this one also fills the user id, coordinates, head url
				// and phone that insertVoipInfo writes.
				contact.setContactUserId(cursor.getString(4));
				// A NULL column reads back as 0.0, which matches the insert rule that treats
				// coordinates of 0 as unset.
				contact.setLititude(cursor.getDouble(5));
				contact.setLongitude(cursor.getDouble(6));
				contact.setHeadUrl(cursor.getString(7));
				contact.setPhone(cursor.getString(8));
			}

		} catch (Exception e) {
			e.printStackTrace();
			contact = null;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return contact ;
	}
	
	/**
	 * 根据用户名查询模糊查询用户信息
	 * @param nikeName
	 */
	public static ECContacts getContactLikeUsername(String nikeName) {
		Cursor cursor = null;
		ECContacts contact = null;
		try {
			if(TextUtils.isEmpty(nikeName)) return contact ;
			SQLiteDatabase db = getInstance().sqliteDB();
			String selection = "username LIKE ?";
			// The name is used as the LIKE pattern as given, so any % or _ it contains act as
			// wildcards; otherwise it matches whole names, ignoring ASCII case, and the last match
			// is kept.
			cursor = db.query("contacts", 
					new String[]{"ID","username","contact_id","remark"},
					selection, new String[]{nikeName},null,null,null);
			if(cursor == null || cursor.getCount() <= 0) return contact ;

			while(cursor.moveToNext()) {
				contact = new ECContacts(cursor.getString(2));
				contact.setNickname(cursor.getString(1));
				contact.setRemark(cursor.getString(3));
				contact.setId(cursor.getInt(0));
			}

		} catch (Exception e) {
			e.printStackTrace();
			contact = null;
		} finally {
			if(cursor!=null){
				cursor.close();
			}
		}
		return contact ;
	}
	
	/**
	 * Releases the current instance, creating one first if none exists, then drops it so the next
	 * call starts with a new manager.
	 */
	public static void reset() {
		getInstance().release();
		sInstance = null;
	}
}
