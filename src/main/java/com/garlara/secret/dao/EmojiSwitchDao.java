package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.EmojiSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * The switch list is static and shared by all instances, and is loaded from the database once.
 */
public class EmojiSwitchDao extends BaseDao<EmojiSwitch> {

	public static List<EmojiSwitch> switches = new ArrayList<EmojiSwitch>();

	public static boolean loaded = false;

	public EmojiSwitchDao(Context context) {
		super(context);
	}


	public void addSwitch(EmojiSwitch emojiSwitch) {
		switches.add(emojiSwitch);
		super.save(emojiSwitch);
	}

	@Override
	public void save(EmojiSwitch t) {
		// Every save also adds to the cached list, keeping it in step with the table.
		EmojiSwitch pauseDiary = (EmojiSwitch) t;
		addSwitch(pauseDiary);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<EmojiSwitch> findAll() {
		// After the first load the cache is returned as is, and later database changes are not
		// seen.
		if (!loaded) {
			switches = super.findAll();
			loaded = true;
		}
		return switches;
	}
}
