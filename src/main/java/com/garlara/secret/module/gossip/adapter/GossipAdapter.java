/*
 * Binds a list of gossip rows, with an optional collapsible banner header, and drives the
 * banner-share flow. A banner tap opens the share board, and the chosen platform triggers
 * postBannerShare. The server reply yields a Gossip that shareGossip copies or posts to the
 * platform, and the result leads to logShare on status 200 or to postShareFlag otherwise. Helper
 * classes in this package call back into the adapter's package-private members for each step.
 */
package com.garlara.secret.module.gossip.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.base.RequestParams;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.api.ApiUrls;
import com.garlara.secret.api.HttpRequestBuilder;
import com.garlara.secret.api.UserSession;
import com.garlara.secret.entity.Gossip;
import com.garlara.secret.entity.GossipBanner;
import com.garlara.secret.extra.ShareManager;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.module.gossip.GossipItemViewListener;
import com.garlara.secret.module.gossip.view.GossipCollapseLayout;
import com.garlara.view.toast.IlunToast;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GossipAdapter extends BaseDataAdapter<Gossip> {

    public static final int VIEW_TYPE_BANNER = 0;
    public static final int VIEW_TYPE_GOSSIP = 1;
    public static final int VIEW_TYPE_EXTRA = 2;
    /**
     * Maps each position to the holder last bound for it. hideRedPoint reads this map, and
     * notifyItemAdded clears it because positions shift.
     */
    private Map<Integer, GossipHolder> holders;
    private GossipItemViewListener listener;
    private boolean showBanner;//是否展示广告条
    private GossipCollapseLayout bannerLayout;
    /**
     * Read by BannerClickHandler to look up the tapped banner; it stays null until setBanners is
     * called.
     */
    List<GossipBanner> banners;
    /**
     * Created only by the four-argument constructor when showBanner is true, and used by the
     * banner-share steps. The banner row that starts those steps is built only in that case.
     */
    ShareManager shareHelper;

    public GossipAdapter(Activity context, List<Gossip> datas, GossipItemViewListener listener) {
        super(context, datas);
        holders = new HashMap<Integer, GossipHolder>();
        this.listener = listener;
    }
    
    public GossipAdapter(Activity context, List<Gossip> datas, GossipItemViewListener listener, boolean showBanner) {
        super(context, datas);
        this.showBanner = showBanner;
        holders = new HashMap<Integer, GossipHolder>();
        this.listener = listener;
        if (showBanner) {
            shareHelper = new ShareManager(context);
        }
    }

    public void setBanners(List<GossipBanner> banners) {
        this.banners = banners;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // With a banner, row 0 is always the banner layout and the recycled convertView is
        // ignored; other rows read datas at the same position.
        if (position == 0 && showBanner) {
            // Style is 0 when the adapter has more than one row and 1 otherwise. It takes effect
            // only when the layout is first created; after that, refreshBanner collapses or
            // expands it.
            int style = getCount() > 1 ? 0 : 1;
            if (bannerLayout == null) {
                bannerLayout = new GossipCollapseLayout(context, style);
                bannerLayout.setListener(new BannerClickHandler(this));
            }
            // A null list leaves any banners set by an earlier call in place.
            if (banners != null) {
                bannerLayout.setBanners(banners);
            }
            convertView = bannerLayout;
        } else {
            Gossip item = datas.get(position);
            if (item != null) {
                GossipHolder holder = null;
                if (convertView == null || convertView.getTag() == null) {
                    convertView = inflate(R.layout.item_gossip, null);
                    holder = new GossipHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (GossipHolder) convertView.getTag();
                }
                holder.position = position;
                holders.put(position, holder);//替换最新的holder
                SpannableString content = FaceManager.getInstance(context).parseExpression(context, item.getContent());
                FaceManager.linkify(content, holder.content, item.getUserId()+"");

                ImageUtils.setCountText(holder.redPoint, item.getUnreadNum());
                ImageUtils.displayImage(context, item.getImageUrl(), holder.picture);
                String commentText = "评论" + item.getCommentNum();
                holder.commentCount.setText(commentText);
            }
        }
        return convertView;
    }

    public void refreshBanner() {
        if (bannerLayout != null) {
            // More than one row collapses the banner and otherwise it expands, which matches the
            // style rule in getView.
            if (getCount() > 1) {
                bannerLayout.collapse();
            } else {
                bannerLayout.expand();
            }
        }
    }

    /**
     * A row was put in at this position: the rows after it moved down, so the holders recorded by
     * position are dropped and the list is drawn again; the banner takes its style anew.
     */
    public void notifyItemAdded(int position) {
        holders.clear();
        notifyDataSetChanged();
        refreshBanner();
    }

    public void onBannerSelected(int position) {
        //do nothing
    }

    /**
     * Only a row whose holder is recorded is affected; a position never bound, or cleared by
     * notifyItemAdded, is ignored.
     */
    public void hideRedPoint(int position) {
        GossipHolder holder = holders.get(position);
        if (holder != null) {
            holder.redPoint.setVisibility(View.GONE);
        }
    }

    /**
     * 分享横幅广告
     */
    void shareBannerMenu(GossipBanner banner) {
        // The share board reports the chosen platform to BannerShareHandler, which calls
        // postBannerShare.
        shareHelper.showShareBoard(new BannerShareHandler(this, banner));
    }

    /**
     * 横幅分享接口请求
     */
    final void postBannerShare(SHARE_MEDIA md, int platform, GossipBanner banner) {
        // Sends a publish request of type 2 carrying the banner's note content and id.
        // BannerShareCallback continues with shareGossip on success or repeats this call after a
        // re-login. A null banner sends nothing.
        if (banner != null) {
            RequestParams params = new RequestParams();
            params.addParam("userId", UserSession.getCurrentUserId());
            params.addParam("type", 2);
            params.addParam("platform", platform);
            params.addParam("content", banner.getNoteContent());
            params.addParam("noteShareId", banner.getId());

            HttpRequestBuilder.getInstance().post(ApiUrls.publishNote, params, new BannerShareCallback(this, md, platform, banner));
        }
    }

    /**
     * 流言分享
     */
    final void shareGossip(SHARE_MEDIA md, int platform, Gossip article, GossipBanner banner) {
        if (banner != null) {
            // A null platform means copying the link: the toast shows first, then the Gossip's
            // share URL is put on the clipboard, and no share listener or log follows.
            if (md == null) {
                new IlunToast(context).show("复制链接成功");
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, article.getShareUrl());
                cmb.setPrimaryClip(clipData);
            } else {
                // Shares the banner's title and content with the Gossip's URL. ShareResultListener
                // reports the outcome and receives the platform number.
                shareHelper.setImageResId(R.drawable.iv_gossip_share);
                shareHelper.setShareTitle(banner.getShareTitle());
                shareHelper.postShareTextWithListener(md, banner.getShareContent(), article.getShareUrl(),
                        new ShareResultListener(this, article, platform));
            }
        }
    }

    /**
     * 流言分享数记录
     */
    final void logShare(int platform, Gossip gossip) {
        // Posted with no callback, so its result is not handled here.
        RequestParams params = new RequestParams();
        params.addParam("userId", UserSession.getCurrentUserId());
        params.addParam("noteId", gossip.getId());
        params.addParam("noteType", gossip.getType());
        params.addParam("platform", platform);
        HttpRequestBuilder.getInstance().post(ApiUrls.shareNoteSuccess, params, null);
    }

    /**
     * 流言分享标记
     */
    void postShareFlag(Gossip gossip) {
        // Posts isShare=1 for the Gossip to the deleteNote URL; GossipShareCallback repeats the
        // request after a re-login.
        if (gossip != null) {
            RequestParams params = new RequestParams();
            params.addParam("userId", UserSession.getCurrentUserId());
            params.addParam("noteId", gossip.getId());
            params.addParam("isShare", 1);

            HttpRequestBuilder.getInstance().post(ApiUrls.deleteNote, params, new GossipShareCallback(this, gossip));
        }
    }

    /**
     * Views of one gossip row, found once per inflated row and kept as that row's tag.
     */
    class GossipHolder {
        int position;
        TextView content;
        TextView redPoint;
        ImageView picture;
        TextView commentCount;

        public GossipHolder(View view) {
            content = (TextView) view.findViewById(R.id.tv_content);
            redPoint = (TextView) view.findViewById(R.id.tv_red_point);
            picture = (ImageView) view.findViewById(R.id.iv_pic);
            commentCount = (TextView) view.findViewById(R.id.tv_comment_num);
        }
    }

}
