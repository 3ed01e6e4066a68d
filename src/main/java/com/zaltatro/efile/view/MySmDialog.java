/*
 * Dialog with a fixed layout holding a title, a content frame and two buttons, built through the
 * nested Builder. The Builder collects the title, content view and button text/listener pairs,
 * then create builds the dialog and applies them; a button with no listener is hidden. Clicks call
 * the listener with this dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE but never dismiss it, so
 * listeners must call dismiss themselves.
 */
package com.zaltatro.efile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.efile.R;

/** 带标题、内容视图和两个按钮的小对话框；按钮不自动关闭，由监听决定 */
public class MySmDialog extends Dialog {

    public MySmDialog(Context context) {
        super(context);
        // Must come before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_sm_dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private View contentView;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positive;
        private DialogInterface.OnClickListener negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int resId) {
            // Resolved to a String at call time with the builder's Context.
            return setTitle(context.getString(resId));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener l) {
            positiveText = textId;
            positive = l;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener l) {
            negativeText = textId;
            negative = l;
            return this;
        }

        public MySmDialog create() {
            MySmDialog d = new MySmDialog(context);
            ((TextView) d.findViewById(R.id.sm_title)).setText(title);
            // Without a content view the frame stays empty.
            if (contentView != null) {
                ((FrameLayout) d.findViewById(R.id.sm_content)).addView(contentView);
            }
            button(d, R.id.sm_positive, positiveText, positive, DialogInterface.BUTTON_POSITIVE);
            button(d, R.id.sm_negative, negativeText, negative, DialogInterface.BUTTON_NEGATIVE);
            return d;
        }

        private void button(MySmDialog d, int id, int textId, DialogInterface.OnClickListener l, int which) {
            Button b = d.findViewById(id);
            if (l == null) {
                // GONE rather than INVISIBLE, so the hidden button takes no space.
                b.setVisibility(View.GONE);
                return;
            }
            b.setText(textId);
            // The dialog stays open after the click; which lets one listener serve both buttons.
            b.setOnClickListener(v -> l.onClick(d, which));
        }
    }
}
