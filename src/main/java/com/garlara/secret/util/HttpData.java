/*
 * Wraps one server reply. The constructor stores the raw JSON text and calls parse, which copies
 * the envelope keys code, code_msg, info, info1/info2, page, totalRs and totalPages into instance
 * fields. Callers then test the code with isCorrect, isSucess, isStatus or the named checks
 * against the constants below. They turn the info text into entity objects with the fastjson
 * helpers. handleIllegal and showError turn failing codes into toasts, and every payload read
 * depends on the parse the constructor has already run.
 */
package com.garlara.secret.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.Lg;
import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpData {
	// 正常返回标记
	public static final int CORRECT = 200;

	// 无数据标记
	public static final int STATUS_NODATA = 0;

	// 数据重复标记
	public static final int STATUS_REPEAT_DATA = 6102;

	// 手机号已注册
	public static final int MOBILE_DUPLICATE = 3101;

	// 用户不存在
	public static final int USER_NOT_EXIST = 3102;

	// 登陆密码错误
	public static final int USER_PW_ERROE = 3103;

	// 手机号未注册
	public static final int USER_PHONE_NO_REGISTER = 3100;

	// 权限不够
	public static final int USER_NOT_PERMISS = 3105;

	// 存在同名昵称
	public static final int CODE_NICKNAME_REPEAT = 3115;

	// 未被认领
	public static final int CODE_NON_VINDICATE = 6012;

	public static final int CODE_ONLYONE_FLOWER = 6006;
	public static final int CODE_OUT_OF_FLOWER_CHANCE = 6007;
	public static final int CODE_TOWARD_NOT_ONLINE = 8301;
	public static final int COE_OUT_OF_TIME_PACKET = 5001;
	public static final int COE_OUT_OF_NUMBER_PACKET = 5002;
	public static final int CODE_PACKET_UNTALK = 5003;
	public static final int CODE_PACKET_ONLYONE = 5004;
	public static final int CODE_NOT_SPEAK = 8021;
	public static final int CODE_GROUP_TIPOFF = 9004;
	public static final int CODE_KICKOFFED = 9005;
	/**
	 * Checked by handleIllegal, which shows a toast for it.
	 */
	public static final int CODE_FORBIDDEN = 9006;
	public static final int CODE_NO_UPDATE = 9008;
	public static final int CODE_CHECKCODE_REPEAT = 4005;
	public static final int CODE_CHECKCODE_ILLEGALL = 4006;

	public static final int CODE_API_OVERDUE = 4004;

	public static final int CODE_FRIENDED = 6900;
	// 认领情侣操作
	public static final int CODE_VINDICATE_CONDITION = 6018;

	// 钱不够
	public static final int CODE_MONEY_INSUFFICIENT = 6014;

	// 已经成功过
	public static final int CODE_MONEY_PAYED = 6015;

	// 等待支付
	public static final int CODE_NEED_PAY = 6016;
	public static final int CODE_DIARY_DELETEED = 3107;

	public static final int CODE_JOIN_SPACE_FULL = 8012;

	/**
	 * Reply code; stays 0 (STATUS_NODATA) when the text is empty or unparseable, or when it has no
	 * code key.
	 */
	private int status;
	private String message;
	/**
	 * Raw JSON text of info; parse(Class), parseArray and parseFromArray all feed this field to
	 * fastjson.
	 */
	private String dataJson;
	/**
	 * Single slot filled from info2 or info1; both getDataJson1 and getDataJson2 return it.
	 */
	private String dataJson1;

	private String rootJson;

	public static final int CODE_TIPOFFED = 9002;
	/**
	 * Checked by isIllegal and isOutOfLine, and both also get a toast in handleIllegal; 700 is
	 * checked by isSessionInvalidated.
	 */
	public static final int CODE_ILLEAGAL = 9001;
	public static final int CODE_SESSION_INVALIDATED = 700;
	public static final int CODE_OUT_OF_LINE = 10002;
	// 参数丢失操作
	public static final int CODE_PARAMETERLESS = 3001;
	// 限制解除时间
	public static final int CODE_LIMITFIX = 3002;
	// 性别年龄限制
	public static final int CODE_SEXLIMIT = 3003;
	public static final int CODE_AGELIMIT = 3004;
	public static final int CODE_SEXAGELIMIT = 3005;

	public static final int CODE_SPACE_FULL = 8014;
	public static final int CODE_SPACE_CREATED = 8011;
	public static final int CODE_JOIN_SPACE_LATE = 8018;
	public static final int CODE_UNKICKOFF_MANAGER = 8023;
	public static final int CODE_UNKICKOFF_SECOND_MANAGER = 8024;
	public static final int MANAGER_FULL = 3113;

	public static final int CODE_BLACKLIST = 331133;
	// 当前用户已经进行了投票操作
	public static final int HAVE_VOTED = 3114;

	// 已经绑定过手机
	public static final int HAVE_BIND = 3116;

	// 已经绑定过
	public static final int HAVE_BIND_LOGIN = 3117;
	public static final int LOGIN_ILLEGAL = 3210;
	public static final int CODE_8201 = 8201;
	public static final int CODE_8202 = 8202;
	public static final int CODE_8206 = 8206;
	public static final int CODE_8207 = 8207;
	/**
	 * Paging defaults kept when the reply omits page, totalRs or totalPages: page 1 of 0 pages
	 * with 0 rows.
	 */
	private int pageCount = 0;
	private int pageNumber = 1;
	private int dataCount = 0;

	public HttpData(String rootJson) {
		this.rootJson = rootJson;

		// Parsing happens here, so every getter is already filled once the object exists.
		parse(rootJson);
	}

		
	/**
	 * Sets a field only for keys that are present and not JSON null, so calling it again on the
	 * same object keeps earlier values for any key the new text lacks.
	 */
	public void parse(String rootJson) {

		if (rootJson == null || "".equals(rootJson)) {
			status = STATUS_NODATA;
		} else {

			try {
				JSONObject rootObj = new JSONObject(rootJson);
				if (null != rootObj) {
					// isNull is true both for a missing key and for an explicit null value.
					if (!rootObj.isNull("code")) {
						status = rootObj.getInt("code");
					}

					if (!rootObj.isNull("code_msg")) {
						message = rootObj.getString("code_msg");
					}
				

					if (!rootObj.isNull("info")) {
						// getString returns a nested object or array as its JSON text, which is
						// the form the fastjson helpers later parse.
						dataJson = rootObj.getString("info");
					}

					// "info1" takes precedence over "info2" when both are present
					if (!rootObj.isNull("info2")) {
						dataJson1 = rootObj.getString("info2");
					}

					if (!rootObj.isNull("info1")) {
						dataJson1 = rootObj.getString("info1");
					}

					if (!rootObj.isNull("page")) {
						pageNumber = rootObj.getInt("page");
					}

					if (!rootObj.isNull("totalRs")) {
						dataCount = rootObj.getInt("totalRs");
					}

					if (!rootObj.isNull("totalPages")) {
						pageCount = rootObj.getInt("totalPages");
					}
				}
			} catch (JSONException e) {
				// Text that is not a JSON object, or a type mismatch such as {"code":"abc"}, lands
				// here; status becomes 0, but fields read before the failure keep their values.
				status = STATUS_NODATA;
			}
			// Sits outside the try, so the message is logged even after a parse failure.
			Lg.print(message);
		}

	}

	/**
	 * True for any positive code, error codes included: a reply with code 3103 gives isSucess()
	 * true but isCorrect() false.
	 */
	public boolean isSucess() {
		return status > 0;
	}

	public boolean isCorrect() {
		return CORRECT == status;
	}

	public boolean isStatus(int status) {
		return status == this.status;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public String getDataJson() {
		return dataJson;
	}

	public String getDataJson1() {
		return dataJson1;
	}

	public String getDataJson2() {
		return dataJson1;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getDataCount() {
		return dataCount;
	}

	public boolean isIllegal() {
		return status == CODE_ILLEAGAL;
	}

	public boolean isOutOfLine() {
		return status == CODE_OUT_OF_LINE;
	}

	
	public void handleIllegal(Context context) {
		// Stays 0 unless one of the five cases below matches, and then no toast is shown, so this
		// can be called on every reply.
		int msg = 0;
		switch (this.status) {
		case CODE_ILLEAGAL:
			msg = R.string.illegal_words;
			break;
		case CODE_OUT_OF_LINE:
			msg = R.string.out_of_line;
			break;
		case CODE_FORBIDDEN:
			msg = R.string.forbidden;
			break;
		case CODE_UNKICKOFF_MANAGER:
			msg = R.string.kickoff_manager_forbidden;
			break;
		case CODE_UNKICKOFF_SECOND_MANAGER:
			msg = R.string.kickoff_second_manager_forbidden;
			break;
		default:
			break;
		}
		if (msg > 0) {
			showToast(context, msg);
		}
	}
	
	private void showToast(Context context, int res) {
		IlunToast toast = new IlunToast(context);
		toast.show(context.getResources().getString(res));
	}

	public boolean isSessionInvalidated() {
		return this.status == CODE_SESSION_INVALIDATED;
	}

	/**
	 * Maps info to one object of clzz; any exception is printed and yields null, so callers must
	 * null-check.
	 */
	public <T> T parse(Class<T> clzz) {

		T t = null;
		try {
			t = JSON.parseObject(dataJson, clzz);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return t;
	}

	/**
	 * Reads one key from the JSON text passed in, not from this reply's fields; a missing key or
	 * bad text returns the empty string set above.
	 */
	public String parseString(String tag, String value) {
		String result = "";
		try {
			JSONObject jsonObject = new JSONObject(value);
			result = jsonObject.getString(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Same as parseString for an int key: parseInt("n", "{\"n\":5}", 0) gives 5, and text without
	 * n gives 0.
	 */
	public Integer parseInt(String tag, String value, int defaultInt) {
		int result = defaultInt;
		try {
			JSONObject jsonObject = new JSONObject(value);
			result = jsonObject.getInt(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public <T> List<T> parseArray(Class<T> clazz) {
		List<T> list = new ArrayList<T>();
		try {
			// When info was absent, dataJson is null and trim throws; the catch then returns the
			// empty list created above.
			list = JSON.parseArray(dataJson.trim(), clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Parses info as an array and keeps only element 0; an empty array, absent info or any
	 * exception gives null.
	 */
	public <T> T parseFromArray(Class<T> clazz) {
		T t = null;
		try {
			List<T> list = JSON.parseArray(dataJson, clazz);
			if (list != null && list.size() > 0) {
				t = list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	public void showError(Context context) {
		// Shows the server's code_msg for every code except 200 and 0, e.g. a 6014 reply shows its
		// message while an empty reply shows nothing.
		if (!isCorrect() && status != STATUS_NODATA) {
			IlunToast toast = new IlunToast(context);
			toast.show(message);
		}
	}
}
