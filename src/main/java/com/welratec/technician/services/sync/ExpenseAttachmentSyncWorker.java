/*
 * Uploads expense attachments that are not yet synced, then reports locally deleted expense
 * attachments to the server, as one WorkManager run. uploadAttachments builds one request per
 * attachment and concat sends them one after another. Its completion triggers deleteAttachments,
 * so deletions always follow the uploads, even when there was nothing to upload. Both chains end
 * in blockingSubscribe, so doWork reads failed only after every request is done. Request errors
 * set failed and the run is retried; a response that reports failure leaves its rows for a later
 * run without setting it.
 */
package com.welratec.technician.services.sync;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api.ApiResponse;
import app.api.ApiClient;
import app.api.ApiService;

import app.taskattachment.TaskAttachment;

import com.welratec.technician.roomdatabase.AppDatabase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import image.ImageCompressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.prefs.Preferences;

import java.io.File;
import java.util.ArrayList;

public class ExpenseAttachmentSyncWorker extends Worker {

	private Preferences prefs;
	private final Context context;
	/** Set when a step fails, such as a request that does not reach the server; the run is then retried. */
	private boolean failed;

	public ExpenseAttachmentSyncWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}

	@Override public ListenableWorker.Result doWork() {

		prefs = new Preferences(context);
		//upload unsync expense attachments
		uploadAttachments();

		return failed ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
	}

	private void uploadAttachments() {
		// buildUploadRequests is evaluated on the calling worker thread before subscribeOn
		// applies. The database read and the image compression therefore happen there, and only
		// the requests themselves run on the io scheduler.
		Observable.concat(buildUploadRequests())
				.doOnComplete(this::logUploadCompleted)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private void logUploadCompleted() {
		Log.d("tagSyncExpense", "Total UnSync Expense Attachments Uploaded-->Completed");
		Log.d("tagSyncExpense", "Total UnSync Deleted Expense Attachments-->Started");
		// Runs from doOnComplete on the io thread, before completion reaches the outer
		// blockingSubscribe, so uploadAttachments does not return until the delete request has
		// also been handled.
		deleteAttachments();
	}

	private AppDatabase getDatabase() {
		return AppDatabase.getDatabase(context);
	}

	private ApiService getApiService() {
		return ApiClient.getRetrofit(context).create(ApiService.class);
	}

	private ArrayList<Observable<ApiResponse<TaskAttachment>>> buildUploadRequests() {
		// Only unsynced expense attachments are read. Each one becomes a cold request that does
		// nothing until concat subscribes to it.
		ArrayList<TaskAttachment> attachments = (ArrayList<TaskAttachment>) getDatabase().getAttachmentDao().getUnsyncedExpenseAttachments();
		ArrayList<Observable<ApiResponse<TaskAttachment>>> requests = new ArrayList<>();

		for (TaskAttachment attachment : attachments) {
			try {
				File path = new File(attachment.getAttachmentPath());
				File compressedImage = new ImageCompressor(context).compress(path);
				MediaType mediaType = MediaType.parse("image/*");
				RequestBody fileupload = RequestBody.create(mediaType, compressedImage);
				RequestBody duration = RequestBody.create(MediaType.parse("text/plain"), attachment.getDuration());
				RequestBody attachmentId = RequestBody.create(MediaType.parse("text/plain"), attachment.getAttachmentId());
				RequestBody idFrom = RequestBody.create(MediaType.parse("text/plain"), attachment.getIdFrom());
				MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("fileupload", compressedImage.getName(), fileupload);
				// No fromType text part is sent for expense attachments (null), but fromType still
				// goes as a separate argument. The file name is taken from the compressed file.
				requests.add(getApiService().uploadTechnicianAttachments(fileToUpload, idFrom,attachmentId,prefs.getInt("technicianId") ,attachment.getFromType(),duration,null,attachment.getAttachmentType(),attachment.getLat(),attachment.getLng(),attachment.getCreatedTime())
						.onErrorReturn((throwable) -> { failed = true; return emptyUploadResponse();
						})
						.concatMap(response -> onAttachmentUploaded(attachment, response)));
			} catch (Exception e) {
				// A failure while compressing or building the parts skips only this attachment.
				// failed is not set, so the attachment stays unsynced without causing a retry.
				e.printStackTrace();
			}
		}
		return requests;
	}

	private static ApiResponse<TaskAttachment> emptyUploadResponse() {
		return ApiResponse.failure();
	}

	private ObservableSource<ApiResponse<TaskAttachment>> onAttachmentUploaded(TaskAttachment attachment, ApiResponse<TaskAttachment> response) {
		if (response.isSuccess()) {
			// The row is marked synced and written back only on a successful response. After a
			// failure response the row stays as it was.
			attachment.setSync(true);
			getDatabase().getAttachmentDao().updateAttachment(attachment);
			Log.d("tagSyncExpense", "Single UnSync Attachments Uploaded-->Completed");
		}
		return Observable.just(response);
	}

	private void deleteAttachments() {
		ArrayList<TaskAttachment> deleteList = (ArrayList<TaskAttachment>) getDatabase().getAttachmentDao().getDeletedExpenseAttachments();

		ArrayList<String> requestIdList = new ArrayList<>();
		for (TaskAttachment item : deleteList) {
			requestIdList.add(item.getAttachmentId());
		}
		// Attachment ids are joined with commas, so "12" and "15" give "12,15". The request is
		// sent even when the list is empty.
		String fileId = TextUtils.join(",", requestIdList);
		getApiService().deleteAttachment(prefs.getInt("technicianId"), fileId)
						.onErrorReturn((throwable) -> { failed = true; return emptyDeleteResponse();
						})
						.concatMap(response -> onDeletedAttachmentsUploaded(deleteList, response))
						.doOnComplete(ExpenseAttachmentSyncWorker::logDeleteCompleted)
						.subscribeOn(Schedulers.io())
						.blockingSubscribe();
	}

	private static ApiResponse<TaskAttachment> emptyDeleteResponse() {
		return ApiResponse.failure();
	}

	private ObservableSource<ApiResponse<TaskAttachment>> onDeletedAttachmentsUploaded(ArrayList<TaskAttachment> deleteList, ApiResponse<TaskAttachment> response) {
		if (response.isSuccess()) {
			// All rows read before the request are deleted together, and only when the server
			// reports success. On failure they stay in the table for the next run.
			getDatabase().getAttachmentDao().deleteAttachments(deleteList);
		}
		return Observable.just(response);
	}

	private static void logDeleteCompleted() {
		Log.d("tagSyncExpense", "Total UnSync Deleted Expense Attachments -->Completed");
	}

}
