package com.garlara.secret.dao;

import android.content.Context;

import com.garlara.secret.entity.CustomEmojj;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomEmojiDao extends BaseDao<CustomEmojj> {
	private static WeakReference<CustomEmojiDao> instance;

	/**
	 * Weakly held singleton, rebuilt after collection, with a second check under the lock.
	 */
	public static CustomEmojiDao getInstance() {
		CustomEmojiDao customEmojjDao = instance == null ? null : instance
				.get();
		if (customEmojjDao == null) {
			synchronized (CustomEmojiDao.class) {
				customEmojjDao = instance == null ? null : instance.get();
				if (customEmojjDao == null) {
					customEmojjDao = new CustomEmojiDao(getAppContext());
					instance = new WeakReference<CustomEmojiDao>(customEmojjDao);
				}
			}
		}
		return customEmojjDao;
	}

	public CustomEmojiDao(Context context) {
		super(context);
	}

	/**
	 * Entries whose big-image file is missing from disk are left out; the rows themselves stay
	 * stored.
	 */
	@Override
	public List<CustomEmojj> findAll() {
		List<CustomEmojj> result = new ArrayList<CustomEmojj>();
		List<CustomEmojj> all = super.findAll();
		if (all != null) {
			for (CustomEmojj customEmojj : all) {
				if (new File(customEmojj.getBigEmojj()).exists()) {
					result.add(customEmojj);
				}
			}
		}
		return result;
	}

    /**
     * The shared instance, with its table created.
     */
    public static CustomEmojiDao initDb() {
        CustomEmojiDao dao = getInstance();
        dao.createTable();
        return dao;
    }

    /**
     * Stores a custom emoji once, keyed by its big image.
     */
    public void addEmoji(CustomEmojj emojj) {
        if (emojj == null) {
            return;
        }
        if (findFirst(QueryBuilder.create().where("bigEmojj", emojj.getBigEmojj())) == null) {
            save(emojj);
        }
    }
}
