/*
 * Shows the answers of a ChatRequestionAnswer list as numbered rows. Each row is inflated once and
 * keeps an AnswerViewHolder in its tag. Binding then sets the number from the position, the answer
 * text and the divider's visibility.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.ChatRequestionAnswer;

import java.util.List;

public class RequestionAnswerAdapter extends BaseDataAdapter<ChatRequestionAnswer> {
    public RequestionAnswerAdapter(Context c, List<ChatRequestionAnswer> answerList) {
        super(c, answerList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflated with attachToRoot false, so the parent's layout params apply without adding the
        // view to the parent.
        if (convertView == null) {
            // 获取View
            convertView = inflater.inflate(R.layout.chat_requestion_item, parent, false);

            // 初始化ViewHolder
            convertView.setTag(new AnswerViewHolder(convertView));
        }

        // 填充数据
        bindAnswer(getItem(position), (AnswerViewHolder) convertView.getTag(), position);

        return convertView;
    }


    private void bindAnswer(ChatRequestionAnswer answer, AnswerViewHolder viewHolder, int position) {
        // Numbers start at 1: position 0 shows "1." and position 4 shows "5.".
        viewHolder.number.setText((position + 1) + ".");
        // Only the last row hides its divider. With three answers, rows 0 and 1 show it and row 2
        // hides it, and the else branch shows it again when a hidden row is reused.
        if (position == datas.size() - 1) {
            hide(viewHolder.divider);

        } else {
            show(viewHolder.divider);
        }
        viewHolder.answer.setText(answer.getAnswer());
    }


    static class AnswerViewHolder {

        TextView  number;
        TextView  answer;
        View divider;

        AnswerViewHolder(View view) {
            divider = view.findViewById(R.id.divider);
            number = (TextView) view.findViewById(R.id.tv_no);
            answer = (TextView) view.findViewById(R.id.tv_answer);
        }
    }
}
