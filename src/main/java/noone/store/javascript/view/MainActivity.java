/*
 * Lists the book names from the resource service and opens the book screen for a tapped row.
 * onCreate asks the service to load its config and hands it a main-thread Handler. The list is
 * filled only when that Handler receives message 1, so the rows appear after loading and showBooks
 * runs on the UI thread.
 */
package noone.store.javascript.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import noone.store.javascript.R;
import noone.store.javascript.adapter.ChapterAdapter;
import noone.store.javascript.service.ResourceServiceImpl;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.lv_book_container)
    ListView lvBookContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since the bound list is looked up in that layout; until this
        // runs lvBookContainer is null.
        ButterKnife.bind(this);
        // Init sends message 1 once config.json is loaded; the books are listed then.
        ResourceServiceImpl.getInstance().Init(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any other message code is ignored, which leaves the list without rows.
                if (msg.what == 1) {
                    showBooks(ResourceServiceImpl.getInstance().getBookNames());
                }
            }
        });
    }

    private void showBooks(final List<String> bookNames) {
        lvBookContainer.setAdapter(new ChapterAdapter(this, bookNames));
        lvBookContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, IndexActivity.class);
                // The tapped position indexes the same list the adapter shows, so with rows
                // Basics, Async a tap on row 1 passes Async.
                intent.putExtra("bookName", bookNames.get(position));
                startActivity(intent);
            }
        });
    }
}
