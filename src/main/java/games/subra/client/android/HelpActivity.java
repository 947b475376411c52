/*
 * Shows a bundled HTML help page in a WebView under a toolbar with an up arrow. onCreate first
 * forces a Persian locale on Android N and later, then inflates the layout, installs the toolbar
 * as the action bar, and loads the page named by the "page" extra from the app's assets. When the
 * page finishes loading, the action bar title is replaced with the page's own title.
 */
package games.subra.client.android;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class HelpActivity extends ReconnectActivity {
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the layout is inflated with this locale.
        setupLocale();
        setContentView(R.layout.activity_help);
        setupToolbar();
        setupWebView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupWebView() {
        WebView webView = findViewById(R.id.web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title is copied in onPageFinished because the HTML title is known only once
                // the page has loaded.
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(view.getTitle());
                }
            }
        });
        // With no extras nothing loads and the WebView stays empty. With extras but no "page" key,
        // String.format inserts the text "null" into the path.
        if (getIntent().getExtras() != null) {
            webView.loadUrl(String.format("file:///android_asset/html/%s.html", getIntent().getStringExtra("page")));
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupLocale() {
        // Below API 24 the device locale is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = getResources();

            Configuration configuration = resources.getConfiguration();
            Locale defLocale = new Locale("fa");
            configuration.setLocale(defLocale);
            configuration.setLayoutDirection(defLocale);
            // Writes the locale back into this activity's Resources, so the strings and
            // right-to-left layout direction resolve as Persian for the inflation that follows.
            resources.updateConfiguration(configuration, null);
        }
    }
}
