/*
 * Robolectric tests that drive MainActivity through its toolbar search, list taps, navigation
 * drawer and back key, and check the intents it starts. Each test gets a fresh activity from
 * start, whose list, toolbar and drawer fields the helpers share. tap, select and chosen read the
 * next started intent from the activity's shadow. assertTopicScreen then feeds a tapped intent
 * into DetailActivity, so one test covers both screens.
 */
package in.velrito.workplacecivility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ListView list;
    private Toolbar toolbar;
    private DrawerLayout drawer;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work that setup posted to the main looper, so the views read below are in their
        // settled state.
        shadowOf(Looper.getMainLooper()).idle();
        list = (ListView) activity.findViewById(R.id.list_item);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
    }

    private void search(String query) {
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
    }

    private Intent tap(int row) {
        // Passes the row as both position and id with no row view. The intent returned next is the
        // one this click started, or null if none was started.
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Robolectric never draws, so the drawer's slide is stepped here frame by frame. */
    private void settleDrawer() {
        // Sixty 16 ms frames advance about 960 ms of looper time. computeScroll is called each
        // frame so the drawer's slide moves forward, since nothing draws.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private void openDrawerFromToolbar() {
        // Clicks each ImageButton child of the toolbar, which includes the navigation button that
        // toggles the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settleDrawer();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    private Intent select(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        settleDrawer();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Selects a drawer item that offers a chooser and gives the intent inside it. */
    private Intent chosen(int item) {
        Intent chooser = select(item);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The target intent travels wrapped inside the chooser's EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the topic screen as MainActivity asked and checks its title and the topic's text. */
    private void assertTopicScreen(Intent intent, String title, int topic) {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(title, ((TextView) detail.findViewById(R.id.detail_title)).getText());
        // topic is a zero-based index into R.array.topics, while the level extra counts from 1:
        // level "14" reads index 13.
        assertEquals(detail.getResources().getStringArray(R.array.topics)[topic],
                ((TextView) detail.findViewById(R.id.detail_text)).getText());
    }

    @Test
    public void startShowsTheSixteenTitlesTheToolbarAndTheBanner() {
        assertEquals(16, list.getCount());
        assertEquals("Workplace Civility – Overview", list.getItemAtPosition(0));
        assertEquals("Negotiating Under Pressure", list.getItemAtPosition(13));
        assertEquals("Implementing Civility Policy", list.getItemAtPosition(15));
        assertEquals("Workplace Civility", toolbar.getTitle());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView_main).getVisibility());
    }

    @Test
    public void searchNarrowsTheListAndATapOpensTheTappedTopic() {
        search("incivility");
        assertEquals(3, list.getCount());
        assertEquals("Incivility at Workplace", list.getItemAtPosition(0));
        assertEquals("Causes of Workplace Incivility", list.getItemAtPosition(1));
        assertEquals("Types of Workplace Incivility", list.getItemAtPosition(2));
        Intent intent = tap(1);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The level travels as a string because DetailActivity parses it with Integer.parseInt.
        // Row 1 of this filtered list is level 4, so DetailActivity shows topics[3].
        assertEquals("4", intent.getStringExtra("level"));
        assertEquals("Causes of Workplace Incivility", intent.getStringExtra("value"));
    }

    @Test
    public void searchIgnoresCaseAndAnEmptyQueryBringsAllBack() {
        // ListViewAdapter lowercases both the query and each title with Locale.ROOT, so the
        // upper-case query still matches one title.
        search("AGGRESSION");
        assertEquals(1, list.getCount());
        assertEquals("Aggression at Workplace", list.getItemAtPosition(0));
        search("no such topic");
        assertEquals(0, list.getCount());
        // Every title contains the empty string, so the filter puts all 16 rows back.
        search("");
        assertEquals(16, list.getCount());
    }

    @Test
    public void topicScreenShowsTheTappedTitleAndItsText() {
        // Unfiltered, row 13 carries level 14, which DetailActivity maps to topic index 13.
        assertTopicScreen(tap(13), "Negotiating Under Pressure", 13);
    }

    @Test
    public void topicScreenFollowsTheLevelNotTheFilteredRow() {
        search("worksheet");
        Intent intent = tap(1);
        // The id extra is the filtered row, 1, but the text must come from the level. Topic index
        // 11 means level 12, not the row.
        assertEquals(1, intent.getIntExtra("id", -1));
        assertTopicScreen(intent, "Workplace Civility - Worksheet2", 11);
    }

    @Test
    public void drawerLinksOpenTheirPagesAndCloseTheDrawer() {
        openDrawerFromToolbar();
        Intent website = select(R.id.nav_camera);
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("http://www.publisher.example", website.getDataString());
        // Selecting a link also closes the drawer, once the slide is settled.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("https://play.google.com/store/apps/details?id=in.velrito.workplacecivility",
                select(R.id.nav_send).getDataString());
    }

    @Test
    public void shareOffersTheAppTextInAChooser() {
        Intent share = chosen(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Get the Workplace Civility App"));
    }

    @Test
    public void feedbackOffersAMailWithItsSubject() {
        Intent mail = chosen(R.id.nav_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("contact@publisher.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Feedback for Workplace Civility (1.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenLeaves() {
        openDrawerFromToolbar();
        // With the drawer open, the first back only closes it and the activity keeps running; the
        // second back finishes it.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
