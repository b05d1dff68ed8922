package noone.store.javascript.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each name as one row of text.
 */
public class ChapterAdapter extends ArrayAdapter<String> {
    public ChapterAdapter(Context context, List<String> names) {
        super(context, android.R.layout.simple_list_item_1, names);
    }
}
