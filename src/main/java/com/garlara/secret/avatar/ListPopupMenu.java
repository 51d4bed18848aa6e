/*
 * Shows a list of text items in a dropdown popup anchored to a view. Items are added to a list
 * that the adapter reads directly, and show refreshes the adapter before displaying, so items
 * added while hidden appear on the next show. Item clicks go to the listener set on the inner
 * ListView.
 */
package com.garlara.secret.avatar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlara.secret.R;

import java.util.ArrayList;

/**
 * 列表样式的弹出菜单
 */
public class ListPopupMenu 
{
    /**
     * 菜单实例背景上下文
     */
    private Context context;

    /**
     * 菜单内部的列表的适配器
     */
    private MenuAdapter adapter;

    /**
     * 菜单内部的列表
     */
    private ListView listView;

    /**
     * 保存菜单的列表项
     */
    private ArrayList<MenuItem> items;

    /**
     * 弹出菜单窗口
     */
    private PopupWindow popupWindow;

    /**
     * 弹出菜单实例
     * @param context  创建实例的背景上下文
     */
    public ListPopupMenu(Context context)
    {
        this.context = context;
        this.items = new ArrayList<MenuItem>();

        // The view is inflated without a parent; the popup window then holds it with the sizes
        // given below.
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu, null);
        listView = (ListView) view.findViewById(R.id.listView);

        adapter = new MenuAdapter();
        listView.setAdapter(adapter);
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);

        popupWindow = new PopupWindow(view, 100, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The width comes from the popmenu_width dimension, and the height wraps the list.
        popupWindow = new PopupWindow(view, context.getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platforms a PopupWindow closes on outside touches only when it has a
        // background, so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 设置菜单的列表项选择事件监听者
     * @param listener  菜单的列表项选择事件监听者
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
    {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 增加菜单项
     * @param menuItem  要添加的菜单项
     */
    public void addItem(MenuItem menuItem)
    {
        items.add(menuItem);
    }

    /**
     * 增加菜单项
     * @param text  菜单项显示的文本
     * @param id    菜单项的编号
     */
    public void addTextItem(String text, int id)
    {
        // MenuItem is an inner, non-static class, so creating one needs this ListPopupMenu
        // instance, which this method supplies.
        items.add(new MenuItem(text, id));
    }

    /**
     * 获取列表内定义的数据
     * @return 列表内定义的数据
     */
    public ArrayList<MenuItem> getItems()
    {
        // Returns the live list, so changes made through it appear on the next show.
        return items;
    }

    /**
     * 显示菜单
     * @param anchorView  依照哪个View来进行定位
     */
    public void show(View anchorView)
    {
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        // Placed 10 pixels right of the anchor's left edge and popmenu_yoff pixels below its
        // bottom. Focus and outside touch are set after showing, and update applies them to the
        // window already on screen.
        popupWindow.showAsDropDown(anchorView, 10, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * 关闭显示的菜单
     */
    public void dismiss()
    {
        popupWindow.dismiss();
    }

    /**
     * 代表菜单项的类
     */
    public class MenuItem 
    {
        /**
         * 菜单项的编号
         */
        public int itemId;

        /**
         * 菜单项显示的文本
         */
        public String text;

        /**
         * 代表菜单项的类
         * @param text  菜单项显示的文本
         * @param id    菜单项的编号
         */
        public MenuItem(String text, int id)
        {
            this.text = text;
            this.itemId = id;
        }
    }

    /**
     * Listview使用的适配器
     */
    private final class MenuAdapter extends BaseAdapter 
    {
        @Override
        public int getCount() 
        {
            return items.size();
        }

        @Override
        public Object getItem(int position) 
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) 
        {
            // The row id is the position, so click listeners receive the position as the id, not
            // MenuItem.itemId.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {
            ViewHolder holder;

            // Reused rows carry their ViewHolder as a tag, so findViewById runs only for newly
            // inflated rows.
            if(convertView == null) 
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.popmenu_item, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.label = (TextView)convertView.findViewById(R.id.textView);
            } 
            else 
            {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.label.setText(items.get(position).text);

            return convertView;
        }

        private final class ViewHolder 
        {
            TextView label;
        }
    }
}
