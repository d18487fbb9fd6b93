/*
 * Holds a timezone name and integer value from JSON. A missing name stays null and a missing value
 * stays 0.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Timezone
{
  @Expose @SerializedName("timezone_name") private String name;
  @Expose @SerializedName("timezone_value") private int value;

  public String getName()
  {
    return name;
  }

  public int getValue()
  {
    return value;
  }
}
