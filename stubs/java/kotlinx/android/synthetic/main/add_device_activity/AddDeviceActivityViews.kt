/*
 * Stand-in for the view properties that Kotlin's Android Extensions plugin generated from
 * layout/add_device_activity.xml (the plugin is retired and no Maven build runs it): one property
 * per view id that AddDeviceActivity reads, each a findViewById on the activity.
 */
package kotlinx.android.synthetic.main.add_device_activity

import android.app.Activity
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.stgmobile.stgtechnicien.R

/**
 * Each read runs findViewById again, where the plugin's properties cached views per activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbarPort: Toolbar get() = findViewById(R.id.toolbarPort)
val Activity.tableExpire: View get() = findViewById(R.id.tableExpire)
val Activity.chkExpire: CheckBox get() = findViewById(R.id.chkExpire)
val Activity.textLayoutExpire: View get() = findViewById(R.id.textLayoutExpire)
val Activity.tvDateExpire: TextView get() = findViewById(R.id.tvDateExpire)
val Activity.spTimezone: Spinner get() = findViewById(R.id.spTimezone)
val Activity.sp_vehicle_model: Spinner get() = findViewById(R.id.sp_vehicle_model)
val Activity.spDistance: Spinner get() = findViewById(R.id.spDistance)
val Activity.spSpeed: Spinner get() = findViewById(R.id.spSpeed)
val Activity.spDistanceMeter: Spinner get() = findViewById(R.id.spDistanceMeter)
val Activity.act_device_model: AutoCompleteTextView get() = findViewById(R.id.act_device_model)
val Activity.rvPortAllocation: RecyclerView get() = findViewById(R.id.rvPortAllocation)
val Activity.txtPortCount: TextView get() = findViewById(R.id.txtPortCount)
val Activity.editSimNumber: EditText get() = findViewById(R.id.editSimNumber)
val Activity.editVehicleNumber: EditText get() = findViewById(R.id.editVehicleNumber)
val Activity.editVehicleName: EditText get() = findViewById(R.id.editVehicleName)
val Activity.etImei: EditText get() = findViewById(R.id.etImei)
val Activity.etOdometer: EditText get() = findViewById(R.id.etOdometer)
