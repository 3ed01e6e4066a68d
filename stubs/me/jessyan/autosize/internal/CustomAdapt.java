// Stand-in for AndroidAutoSize's CustomAdapt (not served here): the interface only.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
