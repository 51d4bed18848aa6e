/*
 * Shows a full-screen album guide over a HomeActivity. initViews inflates the guide layout and
 * places it in a new RelativeLayout added on top of the activity's content. bindClickListeners
 * then wires the guide body to AlbumGuideDismissListener and the skip view back to this
 * presenter's onClick, so it needs initViews to have set both views first. Both paths end in
 * clearGuide: skipping only hides the guide, while tapping the guide also opens the profile.
 */
package com.garlara.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.garlara.secret.HomeActivity;
import com.garlara.secret.R;

public class AlbumGuideView extends ActivityPresenter<HomeActivity> {

    private RelativeLayout container;
    private View skipView;
    private View guideView;

    public AlbumGuideView(HomeActivity activity) {
        super(activity);
   }

    @Override
    public void initViews() {
        super.initViews();
        guideView = inflateView(R.layout.user_album_guide);
        skipView = guideView.findViewById(R.id.tv_skip);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The base constructor runs initViews before any field is set, so the container is made here, over the screen.
        container = new RelativeLayout(activity);
        activity.addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(guideView, params);
   }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        guideView.setOnClickListener(new AlbumGuideDismissListener(this));
        skipView.setOnClickListener(this);
   }

    final void clearGuide() {
        // Removes the guide, but the empty container stays attached to the activity's content
        // view.
        container.removeAllViews();
   }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == skipView) {
            clearGuide();
       }
   }

}
