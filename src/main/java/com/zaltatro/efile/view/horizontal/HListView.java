/*
 * Builds one child view per adapter item inside a single LinearLayout row and rebuilds all of them
 * whenever the adapter reports a change. The selected index is kept in selected and shown through
 * each child's selected state. Key presses and touches both go through setSelection, which scrolls
 * the item into view and notifies the selection listener, and then through performItemClick for a
 * click.
 */
package com.zaltatro.efile.view.horizontal;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向列表：所有项排成一行（不复用）。列表自己拿焦点，左右键移动选中项，确定键点击选中项；
 * 触摸点一项即选中并点击。
 */
public class HListView extends AdapterView<ListAdapter> {
    private final LinearLayout row;
    private ListAdapter adapter;
    /**
     * -1 means nothing is selected; fill leaves it at -1 only for an empty list.
     */
    private int selected = -1;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
        // Children cannot take focus, so D-pad keys reach this view's onKeyDown instead of moving
        // focus between items.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter a) {
        if (adapter != null) {
            // The observer is removed from the old adapter so that its later changes no longer
            // rebuild this row.
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = a;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        row.removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // convertView is always null, so every item is created fresh on each fill.
            View v = adapter.getView(i, null, row);
            v.setOnClickListener(view -> {
                setSelection(position);
                performItemClick(view, position);
            });
            row.addView(v);
        }
        // Clamps the old selection into the new range without firing the listener. For example,
        // selected -1 with 5 items becomes 0, and selected 7 with 3 items becomes 2.
        selected = count == 0 ? -1 : Math.max(0, Math.min(selected, count - 1));
        markSelected();
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        selected = position;
        markSelected();
        View v = row.getChildAt(position);
        // 布局完成后滚到选中项
        post(() -> requestChildRectangleOnScreen(row, new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()), false));
        fireSelected(v, position);
    }

    private void markSelected() {
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setSelected(i == selected);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (selected > 0) {
                    setSelection(selected - 1);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // At the last item, or with no adapter, the method returns false so the key goes
                // on to other handlers.
                if (adapter != null && selected < adapter.getCount() - 1) {
                    setSelection(selected + 1);
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (selected >= 0) {
                    performItemClick(row.getChildAt(selected), selected);
                    return true;
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
