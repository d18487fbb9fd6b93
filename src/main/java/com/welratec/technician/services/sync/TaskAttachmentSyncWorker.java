/*
 * doWork builds one upload request for each unsynced task attachment whose duration parses to zero
 * or more and sends them one after another through concat. When that completes, it sends the ids
 * of all locally deleted task attachments in one request. Each chain ends in blockingSubscribe, so
 * doWork reads failed only after everything has finished. Request errors set failed and make
 * WorkManager retry the run. Rows change only on a successful response: an upload marks its
 * attachment synced, and the delete removes every row whose id it sent.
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

import app.taskattachment.TaskAttachment;

import com.welratec.technician.roomdatabase.AppDatabase;

import image.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.prefs.Preferences;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads unsynced task attachments, then reports deleted ones to the server and removes them
 * locally.
 */
public class TaskAttachmentSyncWorker extends Worker {

	private Preferences prefs;
	private final Context context;
	/** Set when a step fails, such as a request that does not reach the server; the run is then retried. */
	private boolean failed;

	public TaskAttachmentSyncWorker(Context context, WorkerParameters workerParams) {
		super(context, workerParams);
		this.context = context;
	}

	@Override public ListenableWorker.Result doWork() {
		prefs = new Preferences(context);
		//upload unsync task attachments
		uploadAttachments();

		return failed ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
	}

	private void uploadAttachments() {
		// buildUploadRequests is evaluated on the calling thread before subscribeOn applies, so
		// the database read and the compression run there. Only the requests run on the io
		// scheduler, one at a time in list order.
		Observable.concat(buildUploadRequests())
				.doOnComplete(this::logUploadCompleted)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private AppDatabase getDatabase() {
		return AppDatabase.getDatabase(context);
	}

	private ArrayList<Observable<ApiResponse<TaskAttachment>>> buildUploadRequests() {
		ArrayList<TaskAttachment> attachments = (ArrayList<TaskAttachment>) getDatabase().getAttachmentDao().getUnsyncedTaskAttachments();
		ArrayList<Observable<ApiResponse<TaskAttachment>>> requests = new ArrayList<>();
		for (TaskAttachment attachment : attachments) {
			try {
				// Photos and signatures have a duration of 0; attachments with a negative duration
				// are not uploaded and stay unsynced. A null or non-numeric duration throws
				// NumberFormatException, and the catch below skips that attachment.
				if (Integer.parseInt(attachment.getDuration()) >= 0) {
					File media = new File(attachment.getAttachmentPath());
					File compressedImage = new ImageCompressor(context).compress(media);
					MediaType mediaType = MediaType.parse("image/*");
					RequestBody fileupload = RequestBody.create(mediaType, compressedImage);
					RequestBody duration = RequestBody.create(MediaType.parse("text/plain"), attachment.getDuration());
					RequestBody attachmentId = RequestBody.create(MediaType.parse("text/plain"), attachment.getAttachmentId());
					RequestBody idFrom = RequestBody.create(MediaType.parse("text/plain"), attachment.getIdFrom());
					// fromType goes both as a text part, turned into a string by concatenation,
					// and as a separate argument.
					RequestBody fromType = RequestBody.create(MediaType.parse("text/plain"), attachment.getFromType() + "");
					// The body is the compressed file, but the form's file name comes from the
					// original media file, unlike the expense attachment upload.
					MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("fileupload", media.getName(), fileupload);
					requests.add(getApiService().uploadTechnicianAttachments(fileToUpload, idFrom,attachmentId,prefs.getInt("technicianId") ,attachment.getFromType(),duration,fromType,attachment.getAttachmentType(),attachment.getLat(),attachment.getLng(),attachment.getCreatedTime())
							.onErrorReturn((throwable) -> { failed = true; return emptyUploadResponse();
							})
							.concatMap(response -> onAttachmentUploaded(attachment, response)));
				}
			} catch (Exception e) {
				// Any failure here skips only this attachment and does not set failed, so on its
				// own it never causes a retry.
				e.printStackTrace();
			}
		}
		return requests;
	}

	private ApiService getApiService() {
		return ApiClient.getRetrofit(context).create(ApiService.class);
	}

	private static ApiResponse<TaskAttachment> emptyUploadResponse() {
		return ApiResponse.failure();
	}

	private ObservableSource<ApiResponse<TaskAttachment>> onAttachmentUploaded(TaskAttachment attachment, ApiResponse<TaskAttachment> response) {
		if (response.isSuccess()) {
			// The row is marked synced and written back only on success. A failure response leaves
			// it as it was, still unsynced.
			attachment.setSync(true);
			getDatabase().getAttachmentDao().updateAttachment(attachment);
			Log.d("tagSyncTask", "Single UnSync Attachments Uploaded-->Completed");
		}
		return Observable.just(response);
	}

	private void logUploadCompleted() {
		Log.d("tagSyncTask", "Total UnSync Task Attachments Uploaded-->Completed");
		Log.d("tagSyncTask", "Total UnSync Deleted Task Attachments -->Started");
		// Also runs when there was nothing to upload, because concat over an empty list completes
		// at once. It runs on the io thread, and uploadAttachments' blockingSubscribe waits for it
		// to finish.
		deleteAttachments();
	}

	private void deleteAttachments() {
		ArrayList<TaskAttachment> deleteList = (ArrayList<TaskAttachment>) getDatabase().getAttachmentDao().getDeletedTaskAttachments();
		ArrayList<String> requestIdList = new ArrayList<>();
		for (TaskAttachment item : deleteList) {
			requestIdList.add(item.getAttachmentId());
		}
		// Attachment ids are joined with commas, so "12" and "15" give "12,15". The request is
		// sent even when nothing was deleted.
		String fileId = TextUtils.join(",", requestIdList);
		getApiService().deleteAttachment(prefs.getInt("technicianId"), fileId)
				.onErrorReturn((throwable) -> { failed = true; return emptyDeleteResponse();
				})
				.concatMap(response -> onDeletedAttachmentsUploaded(deleteList, response))
				.doOnComplete(TaskAttachmentSyncWorker::logDeleteCompleted)
				.subscribeOn(Schedulers.io())
				.blockingSubscribe();
	}

	private static ApiResponse<TaskAttachment> emptyDeleteResponse() {
		return ApiResponse.failure();
	}

	private ObservableSource<ApiResponse<TaskAttachment>> onDeletedAttachmentsUploaded(ArrayList<TaskAttachment> deleteList, ApiResponse<TaskAttachment> response) {
		if (response.isSuccess()) {
			// Deletes exactly the rows read before the request, and only when the server reports
			// success.
			getDatabase().getAttachmentDao().deleteAttachments(deleteList);
		}
		return Observable.just(response);
	}

	private static void logDeleteCompleted() {
		Log.d("tagSyncTask", "Total UnSync Deleted Task Attachments -->Completed");
	}

}
