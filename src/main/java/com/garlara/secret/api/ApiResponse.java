/*
 * Wraps one JSON reply from the server: the constructor keeps the raw text and parseJson copies
 * the status code, its message, seven info payload strings and the paging fields into fields.
 * Callers test the code through isCodeOk, isCode or the named checks, then turn an info string
 * into typed objects or lists with the fastjson-based parse methods, which print failures and
 * return null or an empty list instead of throwing. Toast helpers map a few codes to string
 * resources or show the server message. The second constructor also keeps a Context, so that
 * isCorrect can show the code's toast by itself.
 */
package com.garlara.secret.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garlara.framework.util.Logger;
import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {

    /**
     * Set when the reply is null, empty or unparsable; hasCode is false for it and
     * showErrorMessage stays silent on it.
     */
    public static final int CODE_NONE = 0;
    /**
     * The only code that isCodeOk and isCorrect accept as success.
     */
    public static final int CODE_OK = 200;
    /**
     * Checked by isCode9001 and shown by showCodeToast as the illegal_words string.
     */
    public static final int CODE_9001 = 9001;
    public static final int CODE_9002 = 9002;
    public static final int CODE_9004 = 9004;
    public static final int CODE_9005 = 9005;
    /**
     * showCodeToast maps this code to the forbidden string.
     */
    public static final int FORBIDDEN = 9006;
    public static final int CODE_9008 = 9008;
    /**
     * Same value as CODE_9008, so isCode with either constant matches the same replies.
     */
    public static final int CODE_9008_ALT = 9008;
    /**
     * Checked by isCode10002 and shown by showCodeToast as the out_of_line string.
     */
    public static final int OUT_OF_LINE = 10002;
    public static final int CODE_3001 = 3001;
    public static final int CODE_3002 = 3002;
    public static final int CODE_3003 = 3003;
    public static final int CODE_3004 = 3004;
    public static final int CODE_3005 = 3005;
    public static final int CODE_3007 = 3007;
    public static final int CODE_3100 = 3100;
    public static final int CODE_3101 = 3101;
    public static final int CODE_3102 = 3102;
    public static final int CODE_3103 = 3103;
    public static final int CODE_3105 = 3105;
    public static final int CODE_3107 = 3107;
    public static final int CODE_3113 = 3113;
    public static final int CODE_3114 = 3114;
    public static final int CODE_3115 = 3115;
    public static final int CODE_3116 = 3116;
    public static final int CODE_3117 = 3117;
    public static final int CODE_3210 = 3210;
    public static final int CODE_4004 = 4004;
    public static final int CODE_4005 = 4005;
    public static final int CODE_4006 = 4006;
    public static final int CODE_5001 = 5001;
    public static final int CODE_5002 = 5002;
    public static final int CODE_5003 = 5003;
    public static final int CODE_5004 = 5004;
    public static final int CODE_6006 = 6006;
    public static final int CODE_6007 = 6007;
    public static final int CODE_6012 = 6012;
    public static final int CODE_6014 = 6014;
    /**
     * Same value as CODE_6014, which isCode6014 checks.
     */
    public static final int CODE_6014_ALT = 6014;
    public static final int CODE_6015 = 6015;
    public static final int CODE_6016 = 6016;
    public static final int CODE_6018 = 6018;
    public static final int CODE_6102 = 6102;
    public static final int CODE_6625 = 6625;
    public static final int CODE_6401 = 6401;
    public static final int CODE_8011 = 8011;
    public static final int CODE_8012 = 8012;
    public static final int CODE_8014 = 8014;
    public static final int CODE_8018 = 8018;
    public static final int CODE_8021 = 8021;
    /**
     * This code and CODE_8024 are the two kickoff codes that showCodeToast turns into their own
     * messages.
     */
    public static final int CODE_8023 = 8023;
    public static final int CODE_8024 = 8024;
    public static final int CODE_6900 = 6900;
    public static final int CODE_8340 = 8340;
    public static final int CODE_8341 = 8341;
    public static final int CODE_8342 = 8342;
    public static final int CODE_8345 = 8345;
    public static final int CODE_8346 = 8346;
    public static final int CODE_8422 = 8422;
    public static final int CODE_8426 = 8426;

    public static final int CODE_8202 = 8202;
    public static final int CODE_8201 = 8201;
    public static final int CODE_8206 = 8206;
    public static final int CODE_8207 = 8207;
    public static final int CODE_8301 = 8301;

    /**
     * Filled from the reply's paging keys; nextPage is public and becomes true only when the reply
     * sends nextPage as 1.
     */
    private int totalRs = 0;
    public boolean nextPage = false;

    public static final int CODE_331133 = 331133;
    public static final int CODE_331136 = 331136;

    /**
     * Tested by both isCode700 and isCode700Alt, which give the same answer.
     */
    public static final int CODE_700 = 700;

    public static final int CODE_8312 = 8312;

    /**
     * Stays 0, the same as CODE_NONE, when the reply has no code key.
     */
    private int code;//返回码
    /**
     * Zero unless the reply or setIntervals supplies a value.
     */
    private int intervals = 0;
    private String codeMsg;//返回码描述
    private String info;
    private String info0;
    private String info1;
    private String info2;
    private String info3;

    private String info4;

    private String info5;

    /**
     * Defaults to 1 when the reply carries no page key.
     */
    private int page = 1;
    private int totalPages = 0;

    private int versionNum = 0;

    /**
     * Kept exactly as passed, including null, for getRawJson.
     */
    private String rawJson;

    /**
     * Parsing happens at construction, so every getter reflects the reply right away.
     */
    public ApiResponse(String json) {
        this.rawJson = json;
        parseJson(json);
    }

    public int getIntervals() {
        return intervals;
    }

    public void setIntervals(int intervals) {
        this.intervals = intervals;
    }

    /**
     * Each field is set only when its key is present and non-null, so a second call keeps earlier
     * values for keys the new reply omits. Keys are read in order, and a bad value aborts the
     * rest: for {"code":200,"page":"x"} code is first set to 200, then getInt on "x" throws and
     * the catch resets code to 0, while fields read before page keep their values.
     */
    public void parseJson(String json) {

        if (json == null || "".equals(json)) {
            this.code = CODE_NONE;
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);

            if (jsonObject != null) {
                if (!jsonObject.isNull("code")) {
                    // org.json's getInt also accepts numeric strings, so "200" gives 200.
                    code = jsonObject.getInt("code");
                }

                if (!jsonObject.isNull("intervals")) {
                    intervals = jsonObject.getInt("intervals");
                }

                if (!jsonObject.isNull("code_msg")) {
                    // getString turns non-string values into text, so an info holding a JSON
                    // object or array is stored as its JSON text for the parse methods to read
                    // later.
                    codeMsg = jsonObject.getString("code_msg");
                }

                if (!jsonObject.isNull("info")) {
                    info = jsonObject.getString("info");
                }

                if (!jsonObject.isNull("info0")) {
                    info0 = jsonObject.getString("info0");
                }

                if (!jsonObject.isNull("info1")) {
                    info1 = jsonObject.getString("info1");
                }

                if (!jsonObject.isNull("info2")) {
                    info2 = jsonObject.getString("info2");
                }

                if (!jsonObject.isNull("info3")) {
                    info3 = jsonObject.getString("info3");
                }

                if (!jsonObject.isNull("info4")) {
                    info4 = jsonObject.getString("info4");
                }

                if (!jsonObject.isNull("info5")) {
                    info5 = jsonObject.getString("info5");
                }

                if (!jsonObject.isNull("page")) {
                    page = jsonObject.getInt("page");
                }

                if (!jsonObject.isNull("totalRs")) {
                    totalRs = jsonObject.getInt("totalRs");
                }

                if (!jsonObject.isNull("totalPages")) {
                    totalPages = jsonObject.getInt("totalPages");
                }

                if (!jsonObject.isNull("nextPage")) {
                    // Any value other than 1, such as 0 or 2, leaves nextPage false.
                    nextPage = (jsonObject.getInt("nextPage") == 1) ? true : false;
                }

                if (!jsonObject.isNull("versionNum")) {
                    versionNum = jsonObject.getInt("versionNum");
                }

            }

        } catch (JSONException e) {
            // Malformed text or a non-numeric value under an int key ends up here, marking the
            // reply as having no code.
            this.code = CODE_NONE;
        }
        // Logs the message even on failure, when it may still be null.
        Logger.log(codeMsg);
    }

    /**
     * False for CODE_NONE and for any negative code.
     */
    public boolean hasCode() {
        return code > 0;
    }

    public boolean isCodeOk() {
        return CODE_OK == code;
    }

    public boolean isCode700() {
        return CODE_700 == code;
    }

    /**
     * The parameter shadows the field, so this.code is the reply's code.
     */
    public boolean isCode(int code) {
        return code == this.code;
    }

    public int getCode() {
        return this.code;
    }

    public String getCodeMsg() {
        return codeMsg;
    }

    public String getInfo() {
        return info;
    }

    public String getInfo0() {
        return info0;
    }

    public String getInfo1() {
        return info1;
    }

    public String getInfo2() {
        return info2;
    }

    public String getInfo3() {
        return info3;
    }

    public String getInfo4() {
        return info4;
    }

    public String getInfo5() {
        return info5;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPage() {
        return page;
    }

    public int getTotalRs() {
        return totalRs;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public boolean isCode9001() {
        return code == CODE_9001;
    }

    public boolean isCode10002() {
        return code == OUT_OF_LINE;
    }

    /**
     * Only the five cases below produce a toast; strId stays 0 for every other code, and since
     * resource ids are positive, 0 means nothing is shown.
     */
    public void showCodeToast(Context context) {
        int strId = 0;
        switch (code) {
            case CODE_9001:
                strId = R.string.illegal_words;
                break;
            case FORBIDDEN:
                strId = R.string.forbidden;
                break;
            case OUT_OF_LINE:
                strId = R.string.out_of_line;
                break;
            case CODE_8023:
                strId = R.string.kickoff_manager_forbidden;
                break;
            case CODE_8024:
                strId = R.string.kickoff_second_manager_forbidden;
                break;
            default:
                break;
        }
        if (strId > 0) {
            showToast(context, strId);
        }
    }

    /**
     * Resolves the resource through the given context before the toast shows it.
     */
    private void showToast(Context context, int strId) {
        IlunToast toast = new IlunToast(context);
        toast.show(context.getResources().getString(strId));
    }

    public boolean isCode700Alt() {
        return code == CODE_700;
    }

    /**
     * Returns null when info is null or empty or when fastjson cannot map it onto the class;
     * parseInfo2 does the same for info2.
     */
    public <T> T parseInfo(Class<T> classClass) {
        try {
            if (!TextUtils.isEmpty(info)) {
                return JSON.parseObject(info, classClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T parseInfo2(Class<T> classClass) {
        try {
            if (!TextUtils.isEmpty(info2)) {
                return JSON.parseObject(info2, classClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads any JSON text s, not this reply, and returns "" on failure; getString("a",
     * "{\"a\":1}") gives "1" through org.json's coercion.
     */
    public String getString(String with, String s) {
        String ret = "";
        try {
            JSONObject jsonObject = new JSONObject(s);
            ret = jsonObject.getString(with);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    /**
     * Falls back to def when s is unparsable or the key is missing or not numeric, e.g.
     * getInt("n", "{}", 3) gives 3.
     */
    public Integer getInt(String with, String s, int def) {
        int ret = def;
        try {
            JSONObject jsonObject = new JSONObject(s);
            ret = jsonObject.getInt(with);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Same fallback rule as getInt, for long values.
     */
    public Long getLong(String with, String s, long def) {
        long ret = def;
        try {
            JSONObject jsonObject = new JSONObject(s);
            ret = jsonObject.getLong(with);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Starts from an empty list, so a parse failure returns that list; a null info also lands in
     * the catch through trim, with the same result. The info1, info2 and info3 variants below work
     * the same way.
     */
    public <T> List<T> parseInfoList(Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(info.trim(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public <T> List<T> parseInfo1List(Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(info1.trim(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public <T> List<T> parseInfo2List(Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(info2.trim(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public <T> List<T> parseInfo3List(Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(info3.trim(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Static form of the same list parsing for any string, such as a value pulled out with
     * getString.
     */
    public static <T> List<T> parseList(String s, Class<T> tClass) {
        List<T> list = new ArrayList<T>();
        try {
            list = JSON.parseArray(s.trim(), tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses info as an array and returns its first element, or null when the array is empty,
     * missing or fails to parse.
     */
    public <T> T parseFirst(Class<T> tClass) {
        T t = null;
        List<T> list;
        try {
            list = JSON.parseArray(info, tClass);
            if (list != null && list.size() > 0) {
                t = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }


    /**
     * Silent for success and for CODE_NONE; any other code shows the server's codeMsg, and
     * exceptions from the toast are dropped.
     */
    public void showErrorMessage(Context context) {
        if (!isCodeOk()) {
            if (code == CODE_NONE) return;
            try {
                IlunToast toast = new IlunToast(context);
                toast.show(codeMsg);
            } catch (Exception e) {
            }
        }
    }

    public boolean isCode8340() {
        return code == CODE_8340;
    }

    public boolean isCode6014() {
        return code == CODE_6014;
    }

    // ---------------------------------------------------------------- names other callers use

    private Context context;

    /**
     * A null JSONObject becomes a null string, giving CODE_NONE; the context is stored afterwards
     * for isCorrect.
     */
    public ApiResponse(Context context, JSONObject json) {
        this(json == null ? null : json.toString());
        this.context = context;
    }

    /**
     * True when the code is OK; otherwise logs the api with the code message and, when asked and
     * a context was given, shows the code's toast.
     */
    public boolean isCorrect(String api, boolean showToast) {
        if (isCodeOk()) {
            return true;
        }
        // The api name is logged with the message so failures can be traced to their request.
        Logger.log(api, "" + codeMsg);
        // The context is null for replies built with the String constructor, so those never toast
        // here.
        if (showToast && context != null) {
            showCodeToast(context);
        }
        return false;
    }

    /**
     * Alias for getInfo.
     */
    public String getData() {
        return info;
    }

    public String getRawJson() {
        return rawJson;
    }

    /**
     * This alias and getJsonString hand their arguments straight to getInt and getString, with the
     * same fallbacks.
     */
    public Integer getIntValue(String key, String json, int def) {
        return getInt(key, json, def);
    }

    public String getJsonString(String key, String json) {
        return getString(key, json);
    }

    /**
     * This method and the instance parseList both return parseInfoList's result.
     */
    public <T> List<T> getList(Class<T> tClass) {
        return parseInfoList(tClass);
    }

    /**
     * Alias for parseInfo, so it also returns null on empty info or failure.
     */
    public <T> T parseData(Class<T> tClass) {
        return parseInfo(tClass);
    }

    public <T> List<T> parseList(Class<T> tClass) {
        return parseInfoList(tClass);
    }
}
