/*
 * Lists the user's course orders. onCreate builds the toolbar, a progress dialog, the list view
 * and its adapter. loadOrders then sends the orders request, and CourseOrdersResponseListener gets
 * the reply; the activity itself is passed to it. Pull-to-refresh is handed to
 * CourseOrdersRefreshListener, which is also given this activity, so both listeners can reach the
 * public fields. What back does depends on the launching Intent: a "from" extra of "orders" sends
 * the user home, and any other case uses normal back navigation.
 */
package com.telrira.tezexam.activity;

import app.listeners.ApiParams;
import app.listeners.CourseOrdersRefreshListener;
import app.listeners.CourseOrdersResponseListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrira.tezexam.BaseActivity;
import com.telrira.tezexam.R;
import com.telrira.tezexam.adapter.CourseListAdapter;
import com.telrira.tezexam.utils.CustomProgressDialog;
import com.telrira.tezexam.utils.Constant;
import com.telrira.tezexam.utils.VolleyApi;

import java.util.ArrayList;
import java.util.HashMap;

public class CourseOrdersActivity extends BaseActivity {
    public CourseOrdersActivity thisActivity;

    public SwipeRefreshLayout refreshLayout;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public CourseListAdapter orderAdapter;
    /**
     * Raw list with no element type, created empty in onCreate.
     */
    public ArrayList orderList;
    public AppCompatTextView emptyView;
    public static final int DEFAULT_FLAG = 0;

    // ========== Base Override Function ==========
    @Override
    public void onBackPressed() {
        // hasExtra is checked first, so the string is only compared when the key exists. For
        // example, from=orders finishes and opens home, while a missing or different "from" just
        // pops the back stack.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("orders")) {
            Intent toHomeActivity = new Intent(thisActivity, HomeActivity.class);
            // Finishing before starting home keeps this screen off the back stack.
            finish();
            startActivity(toHomeActivity);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up shares the same back logic, including the jump to home.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_orders);

        // ===== setup toolbar =====
        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("My Prime");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ===== setup variable =====
        thisActivity = this;
        // Created before loadOrders, because createParams receives this dialog.
        progressDialog = CustomProgressDialog.getProgressDialog(this);

        // ===== setup view =====
        RelativeLayout rootLayout = findViewById(R.id.rootLayoutId);
        refreshLayout = findViewById(R.id.refreshLayoutId);
        emptyView = findViewById(R.id.emptyViewId);

        // ===== setup function =====
        orderList = new ArrayList();
        recyclerView = findViewById(R.id.recyclerViewId);
        // Turns off nested scrolling, so the list takes no part in a scrolling parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);

        // ===== setup adapter =====
        orderAdapter = new CourseListAdapter(thisActivity, R.layout.view_course_item);

        // The request goes out before the refresh listener is attached. Both depend on the views,
        // dialog and adapter set up above.
        loadOrders();
        setupListeners();
    }

    // ================== METHOD FUNCTION =======================
    private void loadOrders() {
        // createParams receives the progress dialog along with building the request parameter map.
        HashMap<String, String> params = ApiParams.createParams(progressDialog);
        VolleyApi courseOrderGetCall = new VolleyApi(thisActivity, Constant.GET_COURSE_ORDERS, params, new CourseOrdersResponseListener(this));
        courseOrderGetCall.getResponse();
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new CourseOrdersRefreshListener(this));
    }
}
