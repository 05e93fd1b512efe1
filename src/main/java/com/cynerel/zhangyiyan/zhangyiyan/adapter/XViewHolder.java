/*
 * Holds one RecyclerView row view and caches child lookups by id in a SparseArray, so each
 * findViewById runs once per id; the typed getters and setters all go through getView.
 */
package com.cynerel.zhangyiyan.zhangyiyan.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class XViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews;

    public XViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    /**
     * The result is cast to whatever type the caller assigns it to, so a wrong type fails with
     * ClassCastException at the call site; an id that is not found is stored as null and searched
     * again on the next call.
     */
    public <T extends View> T getView(int viewid) {
        View view = mViews.get(viewid);
        if (view == null) {
            view = itemView.findViewById(viewid);
            mViews.put(viewid, view);
        }
        return (T) view;
    }

    public TextView getTextView(int textViewId) {
        return (TextView) getView(textViewId);
    }

    public void setText(int textViewId, CharSequence text) {
        getTextView(textViewId).setText(text);
    }

    public ImageView getImageView(int imageViewId) {
        return (ImageView) getView(imageViewId);
    }

    public Button getButton(int buttonId) {
        return (Button) getView(buttonId);
    }

    public EditText getEditText(int editTextId) {
        return (EditText) getView(editTextId);
    }

    public void setOnclickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }

}
