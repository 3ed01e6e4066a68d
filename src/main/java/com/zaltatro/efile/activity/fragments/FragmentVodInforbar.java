/*
 * Shows a playback info bar for a movie episode as a transparent, full-width dialog pinned to the
 * bottom of the screen, and hands every user action to an IMovieInforbar callback. onCreateView
 * inflates the data binding and installs a key listener. onActivityCreated then asks the callback
 * for a Live, binds it, and attaches the click and seek bar listeners. Every handler reads and
 * changes the playing episode through binding.getDetail(). Left and right keys only move that
 * episode's progress locally while held; the seek is sent to the callback on key-up.
 */
package com.zaltatro.efile.activity.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.interfaces.IMovieInforbar;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.data.live.MovieDetailEp;
import com.zaltatro.efile.databinding.DialogMovieInforbarBinding;
import com.zaltatro.efile.utils.LogsOut;
import com.zaltatro.efile.view.MyTipsDialog;

/**
 * vod信息条
 */
public class FragmentVodInforbar extends DialogFragment {

    private static final String TAG = "FragmentVodInforbar";

    /**
     * Created in onCreateView. The Live bound into it is the state every handler reads.
     */
    private DialogMovieInforbarBinding binding;
    /**
     * Starts true, so onResume's check passes unless setUserVisibleHint has turned it off.
     */
    private boolean isVisibleToUser = true;
    /**
     * Stays null when the no-argument constructor is used. Every call on it is therefore
     * null-checked.
     */
    IMovieInforbar iMovieInforbar;
    /**
     * Step multiplier for key seeking. It grows by one on each key-down and is set to 3 on any
     * key-up, so the first press after a release steps further than the very first press.
     */
    private int num_seek=1;

    /**
     * Supplies the callback that provides the Live and receives pause, seek, key and menu
     * requests.
     */
    public FragmentVodInforbar(IMovieInforbar iInforbar) {
        iMovieInforbar = iInforbar;
    }
    /**
     * Leaves the callback unset, so initView binds nothing and the handlers skip their callback
     * calls.
     */
    public FragmentVodInforbar() {

    }


    /**
     * Needs binding to be inflated already. onActivityCreated calls this after initView.
     */
    private void initListener() {
        LogsOut.v(TAG,"初始化事件");
        // The OK text and the OK icon both ask the callback to pause with the episode currently
        // playing.
        binding.inforbarOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iMovieInforbar != null && binding.getDetail() != null)
                    iMovieInforbar.iSetInforbarPause(binding.getDetail().getPlayingMovieDetailEp());
            }
        });
        binding.inforbarOkIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iMovieInforbar != null && binding.getDetail() != null)
                    iMovieInforbar.iSetInforbarPause(binding.getDetail().getPlayingMovieDetailEp());
            }
        });

        binding.mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                LogsOut.v(TAG,"滚动条拖动:"+progress+";fromUser="+fromUser);
                // Progress changes made from code (for example by the binding) are ignored. Only
                // drags by the user seek.
                if(fromUser) {
                    // Every binding.getDetail() use, here, in the key handler and in the OK
                    // listeners, checks that initView bound a Live.
                    if(iMovieInforbar != null && binding.getDetail() != null) {
                        // The bound episode object is changed in place and then passed itself to
                        // the callback, so the callback sees the new progress.
                        MovieDetailEp epNew = binding.getDetail().getPlayingMovieDetailEp();
                        epNew.setCurrPlaybackProgress(progress);
                        iMovieInforbar.iSetInforbarSeekTo(epNew);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }


    public static FragmentVodInforbar newInstance() {
        return new FragmentVodInforbar();
    }

    /**
     * Binds the Live only when both the callback and its result are non-null. Otherwise
     * getDetail() stays null and the seek and pause paths do nothing.
     */
    public void initView() {
        LogsOut.v(TAG,"显示界面");
        if(iMovieInforbar != null){
            Live live = iMovieInforbar.iGetMovieInforbarMovieDetail();
            if(live != null)
                binding.setDetail(live);
        }
    }


    /**
     * Runs after onCreateView, so binding exists. The detail is bound before the listeners are
     * attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogsOut.v(TAG,"onActivityCreated");
        initView();
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsOut.v(TAG,"onActivityResult(),requestCode="+requestCode+";resultCode="+resultCode);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogsOut.v(TAG,"onCreateView");
        // Inflated without attaching to the container. The root view is returned, and the dialog
        // places it.
        binding =  DataBindingUtil.inflate(inflater, R.layout.dialog_movie_inforbar, container, false);
        View view = binding.getRoot();

        // Installed here because the key events arrive on the dialog, not on the content view.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                                         @Override
                                         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                                             LogsOut.v(TAG,"按键事件,");
                                             // Any key closes a tips dialog that may be showing,
                                             // whatever the key and whether it is pressed or
                                             // released.
                                             MyTipsDialog.dismiss();
                                             if(keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                                                 switch(keyCode) {
                                                     case KeyEvent.KEYCODE_DPAD_RIGHT:
                                                         if(binding.getDetail() == null)
                                                             break;
                                                         // Example: with num_seek at 1, the first press makes
                                                         // it 2 and steps 2*5000/3 = 3333 (integer division).
                                                         // After a release it is 3, so the next press makes
                                                         // it 4 and steps 20000/3 = 6666. Held-key repeats
                                                         // keep growing it: 5 gives 8333.
                                                         num_seek++;
                                                         MovieDetailEp epRight = binding.getDetail().getPlayingMovieDetailEp();
                                                         epRight.setCurrPlaybackProgress(epRight.getCurrPlaybackProgress() + num_seek*5000/3);
                                                         if(iMovieInforbar != null)
                                                             iMovieInforbar.iSetInforbarIsSeeking(true);
                                                         break;
                                                     case KeyEvent.KEYCODE_DPAD_LEFT:
                                                         if(binding.getDetail() == null)
                                                             break;
                                                         num_seek++;
                                                         MovieDetailEp epLeft = binding.getDetail().getPlayingMovieDetailEp();
                                                         // Same accelerating step as the right key,
                                                         // subtracted from the current progress.
                                                         epLeft.setCurrPlaybackProgress(epLeft.getCurrPlaybackProgress() - num_seek*5000/3);
                                                         if(iMovieInforbar != null)
                                                             iMovieInforbar.iSetInforbarIsSeeking(true);
                                                         break;
                                                     case KeyEvent.KEYCODE_DPAD_UP:
                                                         if(iMovieInforbar != null)
                                                             iMovieInforbar.iMovieInforbarKeyUp(null);
                                                         break;
                                                     case KeyEvent.KEYCODE_DPAD_DOWN:
                                                         if(iMovieInforbar != null)
                                                             iMovieInforbar.iMovieInforbarKeyDown(null);
                                                         break;
                                                     case KeyEvent.KEYCODE_MENU:
                                                         if(iMovieInforbar != null)
                                                             iMovieInforbar.iInforbarKeyMenu();
                                                         // Menu both notifies the callback and closes this
                                                         // bar.
                                                         dismiss();//隐藏
                                                         break;
                                                     case KeyEvent.KEYCODE_ENTER:
                                                     case KeyEvent.KEYCODE_DPAD_CENTER:
                                                         if(iMovieInforbar != null && binding.getDetail() != null)
                                                             iMovieInforbar.iSetInforbarPause(binding.getDetail().getPlayingMovieDetailEp());
                                                         break;

                                                 }
                                             }else if(keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                                 // Runs on the release of any key, not only left or
                                                 // right, so every release resets acceleration.
                                                 num_seek = 3;//重置
                                                 switch(keyCode) {
                                                     case KeyEvent.KEYCODE_DPAD_LEFT:
                                                     case KeyEvent.KEYCODE_DPAD_RIGHT:
                                                         if(iMovieInforbar != null && binding.getDetail() != null) {
                                                             // Commits the progress built up by the preceding
                                                             // key-downs as a single seek, then clears the
                                                             // seeking flag.
                                                             iMovieInforbar.iSetInforbarSeekTo(binding.getDetail().getPlayingMovieDetailEp());
                                                             iMovieInforbar.iSetInforbarIsSeeking(false);
                                                         }
                                                         break;
                                                 }
                                             }
                                             // The key is never consumed, so the dialog's own
                                             // default handling still runs, for example Back
                                             // closing it.
                                             return false;
                                         }
                                     }
        );


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogsOut.v(TAG,"onDestroy()");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogsOut.v(TAG,"onDestroyView");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogsOut.v(TAG,"onHiddenChanged="+hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        LogsOut.v(TAG,"onPause()");
        // Closes any tips dialog when this bar leaves the foreground.
        MyTipsDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsOut.v(TAG,"onResume(),"+isVisibleToUser);
        LogsOut.v(TAG,"onResume："+isVisibleToUser+";isadded="+isAdded()+";isVisible"+isVisible());
        // Passes only while attached and not hidden through setUserVisibleHint; the branch just
        // logs.
        if(isAdded() && isVisibleToUser) {
            LogsOut.i(TAG,"loadChannel- start");
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        LogsOut.v(TAG,"onStart："+isVisibleToUser+";isadded="+isAdded()+";isVisible"+isVisible());

        // Runs after super.onStart, once the dialog window exists. The background is made
        // transparent and the dim behind is removed so the video stays visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//背景透明
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams. FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is a fixed dimension resource. Width fills the screen, and gravity keeps the bar
        // at the bottom.
        params.height = getResources().getDimensionPixelOffset(R.dimen.x250);
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogsOut.i(TAG,"setUserVisibleHint-" + isVisibleToUser);
        // Stored for onResume's check. Becoming hidden also closes any tips dialog.
        this.isVisibleToUser = isVisibleToUser;
        if(!isVisibleToUser){

            MyTipsDialog.dismiss();
        }
    }

}
