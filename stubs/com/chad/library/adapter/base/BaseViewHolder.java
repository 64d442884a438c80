// Stand-in for the 2.9 API of the BaseQuickAdapter RecyclerView adapter library, which no
// reachable registry serves: only the members this project calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for BaseQuickAdapter. Child views are looked up once by id and then cached.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    /** Set by the adapter that created this holder; receives the child clicks. */
    BaseQuickAdapter<?, ?> adapter;

    /** One shared listener for every child registered through addOnClickListener. */
    private final View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                adapter.dispatchItemChildClick(v, position);
            }
        }
    };

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * The child of the row with this id, or null when the row has none.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets the text of the TextView with this id.
     */
    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Makes the children with these ids report their clicks to the adapter's
     * OnItemChildClickListener, together with this row's adapter position.
     */
    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                // The library also records each id in a set of child-click ids. Here only the
                // listener is attached, and setOnClickListener itself makes the view clickable.
                view.setOnClickListener(childClickListener);
            }
        }
        return this;
    }
}
