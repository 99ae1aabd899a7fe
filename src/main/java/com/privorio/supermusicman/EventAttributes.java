/*
 * Holds event attributes as a map and renders them as JSON text in toString.
 */
package com.privorio.supermusicman;

import java.util.Map;

import org.json.JSONObject;

final class EventAttributes {
    Map<String, Object> attributes;

    @Override
    public final String toString() {
        return new JSONObject(this.attributes).toString();
    }
}
