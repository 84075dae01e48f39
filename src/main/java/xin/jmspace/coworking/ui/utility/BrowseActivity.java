/*
 * Web page screen built on WebActivity. It takes its URL from the "url" extra and enables sharing
 * unless "isShare" is false. It then shows a loading dialog, sets up the page fragment and swaps
 * the share button's background. Each resume turns off pull-to-refresh on swipe_layout.
 */
package xin.jmspace.coworking.ui.utility;

import android.os.Bundle;

import cn.lanlarex.www.recyclerview.refresh.MaterialRefreshLayout;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.utils.DialogManager;

public class BrowseActivity extends WebActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setUpViews() {
		// Without a "url" extra, loadUrl and originalUrl keep whatever values WebActivity gave
		// them.
		if(getIntent()!=null&&getIntent().hasExtra("url")){
			loadUrl=getIntent().getStringExtra("url");
			this.originalUrl=getIntent().getStringExtra("url");
		}
		this.shareEnabled=getIntent().getBooleanExtra("isShare",true);
		// Runs after shareEnabled is set so the share view is built with the chosen setting.
		initShareView();
		DialogManager.showLoading(this);
		initFragment();
		shareButton.setBackgroundResource(R.drawable.feed_detail_menu);
		
	}	
	@Override
	protected void onResume() {
		super.onResume();
		MaterialRefreshLayout materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.swipe_layout);
		// Re-applied on every resume, so swipe_layout never allows pull-to-refresh while this
		// screen is shown.
		materialRefreshLayout.setCanFingerRefresh(false);
	}
	
}
