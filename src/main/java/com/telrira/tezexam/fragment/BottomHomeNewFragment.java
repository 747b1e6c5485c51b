/*
 * Builds the home dashboard: a greeting, an image slider with indicator dots, seven category
 * grids, an AdMob banner, delayed native-ad tasks, and two server requests (one for a banner ad
 * unit, one for the home data). Responses go to listener classes that are handed this fragment,
 * and its state lives in public fields they can reach. initSlider and showAdDialog are static
 * helpers that take the fragment, and they expect sliderList and popupAdList to be filled first.
 * startSliderTimer drives auto-scroll with a Handler runnable plus a Timer, and onPause and
 * onResume stop and restart that pair.
 */
package com.telrira.tezexam.fragment;

import app.tasks.ActivityIndexHolder;

import app.listeners.MultiActionClickListener;
import app.listeners.ApiParams;

import app.home.callbacks.HomeBannerResponseListener;
import app.home.callbacks.HomeDataResponseListener;
import app.home.callbacks.HomePageChangeListener;
import app.home.callbacks.HomeSliderTimerTask;
import app.home.callbacks.HomeCategoryClickListener;
import app.home.callbacks.NativeAdsApplyTask;
import app.home.callbacks.BottomNavClickListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseCategoryAdapter;
import com.telrira.tezexam.adapter.MockCategoryAdapter;
import com.telrira.tezexam.adapter.PdfCategoryAdapter;
import com.telrira.tezexam.adapter.PostCategoryAdapter;
import com.telrira.tezexam.adapter.PrimeStuffCategoryAdapter;
import com.telrira.tezexam.adapter.QuizCategoryAdapter;
import com.telrira.tezexam.adapter.SliderAdapter;
import com.telrira.tezexam.adapter.VideoCategoryAdapter;
import com.telrira.tezexam.model.SliderModel;
import com.telrira.tezexam.nativeAd.NativeAdsLoader;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Database;
import com.telrira.tezexam.utils.DisplayMessage;
import com.telrira.tezexam.utils.SessionManager;
import com.telrira.tezexam.utils.VolleyApi;
import com.telrira.tezexam.utils.WrapContentDraweeView;
import com.telrira.tezexam.utils.WrapContentViewPager;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.ZoomOutPageTransformer;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class BottomHomeNewFragment extends Fragment {

    private final String API_AD_UNIT_DATA = Constant.GET_AD_UNIT;
    private final String API_HOME_DATA = Constant.GET_HOME_DATA;

    /**
     * Passed to NativeAdsLoader as its count argument.
     */
    public static final int NUMBER_OF_ADS = 3;
    public ArrayList loadedAds = new ArrayList<>();

    public Context context;
    public View rootView;
    public ProgressDialog progressDialog;
    public SessionManager sessionManager;
    public DisplayMessage displayMessage;

    public Database database;
    public AlertDialog adDialog;

    public RelativeLayout headerLayout;
    public AppCompatTextView titleText, greetingText;
    public WrapContentViewPager sliderPager;
    public LinearLayout bannerContainer, indicatorLayout;

    /**
     * All values are milliseconds. The slider runnable runs once, 2000 ms after startSliderTimer.
     * The Timer task first fires at 4000 ms and then every 2000 ms, so at 4 s, 6 s, 8 s and so on.
     */
    public final int sliderStartDelay = 2000, timerDelay = 4000, timerPeriod = 2000 ;
    public Handler sliderHandler;
    public ActivityIndexHolder sliderRunnable;

    public RecyclerView courseRecycler, primeStuffRecycler, quizRecycler, videoRecycler, mockRecycler, pdfRecycler, postRecycler;

    /**
     * sliderPosition starts at 0. sliderCount is set in initSlider from the adapter's count and
     * sizes indicatorDots.
     */
    public int sliderPosition = 0, sliderCount;
    public ArrayList sliderList, popupAdList, courseList, primeStuffList, quizList, videoList, mockList, pdfList, postList;
    public SliderAdapter sliderAdapter;
    public AppCompatImageView[] indicatorDots;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not the UI thread. A
     * cancelled Timer cannot be scheduled again, so startSliderTimer creates a new one each time.
     */
    public Timer sliderTimer;
    /**
     * Destroyed and cleared in onDestroyView when set.
     */
    public BannerView bottomBanner;
    public CourseCategoryAdapter courseAdapter;
    public PrimeStuffCategoryAdapter primeStuffAdapter;
    public QuizCategoryAdapter quizAdapter;
    public VideoCategoryAdapter videoAdapter;
    public MockCategoryAdapter mockAdapter;
    public PdfCategoryAdapter pdfAdapter;
    public PostCategoryAdapter postAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate( R.layout.fragment_bottom_home, container, false);
        context = getContext();

        // Request the banner ad unit
        HashMap<String, String> adParams = ApiParams.singleParam("ad_format", "banner");
        // Sends ad_format=banner as the only parameter; HomeBannerResponseListener, given this
        // fragment, handles the response.
        new VolleyApi(context, API_AD_UNIT_DATA, adParams, new HomeBannerResponseListener(BottomHomeNewFragment.this)).getResponse();

        // Load the banner ad

        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView is looked up inside the adLayout container rather than from the root
        // directly.
        AdView adView = rootView.findViewById(R.id.adLayout).findViewById(R.id.adView);
        adView.loadAd(adRequest);

        database = new Database(context);
        progressDialog = CustomProgressDialog.getProgressDialog(context);
        sessionManager = new SessionManager(context);
        displayMessage = new DisplayMessage();

        RelativeLayout mainLayout = rootView.findViewById(R.id.mainLayout);
        bannerContainer = rootView.findViewById(R.id.bannerAdContainer);
        headerLayout = rootView.findViewById(R.id.headerLayout);
        titleText = rootView.findViewById(R.id.titleText);
        greetingText = rootView.findViewById(R.id.greetingText);
        sliderPager = rootView.findViewById(R.id.sliderPager);
        indicatorLayout = rootView.findViewById(R.id.indicatorLayout);

        sliderList = new ArrayList();
        popupAdList = new ArrayList();

        // The adapter's slide list is assigned later, in initSlider, not here.
        sliderAdapter = new SliderAdapter(context);

        courseList = new ArrayList();
        courseRecycler = rootView.findViewById(R.id.courseRecycler);
        // Each category grid uses three columns. The adapters are built here but are not attached
        // to their RecyclerViews in this method.
        courseRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        courseAdapter = new CourseCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        primeStuffList = new ArrayList();
        primeStuffRecycler = rootView.findViewById(R.id.primeStuffRecycler);
        primeStuffRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        primeStuffAdapter = new PrimeStuffCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        quizList = new ArrayList();
        quizRecycler = rootView.findViewById(R.id.quizRecycler);
        quizRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        quizAdapter = new QuizCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        videoList = new ArrayList();
        videoRecycler = rootView.findViewById(R.id.videoRecycler);
        videoRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        videoAdapter = new VideoCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        mockList = new ArrayList();
        mockRecycler = rootView.findViewById(R.id.mockRecycler);
        mockRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        // Unlike the other grids, the mock adapter uses dashboard_category_two_grid_item and takes
        // extra string arguments, "0" followed by seven empty strings, passed as given.
        mockAdapter = new MockCategoryAdapter(context, R.layout.dashboard_category_two_grid_item, "0", "", "", "", "", "", "", "");

        pdfList = new ArrayList();
        pdfRecycler = rootView.findViewById(R.id.pdfRecycler);
        pdfRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        pdfAdapter = new PdfCategoryAdapter(context, R.layout.dashboard_category_grid_item);

        postList = new ArrayList();
        postRecycler = rootView.findViewById(R.id.postRecycler);
        postRecycler.setLayoutManager(new GridLayoutManager(context, 3));
        postAdapter = new PostCategoryAdapter(context, R.layout.dashboard_category_grid_item);


        // The greeting reads the name entry of the session's user details. For example, a name of
        // "A" gives "Hello A !".
        HashMap<String, String> user = sessionManager.getUserDetails();

        String greting = "Hello " + (String) user.get("name") + " !";
        greetingText.setText(greting);

        // One loader is shared by all the delayed tasks below, and gets NUMBER_OF_ADS and an ad
        // unit ID.
        NativeAdsLoader nativeAdsLoader = new NativeAdsLoader(context, NUMBER_OF_ADS, "ca-app-pub-0000000000000000/1111111111");

        // Apply the native ads after a delay

        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 0), 5000);
        // Each task gets this fragment, the shared loader and a slot index. All six, indices 0
        // through 5, are posted with the same 5000 ms delay on a Handler bound to the main Looper,
        // so they run one after another in posting order.
        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 1), 5000);
        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 2), 5000);
        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 3), 5000);
        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 4), 5000);
        new Handler().postDelayed(new NativeAdsApplyTask(BottomHomeNewFragment.this, nativeAdsLoader, 5), 5000);


        // Built from the progress dialog, so the dialog must exist before this call.
        HashMap<String, String> params = ApiParams.progressParams(progressDialog);
        // HomeDataResponseListener, given this fragment, handles the home data response.
        new VolleyApi(context, API_HOME_DATA, params, new HomeDataResponseListener(BottomHomeNewFragment.this)).getResponse();

        // The integer picks the section: 2 to 8 here. 0 is used by the popup ad's close button.
        rootView.findViewById(R.id.courseCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 2));
        rootView.findViewById(R.id.primeStuffCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 3));
        // The quiz title uses the bottom-navigation listener (the Daily Quiz tab) instead of a category index.
        rootView.findViewById(R.id.quizCategoryTitle).setOnClickListener(new  BottomNavClickListener(BottomHomeNewFragment.this));
        rootView.findViewById(R.id.videoCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 4));
        rootView.findViewById(R.id.mockCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 5));
        rootView.findViewById(R.id.pdfCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 6));
        rootView.findViewById(R.id.postCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 7));
        // The previous-year title passes index 7, the same as the post title, so both give the
        // listener identical input.
        rootView.findViewById(R.id.prevYearCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 7));
        rootView.findViewById(R.id.ebookCategoryTitle).setOnClickListener(new HomeCategoryClickListener(BottomHomeNewFragment.this, 8));

        return rootView;
    }

    /**
     * Wires the slider once sliderList is filled. It shares the list with the adapter, attaches
     * the adapter, a zoom-out transformer and a page-change listener, builds one indicator dot per
     * slide, and starts auto-scroll. It needs at least one slide: with zero slides,
     * indicatorDots[0] throws ArrayIndexOutOfBoundsException. Each call adds another page
     * listener, another set of dots and another timer pair.
     */
    public static void initSlider(BottomHomeNewFragment fragment) {
        // A plain reference assignment: the adapter and the fragment hold the same list object.
        fragment.sliderAdapter.sliderList = fragment.sliderList;
        fragment.sliderPager.setAdapter(fragment.sliderAdapter);
        fragment.sliderPager.setPageTransformer(true, new ZoomOutPageTransformer(true));
        // Keeps up to 3 pages on each side of the current one alive. setClipChildren(false) lets
        // the transformed neighbouring pages draw outside the pager's bounds.
        fragment.sliderPager.setOffscreenPageLimit(3);
        fragment.sliderPager.setClipChildren(false);
        fragment.sliderPager.addOnPageChangeListener(new HomePageChangeListener(fragment));

        // Read after setAdapter, so it reflects the list just assigned. For example, 4 slides give
        // 4 dots.
        fragment.sliderCount = fragment.sliderAdapter.getCount();
        fragment.indicatorDots = new AppCompatImageView[fragment.sliderCount];

        for (int i = 0; i < fragment.sliderCount; i++) {
            fragment.indicatorDots[i] = new AppCompatImageView(fragment.context);
            fragment.indicatorDots[i].setImageDrawable(fragment.context.getResources().getDrawable(R.drawable.slider_indicator_passive));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds 5 px on the left and right of each dot; LayoutParams margins are in pixels, not
            // dp.
            params.setMargins(5, 0, 5, 0);
            fragment.indicatorLayout.addView(fragment.indicatorDots[i], params);
        }

        // Every dot starts passive, and only dot 0 is switched to active, matching the starting
        // sliderPosition of 0.
        fragment.indicatorDots[0].setImageDrawable(fragment.context.getResources().getDrawable(R.drawable.slider_indicator_active));
        fragment.startSliderTimer();
    }

    /**
     * Starts the two auto-scroll drivers. An ActivityIndexHolder runnable, built with this
     * fragment and 25, is posted once on a Handler bound to the calling thread's Looper after
     * sliderStartDelay. A HomeSliderTimerTask repeats on a fresh Timer. Any earlier pair must be
     * stopped first, as onResume does, or two timers run at once.
     */
    public final void startSliderTimer() {
        sliderHandler = new Handler();
        sliderRunnable = new ActivityIndexHolder(BottomHomeNewFragment.this, 25);
        sliderHandler.postDelayed(sliderRunnable, sliderStartDelay);
        sliderTimer = new Timer();
        sliderTimer.schedule(new HomeSliderTimerTask(BottomHomeNewFragment.this), timerDelay, timerPeriod);
    }

    /**
     * Shows the first popup ad in a dialog the user cannot cancel. popupAdList must hold at least
     * one SliderModel: get(0) throws IndexOutOfBoundsException on an empty list, and the cast
     * fails for any other type. Image taps go to MultiActionClickListener with action 3 and the
     * model, and the close button uses HomeCategoryClickListener with index 0.
     */
    public static void showAdDialog(BottomHomeNewFragment fragment) {
        // Inflated with a null parent, because the dialog supplies its own container through
        // setView.
        View view = fragment.getLayoutInflater().inflate(R.layout.app_banner_ad_dialog, null);

        AppCompatImageButton closeButton = view.findViewById(R.id.closeButton);
        WrapContentDraweeView imageView = view.findViewById(R.id.imageView);

        SliderModel sliderModel = (SliderModel) fragment.popupAdList.get(0);

        // A path starting with "http", which also covers "https", is used as a full URL. Anything
        // else is treated as relative to Constant.BASE_URL, so "ads/a.jpg" becomes BASE_URL +
        // "ads/a.jpg".
        if (sliderModel.getImage().startsWith("http")) {
            imageView.setImageURI(sliderModel.getImage());
        } else {
            String dataImage = Constant.BASE_URL + sliderModel.getImage();
            imageView.setImageURI(dataImage);
        }

        imageView.setOnClickListener(new MultiActionClickListener(3, fragment, sliderModel));
        closeButton.setOnClickListener(new HomeCategoryClickListener(fragment, 0));

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.context);
        alertDialog.setView(view);
        // Back presses and taps outside do not dismiss the dialog, so the user closes it through
        // the close button.
        alertDialog.setCancelable(false);

        // Kept in adDialog so code holding the fragment can reach the shown dialog.
        fragment.adDialog = alertDialog.create();
        fragment.adDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All three are set only once startSliderTimer has run; before that there is nothing to
        // stop. onResume restarts them when the fragment resumes.
        if (sliderHandler != null && sliderRunnable != null && sliderTimer != null) {
            // Removing the pending runnable and cancelling the Timer stops both drivers. The
            // cancelled Timer is replaced on resume, not reused.
            sliderHandler.removeCallbacks(sliderRunnable);
            sliderTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if startSliderTimer has run before. It cancels first so no old Timer or
        // pending runnable runs alongside the new pair. Calling cancel again after onPause is
        // harmless, because Timer.cancel may be called more than once.
        if (sliderHandler != null && sliderRunnable != null && sliderTimer != null) {
            sliderHandler.removeCallbacks(sliderRunnable);
            sliderTimer.cancel();
            startSliderTimer();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner is destroyed before super.onDestroyView, and the field is nulled so a repeat
        // call skips it.
        if (bottomBanner != null) {
            bottomBanner.destroy();
            bottomBanner = null;
        }
        super.onDestroyView();
    }

}
