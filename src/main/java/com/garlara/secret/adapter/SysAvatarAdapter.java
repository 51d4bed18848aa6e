/*
 * BaseAdapter over a String array of avatar names held by reference. The count, item and id come
 * straight from the array and the position, and getView loads each name through ImageUtils into
 * the image view of a holder recycled through the view's tag.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;

public class SysAvatarAdapter extends BaseAdapter
{
	private Context context;
	private String[] avatarNames;

	public SysAvatarAdapter(Context context, String[] avatarNames)
	{
		this.context = context;
		this.avatarNames = avatarNames;
	}

	@Override
	public int getCount()
	{
		return avatarNames.length;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the name string itself, so callers must cast the Object back to String.
		return avatarNames[position];
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position itself, e.g. the third avatar has id 2.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SysAvatarHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.sys_avatar_item, null);
			holder = new SysAvatarHolder(convertView);
			convertView.setTag(holder);
		} else
		{
			holder = (SysAvatarHolder) convertView.getTag();
		}
		String avatarName = avatarNames[position];
		ImageUtils.displayImage(context, avatarName, holder.avatarImage);
		return convertView;
	}

	public class SysAvatarHolder
	{
		private ImageView avatarImage;

		public SysAvatarHolder(View convertView)
		{
			avatarImage = (ImageView) convertView
					.findViewById(R.id.iv_sys_avatar);
		}
	}
}
