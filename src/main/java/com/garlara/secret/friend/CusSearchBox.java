/*
 * Compound search field: the constructor inflates the cus_search_box layout into itself and reads
 * a hint and two background resources from the SearchBoxStyle attributes, and onFinishInflate then
 * looks up the child views and applies those values. Callers attach behaviour through the setters.
 * Each setter wraps a caller callback in a listener that also receives this box. Those setters and
 * setSearchText use views found in onFinishInflate, so they must run after it. The cancel icon's
 * listener empties and unfocuses the text field, hides the icon and closes the soft keyboard.
 */
package com.garlara.secret.friend;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.ResourceIds;

public class CusSearchBox extends LinearLayout {

    private Context context;

    private CharSequence hint = null;

    /**
     * -1 means no resource; onFinishInflate applies these values only when they are greater than
     * 0.
     */
    private int mainBackgroundRes = -1;

    private int editorBackgroundRes = -1;

    private TextView searchButton = null;

    EditText searchEditText = null;

    ImageView cancelIcon = null;

    private View mainContainer = null;

    private View editorBox = null;

    /**
     * Uses mainContainer, so onFinishInflate must have run first; it overrides any background
     * applied from the style attributes.
     */
    public void setBoxBackgroud(int backgroundResource) {
        mainContainer.setBackgroundResource(backgroundResource);
    }

    public CusSearchBox(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cus_search_box, this, true);

        // Attribute indices are positional within SearchBoxStyle: 0 is the hint, 1 the main
        // background, 2 the editor background, and a missing resource defaults to -1.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.SearchBoxStyle);
        hint = array.getText(0);
        mainBackgroundRes = array.getResourceId(1, -1);
        editorBackgroundRes = array.getResourceId(2, -1);

        array.recycle();
    }

    public CusSearchBox(Context context) {
        this(context, null);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mainContainer = findViewById(R.id.main_container);
        editorBox = findViewById(R.id.v_editor_box);
        searchButton = (TextView) findViewById(R.id.btn_search);
        searchEditText = (EditText) findViewById(R.id.et_search);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancle);

        if (searchEditText != null) {
            if (hint != null) {
                searchEditText.setHint(hint);
            } else {
                // Without a hint attribute, a fixed default hint text is used.
                searchEditText.setHint("请输入关键字");
            }
        }
        if (mainBackgroundRes > 0) {
            mainContainer.setBackgroundResource(mainBackgroundRes);
        }
        if (editorBackgroundRes > 0) {
            editorBox.setBackgroundResource(editorBackgroundRes);
        }

        cancelIcon.setOnClickListener(new ClearButtonListener());

    }

    public void setSearchText(String keyword) {
        searchEditText.setText(keyword);
    }

    public static interface SearchTextCallback {
        void onSearchText(String searchText);
    }

    public static interface SearchClickCallback {
        void onSearchClick(View v);
    }

    public void setTextOnClickListener(SearchClickCallback callback) {
        searchEditText.setOnClickListener(new SearchBoxClickListener(this, callback));
    }

    public void setBtnOnClickListener(SearchClickCallback callback) {
        searchButton.setOnClickListener(new SearchBoxButtonClickListener(this, callback));
    }

    // 文本改变监听触发事件
    public void setTextChangedListener(SearchTextCallback searchTextCallback) {
        // addTextChangedListener adds rather than replaces, so each call stacks another watcher on
        // the same field.
        searchEditText.addTextChangedListener(new SearchBoxTextWatcher(this, searchTextCallback));
    }

    private class ClearButtonListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.iv_cancle:
                searchEditText.setText("");
                searchEditText.clearFocus();

                cancelIcon.setVisibility(View.GONE);

                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                break;
            }
        }
    }

}
