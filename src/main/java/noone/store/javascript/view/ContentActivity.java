/*
 * Shows one chapter. It reads bookName and pos from the launching intent, sets the action bar
 * title to that chapter's name and loads the chapter's HTML asset URL into the WebView. Selecting
 * any options item closes the screen.
 */
package noone.store.javascript.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import noone.store.javascript.R;
import noone.store.javascript.service.ResourceServiceImpl;

public class ContentActivity extends AppCompatActivity{

    @BindView(R.id.webView)
    WebView  webView;
    private ResourceServiceImpl resourceService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        // Binding must happen after setContentView and before webView is used below.
        ButterKnife.bind(this);
        resourceService=ResourceServiceImpl.getInstance();
        String bookName=getIntent().getStringExtra("bookName");
        // A missing pos extra defaults to 0, the book's first chapter.
        int pos=getIntent().getIntExtra("pos",0);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(resourceService.getChapterName(bookName,pos));
        webView.loadUrl(resourceService.getContentPath(bookName,pos));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the home-up arrow enabled above, and every other item the same way, by closing
        // this screen.
        finish();
        return true;
    }
}
