/*
 * Lists MyProps items and wires each row's buttons: the left button always starts a private-chat
 * confirmation, and the right button's action depends on tabType and the item's status. Playing a
 * prop goes through applyProps, which routes type 1 to a pairing animation for the matching
 * conversation and type 0 to a flower-rain effect from a locally cached image, downloading it
 * first when absent. Row listeners and callbacks reach the package-visible executors through this
 * adapter, so they hold the adapter rather than copies of its state.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseApplication;
import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.MyPropsActivity;
import com.garlara.secret.R;
import com.garlara.secret.api.MediaFileUtils;
import com.garlara.secret.chat.PairAnimController;
import com.garlara.secret.dao.ConversationDao;
import com.garlara.secret.entity.Conversation;
import com.garlara.secret.entity.MyProps;
import com.garlara.secret.executor.ConversationExecutor;
import com.garlara.secret.executor.RelationExecutor;
import com.garlara.view.rounded.CircleImageView;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalHttp;

public class PropsAdapter extends BaseDataAdapter<MyProps> {
    /**
     * Selects which right-button behaviour getView applies; 0 and 1 are handled and it starts at
     * 0. A new value reaches rows already shown only after they are rebound.
     */
    private int tabType = 0;

    public FinalHttp http;
    private ConversationExecutor avExecutor;
    RelationExecutor propsExecutor;
    ConversationExecutor chatExecutor;
    private PairAnimController chatUpdater;
    private ConversationDao conversationDao;

    public PropsAdapter(Context context, PairAnimController chatUpdater, List<MyProps> list) {
        super(context, list);
        this.chatUpdater = chatUpdater;

        // The context must be a MyPropsActivity, otherwise this cast throws ClassCastException;
        // the shared FinalHttp comes from the application object.
        http = ((BaseApplication) ((MyPropsActivity) context).getApplication()).getFinalHttp();
        avExecutor = new ConversationExecutor(context);
        propsExecutor = new RelationExecutor(context);
        chatExecutor = new ConversationExecutor(context);
        conversationDao = new ConversationDao(context);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyProps props = datas.get(position);
        PropsHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.props_item, null);
            holder = new PropsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PropsHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(props.getImgUrl())) {
            ImageUtils.displayImage(context, props.getImgUrl(), holder.avatar);
        }
        holder.left.setVisibility(View.VISIBLE);
        holder.name.setText(props.getNickName());
        holder.detail.setText(props.getScName());
        holder.left.setText("私聊");
        holder.left.setOnClickListener(new PropsChatListener(this,props));
        // In tab 0 an unreceived prop (status 0) gets the receive action, which fetches its detail
        // before playing it; any other status only replays it. Tab 1 always replays through
        // PropsOpenListener.
        if (tabType == 0) {
            if(props.getPropsStatus()==0){
                holder.right.setText("查收");
                holder.right.setOnClickListener(new PropsReceiveListener(this,props));
            }else{
                holder.right.setText("查看");
                holder.right.setOnClickListener(new PropsViewListener(this,props));
            }
        } else if (tabType == 1) {
            holder.right.setText("查看");
            holder.right.setOnClickListener(new PropsOpenListener(this,props));
        }
        return convertView;
    }

    /**
     * Plays a prop's effect by its type; types other than 0 and 1 do nothing.
     */
    void applyProps(MyProps props) {
        if (props.getType() == 1) {
            long cid = props.getCid();
            // Looks up the conversation keyed by the prop's cid with the other two key parts 0; if
            // none is stored locally, nothing is shown.
            Conversation conversation = conversationDao.getConversationByKey(cid, 0, 0);
            if (conversation != null) {
                chatUpdater.showPairing(props.getAvater(), conversation.getAvatar());
            }
        } else if (props.getType() == 0) {
            // The image is cached under the string from ensureTempDir followed by the decimal
            // hashCode of its URL, so the same URL always maps to the same file; hashCode can be
            // negative, giving a name ending like -12345.
            String path = MediaFileUtils.ensureTempDir() + props.getImgUrl().hashCode();
            File file = new File(path);
            // A cached file skips the network and shows the effect at once; otherwise the download
            // callback shows it after the file is written to this same path.
            if(file.exists()){
                ((MyPropsActivity)context).showFlowerRain(path);
            }else {
                http.download(props.getImgUrl(), path, new PropsDownloadCallback(this,path));
            }
        }
    }

    class PropsHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView detail;
        private TextView left, right;

        private PropsHolder(View view) {
            avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);
            name = (TextView) view.findViewById(R.id.tv_name);
            detail = (TextView) view.findViewById(R.id.tv_detail);
            left = (TextView) view.findViewById(R.id.tv_left);
            right = (TextView) view.findViewById(R.id.tv_right);
        }
    }
}
