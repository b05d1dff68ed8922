/*
 * Drives the app screen by screen from its launch intent, printing each screen's title and then
 * either its list rows or the loaded page URL with its asset text. On each list screen it taps the
 * row named by the matching -Dtaps entry, and the activity that tap starts becomes the next
 * screen. The loop ends once a screen starts nothing.
 */
package noone.store.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, taps the rows given in -Dtaps on each list in
 * turn and prints every screen that opens. Not a test: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("noone.store.javascript");
        // Without the property this yields one empty entry, which means no tap; with -Dtaps=1,0
        // the first list taps row 1 and the second list taps row 0.
        String[] taps = System.getProperty("taps", "").split(",");
        for (int i = 0; next != null; i++) {
            AppCompatActivity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class), next).setup().get();
            System.out.println("== " + screen.getSupportActionBar().getTitle());
            View view = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            if (view instanceof WebView) {
                String url = shadowOf((WebView) view).getLastLoadedUrl();
                System.out.println(url + "\n" + IOUtils.toString(screen.getAssets().open(url.substring(22)), "UTF-8"));
            } else {
                ListView list = (ListView) view;
                for (int row = 0; row < list.getCount(); row++) {
                    System.out.println(row + ": " + list.getItemAtPosition(row));
                }
                if (i < taps.length && !taps[i].isEmpty()) {
                    list.performItemClick(null, Integer.parseInt(taps[i]), 0);
                }
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
    }
}
