/*
 * Carries one device's details as read by Gson. Upper-case JSON keys fill identity, vehicle, SIM
 * and date strings, lower-case keys fill odometer and unit settings, and PORTSPECIFICATION fills a
 * list of PortSpecification entries. Every string starts empty and the list starts empty, so a key
 * missing from the JSON leaves that default instead of null. The setters reject null, which keeps
 * that non-null state for values set in code.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

final public class DeviceInfo implements Serializable
{
  /**
   * Gson matches these annotated names exactly, so the upper-case spelling must match the server's
   * keys.
   */
  @SerializedName("GPSDEVICEID")         private String gpsDeviceId = "";
  @SerializedName("DEVICEMODELID")       private String deviceModelId = "";
  @SerializedName("DEVICENAME")          private String deviceName = "";
  @SerializedName("COMPANY")             private String company = "";
  @SerializedName("COMPANYID")           private String companyId = "";
  @SerializedName("LOCATION")            private String location = "";
  @SerializedName("LOCATIONID")          private String locationId = "";
  @SerializedName("DEVICEMODEL")         private String deviceModel = "";
  @SerializedName("IMEINUMBER")          private String imeiNumber = "";
  @SerializedName("VEHICLENUMBER")       private String vehicleNumber = "";
  @SerializedName("VEHICLEID")           private String vehicleId = "";
  @SerializedName("VEHICLENAME")         private String vehicleName = "";
  @SerializedName("VEHICLE_TYPE")        private String vehicleType = "";
  @SerializedName("TIMEZONE")            private String timezone = "";
  @SerializedName("SIMNUMBER")           private String simNumber = "";
  @SerializedName("CREATEDDATE")         private String createdDate = "";
  @SerializedName("EXPIREDATE")          private String expireDate = "";
  @SerializedName("ACTIVATIONDATE")      private String activationDate = "";
  @SerializedName("STATUS")              private String status = "";
  @SerializedName("TOTALPORT")           private String totalPort = "";

  @Expose @SerializedName("gps_odometer")           private double gpsOdometer;
  @Expose @SerializedName("relative_odometer")      private double relativeOdometer;
  @Expose @SerializedName("unit_of_distance_value")  private String unitOfDistanceValue = "";
  @Expose @SerializedName("distance_counter_name") private String distanceCounterName = "";
  @Expose @SerializedName("distance_counter_value") private String distanceCounterValue = "";
  @Expose @SerializedName("speed_detection_name") private String speedDetectionName = "";
  @Expose @SerializedName("speed_detection_value") private String speedDetectionValue = "";

  /**
   * The entries are deserialized as PortSpecification objects; their own upper-case keys are
   * mapped in that class.
   */
  @SerializedName("PORTSPECIFICATION")
  private ArrayList<PortSpecification> portSpecification = new ArrayList<>();

  /**
   * With no annotation, Gson matches this field by its own name, attributes.
   */
  private ArrayList<Object> attributes = new ArrayList<>();

  public final String getCompanyId()
  {
    return this.companyId;
  }

  public final String getDeviceModel()
  {
    return this.deviceModel;
  }

  public final String getDeviceModelId()
  {
    return this.deviceModelId;
  }

  public final String getDistanceCounterValue()
  {
    return this.distanceCounterValue;
  }

  public final String getGpsDeviceId()
  {
    return this.gpsDeviceId;
  }

  public final double getGpsOdometer()
  {
    return this.gpsOdometer;
  }

  public final String getImeiNumber()
  {
    return this.imeiNumber;
  }

  public final String getLocationId()
  {
    return this.locationId;
  }

  /**
   * Returns the stored list itself, so a caller that changes it changes this device's ports.
   */
  public final ArrayList<PortSpecification> getPortSpecification()
  {
    return this.portSpecification;
  }

  public final double getRelativeOdometer()
  {
    return this.relativeOdometer;
  }

  public final String getSimNumber()
  {
    return this.simNumber;
  }

  public final String getSpeedDetectionValue()
  {
    return this.speedDetectionValue;
  }

  public final String getTimezone()
  {
    return this.timezone;
  }

  public final String getUnitOfDistanceValue()
  {
    return this.unitOfDistanceValue;
  }

  public final String getVehicleId()
  {
    return this.vehicleId;
  }

  public final String getVehicleName()
  {
    return this.vehicleName;
  }

  public final String getVehicleNumber()
  {
    return this.vehicleNumber;
  }

  public final void setDeviceModel(String deviceModel)
  {
    // Kotlin's parameter check throws on null, reporting the parameter as <set-?>, before the
    // field is touched; each setter below follows the same pattern.
    Intrinsics.checkNotNullParameter(deviceModel, "<set-?>");
    this.deviceModel = deviceModel;
  }

  public final void setImeiNumber(String imeiNumber)
  {
    Intrinsics.checkNotNullParameter(imeiNumber, "<set-?>");
    this.imeiNumber = imeiNumber;
  }

  public final void setPortSpecification(ArrayList<PortSpecification> portSpecification)
  {
    // Stores the caller's list rather than a copy.
    Intrinsics.checkNotNullParameter(portSpecification, "<set-?>");
    this.portSpecification = portSpecification;
  }

  public final void setSimNumber(String simNumber)
  {
    Intrinsics.checkNotNullParameter(simNumber, "<set-?>");
    this.simNumber = simNumber;
  }

  public final void setTimezone(String timezone)
  {
    Intrinsics.checkNotNullParameter(timezone, "<set-?>");
    this.timezone = timezone;
  }

  public final void setVehicleName(String vehicleName)
  {
    Intrinsics.checkNotNullParameter(vehicleName, "<set-?>");
    this.vehicleName = vehicleName;
  }

  public final void setVehicleNumber(String vehicleNumber)
  {
    Intrinsics.checkNotNullParameter(vehicleNumber, "<set-?>");
    this.vehicleNumber = vehicleNumber;
  }
}
