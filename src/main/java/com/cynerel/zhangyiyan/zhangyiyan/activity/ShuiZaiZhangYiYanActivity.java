/*
 * Shows a paged grid of users fetched from a remote JSON endpoint, with pull-to-refresh and
 * load-more on scroll. onCreate binds the views, then setSwip attaches WhoAdapter to the GridView
 * and posts the first fetch. The refresh listener resets currentpage to 1 and the scroll callback
 * increments it; both then call getDataFromServer. That method posts currentPage and pageSize,
 * parses the reply with Gson, replaces or extends list depending on the page, and tells WhoAdapter
 * to redraw. list is the store that WhoAdapter and ListViewAdapter read, and tapping an avatar
 * opens an InfoDialog with that user's nickname and picture.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.cynerel.zhangyiyan.AutoLoadListener;
import com.cynerel.zhangyiyan.MyApp;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.common.SystemHelper;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.zhangyiyan.common.SuperRvAdapter;
import com.cynerel.zhangyiyan.zhangyiyan.common.XViewHolder;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ShuiZaiZhangYanBean;
import com.cynerel.zhangyiyan.zhangyiyan.dialog.InfoDialog;
import com.cynerel.zhangyiyan.zhangyiyan.ui.RefreshLayout;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ImageUtils;
import com.cynerel.zhangyiyan.zhangyiyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is its own click listener, so onClick routes by view id; only the back control is
 * registered.
 */
public class ShuiZaiZhangYiYanActivity extends BaseActivity implements View.OnClickListener
{

	@Bind(R.id.head_title)
	TextView headTitle;
	@Bind(R.id.fanhui)
	LinearLayout fanhui;
	@Bind(R.id.tv_login)
	TextView tvLogin;
	@Bind(R.id.title)
	RelativeLayout title;
	@Bind(R.id.head)
	LinearLayout head;
	@Bind(R.id.lv_zhangyan)
	GridView lv_zhangyan;
	/**
	 * Accepts a SwipeRefreshLayout.OnRefreshListener and also offers setLoading, which dataLoaded
	 * calls to end a load-more.
	 */
	@Bind(R.id.swipe_layout)
	RefreshLayout swipe_layout;
	@Bind(R.id.activity_shui_zai_zhang_yi_yan)
	LinearLayout activityShuiZaiZhangYiYan;
	/**
	 * Hidden together with swipe_layout whenever the empty image ivZanwu is shown, and shown again
	 * when data arrives.
	 */
	@Bind(R.id.v1)
	View v1;
	@Bind(R.id.iv_zanwu)
	ImageView ivZanwu;


	/**
	 * Page number sent to the server, starting at 1. On page 1 the reply replaces list instead of
	 * appending to it.
	 */
	private int currentpage = 1;
	/**
	 * Sent unchanged with each request as the page length.
	 */
	private int pageSize = 100;
	/**
	 * Set when a load-more starts, so dataLoaded also clears the load-more indicator.
	 */
	private boolean isLoading = false;
	/**
	 * Every user loaded so far, in page order.
	 */
	private List<ShuiZaiZhangYanBean.DataEntity> list = new ArrayList<>();
	private WhoAdapter myAdapter = new WhoAdapter();
	private View mListViewFooter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The content view must be set before ButterKnife.bind, which looks up every @Bind id in
		// it.
		setContentView(R.layout.activity_shui_zai_zhang_yi_yan);
		ButterKnife.bind(this);

		// initView and setSwip use the bound fields, so they must run after the bind.
		initView();
		mListViewFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer, null, false);
		setSwip();
		adapter = new MyAdapter();
	}

	private void initView()
	{
		headTitle.setText("谁在掌一眼");
		fanhui.setOnClickListener(this);

	}

	private void setSwip()
	{
		// Replaces the instance created at field initialisation. The grid and dataLoaded both use
		// this field, so they work on the same adapter.
		myAdapter = new WhoAdapter();
		lv_zhangyan.setAdapter(myAdapter);

		// post calls the Thread's run on the UI thread once the view is attached, and that runs
		// the wrapped Runnable. So the first fetch, the toast and the visibility changes all
		// happen on the UI thread.
		swipe_layout.post(new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				boolean connected = SystemHelper.isConnected(ShuiZaiZhangYiYanActivity.this);
				if (connected)
				{
					getDataFromServer();
					swipe_layout.setRefreshing(true);
				} else
				{
					ToastUtils.show(ShuiZaiZhangYiYanActivity.this, "请检查网络...", 0L);
					swipe_layout.setVisibility(View.GONE);
					v1.setVisibility(View.GONE);
					ivZanwu.setVisibility(View.VISIBLE);

				}
			}
		}));
		setOnRefresh();
		setOnLoadMore();
	}

	private void setOnRefresh()
	{
		swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Reset to page 1 so the reply replaces the list instead of appending the first
				// page again.
				currentpage = 1;
				getDataFromServer();
			}
		});


	}

	private void setOnLoadMore()
	{
		lv_zhangyan.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack()
		{
			@Override
			public void execute()
			{
				// Advance the page before fetching; after the first page, currentpage goes from 1
				// to 2 and the request asks for page 2.
				currentpage += 1;
				isLoading = true;
				// Pull-to-refresh is disabled while more is loading, so a refresh cannot reset
				// currentpage mid-request. dataLoaded re-enables it.
				swipe_layout.setEnabled(false);
				getDataFromServer();

			}
		}));
	}

	private void getDataFromServer()
	{
		// Values are sent as strings; page 3 gives currentPage "3" and pageSize "100".
		HashMap<String, String> params = new HashMap<>();
		params.put("currentPage", currentpage + "");
		params.put("pageSize", pageSize + "");
		// Show the spinner for scroll-triggered loads too, since a pull has already shown it.
		if (!swipe_layout.isRefreshing())
			swipe_layout.setRefreshing(true);
		RemoteDataHandler.asyncPost("https://app.service-host.example/zhangyiyan/mbuser/alluser.json", params, this, false, new RemoteDataHandler.Callback()
		{
			@Override
			public void dataLoaded(ResponseData data)
			{
				String json = data.getJson();
				// The indicators are reset before parsing, so they also stop on a failed reply.
				swipe_layout.setEnabled(true);
				if (swipe_layout.isRefreshing())
				{
					swipe_layout.setRefreshing(false);
				}
				if (isLoading)
				{
					swipe_layout.setLoading(false);
				}
				// A null json gets the same server-error toast as a non-1 status.
				if (json != null)
				{
					Gson gson = new Gson();
					ShuiZaiZhangYanBean shuiZaiZhangYanBean = gson.fromJson(json, ShuiZaiZhangYanBean.class);
					swipe_layout.setRefreshing(false);
					int status = shuiZaiZhangYanBean.getStatus();
					// Only status 1 counts as success. Any other value shows the error toast and
					// leaves list as it was.
					if (status == 1)
					{
						List<ShuiZaiZhangYanBean.DataEntity> data1 = shuiZaiZhangYanBean.getData();
						// Page 1 replaces the list and later pages append: 100 users on page 1 and
						// 40 on page 2 leave list holding 100, then 140.
						if (1 == currentpage)
						{
							list.clear();
							list.addAll(data1);
						} else
						{
							list.addAll(data1);
						}
						// WhoAdapter reads list directly, so it must be told to redraw after every
						// change.
						myAdapter.notifyDataSetChanged();
						// An empty result swaps the grid and v1 for the empty image; any data
						// swaps them back.
						if (list == null || list.size() == 0)
						{
							swipe_layout.setVisibility(View.GONE);
							v1.setVisibility(View.GONE);
							ivZanwu.setVisibility(View.VISIBLE);
						} else
						{
							swipe_layout.setVisibility(View.VISIBLE);
							v1.setVisibility(View.VISIBLE);
							ivZanwu.setVisibility(View.GONE);
						}
					} else
					{
						ToastUtils.show(ShuiZaiZhangYiYanActivity.this, "服务器错误");
					}
				} else
				{
					ToastUtils.show(ShuiZaiZhangYiYanActivity.this, "服务器错误");
				}

			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// The back control closes the screen.
			case R.id.fanhui:
				finish();
				break;
		}
	}

	private MyAdapter adapter;


	/**
	 * Grid adapter over list: one cell per user, with the item id equal to its position.
	 */
	private class WhoAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public Object getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			WViewholder viewholder;
			// A cell is inflated only when no recycled one is offered. The holder is kept as the
			// view tag, so later binds skip findViewById.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_who, parent, false);
				viewholder = new WViewholder(convertView);
				convertView.setTag(viewholder);
			} else
			{
				viewholder = (WViewholder) convertView.getTag();
			}

			ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(position);

			// Glide replaces any earlier load into the same ImageView, so a recycled cell ends up
			// with this user's picture. The placeholder shows until the picture arrives.
			Glide.with(ShuiZaiZhangYiYanActivity.this)
					.load(dataEntity.getUserpic())
					.placeholder(R.mipmap.gerenxinxi)
					.error(R.mipmap.gerenxinxi)
					.into(viewholder.imageView);

			viewholder.tv.setText(dataEntity.getUsernick());
			// A new dialog is built on every bind and captured by the listener, so a tap shows the
			// user the cell was last bound to. Its width is 60% of MyApp.screenWidth; 1080 px
			// gives 648.
			final InfoDialog dialog = new InfoDialog(viewholder.imageView.getContext());
			Window window = dialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = (int) (MyApp.screenWidth * 0.6);
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
			dialog.setInfo(dataEntity.getUsernick(), dataEntity.getUserpic());
			viewholder.imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					dialog.show();
				}
			});

			return convertView;
		}

		/**
		 * Caches the two child views of item_who so each inflated cell looks them up only once.
		 */
		class WViewholder
		{
			public TextView tv;
			public ImageView imageView;


			public WViewholder(View convertView)
			{
				tv = (TextView) convertView.findViewById(R.id.tv_name);
				imageView = (ImageView) convertView.findViewById(R.id.iv_icon);

			}

		}
	}


	/**
	 * Adapter built on SuperRvAdapter that uses the same item_who layout. Its items come from
	 * getDatatItem, not from list.
	 */
	private class MyAdapter extends SuperRvAdapter<ShuiZaiZhangYanBean.DataEntity>
	{

		@Override
		public XViewHolder createDataViewHolder(ViewGroup parent, int viewType)
		{
			return this.getViewHolder(parent, R.layout.item_who);
		}

		@Override
		public void onBindView(XViewHolder holder, int position)
		{
			ShuiZaiZhangYanBean.DataEntity datatItem = this.getDatatItem(position);
			final String userpic = datatItem.getUserpic();

			final ImageView imageView = holder.getImageView(R.id.iv_icon);
			Glide.with(imageView.getContext())
					.load(userpic)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(imageView);
			// This adapter shows getUsername, cast to String, where WhoAdapter shows the nickname.
			String username = (String) datatItem.getUsername();
			holder.setText(R.id.tv_name,username);
			final InfoDialog dialog = new InfoDialog(imageView.getContext());
			Window window = dialog.getWindow();
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = (int) (MyApp.screenWidth * 0.6);
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(attributes);
			dialog.setInfo(username,userpic);

			holder.itemView.setBackgroundColor(Color.BLACK);
			// A tap shows a short toast, then the dialog with this user's name and picture.
			imageView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					ToastUtils.show(imageView.getContext(), "xx");
					dialog.show();
				}
			});

		}
	}

	/**
	 * Holder for one item_zhangyan row of five user slots, whose fields are filled by
	 * ButterKnife.bind.
	 */
	static class ViewHolder
	{
		@Bind(R.id.iv_icon_1)
		ImageView ivIcon1;
		@Bind(R.id.tv_name_1)
		TextView tvName1;
		@Bind(R.id.ll_1)
		LinearLayout ll1;
		@Bind(R.id.iv_icon_2)
		ImageView ivIcon2;
		@Bind(R.id.tv_name_2)
		TextView tvName2;
		@Bind(R.id.ll_2)
		LinearLayout ll2;
		@Bind(R.id.iv_icon_3)
		ImageView ivIcon3;
		@Bind(R.id.tv_name_3)
		TextView tvName3;
		@Bind(R.id.ll_3)
		LinearLayout ll3;
		@Bind(R.id.iv_icon_4)
		ImageView ivIcon4;
		@Bind(R.id.tv_name_4)
		TextView tvName4;
		@Bind(R.id.ll_4)
		LinearLayout ll4;
		@Bind(R.id.iv_icon_5)
		ImageView ivIcon5;
		@Bind(R.id.tv_name_5)
		TextView tvName5;
		@Bind(R.id.ll_5)
		LinearLayout ll5;

		ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}

	}

	/**
	 * Lays out list in rows of five users.
	 */
	public class ListViewAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			// The row count is the ceiling of size / 5. For 12 users, 12 % 5 = 2, so 12 / 5 + 1 =
			// 3 rows; 10 users give exactly 2.
			return list == null ? 0 : list.size() % 5 == 0 ? list.size() / 5 : list.size() / 5 + 1;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder = null;
			// Only a new row is inflated and tagged. The tag read below then serves both new and
			// recycled rows.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(ShuiZaiZhangYiYanActivity.this).inflate(R.layout.item_zhangyan, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}

			holder = (ViewHolder) convertView.getTag();
			// Row p covers indices p*5 to p*5+4. With 12 users, row 2 maps to indices 10–14, and
			// 12, 13 and 14 are past the end.
			int i1 = position * 5 + 0;
			int i2 = position * 5 + 1;
			int i3 = position * 5 + 2;
			int i4 = position * 5 + 3;
			int i5 = position * 5 + 4;
			// A final copy, so the Glide callbacks can reach the slot views.
			final ViewHolder finalHolder = holder;

			// A slot with data is made visible and filled. A slot past the end becomes INVISIBLE,
			// which keeps its space so the filled slots stay in their columns.
			if (i1 < list.size())
			{
				holder.ll1.setVisibility(View.VISIBLE);
				ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(i1);

				// The picture is loaded as a Bitmap into a SimpleTarget so ImageUtils can round
				// its corners (radius 50) before it is set.
				Glide.with(ShuiZaiZhangYiYanActivity.this)
						.load(dataEntity.getUserpic())
						.asBitmap()
						.error(R.mipmap.bg)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
							{
								Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(resource, 50);
								finalHolder.ivIcon1.setImageBitmap(roundedCornerBitmap);
							}
						});
				holder.tvName1.setText(dataEntity.getUsernick());
			} else
			{
				holder.ll1.setVisibility(View.INVISIBLE);
			}
			// Slots 2 to 5 repeat slot 1's steps for indices i2 to i5.
			if (i2 < list.size())
			{
				holder.ll2.setVisibility(View.VISIBLE);
				ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(i2);
				Glide.with(ShuiZaiZhangYiYanActivity.this)
						.load(dataEntity.getUserpic())
						.asBitmap()
						.error(R.mipmap.bg)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
							{
								Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(resource, 50);
								finalHolder.ivIcon2.setImageBitmap(roundedCornerBitmap);
							}
						});
				holder.tvName2.setText(dataEntity.getUsernick());
			} else
			{
				holder.ll2.setVisibility(View.INVISIBLE);
			}
			if (i3 < list.size())
			{
				holder.ll3.setVisibility(View.VISIBLE);
				ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(i3);

				Glide.with(ShuiZaiZhangYiYanActivity.this)
						.load(dataEntity.getUserpic())
						.asBitmap()
						.error(R.mipmap.bg)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
							{
								Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(resource, 50);
								finalHolder.ivIcon3.setImageBitmap(roundedCornerBitmap);
							}
						});
				holder.tvName3.setText(dataEntity.getUsernick());
			} else
			{
				holder.ll3.setVisibility(View.INVISIBLE);
			}
			if (i4 < list.size())
			{
				holder.ll4.setVisibility(View.VISIBLE);
				ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(i4);
				Glide.with(ShuiZaiZhangYiYanActivity.this)
						.load(dataEntity.getUserpic())
						.asBitmap()
						.error(R.mipmap.bg)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
							{
								Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(resource, 50);
								finalHolder.ivIcon4.setImageBitmap(roundedCornerBitmap);
							}
						});
				holder.tvName4.setText(dataEntity.getUsernick());
			} else
			{
				holder.ll4.setVisibility(View.INVISIBLE);
			}
			if (i5 < list.size())
			{
				holder.ll5.setVisibility(View.VISIBLE);
				ShuiZaiZhangYanBean.DataEntity dataEntity = list.get(i5);
				Glide.with(ShuiZaiZhangYiYanActivity.this)
						.load(dataEntity.getUserpic())
						.asBitmap()
						.error(R.mipmap.bg)
						.into(new SimpleTarget<Bitmap>()
						{
							@Override
							public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
							{
								Bitmap roundedCornerBitmap = ImageUtils.getRoundedCornerBitmap(resource, 50);
								finalHolder.ivIcon5.setImageBitmap(roundedCornerBitmap);
							}
						});
				holder.tvName5.setText(dataEntity.getUsernick());
			} else
			{
				holder.ll5.setVisibility(View.INVISIBLE);
			}


			return convertView;
		}
	}


}
