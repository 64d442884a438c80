// Stand-in for the 2.9 API of the BaseQuickAdapter RecyclerView adapter library, which no
// reachable registry serves: only the members this project calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout RecyclerView adapter. Every row is inflated from one layout and filled by
 * convert. The list passed to the constructor is the adapter's own data, kept by reference, so
 * callers may change it and then call a notify method.
 *
 * Holders are always created as BaseViewHolder itself; this project never uses a subclass as K.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** The context of the RecyclerView, set when the first row view is created. */
    protected Context mContext;

    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills the row of helper with item.
     */
    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final K holder, int position) {
        // The row is made clickable only when someone listens, so rows of lists without an item
        // listener keep passing their touches to the parent.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is passed as it is. The library subtracts its header
                    // count first, which changes nothing here because this stub has no headers.
                    int adapterPosition = holder.getAdapterPosition();
                    if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, adapterPosition);
                    }
                }
            });
        }
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted here. The library's count also includes header, footer,
        // empty-view and load-more rows, none of which this stub has.
        return data.size();
    }

    /**
     * Appends item to the data and shows it.
     */
    public void addData(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Asks the load-more footer to show its loading state. This adapter has no load-more footer
     * (no caller turns load-more on, and every row is a data row), so there is no row to switch
     * to loading and nothing to notify: callers notify their own data changes afterwards.
     */
    public void notifyLoadMoreToLoading() {
        // Deliberately no notify: a change notice here would only rebind data rows for nothing.
    }

    /**
     * Called with the adapter position when a row is clicked. Set it before rows are bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Called with the adapter position when a child registered through
     * BaseViewHolder.addOnClickListener is clicked.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
