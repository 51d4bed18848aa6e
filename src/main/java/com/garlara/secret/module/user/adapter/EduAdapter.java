/*
 * Binds education entries to list rows: a degree label, a slash-joined line of school, college and
 * grade, an approval tag, and a major row shown only for college entries. getView recycles rows
 * through an EduViewHolder kept as the view's tag, so each reused row is rebound in full on every
 * call.
 */
package com.garlara.secret.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.EduBgDetail;

import java.util.List;

public class EduAdapter extends BaseDataAdapter<EduBgDetail> {

    public EduAdapter(Context context, List<EduBgDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EduBgDetail edu = datas.get(position);
        EduViewHolder holder = null;
        // A row without a tagged holder is inflated anew; inflating with a null parent means the
        // root layout params of the item layout are not applied.
        if (convertView != null && convertView.getTag() != null) {
            holder = (EduViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_info_edu, null);
            holder = new EduViewHolder(convertView);
            convertView.setTag(holder);
        }
        String str = edu.getDegreeName() + ":";
        holder.degreeText.setText(str);
        String grade = "";
        // A four-character grade keeps its last two characters plus a suffix, so "2015" becomes
        // "15" followed by the suffix; any other value, null included, passes through unchanged.
        if (edu.getGrade() != null && edu.getGrade().length() == 4) {
            grade = edu.getGrade().substring(2, edu.getGrade().length()) + "级";
        } else {
            grade = edu.getGrade();
        }
        str = "";
        // Each part is added only when non-empty, with a slash between parts: school "A", no
        // college and grade "2015" give "A/15" plus the suffix, and all parts empty give an empty
        // line.
        if (!TextUtils.isEmpty(edu.getSchoolName())) {
            str = str + edu.getSchoolName();
        }
        // The college name only counts for college entries.
        if (edu.isCollege() && !TextUtils.isEmpty(edu.getCollegeName())) {
            if (!TextUtils.isEmpty(str)) {
                str += "/";
            }
            str = str + edu.getCollegeName();
        }
        if (!TextUtils.isEmpty(grade)) {
            if (!TextUtils.isEmpty(str)) {
                str += "/";
            }
            str = str + grade;
        }
        holder.contentText.setText(str);
        // Only 0 hides the approval tag; any other value shows it.
        if (edu.getApproved() == 0) {
            hide(holder.approvedTag);
        } else {
            show(holder.approvedTag);
        }
        // The major row follows the same college rule as the college name, and is hidden on reuse
        // for non-college entries.
        if (edu.isCollege()) {
            show(holder.majorLayout);
            holder.majorText.setText(edu.getMajorName());
        } else {
            hide(holder.majorLayout);
        }
        return convertView;
    }

    class EduViewHolder {

        private TextView degreeText;
        private TextView contentText;

        private LinearLayout majorLayout;

        private TextView majorText;

        private View approvedTag;

        EduViewHolder(View view) {
            degreeText = (TextView) view.findViewById(R.id.tv_degree);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            majorLayout = (LinearLayout) view.findViewById(R.id.ll_major);
            majorText = (TextView) view.findViewById(R.id.tv_content2);
            approvedTag = view.findViewById(R.id.v_approved_tag);
        }
    }
}
