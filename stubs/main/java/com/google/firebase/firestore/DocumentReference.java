// Stand-in for Firebase Firestore: one document of the in-memory store; set puts it in.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final Map<String, Map<String, Object>> documents;
    private final String id;

    DocumentReference(Map<String, Map<String, Object>> documents, String id) {
        this.documents = documents;
        this.id = id;
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(documents.get(id)));
    }

    public Task<Void> set(Map<String, Object> data) {
        documents.put(id, new HashMap<>(data));
        // The task is already complete, unlike Firestore, whose set() task finishes later.
        return Tasks.forResult(null);
    }
}
