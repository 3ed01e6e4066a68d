/*
 * Inflates match_matchitem through data binding and checks the score text its layout expression
 * builds. Scores 2 and 1 show "( 2 : 1 )", and -1 on both sides shows dashes.
 */
package com.zaltatro.efile.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.zaltatro.efile.R;
import com.zaltatro.efile.match.bean.Matches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchMatchitemBindingTest {

    @Test
    public void scoreShowsGoalsOrDashesBeforeKickOff() {
        MatchMatchitemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.match_matchitem, null, false);
        binding.setMatches(new Gson().fromJson("{\"score1\":2,\"score2\":1,\"status\":1}", Matches.class));
        // executePendingBindings applies the new Matches at once, so no looper idling is needed
        // here.
        binding.executePendingBindings();
        assertEquals("( 2 : 1 )", binding.matchScore.getText().toString());

        binding.setMatches(new Gson().fromJson("{\"score1\":-1,\"score2\":-1,\"status\":1}", Matches.class));
        binding.executePendingBindings();
        assertEquals("( - : - )", binding.matchScore.getText().toString());
    }
}
