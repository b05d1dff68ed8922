/*
 * Lists the chapters of the book named by the intent's bookName extra and opens ContentActivity
 * for a tapped row. The chapter list comes from the shared ResourceServiceImpl, so its config must
 * already be loaded and bookName must be one of its keys. The tapped row's position is passed on
 * as pos, and ContentActivity uses it to index the same book's chapter list.
 */
package noone.store.javascript.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import noone.store.javascript.R;
import noone.store.javascript.adapter.ChapterAdapter;
import noone.store.javascript.service.ResourceServiceImpl;

public class IndexActivity extends AppCompatActivity {

    @BindView(R.id.lv_index_container)
    ListView lvIndexContainer;

    private ChapterAdapter  chapterAdapter;
    private List<String> chapters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        ButterKnife.bind(this);
        // The anonymous click listener below captures this local, so it must never be reassigned.
        String bookName=getIntent().getStringExtra("bookName");
        chapters=ResourceServiceImpl.getInstance().getChapterByName(bookName);
        chapterAdapter=new ChapterAdapter(this,chapters);
        lvIndexContainer.setAdapter(chapterAdapter);
        lvIndexContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent=new Intent(IndexActivity.this,ContentActivity.class);
                intent.putExtra("bookName",bookName);
                // The row position goes through unchanged as the chapter index; row 0 opens the
                // first entry of the book's index list.
                intent.putExtra("pos",position);
                startActivity(intent);
            }
        });
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(bookName);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the home-up arrow, finishes this screen and returns to the
        // one that launched it.
        finish();
        return  true;
    }
}
