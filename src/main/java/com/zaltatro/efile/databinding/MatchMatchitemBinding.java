/*
 * Exposes the score and status TextViews of a match row together with the Matches value they show;
 * implementations fill both texts from that value whenever they bind.
 */
package com.zaltatro.efile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zaltatro.efile.match.bean.Matches;

/**
 * A match row: score and status of a Matches.
 */
public abstract class MatchMatchitemBinding extends ViewDataBinding {
    public final TextView matchScore;
    public final TextView matchStatus;
    /**
     * Null until setMatches runs; the shown implementation passes it to both text helpers
     * unchanged.
     */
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
}
