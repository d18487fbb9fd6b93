/*
 * Runs one screen for adding a new GPS device with its vehicle, or editing an existing one; a
 * non-zero "object_id" intent extra selects edit mode. In edit mode onCreate fetches the saved
 * device, and that response then loads time zones, unit lists and port specifications and fills
 * the form. In add mode it loads time zones, units and the device and vehicle model lists
 * directly. Picking a device model fetches that model's port rows into a bottom sheet, where ports
 * saved for the edited device come pre-selected through portSpecificationMap. Saving runs the
 * field checks in order and only proceeds when the model field text equals deviceModelName; it
 * then sends either an edit call or an add call.
 */
package com.welratec.technician.ui.activity.addobject

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner

import adapter.DeviceModelAdapter
import adapter.PortSpinnerAdapter
import adapter.UnitSpinnerAdapter

import app.api.ApiClient
import app.api.ApiResponse
import app.api.ListResponse

import app.map.BaseActivity

import butterknife.ButterKnife

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.stgmobile.stgtechnicien.R
import com.welratec.technician.adapter.PortAllocationAdapter
import com.welratec.technician.widget.LockableBottomSheetBehavior

import constants.Actions

import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Hashtable

import kotlinx.android.synthetic.main.add_device_activity.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.model.CodeLabel
import app.model.DeviceInfo
import app.model.PortSpecification
import app.model.ReportSummary
import app.model.Timezone
import app.model.UnitItem
import model.UnitOption

import org.json.JSONArray

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.util.AppUtils

/**
 * The activity is its own listener for spinner selection, clicks, dropdown item clicks on
 * act_device_model and text changes on that field.
 */
class AddDeviceActivity : BaseActivity(), AdapterView.OnItemSelectedListener, View.OnClickListener,
    AdapterView.OnItemClickListener, TextWatcher {

    companion object {
        /**
         * Both keys are compared, ignoring case, against the loaded distanceCounterValue in
         * populateFormFields to decide which odometer reading fills etOdometer.
         */
        private const val LATLNG_KEY = "latlng"
        private const val ODOMETER_KEY = "odometer"
    }

    /**
     * Set to this in onCreate and used as the context for toasts shown from callbacks.
     */
    private lateinit var activityContext: Context
    private lateinit var vehicleModelAdapter: PortSpinnerAdapter
    /**
     * Set only by onItemSelected from the vehicle model spinner and sent only by the add call; it
     * stays 0 until that spinner's listener is attached in loadDeviceModelVehicleModel.
     */
    private var selectedVehicleModelId: Int = 0
    private lateinit var timeZoneAdapter: PortSpinnerAdapter
    /**
     * The behavior is read from view_port_specification in onCreate; PortSheetCallback reacts to
     * its state changes.
     */
    private lateinit var portSheetBehavior: BottomSheetBehavior<*>
    private lateinit var portAllocationAdapter: PortAllocationAdapter
    /**
     * Supplies the date picker's starting date, keeps the last picked date, and is replaced with a
     * fresh calendar when the expiry checkbox is unchecked.
     */
    private lateinit var calendar: Calendar
    private lateinit var displayDateFormat: SimpleDateFormat
    private lateinit var apiDateFormat: SimpleDateFormat
    /**
     * Null until a date is picked, and set back to null when the expiry checkbox is unchecked; it
     * is passed unchanged to the add call.
     */
    private var expireDate: String? = null
    /**
     * These ids come from intent extras and default to 0 when an extra is absent; a non-zero
     * objectId means edit mode throughout the class.
     */
    private var projectId: Int = 0
    private var taskId: Int = 0
    private var companyId: Int = 0
    private var branchId: Int = 0
    private var objectId: Int = 0
    private lateinit var deviceModelAdapter: DeviceModelAdapter
    /**
     * Name of the model that was last picked or loaded. Saving and opening the port sheet both
     * compare the trimmed field text with it, so typed text that was never picked from the list is
     * rejected.
     */
    private var deviceModelName: String = ""
    /**
     * Kept as a string and converted with toInt only in the add call; it is filled by onItemClick
     * or by loadDeviceData.
     */
    private var deviceModelId: String = ""
    private var deviceModelLabel: String = ""
    /**
     * Maps a property name to an array of [portAllocation, deviceSpecificationId] for the edited
     * device; loadPortSpecification looks rows up here to pre-select them.
     */
    private lateinit var portSpecificationMap: Hashtable<String, Array<String>>
    /**
     * Null in add mode. The spinner loaders check it to choose between the saved value and a
     * default selection, so it must be set before loadTimeZones and loadUnitData run.
     */
    private var deviceData: DeviceInfo? = null
    /**
     * Becomes true once the user picks a model from the dropdown, and is sent with the edit call.
     */
    private var modelSelected = false
    /**
     * Rows built by loadPortSpecification; emptied when the model field is cleared.
     */
    private lateinit var portItems: ArrayList<ReportSummary>
    private lateinit var distanceCounterAdapter: UnitSpinnerAdapter
    private lateinit var distanceUnitAdapter: UnitSpinnerAdapter
    private lateinit var speedDetectionAdapter: UnitSpinnerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_device_activity)
        AppUtils.setStatusBarColor(this, "#f3f1f2")
        activityContext = this
        ButterKnife.bind(this)

        // The calendar and both formats come from AppUtils helpers; the picker reads from this
        // calendar and writes back to it.
        calendar = AppUtils.getIndianCalendar(this)
        // Format used for API
        apiDateFormat = AppUtils.getIndianDateFormat(this, "yyyy-MM-dd 00:00:00")

// Format for display
        displayDateFormat = AppUtils.getIndianDateFormat(this, "dd-MM-yyyy")

        // A peek height of 0 hides the collapsed sheet completely, so it only appears when set to
        // expanded.
        portSheetBehavior = BottomSheetBehavior.from(findViewById<LinearLayout>(R.id.view_port_specification))
        portSheetBehavior.peekHeight = 0
        portSheetBehavior.addBottomSheetCallback(PortSheetCallback())
        projectId = intent.getIntExtra("project_id", 0)
        companyId = intent.getIntExtra("company_id", 0)
        branchId = intent.getIntExtra("branch_id", 0)
        objectId = intent.getIntExtra("object_id", 0)
        // Stores the project id under "project_id" through dataHelper, before any network call
        // starts.
        dataHelper.setInt("project_id", projectId)
        taskId = intent.getIntExtra("taskId", 0)
        toolbarPort.title = getString(R.string.port_specification)
        setupToolbar()
        showBackButton()


        // The expiry row's visibility doubles as the add-mode flag in onOptionsItemSelected, where
        // the vehicle model check runs only when the row is visible.
        if (objectId != 0) {
            // Update Device
            setActionBarTitle(getString(R.string.edit_device))
            tableExpire.visibility = View.GONE
        } else {
            // Add Device
            setActionBarTitle(getString(R.string.add_device))
            tableExpire.visibility = View.VISIBLE
        }
        vehicleModelAdapter = PortSpinnerAdapter(this)
        timeZoneAdapter = PortSpinnerAdapter(this)
        deviceModelAdapter = DeviceModelAdapter(this)
        distanceCounterAdapter = UnitSpinnerAdapter(this)
        distanceUnitAdapter = UnitSpinnerAdapter(this)
        speedDetectionAdapter = UnitSpinnerAdapter(this)
        // The second argument is true in edit mode.
        portAllocationAdapter = PortAllocationAdapter(this, objectId != 0)
        portItems = ArrayList<ReportSummary>()
        portSpecificationMap = Hashtable()
        spTimezone.adapter = timeZoneAdapter
        sp_vehicle_model.adapter = vehicleModelAdapter
        spDistance.adapter = distanceCounterAdapter
        spSpeed.adapter = speedDetectionAdapter
        spDistanceMeter.adapter = distanceUnitAdapter
        // A threshold of 1 makes suggestions appear after the first typed character.
        act_device_model.threshold = 1
        act_device_model.setAdapter(deviceModelAdapter)
        act_device_model.setDropDownBackgroundResource(R.color.colorSettingBg)
        rvPortAllocation.adapter = portAllocationAdapter
        // onTextChanged empties the port rows whenever this field becomes empty.
        act_device_model.addTextChangedListener(this)
        act_device_model.onItemClickListener = this
        // The badge starts at 0 and is later set from the saved port count or from
        // countPendingChanges.
        setPortCountText(0)
        // Called in both modes and before the network check. In add mode,
        // loadDeviceModelVehicleModel also fills deviceModelAdapter through parseDeviceModels, so
        // whichever response arrives last sets the list.
        loadGpsDeviceModel()
        // With no network the screen shows a toast and closes at once.
        if (isNetworkAvailable) {
            if (objectId != 0) {
                // Update Device
                loadDeviceData("Open", objectId.toString())
            } else {
                loadTimeZones()
                loadUnitData()
                loadDeviceModelVehicleModel()
            }
        } else {
            showShortToast(getString(R.string.no_internet))
            finish()
        }
        // Collapsing the sheet makes PortSheetCallback show the main toolbar again and refresh the
        // badge.
        toolbarPort.setNavigationOnClickListener {
            portSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }

        // When the finger lifts, the dropdown opens even with no typed text. Returning false lets
        // the view still handle the touch itself, for example to place the cursor.
        act_device_model.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
                act_device_model.showDropDown()
                act_device_model.requestFocus()
            }
            false
        }

        // Unchecking clears both the stored and the shown date, so a hidden, stale date is never
        // sent.
        chkExpire.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                textLayoutExpire.visibility = View.VISIBLE
            } else {
                // Clear the text and reset calendar
                expireDate = null
                tvDateExpire.text = null
                textLayoutExpire.visibility = View.GONE
                calendar = AppUtils.getIndianCalendar(this)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Empties Actions.entries before the activity is torn down.
     */
    override fun onDestroy() {
        Actions.entries.clear()
        super.onDestroy()
    }

    /**
     * The picker opens on the date held in calendar. Picking writes the date back into it, so
     * reopening starts from the last choice. In the API pattern "00:00:00" are digits rather than
     * pattern letters, so every sent date carries a midnight time.
     */
    fun onClickExpireDate(view: View) {
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH]
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        DatePickerDialog(this, DatePickerDialog.OnDateSetListener { view, pickedYear, pickedMonth, pickedDay ->
            calendar[Calendar.YEAR] = pickedYear
            calendar[Calendar.MONTH] = pickedMonth
            calendar[Calendar.DAY_OF_MONTH] = pickedDay

            // Set the expiration date using API format
            expireDate = apiDateFormat.format(calendar.time)

            // Display the date in dd-MM-yyyy format
            val displayText = displayDateFormat.format(calendar.time)
            tvDateExpire.text = displayText
        }, year, month, dayOfMonth).run {
            // Inside run, this is the DatePickerDialog itself, which is its own click listener.
            // Passing it keeps the dialog's handling that delivers the picked date to the
            // OnDateSetListener above. The negative button gets no listener and only dismisses.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok), this)
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), null as DialogInterface.OnClickListener?)
            show()
        }
    }

    /**
     * A back press with the port sheet open only collapses the sheet; otherwise the screen closes.
     */
    override fun onBackPressed() {
        AppUtils.hideKeyboardFromView(this, editSimNumber)
        if (portSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            portSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        finish()
    }

    override fun onClick(v: View) {}
    /**
     * Only the vehicle model spinner is handled; it stores that item's value, which the add call
     * sends.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, i: Int, l: Long) {
        when (parent.id) {
            R.id.sp_vehicle_model -> {
                selectedVehicleModelId = vehicleModelAdapter.getItem(i).value
            }
            else -> {}
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }


    /**
     * While expanded the sheet hides the main toolbar and is locked when the behavior is a
     * LockableBottomSheetBehavior. Any drag is forced back to expanded, so the sheet closes only
     * through the port toolbar's navigation, img_select_port or back. On collapse the badge shows
     * countPendingChanges.
     */
    private inner class PortSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, i: Int) {
            when (i) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    setPortSheetVisible(true)
                    if (portSheetBehavior is LockableBottomSheetBehavior) {
                        (portSheetBehavior as LockableBottomSheetBehavior).setLocked(true)
                    }
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    setPortSheetVisible(false)
                    setPortCountText(portAllocationAdapter.countPendingChanges())
                }

                BottomSheetBehavior.STATE_DRAGGING -> portSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
            }
        }

        override fun onSlide(view: View, v: Float) {
        }
    }

    private fun setPortCountText(count: Int) {
        txtPortCount.text = count.toString()
    }

    /**
     * Retrofit delivers this callback on the main thread, so the adapter and views can be updated
     * directly. A null body or a non-"SUCCESS" result shows the server error toast. An exception
     * while parsing shows "error".
     */
    private fun loadGpsDeviceModel() {
        showProgress()
        apiService.getResellerInfo("getGPSDeviceModel", dataHelper.userId.toString())
            .enqueue(object : Callback<ListResponse> {
                override fun onResponse(call: Call<ListResponse>, response: Response<ListResponse>) {
                    hideLoading()
                    try {
                        val apiResult = response.body()
                        if (apiResult != null) {
                            if (apiResult.result == "SUCCESS") {
                                // The data element's text form is the JSON array that
                                // parseDeviceModels reads.
                                val data = apiResult.data.toString()
                                parseDeviceModels(data)
                            } else {
                                showShortToast(getString(R.string.something_wrong_with_server))
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    } catch (e: Exception) {
                        showShortToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                    hideLoading()
                    showShortToast(getString(R.string.something_wrong_with_server))
                }
            })

    }

    /**
     * A null argument does nothing. Otherwise the adapter is cleared first. Each element must have
     * an int DEVICEMODELID and a string DEVICEMODEL. If any element fails, the catch skips
     * setItems, so the adapter stays empty rather than showing a partial list.
     */
    private fun parseDeviceModels(json: String?) {
        if (json != null) {
            deviceModelAdapter.clear()
            val labels = ArrayList<CodeLabel>()
            try {
                val jsonArray = JSONArray(json)
                labels.clear()
                // Clearing the text fires onTextChanged with an empty string. That also empties
                // the port list and resets the badge to 0. The model already loaded or picked
                // stays, with its ports, whichever of the calls answers first.
                if (act_device_model.text.isNotEmpty() && act_device_model.text.toString() != deviceModelName) {
                    act_device_model.setText(null)
                }
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val label = CodeLabel(jsonObject.getInt("DEVICEMODELID"), jsonObject.getString("DEVICEMODEL"))
                    labels.add(label)
                }
                deviceModelAdapter.setItems(labels)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each of the three lists is replaced only when the server sends it non-empty. After a list is
     * set, edit mode selects the saved value and add mode selects position 0. In edit mode this
     * runs from loadDeviceData after deviceData is set, so the saved values are the ones chosen.
     */
    private fun loadUnitData() {
        if (isNetworkAvailable) {
            apiService.getUserInfo("getUnitData", dataHelper.companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    SingleObserver<ApiResponse<UnitItem>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(response: ApiResponse<UnitItem>) {
                        if (response.isSuccess) {
                            val distanceCounter = ArrayList<UnitOption>()
                            val speedDetection = ArrayList<UnitOption>()
                            val unitOfDistance = ArrayList<UnitOption>()
                            if (response.data!!.distanceCounter.isNotEmpty()) {
                                response.data!!.distanceCounter.forEach {
                                    distanceCounter.add(UnitOption(it.value, it.name))
                                }
                                distanceCounterAdapter.setItems(distanceCounter)
                                // The saved distance counter value is matched against the items'
                                // value fields; if nothing matches, the spinner keeps its current
                                // selection.
                                deviceData?.let { selectSpinnerByName(spDistance, it.distanceCounterValue); } ?: run { resetSpinner(spDistance) }
                            }
                            if (response.data!!.speedDetection.isNotEmpty()) {
                                response.data!!.speedDetection.forEach {
                                    speedDetection.add(UnitOption(it.value, it.name))
                                }
                                speedDetectionAdapter.setItems(speedDetection)
                                deviceData?.let { selectSpinnerByName(spSpeed, it.speedDetectionValue); } ?: run { resetSpinner(spSpeed) }
                            }
                            if (response.data!!.unitOfDistance.isNotEmpty()) {
                                response.data!!.unitOfDistance.forEach {
                                    unitOfDistance.add(UnitOption(it.value, it.name))
                                }
                                distanceUnitAdapter.setItems(unitOfDistance)
                                deviceData?.let { selectSpinnerByName(spDistanceMeter, it.unitOfDistanceValue); } ?: run { resetSpinner(spDistanceMeter) }
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        showShortToast(getString(R.string.something_wrong_with_server))
                    }
                })
        } else {
            showShortToast(getString(R.string.no_internet))
        }
    }

    /**
     * The response handler fills portSpecificationMap before loadPortSpecification is called, so
     * the fetched port rows can be marked from it. deviceData is set before loadTimeZones and
     * loadUnitData so their callbacks select saved values. A successful response with an empty
     * list changes nothing.
     */
    private fun loadDeviceData(action: String, deviceId: String) {
        try {
            apiService.callGenericAction("getDeviceData",
                dataHelper.companyId.toString(),
                action,
                projectId.toString(),
                deviceId)
                .enqueue(object : Callback<ApiResponse<ArrayList<DeviceInfo>>> {
                    override fun onResponse(call: Call<ApiResponse<ArrayList<DeviceInfo>>>, response: Response<ApiResponse<ArrayList<DeviceInfo>>>) {
                        if (response.isSuccessful) {
                            val apiResponse = response.body()
                            if (apiResponse?.data?.isNotEmpty() == true) {
                                // Only the first element of the returned list is used.
                                deviceData = apiResponse.data!![0]
                                // Copying the saved model id and name lets the save check and the
                                // port sheet button accept the model shown in the field without a
                                // new pick.
                                deviceModelId = deviceData!!.deviceModelId
                                deviceModelName = deviceData!!.deviceModel

                                try {
                                    // A property name that appears twice keeps only the last
                                    // entry's values.
                                    deviceData!!.portSpecification.forEach { portSpec ->
                                        portSpecificationMap[portSpec.propertyName] = arrayOf(
                                            portSpec.portAllocation,
                                            portSpec.deviceSpecificationId
                                        )
                                    }

                                    loadTimeZones()
                                    loadUnitData()

                                    // The badge first shows how many port specifications the
                                    // device has saved; it is replaced by countPendingChanges the
                                    // next time the sheet collapses.
                                    setPortCountText(deviceData!!.portSpecification.size)
                                    // Fetch Port Specification details
                                    loadPortSpecification(deviceModelId)
                                    // Fields are filled last. The model name set here is not
                                    // empty, so onTextChanged leaves the port rows alone.
                                    populateFormFields()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    }

                    override fun onFailure(call: Call<ApiResponse<ArrayList<DeviceInfo>>>, t: Throwable) {
                        hideLoading()
                        t.printStackTrace()
                        showShortToast(getString(R.string.something_wrong_with_server))
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * etOdometer gets gpsOdometer when distanceCounterValue is "latlng" and relativeOdometer when
     * it is "odometer", ignoring case, so "LatLng" also matches. Any other value leaves the field
     * as it was.
     */
    private fun populateFormFields() {
        etImei.setText(deviceData!!.imeiNumber)
        editSimNumber.setText(deviceData!!.simNumber)
        editVehicleNumber.setText(deviceData!!.vehicleNumber)
        editVehicleName.setText(deviceData!!.vehicleName)
        act_device_model.setText(deviceData!!.deviceModel)

        if (deviceData!!.distanceCounterValue.equals(LATLNG_KEY, ignoreCase = true)) {
            etOdometer.setText(deviceData!!.gpsOdometer.toString())
        } else if (deviceData!!.distanceCounterValue.equals(ODOMETER_KEY, ignoreCase = true)) {
            etOdometer.setText(deviceData!!.relativeOdometer.toString())
        }
    }

    /**
     * One call returns both lists inside data[0], under DEVICEMODELDATA and VEHICLEMODELDATA.
     * Because a missing key gives the text "null", that list's parse fails and it stays empty. The
     * listeners are attached after parsing, so selection callbacks start once the lists are in
     * place; edit mode never makes this call.
     */
    private fun loadDeviceModelVehicleModel() {
        showProgress()
        apiService.logScreenAction("getGpsDeviceResellerDeviceModelVehicleModel",
            dataHelper.companyId.toString(),
            dataHelper.userId.toString(),
            "Open",
            "1131",
            "Detail",
            0,
            "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ListResponse> {
                override fun onComplete() {
                    hideLoading()
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(apiResult: ListResponse) {
                    hideLoading()
                    try {
                        if (apiResult.result == "SUCCESS") {
                            if (apiResult.data.size() > 0) {
                                // Only the first element of data is read.
                                val jsonObject = apiResult.data[0] as JsonObject
                                val deviceModelData = jsonObject["DEVICEMODELDATA"].toString()
                                val vehicleModelData = jsonObject["VEHICLEMODELDATA"].toString()
                                parseDeviceModels(deviceModelData)
                                parseVehicleModels(vehicleModelData)
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showShortToast("error")
                    }

                    // This is the only place the vehicle model spinner gets its selection
                    // listener.
                    sp_vehicle_model.onItemSelectedListener = this@AddDeviceActivity
                    act_device_model.onItemClickListener = this@AddDeviceActivity
                }

                override fun onError(e: Throwable) {
                    hideLoading()
                    showShortToast(getString(R.string.something_wrong_with_server))
                }
            })
    }

    /**
     * The flag hides the main toolbar, so true gives the sheet's own toolbar the top of the screen
     * and false brings the main one back.
     */
    private fun setPortSheetVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * One ReportSummary row is built per returned property, with a leading "select" port of id 0
     * before the model's ports. Old rows are replaced only when the response is non-empty; an
     * empty list keeps them and leaves the sheet closed. For example, a map entry P → ["3","17"]
     * makes the row named P start selected, with allocation "3" and specification id "17".
     */
    private fun loadPortSpecification(deviceModelId: String) {
        showProgress()
        apiService.getDeviceModelInfo("getPortSpecification", deviceModelId)
            .enqueue(object : Callback<ListResponse> {
                override fun onResponse(call: Call<ListResponse>, response: Response<ListResponse>) {
                    hideLoading()
                    try {
                        val result = response.body()
                        if (result != null) {
                            if (result.result == "SUCCESS") {
                                if (result.data.size() > 0) {
                                    // Rows from an earlier model are dropped before the new
                                    // model's rows are added.
                                    if (portItems.size > 0) {
                                        portItems.clear()
                                        portAllocationAdapter.clearProperties()
                                    }
                                    for (i in 0 until result.data.size()) {
                                        val jsonObject = result.data[i] as JsonObject

                                        // A missing key or a value of the wrong type throws here,
                                        // and the catch below shows "error" without rebuilding the
                                        // adapter.
                                        val modelPortSpecificationId = jsonObject["MODELPORTSPECIFICATIONID"].asInt
                                        val propertyName = jsonObject["PROPERTYNAME"].asString
                                        val propertyCategory = jsonObject["PROPERTYCATEGORY"].asString


                                        var deviceSpecificationId = ""
                                        var isSelected = false
                                        var portAllocation = ""
                                        // Properties with no map entry start unselected, with
                                        // empty allocation and specification id; in add mode the
                                        // map is empty, so all rows start this way.
                                        if (portSpecificationMap.containsKey(propertyName)) {
                                            // Item is found in the map
                                            portAllocation = portSpecificationMap[propertyName]?.get(0) ?: ""
                                            deviceSpecificationId = portSpecificationMap[propertyName]?.get(1) ?: ""
                                            isSelected = true
                                        }

                                        val portList = ArrayList<CodeLabel>()
                                        portList.add(CodeLabel(0, resources.getString(R.string.select)))
                                        val portAllocationData = jsonObject["PORTALLOCATIONDATA"].asJsonArray


                                        for (j in 0 until portAllocationData.size()) {
                                            val portAllocationItem = portAllocationData[j].asJsonObject
                                            val portId = portAllocationItem["PORTALLOCATIONID"].asInt
                                            val portName = portAllocationItem["PORTNAME"].asString
                                            portList.add(CodeLabel(portId, portName))
                                        }

                                        val item = ReportSummary(isSelected,
                                            deviceSpecificationId,
                                            modelPortSpecificationId,
                                            propertyName,
                                            propertyCategory,
                                            portList,
                                            portAllocation)

                                        portItems.add(item)
                                    }

                                    portAllocationAdapter.setProperties(portItems)
                                    // Setting the sheet to expanded also makes PortSheetCallback
                                    // hide the toolbar and lock the sheet.
                                    setPortSheetVisible(true)
                                    // Update port adapter data
                                    portAllocationAdapter.setProperties(portItems)
                                    // Expand the dialog to show port list
                                    portSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                }
                            } else {
                                showShortToast(getString(R.string.something_wrong_with_server))
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    } catch (e: Exception) {
                        showShortToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                    hideLoading()
                    showShortToast(getString(R.string.something_wrong_with_server))
                }
            })
    }

    /**
     * A "select" entry with value 0 is placed first, so position 0 means no vehicle model. The
     * save check compares the shown name with that same string. A parse failure leaves the adapter
     * empty.
     */
    private fun parseVehicleModels(json: String?) {
        if (json != null) {
            vehicleModelAdapter.clear()
            val labels = ArrayList<CodeLabel>()
            labels.add(CodeLabel(0, resources.getString(R.string.select)))
            try {
                val jsonArray = JSONArray(json)
                for (i in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val label = CodeLabel(jsonObject.getInt("VEHICLEMODELID"), jsonObject.getString("VEHICLEMODEL"))
                    labels.add(label)
                }
                vehicleModelAdapter.setItems(labels)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Reads the name from the vehicle model adapter, whichever spinner is passed
    private fun getSelectedSpinnerValue(spinner: Spinner, position: Int): String {
        spinner.id
        val adapter = vehicleModelAdapter
        var selectedValue = ""
        if (!adapter.isEmpty) {
            val selectedItem = adapter.getItem(position)
            selectedValue = selectedItem.name
        }
        return selectedValue
    }

    /**
     * Checks run in order, and the first failure shows its message anchored to toolbarPort and
     * stops. The vehicle model check applies only in add mode. The model field must then equal
     * deviceModelName. Each branch returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save -> {
                if (!AppUtils.validateNotEmpty(editVehicleNumber,
                        getString(R.string.enter_vehicle_number),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )
                if (!AppUtils.validateNotEmpty(editVehicleName,
                        getString(R.string.enter_vehicle_name),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )

                // The expiry row is visible only in add mode, so edit mode skips the vehicle model
                // requirement.
                if (tableExpire.visibility == View.VISIBLE) {
                    if (getSelectedSpinnerValue(sp_vehicle_model, sp_vehicle_model.selectedItemPosition) == resources.getString(
                            R.string.select) || getSelectedSpinnerValue(sp_vehicle_model, sp_vehicle_model.selectedItemPosition) == ""
                    ) {
                        AppUtils.showSnackbar(toolbarPort, getString(R.string.select_vehicle_model))
                        return super.onOptionsItemSelected(item)
                    }
                }
                if (!AppUtils.validateNotEmpty(editSimNumber,
                        getString(R.string.enter_valid_sim_number),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )
                if (!AppUtils.validateNotEmpty(etImei,
                        getString(R.string.enter_imei_number),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )
                if (!AppUtils.validateNotEmpty(act_device_model,
                        getString(R.string.select_device_model),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )
                if (!AppUtils.validateNotEmpty(etOdometer,
                        getString(R.string.enter_odometer),
                        toolbarPort)
                ) return super.onOptionsItemSelected(
                    item
                )

                // Text typed without picking from the dropdown, or changed after a pick, fails
                // this match and only shows the select-device-model toast.
                if (act_device_model.text.toString().trim().equals(deviceModelName)) {
                    val vehicle_number: String =
                        editVehicleNumber.getText().toString().trim()
                    val vehicle_name: String =
                        editVehicleName.getText().toString().trim()
                    val sim_number: String =
                        editSimNumber.getText().toString().trim()
                    val imei_number: String =
                        etImei.getText().toString().trim()
                    // The time zone and unit values are read by the spinners' selected positions
                    // from their adapters.
                    var timezone =
                        timeZoneAdapter.getItem(spTimezone.selectedItemPosition).value.toString()
                    val distanceCounterValue: String = distanceCounterAdapter.getItem(spDistance.selectedItemPosition).value.toString()
                    val distanceUnitValue: String = distanceUnitAdapter.getItem(spDistanceMeter.selectedItemPosition).value.toString()
                    val speedDetectionValue: String = speedDetectionAdapter.getItem(spSpeed.selectedItemPosition).value.toString()
                    val odometer: Double = etOdometer.getText().toString().toDouble()
                    showProgress()
                    // The edit call sends the loaded deviceData ids, including the model id loaded
                    // with the device. It also sends the current deviceModelId field, which a new
                    // pick may have changed, together with modelSelected.
                    if (objectId != 0) {
                        apiService.saveVehicle("editGPSDevice",
                            projectId,
                            vehicle_number,
                            vehicle_name,
                            dataHelper.userId.toString(),
                            dataHelper.companyId.toString(),
                            deviceData!!.gpsDeviceId,
                            deviceData!!.companyId,
                            deviceData!!.locationId,
                            sim_number,
                            imei_number,
                            deviceData!!.deviceModelId,
                            deviceData!!.vehicleId,
                            portAllocationAdapter.buildPortDataJson(),
                            timezone,
                            "Update",
                            "1131",
                            "Detail",
                            deviceData!!.gpsDeviceId,
                            "",
                            deviceModelId,
                            modelSelected,
                            distanceCounterValue,
                            distanceUnitValue,
                            speedDetectionValue,
                            odometer)
                            .enqueue(object : Callback<ListResponse> {
                                override fun onResponse(call: Call<ListResponse>, response: Response<ListResponse>) {
                                    try {
                                        hideLoading()
                                        val result = response.body()
                                        if (result != null) {
                                            if ("SUCCESS" == result.result) {
                                                // On success the local copy is updated, and its port
                                                // list is rebuilt by parsing buildDeviceJson into
                                                // PortSpecification objects with Gson. The
                                                // "isObjectAdded" flag is set and the screen
                                                // finishes with RESULT_OK. If deviceData were null,
                                                // nothing would happen and the screen would stay
                                                // open.
                                                if (deviceData != null) {
                                                    deviceData!!.vehicleNumber = vehicle_number
                                                    deviceData!!.vehicleName = vehicle_name
                                                    deviceData!!.simNumber = sim_number
                                                    deviceData!!.imeiNumber = imei_number
                                                    deviceData!!.timezone = timezone
                                                    // Parse Port specification data
                                                    val jsonObject = portAllocationAdapter.buildDeviceJson()
                                                    val listType = object : TypeToken<ArrayList<PortSpecification>>() {}.type
                                                    deviceData!!.portSpecification = Gson().fromJson(jsonObject, listType)
                                                    showShortToast(getString(R.string.device_data_updated_successfully))
                                                    dataHelper.setBoolean("isObjectAdded", true)
                                                    val intent = android.content.Intent()
                                                    setResult(RESULT_OK, intent)
                                                    finish()
                                                }
                                            } else {
                                                // The server's message is shown when present,
                                                // otherwise the generic server error.
                                                result.message?.let { showShortToast(it) } ?: run { showShortToast(getString(R.string.something_wrong_with_server)) }
                                            }
                                        } else {
                                            showShortToast(getString(R.string.something_wrong_with_server))
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                                    hideLoading()
                                    showShortToast(getString(R.string.something_wrong_with_server))
                                }
                            })
                    } else {
                        // The add call sends the dataHelper company id twice, then the company and
                        // branch ids from the intent. It also sends the stored technician name and
                        // expireDate, which is null when no date was picked.
                        apiService.addDevice(projectId,
                            dataHelper.companyId.toString(),
                            dataHelper.companyId.toString(),
                            dataHelper.userId.toString(),
                            companyId.toString(),
                            branchId.toString(),
                            vehicle_number,
                            vehicle_name,
                            selectedVehicleModelId,
                            sim_number,
                            imei_number,
                            deviceModelId.toInt(),
                            dataHelper.getString("technicianName"),
                            expireDate,
                            portAllocationAdapter.buildPortDataJson(),
                            timezone,
                            distanceCounterValue,
                            distanceUnitValue,
                            speedDetectionValue,
                            odometer,
                            "Insert",
                            "1131",
                            "Detail",
                            0,
                            "")
                            .enqueue(object : Callback<ApiResponse<JsonObject>> {
                                override fun onResponse(call: Call<ApiResponse<JsonObject>>, response: Response<ApiResponse<JsonObject>>) {
                                    hideLoading()
                                    if (response.isSuccessful) {
                                        if (response.body()?.data != null) {
                                            // The returned vehicle_id is read and written to the
                                            // task row for taskId on the IO dispatcher. Only after
                                            // that does the Main context show the toast and
                                            // finish, so the screen does not close before the
                                            // local update.
                                            CoroutineScope(Dispatchers.IO).launch {
                                                val data = response.body()!!.data as JsonObject
                                                val vehicleId = data["vehicle_id"].asInt
                                                database.taskDao().updateObjectId(vehicleId, taskId)
                                                dataHelper.setBoolean("isObjectAdded", true)

                                                withContext(Dispatchers.Main) {
                                                    // ApiClient.retrofit is set to null on both the
                                                    // success path and the missing-data path.
                                                    ApiClient.retrofit = null
                                                    showShortToast(getString(R.string.success))
                                                    setResult(RESULT_OK)
                                                    finish()
                                                }
                                            }
                                        } else {
                                            ApiClient.retrofit = null
                                            showShortToast(getString(R.string.something_wrong_with_server))
                                        }
                                    } else {
                                        // For a non-2xx status the body's message is shown if
                                        // there is one, otherwise the try-again text.
                                        showShortToast(response.body()?.message ?: getString(R.string.places_try_again))
                                    }
                                }

                                override fun onFailure(call: Call<ApiResponse<JsonObject>>, t: Throwable) {
                                    hideLoading()
                                    showShortToast(getString(R.string.something_wrong_with_server))
                                }
                            })
                    }
                } else {
                    AppUtils.showToast(activityContext, getString(R.string.select_device_model))
                }
                super.onOptionsItemSelected(item)
            }

            // The home button follows the back logic, so an open port sheet collapses instead of
            // the screen closing.
            android.R.id.home -> {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboardFromView(this, editSimNumber)
    }

    /**
     * In edit mode the saved time zone string is parsed to Int and matched against item values. In
     * add mode the first item whose value is 0 is selected. An empty list leaves the spinner
     * untouched.
     */
    private fun loadTimeZones() {
        if (isNetworkAvailable) {
            apiService.getMethodData("getTimeZoneData")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    SingleObserver<ApiResponse<ArrayList<Timezone>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(response: ApiResponse<ArrayList<Timezone>>) {
                        if (response.isSuccess) {
                            val labels = ArrayList<CodeLabel>()
                            if (response.data!!.size > 0) {
                                response.data!!.forEach { item ->
                                    val label = CodeLabel(item.value, item.name)
                                    labels.add(label)
                                }
                                timeZoneAdapter.setItems(labels)
                                deviceData?.let { selectSpinnerById(spTimezone, it.timezone); } ?: run { selectZeroSpinnerItem(spTimezone) }
                            }
                        } else {
                            showShortToast(getString(R.string.something_wrong_with_server))
                        }
                    }

                    override fun onError(e: Throwable) {
                        showShortToast(getString(R.string.something_wrong_with_server))
                    }
                })
        } else {
            showShortToast(getString(R.string.no_internet))
        }
    }

    /**
     * Picking a model records its id and name, hides the keyboard and fetches its ports, which
     * then open the sheet. The field text changes before deviceModelName does; onTextChanged
     * reacts only to empty text, so that order has no effect. Offline, the field is cleared, which
     * also empties the port rows through onTextChanged.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, position: Int, id: Long) {
        if (isNetworkAvailable) {
            modelSelected = true
            val item = deviceModelAdapter.getItem(position)
            deviceModelId = item.value.toString()
            deviceModelLabel = item.name
            if (deviceData != null) {
                deviceData!!.deviceModel = item.name
            }
            act_device_model.setText(item.name)
            deviceModelName = item.name
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(act_device_model.windowToken, 0)
            loadPortSpecification(deviceModelId)
        } else {
            act_device_model.setText(null)
            clearLocalData()
        }
    }

    /**
     * A linear scan selects the first item whose value equals the string; with no match the
     * selection stays unchanged.
     */
    private fun selectSpinnerByName(spinner: Spinner, value: String) {
        val adapter = spinner.adapter as UnitSpinnerAdapter
        val items = adapter.items
        for (i in items.indices) {
            if (items[i].value == value) {
                spinner.setSelection(i)
                break
            }
        }
    }

    /**
     * Selects the first item with value 0, which parseVehicleModels uses for the "select" entry;
     * with no such item the selection stays unchanged.
     */
    private fun selectZeroSpinnerItem(spinner: Spinner) {
        val adapter = spinner.adapter as PortSpinnerAdapter
        val items = adapter.items
        for (i in items.indices) {
            if (items[i].value == 0) {
                spinner.setSelection(i) // Set the default selection for "Select"
                break
            }
        }
    }

    /**
     * Always selects position 0, whatever the adapter holds.
     */
    private fun resetSpinner(spinner: Spinner) {
        val adapter = spinner.adapter as UnitSpinnerAdapter
        adapter.items
        spinner.setSelection(0)
    }

    /**
     * Each item's Int value is compared with the parsed id, and the first match is selected.
     */
    private fun selectSpinnerById(spinner: Spinner, id: String) {
        val adapter = spinner.adapter as PortSpinnerAdapter
        val items = adapter.items
        for (i in items.indices) {
            if (items[i].value == id.toInt()) {
                spinner.setSelection(i)
                break
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * Only a fully empty field clears the port rows and resets the badge. Other edits leave the
     * rows in place and rely on the deviceModelName check at save time.
     */
    override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {
        if (s.toString() == "") {
            portAllocationAdapter.clearProperties()
            portItems.clear()
            setPortCountText(0)
        }
    }

    override fun afterTextChanged(editable: Editable) {}

    /**
     * img_select_port collapses the sheet and updates the badge with the pending change count.
     * tvPortAllocation opens the sheet only when the field matches the chosen model; if no rows
     * are loaded it warns but still expands the empty sheet.
     */
    fun onMyButtonClick(view: View) {
        when (view.id) {
            R.id.img_select_port -> {
                portSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                setPortCountText(portAllocationAdapter.countPendingChanges())
            }

            R.id.tvPortAllocation -> {
                if (deviceModelName != act_device_model.text.toString().trim()) {
                    AppUtils.showToast(activityContext, getString(R.string.select_device_model))
                } else {
                    if (portItems.size == 0) {
                        AppUtils.showToast(activityContext, getString(R.string.device_model_data_not_available))
                    }
                    portSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
