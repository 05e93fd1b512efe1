/*
 * Holds one RecyclerView row and caches the row's child views by id in a SparseArray, so rebinding
 * a recycled row does not search the view tree again. Every typed getter and the text and click
 * helpers go through getView, so they all share that cache.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class XViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private int layoutId;

    public XViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first call for an id searches the item view and stores what it finds. If the id is
     * absent, null is stored, and get returns null again next time, so the search repeats. The
     * cast is unchecked, so asking for the wrong view type fails with a ClassCastException where
     * the caller assigns the result.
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
        return getView(textViewId);
    }

    /**
     * Throws a NullPointerException if the id is not a view inside this row.
     */
    public void setText(int textViewId, CharSequence text) {
        TextView textView = getTextView(textViewId);
        textView.setText(text);
    }

    public ImageView getImageView(int imageViewId) {
        return getView(imageViewId);
    }


    public Button getButton(int buttonId) {
        return getView(buttonId);
    }


    public EditText getEditText(int editTextId) {
        return getView(editTextId);
    }

    public CheckBox getCheckBox(int checkBoxId) {
        return getView(checkBoxId);
    }


    public void setOnclickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
    }

}
