/*
 * Full-screen activity that shows a web page in a WebView, with a title bar and close and refresh
 * buttons. It loads the URL from the "web_url" extra, or a fixed default, and keeps every link
 * inside the view. The client records the last finished URL so that refresh and openLink can
 * reload it.
 */
package gsn.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gsn.game.zingplaynew1.R;

public class ZingPlayWebview extends Activity {

	private WebView zpWebview;
	private TextView lbTitle;
	private ImageButton closeButton, refreshButton;
	private ProgressDialog progressDialog;
	private String curUrl;
	public RelativeLayout layout;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.zpwebview);
		// All other views are looked up inside this container, so they must be its children in the
		// layout.
		layout = (RelativeLayout) findViewById(R.id.layout_info);

		Bundle b = getIntent().getExtras();
		String web_url = null;
		if (b != null)
			web_url = b.getString("web_url");
		if (web_url == null)
			web_url = "http://me.zing.vn";
		zpWebview = (WebView) layout.findViewById(R.id.webviewzp);
		zpWebview.setVerticalScrollBarEnabled(false);
		zpWebview.setHorizontalScrollBarEnabled(false);
		zpWebview.getSettings().setJavaScriptEnabled(true);
		zpWebview.loadUrl(web_url);
		zpWebview.setWebViewClient(new WebViewClient() {
			// Loading the URL here and returning true keeps navigation inside this view. The title
			// shows a loading text until onPageFinished replaces it.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				lbTitle.setText("Loading ...");
				return true;
			}

			public void onPageFinished(WebView view, String url) {
				// Only finished pages update curUrl, so refresh reloads the last page that
				// completed loading.
				curUrl = url;
				lbTitle.setText(view.getTitle());
			}
		});

		closeButton = (ImageButton) layout.findViewById(R.id.btnBack);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				ZingPlayWebview.this.finish();
			}
		});
		refreshButton = (ImageButton) layout.findViewById(R.id.btnRefresh);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Reloads the last finished page.
				zpWebview.loadUrl(curUrl);
			}
		});
		lbTitle = (TextView) layout.findViewById(R.id.lbTitle);
	}

	/**
	 * Only works after onCreate has created zpWebview. It also sets curUrl, so refresh reloads
	 * this link before its page has finished.
	 */
	public void openLink(String url) {
		curUrl = url;
		zpWebview.loadUrl(curUrl);
	}
}
