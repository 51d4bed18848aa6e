/*
 * Filters stored custom emoji records so callers only get entries whose big-emoji file still
 * exists on disk. Storage and lookup come from DBService.
 */
package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.CustomEmojj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomEmojjService extends DBService<CustomEmojj> {

    public CustomEmojjService(Context context) {
        super(context);
    }

    @Override
    public List<CustomEmojj> findAll() {
        List<CustomEmojj> tempDatas = new ArrayList<CustomEmojj>();
        List<CustomEmojj> datas = super.findAll();
        if (datas != null) {
            for (CustomEmojj temp : datas) {
                // A record whose file is gone is skipped here but left in the database, so it
                // shows up again if the file returns.
                File file = new File(temp.getBigEmojj());
                if (file.exists()) {
                    tempDatas.add(temp);
                }
            }
            return tempDatas;
        }
        // Also reached when the parent returns null, giving an empty list rather than null.
        return tempDatas;
    }
}
