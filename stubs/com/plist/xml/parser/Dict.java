// Stand-in for com.plist.xml.parser.Dict (a vendored plist parser, not served): a plist <dict>, its entries by key.
package com.plist.xml.parser;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict implements PListObject {

    private final Map<String, PListObject> configMap = new LinkedHashMap<>();

    public Map<String, PListObject> getConfigMap() {
        return configMap;
    }

    public PListObject getConfigurationObject(String key) {
        return configMap.get(key);
    }

    @SuppressWarnings("unchecked")
    public PListValue<String> getConfiguration(String key) {
        return (PListValue<String>) configMap.get(key);
    }

    @SuppressWarnings("unchecked")
    public PListValue<Integer> getConfigurationInteger(String key) {
        return (PListValue<Integer>) configMap.get(key);
    }

    public Array getConfigurationArray(String key) {
        return (Array) configMap.get(key);
    }
}
