/*
 * Shows a placeholder in place of a data view, with a message, optional detail text and an
 * optional button, and swaps the two views' visibility on show and hide. Each constructor inflates
 * the view_empty layout into this layout and finds its three text views; the XML constructors
 * first read three text attributes. When the layout is declared in XML, onFinishInflate hides it
 * and applies those texts, so it stays hidden until show() is called. The setters update the
 * stored text and the matching view together.
 */
package com.garlara.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlara.secret.R;
import com.garlara.secret.ResourceIds;

public class EmptyLayout extends RelativeLayout{

	private View dataView;

    private CharSequence messageText = null;
    private CharSequence contentText = null;
    private CharSequence buttonText = null;
    private TextView tv_message;
    private TextView tv_content;
    private TextView tv_button;
    private Context context;

    /** 
     * Constructors   
     * */
    public EmptyLayout(Context context) {
        super(context);
        init(context);
    }
    
    @SuppressLint("Recycle")
    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflation, so the texts are stored by the time
        // onFinishInflate applies them.
        initAttr(context, attrs);
        init(context);
    }
    
    public EmptyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(context, attrs);
        init(context);
    }
    
    /**
     * Initialize the xml attributes
     * @param attrs
     */
    private void initAttr(Context context, AttributeSet attrs) {
    	
    	// getText returns null for any of the three attributes not set in XML, and onFinishInflate
    	// then leaves that part of the layout untouched.
    	TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.EmptyLayoutStyle);
    	
    	// attribute indices: message, content, button
    	messageText = a.getText(0);
    	contentText = a.getText(1);
    	buttonText = a.getText(2);
    	
    	// Returns the TypedArray to the framework for reuse, so it must not be read after this
    	// point.
    	a.recycle();
    }    

    private void init(Context context) {    	    	
    	this.context = context;    	
    	// attachToRoot is true, so the inflated views become children of this layout and the
    	// findViewById calls below search inside it.
    	LayoutInflater.from(context).inflate(com.garlara.secret.R.layout.view_empty, this, true);
    	tv_message = (TextView) findViewById(R.id.tv_message);
    	tv_content = (TextView) findViewById(R.id.tv_content);
    	tv_button = (TextView) findViewById(R.id.tv_button);
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		//Init view
		setVisibility(GONE);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_content = (TextView) findViewById(R.id.tv_content);

		tv_button = (TextView) findViewById(R.id.tv_button);
		// The message is replaced only when given. Content and button are made visible only when
		// their attribute was present; otherwise they keep the layout's visibility.
		if (messageText != null) tv_message.setText(messageText);
		if (contentText != null) {
		    tv_content.setVisibility(VISIBLE);
			tv_content.setText(contentText);
		}
        if (buttonText != null) {
            tv_button.setVisibility(VISIBLE);
            tv_button.setText(buttonText);
        }
	}


    /**
     * SetupButton
     * @param text
     * @param onClickListener
     */
    public void showButton(String text, OnClickListener onClickListener) {
        // Null or empty text leaves the button's visibility and label unchanged, and a null
        // listener keeps any earlier one.
        if(!TextUtils.isEmpty(text)) {
            tv_button.setVisibility(VISIBLE);
            tv_button.setText(text);
        }

        if(onClickListener != null) {
            tv_button.setOnClickListener(onClickListener);
        }
    }
    /**
     * Set message text from a string resource
     * @param id
     */
    public void setMessage(int id){
    	// The id is resolved through the view's resources; an id that doesn't exist throws
    	// Resources.NotFoundException.
    	setMessage(getResources().getString(id));
    }
    /**
     * Set content text from a string resource
     * @param id
     */
    public void setContent(int id){
    	setContent(getResources().getString(id));
    }
    
    /**
     * Set message text
     * @param messageText
     */
    public void setMessage(String messageText){
    	this.messageText = messageText;    	
        tv_message.setText(messageText);
    }
    
    /**
     * Set content text, hidden when empty
     * @param contentText
     */
    public void setContent(String contentText){
        this.contentText = contentText;
        // A null or empty string hides the content line instead of showing a blank one.
        if (!TextUtils.isEmpty(contentText)) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(contentText);
        }else{
            tv_content.setVisibility(GONE);
        }
    }

    /**
     * Set empty text
     * @param message
     * @param content
     */
    public void setText(String message, String content){
    	setMessage(message);
    	setContent(content);
    }
    
    /**
     * Set empty text
     * @param message
     * @param content
     */
    public void setText(int message, int content){
    	// Both ids are resolved through the int overloads, so each must name an existing string
    	// resource.
    	setMessage(message);
    	setContent(content);
    }
    
    /**
     * Set the data view, hidden while this layout is shown
     * @param dataView
     */
    public void setDataView(View dataView) {
    	this.dataView = dataView;
    }
    
    /**
     * Start show
     */
    public void show() {
        // The data view is hidden first so that only one of the two is visible. With no data view
        // set, only this layout changes.
        if(dataView != null) {
            dataView.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }
    
    /**
     * Start show
     */
    public void show(OnClickListener onClickListener) {
    	// A null listener keeps whatever click handler the button already has before showing.
    	if(onClickListener != null) {
            tv_button.setOnClickListener(onClickListener);
        }
        show();
    }
    
    /**
     * Start Dismiss
     */
    public void hide() {
        // Does the reverse of show: it restores the data view and hides this layout.
        if(dataView != null) {
            dataView.setVisibility(VISIBLE);
        }  
        setVisibility(GONE);
    }

}
