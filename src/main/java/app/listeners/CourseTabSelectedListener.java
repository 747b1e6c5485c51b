/*
 * Maps the selected tab position to a course content fragment. Tabs are assumed to appear in the
 * fixed order video, pdf, mock, with only the types named in the activity's tabTypes present. Each
 * fragment is built from the same six activity values and handed to showFragment, and positions
 * beyond 2 are ignored.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.telrira.tezexam.activity.CourseDataActivity;
import com.telrira.tezexam.fragment.CourseMockFragment;
import com.telrira.tezexam.fragment.CoursePdfFragment;
import com.telrira.tezexam.fragment.CourseVideoFragment;

/**
 * Handles tab selection for the course content tabs
 */
public final class CourseTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CourseDataActivity activity;

    public CourseTabSelectedListener(CourseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        //show tab fragment on current position
        if (tab.getPosition() == 0) {

            // Position 0 holds the first type present, checked in the order video, pdf, mock. If
            // none is present, nothing is shown.
            if (activity.tabTypes.contains("video")) {
                //video tab at 0 position
                activity. showFragment(CourseVideoFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid ));
            } else {
                if (activity.tabTypes.contains("pdf")) {
                    //pdf tab at 0 position
                    activity.showFragment(CoursePdfFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid ));
                } else {
                    if (activity.tabTypes.contains("mock")) {
                        //mock tab at 0 position
                        activity. showFragment(CourseMockFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid));
                    }
                }
            }

        } else if (tab.getPosition() == 1) {
            // Position 1 is pdf only when video takes position 0; otherwise it is mock. For
            // example, with tabTypes holding pdf and mock, position 0 shows pdf and position 1
            // shows mock.
            if (activity.tabTypes.contains("video") && activity.tabTypes.contains("pdf")) {
                //pdf tab at 1 position
                activity. showFragment(CoursePdfFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid));

            } else {
                if (activity.tabTypes.contains("mock")) {
                    //mock tab at 1 position
                    activity.showFragment(CourseMockFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid));
                }
            }

        } else if (tab.getPosition() == 2) {
            // Only mock can sit third in the video, pdf, mock order.
            if (activity.tabTypes.contains("mock")) {
                //mock tab at 2 position
                activity.showFragment(CourseMockFragment. getInstance(activity.subjectId, activity. subjectName, activity.courseId, activity.courseName, activity.coursePackages, activity.isPaid));
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does nothing, so the fragment on screen is not rebuilt.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
