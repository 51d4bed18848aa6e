/*
 * Binds space stations to list rows, and on a row tap opens the station's chat, first joining the
 * station if no local conversation exists for it. getView fills a reused row through ViewHolder
 * and looks up the station's conversation in ConversationService for its last message. The tap
 * handler repeats that lookup, so it acts on the state at tap time rather than at bind time.
 */
package com.garlara.secret.spacestation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.base.IlunAdapter;
import com.garlara.framework.util.DateUtil;
import com.garlara.framework.util.Tookit;
import com.garlara.secret.ChatActivity;
import com.garlara.secret.R;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.SpaceStation;
import com.garlara.secret.executor.BaseExcutor;
import com.garlara.secret.executor.SpaceExcutor;
import com.garlara.secret.extra.PushUtils;
import com.garlara.secret.face.FaceManager;
import com.garlara.secret.service.ChatService;
import com.garlara.secret.service.ConversationService;
import com.garlara.secret.util.Client;
import com.garlara.secret.util.HttpData;
import com.garlara.secret.util.TagConstans;
import com.garlara.view.rounded.CircleImageView;

import java.util.List;

public class SpaceStationAdapter extends IlunAdapter<SpaceStation>{
    private ChatService chatService ;
    private SpaceExcutor excutor;
    private ConversationService conversationService;
    public  SpaceStationAdapter(Context context, List<SpaceStation> datas) {
        super(context, datas);
        this.chatService = new ChatService(context);
        // The context is cast to Activity, so the adapter must be built with an Activity.
        this.excutor= new SpaceExcutor((Activity) context);
        this.conversationService = new ConversationService(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       final SpaceStation spaceStation = datas.get(position);
        ViewHolder holder = null;
        // A row is inflated only when there is no view to reuse, and its ViewHolder rides in the
        // view's tag.
        if(convertView ==null){
            convertView = inflater.inflate(R.layout.space_station_item, null);
            holder =new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty name the text is not set, so a recycled row keeps the previous station's
        // name; the date behaves the same way.
        if(!TextUtils.isEmpty(spaceStation.getScName())){
           // Stations sponsored by the current user show a fixed own-station label instead of
           // their name.
           if(spaceStation.getSponsor()!=null&&spaceStation.getSponsor().equals(Client.getUserId())){
              holder.tv_space_name.setText("我的空间站");
           }else{
              holder.tv_space_name.setText(spaceStation.getScName());  
           }
            
        }
        if(spaceStation.getCreateDate()!=null){
            String date =DateUtil.DateToStr(spaceStation.getCreateDate());
            holder.tv_createtime.setText(date);
        }
        
        showSpaceLevel(spaceStation.getStationLevel(),holder.iv_level);
        Tookit.display(context, spaceStation.getImageUrl(), holder.iv_avatar);
        showLastChatContent(holder.tv_content,spaceStation);
        Conversation conversation = conversationService.findConversationBySid(spaceStation.getSid());
        // The last message is parsed for face expressions. With no conversation or no last message
        // the text is cleared, so a reused row does not keep older content.
        if(conversation!=null&&conversation.getLastChatContent()!=null){
            SpannableString spannableString =  FaceManager.getInstance(context).parseExpression(context,conversation.getLastChatContent());
            holder.tv_content.setText(spannableString);
        }else{
            holder.tv_content.setText("");
        }
        // A new listener is set on every bind so that it captures this row's station.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Conversation conversation = conversationService.findConversationBySid(spaceStation.getSid());
                    // No local conversation means the user has not joined yet, so the join request
                    // goes to the server first.
                    if(conversation==null){
                    	excutor.joinScSpacestation(spaceStation.getCid(), spaceStation.getSid(),new BaseExcutor.TCallBack<HttpData>(){
                            @Override
                            public void onAction(HttpData data) {
                                // On success the returned conversation is marked, subscribed to
                                // the push tag SPACESTATION + sid + "_0" and saved locally. The
                                // chat opens only after recent messages are fetched with a count
                                // of 20. On failure nothing happens.
                                if(data.isCorrect()){
                                    final Conversation conversation =  data.parse(Conversation.class);
                                    conversation.setMark(1);
                                    PushUtils.setTag(context, TagConstans.SPACESTATION+conversation.getSid()+"_"+0);
                                    conversationService.save(conversation);
                                	excutor.getRecentSpacestationMsg(conversation.getSid(), conversation.getCid(), 20, new BaseExcutor.TCallBack<String>(){
                                		@Override
                                		public void onAction(String data) {
                                			Intent intent = new Intent(context,ChatActivity.class);
                                			intent.putExtra("conversation", conversation);
                                			context.startActivity(intent);
                                		}
                                	});
                                }
                            }
                        });
                    } else{
                    	Intent intent = new Intent(context,ChatActivity.class);
                        intent.putExtra("conversation", conversation);
                        context.startActivity(intent);
                    }
              
            }
        });
        return convertView;
    }

    private void showLastChatContent(TextView tv,SpaceStation spaceStation) {
        chatService.findLastChat(spaceStation.getSid());
    }
    
    /**
     * Level 1 maps to bg_3, 2 to bg_2 and 3 to bg_1. Any other level falls back to bg_3, the same
     * as level 1.
     */
    private void showSpaceLevel(int level,ImageView iv){
        if(level==1){
            iv.setImageResource(R.drawable.ic_spacelevel_bg_3);
        }else if(level==2){
            iv.setImageResource(R.drawable.ic_spacelevel_bg_2);
        }else  if(level==3){
            iv.setImageResource(R.drawable.ic_spacelevel_bg_1);
        } else{
            iv.setImageResource(R.drawable.ic_spacelevel_bg_3);
        }
    }

    /**
     * Looks up the row's child views once per inflated row, so rebinding skips findViewById.
     */
    class ViewHolder {
        private TextView tv_space_name;
        private TextView tv_content;
        private TextView tv_createtime;
        private CircleImageView iv_avatar;
        
        private ImageView iv_level;
        
        private ViewHolder(View v) {
        	tv_space_name = (TextView) v.findViewById(R.id.tv_space_name);
        	tv_content = (TextView) v.findViewById(R.id.tv_content);
        	tv_createtime = (TextView) v.findViewById(R.id.tv_createtime);
        	iv_avatar = (CircleImageView) v.findViewById(R.id.iv_avatar);
        	iv_level = (ImageView) v.findViewById(R.id.iv_level);
        }
    }
    
  
}
