/*
 * Fragment showing one scene cover. newInstance packs an image reference and a name into the
 * arguments bundle, onCreate reads them back and takes the host activity as context, and
 * onCreateView fills the cover image and name label from them.
 */
package com.garlara.secret.audioAndVideo.senceSwitch;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

public class OverlapFragment extends Fragment {

    static final String RES_ID_KEY = "ARG_RES_ID";
    static final String NAME_KEY = "ARG_NAME";
    String resId;
    String name;

    private Context context;

    public static OverlapFragment newInstance(String resId, String name) {
        OverlapFragment f = new OverlapFragment();
        Bundle args = new Bundle();

        args.putString(RES_ID_KEY, resId);
        args.putString(NAME_KEY, name);
        // Arguments, unlike constructor parameters, are restored by the framework when the
        // fragment is recreated.
        f.setArguments(args);

        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null if the fragment was made without newInstance, which would throw
        // here.
        resId = getArguments().getString(RES_ID_KEY);
        name = getArguments().getString(NAME_KEY);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_overlap_cover, container, false);
        ImageView imageCover = (ImageView) view.findViewById(R.id.image_cover);
        TextView nameTv = (TextView) view.findViewById(R.id.tv_name);
        // Empty or null values leave the layout's own image or text untouched.
        if (!TextUtils.isEmpty(resId)) {
            ImageUtils.displayImage(context, resId, imageCover);
        }
        if (!TextUtils.isEmpty(name)) {
            nameTv.setText(name);
        }

        return view;
    }
}
