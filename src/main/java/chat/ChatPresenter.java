/*
 * Declares what the chat screen's presenter offers: Firebase app setup, loading an order's
 * messages, sending one, stopping refreshes, and indexed access to the loaded list for the
 * adapter.
 */
package chat;

import com.google.firebase.FirebaseApp;
import com.ixravel.chat.models.Message;

import base.BaseView;

/**
 * The chat with an order's driver: loads and follows the order's messages while the screen shows,
 * and sends the customer's.
 */
public interface ChatPresenter extends BaseView {
    void setApp(FirebaseApp app);

    void loadMessages(String orderId);

    void sendMessage(String title, String text);

    void pause();

    int getMessageCount();

    Message getMessage(int position);
}
