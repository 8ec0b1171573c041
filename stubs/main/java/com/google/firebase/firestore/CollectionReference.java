// Stand-in for Firebase Firestore: a collection of the in-memory store, documents in insertion order.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectionReference {
    private final Map<String, Map<String, Object>> documents;

    CollectionReference(Map<String, Map<String, Object>> documents) {
        this.documents = documents;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(documents, id);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> snapshots = new ArrayList<>();
        for (Map<String, Object> data : documents.values()) {
            snapshots.add(new DocumentSnapshot(data));
        }
        // The task is already complete here, unlike Firestore, whose get() finishes
        // asynchronously.
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
