/*
 * Carries a map of objects and a map of label-value lists inside one Serializable object. Either
 * map may be null; the one-argument constructor sets only the label-value map. Serializing
 * succeeds only if the maps and their contents are serializable too.
 */
package com.xb.test8.utils;

import com.norvivel.core.bean.LabelValue;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<String, Object> map;
    private Map<String,List<LabelValue>> mapListLv;
    public SerializableMap() {
    }
    public SerializableMap(Map<String,List<LabelValue>> map) {
        this.mapListLv = map;
    }
    public Map<String, Object> getMap() {
        return map;
    }
    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
    public Map<String, List<LabelValue>> getMapListLv() {
        return mapListLv;
    }
    public void setMapListLv(Map<String, List<LabelValue>> map) {
        this.mapListLv = map;
    }
}
