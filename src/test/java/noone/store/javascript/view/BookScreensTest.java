/*
 * Checks the three screens under Robolectric: the launcher lists the books, a book screen lists
 * its chapters in order, a chapter screen loads its page, and Up finishes the two inner screens.
 * Each list check goes through tapLastRow, which taps the last row so the test can inspect the
 * intent that tap started, including the book name and position it passes on.
 */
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
    @Before
    public void loadConfig() {
        // Initialises the service before each test, since the screens read their book data from
        // it; this Handler overrides nothing, so the ready message is not acted on.
        ResourceServiceImpl.getInstance().Init(new Handler(Looper.getMainLooper()));
    }

    private static <T extends AppCompatActivity> T open(Class<T> screen, String bookName, int pos) {
        Intent intent = new Intent().putExtra("bookName", bookName);
        // A negative pos leaves the extra out, so a screen's fallback for a missing position can
        // be tested.
        return Robolectric.buildActivity(screen, pos < 0 ? intent : intent.putExtra("pos", pos)).setup().get();
    }

    /** Checks the list's rows, taps the last and gives the intent that the tap started. */
    private static Intent tapLastRow(AppCompatActivity screen, int listId, String... rows) {
        ListView list = screen.findViewById(listId);
        assertEquals(rows.length, list.getCount());
        for (int row = 0; row < rows.length; row++) {
            assertEquals(rows[row], list.getItemAtPosition(row));
        }
        list.performItemClick(null, rows.length - 1, 0);
        // Null if the tap started no activity.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void launcherListsTheBooksAndOpensTappedOne() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("noone.store.javascript");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent started = tapLastRow(activity, R.id.lv_book_container, "Basics", "Async");
        assertEquals(IndexActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Async", started.getStringExtra("bookName"));
    }

    @Test
    public void bookScreenListsItsChaptersInOrderAndOpensTappedOne() {
        IndexActivity activity = open(IndexActivity.class, "Async", -1);
        assertEquals("Async", activity.getSupportActionBar().getTitle());
        Intent started = tapLastRow(activity, R.id.lv_index_container, "Callbacks", "Promises");
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Async", started.getStringExtra("bookName"));
        // The default of -1 makes a missing extra fail; 1 is the index of Promises, the last of
        // the two rows.
        assertEquals(1, started.getIntExtra("pos", -1));
    }

    @Test
    public void chapterScreenShowsItsPageOrWithoutPosTheFirst() throws IOException {
        ContentActivity activity = open(ContentActivity.class, "Async", 1);
        assertEquals("Promises", activity.getSupportActionBar().getTitle());
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("file:///android_asset/javascript/Async/Promises.html", url);
        // Opening the asset with the prefix stripped throws IOException if the page file is
        // absent.
        activity.getAssets().open(url.substring(22)).close();

        activity = open(ContentActivity.class, "Basics", -1);
        // With no pos, the first chapter of Basics is shown.
        assertEquals("Variables", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void upClosesBothScreens() {
        for (AppCompatActivity activity : new AppCompatActivity[] {
                open(IndexActivity.class, "Basics", -1), open(ContentActivity.class, "Basics", 0)}) {
            // Up arrives as the android.R.id.home menu item, and each screen must finish in
            // response.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(activity.isFinishing());
        }
    }
}
