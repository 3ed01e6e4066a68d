/*
 * Lists strings as CheckedTextView rows and checks the one at index, which callers move with
 * setIndex.
 */
package com.zaltatro.efile.controls.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.zaltatro.efile.R;

import java.util.List;

/** 选择框的文字列表，index 行打勾 */
public class SortAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> datas;
    /**
     * -1 checks no row; any position outside the list also checks none.
     */
    private int index = -1;

    public SortAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setIndex(int index) {
        this.index = index;
        // Redraws the rows so the check mark moves at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The sort_item layout's root must be a
        // CheckedTextView for the cast.
        CheckedTextView v = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.sort_item, parent, false));
        v.setText(datas.get(position));
        v.setChecked(position == index);
        return v;
    }
}
