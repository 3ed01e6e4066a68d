// Stand-in for the data-binding adapters' SeekBarBindingAdapter (not served here).
package androidx.databinding.adapters;

import android.widget.SeekBar;

/**
 * Unlike the library's class, this stub has no listener adapters.
 */
public class SeekBarBindingAdapter {

    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
