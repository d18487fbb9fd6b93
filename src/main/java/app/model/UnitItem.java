/*
 * Holds three lists of name and value pairs read from JSON: distance counters, units of distance
 * and speed detection options. Both classes are value objects whose equals, hashCode and toString
 * cover every field. Lists are compared in order through List.equals.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

final public class UnitItem implements Serializable {

  /**
   * The lists have no initializers, so each is null when its key is absent; equals and hashCode
   * both accept that.
   */
  @Expose @SerializedName("distance_counter")  private List<UnitEntity> distanceCounter;

  @Expose @SerializedName("unit_of_distance")  private List<UnitEntity> unitOfDistance;

  @Expose @SerializedName("speed_detection")  private List<UnitEntity> speedDetection;

  public final List<UnitEntity> getDistanceCounter() {
    return distanceCounter;
  }
  
  public final List<UnitEntity> getSpeedDetection() {
    return speedDetection;
  }

  public final List<UnitEntity> getUnitOfDistance() {
    return unitOfDistance;
  }

  @Override
  public boolean equals(Object other) {
    boolean result;
    if (this == other) {
      result = true;
    } else if (!(other instanceof UnitItem)) {
      result = false;
    } else {
      UnitItem item = (UnitItem)other;
      // Example: two items whose distanceCounter is null on both sides pass this check, because
      // areEqual treats two nulls as equal.
      if (!Intrinsics.areEqual(this.distanceCounter, item.distanceCounter)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.unitOfDistance, item.unitOfDistance)) {
        result = false;
      } else if (!Intrinsics.areEqual(this.speedDetection, item.speedDetection)) {
        result = false;
      } else {
        result = true;
      }
    }

    return result;
  }


  @Override
  public int hashCode() {
    // A null list counts as 0, as equals accepts nulls.
    return (Objects.hashCode(this.distanceCounter) * 31 + Objects.hashCode(this.unitOfDistance)) * 31 + Objects.hashCode(this.speedDetection);
  }


  @Override
  public String toString() {
    // The labels end in Entity and differ from the field names, so this output does not match the
    // JSON keys.
    return "UnitItem(distanceCounterEntity=" + this.distanceCounter + ", unitOfDistanceEntity=" + this.unitOfDistance + ", speedDetectionEntity=" + this.speedDetection + ")";
  }

  /**
   * One name and value string pair, both filled by Gson and null when their keys are absent.
   */
  final public static class UnitEntity implements Serializable {
    @Expose @SerializedName("name") private String name;
    @Expose @SerializedName("value") private String value;

    public final String getName() {
      return this.name;
    }

    public final String getValue() {
      return this.value;
    }

    @Override
    public boolean equals(Object other) {
      boolean result;
      if (this == other) {
        result = true;
      } else if (!(other instanceof UnitEntity)) {
        result = false;
      } else {
        UnitEntity entity = (UnitEntity)other;
        if (!Intrinsics.areEqual(this.name, entity.name)) {
          result = false;
        } else if (!Intrinsics.areEqual(this.value, entity.value)) {
          result = false;
        } else {
          result = true;
        }
      }

      return result;
    }


    @Override
    public int hashCode() {
      // Unlike equals, this calls hashCode on name and value directly, so an entity with a null
      // name or value throws NullPointerException here.
      return this.name.hashCode() * 31 + this.value.hashCode();
    }


    @Override
    public String toString() {
      return "UnitEntity(name=" + this.name + ", value=" + this.value + ")";
    }
  }
}
