/*
 * Shows the presenter's loaded messages in a RecyclerView, one text row each. It keeps no list of
 * its own: the count and each message are read from the presenter when needed, so it shows
 * whatever the latest fetch stored. Only the row's gravity depends on the sender.
 */
package chat;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.ixravel.chat.models.Message;

/** The chat's messages: the customer's on the end side, the driver's on the start side. */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {
    public final ChatPresenter presenter;

    public MessageAdapter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // Read on each call, so after a fetch replaces the presenter's list the count follows it.
        return presenter.getMessageCount();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        Message message = presenter.getMessage(position);
        holder.text.setText(message.getMessage());
        ((LinearLayout) holder.itemView).setGravity("customer".equals(message.getSender()) ? Gravity.END : Gravity.START);
    }

    /**
     * Looks up the message's text view once, when the row is created, so binding only sets its
     * text.
     */
    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        MessageHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.message_text);
        }
    }
}
