/*
 * Feeds an AdapterView from a list through a data-binding row layout, reusing each row's binding
 * stored in the view tag.
 */
package com.zaltatro.efile.controls.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * List adapter whose rows are a data-binding layout with one variable, the row's item. The row of
 * the selected item is shown activated.
 */
public class BindingListAdapter extends BaseAdapter {
    private final int layoutId;
    private final int variableId;
    private final List<?> items;
    /**
     * Compared by identity, so an equal but different object does not mark a row.
     */
    private final Object selected;

    public BindingListAdapter(int layoutId, int variableId, List<?> items, Object selected) {
        this.layoutId = layoutId;
        this.variableId = variableId;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        // A recycled row keeps its binding in the tag. Any other view is ignored and a new row is
        // inflated.
        if (convertView != null && convertView.getTag() instanceof ViewDataBinding) {
            binding = (ViewDataBinding) convertView.getTag();
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            binding.getRoot().setTag(binding);
        }
        Object item = getItem(position);
        binding.setVariable(variableId, item);
        // Binding runs now rather than on the next frame, so the row is measured with this item's
        // values.
        binding.executePendingBindings();
        binding.getRoot().setActivated(item == selected);
        return binding.getRoot();
    }
}
