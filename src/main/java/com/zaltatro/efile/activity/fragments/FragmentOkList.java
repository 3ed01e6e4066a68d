/*
 * Left-docked dialog for choosing a live channel by remote: categories on the left and the
 * selected category's channels on the right, both data-bound. The initial lists and selection come
 * from the host through ILiveOkList. Keys go to onKey: arrows and OK go to move, and digits go to
 * the host. Choosing a channel closes the dialog and hands the lists, category and channel back to
 * the host. When the dialog is opened by Back, showTime lets a second Back within three seconds
 * close the player screen too.
 */
package com.zaltatro.efile.activity.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.SeparateS1Product;
import com.zaltatro.efile.controls.interfaces.ILiveOkList;
import com.zaltatro.efile.data.live.Category;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.databinding.DialogLiveMainOklistBinding;
import com.zaltatro.efile.utils.ListUtil;
import com.zaltatro.efile.utils.LogsOut;

import java.util.List;

/**
 * 节目列表：左边分组，右边分组的节目。上下移动光标，左右换列，OK 播放光标处节目，数字键交给播放界面；
 * 由返回键打开 (setShowTime) 后几秒内再按返回则退出播放界面。
 */
public class FragmentOkList extends DialogFragment {
    private static final String TAG = "FragmentOkList";
    /** 两次返回键的间隔 (毫秒) */
    private static final long EXIT_TIME = 3000;
    private ILiveOkList iLiveOkList;
    private DialogLiveMainOklistBinding binding;
    /**
     * Time in ms of the opening Back press, set by the host; 0, meaning never set, turns the
     * double-Back exit off.
     */
    private long showTime;
    /** 光标在分组列 */
    private boolean inCategory;

    public FragmentOkList() {
    }

    public FragmentOkList(ILiveOkList iLiveOkList) {
        this.iLiveOkList = iLiveOkList;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_live_main_oklist, container, false);
        if (iLiveOkList != null) {
            binding.setCateList(iLiveOkList.iGetOkListLiveCategoryList());
            binding.setOkListCategory(iLiveOkList.iGetOkListLiveCategory());
            binding.setLiveList(iLiveOkList.iGetOkListLiveList());
            binding.setOkListLive(iLiveOkList.iGetOkListLive());
        }
        binding.oklistCategoryList.setOnItemClickListener((parent, view, position, id) -> selectCategory(position));
        binding.oklistChannelList.setOnItemClickListener((parent, view, position, id) -> {
            binding.setOkListLive(binding.getLiveList().get(position));
            playLive();
        });
        // The dialog's key listener sees each key before its views, so cursor movement and
        // selection are driven from here rather than by list focus.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> onKey(keyCode, event));
        return binding.getRoot();
    }

    private boolean onKey(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is forwarded, but down and up are both consumed, so one press gives one
        // digit; for example, KEYCODE_5 sends 5.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && iLiveOkList != null) {
                iLiveOkList.iOkListKeyNum(keyCode - KeyEvent.KEYCODE_0);
            }
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 第一次返回键已由播放界面提示，几秒内的第二次退出播放界面；否则只关闭列表
                if (event.getAction() == KeyEvent.ACTION_DOWN && showTime > 0
                        && System.currentTimeMillis() - showTime < EXIT_TIME) {
                    LogsOut.v(TAG, "再次返回,退出播放");
                    dismiss();
                    getActivity().finish();
                    return true;
                }
                return false;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Up events are consumed too, so the list views never move on their own.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    move(keyCode);
                }
                return true;
            default:
                return false;
        }
    }

    private void move(int keyCode) {
        // Up gives -1 and down gives +1; left, right, OK and Enter give 0.
        int step = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 1 : 0;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            inCategory = true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            inCategory = false;
        } else if (inCategory) {
            List<Category> cates = binding.getCateList();
            if (step == 0) {
                inCategory = false;
            } else if (!ListUtil.isEmpty(cates)) {
                selectCategory(wrap(cates.indexOf(binding.getOkListCategory()) + step, cates.size()));
            }
        } else if (step == 0) {
            playLive();
        } else {
            List<Live> lives = binding.getLiveList();
            if (!ListUtil.isEmpty(lives)) {
                // A highlighted channel missing from the list gives indexOf -1, so down goes to 0
                // and up goes to -2, which wraps to the second-to-last channel.
                binding.setOkListLive(lives.get(wrap(lives.indexOf(binding.getOkListLive()) + step, lives.size())));
            }
        }
    }

    /**
     * Keeps the index in range even when negative: wrap(-1, 5) = (-1 % 5 + 5) % 5 = 4, and wrap(5,
     * 5) = 0. size must be above 0, which the callers check first.
     */
    private static int wrap(int index, int size) {
        return (index % size + size) % size;
    }

    /** 显示分组的节目，光标到其首个节目 */
    private void selectCategory(int position) {
        Category category = binding.getCateList().get(position);
        // The channels are looked up by category id on every change, not taken from the host.
        List<Live> lives = SeparateS1Product.getLiveListByCategory(category.getId());
        binding.setOkListCategory(category);
        binding.setLiveList(lives);
        // An empty category leaves no channel highlighted, so playLive then does nothing.
        binding.setOkListLive(ListUtil.isEmpty(lives) ? null : lives.get(0));
    }

    private void playLive() {
        Live live = binding.getOkListLive();
        LogsOut.v(TAG, "播放:" + live);
        if (live != null && iLiveOkList != null) {
            // The dialog closes before the host gets the channel.
            dismiss();
            iLiveOkList.iClickOkListLive(live, binding.getCateList(), binding.getOkListCategory(), binding.getLiveList());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 透明、不变暗，靠左全高
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.START;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }
}
