/*
 * Shows a web page whose URL and title come from the launching intent's "URL" and "Title" extras.
 * onCreate binds views in init, then click posts the first load and wires the back icon and
 * swipe-to-refresh, which reloads the same URL. The refresh spinner follows page progress and
 * keeps spinning until progress reaches 100.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellalio.cleaner.phonefast.R;

public class Acitivity_Webview extends AppCompatActivity {
		public SwipeRefreshLayout refreshLayout;
		public TextView mTVTitle;
		public WebView webView;
		public ImageView mImgBack;
		/**
		 * Only mIntentTitle gets the empty-string start value; mIntentURL starts null, and init
		 * overwrites both with the extras, which are null when absent.
		 */
		public String mIntentURL, mIntentTitle ="";

		private void click() {
				mImgBack.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								onBackPressed();
						}
				});
				// Posting defers the first load and spinner to the next message loop turn, after
				// onCreate has returned and the layout is attached.
				refreshLayout.post(new Runnable() {
						@Override
						public void run() {
								refreshLayout.setRefreshing(true);
								LoadPage(mIntentURL);
						}
				});
				refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
						@Override
						public void onRefresh() {
								LoadPage(mIntentURL);
						}
				});
		}

		@Override
		public void onCreate(Bundle bundle) {
				super.onCreate(bundle);
				setContentView(R.layout.activity_webview);
				init();
				click();
		}

		public void LoadPage(String url) {
				// Clients and settings are reapplied on every load, including each swipe refresh.
				this.webView.setWebViewClient(new MyBrowser());
				this.webView.setWebChromeClient(new WebChromeClient() {
						@Override
						public void onProgressChanged(WebView webView, int newProgress) {
								// For example, progress 45 keeps the spinner on, and 100 turns it
								// off.
								Acitivity_Webview.this.refreshLayout.setRefreshing(newProgress != 100);
						}
				});
				this.webView.getSettings().setLoadsImagesAutomatically(true);
				this.webView.getSettings().setJavaScriptEnabled(true);
				this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				this.webView.loadUrl(url);
		}

		public void init() {
				mIntentURL = getIntent().getStringExtra("URL");
				mIntentTitle = getIntent().getStringExtra("Title");
				mImgBack = (ImageView) findViewById(R.id.imBack);
				refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
				webView = (WebView) findViewById(R.id.webView1);
				mTVTitle = (TextView)findViewById(R.id.TVTitle);
				mTVTitle.setText(mIntentTitle);
		}

		public class MyBrowser extends WebViewClient {
				private MyBrowser() {
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView webView, String url) {
						webView.loadUrl(url);
						return true;
				}
		}
}
