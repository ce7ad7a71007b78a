// Stand-in for com.hjq.base.BaseAdapter of the hjq base library (not served by any registry here),
// written from the app's calls: a RecyclerView adapter whose inner ViewHolder inflates its own layout.
package com.hjq.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base adapter: keeps the context, the RecyclerView it is attached to and the item / child click
 * listeners. Subclasses create their ViewHolders; binding is forwarded to {@link ViewHolder#onBindView}.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    private RecyclerView mRecyclerView;

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    private SparseArray<OnChildClickListener> mChildClickListeners;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Listeners go on before onBindView, so a holder that sets its own itemView listener there wins.
        holder.bindListeners(position);
        holder.onBindView(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /**
     * Calls the listener when the view with this id inside an item is clicked.
     */
    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        if (mChildClickListeners == null) {
            mChildClickListeners = new SparseArray<>();
        }
        mChildClickListeners.put(id, listener);
    }

    /**
     * Non-generic base of the item holder. findViewById lives here so that holders extending the raw
     * {@code BaseAdapter.ViewHolder} still get the generic return type.
     */
    public abstract static class ItemHolder extends RecyclerView.ViewHolder {

        ItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * Finds a view inside the item.
         */
        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    /**
     * Item holder that inflates its layout from the adapter's context.
     */
    public abstract class ViewHolder extends ItemHolder {

        /** The position given at the last bind; used when the RecyclerView cannot tell the position. */
        private int mBindPosition = RecyclerView.NO_POSITION;

        public ViewHolder(@LayoutRes int layoutId) {
            super(inflateItem(layoutId));
        }

        /**
         * Fills the item for this position of the adapter's data.
         */
        public abstract void onBindView(int position);

        void bindListeners(int position) {
            mBindPosition = position;
            if (mItemClickListener != null) {
                itemView.setOnClickListener(v -> {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(ownerRecyclerView(), itemView, itemPosition());
                    }
                });
            }
            if (mItemLongClickListener != null) {
                itemView.setOnLongClickListener(v -> mItemLongClickListener != null
                        && mItemLongClickListener.onItemLongClick(ownerRecyclerView(), itemView, itemPosition()));
            }
            if (mChildClickListeners != null) {
                for (int i = 0; i < mChildClickListeners.size(); i++) {
                    int id = mChildClickListeners.keyAt(i);
                    View child = itemView.findViewById(id);
                    if (child != null) {
                        child.setOnClickListener(v -> {
                            OnChildClickListener listener = mChildClickListeners.get(id);
                            if (listener != null) {
                                listener.onChildClick(ownerRecyclerView(), v, itemPosition());
                            }
                        });
                    }
                }
            }
        }

        /**
         * The item's position in this adapter's data. The RecyclerView's answer is used when this
         * adapter is the one it bound the holder with; otherwise (a wrapping adapter, or updates not
         * laid out yet) the position of the last bind.
         */
        private int itemPosition() {
            if (getBindingAdapter() == BaseAdapter.this) {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    return position;
                }
            }
            return mBindPosition;
        }

        private RecyclerView ownerRecyclerView() {
            if (mRecyclerView != null) {
                return mRecyclerView;
            }
            return itemView.getParent() instanceof RecyclerView ? (RecyclerView) itemView.getParent() : null;
        }
    }

    /**
     * Inflates an item layout with the attached RecyclerView as parent (not attached to it), so the
     * root's layout attributes apply; before attachment a plain frame stands in as the parent.
     */
    private View inflateItem(@LayoutRes int layoutId) {
        ViewGroup parent = mRecyclerView != null ? mRecyclerView : new FrameLayout(mContext);
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
