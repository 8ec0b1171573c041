// Stand-in for Firebase Firestore, which no registry here serves: an in-memory store, one per
// process. Reads answer through play-services-tasks' Tasks, whose listeners run on the main looper.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    /**
     * There is one in-memory store per process, and nothing persists or syncs, unlike Firestore's
     * backend.
     */
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String name) {
        Map<String, Map<String, Object>> documents = collections.get(name);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            collections.put(name, documents);
        }
        return new CollectionReference(documents);
    }
}
