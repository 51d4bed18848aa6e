/*
 * Binds each MyPair to a props_item row and drives a pairing workflow through the row's right
 * button, whose label and action depend on pType and on the pair's state. With pType 0 the button
 * opens a bottom menu from ChatMenuFactory; with pType 1 it agrees to a pending pair; with pType 2
 * it answers a request to end the pair or a plea to keep it. Each dialog sends a PropsExecutor
 * request. On success the MyPair is changed in memory, its state column is written through
 * MyPairService (or the pair is removed from both the list and the store), and
 * notifyDataSetChanged rebinds the rows. The context must be a MyPairActivity, because the menu
 * and the props screen cast it.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.Helper;
import com.garlara.framework.util.IlunToast;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.MyPairActivity;
import com.garlara.secret.PropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.MyPair;
import com.garlara.secret.executor.ConversationExcutor;
import com.garlara.secret.executor.PropsExecutor;
import com.garlara.secret.fn.ChatMenuFactory;
import com.garlara.secret.service.MyPairService;
import com.garlara.view.CuystomAlertDialog;
import com.garlara.view.rounded.CircleImageView;
import com.mingle.entity.MenuEntity;
import com.mingle.sweetpick.SweetSheet;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * @see 配对适配器
 */
public class MyPairAdapter extends IlunAdapter<MyPair> {

    private ConversationExcutor excutor;
    private PropsExecutor propsExecutor;
    /**
     * Used by the left button of every row to open a private chat.
     */
    private ConversationExcutor conversationExcutor;
    /**
     * Local store that keeps each pair's state in step with the list after a successful request.
     */
    private MyPairService pairService;
    /**
     * Read only in getView. Values 0, 1 and 2 select the right-button behaviour; any other value
     * leaves that button's text and listener as the recycled row had them.
     */
    private int pType = 0;
    public MyPairAdapter(Context context, List<MyPair> datas) {
        super(context, datas);
        this.excutor = new ConversationExcutor(context);
        this.propsExecutor = new PropsExecutor(context);
        this.conversationExcutor = new ConversationExcutor(context);
        this.pairService = new MyPairService(context);
    }

    public void setPtype(int ptype){
        this.pType = ptype;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyPair myPair = datas.get(position);
        final ViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.props_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the image URL is empty the avatar is cleared, so a recycled row does not show the
        // previous item's image.
        if(!TextUtils.isEmpty(myPair.getImgUrl())){
            Tookit.display(context, myPair.getImgUrl(), holder.iv_avatar);
        }else{
            holder.iv_avatar.setImageDrawable(null);
        }
        holder.tv_name.setText(myPair.getNickName());
        holder.tv_detail.setText(myPair.getScName());

        // The left button is shown on every row, and tv_detail0 is cleared so that only a pending
        // type-2 pair under pType 2 shows the extra marker.
        holder.tv_left.setVisibility(View.VISIBLE);
        holder.tv_left.setText("私聊");
        holder.tv_detail0.setText("");
        // recycled rows may have been disabled by a previous item
        holder.tv_right.setEnabled(true);

        holder.tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id becomes a String by concatenation; the cid and isFriend flag are
                // passed along so the executor can decide how to open the chat.
                conversationExcutor.createPrivateChatIfFriend(myPair.getUserId() + "", myPair.getCid(), myPair.getIsFriend());
            }
        });
        switch (pType){
            case 0:
                holder.tv_right.setText("更多");
                holder.tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenuMore(myPair);
                    }
                });
                break;
            case 1:
                // State 0 is the only state with an action here; states 1, 2 and 3 disable the
                // button, so a listener left over from a recycled row never fires.
                if(myPair.getState()==0){
                    holder.tv_right.setText("同意");
                    final ViewHolder agreeHolder = holder;
                    holder.tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            propsExecutor.agreePair(myPair.getCid(), 0L, myPair.getUserId()+"", myPair.getScName(), new AjaxCallBack<String>() {
                                @Override
                                public void onSuccess(String t) {
                                    super.onSuccess(t);
                                    // On success the button is marked finished at once, and state
                                    // 2 is stored and the list redrawn so the row is rebound as a
                                    // completed pair.
                                    agreeHolder.tv_right.setText("配对成功");
                                    agreeHolder.tv_right.setEnabled(false);
                                    myPair.setState(2);
                                    pairService.update(myPair, new String[]{"state"});
                                    notifyDataSetChanged();
                                }
                            });

                        }
                    });
                }else if(myPair.getState()==1){
                    holder.tv_right.setText("等待回应");
                    holder.tv_right.setEnabled(false);
                }else if(myPair.getState()==2){
                    holder.tv_right.setText("配对成功");
                    holder.tv_right.setEnabled(false);
                }else if(myPair.getState()==3){
                    holder.tv_right.setText("配对结束");
                    holder.tv_right.setEnabled(false);
                }
                break;
            case 2:
                if(myPair.getState()==0){
                    // Type 2 marks a plea to keep the pair and type 1 a request to end it; both
                    // show the same button, and the click handler below picks the dialog.
                    if(myPair.getType()==2){
                        holder.tv_detail0.setText("【求挽留】");
                    }
                    holder.tv_right.setText("查收");
                    holder.tv_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type 1 opens the end-request dialog and type 2 the plea dialog; any
                            // other type does nothing on click.
                            if(myPair.getType()==1){
                                showPairDelete(myPair);
                            }else if(myPair.getType()==2){
                                showPairStay(myPair);
                            }
                        }
                    });

                }else if(myPair.getState()==1){
                    holder.tv_right.setText("等待回应");
                    holder.tv_right.setEnabled(false);
                }else if(myPair.getState()==2){
                    holder.tv_right.setText("配对成功");
                    holder.tv_right.setEnabled(false);
                }else if(myPair.getState()==3){
                    holder.tv_right.setText("配对结束");
                    holder.tv_right.setEnabled(false);
                }
                break;
        }

        return convertView;
    }

    /**
     * The menu factory is created on first use and reused afterwards; a new listener is made on
     * each call so the chosen menu item acts on this pair.
     */
    protected void showMenuMore(MyPair myPair) {
        RelativeLayout relativeLayout = (RelativeLayout) ((MyPairActivity) context).findViewById(R.id.main);
        if (null == chatMenuFactory) {
            chatMenuFactory = new ChatMenuFactory((MyPairActivity)context, relativeLayout);
        }
        OnChatMenuItemClickListener chatMenuItemClickListener = new OnChatMenuItemClickListener(myPair);
        chatMenuFactory.showPairMore(chatMenuItemClickListener);
    }

    class OnChatMenuItemClickListener implements SweetSheet.OnMenuItemClickListener {
        private MyPair myPair;
        private OnChatMenuItemClickListener(MyPair myPair) {
            this.myPair = myPair;
        }

        @Override
        public boolean onItemClick(int position, MenuEntity menuEntity) {
            // The menu is closed before the chosen action runs, whether or not the entry is null.
            chatMenuFactory.dismiss();
            if(menuEntity!=null){
                // Action 41 opens the end-pair confirmation, and action 40 starts PropsActivity
                // for the pair's receiver.
                switch (menuEntity.action){
                    case 41:
                        showDeletePair(myPair);
                        break;
                    case 40:
                        Intent intent = new Intent(context, PropsActivity.class);
                        intent.putExtra("receiveUserName", myPair.getNickName());
                        intent.putExtra("receiveUserId", myPair.getUserId()+"");
                        intent.putExtra("cid", myPair.getCid());
                        ((MyPairActivity)context).startActivityForResult(intent, 1);
                        break;
                }
            }
            return false;
        }
    }

    private ChatMenuFactory chatMenuFactory;

    /**
     * Answers a request to end the pair. The positive button opens the plea dialog, and the
     * negative button agrees to end, which stores state 3 on success. An empty nickname falls back
     * to a fixed label.
     */
    private void showPairDelete(final MyPair myPair) {
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        String name = "群成员";
        if(!TextUtils.isEmpty(myPair.getNickName())){
            name = myPair.getNickName();
        }
        String content = name + "请求结束你们的虚拟情侣关系，是否要挽留呢？";
        builder.setContent(content);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showSendStay(myPair);
            }
        } , "挽留Ta");
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                propsExecutor.agreeDeleteScPair(myPair.getUserId()+"", myPair.getCid(), myPair.getScName(), new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        myPair.setState(3);
                        pairService.update(myPair, new String[]{"state"});
                        notifyDataSetChanged();
                        new IlunToast(context).show("天涯何处无芳草，两面群里再去找.");
                    }
                });
            }
        }, "同意结束");
        CuystomAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends a plea to keep the pair. Empty input sends nothing; input longer than 100 by
     * Helper.String_length only shows a toast. On success the pair moves to state 1. On failure
     * the dialog closes and the state is left unchanged.
     */
    protected void showSendStay(final MyPair myPair) {
        final CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setInnerTitle("对Ta说点什么吧");
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                EditText et = builder.getEtContent();
                final String content = et.getText().toString();
                if(content!=null && content.length()>0){
                    if(Helper.String_length(content)>100){
                        new IlunToast(context).show("最多100个字符");
                    }else{
                        propsExecutor.sendStayScPair(myPair.getUserId()+"", myPair.getCid(), content, new AjaxCallBack<String>() {
                            @Override
                            public void onSuccess(String t) {
                                super.onSuccess(t);
                                dialog.dismiss();
                                myPair.setState(1);
                                pairService.update(myPair, new String[]{"state"});
                                notifyDataSetChanged();
                            }
                            @Override
                            public void onFailure(Throwable t, int errorNo, String strMsg) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
            }
        } , "发送");
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        },"取消");
        CuystomAlertDialog dialog = builder.create();
        // The text field is hidden by default in this dialog, so it is made visible after create()
        // and before show().
        builder.getEtContent().setVisibility(View.VISIBLE);
        dialog.show();
    }

    /**
     * Sends a request to end the pair, reached from menu action 41; the local state is not
     * changed, only a toast confirms the send.
     */
    public void showDeletePair(final MyPair myPair){
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        builder.setContent(R.string.delete_pair_notice);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                propsExecutor.sendDeleteScPair(myPair.getUserId()+"", myPair.getCid(), myPair.getScName(), new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        new IlunToast(context).show("发送成功");
                        dialog.dismiss();
                        super.onSuccess(t);
                    }
                });
            }
        },"发送");
        CuystomAlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Answers a plea to keep the pair. Agreeing to continue drops the entry from the list and the
     * store, while ending stores state 3. The plea text is shown as the dialog content.
     */
    private void showPairStay(final MyPair myPair){
        CuystomAlertDialog.Builder builder = new CuystomAlertDialog.Builder(context);
        String name = "对方";
        if(!TextUtils.isEmpty(myPair.getNickName())){
            name = myPair.getNickName();
        }
        String content = name + "求不结束？";
        builder.setInnerTitle(content);
        builder.setContent(myPair.getStayContent());
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                propsExecutor.agreeStayScPair(myPair.getCid(), myPair.getUserId()+"", myPair.getScName(), new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dialog.dismiss();
                        // The entry is removed from both the in-memory list and MyPairService
                        // before redrawing, so it does not come back from either source.
                        datas.remove(myPair);
                        pairService.delete(myPair);
                        notifyDataSetChanged();
                    }
                });
            }
        } , "愿意继续");
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                propsExecutor.agreeDeleteScPair(myPair.getUserId()+"", myPair.getCid(), myPair.getScName(), new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        dialog.dismiss();
                        myPair.setState(3);
                        pairService.update(myPair, new String[]{"state"});
                        notifyDataSetChanged();
                    }
                });
            }
        },"仍然结束");
        CuystomAlertDialog dialog = builder.create();
        // The content view is recoloured after create(), once the builder has made it.
        builder.getTvContent().setTextColor(context.getResources().getColor(R.color.corlor_bcbcbc));
        dialog.show();
    }

    /**
     * Caches the avatar, the name and detail texts, and the two action buttons of one props_item
     * row.
     */
    class ViewHolder{
        private CircleImageView iv_avatar;
        private TextView tv_name;
        private TextView tv_detail;

        private TextView tv_left;
        private TextView tv_right;
        private TextView tv_detail0;

        private  ViewHolder(View v){
            iv_avatar = (CircleImageView)v.findViewById(R.id.iv_avatar);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            tv_detail = (TextView) v.findViewById(R.id.tv_detail);
            tv_left = (TextView) v.findViewById(R.id.tv_left);
            tv_right = (TextView) v.findViewById(R.id.tv_right);
            tv_detail0 = (TextView) v.findViewById(R.id.tv_detail0);
        }
    }
}
