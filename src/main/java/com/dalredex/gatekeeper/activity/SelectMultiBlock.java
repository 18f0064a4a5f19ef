package com.dalredex.gatekeeper.activity;

import android.os.Bundle;

import com.dalredex.gatekeeper.R;

/**
 * Only inflates the multi-block layout. It binds no views and has no logic of its own.
 */
public class SelectMultiBlock extends e.a_2 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multi_block);
    }


}
