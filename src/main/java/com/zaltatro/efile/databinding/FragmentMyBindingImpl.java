/*
 * Binds three HListViews and an ImageView of a fragment layout to five variables, updating only
 * the views whose inputs changed. Each setter stores its value, sets its own bit in mDirtyFlags
 * under the object lock and asks for a rebind. executeBindings later takes and clears the bits,
 * then hands each list view its list and the image view the current URL through the DateBinding
 * helper classes. invalidateAll sets only the full-refresh bit, which every mask in
 * executeBindings includes, so it forces all four updates together. onFieldChange always returns
 * false, so values reach the views only through the setters.
 */
package com.zaltatro.efile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.BR;
import com.zaltatro.efile.R;
import com.zaltatro.efile.controls.datebindings.DateBindingAccountUtil;
import com.zaltatro.efile.controls.datebindings.DateBindingProgramUtil;
import com.zaltatro.efile.data.account.AccountSuccessInfo;
import com.zaltatro.efile.data.live.Live;
import com.zaltatro.efile.view.horizontal.HListView;

import java.util.List;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id instead of through the layout's bindings; the number is the
     * view's slot in the bindings array, so my_login_title fills slot 5 and my_renew slot 6, the
     * two views passed to the parent but never updated here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_login_title, 5);
        sViewsWithIds.put(R.id.my_renew, 6);
    }
    private final LinearLayout mboundView0;

    public FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills a seven-slot array: slot 0 is the root layout,
        // slots 1 to 4 the bound views, and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must match the parent constructor's parameters; swapping two
        // HListView slots would attach a list to the wrong view with no cast error to reveal it.
        super(bindingComponent, root, 0
            , (HListView) bindings[3]
            , (HListView) bindings[2]
            , (TextView) bindings[5]
            , (HListView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared on the root and the four bound views; the two views found by id keep
        // theirs.
        this.mboundView0.setTag(null);
        this.myQrcode.setTag(null);
        this.myHislist.setTag(null);
        this.myFavlist.setTag(null);
        this.myMorelist.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind; without it the lists and the image would stay unbound
        // until a setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so pending setter bits are dropped, but 0x20 is part of
            // every mask in executeBindings and all views are updated anyway.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any setter until executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.accountInfo == variableId) {
            setAccountInfo((AccountSuccessInfo) variable);
        } else if (BR.hisList == variableId) {
            setHisList((List<Live>) variable);
        } else if (BR.favList == variableId) {
            setFavList((List<Live>) variable);
        } else if (BR.moreList == variableId) {
            setMoreList((List<Live>) variable);
        } else if (BR.currUrl == variableId) {
            setCurrUrl((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setAccountInfo(AccountSuccessInfo AccountInfo) {
        // The rebind requested below finds bit 0x1 in no mask of executeBindings, so it only
        // announces the change to property listeners.
        this.mAccountInfo = AccountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.accountInfo);
        super.requestRebind();
    }

    @Override
    public void setHisList(List<Live> HisList) {
        // Only the reference is stored and the list is not observed, so edits made inside the same
        // list reach the view only after this setter or invalidateAll runs again.
        this.mHisList = HisList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hisList);
        super.requestRebind();
    }

    @Override
    public void setFavList(List<Live> FavList) {
        this.mFavList = FavList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.favList);
        super.requestRebind();
    }

    @Override
    public void setMoreList(List<Live> MoreList) {
        this.mMoreList = MoreList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.moreList);
        super.requestRebind();
    }

    @Override
    public void setCurrUrl(String CurrUrl) {
        this.mCurrUrl = CurrUrl;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.currUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are copied and cleared under the lock before any view work, so a setter called
            // during binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // accountInfo (0x1) is kept for the page; no view shows it
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: after setHisList alone the snapshot is 0x2, and 0x2 & 0x22 is nonzero, so
            // only the history list view is rebound; after invalidateAll the snapshot 0x20 matches
            // all four masks.
            DateBindingProgramUtil.bindMyListAdapter(this.myHislist, mHisList);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            DateBindingProgramUtil.bindMyListAdapter(this.myFavlist, mFavList);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            DateBindingProgramUtil.bindMyListAdapter(this.myMorelist, mMoreList);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs for a currUrl change (0x10) or a full refresh (0x20); a null URL is passed on
            // unchanged.
            DateBindingAccountUtil.bindQrCode(this.myQrcode, mCurrUrl);
        }
    }
    // dirty flags: 0x1 accountInfo, 0x2 hisList, 0x4 favList, 0x8 moreList, 0x10 currUrl, 0x20 full refresh
    private long mDirtyFlags = 0xffffffffffffffffL;
}
