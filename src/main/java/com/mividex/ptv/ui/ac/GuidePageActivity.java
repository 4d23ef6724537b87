/*
 * Shows the pages of a custom scroll layout and moves on to TabDroidHtml5 when the begin view is
 * tapped. The layout reports page changes through OnViewChange, which records the current
 * position.
 */
package com.mividex.ptv.ui.ac;

import android.os.Bundle;
import android.view.View;

import com.mividex.h5library.base.BaseActivity;
import com.mividex.h5library.html.TabDroidHtml5;
import com.mividex.ptv.R;
import com.mividex.ptv.ui.listener.OnViewChangeListener;
import com.mividex.ptv.ui.view.MyScrollLayout;

public class GuidePageActivity extends BaseActivity implements OnViewChangeListener {

	private MyScrollLayout mScrollLayout;
	private int count;
	private int currentItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidepage);

		mScrollLayout = (MyScrollLayout) findViewById(R.id.main_scrollLayout);
		// The page count is read from the layout's children once, at creation.
		count=mScrollLayout.getChildCount();
		mScrollLayout.SetOnViewChangeListener(this);

		findViewById(R.id.main_rl_begin).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(TabDroidHtml5.class);
				finish();
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	public void OnViewChange(int position) {
		// Positions outside 0..count-1, or equal to the current one, are ignored.
		if (position>=0&& position<=count-1&&currentItem!=position) {
			currentItem=position;
		}
	}
}
