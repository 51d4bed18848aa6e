/*
 * Binds InterestLen rows, each made of a heart label and a grid of users. Every bind builds a
 * fresh SeekAvatarAdapter for the row's GridView. It passes the row's heartNum so that the
 * adapter's "more" cell can open InterestActivity for that count.
 */
package com.garlara.secret.seek;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.InterestLen;
import com.garlara.secret.entity.SeekUser;
import com.garlara.secret.face.FaceManager;

import java.util.List;

public class InterestLenAdapter extends BaseDataAdapter<InterestLen> {

    public InterestLenAdapter(final Context context, final List<InterestLen> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final InterestLen len = datas.get(position);

        // heartNum feeds both the label and the grid adapter below.
        final int heartNum = len.getHeartNum();
        final List<SeekUser> users = len.getUserList();
        ViewHolder holder;
        // A new row is inflated with a holder stored as its tag. Recycled rows reuse that holder
        // and are fully rebound, since both the label and the grid adapter are replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.interest_len_item, null);
            holder = new InterestLenAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The label is a SpannableString built from the ic_len drawable and heartNum, not plain
        // text.
        final SpannableString face = FaceManager.getInstance(context).buildRepeatedIcon(context, R.drawable.ic_len, 14, heartNum);
        holder.label.setText(face);

        // A new SeekAvatarAdapter is built on every bind. With more than nine users it copies the
        // first nine and adds its placeholder to the copy, so len's own list stays as it is.
        final SeekAvatarAdapter adapter = new SeekAvatarAdapter(context, users, heartNum);
        holder.grid.setAdapter(adapter);

        return view;
    }

    /**
     * Holds the grid and label views found once per inflated row.
     */
    class ViewHolder {
        private GridView grid;
        private TextView label;

        private ViewHolder(final View view) {
            this.grid = (GridView) view.findViewById(R.id.gv_seekuser);
            this.label = (TextView) view.findViewById(R.id.tv_len);
        }
    }
}
