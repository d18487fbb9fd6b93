/*
 * Connects a LeaveFragment to its inflated view: each bound view is looked up by id, type-checked
 * and assigned to the fragment's field, and every clickable view gets a listener that forwards to
 * onViewClicked. References to those clickable views are kept here as well, including the panels
 * and add button that have no field on the fragment, so unbind can remove their listeners. The
 * constructor does all the wiring at once; unbind reverses it and may be called only once.
 */
package com.welratec.technician.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stgmobile.stgtechnicien.R;

public class LeaveFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private LeaveFragment target;

    /**
     * One reference per clickable view, kept only so unbind can detach its listener; each matches
     * a case in onViewClicked.
     */
    private View privacyPolicyTextView;
    private View languageView;
    private View holidaysView;
    private View mapView;
    private View privacyPolicyView;
    private View logoutView;
    private View disconnectView;
    private View approvedPanelView;

    private View pendingPanelView;

    private View rejectedPanelView;

    private View addLeaveView;

    public LeaveFragment_ViewBinding(final LeaveFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvApprovedCount = Utils.findRequiredViewAsType(source, R.id.tv_approved_count, "field 'tvApprovedCount'", AppCompatTextView.class);
        target.tvPendingCount = Utils.findRequiredViewAsType(source, R.id.tv_pending_count, "field 'tvPendingCount'", AppCompatTextView.class);
        target.tvRejectedCount = Utils.findRequiredViewAsType(source, R.id.tv_rejected_count, "field 'tvRejectedCount'", AppCompatTextView.class);
        target.rvLeaveType = Utils.findRequiredViewAsType(source, R.id.rv_leave_type, "field 'rvLeaveType'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
        // This view is both a field and a click target, so it is found untyped first, then cast
        // for the field, and the raw view is kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
        target.tvPrivacyPolicy = Utils.castView(view, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", AppCompatTextView.class);
        privacyPolicyTextView = view;
        // The debouncing listener drops clicks that arrive before its re-enable step runs on the
        // main thread, so several taps delivered in one batch call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSelectLanguage = Utils.findRequiredViewAsType(source, R.id.tv_select_language, "field 'tvSelectLanguage'", AppCompatTextView.class);
        target.tvSelectMap = Utils.findRequiredViewAsType(source, R.id.tv_select_map, "field 'tvSelectMap'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.view_language, "field 'viewLanguage' and method 'onViewClicked'");
        target.viewLanguage = view;
        languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewHolidays, "field 'viewHolidays' and method 'onViewClicked'");
        target.viewHolidays = view;
        holidaysView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewMap, "field 'viewMap' and method 'onViewClicked'");
        target.viewMap = view;
        mapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPrivacyPolicy, "field 'viewPrivacyPolicy' and method 'onViewClicked'");
        target.viewPrivacyPolicy = view;
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewLogout, "field 'viewLogout' and method 'onViewClicked'");
        target.viewLogout = view;
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewDisconnect, "field 'viewDisConnect' and method 'onViewClicked'");
        target.viewDisConnect = view;
        disconnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.groupSelectedMap = Utils.findRequiredViewAsType(source, R.id.groupSelectedMap, "field 'groupSelectedMap'", Group.class);
        target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", AppCompatTextView.class);
        target.tvTechnicianNumber = Utils.findRequiredViewAsType(source, R.id.tv_technician_number, "field 'tvTechnicianNumber'", AppCompatTextView.class);
        // The approved, pending, rejected and add-leave views have no field on the fragment; only
        // a click listener is attached and the reference is kept here.
        view = Utils.findRequiredView(source, R.id.panel_approved, "method 'onViewClicked'");
        approvedPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.panel_pending, "method 'onViewClicked'");
        pendingPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.panel_rejected, "method 'onViewClicked'");
        rejectedPanelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_leave, "method 'onViewClicked'");
        addLeaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeaveFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later call hits the check above.
        this.target = null;

        // Nulling the fragment's fields lets the old view hierarchy be collected while the
        // fragment object itself lives on.
        target.tvToolbarTitle = null;
        target.tvApprovedCount = null;
        target.tvPendingCount = null;
        target.tvRejectedCount = null;
        target.rvLeaveType = null;
        target.tvNoData = null;
        target.tvPrivacyPolicy = null;
        target.tvSelectLanguage = null;
        target.tvSelectMap = null;
        target.viewLanguage = null;
        target.viewHolidays = null;
        target.viewMap = null;
        target.viewPrivacyPolicy = null;
        target.viewLogout = null;
        target.viewDisConnect = null;
        target.groupSelectedMap = null;
        target.tvTechnicianName = null;
        target.tvTechnicianNumber = null;

        // Removing each listener drops the anonymous class's reference back to the fragment, then
        // the stored view reference is released.
        privacyPolicyTextView.setOnClickListener(null);
        privacyPolicyTextView = null;
        languageView.setOnClickListener(null);
        languageView = null;
        holidaysView.setOnClickListener(null);
        holidaysView = null;
        mapView.setOnClickListener(null);
        mapView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        disconnectView.setOnClickListener(null);
        disconnectView = null;
        approvedPanelView.setOnClickListener(null);
        approvedPanelView = null;
        pendingPanelView.setOnClickListener(null);
        pendingPanelView = null;
        rejectedPanelView.setOnClickListener(null);
        rejectedPanelView = null;
        addLeaveView.setOnClickListener(null);
        addLeaveView = null;
    }
}
