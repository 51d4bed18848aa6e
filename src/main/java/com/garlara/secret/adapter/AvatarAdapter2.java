/*
 * A RecyclerView adapter that shows one avatar image for each URL in the array passed to the
 * constructor. onCreateViewHolder and onBindViewHolder hand off to createAvatarHolder and
 * bindAvatar. These inflate the item layout and load the URL at the bound position into the
 * holder's image view through ImageUtils.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

public class AvatarAdapter2 extends RecyclerView.Adapter {
	private Context context;
	private String[] avatarUrls;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		return createAvatarHolder(viewGroup, type);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindAvatar((AvatarViewHolder) viewHolder, position);
	}

	public AvatarAdapter2(Context context, String[] avatarUrls) {
		this.context = context;
		this.avatarUrls = avatarUrls;
	}

	@Override
	public int getItemCount() {
		// The count follows the array given to the constructor, which the adapter keeps as passed
		// and gives no way to replace.
		return avatarUrls.length;
	}

	public void bindAvatar(AvatarViewHolder itemViewHolder, int position) {
		final String url = avatarUrls[position];
		ImageUtils.displayImage(context, url, itemViewHolder.avatarView);
	}

	public AvatarViewHolder createAvatarHolder(ViewGroup parent, int viewType) {
		// The layout is inflated with no parent, so its root layout parameters are not resolved
		// against the RecyclerView.
		View view = View.inflate(parent.getContext(), R.layout.sys_avatar_item, null);
		return new AvatarViewHolder(view);
	}

    public static final class AvatarViewHolder extends RecyclerView.ViewHolder {
    	private ImageView avatarView;
        public AvatarViewHolder(final View view) {
            super(view);
            avatarView = (ImageView) view.findViewById(R.id.iv_sys_avatar);
        }
    }

}
