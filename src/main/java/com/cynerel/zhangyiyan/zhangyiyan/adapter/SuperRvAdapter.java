/*
 * Adapts a list of items to a RecyclerView with an optional header row and footer row around them.
 * All header views are packed into one LinearLayout row at adapter position 0, and all footer
 * views into one row at the last position. Each therefore adds at most one to the item count, and
 * data rows shift down by one when a header exists. Subclasses supply the data rows through
 * createDataViewHolder and onBindView, which receive data indices rather than adapter positions.
 * Methods that change the data call notifyDataSetChanged; adding header or footer views does not.
 */
package com.cynerel.zhangyiyan.zhangyiyan.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cynerel.zhangyiyan.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperRvAdapter<T> extends RecyclerView.Adapter<XViewHolder> {

    /**
     * Data rows all report this type unless a subclass overrides getItemViewType; any such
     * override must keep clear of 9999 and 9998, which the header and footer checks below claim.
     */
    public static final int DATA_TYPE = 0;
    public static final int HEADER_TYPE = 9999;
    public static final int FOOTER_TYPE = 9998;

    protected List<T> dataList;
    private List<View> headerViewList;
    private List<View> footerViewList;


    public SuperRvAdapter(List<T> dataList) {
        // A null list becomes an empty one, so later calls never see null; otherwise the caller's
        // own list object is kept, and changes made to it show after the next notify.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public SuperRvAdapter() {
        this(null);
    }


    /**
     * index must lie between 0 and the current header count, or List.add throws; a null view is
     * ignored and no refresh is triggered, so notify afterwards if the adapter is already showing.
     */
    public void addHeaderView(View view, int index) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<>();
        }
        if (view != null) {
            headerViewList.add(index, view);
        }
    }

    /**
     * Unset positions read as false; keys are whatever the caller passes, while selectAll writes
     * data indices 0 to size-1.
     */
    public boolean isPoiSelected(int position) {
        return mSelectedArray.get(position, false);
    }

    public void setItemSelected(int position, boolean flag) {
        mSelectedArray.put(position, flag);
    }

    public void selectAll(boolean flag) {
        for (int i = 0; i < dataList.size(); i++) {
            mSelectedArray.put(i, flag);
        }
        notifyDataSetChanged();
    }

    protected SparseBooleanArray mSelectedArray = new SparseBooleanArray();

    public void addAll(List<T> dataAll) {
        dataList.addAll(dataAll);
        this.notifyDataSetChanged();
    }

    public void addAll(List<T> dataAll, int index) {
        dataList.addAll(index, dataAll);
        this.notifyDataSetChanged();
    }

    public void add(T dataBean) {
        dataList.add(dataBean);
        this.notifyDataSetChanged();
    }

    /**
     * Indexes at or above the header count leave the list unchanged and skip the refresh.
     */
    public void removeHeader(int index) {
        if (headerViewList != null && index < headerViewList.size()) {
            headerViewList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeader() {
        // Dropping the list makes hasHeader false, so the header row vanishes and data moves back
        // to position 0.
        headerViewList = null;
        notifyDataSetChanged();
    }

    public void replactAll(List<T> dataAll) {
        dataList.clear();
        dataList.addAll(dataAll);
        notifyDataSetChanged();
    }

    /**
     * position is a data index, not an adapter position.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }


    public void addFooterView(View view, int index) {
        if (footerViewList == null) {
            footerViewList = new ArrayList<>();
        }
        footerViewList.add(index, view);
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XViewHolder viewHolder;
        if (viewType == HEADER_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LinearLayout headerView = (LinearLayout) inflater.inflate(R.layout.rv_footer_container, parent, false);
            for (int i = 0; i < headerViewList.size(); i++) {
                View view = headerViewList.get(i);
                // A View can have only one parent and addView throws if it already has one, so
                // each view is first detached from the row it sat in.
                if (view.getParent() != null) {
                    ViewGroup target = (ViewGroup) view.getParent();
                    target.removeView(view);
                }
                headerView.addView(view);
            }
            viewHolder = new XViewHolder(headerView);
        } else if (viewType == FOOTER_TYPE) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            LinearLayout footerView = (LinearLayout) inflater.inflate(R.layout.rv_footer_container, parent, false);
            for (int i = 0; i < footerViewList.size(); i++) {
                View view = footerViewList.get(i);
                if (view.getParent() != null) {
                    ViewGroup target = (ViewGroup) view.getParent();
                    target.removeView(view);
                }
                footerView.addView(view);
            }
            viewHolder = new XViewHolder(footerView);
        } else {
            viewHolder = createDataViewHolder(parent, viewType);
        }
        return viewHolder;
    }

    public abstract XViewHolder createDataViewHolder(ViewGroup parent, int viewType);

    protected XViewHolder getViewHolder(ViewGroup parent, int layoudId) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoudId, parent, false);
        return new XViewHolder(itemView);
    }

    public abstract void onBindView(XViewHolder holder, int position);

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        /**
         * poistion与dataList脱离
         */
        int viewType = getItemViewType(position);
        if (viewType == HEADER_TYPE) {
            // Refill the header row so it matches the current header views.
            ViewGroup headerView = (ViewGroup) holder.itemView;
            headerView.removeAllViews();
            for (int i = 0; i < headerViewList.size(); i++) {
                View view = headerViewList.get(i);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                headerView.addView(view);
            }
        }
        // Footer rows are not refilled on bind, so footer views added later appear only in a newly
        // created footer row.
        if (viewType != FOOTER_TYPE && viewType != HEADER_TYPE) {
            // Example: with a header and five items, adapter position 3 binds data index 2.
            int dataPosition = hasHeader() ? position - 1 : position;
            onBindView(holder, dataPosition);
        }
    }


    @Override
    public int getItemCount() {
        int itemCount = dataList.size();
        // Example: five items with both a header and a footer give seven rows: header at 0, data
        // at 1 to 5, footer at 6.
        itemCount = hasHeader() ? itemCount + 1 : itemCount;
        itemCount = hasFooter() ? itemCount + 1 : itemCount;
        return itemCount;
    }

    public int getDataItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first, so with an empty list and both header and footer present,
        // position 0 is the header and position 1 the footer.
        return isHeaderPoi(position) ? HEADER_TYPE : isFooterPoi(position) ? FOOTER_TYPE : DATA_TYPE;
    }

    public T getDatatItem(int positon) {
        T t = dataList.get(positon);
        return t;
    }

    public boolean hasFooter() {
        return footerViewList != null && footerViewList.size() > 0;
    }

    public boolean hasHeader() {
        return headerViewList != null && headerViewList.size() > 0;
    }


    public boolean isHeaderPoi(int poi) {
        return hasHeader() && poi == 0;
    }

    public boolean isFooterPoi(int poi) {
        return hasFooter() && poi == getItemCount() - 1;
    }

}
