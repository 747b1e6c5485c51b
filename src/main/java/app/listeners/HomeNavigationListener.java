/*
 * Switches the home screen's content when a bottom navigation item is selected. Each of the five
 * menu ids sets the header title and swaps a newly created fragment into frame_container_home.
 * Returning true lets the navigation view mark the item as selected, while an unknown id returns
 * false and changes nothing.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.activity.HomeActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.fragment.BottomPdfFragment;
import com.telrira.tezexam.fragment.BottomQuizFragment;
import com.telrira.tezexam.fragment.BottomShareFragment;
import com.telrira.tezexam.fragment.BottomSubscriptionFragment;

public final 
class HomeNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener{
    public final HomeActivity activity;

    public HomeNavigationListener(HomeActivity activity) {
        this.activity=activity;

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_home_bottom) {
            activity.headerText.setText("Bright Learning");
            // replace removes the fragment now in the container and adds a new instance, so a
            // tab's fragment state is not kept between visits. commit schedules the change rather
            // than running it at once.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_home, new BottomHomeNewFragment()).commit();
            return true;
        } else if (item.getItemId() == R.id.action_daily_bottom) {
           activity.headerText.setText("Daily Quiz");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_home, new BottomQuizFragment()).commit();
            return true;
        } else if (item.getItemId() == R.id.action_pdf_bottom) {
            activity.headerText.setText("Previous Papers/Free PDFs");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_home, new BottomPdfFragment()).commit();
            return true;
        } else if (item.getItemId() == R.id.action_share_bottom) {
            activity.headerText.setText("Share");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_home, new BottomShareFragment()).commit();
            return true;
        } else if (item.getItemId() == R.id.action_pass_bottom) {
            activity.headerText.setText("Pass");
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container_home, new BottomSubscriptionFragment()).commit();
            return true;
        }
        return false;
    }
}
