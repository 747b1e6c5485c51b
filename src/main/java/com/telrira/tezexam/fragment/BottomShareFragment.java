/*
 * Builds a referral screen. It puts the user's referral code from the session into a Play Store
 * install link and asks Firebase Dynamic Links to shorten it in the background. The shortening
 * result goes to AdLoadCallback along with this fragment. The copy and share buttons get their own
 * listeners, which also receive the fragment and can reach its public fields such as referralText
 * and shareLink.
 */
package com.telrira.tezexam.fragment;

import app.home.callbacks.AdLoadCallback;
import app.home.callbacks.ShareClickListener;

import app.listeners.ApiParams;
import app.listeners.ClickHandler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.telrira.tezexam.R;
import com.telrira.tezexam.utils.SessionManager;

public class BottomShareFragment extends Fragment {

    public View rootView;
    public Context context;
    public SessionManager sessionManager;
    public AppCompatTextView referralText;
    /**
     * Not assigned in this file. It is left for the callbacks that hold this fragment.
     */
    public String shareLink;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_share_fragment, container, false);
        context = getContext();
        // The session is kept as a field so the callbacks can read user details too.
        sessionManager = new SessionManager(context);


        referralText = rootView.findViewById(R.id.referral_code);

        // ApiParams.buildString joins three parts: the base store URL, the referral code read from
        // the session under "referal", and the package id suffix.
        String LINK = ApiParams.buildString(new StringBuilder("https://play.google.com/store/apps/details?referrer=utm_source%3Dgoogle-play%26utm_medium=organic%26utm_content%3Dinvitation%26utm_campaign%3D"),
                (String) sessionManager.getUserDetails().get("referal"), "&id=com.telrira.tezexam");

        // buildShortDynamicLink returns a Task. Its completion listener runs later, after
        // onCreateView has already returned the view.
        FirebaseDynamicLinks.getInstance()
                .createDynamicLink()
                .setLink(Uri.parse(LINK))
                .setDomainUriPrefix("https://links.exam-portal.example")
                .setAndroidParameters(
                        new DynamicLink.AndroidParameters.Builder("com.telrira.tezexam")
                                .setFallbackUrl(Uri.parse(LINK))
                                .build())

                .buildShortDynamicLink()
                .addOnCompleteListener(new AdLoadCallback(BottomShareFragment.this,0));


        // One click handler is shared across screens, and the integer tells it which action to
        // run.
        rootView.findViewById(R.id.copy_link).setOnClickListener(new ClickHandler(BottomShareFragment.this,22));

        rootView.findViewById(R.id.btn_share).setOnClickListener(new ShareClickListener(BottomShareFragment.this));

        return rootView;
    }
}
