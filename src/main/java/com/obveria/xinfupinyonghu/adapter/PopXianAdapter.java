/*
 * Fixes the list to one immutable string, which TextAdapter shows as its only item_pop row, titled
 * with the string itself.
 */
package com.obveria.xinfupinyonghu.adapter;

import android.content.Context;

import com.obveria.xinfupinyonghu.R;

import java.util.Collections;

/**
 * 县级只有一行: 饶河县
 */
public class PopXianAdapter extends TextAdapter<String> {

    public PopXianAdapter(Context context) {
        super(context, Collections.singletonList("饶河县"), R.layout.item_pop);
    }

    @Override
    protected String title(String item) {
        return item;
    }
}
