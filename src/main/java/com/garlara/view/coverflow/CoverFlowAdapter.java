/*
 * Shows a list of CardModel entries in a RecyclerView, one inflated card per entry with the
 * entry's image. Taps go to the ChatSidePanel passed in. The invite icon calls loadModelStep,
 * iv_shai calls selectShaiModel, and the close icon reaches dismissModelSwitcher through the
 * adapter's own onClick. The adapter keeps the caller's LinkedList and changes it in
 * setBorder_position by adding padding cards at both ends. onBindViewHolder then hides that many
 * cards at each end.
 */
package com.garlara.view.coverflow;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garlara.chat.ChatSidePanel;
import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

import java.util.LinkedList;

public class CoverFlowAdapter extends RecyclerView.Adapter<CoverFlowAdapter.ViewHolder> implements View.OnClickListener {
    private LinkedList<CardModel> cardModels;
    private static String TAG = "CoverFlowAdapter";
    private Activity context;
    /**
     * The number of padding cards at each end. The default 0 hides nothing.
     */
    private int border_position = 0;
    private boolean isInvite;
    ChatSidePanel builder;


    public CoverFlowAdapter(LinkedList<CardModel> cardModels, Activity context, ChatSidePanel builder, boolean isInvite) {
        this.cardModels = cardModels;
        this.context = context;
        this.builder = builder;
        this.isInvite = isInvite;
    }

    @Override
    public CoverFlowAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // A null parent means the root's layout attributes from the XML are not applied.
        View view = View.inflate(viewGroup.getContext(), R.layout.show_model_switcher_item, null);
        CoverFlowAdapter.ViewHolder viewHolder = new CoverFlowAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CoverFlowAdapter.ViewHolder holder, final int position) {
        final CardModel model = cardModels.get(position);
        // Recycled holders may have been hidden at a padding position, so visibility is reset
        // before the check below.
        holder.card_layout.setVisibility(View.VISIBLE);
        if (isInvite) {
            holder.iv_invite.setVisibility(View.VISIBLE);
        } else {
            holder.iv_invite.setVisibility(View.GONE);
        }
        ImageUtils.displayImage(context, model.getImageUrl(), holder.iv_model);
        // Example: 3 real cards with border_position 2 give a size of 7. Positions 0 and 1 are
        // hidden, and so are 5 and 6, because 5 > 7 − 2 − 1 = 4. Positions 2 to 4 show.
        if (position < border_position || position > getItemCount() - border_position - 1) {
            holder.card_layout.setVisibility(View.GONE);
        }

        // One shared listener for every close icon; onClick tells it apart by view id.
        holder.iv_close.setOnClickListener(this);
        // Each bind sets a new listener that holds this position's model.
        holder.iv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.loadModelStep(model);
            }
        });

        holder.iv_shai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.selectShaiModel(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardModels.size();
    }


    // Pads both ends of the list with hidden border cards
    public void setBorder_position(int border_position) {
        this.border_position = border_position;
        // Each pass adds one card at the front and one at the back, so the list grows by 2 ×
        // border_position. A second call adds more cards, and the field keeps only the latest
        // count.
        for (int i = 0; i < border_position; i++) {
            cardModels.addFirst(new CardModel(true));
            cardModels.addLast(new CardModel(true));
        }
        // Every existing item moves to a new position, so the whole list is refreshed.
        notifyDataSetChanged();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout card_layout;
        public ImageView iv_shai, iv_close;
        public ImageView iv_model, iv_invite;

        public ViewHolder(View v) {
            super(v);
            this.card_layout = (LinearLayout) v.findViewById(R.id.card_layout);
            this.iv_invite = (ImageView) v.findViewById(R.id.iv_invite);
            this.iv_close = (ImageView) v.findViewById(R.id.iv_close);
            this.iv_model = (ImageView) v.findViewById(R.id.iv_model);
            this.iv_shai = (ImageView) v.findViewById(R.id.iv_shai);
        }
    }

    @Override
    public void onClick(View v) {
        // Only iv_close is handled here. Any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.iv_close:
                builder.dismissModelSwitcher();
                break;

        }
    }
}
