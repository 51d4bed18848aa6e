/*
 * Displays the detail of one FaceMoneyMission as either text or an image. newInstance stores the
 * mission in the arguments bundle, and onCreate reads it back under the same key. setListener2
 * finds the views and picks which one is visible, and initParams fills that view; both switch on
 * the same needType values.
 */
package com.garlara.secret.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.IlunFragment;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.FaceMoneyMission;

import uk.co.senab.photoview.PhotoView;

public class MissionDetailFragment extends IlunFragment {
    private View fragmentView;
    
    private FaceMoneyMission mission;
    
    private PhotoView imageView;
    
    private TextView contentView;
    
    private Context context;
    
    public static MissionDetailFragment newInstance(FaceMoneyMission mission) {

        MissionDetailFragment myFragment = new MissionDetailFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate. Keeping the mission in the arguments lets a
        // recreated fragment get it back.
        args.putSerializable("mission", mission);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mission = (FaceMoneyMission) getArguments().getSerializable("mission");
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflateLayoutWithParent(R.layout.mission_detail_fragment, null);
        initAll();
        return fragmentView;
    }

    @Override
    public void setListener2() {
        super.setListener2();
        contentView = (TextView) fragmentView.findViewById(R.id.tv_content);
        imageView = (PhotoView) fragmentView.findViewById(R.id.iv_img);
        
        // needType 0 means text and 1 means image. Any other value leaves both views as the layout
        // set them, and initParams then fills neither.
        if (mission.getNeedType() == 0) {
            showView(contentView);
            hideView(imageView);
        } else if (mission.getNeedType() == 1) {
            showView(imageView);
            hideView(contentView);
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        if (mission.getNeedType() == 0) {
            contentView.setText(mission.getMessage());
            
        } else if (mission.getNeedType() == 1) {
            // Uses messageDetail as the image source only when it is non-empty and contains
            // "http"; otherwise message is passed as the image address.
            if (isNotEmptyString(mission.getMessageDetail()) && mission.getMessageDetail().contains("http")) {
                ImageUtils.displayImage(context, mission.getMessageDetail(), imageView);
            } else {
                ImageUtils.displayImage(context, mission.getMessage(), imageView);
            }
        }
    }
}
