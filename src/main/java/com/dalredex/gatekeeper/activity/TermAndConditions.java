/*
 * Shows the terms page in a WebView, with a progress bar until loading ends, and offers an up
 * arrow in the action bar. onCreate binds views, sets the title and the up button, then calls
 * loadNoticePage, which installs the page listener before it starts the load.
 */
package com.dalredex.gatekeeper.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalredex.gatekeeper.R;

import java.util.Objects;

import app.common.AppConstants;

public class TermAndConditions extends AppCompatActivity {

    @BindView(R.id.noticeWeb)
    public WebView NoticeWeb;
    @BindView(R.id.Ps_bar)
    public ProgressBar progressBar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_and_conditions);
        ButterKnife.bind(this);

        // requireNonNull turns a theme without an action bar into an immediate
        // NullPointerException; the next two calls rely on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setTitle("Terms & Conditions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        loadNoticePage();

    }

    public void loadNoticePage() {
        // The client is set before loadUrl so that onPageFinished is not missed for the first
        // page; a plain WebViewClient also keeps followed links inside this WebView.
        NoticeWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // Runs for every finished page, so repeated calls just reapply the same
                // visibility.
                progressBar.setVisibility(View.GONE);
                NoticeWeb.setVisibility(View.VISIBLE);
            }
        });
        NoticeWeb.loadUrl(AppConstants.TERMS_URL);
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow arrives as android.R.id.home, and it closes the screen just as
        // back does.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
