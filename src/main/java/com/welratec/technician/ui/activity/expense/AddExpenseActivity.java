/*
 * Screen for creating or editing one expense: category, amount, date, description and photo
 * attachments. Categories are fetched from the server when online, cached in the database, and
 * shown from the database through LiveData. Loading them also decides whether an existing expense
 * is read for editing or a fresh mobile expense id is made. Saving sends the expense to the server
 * and stores it locally either way, marked unsynced on failure, then closes the screen. Leaving
 * without saving reads the attachments again and, if anything was entered, asks before deleting
 * the photos added since the screen opened.
 */
package com.welratec.technician.ui.activity.expense;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import app.api.ApiResponse;
import app.expense.ExpenseCategory;
import app.expense.ExpenseDetail;
import app.map.BaseActivity;
import app.map.BaseObserver;
import app.taskattachment.TaskAttachment;
import picker.DateTimePickerDialog;
import app.util.AppUtils;
import app.util.DateTimeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.adapter.ExpenseSpinnerAdapter;
import com.welratec.technician.roomdatabase.AppDatabase;
import com.welratec.technician.ui.activity.gallery.GalleryActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddExpenseActivity extends BaseActivity {
    public static final String TAG = AddExpenseActivity.class.getSimpleName();
    @BindView(R.id.spinner_expense_category)
    Spinner spinnerExpenseCategory;

    @BindView(R.id.tv_expense_date)
    AppCompatTextView tvExpenseDate;

    @BindView(R.id.et_expense_amount)
    AppCompatEditText etExpenseAmount;

    @BindView(R.id.et_expense_desc)
    AppCompatEditText etExpenseDesc;

    @BindView(R.id.lay_attachment)
    ViewGroup layAttachment;

    @BindView(R.id.tv_add_expense)
    AppCompatTextView tvAddExpense;

    @BindView(R.id.tv_count_image)
    AppCompatTextView tvCountImage;
    @BindView(R.id.ivHelpOption)
    AppCompatImageView ivHelpOption;
    /**
     * Holds the picked or stored date, so the picker opens on it.
     */
    private Calendar calendar;
    /**
     * Zero until a date is picked or loaded; validation refuses to save while it is zero.
     */
    private long expenseDate;
    private Unbinder unbinder;
    private ArrayList<ExpenseCategory> categories;
    private ExpenseSpinnerAdapter categoryAdapter;
    /**
     * The expense being edited, or an empty one for a new expense. Saving copies its server id and
     * sync flag.
     */
    private ExpenseDetail expense;
    /**
     * Set by a date pick, or when there are more attachments than at opening. It makes leaving ask
     * for confirmation.
     */
    private boolean hasChanges;
    /**
     * Snapshot of the attachments at opening. A later, longer list is treated as having the new
     * photos at its end.
     */
    private ArrayList<TaskAttachment> initialAttachments;
    private ArrayList<TaskAttachment> attachments;
    /**
     * Set once an attachment row deletion reports a removed row. From then on, back presses no
     * longer reach the discard dialog.
     */
    private boolean imageDeleted;
    private DateTimePickerDialog.Builder datePicker;

    /**
     * Ties the expense to its attachments. It is read from the intent when editing and generated
     * for a new expense.
     */
    private String mobileExpenseId = "";
    private boolean isEditing = false;
    /**
     * Applied to the description field, so the blocked characters never get into it.
     */
    private final InputFilter descriptionFilter = (source, start, end, dest, dstart, dend) ->
            filterInvalidChars(source, start, end, dest, dstart, dend);
    private String helpUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expense);
        unbinder = ButterKnife.bind(this);
        AppUtils.setStatusBarColor(this, "#f3f1f2");
        datePicker = new DateTimePickerDialog.Builder(this);
        categoryAdapter = new ExpenseSpinnerAdapter(AddExpenseActivity.this);
        categories = new ArrayList<>();
        initialAttachments = new ArrayList<>();
        attachments = new ArrayList<>();
        etExpenseDesc.setFilters(new InputFilter[]{descriptionFilter});
        expense = new ExpenseDetail();
        calendar = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2100, 11, 31);
        // Online, categories are fetched and cached first and then read from the database;
        // offline, the cached list is read at once.
        if (isNetworkAvailable()) {
            fetchCategoriesFromServer();
        } else {
            loadCategoriesFromDb();
        }

        spinnerExpenseCategory.setAdapter(categoryAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void loadCategoriesFromDb() {
        getDatabase()
                .getExpenseCategoryDao()
                .observeAll()
                .observe(this, this::onCategoriesLoaded);
    }

    /**
     * Runs for each list the category LiveData emits. Index 0 is a placeholder with id -1 that
     * validation rejects, and when there is at least one real category the first real one is
     * preselected.
     */
    private void onCategoriesLoaded(List<ExpenseCategory> list) {
        if (list != null) {
            categories.clear();
            categories.add(0, new ExpenseCategory(-1, "--Select Category--"));
            if (list.size() > 0) {
                categories.addAll(list);
                spinnerExpenseCategory.setSelection(1);
            }
            categoryAdapter.setItems(categories);

            // Any intent extras put the screen in edit mode and read the expense by its expenseId
            // extra. Without extras, a new mobile id is generated before the attachment lookups
            // use it.
            if (getIntent().getExtras() != null) {
                isEditing = true;
                mobileExpenseId = getIntent().getStringExtra("mobileExpenseId");
                getDatabase().getExpenseDao()
                        .observeExpenseById(getIntent().getIntExtra("expenseId", 0))
                        .observe(this, this::onExpenseLoaded);
            } else {
                generateExpenseId();
                loadAttachmentCount(mobileExpenseId);
            }
            // Runs after mobileExpenseId has been set on either branch, so the snapshot is taken
            // for the right expense.
            loadInitialAttachments();
        }
    }

    private void onExpenseLoaded(ExpenseDetail expenseDetail) {
        if (expenseDetail != null) {
            expense = expenseDetail;
            if (isEditing) {
                populateExpenseForm(expenseDetail);
            }
        }
    }

    private void generateExpenseId() {
        // The id is "exp_" followed by the current time in milliseconds; it is stored in the data
        // helper and read back.
        getDataHelper().putString("expenseId", "exp_" + Calendar.getInstance().getTimeInMillis());
        mobileExpenseId = getDataHelper().getStoredString("expenseId");
    }

    public void populateExpenseForm(ExpenseDetail expenseDetail) {
        // Moves the picker to the stored date and sets expenseDate, so an edit passes validation
        // without a new pick.
        this.calendar.setTimeInMillis(expense.getExpenseDate());
        tvAddExpense.setText(getString(R.string.edit_new_expense));
        selectCategory();
        // The amount is shown as stored (12.6 as "12.6"), so saving without editing keeps it.
        etExpenseAmount.setText(String.valueOf(expenseDetail.getExpenseAmount()));
        expenseDate = expenseDetail.getExpenseDate();
        tvExpenseDate.setText(DateTimeUtils.formatDateWithPattern(
                expenseDetail.getExpenseDate(),
                "dd-MM-yyyy " + AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true))
        );
        etExpenseDesc.setText(expenseDetail.getDescription());
        loadAttachmentCount(expense.getMobileExpenseId());
    }

    /**
     * Type 0 is the type the gallery is opened with for expenses. The count label follows every
     * change to those rows.
     */
    private void loadAttachmentCount(String expenseId) {
        AppDatabase.getDatabase(this)
                .getAttachmentDao()
                .observeAttachments(expenseId, 0)
                .observe(this, this::onAttachmentCountLoaded);
    }


    private void onAttachmentCountLoaded(List<TaskAttachment> attachments) {
        if (attachments != null) {
            tvCountImage.setText(String.valueOf(attachments.size()));
        }
    }

    public void loadInitialAttachments() {
        // Reads the attachment rows once on an io thread; only a non-empty result replaces the
        // empty snapshot.
        Observable.fromCallable(this::loadAttachmentsFromDb)
                .flatMap(this::onInitialAttachmentsLoaded)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private List<TaskAttachment> loadAttachmentsFromDb() {
        return AppDatabase.getDatabase(this)
                .getAttachmentDao()
                .findByIdFromAndType(mobileExpenseId, 0);
    }

    private Observable<List<TaskAttachment>> onInitialAttachmentsLoaded(List<TaskAttachment> attachments) {
        if (attachments.size() > 0) {
            initialAttachments = (ArrayList<TaskAttachment>) attachments;
        }
        return Observable.just(attachments);
    }

    @OnClick({R.id.ivHelpOption, R.id.iv_add_expense, R.id.iv_back_arrow, R.id.lay_attachment, R.id.tv_image,
            R.id.tv_expense_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                AppUtils.hideKeyboard(this);
                loadUnsavedAttachments(mobileExpenseId);
                break;
            case R.id.iv_add_expense:
                // Saving needs the is_expense_allow flag before any field is checked.
                if (getDataHelper().getBoolean("is_expense_allow")) {
                    if (validateInput())
                        saveExpense();
                } else {
                    showShortToast("You don't have privilege to add expense.");
                }
                break;
            case R.id.tv_expense_date:
                showDatePicker();
                AppUtils.hideKeyboard(this);
                break;
            case R.id.tv_image:
            case R.id.lay_attachment:
                // The gallery gets the same mobile id and type 0, so the photos it adds appear in
                // this expense's count and snapshot checks.
                startActivity(new Intent(this, GalleryActivity.class)
                        .putExtra("expenseId", mobileExpenseId)
                        .putExtra("attachmentType", 0)
                        .putExtra("expense", true));
                break;
            case R.id.ivHelpOption:
                // Only http or https links are opened; anything else shows the invalid link
                // message.
                if (URLUtil.isHttpsUrl(helpUrl) || URLUtil.isHttpUrl(helpUrl)) {
                    AppUtils.openUrl(this, helpUrl);
                } else {
                    showShortToast(getResources().getString(R.string.invalid_url));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(this);
        loadUnsavedAttachments(mobileExpenseId);
    }

    private void showDatePicker() {
        // Opens on the current calendar value. setMinDate with the current time keeps earlier
        // dates from being picked.
        datePicker.setTitleText(getString(R.string.select_date))
                .setSelection(calendar.getTime())
                .setInputMode(1)
                .setFullscreen(true)
                .setMinDate(new Date())
                .setIs24HourFormat(AppUtils.is24HourFormat(this))
                .setPositiveButtonText(getString(R.string.done))
                .setInputEnabled(true)
                .addOnPositiveButtonClickListener(this::onDatePicked).build().show();
    }

    private void onDatePicked(List<Date> dates) {
        // Only the first picked date is used. It updates the label, expenseDate and calendar, and
        // marks the form changed; the kept builder is cleared afterwards.
        if (dates.size() > 0) {
            Calendar calPicked = Calendar.getInstance();
            calPicked.setTimeInMillis(dates.get(0).getTime());
            tvExpenseDate.setText(DateTimeUtils.formatMillisWithPattern(
                    "dd-MM-yyyy " + AppUtils.getTimeFormatPattern(getDataHelper().getString("timeFormat"), true),
                    calPicked.getTimeInMillis()));
            expenseDate = calPicked.getTimeInMillis();
            calendar.setTimeInMillis(calPicked.getTimeInMillis());
            hasChanges = true;
            datePicker.clear();
        }
    }

    /**
     * Checks run in order, and only the first failing one shows a message. An amount without a
     * digit, such as "." or "-", or one that parses to zero, such as "0.00", is rejected.
     */
    private boolean validateInput() {
        // Position 0 is the placeholder, so leaving it selected gives id -1 and fails the first
        // check.
        int selectedCategoryId = categories.get(spinnerExpenseCategory.getSelectedItemPosition()).getId();
        boolean isValid = false;
        String message;

        if (selectedCategoryId == -1) {
            message = getString(R.string.select_categories_properly);
        } else if (etExpenseAmount.getText().toString().equals("") ||
                !etExpenseAmount.getText().toString().matches(".*\\d.*") ||
                Double.parseDouble(etExpenseAmount.getText().toString()) == 0) {
            message = getString(R.string.enter_valid_amount_properly);
        } else if (expenseDate == 0) {
            message = getString(R.string.select_date_and_time_properly);
        } else if (etExpenseDesc.getText().toString().trim().equals("") ||
                etExpenseDesc.getText().length() == 0) {
            message = getString(R.string.enter_description);
        } else {
            isValid = true;
            message = "";
        }

        if (!message.isEmpty()) {
            showShortToast(message);
        }

        return isValid;
    }

    private void saveExpense() {
        // A fresh object is built from the form, copying only the server id and sync flag from the
        // loaded expense. The field keeps the loaded values for handleSaveResult.
        ExpenseDetail expense = new ExpenseDetail();
        expense.setTaskExpenseId(this.expense.getTaskExpenseId());
        expense.setTechnicianId(getDataHelper().getInt("technicianId"));
        expense.setMobileExpenseId(mobileExpenseId);
        expense.setExpenseCategoryId(categories.get(spinnerExpenseCategory.getSelectedItemPosition()).getId());
        expense.setExpenseCategory(categories.get(spinnerExpenseCategory.getSelectedItemPosition()).getName());
        expense.setExpenseAmount(Double.parseDouble(etExpenseAmount.getText().toString()));
        expense.setExpenseDate(expenseDate);
        expense.setDescription(etExpenseDesc.getText().toString().trim());
        expense.setSync(this.expense.isSync());
        expense.setEditFromMobile(false);
        int isEdit = 0;

        // Only an edit of an already synced expense is sent as an update (isEdit 1); everything
        // else is sent as a create.
        if (isEditing && expense.isSync()) {
            expense.setTaskExpenseId(this.expense.getTaskExpenseId());
            isEdit = 1;
        } else {
            // New local expenses get a temporary id until the server assigns one
            if (expense.getTaskExpenseId() == 0) {
                // Example: a new expense saved offline might get -3 here. If it is edited again
                // before it syncs, it keeps -3 and is sent as a create once more.
                expense.setTaskExpenseId(getSessionManager().nextNegativeExpenseId());
            }
            isEdit = 0;
        }

        // A network error becomes a failure response, so the local save still happens. The screen
        // closes on the main thread after the result has been handled.
        getApiService().addTechnicianExpense(
                        getDataHelper().getInt("technicianId"),
                        expense.getTaskExpenseId(),
                        expense.getMobileExpenseId(),
                        expense.getExpenseCategoryId(),
                        expense.getExpenseAmount(),
                        expense.getExpenseDate(),
                        expense.getDescription(),
                        isEdit)
                        .onErrorReturn(error -> ApiResponse.failure())
                        .flatMap(response -> handleSaveResult(expense, response))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(this::finish)
                        .subscribeOn(Schedulers.io())
                        .subscribe();

    }

    private ObservableSource handleSaveResult(ExpenseDetail expense, ApiResponse response) {
        // Example: an edit of an expense stored as -3 that now succeeds keeps -3 in the insert,
        // and then updateExpenseId replaces -3 with the id the server returned. A new expense that
        // succeeds takes the server's id directly.
        int previousId = expense.getTaskExpenseId();
        if (response.isSuccess()) {
            expense.setSync(true);
            if (isEditing) {
                expense.setTaskExpenseId(previousId);
            } else {
                expense.setTaskExpenseId(((ExpenseDetail) response.getData()).getTaskExpenseId());
            }
        } else {
            // On failure the row is stored unsynced and flagged as edited on the phone, keeping
            // whatever id it was given.
            expense.setSync(false);
            expense.setEditFromMobile(true);
        }
        // Runs on the io thread, because the flatMap comes before observeOn.
        getDatabase().getExpenseDao().insertExpense(expense);

        if (isEditing && previousId < 0) {
            if (response.getData() != null) {
                getDatabase().getExpenseDao().updateExpenseId(previousId, ((ExpenseDetail) response.getData()).getTaskExpenseId());
            }
        }
        return Observable.just(response);
    }

    public void fetchCategoriesFromServer() {
        // The progress indicator is hidden only in onSuccess.
        showProgress();
        getApiService().getTaskExpenseCategories(getDataHelper().getInt("technicianId"), getDataHelper().getInt("reseller_id"))
                .onErrorReturn(error -> ApiResponse.failure())
                .flatMap(this::handleCategoriesResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ApiResponse<ArrayList<ExpenseCategory>>>(this) {
                    @Override
                    public void onSuccess(ApiResponse<ArrayList<ExpenseCategory>> response) {
                        hideLoading();
                        loadCategoriesFromDb();
                        Log.e("fill", " expense category success");
                    }
                });
    }

    private Observable handleCategoriesResponse(ApiResponse response) {
        if (response.isSuccess()) {
            if (response.getData() != null) {
                // The cache is replaced only by a successful response that has data, so a failed
                // fetch leaves the previous categories in place.
                getDatabase().getExpenseCategoryDao().deleteAll();
                getDatabase().getExpenseCategoryDao().insertAll((ArrayList<ExpenseCategory>) response.getData());
                Log.e("fill", " expense category11");
            }
        } else {
            Log.e(TAG, "getAllExpenseCategoryFromServer-->" + response);
        }
        return Observable.just(response);
    }


    private void selectCategory() {
        if (expense != null) {
            // Selects the first category whose id matches the expense; with no match, the current
            // selection is kept.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getId() == expense.getExpenseCategoryId()) {
                    spinnerExpenseCategory.setSelection(i);
                    break;
                }
            }
        }
    }

    // Drops the blocked symbols from the typed or pasted input
    private static CharSequence filterInvalidChars(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null keeps the typed or pasted text as it is; any other return value replaces
        // it. Example: pasting a$b<c inserts abc.
        char[] invalidChars = new char[]{'\'', '"', '%', '&', '<', '>', '$', '\uffe5', '\u20b9', '\u20ac', '"', '\\'};
        String invalidString = new String(invalidChars);
        for (int i = start; i < end; i++) {
            if (invalidString.contains(String.valueOf(source.charAt(i)))) {
                // The text is rebuilt only when at least one blocked character is found, and then
                // every blocked character is dropped.
                StringBuilder kept = new StringBuilder();
                for (int j = start; j < end; j++) {
                    if (invalidString.indexOf(source.charAt(j)) < 0) {
                        kept.append(source.charAt(j));
                    }
                }
                return kept;
            }
        }
        return null;
    }

    private void loadUnsavedAttachments(String expenseId) {
        LiveData<List<TaskAttachment>> unsaved = AppDatabase.getDatabase(this)
                .getAttachmentDao()
                .observeAttachments(expenseId, 0);
        // One look per back press: the observer leaves after the first list, so later changes to
        // the rows reopen no dialog.
        unsaved.observe(this, new androidx.lifecycle.Observer<List<TaskAttachment>>() {
            @Override
            public void onChanged(List<TaskAttachment> attachments) {
                unsaved.removeObserver(this);
                onAttachmentsLoaded(attachments);
            }
        });

    }

    private void onAttachmentsLoaded(List<TaskAttachment> attachments) {
        // Replaces the held list with the current rows, so deleteUnsavedImages works from them.
        if (attachments != null) {
            this.attachments = (ArrayList<TaskAttachment>) attachments;
        }
        // Example: two photos at opening and three now mark the form as changed.
        if (this.attachments.size() > initialAttachments.size()) {
            hasChanges = true;
        }
        if (!imageDeleted) {
            confirmDiscard();
        }
    }

    private void confirmDiscard() {
        // Leaves without asking only when the amount and description are empty, no date was
        // picked, nothing changed, and the screen was not opened with extras.
        if (etExpenseAmount.getText().length() <= 0 && etExpenseDesc.getText().length() <= 0
                && expenseDate <= 0 && !hasChanges && getIntent().getExtras() == null) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.are_you_sure_you_want_to_discard);
            builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                hasChanges = false;
                // Confirming deletes the added photos and their rows, then leaves.
                deleteUnsavedImages();
                dialog.dismiss();
                super.onBackPressed();
            });
            builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
            builder.show();
        }
    }

    // Removes attachments added since the screen was opened
    private void deleteUnsavedImages() {
        // The rows past the opening count are treated as the added ones: with 2 at opening and 5
        // now, positions 2, 3 and 4 lose their file and their row.
        if (attachments.size() > initialAttachments.size()) {
            int initSize = initialAttachments.size();
            int attachSize = attachments.size() - initSize;
            Log.e(TAG, "" + (attachSize + initSize));
            for (int i = initSize; i < (attachSize + initSize); i++) {
                File file = new File(attachments.get(i).getFilePath());
                if (file.delete()) {
                    Log.d(TAG, "Image deleted from Phone Storage");
                }
                deleteAttachmentRecord(attachments.get(i));
            }
        }
    }

    private void deleteAttachmentRecord(TaskAttachment attachment) {
        // Deletes on an io thread and reports on the main thread. A count above zero sets
        // imageDeleted, and errors are ignored.
        Observable.fromCallable(() -> deleteImageRecord(attachment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onComplete()
                    {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable)
                    {

                    }

                    @Override
                    public void onNext(Integer integer)
                    {
                        if (integer > 0)
                        {
                            imageDeleted = true;
                            Log.d(TAG, "Image Deleted");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable)
                    {

                    }
                });
    }

    private Integer deleteImageRecord(TaskAttachment taskAttachment) {
        // Returns the number of rows the DAO reports as deleted.
        return AppDatabase.getDatabase(this).getAttachmentDao().deleteById(taskAttachment.getId());
    }
}
