/*
 * RecyclerView adapter that shows one otp EditText for each string in items, in list order, and
 * fills each with its string. onBindViewHolder attaches a fresh OtpTextWatcher and OtpKeyListener
 * that carry the bound position. ViewHolderData remembers that watcher so the next bind can detach
 * it.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;

import java.util.List;

public final class VerifyCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public VerifyCodeAdapter.OtpListener listener;
  /**
   * Held by reference, not copied. getItemCount reads its size on each call, so changes to the
   * list count once the RecyclerView is notified.
   */
  public List<String> items;

  public VerifyCodeAdapter(List<String> items, VerifyCodeAdapter.OtpListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every cell is a ViewHolderData wrapping the view returned for the item_otp_view layout.
    // viewType is not used, since all cells are of one kind.
    return new ViewHolderData(ScreenHelpers.b(parent, R.layout.item_otp_view, parent, false));
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    VerifyCodeAdapter.ViewHolderData viewHolderData = (VerifyCodeAdapter.ViewHolderData) holder;
    // Called again whenever a holder is recycled or a cell changes, so the previous watcher is
    // removed from the EditText before the cell shows its digit; each watcher keeps the position
    // it was bound with.
    OtpTextWatcher otpTextWatcher = new OtpTextWatcher(this, viewHolderData, position);
    // setOnKeyListener replaces any earlier key listener, so unlike the watcher it needs no
    // removal.
    viewHolderData.otp.setOnKeyListener(new OtpKeyListener(this, position, viewHolderData));
    if (viewHolderData.otpTextWatcher != null) {
      viewHolderData.otp.removeTextChangedListener(viewHolderData.otpTextWatcher);
    }
    viewHolderData.otpTextWatcher = otpTextWatcher;
    // The text is set before the new watcher is attached, so showing the stored string does not
    // trigger that watcher.
    viewHolderData.otp.setText(items.get(position));
    viewHolderData.otp.addTextChangedListener(otpTextWatcher);
  }

  public interface OtpListener {
  }

  public class ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.otp)
    public EditText otp;

    /**
     * Watcher currently attached to otp; null until the holder is first bound.
     */
    OtpTextWatcher otpTextWatcher;

    public ViewHolderData(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
