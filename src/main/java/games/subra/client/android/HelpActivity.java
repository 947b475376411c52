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

/**
 * Shows a bundled HTML help page chosen by the "page" extra.
 */
public class HelpActivity extends ReconnectActivity {
    @Override
    protected void onCreate(@android.support.annotation.ae Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        setupToolbar();
        setupWebView();
        // Runs after setContentView, so only resources looked up later use this locale.
        setupLocale();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, not only home.
        return true;
    }

    private void setupWebView() {
        WebView webView = (WebView) findViewById(R.id.web);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The title of each loaded page is passed on once loading finishes.
                if (c() != null) {
                    c().a(view.getTitle());
                }
            }
        });
        if (getIntent().getExtras() != null) {
            webView.loadUrl(String.format("file:///android_asset/html/%s.html", getIntent().getStringExtra("page")));
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);

        if (c() != null) {
            c().c(true);
            c().b(true);
        }
    }

    private void setupLocale() {
        // Applied only on API 24 and up. It sets both the fa locale and its layout direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources resources = getResources();

            Configuration configuration = resources.getConfiguration();
            Locale defLocale = new Locale("fa");
            configuration.setLocale(defLocale);
            configuration.setLayoutDirection(defLocale);
            resources.updateConfiguration(configuration, null);
        }
    }
}
