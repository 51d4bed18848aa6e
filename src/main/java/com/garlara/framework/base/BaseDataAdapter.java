/*
 * Base for list adapters that keep their rows in a public list, inflate rows with a shared
 * inflater and leave getView to subclasses; it also holds the application's FinalHttp client and
 * small helpers for text, visibility and toasts.
 */
package com.garlara.framework.base;

import android.content.Context;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garlara.framework.util.NetworkUtils;
import com.garlara.secret.R;
import com.garlara.view.toast.IlunToast;

import java.util.List;

import net.tsz.afinal.FinalHttp;

public abstract class BaseDataAdapter<T> extends BaseAdapter {
    public List<T> datas;
    public LayoutInflater inflater;
    public Context context;
    public FinalHttp fh = BaseApplication.getInstance().getFinalHttp();

    public BaseDataAdapter(Context context, List<T> items) {
        this.datas = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem has no such guard.
        return datas == null ? 0 : datas.size();
    }


    public T getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * attachToRoot is false: the parent only supplies layout params, and the list adds the row
     * itself.
     */
    public View inflate(int res, ViewGroup group) {
        return inflater.inflate(res, group, false);
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged to redraw.
     */
    public void setDatas(List<T> items) {
        this.datas = items;
    }

    public boolean isCorrect(String str){
        return str != null && !"".equals(str);
    }

    public boolean isCorrect(List list){
        return list != null && list.size() > 0;
    }

    public void setText(TextView textView,String text){
        if (TextUtils.isEmpty(text)){
            textView.setText("");
        }else{
            textView.setText(text);
        }
    }

    public void hide(View view){
        if (view != null){
            view.setVisibility(View.GONE);
        }
    }

    public void show(View view){
        if (view != null){
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * color is a color resource id, resolved through the context.
     */
    public void setTextColor(TextView view, int color) {
        if (view != null){
            view.setTextColor(context.getResources().getColor(color));
        }
    }

    @MainThread
    public void internetError(){
        // Chooses the message by current connectivity: offline gives the network-error string,
        // online the server-error string.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            toast(context.getResources().getString(R.string.toast_network_error));
        }else {
            toast(context.getResources().getString(R.string.toast_server_error));
        }
    }

    @MainThread
    public void toast(String msg){
        // If the custom toast throws, the platform Toast is shown instead, using the application
        // context.
        try {
            new IlunToast(context).show(msg);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
