/*
 * Shows the stored photo notices as a list and empties the store once they are read.
 * collectNotices groups the records from findNotices by image id into one entry per image with
 * counts by type, then appends one entry per record from findTypeAboveTen. It next builds each
 * entry's display text from its type and finally calls deleteAll. initData passes the result to
 * NoticeAdapter on the lv_notice list.
 */
package com.garlara.secret;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.garlara.framework.base.IlunActivity;
import com.garlara.secret.adapter.NoticeAdapter;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.dao.PhotoTongzhiDao;
import com.garlara.secret.entity.PhotoNotice;
import com.garlara.secret.entity.PhotoTongzhi;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class PhotoNoticeActivity extends IlunActivity {

    private PhotoTongzhiDao noticeManager;
    List<PhotoNotice> notices;
    Activity activity;
    /**
     * Bound to R.id.lv_notice through afinal's ViewInject annotation instead of findViewById.
     */
    @ViewInject(id = R.id.lv_notice)
    private ListView noticeList;

    private NoticeAdapter noticeAdapter;

    ConversationDao noticeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_notice_layout);
        activity = this;
        noticeManager = new PhotoTongzhiDao(activity);
        noticeHelper = new ConversationDao(activity);
        initAndActionBar();
    }

    @Override
    public void initView() {
        super.initView();
        actionBar.setTitle("提醒信息");
    }

    @Override
    public void initData() {
        super.initData();
        notices = collectNotices();
        noticeAdapter = new NoticeAdapter(activity, notices);
        noticeList.setAdapter(noticeAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        noticeList.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    private List<PhotoNotice> collectNotices() {
        //mList通知条数
        List<PhotoTongzhi> mList = noticeManager.findNotices();
        // This local noticeList shadows the ListView field of the same name.
        List<PhotoNotice> noticeList = new ArrayList<PhotoNotice>();
        List<String> ids = new ArrayList<String>();

        // First pass gathers the distinct image ids in first-seen order, giving one grouped entry
        // per image.
        for (int i = 0; i < mList.size(); i++) {
            String imageId = mList.get(i).getImageId();
            if (!ids.contains(imageId)) {
                ids.add(imageId);
            }
        }

        for (String imageid : ids) {
            PhotoNotice pn = new PhotoNotice();
            pn.setImageId(imageid);
            // Each matching record raises one counter by its type: 0 raises ZanNum, 1 CaiNum, 2
            // CommentNuk, and all three set the entry type to 0. TopicType, avatar, date and cid
            // are overwritten by every match, so the last matching record wins. E.g. records of
            // types 0, 0 and 2 give ZanNum 2 and CommentNuk 1.
            for (PhotoTongzhi r : mList) {
                if (r.getImageId().equals(imageid)) {
                    switch (r.getType()) {
                        case 0:
                            pn.setType(0);
                            pn.setZanNum(pn.getZanNum() + 1);
                            break;
                        case 1:
                            pn.setType(0);
                            pn.setCaiNum(pn.getCaiNum() + 1);
                            break;
                        case 2:
                            pn.setType(0);
                            pn.setCommentNuk(pn.getCommentNuk() + 1);
                            break;
                        default:
                            break;
                    }
                    pn.setTopicType(r.getTopicType());
                    pn.setAvatar(r.getImageUrl());
                    pn.setDate(r.getDate());
                    pn.setCid(r.getCid());
                }

            }
            noticeList.add(pn);
        }

        // Entries built from these records are added to noticeList, so they show up in the list.
        List<PhotoTongzhi> mTList = noticeManager.findTypeAboveTen();
        if (isCorrect(mTList)) {
            for (PhotoTongzhi r : mTList) {
                PhotoNotice pn = new PhotoNotice();
                pn.setDate(r.getDate());
                pn.setAvatar(r.getImageUrl());
                pn.setCid(r.getCid());
                pn.setType(r.getType());
                noticeList.add(pn);
            }
        }

        // Text is built only for types 0, 24 and 25; entries of any other type keep whatever
        // content PhotoNotice starts with.
        for (PhotoNotice pn : noticeList) {
            if (pn.getType() == 0) {
                String likeText = "";
                if (pn.getZanNum() > 0) {
                    likeText = pn.getZanNum() + "个赞，";
                }
                String dislikeText = "";
                if (pn.getCaiNum() > 0) {
                    dislikeText = pn.getCaiNum() + "个踩，";
                }
                String commentText = "";
                if (pn.getCommentNuk() > 0) {
                    commentText = pn.getCommentNuk() + "条评论，";
                }
                String content = likeText + dislikeText + commentText;
                // Each non-empty part ends with a full-width comma, so dropping the last character
                // removes the trailing one; e.g. ZanNum 2 and CommentNuk 1 give "2个赞，1条评论，",
                // trimmed to "2个赞，1条评论".
                content = content.substring(0, content.length() - 1);
                // TopicType 2 selects the video wording; any other value selects the photo
                // wording.
                if (pn.getTopicType() == 2)
                    pn.setContent("我的群聊视频获得了" + content + "。");
                else
                    pn.setContent("我的群聊照片获得了" + content + "。");
            } else if (pn.getType() == 24) {
                String content = "无与伦比，我成为了今日明星。";
                pn.setContent(content + "。");
            } else if (pn.getType() == 25) {
                String content = "哇哦，我的群聊照片成了最热门。";
                pn.setContent(content + "。");
            }
        }
        // deleteAll runs only after the list is built, so each notice is shown once and is gone on
        // the next visit.
        noticeManager.deleteAll();
        return noticeList;
    }
}
