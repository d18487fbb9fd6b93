/*
 * Robolectric tests drive AddExpenseActivity through its own views and check what a save leaves in
 * the database and on the server. open builds the screen and waits for categories, fill sets the
 * amount, date and description, and a click on the save icon submits. Results are read back
 * through latest, which waits for a LiveData value, through stored, which picks a local row by
 * description, and through the activity's API service for the server's copy. The
 * "is_expense_allow" setting has to be put before a save is clicked, and goOffline has to come
 * before open for the offline path.
 */
package com.welratec.technician.ui.activity.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;

import app.expense.ExpenseCategory;
import app.expense.ExpenseDetail;
import app.taskattachment.TaskAttachment;

import com.stgmobile.stgtechnicien.R;
import com.welratec.technician.ui.activity.ScreenCase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddExpenseActivityTest extends ScreenCase {

    /**
     * Returns only once the category spinner holds more than one entry, so a test never selects or
     * saves against an empty list.
     */
    private AddExpenseActivity open(Intent intent) throws Exception {
        AddExpenseActivity screen = Robolectric.buildActivity(AddExpenseActivity.class, intent).setup().get();
        Spinner categories = screen.findViewById(R.id.spinner_expense_category);
        // The spinner has one entry before any category arrives; the first test shows three
        // categories giving four entries, so a count above 1 means at least one category has
        // loaded.
        idleUntil(() -> categories.getAdapter().getCount() > 1);
        return screen;
    }

    private void fill(AddExpenseActivity screen, String amount, String description) throws Exception {
        ((EditText) screen.findViewById(R.id.et_expense_amount)).setText(amount);
        // Tapping the date field opens an alert dialog, and its positive button accepts the date
        // it offers; without this step a save stops at the date check.
        click(screen.findViewById(R.id.tv_expense_date));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) screen.findViewById(R.id.et_expense_desc)).setText(description);
    }

    /**
     * The empty observer keeps the LiveData active, which is what makes it deliver a value for
     * getValue to return.
     */
    private <T> T latest(LiveData<T> data) throws Exception {
        data.observeForever(value -> { });
        idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    /**
     * Looks at technician 7's expenses over the widest time range; get() throws if no row has
     * exactly this description, which fails the calling test.
     */
    private ExpenseDetail stored(String description) throws Exception {
        return latest(db.getExpenseDao().getExpenses(0L, Long.MAX_VALUE, 7)).stream()
                .filter(expense -> expense.getDescription().equals(description)).findFirst().get();
    }

    /** ExpenseFragment's add button: online the categories come from the server, and the saved expense carries the server's id. */
    @Test
    public void expenseSavedOnlineGetsTheServerId() throws Exception {
        // Without this setting the first save click stops at the privilege toast, as
        // eachMissingFieldIsNamed shows.
        settings.putBoolean("is_expense_allow", true);
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class));
        // Three categories reach the cache, and the spinner shows one entry more than that.
        assertEquals(3, latest(db.getExpenseCategoryDao().observeAll()).size());
        assertEquals(4, ((Spinner) screen.findViewById(R.id.spinner_expense_category)).getAdapter().getCount());

        fill(screen, "120.5", "Toll");
        click(screen.findViewById(R.id.iv_add_expense));
        // The screen finishes only after the save has completed, so the checks below see its
        // results.
        idleUntil(screen::isFinishing);

        // Reads the server's list with the same technician and range that stored uses locally.
        List<ExpenseDetail> onServer = screen.getApiService().getExpenseList(7, 0L, Long.MAX_VALUE).blockingFirst().getData();
        ExpenseDetail added = onServer.stream().filter(expense -> "Toll".equals(expense.getDescription())).findFirst().get();
        ExpenseDetail saved = stored("Toll");
        assertEquals(added.getTaskExpenseId(), saved.getTaskExpenseId());
        // A positive id tells the server-given id apart from the negative id an offline save
        // keeps.
        assertTrue(saved.getTaskExpenseId() > 0);
        assertTrue(saved.isSync());
        assertEquals(120.5, saved.getExpenseAmount(), 0);
        assertEquals(1, saved.getExpenseCategoryId());
    }

    /** Offline: the cached categories, and the expense kept under a negative id for the sync. */
    @Test
    public void expenseSavedOfflineWaitsForTheSync() throws Exception {
        settings.putBoolean("is_expense_allow", true);
        // One cached category is seeded before going offline, so the spinner reaches the two
        // entries open waits for, and it is the category the saved expense gets.
        off(() -> {
            db.getExpenseCategoryDao().insertAll(new ArrayList<>(Arrays.asList(new ExpenseCategory(2, "Food"))));
            return null;
        });
        // Going offline before open keeps the server away both while categories load and while the
        // save runs.
        goOffline();
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class));

        fill(screen, "80", "Lunch");
        click(screen.findViewById(R.id.iv_add_expense));
        idleUntil(screen::isFinishing);

        List<ExpenseDetail> waiting = off(() -> db.getExpenseDao().getUnsyncedDetails());
        assertEquals(1, waiting.size());
        // The negative id marks the row that the sync still has to send.
        assertEquals(-1, waiting.get(0).getTaskExpenseId());
        assertEquals("Lunch", waiting.get(0).getDescription());
        assertEquals(2, waiting.get(0).getExpenseCategoryId());
    }

    /** Saving needs the profile's permission, then a category, an amount above zero, a date and a description, in that order. */
    @Test
    public void eachMissingFieldIsNamed() throws Exception {
        // The setting is not put yet, so the first click is refused before any field is checked.
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class));
        click(screen.findViewById(R.id.iv_add_expense));
        assertEquals("You don't have privilege to add expense.", ShadowToast.getTextOfLatestToast());

        settings.putBoolean("is_expense_allow", true);
        ((Spinner) screen.findViewById(R.id.spinner_expense_category)).setSelection(0);
        click(screen.findViewById(R.id.iv_add_expense));
        // Position 0 of the spinner is not a category, so selecting it trips the category check.
        assertEquals(screen.getString(R.string.select_categories_properly), ShadowToast.getTextOfLatestToast());
        ((Spinner) screen.findViewById(R.id.spinner_expense_category)).setSelection(2);
        ((EditText) screen.findViewById(R.id.et_expense_amount)).setText("0.00");
        click(screen.findViewById(R.id.iv_add_expense));
        // "0.00" parses to zero, which fails the above-zero rule.
        assertEquals(screen.getString(R.string.enter_valid_amount_properly), ShadowToast.getTextOfLatestToast());
        // Neither string parses as a number; both must give the same toast as an amount of zero
        // instead of stopping the screen.
        for (String noNumber : new String[]{".", "-"}) {
            // Clearing earlier toasts makes the assertion depend on a toast raised by this click.
            ShadowToast.reset();
            ((EditText) screen.findViewById(R.id.et_expense_amount)).setText(noNumber);
            click(screen.findViewById(R.id.iv_add_expense));
            assertEquals(screen.getString(R.string.enter_valid_amount_properly), ShadowToast.getTextOfLatestToast());
        }
        ((EditText) screen.findViewById(R.id.et_expense_amount)).setText("5");
        click(screen.findViewById(R.id.iv_add_expense));
        // The amount is valid now, but no date has been accepted yet.
        assertEquals(screen.getString(R.string.select_date_and_time_properly), ShadowToast.getTextOfLatestToast());
        // fill accepts a date, and a description of only spaces still counts as missing.
        fill(screen, "5", "  ");
        click(screen.findViewById(R.id.iv_add_expense));
        assertEquals(screen.getString(R.string.enter_description), ShadowToast.getTextOfLatestToast());
        // None of the refused saves closed the screen.
        assertFalse(screen.isFinishing());
    }

    /** ExpenseListActivity's row: the expense is loaded for edit with its amount as stored, and the change is saved on the server and here. */
    @Test
    public void editedExpenseIsUpdated() throws Exception {
        settings.putBoolean("is_expense_allow", true);
        // A synced expense with server id 301, category 1 and amount 75.25 is seeded for the edit
        // form to load.
        ExpenseDetail expense = new ExpenseDetail();
        expense.setTaskExpenseId(301);
        expense.setMobileExpenseId("m-301");
        expense.setTechnicianId(7);
        expense.setExpenseCategoryId(1);
        expense.setExpenseCategory("Fuel");
        expense.setExpenseAmount(75.25);
        expense.setExpenseDate(System.currentTimeMillis());
        expense.setDescription("Diesel for the van");
        expense.setSync(true);
        off(() -> {
            db.getExpenseDao().insertExpense(expense);
            return null;
        });
        // Passing both ids opens the form in edit mode for the seeded row.
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class)
                .putExtra("expenseId", 301).putExtra("mobileExpenseId", "m-301"));
        EditText amount = screen.findViewById(R.id.et_expense_amount);
        // The amount appears after the row loads; the exact text "75.25" shows that the stored
        // value is put in without reformatting.
        idleUntil(() -> amount.getText().toString().equals("75.25"));
        assertEquals(screen.getString(R.string.edit_new_expense), ((TextView) screen.findViewById(R.id.tv_add_expense)).getText().toString());
        assertEquals("Diesel for the van", ((EditText) screen.findViewById(R.id.et_expense_desc)).getText().toString());
        // Category 1 sits at position 1, right after the entry at position 0.
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner_expense_category)).getSelectedItemPosition());

        ((EditText) screen.findViewById(R.id.et_expense_desc)).setText("Diesel and oil");
        click(screen.findViewById(R.id.iv_add_expense));
        idleUntil(screen::isFinishing);

        // The server's row 301 must hold the new description while keeping the same amount.
        ExpenseDetail onServer = screen.getApiService().getExpenseList(7, 0L, Long.MAX_VALUE).blockingFirst().getData().stream()
                .filter(e -> e.getTaskExpenseId() == 301).findFirst().get();
        assertEquals("Diesel and oil", onServer.getDescription());
        assertEquals(75.25, onServer.getExpenseAmount(), 0);
        // The local row is found by its new description, so the edit was stored here too.
        assertEquals(75.25, stored("Diesel and oil").getExpenseAmount(), 0);
    }

    /** Back, then Cancel: a photo added afterwards asks nothing until Back is pressed again. */
    @Test
    public void aCancelledDiscardIsNotAskedAgainByLaterPhotos() throws Exception {
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class));
        // The screen writes the new expense's mobile id into settings when it opens; the photo row
        // below is keyed by it.
        String mobileId = settings.getString("expenseId");
        ((EditText) screen.findViewById(R.id.et_expense_desc)).setText("Parking");
        // A typed description is enough for Back to ask before leaving.
        screen.onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels, so the screen stays open.
        click(discard.getButton(DialogInterface.BUTTON_NEGATIVE));

        TaskAttachment photo = new TaskAttachment();
        // An expense photo row (from type 1) under the new mobile id; no file is written, since
        // only the dialog matters here.
        photo.setAttachmentId("7_" + mobileId + "_0_1");
        photo.setAttachmentPath(new File(application.getExternalFilesDir(".expenseImages"), "7_" + mobileId + "_0_1.jpg").getAbsolutePath());
        photo.setIdFrom(mobileId);
        photo.setFromType(1);
        off(() -> db.getAttachmentDao().insert(photo));
        // Waiting for this mobile id's attachments to be emitted gives the screen's own observer
        // the same change to react to.
        latest(db.getAttachmentDao().observeAttachments(mobileId, 0));
        // About 200 ms in 10 ms steps; with a condition already true, each idleUntil call only
        // lets queued work run before checking.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            idleUntil(() -> true);
        }
        // The latest dialog is still the cancelled one, so the new photo raised no second discard
        // prompt.
        assertEquals(discard, ShadowDialog.getLatestDialog());
        assertFalse(screen.isFinishing());
    }

    /** Back after adding a photo to a new expense: asked to discard, the photo goes. */
    @Test
    public void discardingANewExpenseRemovesItsPhotos() throws Exception {
        AddExpenseActivity screen = open(new Intent(application, AddExpenseActivity.class));
        String mobileId = settings.getString("expenseId");
        // A real one-byte file under the expense folder lets the test watch it being deleted.
        File file = new File(application.getExternalFilesDir(".expenseImages"), "7_" + mobileId + "_0_1.jpg");
        Files.write(file.toPath(), new byte[]{1});
        TaskAttachment photo = new TaskAttachment();
        photo.setAttachmentId(file.getName());
        photo.setAttachmentPath(file.getAbsolutePath());
        photo.setIdFrom(mobileId);
        photo.setFromType(1);
        off(() -> db.getAttachmentDao().insert(photo));

        // Nothing was typed; the photo alone makes Back ask.
        screen.onBackPressed();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog discard = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.are_you_sure_you_want_to_discard),
                ((TextView) discard.findViewById(android.R.id.message)).getText().toString());
        click(discard.getButton(DialogInterface.BUTTON_POSITIVE));

        // The file is removed asynchronously after the dialog, so the test waits for it rather
        // than checking once.
        idleUntil(() -> !file.exists());
        assertTrue(screen.isFinishing());
        // off throws a checked exception, which this condition lambda cannot pass on, so it is
        // rethrown unchecked.
        idleUntil(() -> {
            try {
                return off(() -> db.getAttachmentDao().findByIdFrom(mobileId)).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
