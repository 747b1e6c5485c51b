/*
 * Reads the banner settings reply for the home screen and, when "result" is "1", stores the given
 * ad unit in the session and starts loading a 320 by 50 Unity banner with it. Once that banner has
 * loaded, BannerLoadListener places it into the LinearLayout_Banner layout.
 */
package app.home.callbacks;

import android.widget.LinearLayout;

import com.telrira.tezexam.R;
import com.telrira.tezexam.fragment.BottomHomeNewFragment;
import com.telrira.tezexam.utils.VolleyResultListner;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeBannerResponseListener implements VolleyResultListner {
    public final BottomHomeNewFragment fragment;
    public HomeBannerResponseListener(BottomHomeNewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public final void Error(String s) {

    }
    @Override
    public final void Success(String s) {
        BottomHomeNewFragment fragment = this.fragment;
        try {
            JSONObject jsonObject = new JSONObject(s);
            String result = jsonObject.getString("result");
            // Any other result value, or a missing key that throws, leaves the screen without a
            // banner.
            if(result.equals("1")) {
                fragment.sessionManager.updateUnityBanner(jsonObject.getString("ad_unit"));
                LinearLayout layout = (LinearLayout) fragment.rootView.findViewById(R.id.LinearLayout_Banner);
                BannerView bottomBanner = new BannerView(fragment.getActivity(), jsonObject.getString("ad_unit"), new UnityBannerSize(320, 50));
                BannerView.IListener iListener = new BannerLoadListener(layout);
                bottomBanner.setListener(iListener);
                bottomBanner.load();
                // Kept on the fragment; the load started above finishes later, through the
                // listener.
                fragment.bottomBanner = bottomBanner;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
