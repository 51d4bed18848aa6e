/*
 * Reloads the owner's scores into FaceScoreActivity after MyFaceScoreCallback's request succeeds,
 * marking every item as commented and redrawing the tags. It does the same work as
 * FaceScoreListCallback, except that ownerScoreList is cleared before the items are marked rather
 * than after.
 */
package com.garlara.secret;

import com.garlara.secret.api.ApiResponse;
import com.garlara.secret.entity.FaceScore;
import com.garlara.secret.executor.BaseExcutor;

import java.util.Iterator;
import java.util.List;

class FaceScoreRefreshCallback implements BaseExcutor.ResultCallback<String> {
   final MyFaceScoreCallback outer;

   FaceScoreRefreshCallback(MyFaceScoreCallback outer) {
      this.outer = outer;
   }

   @Override
   public void onResult(String json) {
      ApiResponse response = new ApiResponse(json);
      if(response.isCodeOk()) {
         List data = response.parseInfoList(FaceScore.class);
         if(this.outer.activity.isCorrect(data)) {
            // Clearing happens only once a valid list has arrived, so a failed or rejected reply
            // leaves the old tags in place.
            this.outer.activity.ownerScoreList.clear();
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
               FaceScore scoreItem = (FaceScore)iterator.next();
               scoreItem.setIsComment(1);
            }

            this.outer.activity.ownerScoreList.addAll(data);
            this.outer.activity.renderTags(this.outer.activity.ownerScoreList);
         }
      }

   }
}
