/*
 * Reads which of four photo-wall tabs have content and puts an empty list in the fragment's
 * secretsByTab map for each one, under the keys "0" to "3". It then asks the fragment to rebuild
 * its tabs. Nothing happens when the reply code is not ok or the result does not parse.
 */
package com.garlara.secret.fragment;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.PhotoWallCheckResult;
import com.garlara.secret.entity.Secret;
import com.garlara.secret.executor.BaseExcutor;

import java.util.ArrayList;

class PhotoWallMineCheckCallback implements BaseExcutor.ResultCallback<String> {

	final PhotoWallMineFragment fragment;

	PhotoWallMineCheckCallback(PhotoWallMineFragment photoWallMineFragment) {
		fragment = photoWallMineFragment;
	}

	@Override
	public void onResult(String result) {
		ApiResponse response = new ApiResponse(result);
		if (response.isCodeOk()) {
			PhotoWallCheckResult checkResult = response.parseInfo(PhotoWallCheckResult.class);
			if (null != checkResult) {
				// Only a flag of exactly 1 adds that tab, and put replaces any list already stored
				// under that key.
				if (checkResult.getExistsType0() == 1) {
					fragment.secretsByTab.put("0", new ArrayList<Secret>());
				}
				if (checkResult.getExistsType1() == 1) {
					fragment.secretsByTab.put("1", new ArrayList<Secret>());
				}
				if (checkResult.getExistsType2() == 1) {
					fragment.secretsByTab.put("2", new ArrayList<Secret>());
				}
				if (checkResult.getExistsType3() == 1) {
					fragment.secretsByTab.put("3", new ArrayList<Secret>());
				}

				fragment.refreshTabs();

			}
		}
	}

}
