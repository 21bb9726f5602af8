// Stand-in for Firebase's DataSnapshot: one node of the stand-in's JSON document.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order; none where the node is no object. */
    public Iterable<DataSnapshot> getChildren() {
        TreeMap<String, DataSnapshot> children = new TreeMap<>();
        if (value instanceof JSONObject) {
            JSONObject json = (JSONObject) value;
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.put(key, new DataSnapshot(json.opt(key)));
            }
        }
        return new ArrayList<>(children.values());
    }

    /** Creates the class and sets each of its public fields that a key of this node names. */
    public <T> T getValue(Class<T> valueType) {
        try {
            T result = valueType.getConstructor().newInstance();
            // A missing node throws here, whereas Firebase's getValue returns null for it.
            JSONObject json = (JSONObject) value;
            for (Field field : valueType.getFields()) {
                if (json.has(field.getName())) {
                    Object fieldValue = json.get(field.getName());
                    field.set(result, field.getType() == String.class ? String.valueOf(fieldValue) : fieldValue);
                }
            }
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Cannot read " + valueType.getName() + " from " + value, e);
        }
    }
}
