// Stand-in for the hybrid-app engine's AppInfo: feature values are handed in by whoever plays the engine.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.HashMap;
import java.util.Map;

public class AppInfo {

    private final Map<String, String> features = new HashMap<>();

    public void setFeatureValue(String feature, String param, String value) {
        features.put(feature + "/" + param, value);
    }

    /** The value configured for the feature's param, or "" when there is none. */
    public String getFeatureValue(String feature, String param) {
        String value = features.get(feature + "/" + param);
        return value == null ? "" : value;
    }
}
