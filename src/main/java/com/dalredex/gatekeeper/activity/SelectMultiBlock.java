/*
 * Screen that only inflates the multi-block selection layout and binds no views or listeners of
 * its own.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import com.dalredex.gatekeeper.R;

public class SelectMultiBlock extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_multi_block);
    }


}
