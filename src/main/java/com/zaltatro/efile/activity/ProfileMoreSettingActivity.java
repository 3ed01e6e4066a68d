/*
 * Shows one of two settings panels, hide-adult channels or version info, in a single fragment
 * container next to two buttons. initView reads the function_index extra to pick the starting
 * panel and the button to focus, using FUNCTION_INDEX_UPDATE when the extra is absent. Clicking a
 * button, or focus arriving on it, calls selectTab. selectTab hides every non-null fragment field
 * and then shows the chosen one, all in one transaction, creating and tagging that fragment on
 * first use. onCreate must recover the tagged fragments into their fields before initView runs,
 * because selectTab chooses between show and add by checking those fields.
 */
package com.zaltatro.efile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaltatro.efile.R;
import com.zaltatro.efile.activity.fragments.FragmentHideAdult;
import com.zaltatro.efile.activity.fragments.FragmentVersion;
import com.zaltatro.efile.databinding.ProfileMoreSettingBinding;
import com.zaltatro.efile.utils.LogsOut;

@Route(path = "/jtv/settingsmore")
public class ProfileMoreSettingActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Key of the int extra read in initView; its expected values are the two index constants
     * below, which also drive selectTab and setFocus.
     */
    public static final String FUNCTION_INDEX_NAME = "function_index";//菜单对应的INDEX
    public static final int FUNCTION_INDEX_HIDEADULT = 0;//隐藏成人频道
    public static final int FUNCTION_INDEX_UPDATE = 1;//版本信息
    private ProfileMoreSettingBinding binding;
    private Fragment mFragAutoPlaySetting;//自动播放下一个
    /**
     * Set either by the tag lookup in onCreate or by selectTab on first selection; once non-null
     * it is only shown or hidden, never added again.
     */
    private Fragment mFragHideAdult;//隐藏成人频道
    private Fragment mFragPlayerSetting;  //播放器设置
    private Fragment mFragCleanCache;//清除缓存
    private Fragment mFragVersion;//版本信息
    private Fragment mFragAbout;//关于
    private Fragment mFragOpenP2P;//开启P2P

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.profile_more_setting);
        // Fragments restored after a recreation are picked up again, so none is added twice.
        mFragHideAdult = getSupportFragmentManager().findFragmentByTag("hideAdult");
        // These lookups must run before initView, because its selectTab call reads both fields.
        mFragVersion = getSupportFragmentManager().findFragmentByTag("version");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        binding.btnVersion.setOnClickListener(this);
        binding.btnVersion.setOnFocusChangeListener(this);
        binding.btnHideAdult.setOnClickListener(this);
        binding.btnHideAdult.setOnFocusChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // An extra of 0 opens the hide-adult panel and focuses its button; a missing extra
            // falls back to 1, the version panel.
            int index = intent.getIntExtra(ProfileMoreSettingActivity.FUNCTION_INDEX_NAME, ProfileMoreSettingActivity.FUNCTION_INDEX_UPDATE);
            LogsOut.i("DUH", "index = " + index);
            selectTab(index);
            // requestFocus can fire onFocusChange, which calls selectTab again with the same
            // index; the field is already set by then, so that call shows the fragment instead of
            // adding a second one.
            setFocus(index);
        }
    }

    private void setFocus(int index) {
        // Any index other than the two constants leaves focus where it is.
        switch (index) {
            case FUNCTION_INDEX_HIDEADULT: {
                binding.btnHideAdult.requestFocus();
                break;
            }
            case FUNCTION_INDEX_UPDATE: {
                binding.btnVersion.requestFocus();
                break;
            }
        }
    }

    /**
     * Each fragment is created at most once per activity instance and kept in its field; later
     * selections pass the cached one to show() instead of creating it again with add().
     */
    private void selectTab(int index) {
        // Hiding and showing go into one transaction so the switch applies together and only the
        // chosen fragment is left visible.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideFragments(fragmentTransaction);
        // For an unknown index every fragment is hidden and none is shown, which leaves the
        // container blank.
        switch (index) {
            case FUNCTION_INDEX_HIDEADULT: {
                if (mFragHideAdult != null) {
                    fragmentTransaction.show(mFragHideAdult);
                } else {
                    mFragHideAdult = new FragmentHideAdult();
                    // The tag must match the findFragmentByTag lookup in onCreate, or a recreated
                    // activity would add a second copy.
                    fragmentTransaction.add(R.id.fragment_container, mFragHideAdult, "hideAdult");
                }
                break;
            }
            case FUNCTION_INDEX_UPDATE: {
                if (mFragVersion != null) {
                    fragmentTransaction.show(mFragVersion);
                } else {
                    mFragVersion = new FragmentVersion();
                    fragmentTransaction.add(R.id.fragment_container, mFragVersion, "version");
                }
                break;
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * Hides each non-null fragment field, including the one about to be picked; the later show()
     * in the same transaction makes that one visible again.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (mFragAutoPlaySetting != null) {
            fragmentTransaction.hide(mFragAutoPlaySetting);
        }
        if (mFragPlayerSetting != null) {
            fragmentTransaction.hide(mFragPlayerSetting);
        }
        if (mFragCleanCache != null) {
            fragmentTransaction.hide(mFragCleanCache);
        }
        if (mFragVersion != null) {
            fragmentTransaction.hide(mFragVersion);
        }
        if (mFragAbout != null) {
            fragmentTransaction.hide(mFragAbout);
        }
        if (mFragHideAdult != null) {
            fragmentTransaction.hide(mFragHideAdult);
        }
        if (mFragOpenP2P != null) {
            fragmentTransaction.hide(mFragOpenP2P);
        }

    }

    @Override
    public void onClick(View v) {
        int index = FUNCTION_INDEX_UPDATE;
        // Views other than the two buttons return before selectTab is reached, so the starting
        // value of index only matters for the two button cases, which overwrite it.
        switch (v.getId()) {
            case R.id.btn_hideAdult: {
                index = FUNCTION_INDEX_HIDEADULT;
                break;
            }
            case R.id.btn_version: {
                index = FUNCTION_INDEX_UPDATE;
                break;
            }
            default:
                return;
        }
        selectTab(index);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus switches the panel, so moving focus onto a button changes the content
        // without a click; losing focus does nothing.
        if (hasFocus) {
            int index = FUNCTION_INDEX_UPDATE;
            switch (v.getId()) {
                case R.id.btn_hideAdult: {
                    index = FUNCTION_INDEX_HIDEADULT;
                    break;
                }
                case R.id.btn_version: {
                    index = FUNCTION_INDEX_UPDATE;
                    break;
                }
                default:
                    return;
            }
            selectTab(index);
        }
    }
}
