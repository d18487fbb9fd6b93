/*
 * Uploads the expenses created or edited on the device, then starts attachment sync, as one
 * WorkManager run. syncExpenses reads the unsynced expenses and posts each one with syncMode 0,
 * then reads the expenses edited on the device and posts each one with syncMode 1.
 * startAttachmentSync runs only after both passes complete. Every post blocks until its response
 * has been handled, so uploads go one at a time and doWork reads failed only after all of them.
 */
package com.welratec.technician.services.sync;

import android.content.Context;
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

import app.expense.ExpenseDetail;

import notification.NotificationHelper;

import app.prefs.Preferences;

import java.util.ArrayList;
import java.util.List;

public class ExpenseSyncWorker extends Worker {

	private Preferences prefs;
	/**
	 * syncMode is written just before each postExpense call and read inside that call. This works
	 * only because each post blocks until it is done, so no other upload can change the value in
	 * between.
	 */
	private int syncMode;
	/** Set when a step fails, such as a request that does not reach the server; the run is then retried. */
	private boolean failed;
	private final Context context;

	public ExpenseSyncWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}

	@Override public ListenableWorker.Result doWork() {

		prefs = new Preferences(context);
		// sync expenses with server
		syncExpenses();

		// failed is set only by request errors. A response that reports failure still ends in
		// success.
		return failed ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
	}

	private void syncExpenses() {
		Log.d("tagSyncExpense", "Total UnSync Expense Uploaded-->Started");
		// uploadEditedExpenses ignores the list it receives and queries the edited expenses
		// itself. The second pass therefore runs even when there are no unsynced expenses, since
		// the first step still emits an empty list.
		Observable.fromCallable(this::getUnsyncedExpenses)
				.flatMap(this::uploadUnsyncedExpenses)
				.flatMap(this::uploadEditedExpenses)
				.doOnComplete(this::startAttachmentSync)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private List<ExpenseDetail> getUnsyncedExpenses() {
		return getDatabase().getExpenseDao().getUnsyncedDetails();
	}

	private AppDatabase getDatabase() {
		return AppDatabase.getDatabase(context);
	}

	private ObservableSource<List<ExpenseDetail>> uploadUnsyncedExpenses(List<ExpenseDetail> expenseDetails) {
		if (expenseDetails.size() > 0) {
			Observable.fromIterable(expenseDetails)
					.flatMap(this::uploadExpenseAsNew)
					.subscribeOn(Schedulers.io())
					.blockingSubscribe();
		}
		return Observable.just(expenseDetails);
	}

	private ObservableSource<List<ExpenseDetail>> uploadEditedExpenses(List<ExpenseDetail> expenseDetails) {
		ArrayList<ExpenseDetail> editList = (ArrayList<ExpenseDetail>) getDatabase().getExpenseDao().getEditedFromMobile();
		if (editList.size() > 0) {
			Observable.fromIterable(editList)
					.flatMap(this::uploadExpenseAsUpdate)
					.subscribeOn(Schedulers.io())
					.blockingSubscribe();
		}
		return Observable.just(editList);
	}

	private void startAttachmentSync() {
		Log.d("tagSyncExpense", "Total UnSync Expense Uploaded-->Completed");
		Log.d("tagSyncExpense", "Total UnSync Expense Attachments Uploaded-->Started");
		// Runs only after both upload passes, by which point every successful post has already
		// moved its attachments' idFrom to the server's expense id.
		NotificationHelper.startAttachmentSync(context);
	}

	private ObservableSource<ExpenseDetail> uploadExpenseAsNew(ExpenseDetail expenseDetail) {
		syncMode = 0;
		postExpense(expenseDetail);
		return Observable.just(expenseDetail);
	}

	private ObservableSource<ExpenseDetail> uploadExpenseAsUpdate(ExpenseDetail expenseDetail) {
		syncMode = 1;
		postExpense(expenseDetail);
		return Observable.just(expenseDetail);
	}

	private void postExpense(ExpenseDetail expenseDetail) {

		// A request error sets failed and becomes a failure response, so this expense is left
		// unchanged and the next one is still posted.
		ApiClient.getRetrofit(context).create(ApiService.class).addTechnicianExpense(prefs.getInt("technicianId"),
				expenseDetail.getTaskExpenseId(), expenseDetail.getMobileExpenseId(),
				expenseDetail.getExpenseCategoryId(), expenseDetail.getExpenseAmount(),
				expenseDetail.getExpenseDate(), expenseDetail.getDescription(), syncMode
		).onErrorReturn((throwable) -> { failed = true; return emptyExpenseResponse();
				})
				.flatMap(response -> onExpenseUploaded(expenseDetail, response))
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private static ApiResponse<ExpenseDetail> emptyExpenseResponse() {
		return ApiResponse.failure();
	}

	/**
	 * On success, the local task expense id is replaced by the server's, matched on the old local
	 * id, and the expense's attachments follow it. A failed upload changes nothing.
	 */
	private ObservableSource<ApiResponse<ExpenseDetail>> onExpenseUploaded(ExpenseDetail expenseDetail, ApiResponse<ExpenseDetail> response) {
		if (response.isSuccess()) {
			getDatabase().getExpenseDao().updateTaskExpenseId(expenseDetail.getTaskExpenseId(), response.getData().getTaskExpenseId());
			// The server id comes first and the old local id second, both as strings. For example,
			// local id 5 replaced by server id 120 calls updateIdFrom("120", "5").
			getDatabase().getAttachmentDao().updateIdFrom(String.valueOf(response.getData().getTaskExpenseId()), String.valueOf(expenseDetail.getTaskExpenseId()));
			Log.d("tagSyncExpense", "Single UnSync Expense Uploaded-->Completed");
		}
		return Observable.just(response);
	}

}
