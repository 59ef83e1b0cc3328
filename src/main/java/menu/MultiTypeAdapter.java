/*
 * Backs a RecyclerView list with mixed row kinds. Subclasses supply items through getItem and
 * register one holder factory per item class before the list is shown. A row's view type is the
 * index of the first registered class its item is an instance of. That same index picks the
 * factory when a holder is created, so the two parallel lists must grow together. Binding hands
 * the raw item to the holder.
 */
package menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows take their holder by the class of their item: each class is registered
 * with the factory that makes its holders; HEADER_ITEM stands for a header row (HEADER_TYPE).
 */
public abstract class MultiTypeAdapter extends RecyclerView.Adapter<MultiTypeAdapter.ItemViewHolder> {
    public static final Object HEADER_ITEM = new Header();
    public static final Class<?> HEADER_TYPE = Header.class;

    private final List<Class<?>> types = new ArrayList<>();
    private final List<ViewHolderFactory> factories = new ArrayList<>();

    public abstract Object getItem(int position);

    public void register(Class<?> type, ViewHolderFactory factory) {
        types.add(type);
        factories.add(factory);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // Registration order settles overlaps: a subclass registered after its superclass never
        // gets its own type, because the superclass matches first. An item that matches no class
        // throws.
        for (int i = 0; i < types.size(); i++) if (types.get(i).isInstance(item)) return i;
        throw new IllegalStateException("No holder registered for " + item);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factories.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public interface ViewHolderFactory {
        ItemViewHolder create(ViewGroup parent);
    }

    public abstract static class ItemViewHolder<T> extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item);
    }

    private static final class Header {
    }
}
