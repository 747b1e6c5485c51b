/*
 * Shows one subject of a course as tabs for its videos, PDFs and mock tests. A tab is added only
 * when the matching count extra from the Intent is not "0", and the order is always video, PDF,
 * mock. tabTypes records that same order as a comma-separated list, and CourseTabSelectedListener
 * can read it through this activity. At start the fragment for the first type present is shown,
 * and all three fragment factories get the same subject, course and payment extras.
 */
package com.telrira.tezexam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.fragment.CourseMockFragment;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.fragment.CourseVideoFragment;

import app.listeners.CourseTabSelectedListener;

public class CourseDataActivity extends BaseActivity {

    public TabLayout tabLayout;
    /**
     * tabCount is the position for the next tab and, after onCreate, the number of tabs, from 0 to
     * 3.
     */
    public int tabCount = 0;
    /**
     * tabTypes must start as "" because the empty check below decides whether a comma is needed.
     * The three count extras must be present, since equals is called on each of them.
     */
    public String subjectId = "", subjectName = "", courseId = "", courseName = "", coursePackages = "",
            isPaid = "", tabTypes = "", totalPdf, totalVideo, totalMock;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_data);

        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");
        courseId = getIntent().getStringExtra("course_id");
        courseName = getIntent().getStringExtra("course_name");
        coursePackages = getIntent().getStringExtra("course_packages");
        isPaid = getIntent().getStringExtra("is_paid");
        totalPdf = getIntent().getStringExtra("total_pdf");
        totalVideo = getIntent().getStringExtra("total_video");
        totalMock = getIntent().getStringExtra("total_mock");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(subjectName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = findViewById(R.id.tab_layout);

        // Example: total_video "0", total_pdf "4" and total_mock "2" give a PDF tab at 0 and a
        // Mock Test tab at 1, with tabCount 2 and tabTypes "pdf,mock".
        if (!totalVideo.equals("0")) {
            tabLayout.addTab(tabLayout.newTab(), tabCount);
            tabLayout.getTabAt(tabCount).setText("Video");
            tabCount++;
            // The first type written gets no leading comma; each later one appends ",type".
            if (tabTypes.equals("")) {
                tabTypes = "video";
            } else {
                tabTypes = tabTypes + ",video";
            }
        }

        if (!totalPdf.equals("0")) {
            tabLayout.addTab(tabLayout.newTab(), tabCount);
            tabLayout.getTabAt(tabCount).setText("PDF");
            tabCount++;
            if (tabTypes.equals("")) {
                tabTypes = "pdf";
            } else {
                tabTypes = tabTypes + ",pdf";
            }
        }

        if (!totalMock.equals("0")) {
            tabLayout.addTab(tabLayout.newTab(), tabCount);
            tabLayout.getTabAt(tabCount).setText("Mock Test");
            tabCount++;
            if (tabTypes.equals("")) {
                tabTypes = "mock";
            } else {
                tabTypes = tabTypes + ",mock";
            }
        }

        // The listener is attached after the tabs exist. TabLayout selects the first tab as it is
        // added, before this listener is present, so that selection is never reported and the
        // first fragment is shown directly below.
        tabLayout.addOnTabSelectedListener(new CourseTabSelectedListener(this));

        // This uses the same priority as the tabs, so the fragment shown matches the first,
        // selected tab. If all three counts are "0", there is no tab and no fragment.
        if (!totalVideo.equals("0")) {
            showFragment(CourseVideoFragment.getInstance(subjectId, subjectName, courseId, courseName, coursePackages, isPaid));
        } else if (!totalPdf.equals("0")) {
            showFragment(CoursePdfFragment.getInstance(subjectId, subjectName, courseId, courseName, coursePackages, isPaid));
        } else if (!totalMock.equals("0")) {
            showFragment(CourseMockFragment.getInstance(subjectId, subjectName, courseId, courseName, coursePackages, isPaid));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is forwarded, and only to CourseMockFragment instances; other
        // fragments do not get it.
        if (requestCode == 100) {
            for (final Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CourseMockFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * replace swaps out whatever is in R.id.container, so only one of the three fragments is
     * attached at a time. The transaction is not added to the back stack, so pressing back leaves
     * the activity instead of returning to the previous tab.
     */
    public final void showFragment(final Fragment fragment) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();
    }

}
