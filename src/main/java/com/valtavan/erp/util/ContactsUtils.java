/*
 * Reads the device contacts and call log through ContentResolver queries and turns the rows into
 * CallRecords or SortModel lists. getContactsInfo yields one record for each phone number of each
 * contact whose name matches an optional keyword. getCallRecords keeps the first log row per
 * number in the log's default order. getSortContactsInfo builds SortModels with a first letter and
 * pinyin tokens taken from the phone table's sort key, picking the token parser by platform level,
 * then filters them through search when a keyword is given. The getContactsPhone and
 * getContactsPhones helpers join numbers with commas or vertical bars.
 */
package com.valtavan.erp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;

import com.valtavan.erp.model.SortModel;
import com.valtavan.erp.model.SortToken;
import com.valtavan.erp.util.ABCSort.PinyinComparator;
import com.valtavan.erp.util.ABCSort.PinyinUtil;
import com.valtavan.port.model.CallRecords;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContactsUtils {

	/** * 汉字匹配串 */
	static String chReg = "[\\u4E00-\\u9FA5]+"; // 正则匹配规则

	public ContactsUtils() {
	}

	/** * 返回通讯录所有信息 */
	public static ArrayList<CallRecords> getContactsInfo(Context context,String keyword) {
		ArrayList<CallRecords> contacts = new ArrayList<CallRecords>();
		ContentResolver cr = context.getContentResolver();
		String selecttion=null;
		String[] selectionArgs=null;
		// The keyword becomes a LIKE pattern, so "Li" matches any display name containing Li.
		// Without a keyword every contact is read.
		if(!TextUtils.isEmpty(keyword)){
			selecttion="display_name like ?";
			selectionArgs=new String[] { "%"+keyword+"%" };
		}
		Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
				selecttion, selectionArgs, null);
		while (cursor.moveToNext()) {
			int nameIndex = cursor.getColumnIndex(Contacts.DISPLAY_NAME);
			String name = cursor.getString(nameIndex);
			// 获取Contacts表中的id字段
			String contactId = cursor
					.getString((cursor.getColumnIndex(Contacts._ID)));

			// 根据id字段从Phone表中找到相应的电话号码
			Cursor phoneCursor = cr.query(Phone.CONTENT_URI, null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = "
							+ contactId, null, null);
			// Each number of a contact yields its own record, so a contact with two numbers
			// appears twice under the same name.
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor
						.getString(phoneCursor
								.getColumnIndex(Phone.NUMBER));
				// Dashes and spaces are stripped, e.g. "12-34 56" becomes "123456".
				phoneNumber=phoneNumber.replace("-", "").replace(" ","");
				CallRecords contact = new CallRecords();
				contact.setName(name);
				contact.setPhoneNumber(phoneNumber);
				contacts.add(contact);
			}
			phoneCursor.close();
		}
		cursor.close();
		return contacts;
	}

	/**
	 * 返回所有通话记录（包括接电话、打电话、未接）
	 */
	public static ArrayList<CallRecords> getCallRecords(Context context) {
		ArrayList<CallRecords> callRecords = new ArrayList<CallRecords>();
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(CallLog.Calls.CONTENT_URI, new String[] {
				CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME,
				CallLog.Calls.TYPE, CallLog.Calls.DATE }, null, null,
				CallLog.Calls.DEFAULT_SORT_ORDER);
		// Rows are read by position in the default order, newest call first. Duplicates are
		// checked after stripping, so the first row for a number wins and older calls to that
		// number are skipped.
		for (int i = 0; i < cursor.getCount(); i++) {
			CallRecords record = new CallRecords();
			cursor.moveToPosition(i);
			String phoneNumber = cursor.getString(cursor
					.getColumnIndex(CallLog.Calls.NUMBER));
			phoneNumber=phoneNumber.replace("-", "").replace(" ","");
			// The check scans every kept record, so the cost grows with the square of the number
			// of distinct numbers.
			if(validExsit(callRecords,phoneNumber)){
				continue;
			}
			String name = cursor.getString(cursor
					.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
			int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
			// data is the call time in milliseconds since the epoch. It is stored raw through
			// setDate and, formatted as month-day hour:minute with no year, through setCallDate.
			long data = cursor.getLong(cursor
					.getColumnIndexOrThrow(CallLog.Calls.DATE));
			// HH is the 24-hour clock, so 14:05 and 02:05 print as distinct times.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			Date date = new Date(data);
			String time = sdf.format(date);
			record.setName(name);
			record.setType(type);
			record.setDate(data);
			record.setCallDate(time);
			record.setPhoneNumber(phoneNumber);
			callRecords.add(record);
		}
		cursor.close();
		return callRecords;
		
	}

	/**
	 * 判断是否存在
	 * @param callRecords
	 * @param phone
	 * @return
     */
	private static boolean validExsit( ArrayList<CallRecords> callRecords,String phone){


		// Uses plain equals on numbers that were already stripped of dashes and spaces, so "12-34"
		// and "1234" count as the same number.
		for(CallRecords  model :callRecords){

			if(model.getPhoneNumber().equals(phone))
				return true;
		}

		return  false;
	}

	/**
	 * 将所有通话记录（包括接电话、打电话、未接）以逗号分隔
	 */
	public static String getContactsPhone(Context context) {
		// The numbers come from the deduplicated call log, not the contacts, and empty numbers are
		// skipped. An empty log gives an empty string.
		List<CallRecords> contacts = getCallRecords(context);
		StringBuilder buffer = new StringBuilder();
		for (CallRecords bean : contacts) {
			if(!TextUtils.isEmpty(bean.getPhoneNumber())){
				// Whether the buffer is still empty decides if a separator is needed, e.g. the
				// numbers 123 and 456 give "123,456".
				if(TextUtils.isEmpty(buffer.toString())){
					buffer.append(bean.getPhoneNumber());
				}else{
					buffer.append(","+bean.getPhoneNumber());
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * 将传递的通话号码以|隔开
	 */
	public static String getContactsPhone(List<CallRecords> contacts) {
		// Same join as the call-log version but with a vertical bar between entries, e.g.
		// "123|456".
		StringBuilder buffer = new StringBuilder();
		for (CallRecords bean : contacts) {
			if(!TextUtils.isEmpty(bean.getPhoneNumber())){
				if(TextUtils.isEmpty(buffer.toString())){
					buffer.append(bean.getPhoneNumber());
				}else{
					buffer.append("|"+bean.getPhoneNumber());
				}
			}
		}
		return buffer.toString();
	}

	/**
	 * 将传递的通话号码以|隔开
	 */
	public static String getContactsPhones(List<SortModel> contacts) {
		// Same vertical-bar join, taken from SortModel numbers.
		StringBuilder buffer = new StringBuilder();
		for (SortModel bean : contacts) {
			if(!TextUtils.isEmpty(bean.getPhoneNumber())){
				if(TextUtils.isEmpty(buffer.toString())){
					buffer.append(bean.getPhoneNumber());
				}else{
					buffer.append("|"+bean.getPhoneNumber());
				}
			}
		}
		return buffer.toString();
	}
	//获取电话本联系人根据联系人姓名的首字母排序
	public static List<SortModel> getSortContactsInfo(Context context, String keyword){
		String sortKey;
		List sortModels = new ArrayList<SortModel>();
		// SourceDateList is the same list object as sortModels, so the rows added below are what
		// search filters.
		List SourceDateList = sortModels;
		PinyinComparator pinyinComparator = new PinyinComparator();
		// 对数据SourceDateList按照首字母A-Z排序
		Collections.sort(SourceDateList, pinyinComparator);
		ContentResolver resolver = context.getApplicationContext()
				.getContentResolver();
		Cursor phoneCursor = resolver.query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER,
						Phone.SORT_KEY_PRIMARY }, null, null,
				"sort_key COLLATE LOCALIZED ASC");
		// Column indexes are looked up once, because the projection fixes the columns for every
		// row.
		int PHONES_NUMBER_INDEX = phoneCursor.getColumnIndex(Phone.NUMBER);
		int PHONES_DISPLAY_NAME_INDEX = phoneCursor
				.getColumnIndex(Phone.DISPLAY_NAME);
		int SORT_KEY_INDEX = phoneCursor
				.getColumnIndex(Phone.SORT_KEY_PRIMARY);
		// Rows arrive in ascending localized sort-key order. Rows without a number are skipped,
		// and a contact with several numbers gives several models.
		if (phoneCursor.getCount() > 0) {
			while (phoneCursor.moveToNext()) {
				String phoneNumber = phoneCursor
						.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber))
					continue;
				// 得到联系人名称
				String contactName = phoneCursor
						.getString(PHONES_DISPLAY_NAME_INDEX);
				sortKey = phoneCursor.getString(SORT_KEY_INDEX);
				SortModel sortModel = new SortModel(contactName,phoneNumber,sortKey);
				String sortLetters = null;
				// sortLetters is null at this point, so the letter always comes from the pinyin of
				// the contact name.
				if (TextUtils.isEmpty(sortLetters))
					sortLetters = getSortLetter(contactName);
				sortModel.sortLetters = sortLetters;

				// Below Lollipop the token keeps only the Latin parts of the sort key; from
				// Lollipop on, each piece of the key is converted through PinyinUtil.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					sortModel.sortToken = parseSortKey(sortKey);
				} else {
					sortModel.sortToken = parseSortKeyLollipop(sortKey);
				}
				sortModels.add(sortModel);
			}
		}
		phoneCursor.close();

		// With a keyword the full list is replaced by the filtered copy; without one every model
		// is returned.
		if (!TextUtils.isEmpty(keyword)) {
			sortModels = search(keyword,SourceDateList);
		}
		return sortModels;
	}
	//全部以Keyword查找联系人
	public static List<SortModel> search(String keyword,List<SortModel> SourceDateList) {
		List<SortModel> filterList = new ArrayList<SortModel>();//过滤后的list
		// A keyword starting with a digit, + or / is treated as a number. With dashes and spaces
		// removed it is matched against simpleNumber, and the raw keyword is matched against the
		// name, e.g. "+1 23" becomes "+123".
		if (keyword.matches("^([0-9]|[/+]).*")){
			//如果是号码，按号码查找，支持+号和 -线
			String simpleStr = keyword.replaceAll("\\-|\\s", "");//过滤-号和空格
			for (SortModel contact : SourceDateList) {
				//如果对应的联系人电话为空或联系人姓名为空，则不加到列表
				if(contact.phoneNumber == null || contact.name == null)
					continue;
                /* 按号码或姓名查找,
                 * 由于有可能姓名是数字，所以两个都匹配
                 */
				if (contact.simpleNumber.contains(simpleStr)
						|| contact.name.contains(keyword)) {

					/*
					 * filterList为显示的list,如果里面有该元素则不再加入.
					 */
					if (!filterList.contains(contact)) {
						filterList.add(contact);
					}

				}
			}
		}else{//如果是名字，模糊查找
			for (SortModel contact : SourceDateList) {
				if(contact.phoneNumber == null || contact.name == null)
					continue;
				// Other keywords match case-insensitively against the name, the sort key with its
				// spaces removed, or the short or full pinyin token, e.g. the keyword "zs" hits a
				// contact whose simpleSpell is "ZS".
				if (contact.name.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))
						||contact.sortKey.toLowerCase(Locale.CHINESE).replace(" ","").contains(keyword.toLowerCase(Locale.CHINESE))
						||contact.sortToken.simpleSpell.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))
						||contact.sortToken.wholeSpell.toLowerCase(Locale.CHINESE).contains(keyword.toLowerCase(Locale.CHINESE))
						) {
					/*
					 * filterList为显示的list,如果里面有该元素则不再加入.
					 */
					if (!filterList.contains(contact)) {
						filterList.add(contact);
					}

				}
			}
		}


		return filterList;
	}
	
	/**
	 * * 取姓名拼音的首字母，不是英文字母则返回#
	 * 
	 * @param name
	 * @return
	 */
	private static String getSortLetter(String name) {
		// Only the first pinyin character is used. It is upper-cased and kept only if it is a
		// Latin letter A-Z; otherwise the result stays "#".
		String letter = "#";
		if (name == null) {
			return letter;
		}
		// 汉字转换成拼音
		String pinyin = PinyinUtil.getPingYin(name);

		String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
		// 正则表达式，判断首字母是否是英文字母
		if (sortString.matches("[A-Z]"))
			letter =  sortString.toUpperCase(Locale.CHINESE);

		return letter;
	}

	private static String getSortLetterBySortKey(String sortKey) {
		// A null or blank key gives null rather than "#". A Latin first letter is returned as is,
		// and a Chinese first character goes through getSortLetter only below Lollipop; otherwise
		// "#" is returned.
		if (sortKey == null || "".equals(sortKey.trim())) {
            return null;
		}

		String letter = "#";

		String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);

		// 正则表达式，判断首字母是否是英文字符
		if (sortString.matches("[A-Z]")) {
			letter =  sortString.toUpperCase(Locale.CHINESE);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			if (sortString.matches("^[\u4e00-\u9fff]+$")) {
				letter = getSortLetter(sortString.toUpperCase(Locale.CHINESE));
			}
		}

		return letter;
	}

	/**
	 * 由sort_key中的非汉字部分生成简拼和全拼
	 */
	public static SortToken parseSortKey(String sortKey) {
		SortToken token = new SortToken();
		if (sortKey != null && sortKey.length() > 0) {
			// After spaces are removed, the key is split on runs of Chinese characters, so only
			// the Latin pieces remain. For example, "LI 李 SI 四" becomes "LI李SI四" and splits into
			// "LI" and "SI", which appends "LS" to simpleSpell and "LISI" to wholeSpell.
			String[] enStrs = sortKey.replace(" ", "").split(chReg);// 根据正则匹配分离汉语与英语
			for (int i = 0, length = enStrs.length; i < length; i++) {
				if (enStrs[i].length() > 0) {
					token.simpleSpell += enStrs[i].charAt(0);
					token.wholeSpell += enStrs[i];
				}
			}
		}
		return token;
	}

	/**
	 * 将sort_key逐段转成拼音，生成简拼和全拼
	 */
	public static SortToken parseSortKeyLollipop(String sortKey) {
		SortToken token = new SortToken();
		if (sortKey != null && sortKey.length() > 0) {
			// matches tests the whole key, so isChinese holds only when every character is in the
			// chReg range; such a key is split into single characters. Any other key is split
			// before each capital letter and at whitespace, e.g. "Zhang San" gives "Zhang", an
			// empty piece and "San".
			boolean isChinese = sortKey.matches(chReg);// 预先判断是不是中文
			String[] enStrs = sortKey.split(isChinese ? "" : "(?=[A-Z])|\\s");// 根据正则匹配分离汉语与英语

			for (int i = 0, length = enStrs.length; i < length; i++) {
				// Empty pieces left by the split are skipped.
				if (enStrs[i].length() > 0) {
					// For each piece, the first letter of its first character goes into
					// simpleSpell ("#" when that is not A-Z), and its full pinyin goes into
					// wholeSpell.
					token.simpleSpell += getSortLetter(String.valueOf(enStrs[i].charAt(0)));
					token.wholeSpell += PinyinUtil.getPingYin(enStrs[i]);
				}
			}
		}
		return token;
	}

}
