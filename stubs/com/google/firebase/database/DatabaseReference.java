// Stand-in for a Firebase Realtime Database reference (a server, not served here): a path in FirebaseDatabase's tree.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    // A new child whose key sorts after every key that push gave before.
    public DatabaseReference push() {
        return child(String.format("-%019d", ++database.pushes));
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = node.get(path[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(path[i], child);
            }
            node = (Map<String, Object>) child;
        }
        node.put(path[path.length - 1], value);
    }

    // For tests: the value stored at this path, a Map for a node that has children, or null.
    public Object getValue() {
        Object node = database.root;
        for (String name : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return node;
    }
}
