/*
 * On each callback, takes the first entry of the snapshot's b() collection and its document's b()
 * as documentId. When an id is found, it attaches a ChatMessageListener for the activity to an
 * ascending query built from db and that id, run on this instance's executor.
 */
package app.listeners2;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixravel.main.MainActivity;

import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LatestDocumentListener implements ec.f_2 {

    public final FirebaseFirestore db;
    public final MainActivity activity;
    /**
     * A single thread per instance, so every chat listener attached here gets its callbacks one
     * after another.
     */
    private final ExecutorService listenerExecutor = Executors.newSingleThreadExecutor();

    public LatestDocumentListener(FirebaseFirestore db, MainActivity activity) {
        this.db = db;
        this.activity = activity;
    }


    @Override
    public void a(Object value, com.google.firebase.firestore.c_2 error) {
        ec.p snapshot = (ec.p)value;
        Iterator<ec.c_2> iterator;
        String documentId;
        // A null snapshot or an empty collection leaves documentId null, and nothing is attached.
        if (snapshot != null && (iterator = snapshot.b().iterator()).hasNext()) {
            ec.c_2 documentChange = iterator.next();
            ec.e document = documentChange.b;
            documentId = document.b();
        } else {
            documentId = null;
        }

        if (documentId != null) {

            // Listens to the matching document's ordered subcollection on a single-thread
            // executor shared by all events.
            db.a().j(documentId).a().c(com.google.firebase.firestore.f_2.b_2.ASCENDING).a(listenerExecutor, new ChatMessageListener(activity));
        }

    }
}
