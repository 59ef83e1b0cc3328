/*
 * Declares what the presenter calls back on the chat screen, beyond the shared presenter contract.
 */
package chat;

import com.ixravel.chat.models.Message;

import java.util.ArrayList;

import base.BasePresenterContract;

/** The chat screen: the order's messages, and the driver's number for the call button. */
public interface ChatView extends BasePresenterContract<ChatPresenter> {
    void showMessages(ArrayList<Message> messages);

    void setDriverNumber(String number);
}
