/*
 * Feeds a list of album folders. Depending on the folder's type, each row shows either a camera
 * entry or the folder's cover, name and photo count. Rows are recycled through the view's tag,
 * which holds the child views already looked up, so only a fresh row is inflated and searched.
 */
package com.garlara.module.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.module.album.PhotoFolderFragment;
import com.garlara.module.album.model.PhotoFolder;
import com.garlara.secret.R;

import java.util.List;

public class PhotoFolderAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<PhotoFolder> folders;
	/**
	 * Reassigned on every getView call, so it only points at the row currently being bound.
	 */
	private FolderViewHolder holder;
	
	
	public PhotoFolderAdapter(Context context,List<PhotoFolder> folders)
	{
		this.context=context;
		this.inflater=LayoutInflater.from(context);
		this.folders=folders;
	}
	
	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no recycled row, so one is inflated and its children
		// are cached in a holder stored as the tag; the else branch reads that holder back.
		if (convertView == null) {
			holder=new FolderViewHolder();
			convertView=inflater.inflate(R.layout.item_photofolder, null);
			holder.cover=(ImageView) convertView.findViewById(R.id.imageView);
			holder.name=(TextView)convertView.findViewById(R.id.info);
			holder.count=(TextView)convertView.findViewById(R.id.num);
			holder.cameraLayout=(LinearLayout)convertView.findViewById(R.id.rl_camera);
			holder.photoLayout=(RelativeLayout)convertView.findViewById(R.id.rl_photo);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		
		PhotoFolder folder=folders.get(position);
		// Camera rows hide the photo section, so its cover, name and count keep whatever a
		// recycled row last showed.
		if(folder.getType()==PhotoFolderFragment.TYPE_CAMERA){
			holder.cameraLayout.setVisibility(View.VISIBLE);
			holder.photoLayout.setVisibility(View.GONE);
		}else{
			holder.cameraLayout.setVisibility(View.GONE);
			holder.photoLayout.setVisibility(View.VISIBLE);
			//显示相册封面
			ImageUtils.displayImageWithPlaceholder(context, folder.getCoverPath(), holder.cover, R.drawable.default_image);
			holder.name.setText(folder.getName());
			// The count is the size of the folder's photo list in brackets, e.g. 12 photos gives
			// (12张); a null photo list throws here.
			holder.count.setText("("+folders.get(position).getPhotos().size()+"张)");
		}
		
		return convertView;
	}
	
	public class FolderViewHolder {
		public ImageView cover;
		public TextView name;
		public TextView count;
		public LinearLayout cameraLayout;
		public RelativeLayout photoLayout;
	}

}
