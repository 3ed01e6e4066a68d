package com.zaltatro.efile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.R;
import com.zaltatro.efile.match.bean.Matches;

/**
 * A match row: score and status of a Matches.
 */
public abstract class MatchMatchitemBinding extends ViewDataBinding {
    public final TextView matchScore;
    public final TextView matchStatus;
    protected Matches mMatches;

    protected MatchMatchitemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView matchScore
        , TextView matchStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.matchScore = matchScore;
        this.matchStatus = matchStatus;
    }
    public abstract void setMatches(Matches Matches);
    public Matches getMatches() {
        return mMatches;
    }

    public static MatchMatchitemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MatchMatchitemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.match_matchitem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MatchMatchitemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static MatchMatchitemBinding bind(View view) {
        return (MatchMatchitemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.match_matchitem);
    }
}
