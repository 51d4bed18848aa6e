package com.garlara.secret.service;

import android.content.Context;

import com.garlara.secret.entity.MyPair;

import java.util.ArrayList;
import java.util.List;

/**
 * 配对请求（type 0）与解除配对请求（type 1 求结束，2 求挽留）
 */
public class MyPairService extends DBService<MyPair> {

	public MyPairService(Context context) {
		super(context);
	}

	public List<MyPair> findAllPairRequest() {
		List<MyPair> list = new ArrayList<MyPair>();
		for (MyPair pair : findAll()) {
			if (pair.getType() == 0) {
				list.add(pair);
			}
		}
		return list;
	}

	public List<MyPair> findAllDeleteRequest() {
		List<MyPair> list = new ArrayList<MyPair>();
		for (MyPair pair : findAll()) {
			if (pair.getType() != 0) {
				list.add(pair);
			}
		}
		return list;
	}

	public void deleteAllPairRequest() {
		for (MyPair pair : findAllPairRequest()) {
			delete(pair);
		}
	}

	public void deleteAllDeleteRequest() {
		for (MyPair pair : findAllDeleteRequest()) {
			delete(pair);
		}
	}

	// 按配对的群和用户更新指定字段
	public void update(MyPair pair, String[] columns) {
		update(pair, new String[] { "cid", "userId" }, columns);
	}
}
