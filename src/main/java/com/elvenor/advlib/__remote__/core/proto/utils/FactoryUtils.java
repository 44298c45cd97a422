/*
 * Builds a string map through chained append calls. A repeated key keeps its last value, and
 * getMap returns the live map, not a copy.
 */
package com.elvenor.advlib.__remote__.core.proto.utils;

import java.util.HashMap;
import java.util.Map;

public class FactoryUtils {

    public static class MapFactory {
        private final Map<String, String> map = new HashMap<>();

        public MapFactory append(String key, String value) {
            map.put(key, value);
            return this;
        }

        public Map<String, String> getMap() {
            return map;
        }
    }
}
