package com.garlara.secret.adapter;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.garlara.secret.R;
import com.garlara.secret.dao.CustomEmojiDao;
import com.garlara.secret.executor.EmojiPanelExecutor;
import com.garlara.secret.executor.SecretExecutor;
import com.garlara.view.CircleProgressView;

import pl.droidsonroids.gif.GifImageView;

// Chat list adapter; the nested holders cache the child views of each kind of chat item.
public class ChatAdapter extends BaseAdapter {

  /**
   * Fixed at 3. BaseAdapter only hands back recycled views whose type index falls in the range 0
   * to this value minus one, so each holder kind has to map to one of those indices.
   */
  public static final int VIEW_TYPE_COUNT = 3;
  /**
   * Starts out null, so it has to be assigned before any code reads emojis through it.
   */
  private CustomEmojiDao emojiStore = null;
  /**
   * Package-private and starts at 0, so the item count stays zero until something outside this
   * class sets it.
   */
  int mItemCount = 0;
  EmojiPanelExecutor executor;
  SecretExecutor mLoadExecutor;

    /**
     * 图片
     */
    class AtImageViewHolder {
        /**
         * Expects a view inflated from a layout that holds these ids. findViewById returns null
         * for any id the layout lacks, and a cast throws ClassCastException if the view with that
         * id has a different type.
         */
        public AtImageViewHolder(View view) {
            // Here the content view comes from rl_content, while the exchange, answer and card
            // holders read lay_content. The layouts for the two kinds therefore differ at this
            // point.
            contentView = view.findViewById(R.id.rl_content);
            atGrid = (GridView) view.findViewById(R.id.gv_at);
            avMaskImage = (ImageView) view.findViewById(R.id.iv_av_mask);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            // The photo is looked up as a GifImageView, so the layout has to declare that class
            // for iv_photo and not a plain ImageView.
            photoGif = (GifImageView) view.findViewById(R.id.iv_photo);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            resendSignImage = (ImageView) view.findViewById(R.id.iv_resend_sign);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        View contentView;
        GridView atGrid;
        ImageView avMaskImage;
        TextView nicknameText;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        TextView contentText;
        TextView timeText;
        GifImageView photoGif;
        ImageView noMaskImage;
        View avatarContainer;

        View atUserLayout;

        ImageView atUserAvatar;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        ImageView resendSignImage;
    }

    /**
     * Holds the child views of an exchange item. It has the same avatar, nickname and badge fields
     * as the image holder, plus an exchange row and a separate content wrapper. It has no resend
     * sign.
     */
    class AtExchangeViewHolder {
        public AtExchangeViewHolder(View view) {
            atGrid = (GridView) view.findViewById(R.id.gv_at);
            avMaskImage = (ImageView) view.findViewById(R.id.iv_av_mask);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserLayout = view.findViewById(R.id.lay_atuser);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            // contentView and contentWrapper come from two different ids, lay_content and
            // v_content. Code that toggles one does not affect the other.
            contentView = view.findViewById(R.id.lay_content);
            contentWrapper = view.findViewById(R.id.v_content);
            photoGif = (GifImageView) view.findViewById(R.id.iv_photo);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            // The cast requires ll_exchange to be a LinearLayout in the layout.
            exchangeLayout = (LinearLayout) view.findViewById(R.id.ll_exchange);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        GridView atGrid;
        ImageView avMaskImage;
        TextView nicknameText;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        TextView contentText;
        TextView timeText;
        GifImageView photoGif;
        ImageView noMaskImage;
        View avatarContainer;
        View atUserLayout;
        ImageView atUserAvatar;
        View contentView;
        View contentWrapper;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        LinearLayout exchangeLayout;
    }

    /**
     * Holds the child views of a card item. The same row has two content layouts, a game one and a
     * plain one, so binding code picks which one to show.
     */
    class CardHolder {
        public CardHolder(View view) {

            // Both content layouts are cast to RelativeLayout, so changing either one to another
            // layout class in XML breaks this constructor.
            gameContentLayout = (RelativeLayout) view.findViewById(R.id.lay_content_game);
            contentLayout = (RelativeLayout) view.findViewById(R.id.lay_content);
            gameMsgText = (TextView) view.findViewById(R.id.tv_game_msg);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            contentText = (TextView) view.findViewById(R.id.tv_content);

            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);

            titleText = (TextView) view.findViewById(R.id.tv_title);
            typeNameText = (TextView) view.findViewById(R.id.tv_typename);
            typeInfoText = (TextView) view.findViewById(R.id.tv_type_info);

            timeText = (TextView) view.findViewById(R.id.tv_time);
            cardAvatar = (ImageView) view.findViewById(R.id.iv_card_avatar);
            // Unlike the At holders, this holder types v_content as RelativeLayout, so the card
            // layout has to use that class for it.
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
        }

        TextView contentText;

        TextView nicknameText;

        TextView titleText;
        TextView typeNameText;
        TextView typeInfoText;

        TextView timeText;
        ImageView cardAvatar;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        ImageView noMaskImage;

        RelativeLayout gameContentLayout;
        RelativeLayout contentLayout;
        TextView gameMsgText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
    }
    /**
     * 答疑
     */
    class AnswerViewHolder {
        /**
         * Binds the common chat header views along with the question, four music slots and six
         * option rows. Only slots B to D get a progress view here.
         */
        public AnswerViewHolder(View view) {
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            atUserAvatar = (ImageView) view.findViewById(R.id.iv_atuser_avatar);
            contentView = view.findViewById(R.id.lay_content);
            // lay_content_2 is a separate container from lay_content. Both are kept so that either
            // one can be shown or hidden on its own.
            contentContainer = view.findViewById(R.id.lay_content_2);

            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);

            // Views from here on mirror those in MusicViewHolder and use the same ids, so the two
            // item layouts share this id scheme.
            questionText = (TextView) view.findViewById(R.id.tv_question);
            questionGif = (GifImageView) view.findViewById(R.id.iv_question);
            musicARoot = (RelativeLayout) view.findViewById(R.id.rl_music_a);
            musicAAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_a);
            musicASinger = (TextView) view.findViewById(R.id.tv_music_singer_a);
            musicAName = (TextView) view.findViewById(R.id.tv_music_name_a);
            musicAPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_a);
            musicBRoot = (RelativeLayout) view.findViewById(R.id.rl_music_b);
            musicBAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_b);
            musicBSinger = (TextView) view.findViewById(R.id.tv_music_singer_b);
            musicBName = (TextView) view.findViewById(R.id.tv_music_name_b);
            musicBPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_b);
            musicBProgress = (CircleProgressView)view.findViewById(R.id.cpv_play_progress_b);
            musicCRoot = (RelativeLayout) view.findViewById(R.id.rl_music_c);
            musicCAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_c);
            musicCSinger = (TextView) view.findViewById(R.id.tv_music_singer_c);
            musicCName = (TextView) view.findViewById(R.id.tv_music_name_c);
            musicCPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_c);
            musicCProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_c);
            musicDRoot = (RelativeLayout) view.findViewById(R.id.rl_music_d);
            musicDAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_d);
            musicDSinger = (TextView) view.findViewById(R.id.tv_music_singer_d);
            musicDName = (TextView) view.findViewById(R.id.tv_music_name_d);
            musicDPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_d);
            musicDProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_d);
            optionAText = (TextView) view.findViewById(R.id.tv_option_a);
            optionBText = (TextView) view.findViewById(R.id.tv_option_b);
            optionCText = (TextView) view.findViewById(R.id.tv_option_c);
            optionDText = (TextView) view.findViewById(R.id.tv_option_d);
            optionEText = (TextView) view.findViewById(R.id.tv_option_e);
            optionFText = (TextView) view.findViewById(R.id.tv_option_f);
            // Only this holder keeps the options layout and the reminder text. MusicViewHolder
            // does not look up either one.
            optionsLayout = (LinearLayout) view.findViewById(R.id.lay_options);
            // The option buttons are held as TextView, so any view class that extends TextView
            // fits in the layout.
            optionAButton = (TextView) view.findViewById(R.id.btn_option_a);
            optionBButton = (TextView) view.findViewById(R.id.btn_option_b);
            optionCButton = (TextView) view.findViewById(R.id.btn_option_c);
            optionDButton = (TextView) view.findViewById(R.id.btn_option_d);
            optionEButton = (TextView) view.findViewById(R.id.btn_option_e);
            optionFButton = (TextView) view.findViewById(R.id.btn_option_f);
            reminderText = (TextView)view.findViewById(R.id.tv_reminder);
        }

        // Not bound in the constructor
        TextView labelText;
        TextView timeText;
        TextView nicknameText;

        ImageView atUserAvatar;
        ImageView noMaskImage;
        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        View contentView;
        View contentContainer;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;

        TextView questionText;
        GifImageView questionGif;
        RelativeLayout musicARoot;
        ImageView musicAAvatar;
        TextView musicASinger;
        TextView musicAName;
        ImageView musicAPlayPause;
        RelativeLayout musicBRoot;
        ImageView musicBAvatar;
        TextView musicBSinger;
        TextView musicBName;
        ImageView musicBPlayPause;
        CircleProgressView musicBProgress;
        RelativeLayout musicCRoot;
        ImageView musicCAvatar;
        TextView musicCSinger;
        TextView musicCName;
        ImageView musicCPlayPause;
        CircleProgressView musicCProgress;
        RelativeLayout musicDRoot;
        ImageView musicDAvatar;
        TextView musicDSinger;
        TextView musicDName;
        ImageView musicDPlayPause;
        CircleProgressView musicDProgress;
        TextView optionAText;
        TextView optionBText;
        TextView optionCText;
        TextView optionDText;
        TextView optionEText;
        TextView optionFText;
        LinearLayout optionsLayout;
        TextView optionAButton;
        TextView optionBButton;
        TextView optionCButton;
        TextView optionDButton;
        TextView optionEButton;
        TextView optionFButton;
        TextView reminderText;
    }

    /**
     * Holds the child views of an avatar item. It matches ActionHolder except that it has a red
     * point view and no resend sign.
     */
    class AvatarHolder {
        public AvatarHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            // iv_redpoint exists only in this holder, so only the avatar layout has to provide it.
            redPointImage = (ImageView) view.findViewById(R.id.iv_redpoint);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentImage = (ImageView) view.findViewById(R.id.iv_content);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView) view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);

        }

        ImageView noMaskImage;
        TextView nicknameText;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView redPointImage;
        ImageView avatarMaskImage;
        ImageView contentImage;
        TextView durationText;
        TextView timeText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
    }

    /**
     * Holds the child views of an action item. It has the same fields as AvatarHolder but swaps
     * the red point for a resend sign.
     */
    class ActionHolder {
        public ActionHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentWrapper = (RelativeLayout) view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            contentImage = (ImageView) view.findViewById(R.id.iv_content);
            durationText = (TextView) view.findViewById(R.id.tv_duration);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
            onlySeeThemAddBadge = (ImageView)view.findViewById(R.id.iv_only_see_them_add);
            goldHostBadge = (ImageView) view.findViewById(R.id.iv_gold_host);
            // Like the image holder, this holder keeps a resend sign view, so its layout must
            // contain iv_resend_sign.
            resendSignImage = (ImageView) view.findViewById(R.id.iv_resend_sign);

        }

        ImageView noMaskImage;
        TextView nicknameText;
        RelativeLayout contentWrapper;
        ImageView avatarImage;
        ImageView avatarMaskImage;
        ImageView contentImage;
        TextView durationText;
        TextView timeText;
        ImageView managerBadge;
        ImageView onlySeeThemAddBadge;
        ImageView goldHostBadge;
        ImageView resendSignImage;
    }

    /**
     * Holds the child views of a link item. Its lookups match NoticeViewHolder id for id, so both
     * layouts must share these ids.
     */
    class LinkViewHolder {
        public LinkViewHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            // content_container and v_content are two separate views. One is kept as the outer
            // container and one as the wrapper.
            contentContainer = view.findViewById(R.id.content_container);
            contentWrapper = view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            // Among the badges, link items keep only the manager badge. They have no gold host or
            // only-see-them badge.
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
        }

        ImageView noMaskImage;
        View contentContainer;
        TextView nicknameText;

        ImageView iconImage;
        View contentWrapper;

        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView managerBadge;
    }

    /**
     * Holds the child views of a notice item. It has the same fields and ids as LinkViewHolder,
     * kept as a distinct class so each item kind has its own holder type.
     */
    class NoticeViewHolder {
        public NoticeViewHolder(View view) {
            noMaskImage = (ImageView) view.findViewById(R.id.iv_nomask);
            nicknameText = (TextView) view.findViewById(R.id.tv_chat_nickName);
            contentContainer = view.findViewById(R.id.content_container);
            contentWrapper = view.findViewById(R.id.v_content);
            avatarImage = (ImageView) view.findViewById(R.id.iv_avatar);
            avatarContainer = view.findViewById(R.id.lay_avatar);
            avatarMaskImage = (ImageView) view.findViewById(R.id.iv_avatar_masking);
            iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            // Notice items keep only the manager badge, as link items do.
            managerBadge = (ImageView) view.findViewById(R.id.iv_manager);
        }

        ImageView noMaskImage;
        View contentContainer;
        TextView nicknameText;

        ImageView iconImage;
        View contentWrapper;

        ImageView avatarImage;
        View avatarContainer;
        ImageView avatarMaskImage;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        ImageView managerBadge;
    }

    /**
     * 音乐答疑
     */
    class MusicViewHolder {
        /**
         * Unlike AnswerViewHolder, this holder has no nickname, avatar or badge views. Only the
         * time and the question body are bound.
         */
        public MusicViewHolder(View view) {
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentContainer = view.findViewById(R.id.lay_content_2);
            questionText = (TextView) view.findViewById(R.id.tv_question);
            questionGif = (GifImageView) view.findViewById(R.id.iv_question);
            musicARoot = (RelativeLayout) view.findViewById(R.id.rl_music_a);
            musicAAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_a);
            musicASinger = (TextView) view.findViewById(R.id.tv_music_singer_a);
            musicAName = (TextView) view.findViewById(R.id.tv_music_name_a);
            musicAPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_a);
            // Slot A has a progress view here, which the answer holder does not look up. The music
            // layout therefore has to contain cpv_play_progress_a.
            musicAProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_a);
            musicBRoot = (RelativeLayout) view.findViewById(R.id.rl_music_b);
            musicBAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_b);
            musicBSinger = (TextView) view.findViewById(R.id.tv_music_singer_b);
            musicBName = (TextView) view.findViewById(R.id.tv_music_name_b);
            musicBPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_b);
            musicBProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_b);
            musicCRoot = (RelativeLayout) view.findViewById(R.id.rl_music_c);
            musicCAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_c);
            musicCSinger = (TextView) view.findViewById(R.id.tv_music_singer_c);
            musicCName = (TextView) view.findViewById(R.id.tv_music_name_c);
            musicCPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_c);
            musicCProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_c);
            musicDRoot = (RelativeLayout) view.findViewById(R.id.rl_music_d);
            musicDAvatar = (ImageView) view.findViewById(R.id.iv_music_avatar_d);
            musicDSinger = (TextView) view.findViewById(R.id.tv_music_singer_d);
            musicDName = (TextView) view.findViewById(R.id.tv_music_name_d);
            musicDPlayPause = (ImageView) view.findViewById(R.id.iv_play_pause_d);
            musicDProgress = (CircleProgressView) view.findViewById(R.id.cpv_play_progress_d);
            optionAText = (TextView) view.findViewById(R.id.tv_option_a);
            optionBText = (TextView) view.findViewById(R.id.tv_option_b);
            optionCText = (TextView) view.findViewById(R.id.tv_option_c);
            optionDText = (TextView) view.findViewById(R.id.tv_option_d);
            optionEText = (TextView) view.findViewById(R.id.tv_option_e);
            optionFText = (TextView) view.findViewById(R.id.tv_option_f);
            // The six option buttons are bound without an options layout around them. Whatever
            // shows or hides them has to work on each button or its parent in the layout.
            optionAButton = (TextView) view.findViewById(R.id.btn_option_a);
            optionBButton = (TextView) view.findViewById(R.id.btn_option_b);
            optionCButton = (TextView) view.findViewById(R.id.btn_option_c);
            optionDButton = (TextView) view.findViewById(R.id.btn_option_d);
            optionEButton = (TextView) view.findViewById(R.id.btn_option_e);
            optionFButton = (TextView) view.findViewById(R.id.btn_option_f);
        }

        TextView timeText;

        View contentContainer;
        TextView questionText;
        GifImageView questionGif;
        RelativeLayout musicARoot;
        ImageView musicAAvatar;
        TextView musicASinger;
        TextView musicAName;
        ImageView musicAPlayPause;
        CircleProgressView musicAProgress;
        RelativeLayout musicBRoot;
        ImageView musicBAvatar;
        TextView musicBSinger;
        TextView musicBName;
        ImageView musicBPlayPause;
        CircleProgressView musicBProgress;
        RelativeLayout musicCRoot;
        ImageView musicCAvatar;
        TextView musicCSinger;
        TextView musicCName;
        ImageView musicCPlayPause;
        CircleProgressView musicCProgress;
        RelativeLayout musicDRoot;
        ImageView musicDAvatar;
        TextView musicDSinger;
        TextView musicDName;
        ImageView musicDPlayPause;
        CircleProgressView musicDProgress;
        TextView optionAText;
        TextView optionBText;
        TextView optionCText;
        TextView optionDText;
        TextView optionEText;
        TextView optionFText;
        TextView optionAButton;
        TextView optionBButton;
        TextView optionCButton;
        TextView optionDButton;
        TextView optionEButton;
        TextView optionFButton;
    }
}
