/*
 * Holds one record read by Gson, mapping snake_case JSON keys to four strings. With no setters or
 * constructor arguments, the fields are filled only by deserialization.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataRecord implements Serializable, Cloneable
{
  @SerializedName("data_string") private String dataString;
  @SerializedName("data_gen_time") private String generatedTime;
  @SerializedName("data_received_time") private String receivedTime;
  @SerializedName("status") private String status;

  public String getGeneratedTime() {
    return generatedTime;
  }

  public String getReceivedTime() {
    return receivedTime;
  }

  public String getDataString() {
    return dataString;
  }

  public String getStatus() {
    return status;
  }
}
