/*
 * Shows a fixed list of workplace civility topics in a drawer-based screen, with a banner ad, a
 * search box that filters the list, and a navigation drawer of outside links. onCreate builds the
 * topic titles with setData, wraps them in ListViewAdapter and wires item clicks to open
 * DetailActivity. Each click matches the tapped title against the same strings that setData adds
 * and sends DetailActivity a fixed "level" for that title. The search view calls adapter.filter as
 * the query changes, and the drawer handlers launch browser, share or email intents before closing
 * the drawer.
 */
package in.velrito.workplacecivility;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Topic titles in display order, filled by setData; the click handler's string comparisons
     * depend on these exact texts.
     */
    private ArrayList<String> stringArrayList;
    /**
     * Adapter built over stringArrayList; shared by the click handler, which reads "value" from
     * it, and the search listener, which calls its filter.
     */
    private ListViewAdapter adapter;
    private ListView listView;
    /**
     * Title of the most recently tapped row, kept as a field only so the anonymous click listener
     * can assign it.
     */
    private String selected;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Looked up before the click and search listeners are attached, since both read this
        // field.
        listView = (ListView)findViewById(R.id.list_item);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar lets onCreateOptionsMenu place the search item in it
        // and lets the drawer toggle attach to it.
        setSupportActionBar(toolbar);

        // The ads SDK is initialized with the app's ad identifier before the banner below requests
        // its first ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = (AdView) findViewById(R.id.adView_main);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // setData must run before the adapter is built so the adapter receives the populated list
        // instead of a null field.
        setData();
        adapter = new ListViewAdapter(this, R.layout.item_listview, stringArrayList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The row's text decides which topic opens, so each comparison below must match a
                // setData entry exactly, including the dash character, which is an en dash in the
                // first title and a hyphen in the worksheet titles.
                selected = listView.getItemAtPosition(position).toString();
                // Each block sends the list position as "id", a fixed topic number as "level" and
                // the adapter's item as "value"; only one title can match, so at most one
                // DetailActivity starts per tap.
                if (selected.equals("Workplace Civility – Overview")) {
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level","1");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Aggression at Workplace")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level", "2");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Incivility at Workplace")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level", "3");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Causes of Workplace Incivility")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level", "4");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Types of Workplace Incivility")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level", "5");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Defining Workplace Civility")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id", position);
                    intent.putExtra("level", "6");
                    intent.putExtra("value", adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility - Worksheet1")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","7");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility - Importance")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","8");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Balancing Self-Interest & Self-Control")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","9");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility for Employers")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","10");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility for Employees")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","11");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility - Worksheet2")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","12");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Importance of Communication")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","13");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                // Worked case: in the unfiltered list, "Negotiating Under Pressure" is at position
                // 13, so it sends id 13 and level "14". Level is chosen from the title, so it
                // stays "14" even if filtering moves the row to another position.
                if(selected.equals("Negotiating Under Pressure")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","14");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Workplace Civility - Conflicts")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","15");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
                if(selected.equals("Implementing Civility Policy")){
                    Intent intent = new Intent(MainActivity.this,DetailActivity.class);
                    intent.putExtra("id",position);
                    intent.putExtra("level","16");
                    intent.putExtra("value",adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar's home button, using the two strings as
        // accessibility labels for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState sets the toggle icon to match whether the drawer is currently open.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Drawer menu taps are routed to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Back first closes an open drawer; only when it is already closed does the default back
     * behavior run.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the title list from scratch on each call; the order here gives the list positions,
     * and levels "1" to "16" in the click handler follow this order.
     */
    private void setData(){
        stringArrayList=new ArrayList<>();
        stringArrayList.add("Workplace Civility – Overview");
        stringArrayList.add("Aggression at Workplace");
        stringArrayList.add("Incivility at Workplace");
        stringArrayList.add("Causes of Workplace Incivility");
        stringArrayList.add("Types of Workplace Incivility");
        stringArrayList.add("Defining Workplace Civility");
        stringArrayList.add("Workplace Civility - Worksheet1");
        stringArrayList.add("Workplace Civility - Importance");
        stringArrayList.add("Balancing Self-Interest & Self-Control");
        stringArrayList.add("Workplace Civility for Employers");
        stringArrayList.add("Workplace Civility for Employees");
        stringArrayList.add("Workplace Civility - Worksheet2");
        stringArrayList.add("Importance of Communication");
        stringArrayList.add("Negotiating Under Pressure");
        stringArrayList.add("Workplace Civility - Conflicts");
        stringArrayList.add("Implementing Civility Policy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Get the menu item.
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // Get the search view and filter the list as the query changes.
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        // The listener is set each time the menu is created, and it captures the adapter and list
        // view fields.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false on submit leaves submission to the SearchView's default handling,
            // since filtering already happens on each text change.
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            // An empty or null query resets the adapter with an empty filter and clears any
            // ListView text filter; any other text is passed through as typed, and true marks the
            // change as handled.
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    adapter.filter("");
                    listView.clearTextFilter();
                } else {
                    adapter.filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    /**
     * Picks an action by menu item id; an id that matches none of the cases only closes the
     * drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The first three items open web pages in whatever app handles ACTION_VIEW for the URL.
        if (id == R.id.nav_camera) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.publisher.example"));
            startActivity(browserIntent);
        } else if (id == R.id.nav_gallery) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepublisher/"));
            startActivity(browserIntent);
        } else if (id == R.id.nav_slideshow) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExamplePublisher"));
            startActivity(browserIntent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, " Hey,Get the Workplace Civility App on Google Play, " +
                    "To download https://download.publisher.example/app ");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        } else if (id == R.id.nav_send) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.velrito.workplacecivility"));
            startActivity(browserIntent);
        }
        else if (id == R.id.nav_feedback) {
            // ACTION_SENDTO with a mailto URI fills in the recipient, and the extra below
            // pre-fills the subject line.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:contact@publisher.example")); // only email apps should handle this
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Workplace Civility (1.0)");
            startActivity(Intent.createChooser(emailIntent, "Send feedback"));
        }

        // The drawer closes after every selection, including ids with no matching case.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Always returning true marks the tapped item as selected in the navigation view.
        return true;
    }
}
