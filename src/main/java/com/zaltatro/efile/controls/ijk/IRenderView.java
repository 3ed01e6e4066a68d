/*
 * Lets IjkVideoView hold its drawing surface as an abstract type and add it to its layout through
 * getView.
 */
package com.zaltatro.efile.controls.ijk;

import android.view.View;

/** The surface IjkVideoView shows the picture on. */
public interface IRenderView {
    View getView();
}
