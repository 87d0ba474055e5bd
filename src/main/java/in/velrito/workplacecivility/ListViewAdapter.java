package in.velrito.workplacecivility;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows one title a row and narrows the rows to the titles that hold a search text, ignoring case;
 * getItem gives the title shown at a row, filtered or not.
 */
public class ListViewAdapter extends ArrayAdapter<String> {
    private final List<String> titles;

    public ListViewAdapter(Context context, int resource, List<String> titles) {
        // The adapter holds its own copy that filter clears and refills, while titles keeps every
        // title so a later search can bring back rows an earlier one removed.
        super(context, resource, new ArrayList<>(titles));
        this.titles = new ArrayList<>(titles);
    }

    public void filter(String text) {
        // An empty query matches every title, since every string contains "".
        String query = text.toLowerCase(Locale.ROOT);
        // Stops clear and each add from refreshing the list; the single notifyDataSetChanged below
        // refreshes once and turns notify-on-change back on.
        setNotifyOnChange(false);
        clear();
        for (String title : titles) {
            if (title.toLowerCase(Locale.ROOT).contains(query)) {
                add(title);
            }
        }
        notifyDataSetChanged();
    }
}
