/*
 * Lets the user choose the formal or the test environment before continuing. Each handler sets the
 * static Constans.isTestEvironment flag, opens the screen named by the "toActivity" extra and
 * finishes.
 */
package com.mividex.ptv.ui.ac;

import android.os.Bundle;
import android.view.View;

import com.mividex.h5library.base.BaseActivity;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.h5library.util.Constans;
import com.mividex.ptv.R;
import com.leo.applock.GestureVerifyActivity;

public class TestActivity extends BaseActivity {
    private String toActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Names the next screen; null or an unmatched name opens nothing.
        toActivity = getIntent().getStringExtra("toActivity");
    }

    public void onToFormalEnvironmentClick(View view){
        Constans.isTestEvironment = false;

        // "TabDroidHtml5" and "GestureVerifyActivity" start those screens; "GuidePageActivity" or
        // any other value starts nothing, but the flag is still set and the activity still
        // finishes.
        if ("TabDroidHtml5".equals(toActivity)) {
            startActivity(TabDroidHtml5.class);
        } else if ("GestureVerifyActivity".equals(toActivity)){
            startActivity(GestureVerifyActivity.class);
        } else if ("GuidePageActivity".equals(toActivity)){
        }

        finish();
    }

    public void onToTestEnvironmentClick(View view){
        // Same routing as the formal handler; only the flag value differs.
        Constans.isTestEvironment = true;

        if ("TabDroidHtml5".equals(toActivity)) {
            startActivity(TabDroidHtml5.class);
        } else if ("GestureVerifyActivity".equals(toActivity)){
            startActivity(GestureVerifyActivity.class);
        } else if ("GuidePageActivity".equals(toActivity)){
        }

        finish();
    }

    @Override
    protected void initData() {}
}
