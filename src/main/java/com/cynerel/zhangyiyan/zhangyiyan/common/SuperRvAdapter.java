/*
 * Base RecyclerView adapter that puts an optional header row before the data list and an optional
 * footer row after it. Each of those rows is one vertical LinearLayout stacking every registered
 * header or footer view. getItemCount, getItemViewType and isHeaderPoi/isFooterPoi map adapter
 * positions to these three row kinds. onBindViewHolder shifts positions past the header before
 * calling the subclass's onBindView, and subclasses also supply createDataViewHolder. A
 * SparseBooleanArray keyed by data index tracks which items are selected, and the list mutators
 * keep it in step.
 */
package com.cynerel.zhangyiyan.zhangyiyan.common;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperRvAdapter<T> extends RecyclerView.Adapter<XViewHolder> {

    private       List<View> footerViewList;
    private       List<View> headerViewList;
    protected     List<T>    dataList;
    public static final int DATA_TYPE =0 ;
    /**
     * getItemViewType returns only these three values, so createDataViewHolder receives DATA_TYPE
     * unless a subclass overrides getItemViewType.
     */
    public static final int HEADER_TYPE = 9999;
    public static final int FOOTER_TYPE = 9998;

    /**
     * Maps data index to a selection flag; indexes with no entry read as unselected.
     */
    protected SparseBooleanArray mSelectedArray = new SparseBooleanArray();
    public boolean isPoiSelected(int position) {
        return mSelectedArray.get(position, false);
    }

    public void setItemSelected(int position, boolean isSelected) {
        mSelectedArray.put(position, isSelected);
    }

    /**
     * Clearing first leaves exactly one selected position.
     */
    public void setSingleSelected(int position) {
        mSelectedArray.clear();
        mSelectedArray.put(position, true);
    }
    /**
     * Counts only entries set to true, since setItemSelected(pos, false) leaves the key stored
     * with a false value.
     */
    public int getSelectedCount() {
        int count = 0;
        for (int i = 0; i < mSelectedArray.size(); i++) {
            int position = mSelectedArray.keyAt(i);
            if (mSelectedArray.get(position, false)) {
                count ++;
            }
        }
        return count;
    }
    /**
     * Writes a flag for every current data index from 0 to size-1, then refreshes all rows.
     */
    public void selectAll(boolean isSelected) {
        for (int i = 0; i < dataList.size(); i ++) {
            mSelectedArray.put(i, isSelected);
        }
        notifyDataSetChanged();
    }


    public SuperRvAdapter(List<T> dataList) {
        // A null argument becomes an empty ArrayList, so the add and remove methods have a list to
        // work on.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public SuperRvAdapter() {
        this(null);
    }

    /**
     * position indexes headerViewList, so it must lie between 0 and the current header count; a
     * null view is ignored.
     */
    public void addHeaderView(View headerView,int position) {
        if (headerViewList == null) {
            headerViewList = new ArrayList<View>();
        }
        if(headerView!=null){
            headerViewList.add(position, headerView);
        }
    }

    public void addAll(List<T> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void addAll(List<T> dataList,int position) {
        this.dataList.addAll(position,dataList);
        notifyDataSetChanged();
    }
    public void add(T dataList) {
        this.dataList.add(dataList);
        notifyDataSetChanged();
    }
    public void setdata(List<T> dataList) {
        // Keeps the passed list object itself, while replactAll clears and refills the list
        // already held.
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * 删除头部加载更多
     */
    public void removeHeader(int position) {
        if(headerViewList!=null){
            // Indexes at or above the header count are ignored.
            if(position < headerViewList.size()){
                headerViewList.remove(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 删除头部加载更多
     */
    public void removeAllHeader() {
        // A null list makes hasHeader false; the next addHeaderView creates a new list.
        headerViewList=null;
        notifyDataSetChanged();
    }

    /**
     * 删除底部加载更多
     */
    public void removeAllFooter() {
        footerViewList=null;
        notifyDataSetChanged();
    }

    public void replactAll(List<T> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void remove(int position) {
        this.dataList.remove(position);
        // Selection keys after the removed index shift down by one to follow their items, and the
        // removed index's entry is dropped. Example: removing index 2 with keys {1,2,5} leaves
        // {1,4}.
        SparseBooleanArray oldSelected = mSelectedArray.clone();
        mSelectedArray.clear();
        for (int i = 0; i < oldSelected.size(); i++) {
            int key = oldSelected.keyAt(i);
            if (key != position) {
                mSelectedArray.put(key > position ? key - 1 : key, oldSelected.valueAt(i));
            }
        }
        notifyDataSetChanged();
    }

    public void clear() {
        this.dataList.clear();
        mSelectedArray.clear();
        notifyDataSetChanged();
    }
    public void selectClear() {
        mSelectedArray.clear();
        notifyDataSetChanged();
    }
    public void addFooterView(View footerView,int position) {
        if(footerViewList ==null){
            footerViewList =new ArrayList<>();
        }
        footerViewList.add(position,footerView);
        notifyDataSetChanged();
    }

    @Override
    public XViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XViewHolder holder;
        // The header row is one LinearLayout stacking all header views in list order.
        if(viewType == HEADER_TYPE){
            //headerview不为空
            LinearLayout headContainer = new LinearLayout(parent.getContext());
            headContainer.setBackgroundColor(0x4CAF65);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            headContainer.setLayoutParams(layoutParams);
            headContainer.setPadding(0, 0, 0, 0);
            headContainer.setOrientation(LinearLayout.VERTICAL);
            for (int i=0;i<headerViewList.size();i++){
                View headView=headerViewList.get(i);
                // A View can have only one parent, so each view is detached from any earlier
                // container, such as a previously built header row, before it is added here.
                if (null != headView.getParent()) {
                    ViewGroup viewGroup = (ViewGroup) headView.getParent();
                    viewGroup.removeView(headView);
                }
                headContainer.addView(headView,layoutParams);
            }
            holder = new XViewHolder(headContainer);
        }else if (viewType == FOOTER_TYPE){
            //footerview 不为空
            LinearLayout footerContainer = new LinearLayout(parent.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            footerContainer.setLayoutParams(layoutParams);
            footerContainer.setOrientation(LinearLayout.VERTICAL);
            // Footer views are stacked the same way, with the same detach step.
            for (int i=0;i<footerViewList.size();i++){
                View footerview=footerViewList.get(i);
                if (null != footerview.getParent()) {
                    ViewGroup viewGroup = (ViewGroup) footerview.getParent();
                    viewGroup.removeView(footerview);
                }
                footerContainer.addView(footerview,layoutParams);
            }
            holder = new XViewHolder(footerContainer);
        }else {
            // Any view type other than the two fixed ones goes to the subclass.
            holder = createDataViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(XViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Header and footer rows are filled when created, so binding does nothing for them.
        if (viewType == FOOTER_TYPE || viewType == HEADER_TYPE) {
        } else {
            // With a header present, adapter position 1 is data index 0, so one is subtracted.
            onBindView(holder, hasHeader() ? position - 1 : position);
        }
    }
    protected XViewHolder getViewHolder(ViewGroup parent, int layoutId){
        // Passing attachToRoot false lets the RecyclerView attach the view itself while the
        // parent's layout params still apply.
        View poView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new XViewHolder(poView);

    }
    @Override
    public int getItemCount() {
        // Header and footer each add one row, however many views they hold. Example: 5 items with
        // 2 header views and 1 footer view give 7.
        int itemCount = dataList.size();
        if (hasHeader()) {
            itemCount++;
        }
        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    public int getDataItemCount() {
        // Unlike getItemCount, this excludes the header and footer rows.
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first. With a header, a footer and no data, position 0 is the
        // header and position 1 is the footer.
        return isHeaderPoi(position) ? HEADER_TYPE : isFooterPoi(position) ? FOOTER_TYPE : DATA_TYPE;
    }

    public T getDatatItem(int positon){
        // Takes a data index, not an adapter position, so callers must subtract the header row
        // themselves.
        T t=dataList.get(positon);
        return t;
    }


    public boolean hasFooter(){

        return footerViewList !=null&& footerViewList.size()>0? true:false;
    }
    public boolean hasHeader(){
        return headerViewList !=null&& headerViewList.size()>0? true:false;
    }
    public boolean isHeaderPoi(int position){
        return (hasHeader()&&position == 0)? true:false;
    }
    public  boolean isFooterPoi(int position){
        // The footer is always the last adapter position, which is derived from getItemCount.
        return (hasFooter()&&position == getItemCount() - 1)? true:false;
    }


    public abstract void onBindView(XViewHolder holder, int position);

    public abstract XViewHolder createDataViewHolder(ViewGroup parent,int viewType);


}
