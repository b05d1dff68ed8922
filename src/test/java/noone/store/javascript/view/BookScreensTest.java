package noone.store.javascript.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.ListView;

import java.io.IOException;

import noone.store.javascript.R;
import noone.store.javascript.service.ResourceServiceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookScreensTest {
    private static final String ASSETS = "file:///android_asset/";
    private final ResourceServiceImpl service = ResourceServiceImpl.getInstance();

    @Before
    public void loadConfig() {
        service.Init(new Handler(Looper.getMainLooper()));
    }

    private static <T extends AppCompatActivity> T open(Class<T> screen, String bookName, int pos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("bookName", bookName);
        return Robolectric.buildActivity(screen, pos < 0 ? intent : intent.putExtra("pos", pos)).setup().get();
    }

    private static String loadedUrl(ContentActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void bookScreenListsItsChaptersInOrderAndOpensTappedOne() {
        IndexActivity activity = open(IndexActivity.class, "Async", -1);
        assertEquals("Async", activity.getSupportActionBar().getTitle());
        ListView list = activity.findViewById(R.id.lv_index_container);
        assertEquals(2, list.getCount());
        assertEquals("Callbacks", list.getItemAtPosition(0));
        assertEquals("Promises", list.getItemAtPosition(1));

        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Async", started.getStringExtra("bookName"));
        assertEquals(1, started.getIntExtra("pos", -1));
    }

    @Test
    public void chapterScreenShowsItsChapterOrWithoutPosTheFirst() {
        ContentActivity activity = open(ContentActivity.class, "Async", 1);
        assertEquals("Promises", activity.getSupportActionBar().getTitle());
        assertEquals(ASSETS + "javascript/Async/Promises.html", loadedUrl(activity));

        activity = open(ContentActivity.class, "Basics", -1);
        assertEquals("Variables", activity.getSupportActionBar().getTitle());
        assertEquals(ASSETS + "javascript/Basics/Variables.html", loadedUrl(activity));
    }

    @Test
    public void everyListedChapterHasItsPageInTheAssets() throws IOException {
        for (String book : service.getBookNames()) {
            for (int pos = 0; pos < service.getChapterByName(book).size(); pos++) {
                String page = service.getContentPath(book, pos).substring(ASSETS.length());
                RuntimeEnvironment.getApplication().getAssets().open(page).close();
            }
        }
    }

    @Test
    public void upClosesBothScreens() {
        for (AppCompatActivity activity : new AppCompatActivity[] {
                open(IndexActivity.class, "Basics", -1), open(ContentActivity.class, "Basics", 0)}) {
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
