/*
 * Shows a grid of photos and videos passed in through the fragment arguments and lets the user
 * preview an item or toggle its selection. Grid taps arrive through onSizeChanged, which applies
 * the selection rules and then refreshes the adapter and reports the whole list to the hosting
 * activity. A photo selection and a video selection cannot be mixed, and at most one video can be
 * chosen. Photos are capped by maxSelect. Video selection also depends on the upload-limit state,
 * which RecordLimitChecker is asked for on every resume.
 */
package com.garlara.module.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garlara.module.album.adapter.PhotoGridAdapter;
import com.garlara.module.album.model.Photo;
import com.garlara.module.album.model.VideoItem;
import com.garlara.secret.R;
import com.garlara.secret.entity.Chat;
import com.garlara.secret.video.VideoPlayerLocalActivity;
import com.garlara.secret.video.RecordLimitChecker;
import com.garlara.secret.video.videocompression.VideoCompressor;
import com.garlara.view.toast.IlunToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends Fragment implements SizeChangeListener {
    /**
     * Set from the host activity on attach unless already assigned, and told the full photo list
     * after every accepted selection change.
     */
    OnPhotoSelectListener listener;
    private   final String  msgSelectMixed = "不能同时选择照片和视频";
    private   final String  msgVideoLimit = "单次上传最多一段视频";
    private   final String  msgDailyVideoLimit = "单天视频上传已达上限，请明天再来吧";
    private   final String  msgVideoTooLong = "上传的视频不能超过30秒";
    private   final String  msgUnsupportedFormat = "不支持该格式视频上传";
    public interface OnPhotoSelectListener {
        void onPhotoSelectClickListener(List<Photo> l);
    }

    List<Photo> photos;
    com.garlara.module.album.adapter.PhotoGridAdapter adapter;
    private GridView gridView;
    /**
     * Counts selected photos plus one, so a value of 1 means none are selected. With maxSelect 1,
     * the first tap passes 1 <= 1 and moves the count to 2; a second photo then fails 2 <= 1 and
     * gets the limit toast.
     */
    private int selectedCount = 1;
    private int initialCount;
    private int maxSelect = 1;//单次最大选择图片数

    @Override
    public void onAttach(Activity ac) {
        super.onAttach(ac);
        if (listener == null) {
            // The cast throws ClassCastException if the activity does not implement
            // OnPhotoSelectListener.
            listener = (OnPhotoSelectListener) ac;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photoselect, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecordLimitChecker.checkRecordLimit(new PhotoFragmentCallback(PhotoFragment.this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gridView = (GridView) getView().findViewById(R.id.gridview);
        // Requires a Serializable "list" argument of type PhotoList; its photos are added to a
        // fresh ArrayList, which the adapter and the click handling share.
        com.garlara.module.album.model.PhotoList o = (com.garlara.module.album.model.PhotoList) getArguments().getSerializable("list");
        photos = new ArrayList<>();
        photos.addAll(o.getPhotos());
        // Shifts the counter by initialCount, so the limit check counts those items against
        // maxSelect.
        selectedCount += initialCount;
        adapter = new PhotoGridAdapter(getActivity(), photos, gridView, this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new PhotoScrollListener(this));
    }


    /**
     * Compared against -1, which triggers a fresh limit check when a video is tapped, and against
     * 1, which blocks video selection for the day.
     */
    int videoUploadState = -1;
    boolean videoSelected = false;

    /**
     * 处理条目点击
     *
     * @param type 0预览 1确定选择
     */
    @Override
    public void onSizeChanged(int type, int position) {
        if (type == 1) {

            final Photo p = photos.get(position);
            if (p != null) {

                boolean canSelect = true;
                // Videos are checked in order: mixing with photos, a second video, the daily
                // limit, a length over 30, then the file format.
                if (p.isVideo()) {
                    //点击选中视频
                    if (p.isSelected()) {
                        //已经选中，执行取消操作
                        p.setSelected(false);
                        // Deselecting a video also calls VideoCompressor.cancel and clears
                        // videoSelected, so a different video can be picked next.
                        VideoCompressor.cancel();
                        videoSelected = false;
                    } else {
                        //判断是否视频和图片混选
                        if (selectedCount > 1) {
                            showToast(msgSelectMixed);
                            canSelect = false;
                        } else {
                            //判断是否选择多个视频
                            if (videoSelected) {
                                showToast(msgVideoLimit);
                                canSelect = false;
                            } else {
                                if (videoUploadState == 1) {
                                    showToast(msgDailyVideoLimit);
                                    canSelect = false;
                                } else if (((VideoItem) p).getDuration() > 30) {
                                    //时间超过30秒
                                    showToast(msgVideoTooLong);
                                    canSelect = false;
                                } else {
                                    //尚未获取上传限制时重新检查
                                    if (videoUploadState == -1) {
                                        // The selection does not wait for this check; the format
                                        // check and selection continue in the same call.
                                        RecordLimitChecker.checkRecordLimit(new PhotoSelectCallback(PhotoFragment.this, position));
                                    }
                                    //不支持的视频格式时进行提示
                                    if (VideoCompressor.checkFormat(p.getPath()) == 0) {
                                        showToast(msgUnsupportedFormat);
                                        canSelect = false;
                                    } else {
                                        p.setSelected(true);
                                        videoSelected = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //点击选中图片
                    if (videoSelected) {
                        showToast(msgSelectMixed);
                        canSelect = false;
                    } else {
                        // A selected photo is deselected on tap. Any other tap selects it only
                        // while the counter is within maxSelect.
                        if (p.isSelected() && selectedCount > 1) {
                            p.setSelected(false);
                            selectedCount--;
                        } else if (selectedCount <= maxSelect) {
                            p.setSelected(true);
                            selectedCount++;
                        } else {
                            new IlunToast(getActivity()).show("最多选择" + maxSelect + "张图片！");
                            canSelect = false;
                        }
                    }
                }

                // The adapter refresh and the listener call happen only when a rule accepted the
                // tap. That includes video deselection.
                if (canSelect) {
                    adapter.updateCheckState(position);
                    listener.onPhotoSelectClickListener(photos);
                }
            }
        } else if (type == 0) {
            Photo p = photos.get(position);
            if (p != null) {
                if (p.isVideo()) {
                    // Videos open in the local player by file path. Photos open the pager with the
                    // whole list and the tapped position, so swiping can reach the other items.
                    Intent it = new Intent(getContext(), VideoPlayerLocalActivity.class);
                    it.putExtra("videoPath", p.getPath());
                    startActivity(it);
                } else {
                    Chat chat = new Chat();
                    chat.setContentDetail(p.getPath());
                    Intent in = new Intent(getContext(), PhotoViewPagerActivity.class);
                    in.putExtra("list", (Serializable) photos);
                    in.putExtra("position", position);
                    startActivity(in);
                }
            }
        }
    }

    void showToast(String s) {
        IlunToast toast = new IlunToast(getActivity());
        toast.show(s);
    }

    /**
     * Replaces the default limit of 1. The new limit only affects taps made after this call.
     */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }
}
