/*
 * Runs after FaceScoreLoadCallback's request succeeds and reloads the owner's scores into its
 * activity. Each parsed item is marked with setIsComment(1), then the list replaces ownerScoreList
 * and renderTags redraws the tags; a failed code or a list rejected by isCorrect leaves the old
 * list and tags as they were.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.Iterator;
import java.util.List;

class FaceScoreListCallback implements BaseExcutor.ResultCallback<String> {
   final FaceScoreLoadCallback outer;

   FaceScoreListCallback(FaceScoreLoadCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceScore.class);
         if(this.outer.activity.isCorrect(data)) {
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
               FaceScore scoreItem = (FaceScore)iterator.next();
               // Marked before the items are copied in, so renderTags sees every tag as commented.
               scoreItem.setIsComment(1);
            }

            this.outer.activity.ownerScoreList.clear();
            this.outer.activity.ownerScoreList.addAll(data);
            this.outer.activity.renderTags(this.outer.activity.ownerScoreList);
         }
      }

   }
}
