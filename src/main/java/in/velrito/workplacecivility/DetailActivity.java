package in.velrito.workplacecivility;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Topic screen: shows the title sent as "value" and the text of the topic that "level" names,
 * counting from 1 in the order of R.array.topics.
 */
public class DetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        // "level" arrives as a decimal string, not an int extra. It must run from 1 to the number
        // of topics, or this line or the array index throws.
        int level = Integer.parseInt(getIntent().getStringExtra("level"));
        ((TextView) findViewById(R.id.detail_title)).setText(getIntent().getStringExtra("value"));
        ((TextView) findViewById(R.id.detail_text)).setText(getResources().getStringArray(R.array.topics)[level - 1]);
    }
}
