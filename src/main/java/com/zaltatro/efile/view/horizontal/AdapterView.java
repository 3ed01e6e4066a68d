/*
 * Abstract base for a horizontally scrolling list that keeps the click and selection listeners and
 * leaves adapter storage and selection to subclasses. Subclasses call performItemClick and
 * fireSelected, and both look up the item id through getAdapter. Those calls therefore need a
 * non-null adapter and a valid position whenever a listener is set.
 */
package com.zaltatro.efile.view.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/** 横向列表的基类：适配器、选中位置和点击/选中监听 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(AdapterView<?> parent);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public abstract void setSelection(int position);

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        onItemSelectedListener = l;
    }

    public Object getItemAtPosition(int position) {
        T adapter = getAdapter();
        // Returns null instead of throwing when there is no adapter or the position is outside
        // 0..count-1; with 3 items, position 3 gives null.
        return adapter == null || position < 0 || position >= adapter.getCount() ? null : adapter.getItem(position);
    }

    protected void performItemClick(View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, view, position, getAdapter().getItemId(position));
        }
    }

    protected void fireSelected(View view, int position) {
        if (onItemSelectedListener == null) {
            return;
        }
        // A null view stands for "nothing selected" and is reported through onNothingSelected; the
        // position is ignored in that case.
        if (view == null) {
            onItemSelectedListener.onNothingSelected(this);
        } else {
            onItemSelectedListener.onItemSelected(this, view, position, getAdapter().getItemId(position));
        }
    }
}
