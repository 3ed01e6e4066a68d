/*
 * Binds match data to Android views: loads an image URL into an ImageView with Glide, and turns a
 * Matches object's two scores and status code into display text. Each score or status method
 * writes into the TextView it is given. The three null-guarded methods leave the view unchanged
 * when matches is null.
 */
package com.zaltatro.efile.match.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltatro.efile.R;
import com.zaltatro.efile.match.bean.Matches;

public class DataBindUtils {

    /**
     * Starts an asynchronous Glide load tied to this view, so the image may appear after the
     * method has returned.
     */
    public static void setImagView(ImageView imageView, String imageUrl) {
        Glide.with(imageView)
                .load(imageUrl).into(imageView);
    }

    public static void setMatchScore(TextView textView, Matches matches) {
        if (matches != null) {
            // A score1 of -1 shows dashes, and score2 is not checked then; otherwise scores 2 and
            // 1 give "( 2 : 1 )".
            textView.setText(matches.getScore1() == -1 ? "( - : - )" : "( " + matches.getScore1() + " : " + matches.getScore2() + " )");
        }
    }

    public static void setMatchScoreAlphasat(TextView textView, Matches matches) {
        if (matches != null) {
            // Same rule as setMatchScore with another layout: 2 and 1 give "2   VS   1", and a
            // score1 of -1 gives "-   VS   -".
            textView.setText(matches.getScore1() == -1 ? "-   VS   -" : matches.getScore1() + "   VS   " + matches.getScore2());
        }
    }

    public static void setMatchStatus(TextView textView, Matches matches) {
        if (matches != null) {
            switch (matches.getStatus()) {
                // Status 0 clears the text when score1 is -1, shows a non-zero current minute such
                // as 37 as "37'", and otherwise shows the end string; a status outside 0 to 4
                // leaves the text unchanged.
                case 0:
                    if (matches.getScore1() == -1) {
                        textView.setText("");
                    } else if (matches.getCurrent_minute() != 0) {
                        textView.setText(matches.getCurrent_minute() + "'");
                    } else {
                        textView.setText(R.string.status_end);
                    }
                    break;
                case 1:
                    textView.setText(R.string.status_1);
                    break;
                case 2:
                    textView.setText(R.string.status_2);
                    break;
                case 3:
                    textView.setText(R.string.status_3);
                    break;
                case 4:
                    textView.setText(R.string.status_4);
                    break;
            }
        }
    }

    /**
     * Same mapping as setMatchStatus, except that status 0 with score1 -1 shows the on-time
     * string; matches must be non-null because it is read without a check.
     */
    public static void setMatchStatusPublic(TextView textView, Matches matches) {
        switch (matches.getStatus()) {
            case 0:
                if (matches.getScore1() == -1) {
                    textView.setText(R.string.status_ontime);
                } else if (matches.getCurrent_minute() != 0) {
                    textView.setText(matches.getCurrent_minute() + "'");
                } else {
                    textView.setText(R.string.status_end);
                }
                break;
            case 1:
                textView.setText(R.string.status_1);
                break;
            case 2:
                textView.setText(R.string.status_2);
                break;
            case 3:
                textView.setText(R.string.status_3);
                break;
            case 4:
                textView.setText(R.string.status_4);
                break;
        }
    }

}
