/*
 * Shows the holidays returned by the API in a RecyclerView. onCreate binds the views and calls
 * init, which sets up the toolbar, status bar colour and adapter before loadHolidays starts the
 * request, so the adapter exists by the time a response arrives. When online, the response is
 * delivered on the main thread, handed to the adapter, and the no-data text is shown only for an
 * empty list. When offline, no request is made and clearLocalData is called instead.
 */
package com.welratec.technician.ui.activity.holiday;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiResponse;
import app.map.BaseActivity;
import app.map.BaseObserver;
import app.model.HolidayItem;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.HolidayListAdapter;

import java.util.ArrayList;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HolidayListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvHolidays)
    RecyclerView rvHolidays;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    private HolidayListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, but getSupportActionBar is still null-checked before
        // the title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        AppUtils.setStatusBarColor(this, "#f3f1f2");

        rvHolidays.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HolidayListAdapter();
        rvHolidays.setAdapter(adapter);

        loadHolidays();
    }

    private void loadHolidays() {
        if (isNetworkAvailable()) {
            showProgress();
            getApiService()
                    .getHolidays(getDataHelper().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ApiResponse<ArrayList<HolidayItem>>>(this) {
                        @Override
                        public void onSuccess(ApiResponse<ArrayList<HolidayItem>> response) {
                            adapter.setHolidays(response.getData());
                            // GONE for one or more holidays, VISIBLE for zero.
                            tvNoData.setVisibility(response.getData().size() > 0 ? View.GONE : View.VISIBLE);
                        }
                    });
        } else {
            // This path makes no request and never calls showProgress.
            clearLocalData();
        }
    }
}
