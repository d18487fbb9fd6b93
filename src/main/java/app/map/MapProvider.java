/*
 * A plain enum with no fields. Its two constants compare by identity, and Google comes before OSM
 * in ordinal order.
 */
package app.map;

/** The map library a map screen shows: Google Maps or osmdroid (OpenStreetMap). */
public enum MapProvider {
    MAP_PROVIDER_GOOGLE,
    MAP_PROVIDER_OSM
}
