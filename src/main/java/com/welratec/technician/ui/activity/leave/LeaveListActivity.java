/*
 * Shows the technician's leave records of one category, read from the local Room database, with a
 * matching title and an empty-state text. onCreate binds the views, sets up the list, reads the
 * category from the launching intent and then starts observing the leave query. After that, every
 * change in the stored rows redraws the list through showLeaves. Tapping a row comes back through
 * onLeaveSelected, which shows that row's reason in a dialog.
 */
package com.welratec.technician.ui.activity.leave;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.LeaveListAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;

import app.map.BaseActivity;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LeaveListActivity extends BaseActivity implements LeaveListAdapter.OnLeaveClickListener {
    @BindView(R.id.rv_leave_list)
    RecyclerView rvLeaveList;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_leave_list_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.iv_back_arrow)
    AppCompatImageButton ivBackArrow;
    private LeaveListAdapter adapter;
    /**
     * Category code passed to both the leave query and the adapter; 1 gives the approved title, 0
     * pending, and any other value rejected.
     */
    private int leaveCategory = 1;//default approved

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_list);
        ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#f3f1f2");
        adapter = new LeaveListAdapter(this, this);
        rvLeaveList.setAdapter(adapter);
        rvLeaveList.setLayoutManager(new LinearLayoutManager(this));
        if (getIntent() != null) {
            // A missing extra falls back to 1, the approved category, the same as the field
            // default.
            leaveCategory = getIntent().getIntExtra("leaveCategory", 1);
            String title = getLeaveCategoryTitle(leaveCategory);
            tvTitle.setText(title);
        }
        // Must run after leaveCategory is read from the intent, because the query takes the
        // category's value at this call.
        loadLeaves();
    }

    public String getLeaveCategoryTitle(int leaveCategory) {
        String title;
        if (leaveCategory == 1) {
            title = getResources().getString(R.string.approved_leave);
        } else if (leaveCategory == 0) {
            title = getResources().getString(R.string.pending_leave);
        } else {
            title = getResources().getString(R.string.rejected_leave);
        }
        return title;
    }

    @OnClick({R.id.iv_back_arrow})
    public void onViewClicked() {
        onBackPressed();
    }

    public void loadLeaves() {
        // The observer is tied to this activity's lifecycle, so it stops receiving once the
        // activity is destroyed; each new emission of the query result calls showLeaves again.
        AppDatabase.getDatabase(this).getLeaveDao().getLeaves(leaveCategory).observe(this, leaves -> showLeaves(leaves));
    }

    private void showLeaves(List leaveList) {
        // A null or empty result shows the no-data text and still hands the adapter an empty list
        // together with the current category.
        if (leaveList != null && leaveList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            adapter.updateLeaves((ArrayList) leaveList, leaveCategory);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            adapter.updateLeaves(new ArrayList<>(), leaveCategory);
        }
    }

    /**
     * Shows the given reason in a dialog that cannot be cancelled and is titled with the
     * rejected-reason string; only the OK button closes it.
     */
    @Override
    public void onLeaveSelected(String reason) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(reason).setCancelable(false).setPositiveButton(getString(R.string.ok), (dialog, id) -> {
            dialog.dismiss();
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(getString(R.string.rejected_reason));
        alertDialog.show();
    }
}
