/*
 * A tag view that inflates an icon-and-label layout into itself, showing a check icon when isCheck
 * is true and a negative icon otherwise, with optional label text. Constructors set the fields
 * before init, which reads them.
 */
package com.garlara.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;

public class GiftTagView extends LinearLayout {
    private boolean isCheck = false;

	private Context context;

	private ImageView iv_left;
	private TextView tv_right;
    private String text;
    private LinearLayout ll_container;

	public GiftTagView(Context context, boolean isCheck, String text) {
		super(context);
		this.isCheck = isCheck;
        this.text = text;
        init(context);
	}


    public GiftTagView(Context context, boolean isCheck) {
        super(context);
        this.isCheck = isCheck;
        init(context);
    }

    /**
     * isCheck keeps its default of false, so this shows the negative icon.
     */
    public GiftTagView(Context context) {
        super(context);
        init(context);
    }

	private void init(Context context) {
		this.context = context;
		// Attached to this view, so the findViewById calls below find the inflated children.
		LayoutInflater.from(context).inflate(R.layout.gift_tag, this, true);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        ll_container =(LinearLayout) findViewById(R.id.ll_container);
        if(isCheck){
            iv_left.setImageResource(R.drawable.ic_zhengque);
        }else{
            iv_left.setImageResource(R.drawable.ic_negative);
        }
        // Null or empty text keeps the layout's own label.
        if(!TextUtils.isEmpty(text)){
            tv_right.setText(text);
        }
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

    public void setRightText(String text){
        tv_right.setText(text);
    }
}
