/*
 * Lists FaceMoneyMission items for review in one of three row layouts, chosen by the mode given at
 * construction: 2 for voice replies, 1 for pictures, 0 for text. Each bind attaches a fresh
 * MissionItemClickListener to the row and a MissionCheckChangeListener to its checkbox, and those
 * listeners write back into the same entity objects held in datas. Voice playback goes through the
 * shared MusicPlayer instance, and playSound either plays a local file or downloads it first. The
 * isPlaying flag on each entity decides the row's labels, so listeners change that flag and then
 * call notifyDataSetChanged to redraw.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.FaceMoneyMission;
import com.garlara.secret.media.MusicPlayer;
import com.garlara.view.rounded.CircleImageView;
import com.garlara.view.rounded.RoundedImageView;
import com.garlara.view.toast.IlunToast;

import java.util.List;

public class FaceMoneyMissionAdapter extends BaseDataAdapter<FaceMoneyMission> {
    /**
     * Fixed for the adapter's life, so every recycled view carries the holder type of this mode
     * and the casts from getTag stay valid.
     */
    private int mode;
    /**
     * MusicPlayer singleton, shared with MissionItemClickListener, which stops it directly when a
     * playing row is tapped again.
     */
    MusicPlayer audioPlayer;

    public FaceMoneyMissionAdapter(Context context, List<FaceMoneyMission> datas, int mode) {
        super(context, datas);
        this.mode = mode;
        audioPlayer = MusicPlayer.getInstance();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final FaceMoneyMission item = datas.get(i);
        SoundViewHolder soundViewHolder = null;
        PicViewHolder picViewHolder;
        TextViewHolder textViewHolder = null;
        switch (mode) {
            case 2:
                if (view == null) {
                    view = inflate(R.layout.face_money_mission_check_sound_item, null);
                    soundViewHolder = new SoundViewHolder(view);
                    view.setTag(soundViewHolder);
                } else {
                    soundViewHolder = (SoundViewHolder) view.getTag();
                }
                ImageUtils.displayImage(context, item.getUserAvatar(), soundViewHolder.avatarView);
                bindCheckBox(item, soundViewHolder.checkBox);
                soundViewHolder.nameView.setText(item.getUserName());
                soundViewHolder.timeView.setText(item.getMessageDetail());
                // The detail holds the clip length in seconds and must parse as an int, or
                // parseInt throws. Under 60 it is shown after "00:", so 5 gives "00:5". Otherwise
                // the quotient and remainder by 60 are joined, so 75 gives 1 and 15 and shows
                // "1:15". The earlier setText of the raw detail is always replaced here.
                int soundTime = Integer.parseInt(item.getMessageDetail());
                if (soundTime < 60) {
                    soundViewHolder.timeView.setText(
                            "00:" + soundTime);
                } else {
                    int s = soundTime / 60;
                    int m = soundTime % 60;
                    soundViewHolder.timeView.setText(
                            s + ":" + m);
                }

                // isPlaying 0 shows the idle label in grey, and any other value shows the playing
                // label in the theme color, so the flag alone decides the look on every rebind.
                if (item.getIsPlaying() == 0) {
                    soundViewHolder.statusView.setText("点击播放");
                    soundViewHolder.statusView.setTextColor(Color.parseColor("#a5a5a5"));
                    soundViewHolder.timeView.setTextColor(Color.parseColor("#a5a5a5"));
                } else {
                    soundViewHolder.statusView.setText("正在播放");
                    soundViewHolder.statusView.setTextColor(context.getResources().getColor(R.color.theme));
                    soundViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.theme));
                }

                break;
            case 1:
                if (view == null) {
                    view = inflate(R.layout.face_money_mission_check_pic_item, null);
                    picViewHolder = new PicViewHolder(view);
                    view.setTag(picViewHolder);
                } else {
                    picViewHolder = (PicViewHolder) view.getTag();
                }
                ImageUtils.displayImage(context, item.getMessage(), picViewHolder.imageView);
                bindCheckBox(item, picViewHolder.checkBox);
                break;
            case 0:
                if (view == null) {
                    view = inflate(R.layout.face_money_mission_check_text_item, null);
                    textViewHolder = new TextViewHolder(view);
                    view.setTag(textViewHolder);
                } else {
                    textViewHolder = (TextViewHolder) view.getTag();
                }
                ImageUtils.displayImage(context, item.getUserAvatar(), textViewHolder.avatarView);
                textViewHolder.nameView.setText(item.getUserName());

                // strip the reply prefix from the message before showing it
                String message = "";
                if (item.getMessage().contains("任务回复:")) {
                    message = item.getMessage().substring("任务回复:".length(), item.getMessage().length());
                    textViewHolder.contentView.setText(message);
                } else {
                    textViewHolder.contentView.setText(item.getMessage());
                }

                bindCheckBox(item, textViewHolder.checkBox);
                break;
        }

        // A new listener is made on every bind so it holds this row's current item and position;
        // setOnClickListener replaces the one left from a recycled row.
        view.setOnClickListener(new MissionItemClickListener(this, item, i));

        return view;
    }

    class TextViewHolder {
        private CircleImageView avatarView;
        private CheckBox checkBox;
        private TextView nameView;
        private TextView contentView;

        private TextViewHolder(View view) {
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    class PicViewHolder {
        private RoundedImageView imageView;
        private CheckBox checkBox;

        private PicViewHolder(View view) {
            imageView = (RoundedImageView) view.findViewById(R.id.iv_img);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    class SoundViewHolder {
        private CircleImageView avatarView;
        private CheckBox checkBox;
        private TextView nameView;
        private TextView statusView;
        private TextView timeView;

        private SoundViewHolder(View view) {
            avatarView = (CircleImageView) view.findViewById(R.id.iv_avatar);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            statusView = (TextView) view.findViewById(R.id.tv_status);
            timeView = (TextView) view.findViewById(R.id.tv_time);
        }
    }


    /**
     * Shows a network-error toast and stops when no network is available. Otherwise, for a
     * non-empty message URL, it builds a new file path under today's sound directory, named from
     * the current user id, and downloads to it. MissionDownloadCallBack then rewrites the message
     * to that path and calls playSound again.
     */
    private void downloadSound(FaceMoneyMission item) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            String toast = context.getResources().getString(R.string.toast_network_error);
            new IlunToast(context).show(toast);
        } else {
            if (ImageUtils.isNotEmpty(item.getMessage())) {
                String path = MediaFileUtils.getSoundDirForToday()
                        + MediaFileUtils.newAmrFileName(UserSession.getCurrentUserId());
                fh.download(item.getMessage(), path, new MissionDownloadCallBack(this, item, path));
            }
        }
    }


    /**
     * Null input is ignored. When the item already has sound, its message is handed to the player
     * as the path, with a completion listener that clears isPlaying. Otherwise the clip is
     * downloaded first and playback starts from the download callback.
     */
    final void playSound(final FaceMoneyMission voiceMessage) {
        if (voiceMessage != null) {
            if (voiceMessage.hasSound()) {
                audioPlayer.playPath(voiceMessage.getMessage(), new MissionPlaybackCompletionListener(this, voiceMessage));
            } else {
                downloadSound(voiceMessage);
            }
        }
    }

    private void bindCheckBox(FaceMoneyMission item, CheckBox checkBox) {
        // The old listener is detached first, so the setChecked calls below, run on a recycled
        // checkbox, cannot fire a listener tied to some other item.
        checkBox.setOnCheckedChangeListener(null);
        // isDelete 1 disables the box without touching its checked state. Otherwise isChecked 1
        // checks it and any other value unchecks it.
        if (item.getIsDelete() == 1) {
            checkBox.setEnabled(false);
        } else {
            checkBox.setEnabled(true);
            if (item.getIsChecked() == 1) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
        checkBox.setOnCheckedChangeListener(new MissionCheckChangeListener(this, item, checkBox));
    }
}
