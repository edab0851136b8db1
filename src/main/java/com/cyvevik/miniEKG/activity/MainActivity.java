/*
 * Supplies BaseActivity's hooks: its layout is activity_main, it owns its own dialogs, and it
 * prepares no views.
 */
package com.cyvevik.miniEKG.activity;

import android.app.Activity;

import com.cyvevik.miniEKG.R;
import com.cyvevik.miniEKG.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected Activity getActivity() {
        return MainActivity.this;
    }

    @Override
    protected void initView() {
    }
}
