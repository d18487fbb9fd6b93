/*
 * Holds a holiday name and date string from JSON; each stays empty when its key is absent.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolidayItem
{
  @Expose @SerializedName("holiday_name") public String holidayName = "";
  @Expose @SerializedName("holiday_date") public String holidayDate = "";
}
