/*
 * Shows each GameOption of a guessing game as a clickable text row; a click forwards the option to
 * the hosting GameGusessActivity through OptionClickListener.
 */
package com.garlara.secret.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlara.framework.base.BaseDataAdapter;
import com.garlara.secret.R;
import com.garlara.secret.entity.GameOption;

import java.util.List;

public class GameOptionAdapter extends BaseDataAdapter<GameOption> {
    public GameOptionAdapter(Context context, List<GameOption> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each bind gets a
        // fresh view and listener.
        View option = inflate(R.layout.game_guess_question_item, null);
        TextView tv = (TextView) option.findViewById(R.id.tv);
        GameOption data = datas.get(position);

        tv.setText(data.getOptionName());
        tv.setOnClickListener(new OptionClickListener(this, position));
        return option;
    }

}
