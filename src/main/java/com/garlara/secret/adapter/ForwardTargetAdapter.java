/*
 * Feeds an expandable list with groups of forward targets: each group row shows the group's name,
 * and each child row shows one target's avatar and name. Counts and lookups index straight into
 * the groups list and each group's target list, so the list widget's positions map one-to-one onto
 * those lists. Both row kinds reuse recycled views through holders kept in the view tag, and the
 * group name is tinted with the theme color while expanded and black while collapsed.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlara.framework.util.ImageUtils;
import com.garlara.secret.R;
import com.garlara.secret.entity.ForwardGroup;
import com.garlara.secret.entity.ForwardTarget;

import java.util.ArrayList;
import java.util.List;

public class ForwardTargetAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this initial empty list with the caller's list reference, so the
     * adapter reads the caller's list directly and sees later changes to it.
     */
    private List<ForwardGroup> groups = new ArrayList<ForwardGroup>();

    public ForwardTargetAdapter(Context context, List<ForwardGroup> groups) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's target list, so a group with an empty target
        // list shows no children.
        return groups.get(groupPosition).getTargets().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getTargets().get(childPosition);
    }

    /**
     * Every group and child reports id 0 and hasStableIds returns false, so the list cannot use
     * ids to track rows across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ForwardGroup group = groups.get(groupPosition);
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forward_group_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.name.setText(group.getName());
        // isExpanded is supplied by the list widget on each bind, so the color is set again every
        // time, including on a recycled row last drawn for a group in the other state.
        if (isExpanded) {
            holder.name.setTextColor(context.getResources().getColor(R.color.theme));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ForwardTarget target = groups.get(groupPosition).getTargets().get(childPosition);
        ChildHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.forward_child_item, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ImageUtils.displayImage(context, target.getAvatar(), holder.avatar);
        holder.name.setText(target.getName());
        return convertView;
    }

    /**
     * Every child row is selectable, so the list delivers clicks for each target.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {
        ImageView pointIcon;
        TextView name;

        public GroupHolder(View convertView) {
            pointIcon = (ImageView) convertView.findViewById(R.id.iv_point);
            name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }

    private class ChildHolder {
        ImageView avatar;
        TextView name;

        public ChildHolder(View convertView) {
            avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
