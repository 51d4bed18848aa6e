/*
 * Adds selection to a list adapter: a HashMap from item to flag records which items are selected,
 * and a separate counter, checked against maxSelect (default 10000) and minSelect (default 0),
 * limits how many may be. Because the map is keyed by item, equal items share one flag and a
 * selection follows the item, not the position. The select, deselect and toggle methods call
 * notifyDataSetChanged so getView, via isPositionSelected, redraws; resetSelection does not. Limit
 * checks read the counter, which each passing single select or deselect moves by one and the bulk
 * methods set outright.
 */
package com.garlara.framework.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garlara.framework.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 带选择次数限制和多选中选中项存储功能的adapter
 *
 * getView时使用 isPositionSelected
 *
 * 例如,getView 如果isPositionSelected 是true则选中显示
 *
 * @param <T>
 */
public abstract class SelectableAdapter<T> extends BaseAdapter {

    public Context context;
    //选择次数
    private int selectedCount = 0;
    //最大选择次数
    private int maxSelect = 10000;
    //最小选择次数
    private int minSelect = 0;
    //已经选中的条目
    private Map<T, Boolean> selectedMap = new HashMap<T, Boolean>();

    public LayoutInflater inflater;

    //数据
    public List<T> items;

    public SelectableAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    //加入选中队列
    public void selectPosition(int position) {
        // At the limit nothing changes and a toast shows; with maxSelect 3 and three selected, a
        // fourth call only toasts.
        if (selectedCount >= maxSelect) {
            ImageUtils.showToast(context, "您最多可选择" + maxSelect + "项");
        } else {
            selectedMap.put(items.get(position), true);
            selectedCount++;
            notifyDataSetChanged();
        }
    }

    //加入选中队列
    public void selectItem(T item) {
        if (selectedCount >= maxSelect) {
            ImageUtils.showToast(context, "您最多可选择" + maxSelect + "项");
        } else {
            selectedMap.put(item, true);
            selectedCount++;
            notifyDataSetChanged();
        }
    }

    //全选
    public void selectAll() {
        if (items != null && items.size() > 0) {
            int length = items.size();
            // All or nothing: 12 rows with maxSelect 10 only toasts and selects none; with 10 or
            // fewer, every row is flagged and the counter set to the row count.
            if (length > maxSelect) {
                ImageUtils.showToast(context, "您最多可选择" + maxSelect + "项");
            } else {
                for (T item : items) {
                    selectedMap.put(item, true);
                }
                selectedCount = length;
                notifyDataSetChanged();
            }
        }
    }

    //全不选
    public void deselectAll() {
        if (items != null && items.size() > 0) {
            for (T item : items) {
                // Flags are set to false rather than removed; a null or empty list leaves all
                // state alone and skips the notify.
                selectedMap.put(item, false);
            }
            selectedCount = 0;
            notifyDataSetChanged();
        }

    }

    public void clearSelection() {
        if (items != null && selectedMap != null) {
            // Removes every entry, including those for items no longer in the list.
            selectedMap.clear();
            selectedCount = 0;
            notifyDataSetChanged();
        }
    }

    //单选
    public void selectOnlyPosition(int position) {
        if (items != null && selectedMap != null) {
            T item = items.get(position);
            // Cases: a selected item becomes the only selection with count 1; an item never seen
            // clears all selection; an item present but unselected changes nothing. Each case
            // still notifies.
            if (selectedMap.containsKey(item)) {
                boolean selected = selectedMap.get(item);
                if (selected) {
                    selectedMap.clear();
                    selectedCount = 1;
                    selectedMap.put(item, selected);
                }
            } else {
                selectedMap.clear();
                selectedCount = 0;
            }
            notifyDataSetChanged();
        }

    }

    public boolean isAllSelected() {
        // Compares the counter to the row count, so an empty list is never all selected.
        return items != null && items.size() > 0 && items.size() == selectedCount;
    }

    //移除选中状态
    public void deselectPosition(int position) {
        // The minimum applies only when above 0; with minSelect 2 and two selected, a deselect
        // only toasts.
        if (minSelect > 0 && selectedCount <= minSelect) {
            ImageUtils.showToast(context, "您最少可选择" + minSelect + "项");
        } else {
            selectedMap.put(items.get(position), false);
            selectedCount--;
            notifyDataSetChanged();
        }
    }

    //移除选中状态
    public void deselectItem(T item) {
        if (minSelect > 0 && selectedCount <= minSelect) {
            ImageUtils.showToast(context, "您最少可选择" + minSelect + "项");
        } else {
            selectedMap.put(item, false);
            selectedCount--;
            notifyDataSetChanged();
        }
    }

    //切换状态
    public void togglePosition(int position) {
        // The row's current flag decides between deselectPosition and selectPosition.
        if (isPositionSelected(position)) {
            deselectPosition(position);
        } else {
            selectPosition(position);
        }
    }

    //强制加入选中队列
    public void forceSelectPosition(int position) {
        // Same maxSelect check and update as selectPosition.
        if (selectedCount >= maxSelect) {
            ImageUtils.showToast(context, "您最多可选择" + maxSelect + "项");
        } else {
            selectedMap.put(items.get(position), true);
            selectedCount++;
            notifyDataSetChanged();
        }
    }

    //强制移除选中状态
    public void forceDeselectPosition(int position) {
        // Same minSelect check and update as deselectPosition.
        if (minSelect > 0 && selectedCount <= minSelect) {
            ImageUtils.showToast(context, "您最少可选择" + minSelect + "项");
        } else {
            selectedMap.put(items.get(position), false);
            selectedCount--;
            notifyDataSetChanged();
        }
    }

    protected void onPositionChanged(int positon) {
    }

    //强制切换状态
    public void togglePositionChecked(int position) {
        if (isPositionSelected(position)) {
            forceDeselectPosition(position);
        } else {
            forceSelectPosition(position);
        }
    }

    //结果
    public List<T> getSelectedItems() {
        // Collects the keys flagged true; their order follows HashMap iteration, not list order.
        List<T> items = new ArrayList<T>();
        if (selectedMap != null && selectedMap.size() > 0) {
            Set<T> keys = selectedMap.keySet();
            for (T item : keys) {
                if (selectedMap.get(item)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public boolean isPositionSelected(int position) {
        T item = items.get(position);
        // A missing entry counts as unselected.
        return selectedMap.get(item) != null && true == selectedMap.get(item);
    }

    public boolean isItemSelected(T item) {
        return selectedMap.get(item) != null && true == selectedMap.get(item);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public View inflateLayout(int res) {
        // Inflated with no parent, so the row's layout_ attributes are ignored.
        return inflater.inflate(res, null);
    }

    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

    public void setItems(List<T> items) {
        // Leaves selectedMap as it is, so flags carry over to equal items in the new list.
        this.items = items;
    }

    public void setMaxSelect(int maxSelect) {
        // Does not trim an existing selection that is above the new limit.
        this.maxSelect = maxSelect;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getMinSelect() {
        return minSelect;
    }

    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }

    public void resetSelection(){
        // Same effect as clearSelection, but with no null check and no notifyDataSetChanged; the
        // caller must redraw.
        selectedCount = 0;
        selectedMap.clear();
    }
}
