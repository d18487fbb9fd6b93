/*
 * Describes one map setup read from JSON: whether it is the default, its id, name and source, a
 * list of types, and a nested set of keys. Fields start at false, 0, empty strings or empty
 * containers.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

final public class MapConfig
{
  @Expose @SerializedName("default_map")   private boolean defaultMap;
  @Expose @SerializedName("map_id")        private int mapId;
  @Expose @SerializedName("types")         private ArrayList<Object> types = new ArrayList<Object>();
  /**
   * Starts as an empty MapKeys, so getKeys returns a non-null object even when keys is absent.
   */
  @Expose @SerializedName("keys")          private MapKeys keys = new MapKeys();
  @Expose @SerializedName("map_src")       private String mapSource = "";
  @Expose @SerializedName("map_name")      private String mapName = "";

  final public static class MapKeys
  {
    @Expose @SerializedName("app_key")       private String appKey = "";
    @Expose @SerializedName("app_id")        private String appId = "";
    @Expose @SerializedName("map_key")       private String mapKey = "";
    @Expose @SerializedName("android_key")   private String androidKey = "";

    public final String getAppKey()
    {
      return this.androidKey;
    }

    public final String getAppId()
    {
      return this.appId;
    }

    public final String getMapKey()
    {
      return this.mapKey;
    }
  }

  public final MapKeys getKeys()
  {
    return this.keys;
  }

  public final int getMapId()
  {
    return this.mapId;
  }

  public final String getMapName()
  {
    return this.mapName;
  }

  public final boolean isDefaultMap()
  {
    return this.defaultMap;
  }

  /**
   * This is the only setter, so defaultMap is the one field code can change after parsing.
   */
  public final void setDefaultMap(boolean defaultMap)
  {
    this.defaultMap = defaultMap;
  }
}
