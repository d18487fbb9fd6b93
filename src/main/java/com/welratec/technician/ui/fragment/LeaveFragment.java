/*
 * Shows the technician's profile screen: name and mobile from stored data, a horizontal row of
 * leave types, and live counts of approved, pending and rejected leave, all fed by observers set
 * up when the view is created. Taps are routed either to other activities or to two full-screen
 * dialogs, one for the app language and one for the map type, each drawn over a blurred snapshot
 * of the host's main layout. The map dialog reports row picks back through the listener interface.
 * Logout and disconnect call the remote API and, on success, clear stored data and restart at the
 * login or activation screen.
 */
package com.welratec.technician.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.model.LanguageList;
import app.model.MapConfig;
import app.api.ListResponse;
import app.map.BaseFragment;
import app.map.MapProvider;
import app.marker.MarkerBitmaps;
import app.util.AppUtils;
import locale.LocaleHelper;
import notification.NotificationHelper;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.AppLanguageAdapter;
import com.welratec.technician.adapter.LeaveTypeAdapter;
import com.welratec.technician.extra.BaseApplication;
import com.welratec.technician.ui.activity.holiday.HolidayListActivity;
import com.welratec.technician.ui.activity.leave.AddLeaveActivity;
import com.welratec.technician.ui.activity.leave.LeaveListActivity;
import com.welratec.technician.ui.activity.startup.Activation;
import com.welratec.technician.ui.activity.startup.LoginActivity;
import com.welratec.technician.ui.activity.startup.MainActivity;

import adapters.MapTypeAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveFragment extends BaseFragment implements MapTypeAdapter.OnMapTypeSelectedListener {

    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.tv_approved_count)
    AppCompatTextView tvApprovedCount;
    @BindView(R.id.tv_pending_count)
    AppCompatTextView tvPendingCount;
    @BindView(R.id.tv_rejected_count)
    AppCompatTextView tvRejectedCount;
    @BindView(R.id.rv_leave_type)
    RecyclerView rvLeaveType;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_privacy_policy)
    AppCompatTextView tvPrivacyPolicy;
    @BindView(R.id.tv_select_language)
    AppCompatTextView tvSelectLanguage;
    @BindView(R.id.tv_select_map)
    AppCompatTextView tvSelectMap;
    @BindView(R.id.view_language)
    View viewLanguage;
    @BindView(R.id.viewHolidays)
    View viewHolidays;
    @BindView(R.id.viewMap)
    View viewMap;
    @BindView(R.id.viewPrivacyPolicy)
    View viewPrivacyPolicy;
    @BindView(R.id.viewLogout)
    View viewLogout;
    @BindView(R.id.viewDisconnect)
    View viewDisConnect;
    @BindView(R.id.groupSelectedMap)
    Group groupSelectedMap;
    @BindView(R.id.tv_technician_name)
    AppCompatTextView tvTechnicianName;
    @BindView(R.id.tv_technician_number)
    AppCompatTextView tvTechnicianNumber;
    /**
     * Set each time the map type dialog opens and read by onMapTypeSelected and onMapTypeSaved;
     * they point into the most recent dialog's view and stay null until the first dialog is shown.
     */
    private Group trafficLayerGroup;
    private SwitchCompat trafficLayerSwitch;

    private LeaveTypeAdapter leaveTypeAdapter;

    private Unbinder unbinder;
    private ArrayList<LanguageList.Language> languageList = new ArrayList<>();
    /**
     * Starts empty and is replaced from the stored provider JSON when the map dialog opens; if
     * nothing is stored it keeps its previous contents, so saving with an empty list skips the map
     * update.
     */
    private ArrayList<MapConfig> mapTypeList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_category, container, false);
        // Binding must happen before any annotated field is touched below; the returned Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);

        AppUtils.setStatusBarColor(getBaseActivity(), "#F3F2F2");
        tvToolbarTitle.setText(getString(R.string.profile));

        tvTechnicianName.setText(getDataHelper().getString("technicianName"));
        tvTechnicianNumber.setText(getDataHelper().getString("technicianMobile"));

        leaveTypeAdapter = new LeaveTypeAdapter(getBaseActivity());
        rvLeaveType.setLayoutManager(new GridLayoutManager(getBaseActivity(), 1, RecyclerView.HORIZONTAL, false));
        rvLeaveType.setAdapter(leaveTypeAdapter);

        observeLeaveTypes();
        languageList = loadLanguageList();

        // Status codes 1, 0 and 2 feed the approved, pending and rejected counters; onViewClicked
        // passes the same codes as the leaveCategory extra, so the two places must stay in step.
        observeLeaveCount(1, tvApprovedCount);
        observeLeaveCount(0, tvPendingCount);
        observeLeaveCount(2, tvRejectedCount);

        // The stored language code is compared ignoring case; if no entry matches, the label keeps
        // its layout text.
        for (LanguageList.Language language : languageList) {
            if (language.getCode().equalsIgnoreCase(getDataHelper().getString("appLanguage"))) {
                tvSelectLanguage.setText(language.getName());
            }
        }

        // A null or empty provider string hides the whole selected-map group; when provider data
        // exists but no name is stored, the map label keeps its layout text.
        if (getDataHelper().getString("mapProviderData") == null || getDataHelper().getString("mapProviderData").equals("")) {
            groupSelectedMap.setVisibility(View.GONE);
        } else {
            groupSelectedMap.setVisibility(View.VISIBLE);
            if(getDataHelper().getString("mapTypeName") != null) {
                tvSelectMap.setText(getDataHelper().getString("mapTypeName"));
            }
        }
        return view;
    }

    private ArrayList<LanguageList.Language> loadLanguageList() {
        String jsonString = readStreamAsString(getBaseActivity().getResources().openRawResource(R.raw.language_list));
        LanguageList languages = new Gson().fromJson(jsonString, LanguageList.class);
        return languages.languages;
    }

    private void observeLeaveTypes() {
        // Tied to the view's lifecycle owner, so updates stop once the view is destroyed and a new
        // observer is registered on the next onCreateView.
        getDatabase().leaveTypeDao().getLeaveTypes().observe(getViewLifecycleOwner(), this::showLeaveTypes);
    }

    /**
     * A null list changes nothing on screen; an empty one shows the no-data text and makes the
     * list INVISIBLE, which keeps its space in the layout, unlike GONE.
     */
    private void showLeaveTypes(List leaveTypes) {
        if (leaveTypes != null) {
            if (leaveTypes.size() > 0) {
                // The raw List is cast to ArrayList, so the DAO must deliver an ArrayList
                // instance; scrolling to position 0 brings the first type back into view after new
                // data arrives.
                leaveTypeAdapter.setLeaveTypes((ArrayList) leaveTypes);
                rvLeaveType.scrollToPosition(0);
                tvNoData.setVisibility(View.GONE);
                rvLeaveType.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
                rvLeaveType.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void observeLeaveCount(int status, AppCompatTextView appCompatTextView) {
        getDatabase().leaveDao().getCountByStatus(status).observe(getViewLifecycleOwner(), value -> setCountText(appCompatTextView, value));
    }

    private static void setCountText(AppCompatTextView tv, Integer value) {
        // A null count is shown as 0, which keeps each counter's text parseable as an integer for
        // the panel checks in onViewClicked.
        String text = value != null ? String.valueOf(value) : "0";
        tv.setText(text);
    }

    @OnClick({R.id.viewLogout, R.id.viewDisconnect, R.id.iv_add_leave, R.id.panel_approved, R.id.panel_pending, R.id.panel_rejected, R.id.view_language, R.id.viewHolidays, R.id.viewMap, R.id.viewPrivacyPolicy, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Stays null for the dialog, logout and offline cases, so only branches that build an
        // intent start an activity at the end.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_add_leave:
                intent = new Intent(getBaseActivity(), AddLeaveActivity.class);
                break;
            case R.id.panel_approved:
                // The count is read back from the label, not the database: a label showing 0 gives
                // a toast and returns early, while a pending label showing 3 opens the list with
                // leaveCategory 0.
                if (Integer.parseInt(tvApprovedCount.getText().toString()) > 0) {
                    intent = new Intent(getBaseActivity(), LeaveListActivity.class).putExtra("leaveCategory", 1);
                } else {
                    showToast(getString(R.string.no_approved_leave_available));
                    return;
                }
                break;
            case R.id.panel_pending:
                if (Integer.parseInt(tvPendingCount.getText().toString()) > 0) {
                    intent = new Intent(getBaseActivity(), LeaveListActivity.class).putExtra("leaveCategory", 0);
                } else {
                    showToast(getString(R.string.no_pending_leave_available));
                    return;
                }
                break;
            case R.id.panel_rejected:
                if (Integer.parseInt(tvRejectedCount.getText().toString()) > 0) {
                    intent = new Intent(getBaseActivity(), LeaveListActivity.class).putExtra("leaveCategory", 2);
                } else {
                    showToast(getString(R.string.no_rejected_leave_available));
                    return;
                }
                break;
            case R.id.view_language:
                showLanguageDialog();
                break;
            case R.id.viewMap:
                showMapTypeDialog();
                break;
            case R.id.tv_privacy_policy:
            case R.id.viewPrivacyPolicy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/privacy-policy.html"));
                break;
            case R.id.viewHolidays:
                // With a connection the holiday list opens; without one, clearLocalData runs
                // instead and no activity starts.
                if (isNetworkAvailable()) {
                    intent = new Intent(getBaseActivity(), HolidayListActivity.class);
                } else {
                    clearLocalData();
                }
                break;
            case R.id.viewLogout:
                // Confirming passes true, which on success clears only login data and goes to
                // login; disconnect below passes false, which clears all data and goes to
                // activation.
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.label_alert))
                        .setMessage(getString(R.string.are_you_sure_you_want_to_logout))
                        .setPositiveButton(getString(R.string.confirm), (dialog, whichButton) -> logout(true))
                        .setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> dialog.dismiss()).create().show();
                break;
            case R.id.viewDisconnect:
                new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.label_alert))
                        .setMessage(getString(R.string.are_you_sure_you_want_to_disconnect))
                        .setPositiveButton(getString(R.string.confirm), (dialog, whichButton) -> logout(false))
                        .setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> dialog.dismiss()).create().show();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * The request is sent asynchronously and nothing changes locally unless the server answers
     * with a successful HTTP status. The catch covers only exceptions thrown while building or
     * enqueuing the call.
     */
    private void logout(boolean isLogout) {
        try {
            getApiService().logout("doLogout", getDataHelper().getString("imeiNo"), getDataHelper().getString("fcmKey"), "stgtechnicien", "Logout", "0", "Detail", "", 0).enqueue(new Callback<ListResponse>() {
                @Override
                public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                    if (response.isSuccessful()) {
                        if (isLogout) {
                            getDataHelper().clearLoginData();
                            // NEW_TASK with CLEAR_TASK removes every existing activity from the
                            // task, so Back cannot return to signed-in screens; finish also closes
                            // the current host.
                            startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            getBaseActivity().finish();
                        } else {
                            getDataHelper().clearAllData();
                            startActivity(new Intent(getActivity(), Activation.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            getBaseActivity().finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ListResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationHelper.refresh(getBaseActivity());
    }

    /**
     * The buffer is sized from available() and filled with one read, so this relies on the raw
     * resource reporting its full length. Bytes are decoded with the platform default charset, and
     * null is returned if reading throws. The stream is closed either way.
     */
    private String readStreamAsString(InputStream inputStream) {
        try (inputStream) {
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer, 0, size);
            return new String(buffer);
        } catch (IOException ignored) {
        }
        return null;
    }

    private void showLanguageDialog() {
        AppLanguageAdapter languageAdapter = new AppLanguageAdapter(getBaseActivity());
        // Inflated with a null parent because the dialog supplies its own window; the
        // FullScreenDialog style and transparent window background let the layout fill the screen.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_language, null);
        AppCompatDialog dialog = new AppCompatDialog(getBaseActivity(), R.style.FullScreenDialog);
        dialog.setContentView(dialogView);

        Objects.requireNonNull(dialog.getWindow()).
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvLanguage = dialogView.findViewById(R.id.rv_language_list);
        ImageView bgLanguageDialogImg = dialogView.findViewById(R.id.bg_language_dialog_img);
        AppCompatButton btnSaveLanguage = dialogView.findViewById(R.id.btn_language_dialog_save);
        AppCompatButton btnCloseLanguage = dialogView.findViewById(R.id.btn_language_dialog_close);
        ViewGroup vgLanguageDialog = dialogView.findViewById(R.id.dialog_language);
        rvLanguage.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvLanguage.setAdapter(languageAdapter);
        languageAdapter.setLanguages(languageList);

        // Scrolls to the first entry whose code matches the stored language, ignoring case; if
        // none matches, the list stays at the top.
        for (int i = 0; i < languageList.size(); i++) {
            if (languageList.get(i).getCode().equalsIgnoreCase(getDataHelper().getString("appLanguage"))) {
                rvLanguage.scrollToPosition(i);
                break;
            }
        }

        // The host is cast to MainActivity to snapshot its main layout, which is blurred and shown
        // behind the dialog; any other host activity would throw ClassCastException here.
        bgLanguageDialogImg.setImageBitmap(getSessionManager().blurBitmap(getContext(), MarkerBitmaps.viewToBitmap(((MainActivity) requireActivity()).layMain, getBaseActivity())));
        AppUtils.setStatusBarColor(getBaseActivity(), "#262626");

        // Tapping the root group dismisses and restores the light status bar; save applies the
        // choice, and close only dismisses.
        vgLanguageDialog.setOnClickListener(v -> onLanguageDialogBackgroundClick(dialog, v));
        btnSaveLanguage.setOnClickListener(v -> onLanguageSaved(languageAdapter, dialog, v));
        btnCloseLanguage.setOnClickListener(v -> dismissLanguageDialog(dialog, v));
        dialog.show();
    }

    private void showMapTypeDialog() {
        // The adapter starts from the stored map type, falling back to 2 when none is stored, and
        // reports picks to this fragment through onMapTypeSelected.
        MapTypeAdapter mapTypeAdapter = new MapTypeAdapter(getBaseActivity(), getDataHelper().getInt("mapType", 2), this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_map_type, null);
        AppCompatDialog dialog = new AppCompatDialog(getBaseActivity(), R.style.FullScreenDialog);
        dialog.setContentView(dialogView);

        Objects.requireNonNull(dialog.getWindow()).
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvMap = dialogView.findViewById(R.id.rvMapType);
        ImageView bgMapTypeImg = dialogView.findViewById(R.id.bgMapTypeImg);
        AppCompatButton btnSaveMapType = dialogView.findViewById(R.id.btnMapTypeSave);
        AppCompatButton btnCloseMapType = dialogView.findViewById(R.id.btnMapTypeClose);
        trafficLayerSwitch = dialogView.findViewById(R.id.swTrafficLayer);
        trafficLayerGroup = dialogView.findViewById(R.id.groupTrafficLayer);
        trafficLayerSwitch.setChecked(getDataHelper().getBoolean("isTrafficLayerEnable", true));

        rvMap.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        rvMap.setAdapter(mapTypeAdapter);

        // Only a non-empty stored string replaces mapTypeList; Gson needs the TypeToken to build a
        // List of MapConfig rather than generic maps.
        if (getDataHelper().getString("mapProviderData") != null && !getDataHelper().getString("mapProviderData").equals(""))
            mapTypeList = new Gson().fromJson(getDataHelper().getString("mapProviderData"), new TypeToken<List<MapConfig>>() {
            }.getType());
        mapTypeAdapter.setMaps(mapTypeList);

        bgMapTypeImg.setImageBitmap(getSessionManager().blurBitmap(getContext(), MarkerBitmaps.viewToBitmap(((MainActivity) requireActivity()).layMain, getBaseActivity())));
        AppUtils.setStatusBarColor(getBaseActivity(), "#262626");

        bgMapTypeImg.setOnClickListener(v -> onMapDialogBackgroundClick(dialog, v));
        btnSaveMapType.setOnClickListener(v -> onMapTypeSaved(mapTypeAdapter, dialog, v));
        btnCloseMapType.setOnClickListener(v -> dismissMapTypeDialog(dialog, v));
        dialog.show();
    }

    @Override
    public void onMapTypeSelected(int mapType) {
        // Posting to the group's queue defers the visibility change until the current adapter
        // callback and layout pass have finished.
        trafficLayerGroup.post(() -> setTrafficLayerVisibility(mapType));
    }

    // The traffic layer option is only offered for map types 1 and 4.
    private void setTrafficLayerVisibility(int mapType) {
        trafficLayerGroup.setVisibility((mapType == 4 || mapType == 1) ? View.VISIBLE : View.GONE);
    }

    private void onMapDialogBackgroundClick(AppCompatDialog dialog, View v) {
        AppUtils.setStatusBarColor(getBaseActivity(), "#F3F2F2");
        dialog.dismiss();
    }

    private void onMapTypeSaved(MapTypeAdapter adapter, AppCompatDialog dialog, View v) {
        // Map changes apply only with at least two options; with zero or one entry only the
        // traffic-layer flag below is saved.
        if (mapTypeList.size() > 1) {
            for (MapConfig mapConfig : mapTypeList) {
                // Entries whose id equals the adapter's selection are flagged default and named in
                // the profile label; all others are cleared. With ids 1 and 3 and selection 3, the
                // second entry becomes default.
                if (mapConfig.getMapId() == adapter.getSelectedMap().getMapId()) {
                    tvSelectMap.setText(mapConfig.getMapName());
                    mapConfig.setDefaultMap(true);
                } else {
                    mapConfig.setDefaultMap(false);
                }
            }

            MapConfig selectedMap = adapter.getSelectedMap();

            // An id of 1 selects MAP_PROVIDER_GOOGLE and every other id selects MAP_PROVIDER_OSM;
            // the choice is set on the application instance.
            BaseApplication.instance.setMapProvider(selectedMap.getMapId() == 1 ? MapProvider.MAP_PROVIDER_GOOGLE : MapProvider.MAP_PROVIDER_OSM);

            // The id, name and full JSON of the selection are stored; onCreateView shows the
            // stored name next time, and showMapTypeDialog reads mapType as the adapter's starting
            // choice.
            getDataHelper().putInt("mapType", selectedMap.getMapId());
            getDataHelper().putString("mapTypeName", selectedMap.getMapName());
            getDataHelper().putString("selectedMapData", new Gson().toJson(selectedMap, MapConfig.class));
        }
        getDataHelper().putBoolean("isTrafficLayerEnable", trafficLayerSwitch.isChecked());
        AppUtils.setStatusBarColor(getBaseActivity(), "#F3F2F2");
        dialog.dismiss();
    }

    /**
     * Only dismisses the dialog; the status bar color is left as it was set when the dialog
     * opened.
     */
    private static void dismissMapTypeDialog(AppCompatDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onLanguageSaved(AppLanguageAdapter adapter, AppCompatDialog dialog, View v) {
        for (LanguageList.Language language : languageList) {
            if (language.getCode().equalsIgnoreCase(adapter.getSelectedLanguage())) {
                tvSelectLanguage.setText(language.getName());
            }
        }
        // Applies the chosen locale before storing its code, then finishes the host and starts a
        // fresh MainActivity so every screen is rebuilt with the new language resources.
        new LocaleHelper().setLocale(getBaseActivity(), adapter.getSelectedLanguage());
        getDataHelper().putString("appLanguage", adapter.getSelectedLanguage());
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
        AppUtils.setStatusBarColor(getBaseActivity(), "#F3F2F2");
        dialog.dismiss();
    }

    private static void dismissLanguageDialog(AppCompatDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onLanguageDialogBackgroundClick(AppCompatDialog dialog, View v) {
        AppUtils.setStatusBarColor(getBaseActivity(), "#F3F2F2");
        dialog.dismiss();
    }
}
