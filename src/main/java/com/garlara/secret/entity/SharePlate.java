/*
 * Pairs a share icon resource, a label and a share platform enum, and build produces the fixed
 * menu of share entries.
 */
package com.garlara.secret.entity;

import com.garlara.secret.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class SharePlate {

	private int iconResId;

	private String name;
	
	/**
	 * The SHARE_MEDIA value is kept apart from the label, so two entries may share a platform
	 * while showing different text.
	 */
	private SHARE_MEDIA platform;

	public SharePlate(int iconResId, String name, SHARE_MEDIA platform) {
		super();
		this.iconResId = iconResId;
		this.name = name;
		this.platform = platform;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public void setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	/**
	 * Returns a fresh ArrayList on each call, so callers may reorder or trim it without affecting
	 * others. Entries keep the insertion order below, six in all.
	 */
	public static List<SharePlate> build() {
		List<SharePlate> sharePlates = new ArrayList<SharePlate>();

		sharePlates.add(new SharePlate(R.drawable.share_wxcicle, "朋友圈",
				SHARE_MEDIA.WEIXIN_CIRCLE));
		sharePlates.add(new SharePlate(R.drawable.share_wx, "微信好友",
				SHARE_MEDIA.WEIXIN));
		sharePlates.add(new SharePlate(R.drawable.share_qq, "QQ好友",
				SHARE_MEDIA.QQ));
		sharePlates.add(new SharePlate(R.drawable.share_qqzone, "QQ空间",
				SHARE_MEDIA.QZONE));
		sharePlates.add(new SharePlate(R.drawable.share_sms, "短信",
				SHARE_MEDIA.SMS));
		sharePlates.add(new SharePlate(R.drawable.share_copy, "复制链接",
				SHARE_MEDIA.SMS));

		return sharePlates;
	}

}
