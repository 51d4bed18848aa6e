/*
 * Fires when the scratch-off eraser over a shai result reports it is half cleared. It then hides
 * the eraser and fills in the result views it was built with. The ranking and coin lines appear
 * only when they have data, while the score, comment, radar image, coin layout and close view are
 * always filled and shown. Every view comes from the side panel, so this class holds references
 * only and lays out nothing itself.
 */
package com.garlara.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.entity.ShaiResult;
import com.garlara.view.ImageEraser;

class ResultRevealListener implements ImageEraser.OnHalfListener {

    final ChatSidePanel owner;
    final ImageEraser eraser;
    final LinearLayout indicatorLayout;
    final LinearLayout detailLayout;
    final ShaiResult result;
    final TextView rankingView;
    final TextView rankingText;
    final TextView coinView;
    final TextView coinText;
    final TextView scoreText;
    final TextView commentText;
    final ImageView radarImage;
    final LinearLayout coinLayout;
    final View closeView;

    ResultRevealListener(ChatSidePanel owner, ImageEraser eraser,
            LinearLayout indicatorLayout, LinearLayout detailLayout, ShaiResult result,
            TextView rankingView, TextView rankingText, TextView coinView,
            TextView coinText, TextView scoreText, TextView commentText,
            ImageView radarImage, LinearLayout coinLayout, View closeView) {
        this.owner = owner;
        this.eraser = eraser;
        this.indicatorLayout = indicatorLayout;
        this.detailLayout = detailLayout;
        this.result = result;
        this.rankingView = rankingView;
        this.rankingText = rankingText;
        this.coinView = coinView;
        this.coinText = coinText;
        this.scoreText = scoreText;
        this.commentText = commentText;
        this.radarImage = radarImage;
        this.coinLayout = coinLayout;
        this.closeView = closeView;
    }

    @Override
    public void onHalf() {
        // The scratch layer is removed entirely at the halfway point, so the rest does not have to
        // be scratched off to read the result.
        eraser.setVisibility(View.GONE);
        owner.addPageIndicators(indicatorLayout);
        owner.showLayout(detailLayout);
        // A null or empty ranking keeps the ranking row hidden.
        if (!TextUtils.isEmpty(result.getRanking())) {
            owner.showTextView(rankingView);
            rankingText.setText(result.getRanking());
        }

        // The coin line shows only for a positive count; 3 coins give a line ending in 3枚, while 0
        // leaves the line hidden.
        if (result.getMiancoin() > 0) {
            owner.showTextView(coinView);// 获取面币数量
            coinText.setText("恭喜您获得面币" + result.getMiancoin() + "枚");
        }

        // The score is shown as a percentage, so 85 becomes 85%.
        scoreText.setText(result.getScore() + "%");
        commentText.setText(result.getComment());
        ImageUtils.displayImage(owner.activity, result.getRadarImage(), radarImage);
        owner.showLayout(coinLayout);
        owner.showView(closeView);
    }

}
