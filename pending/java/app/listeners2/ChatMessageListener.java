/*
 * Snapshot listener bound to a MainActivity. It uses the activity's chatListenerReady flag to skip
 * the initial snapshot. For each later snapshot it builds a chat Message from the first document
 * change and gives it that document's id.
 */
package app.listeners2;

import com.ixravel.chat.models.Message;
import com.ixravel.main.MainActivity;

import snapshots.DocumentChangeEntry;
import snapshots.QuerySnapshotResult;
import snapshots.SnapshotDocument;
import snapshots.SnapshotListener;

public final class ChatMessageListener implements SnapshotListener {

    /**
     * The ready flag lives on this activity, not on the listener. Once it is true, a new listener
     * on the same activity handles even its own first snapshot.
     */
    public final MainActivity activity;

    @Override
    public void onSnapshot(Object obj, com.google.firebase.firestore.c_2 error) {
        MainActivity mainActivity = this.activity;
        QuerySnapshotResult querySnapshot = (QuerySnapshotResult) obj;

        MainActivity.Companion companion = MainActivity.Companion;
        if (querySnapshot != null) {
            // The first snapshot only marks the listener as ready
            if (!mainActivity.chatListenerReady) {
                mainActivity.chatListenerReady = true;
                return;
            }
            for (DocumentChangeEntry documentChange : querySnapshot.getDocumentChanges()) {
                SnapshotDocument snapshot = documentChange.document;
                // toObject fills the Message from the document's fields, and the id is copied in
                // separately from getId.
                Object message = snapshot.toObject(Message.class);
                ((Message) message).setId(snapshot.getId());
                return;
            }
        }
    }

    public ChatMessageListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
