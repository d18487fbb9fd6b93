/*
 * Uploads the leaves saved on the device, then refreshes local leave data from the server, as one
 * WorkManager run. doWork calls syncLeaves, which reads the unsynced leaves and uploads them one
 * at a time; only when that chain completes does syncDeletedLeaves run. Every chain ends in
 * blockingSubscribe, so doWork returns only after all requests and database writes have finished,
 * and the failed flag it reads is final. Read and request errors become an empty list or a failure
 * response, so the run carries on.
 */
package com.welratec.technician.services.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiClient;
import app.api.ApiResponse;
import app.api.ApiService;

import com.welratec.technician.roomdatabase.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import leave.Leave;
import leave.LeaveResponse;

import java.util.ArrayList;
import java.util.List;

import app.prefs.Preferences;

public class EmployeeLeaveSyncWorker extends Worker {

	private final Context context;
	private static final String TAG = EmployeeLeaveSyncWorker.class.getSimpleName();

	private Preferences prefs;
	private ArrayList<Leave> leaves;
	/** Set when a step fails, such as a request that does not reach the server; the run is then retried. */
	private boolean failed;

	public EmployeeLeaveSyncWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}

	/**
	 * prefs must be set before syncLeaves, because every request reads technicianId from it.
	 */
	@Override public ListenableWorker.Result doWork() {
		leaves = new ArrayList<>();
		prefs = new Preferences(context);
		syncLeaves();

		// failed is set only inside onErrorReturn handlers. A response that arrives with isSuccess
		// false does not set it, so such a run still reports success.
		return failed ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
	}

	private void syncLeaves() {
		// doOnComplete also fires after a failed read, because onErrorReturn turns the error into
		// an empty list that completes normally, so the deleted-leaves step always runs.
		Observable.fromCallable(this::getUnsyncedLeaves)
				.onErrorReturn((throwable) -> { failed = true; return emptyLeaveList(); })
				.flatMap(leaves -> onUnsyncedLeavesLoaded(leaves))
				.doOnComplete(this::syncDeletedLeaves)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private List<Leave> getUnsyncedLeaves() {
		return getDatabase().getLeaveDao().getUnsyncedLeaves();
	}

	private static List<Leave> emptyLeaveList() {
		return new ArrayList<>();
	}

	private ObservableSource<ArrayList<Leave>> onUnsyncedLeavesLoaded(List<Leave> leaves) {
		this.leaves = (ArrayList<Leave>) leaves;

		if (this.leaves.size() > 0) {
			// Each uploadLeave call blocks until its own request and database write are done, so
			// leaves go one at a time in list order even though flatMap is used.
			Observable.fromIterable(this.leaves)
					.flatMap(this::uploadLeave)
					.subscribeOn(Schedulers.io())
					.blockingSubscribe();
		}
		return Observable.just(this.leaves);
	}

	private ObservableSource<Leave> uploadLeave(Leave leave) {
		// technicianId is read again for each leave. A request error becomes a failure response,
		// so this leave is left unchanged and the remaining leaves are still sent.
		ApiClient.getRetrofit(context).create(ApiService.class).addTechnicianLeave(prefs.getInt("technicianId"),
				leave.getLeaveTypeId(),
				leave.getFromDate(), leave.getToDate(), leave.getReason()).onErrorReturn((throwable) -> { failed = true; return emptyLeaveResponse();
				})
				.flatMap(response -> saveLeaveResponse(leave, response))
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
		return Observable.just(leave);
	}

	private static ApiResponse<LeaveResponse> emptyLeaveResponse() {
		return ApiResponse.failure();
	}

	private ObservableSource<ApiResponse<LeaveResponse>> saveLeaveResponse(Leave leave, ApiResponse<LeaveResponse> response) {
		if(response.isSuccess()){
			// Balances are stored on every successful upload. Only the first returned leave is
			// used, matched on the local id, to replace that id and the updated time with the
			// server's values.
			getDatabase().getLeaveBalanceDao().insertAll((ArrayList) response.getData().getLeaveBalances());
			if (response.getData().getLeaves().size() > 0) {
				Leave serverLeave = response.getData().getLeaves().get(0);
				getDatabase().getLeaveDao().updateLeaveId(leave.getId(), serverLeave.getId(), serverLeave.getUpdatedTime());
			}
		}
		return Observable.just(response);
	}

	private void syncDeletedLeaves() {
		Observable.fromCallable(this::getDeletedLeaves)
				.onErrorReturn((throwable) -> { failed = true; return emptyDeletedLeaveList();})
				.flatMap(this::uploadDeletedLeaveIds)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private List<Leave> getDeletedLeaves() {
		return getDatabase().getLeaveDao().getDeletedLeaves();
	}

	private static List<Leave> emptyDeletedLeaveList() {
		return new ArrayList<>();
	}

	private ObservableSource<List<Leave>> uploadDeletedLeaveIds(List<Leave> leaves) {
		ArrayList<Integer> requestIdList = new ArrayList<>();
		for (Leave leave : leaves) {
			requestIdList.add(leave.getId());
		}
		// The ids are joined with commas, so ids 4 and 9 give "4,9". The request is sent even when
		// no leave was deleted locally.
		String leaveIds = TextUtils.join(",", requestIdList);
		ApiClient.getRetrofit(context).create(ApiService.class).getTechnicianLeaves(prefs.getInt("technicianId"), leaveIds)
				.onErrorReturn((throwable) -> { failed = true; return emptyLeaveResponse(); })
				.flatMap(this::saveAllLeaves)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
		return Observable.just(leaves);
	}

	private ObservableSource<ApiResponse<LeaveResponse>> saveAllLeaves(ApiResponse<LeaveResponse> response) {
		if(response.isSuccess()) {
			// On success the server's balances and leaves are written, and then the rows whose ids
			// the server lists as deleted are removed. A failure only logs and leaves the tables
			// unchanged.
			getDatabase().getLeaveBalanceDao().insertAll((ArrayList) response.getData().getLeaveBalances());
			getDatabase().getLeaveDao().insertAll((ArrayList<Leave>) response.getData().getLeaves());
			if (response.getData().getDeletedLeaveIds().size() > 0) {
				getDatabase().getLeaveDao().deleteLeaves(response.getData().getDeletedLeaveIds());
			}
		}else {
			Log.d(TAG,"getAllLeave-->"+response);
		}
		return Observable.just(response);
	}

	private AppDatabase getDatabase() {
		return AppDatabase.getDatabase(context);
	}

}
