/*
 * Describes one entry in the emoji panel's switch bar: either a fixed tool button, built from a
 * drawable id and a type, or a sticker package with purchase data. getDefaultEmojiList builds the
 * fixed buttons. isAdd tells the add button apart from the other entries by comparing type.
 */
package com.garlara.secret.entity;

import com.garlara.secret.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 保存源表情包切换信息
 * 
 */
public class EmojiSwitch {
	/**
	 * 表情切换类型
	 */
	@Transient
	public static final int EMOJI_ADD = 0;// 添加
	/**
	 * The type values are 0 to 3; getDefaultEmojiList uses only 0, 1 and 2.
	 */
	@Transient
	public static final int EMOJI_CLASSFY = 1;// 分类显示
	@Transient
	public static final int EMOJI_CUSTOM = 2;// 自定义
	/** 大v表情标志 **/
	@Transient
	public static final int EMOJI_ILUN = 3;

	@Transient
	private List<IlunEmoji> expressionsList;

	/**
	 * packageIdStr holds several package ids as one string separated by the $ sign.
	 */
	private String packageIdStr; // 表情包ID$符号间隔
	private String packageDesc; // 表情包描述
	private int packageId; // 未购买表情ID
	private int miancoins; // 花费面币数
	private int id; // 表情包ID
	private String packageName; // 表情包名称
	/**
	 * 0 means not bought and 1 means bought.
	 */
	private int isUserd; // 表情包是否已购买(0是未购买1是已购买)
	private int resId; // 图片Id
	private int type; // 类型
	private String iconAddr; // 表情包ICON路径

	public String getPackageIdStr() {
		return packageIdStr;
	}

	public void setPackageIdStr(String packageIdStr) {
		this.packageIdStr = packageIdStr;
	}

	public String getPackageDesc() {
		return packageDesc;
	}

	public void setPackageDesc(String packageDesc) {
		this.packageDesc = packageDesc;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public int getMiancoins() {
		return miancoins;
	}

	public void setMiancoins(int miancoins) {
		this.miancoins = miancoins;
	}

	public List<IlunEmoji> getExpressionsList() {
		return expressionsList;
	}

	public void setExpressionsList(List<IlunEmoji> expressionsList) {
		this.expressionsList = expressionsList;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getIsUserd() {
		return isUserd;
	}

	public void setIsUserd(int isUserd) {
		this.isUserd = isUserd;
	}

	public EmojiSwitch() {
	}

	/**
	 * Only resId and type are set here; the package fields keep their defaults of 0 or null.
	 */
	public EmojiSwitch(int res, int type) {
		this.resId = res;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIconAddr() {
		return iconAddr;
	}

	public void setIconAddr(String iconAddr) {
		this.iconAddr = iconAddr;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAdd() {
		// A default-built entry has type 0, so isAdd returns true until setType changes it.
		return type == EMOJI_ADD;
	}

	/**
	 * 获取默认列表
	 * @param hasRedPoint
	 * @return
	 */
	public static List<EmojiSwitch> getDefaultEmojiList(boolean hasRedPoint) {
		// The list always holds three entries in this order: add, classify, custom.
		List<EmojiSwitch> emojis = new ArrayList<EmojiSwitch>();
		// hasRedPoint only picks the drawable for the add entry; for example, true yields
		// ic_emojiswitch_add_redpoint with type 0.
		if(hasRedPoint){
			emojis.add(new EmojiSwitch(R.drawable.ic_emojiswitch_add_redpoint, EmojiSwitch.EMOJI_ADD));
		}else{
			emojis.add(new EmojiSwitch(R.drawable.ic_emojiswitch_add, EmojiSwitch.EMOJI_ADD));
		}
		
		emojis.add(new EmojiSwitch(R.drawable.ic_emojiswitch_classfy, EmojiSwitch.EMOJI_CLASSFY));
		emojis.add(new EmojiSwitch(R.drawable.ic_emojiswitch_collect, EmojiSwitch.EMOJI_CUSTOM));
		return emojis;
	}

}
