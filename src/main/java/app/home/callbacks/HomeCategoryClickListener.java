/*
 * One click handler reused across the home screen, with the action code fixed at construction
 * choosing what a tap does: 0 closes the ad dialog, 1 reloads the home data into the fragment, 2
 * to 7 open the matching section activity, and any other code opens this app's store page.
 */
package app.home.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.listeners.ApiParams;
import com.telrira.tezexam.activity.HomeCourseActivity;
import com.telrira.tezexam.activity.HomeMockActivity;
import com.telrira.tezexam.activity.HomePdfActivity;
import com.telrira.tezexam.activity.HomePostActivity;
import com.telrira.tezexam.activity.HomePrimeStuffActivity;
import com.telrira.tezexam.activity.HomeVideoActivity;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.HashMap;

public final class HomeCategoryClickListener implements View.OnClickListener {
    /**
     * Set once for each button; any value outside 0 to 7 falls through to the store page branch.
     */
    public final int action;
    public final BottomHomeNewFragment fragment;
    public HomeCategoryClickListener(BottomHomeNewFragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // This local is declared in case 0 but its scope is the whole switch, so the later
                // cases reuse it and must assign it before they use it.
                BottomHomeNewFragment fragment = this.fragment;
                // The guard keeps a tap from dismissing a dialog that is already closed.
                if (fragment.adDialog.isShowing())
                    fragment.adDialog.dismiss();
                break;
            case 1:
                BottomHomeNewFragment fragment1 = this.fragment;
                // The reply goes to HomeDataResponseListener, which rebuilds every home section of
                // this same fragment.
                HashMap param = ApiParams.newParams(fragment1.progressDialog);
                VolleyApi api = new VolleyApi(fragment1.context, Constant.GET_HOME_DATA, param, new HomeDataResponseListener(fragment1));
                api.getResponse();
                break;
            case 2:
                fragment = this.fragment;
                // Each of these cases starts its activity from the fragment's context, with no
                // extras.
                fragment.startActivity(new Intent(fragment.context, HomeCourseActivity.class));
                break;
            case 3:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.context, HomePrimeStuffActivity.class));
                break;
            case 4:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.context, HomeVideoActivity.class));
                break;
            case 5:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.context, HomeMockActivity.class));
                break;
            case 6:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.context, HomePdfActivity.class));
                break;
            case 7:
                fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.context, HomePostActivity.class));
                break;
            default:
                fragment = this.fragment;
                // The market scheme URI needs an app that can handle it; without one,
                // startActivity throws ActivityNotFoundException and a short toast is shown
                // instead.
                Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    fragment.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.context, "App is not found on play store.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
