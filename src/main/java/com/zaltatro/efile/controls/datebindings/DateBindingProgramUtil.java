/*
 * Binds programme views. It starts or stops the player for a channel, fills list and grid views
 * with BindingListAdapter or ArrayAdapter rows and scrolls to the current item, and writes EPG
 * bars, titles, icons, recommendation tiles and play times. Selection is found with equals through
 * indexOf, while BindingListAdapter marks the activated row by identity, so the two agree when the
 * current item is the same object held in the list.
 */
package com.zaltatro.efile.controls.datebindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.adapter.BindingListAdapter;
import com.zaltatro.efile.controls.ijk.IjkVideoView;
import com.zaltatro.efile.controls.interfaces.IRecycleViewItem;
import com.zaltatro.efile.data.epg.EpgData;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Static binding helpers for channels, categories, EPG and the lists that show them.
 */
public class DateBindingProgramUtil {
    private static final String TAG = "DateBindingProgramUtil";
    /** Keys of the search letter grid. */
    private static final String KEYS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** Plays the channel's stream; no channel stops the player. */
    public static void bindHomePlayer(IjkVideoView player, Live live) {
        if (live == null) {
            player.stopPlayback();
            return;
        }
        // The URL comes from the first live server and is null when there is none or the id is
        // null.
        String url = SeparateS1Product.getPlayUrlById(live.getId());
        LogsOut.v(TAG, "bindHomePlayer:" + live.getTitle());
        player.setVideoPath(url);
        player.start();
    }

    /** Category row of the home channel page. Clicks reach the page through the list's item click listener. */
    public static void bindHomeLiveCateListAdapter(HListView list, List<Category> cates, Category curr, IRecycleViewItem listener) {
        list.setAdapter(new BindingListAdapter(R.layout.home_livelist_category_item, BR.currCategory, cates, curr));
        // A selection is set only when curr is in the list.
        int index = indexOf(cates, curr);
        if (index >= 0) {
            list.setSelection(index);
        }
    }

    public static void bindHomeLiveListAdapter(AbsListView list, List<Live> lives, Live curr) {
        setAdapter(list, R.layout.home_livelist_item, BR.homeLiveProgramItem, lives, curr);
    }

    public static void bindHomeCategoryTitle(TextView textView, Category category) {
        textView.setText(category == null ? null : category.getName());
    }

    public static void bindHomeLiveImage(ImageView imageView, Live live) {
        String icon = live == null ? null : live.getIcon();
        if (StringUtils.isEmpty(icon)) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(imageView).load(icon).into(imageView);
        }
    }

    /** Bar of an EPG entry: its length, and the time passed since its start (seconds). */
    public static void bindSeekBarEpgValue(SeekBar seekBar, EpgData epgData) {
        int max = 0;
        int progress = 0;
        if (epgData != null) {
            // E.g. start 1000, stop 4600 and now 2800 give max 3600 and progress 1800. With no
            // entry both are 0.
            max = epgData.getStop() - epgData.getStart();
            // Seconds are cast to int before subtracting, matching the int start time.
            progress = (int) (System.currentTimeMillis() / 1000) - epgData.getStart();
        }
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    /** Tabs of the home top list. */
    public static void bindHomeCategoryAdapter(HListView list, List<Category> cates) {
        list.setAdapter(new BindingListAdapter(R.layout.home_category_item, BR.currCategory, cates, null));
    }

    /** History, favourite and action lists of the account page. */
    public static void bindMyListAdapter(HListView list, List<Live> lives) {
        list.setAdapter(new BindingListAdapter(R.layout.my_list_item, BR.live, lives, null));
    }

    /** The icon is a drawable id written as a number, or an image URL. */
    public static void bindMyListIcon(ImageView imageView, String icon) {
        // The resource check runs first, so a ten-digit number is never loaded as a URL.
        if (isResId(icon)) {
            imageView.setImageResource(Integer.parseInt(icon));
        } else if (StringUtils.isEmpty(icon)) {
            imageView.setImageDrawable(null);
        } else {
            Glide.with(imageView).load(icon).into(imageView);
        }
    }

    /** The title is a string id written as a number, or plain text. */
    public static void bindMyListTitle(TextView textView, String title) {
        if (isResId(title)) {
            // setText(int) looks the number up as a string resource.
            textView.setText(Integer.parseInt(title));
        } else {
            textView.setText(title);
        }
    }

    /** Letter grid of the search screen; its items are the keys as strings. */
    public static void bindSearchKeyboard(AbsListView grid) {
        List<String> keys = new ArrayList<>();
        for (char c : KEYS.toCharArray()) {
            keys.add(String.valueOf(c));
        }
        // 36 keys, A to Z then 0 to 9, shown in the grid's own context.
        grid.setAdapter(new ArrayAdapter<>(grid.getContext(), android.R.layout.simple_list_item_1, keys));
    }

    public static void bindSearchListAdapter(AbsListView grid, List<Live> lives) {
        setAdapter(grid, R.layout.home_livelist_item, BR.homeLiveProgramItem, lives, null);
    }

    public static void bindOkListCateAdapter(AbsListView list, List<Category> cates, Category curr) {
        setAdapter(list, R.layout.live_main_category_item, BR.currCategory, cates, curr);
    }

    public static void bindOkListLiveAdapter(AbsListView list, List<Live> lives, Live curr) {
        setAdapter(list, R.layout.live_main_channel_item, BR.live, lives, curr);
    }

    /** EPG of the channel, one "(start-end)title" row per entry; the items are the EpgData. */
    public static void bindEpgListAdapter(AbsListView list, Live live) {
        // With no channel or no EPG a new empty list is used. Otherwise the adapter works on the
        // channel's own list.
        List<EpgData> epgs = live == null || live.getEpgList() == null ? new ArrayList<EpgData>() : live.getEpgList();
        list.setAdapter(new ArrayAdapter<EpgData>(list.getContext(), android.R.layout.simple_list_item_1, epgs) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_1 is a TextView, so the cast holds and only the
                // text is replaced.
                TextView view = (TextView) super.getView(position, convertView, parent);
                EpgData epg = getItem(position);
                // E.g. start 20:00, end 21:00 and title News read as (20:00-21:00)News.
                view.setText("(" + epg.getTime_start() + "-" + epg.getTime_end() + ")" + epg.getTitle());
                return view;
            }
        });
    }

    /**
     * Tile index of the recommendations: its image (first child) shows the item's icon and its
     * text (second child) the title. Items are Live or Category; no item empties the tile.
     */
    public static void bindRecTile(ViewGroup tile, List<?> list, int index) {
        // An index past the end gives no item, so the tile is blanked as for a missing entry.
        Object item = list != null && index < list.size() ? list.get(index) : null;
        ImageView image = (ImageView) tile.getChildAt(0);
        TextView text = (TextView) tile.getChildAt(1);
        // Live is tested first. Anything else clears the image, and only a Category gets a title.
        if (item instanceof Live) {
            bindHomeLiveImage(image, (Live) item);
            text.setText(((Live) item).getTitle());
        } else {
            image.setImageDrawable(null);
            bindHomeCategoryTitle(text, item instanceof Category ? (Category) item : null);
        }
    }

    /** Playing position or length in milliseconds as H:MM:SS. */
    public static void bindPlayTime(TextView textView, long ms) {
        // Negative times show as 0:00:00; e.g. 3725000 ms is 3725 s, giving 1:02:05.
        long s = Math.max(ms, 0) / 1000;
        // Hours are not wrapped, so 90000 s shows 25:00:00.
        textView.setText(String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    private static void setAdapter(AbsListView list, int layoutId, int variableId, List<?> items, Object selected) {
        // Selection is set after the adapter, so the position refers to the new rows.
        list.setAdapter(new BindingListAdapter(layoutId, variableId, items, selected));
        int index = indexOf(items, selected);
        if (index >= 0) {
            list.setSelection(index);
        }
    }

    private static int indexOf(List<?> items, Object selected) {
        // A null list or selection gives -1, which callers take as nothing to select.
        return items == null || selected == null ? -1 : items.indexOf(selected);
    }

    /** Resource ids of this app are 10-digit numbers (0x7f......). */
    private static boolean isResId(String s) {
        // Only exactly ten digits count, and parseInt then needs the value to fit in an int.
        return s != null && s.matches("\\d{10}");
    }
}
