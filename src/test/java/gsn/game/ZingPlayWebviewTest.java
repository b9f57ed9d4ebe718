/*
 * Drives ZingPlayWebview through its WebViewClient and its buttons. Using ShadowWebView, it checks
 * which address the page loaded last and what the title label shows.
 */
package gsn.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import gsn.game.zingplaynew1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ZingPlayWebviewTest {

    @Test
    public void showsThePageAndFollowsItsButtons() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZingPlayWebview.class)
                .putExtra("web_url", "https://example.com/news");
        ZingPlayWebview screen = Robolectric.buildActivity(ZingPlayWebview.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.webviewzp);
        TextView title = screen.findViewById(R.id.lbTitle);
        ShadowWebView shadow = shadowOf(page);
        WebViewClient client = shadow.getWebViewClient();
        // The web_url extra is loaded as soon as setup() finishes.
        assertEquals("https://example.com/news", shadow.getLastLoadedUrl());

        // A finished page copies the WebView's title into the label.
        client.onPageFinished(page, "https://example.com/news");
        assertEquals(page.getTitle(), title.getText().toString());
        // A followed link loads in the same view and sets the label back to Loading ... until the
        // page finishes.
        client.shouldOverrideUrlLoading(page, "https://example.com/event");
        assertEquals("Loading ...", title.getText().toString());
        assertEquals("https://example.com/event", shadow.getLastLoadedUrl());
        // Refresh loads the web_url from the intent again, not the last page shown.
        screen.findViewById(R.id.btnRefresh).performClick();
        assertEquals("https://example.com/news", shadow.getLastLoadedUrl());
        // openLink loads its address into the same view.
        screen.openLink("https://example.com/shop");
        assertEquals("https://example.com/shop", shadow.getLastLoadedUrl());
        screen.findViewById(R.id.btnBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnAddressShowsTheDefaultPage() {
        // Without web_url the screen falls back to this fixed address.
        ZingPlayWebview screen = Robolectric.buildActivity(ZingPlayWebview.class).setup().get();

        assertEquals("http://me.zing.vn", shadowOf((WebView) screen.findViewById(R.id.webviewzp)).getLastLoadedUrl());
    }
}
