// Stand-in for the list-adapter library's data-binding mapper (the served library holds none): it maps no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
