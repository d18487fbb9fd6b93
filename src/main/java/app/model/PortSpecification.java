/*
 * Holds one port entry from a device's PORTSPECIFICATION list. Five upper-case JSON keys map to
 * strings that default to empty, and the class is Serializable so it can travel inside a
 * serialized DeviceInfo.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

final public class PortSpecification implements Serializable
{
  @SerializedName("DEVICEPORTSPECIFICATIONID")
  private String deviceSpecificationId = "";
  @SerializedName("PROPERTYNAME")
  private String propertyName = "";
  @SerializedName("READINGTYPE")
  private String readingType = "";
  @SerializedName("PORTALLOCATION")
  private String portAllocation = "";
  @SerializedName("PROPERTYCATEGORY")
  private String propertyCategory = "";

  public final String getDeviceSpecificationId() {
    return deviceSpecificationId;
  }

  public final String getPortAllocation()
  {
    return portAllocation;
  }

  public final String getPropertyName()
  {
    return propertyName;
  }
}
