package com.cynerel.zhangyiyan.zhangyiyan.imagebrose;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, one per page, opened at the one tapped; a tap on a picture closes the screen.
 */
public class ImageBroseActivity extends BaseActivity {

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ImageBroseActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_brose);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        final TextView tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager vpPics = (ViewPager) findViewById(R.id.vp_pics);
        vpPics.setAdapter(new PicAdapter(urls, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        vpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        vpPics.setCurrentItem(position);
        tvIndex.setText((position + 1) + "/" + urls.size());
    }

    /** Pages of pictures (URLs or local paths) loaded with Glide; DaTuActivity uses it too. */
    public static class PicAdapter extends PagerAdapter {
        private final List<String> pics;
        private final View.OnClickListener onPicClick;

        public PicAdapter(List<String> pics, View.OnClickListener onPicClick) {
            this.pics = pics;
            this.onPicClick = onPicClick;
        }

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(onPicClick);
            Glide.with(container.getContext()).load(pics.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt after a picture is removed from the list. */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
