/*
 * Shows a user's star summary for one antique type: a star bar, a line of names and a list of
 * per-item rows. Loading is lazy. The request starts only once the view exists and the fragment is
 * visible to the user, and the isInit flag keeps it from repeating after a load completes. The
 * asynchronous callback fills the header views and hands the star list to an inner adapter. The
 * adapter splits long names over two lines and shows dates on two lines.
 */
package com.cynerel.zhangyiyan.zhangyiyan.activity.profile;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.cynerel.zhangyiyan.Antique;
import com.cynerel.zhangyiyan.R;
import com.cynerel.zhangyiyan.handongkeji.handler.RemoteDataHandler;
import com.cynerel.zhangyiyan.handongkeji.modle.ResponseData;
import com.cynerel.zhangyiyan.handongkeji.utils.DisplayUtil;
import com.cynerel.zhangyiyan.zhangyiyan.base.BaseFragment;
import com.cynerel.zhangyiyan.zhangyiyan.bean.ProfileBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.StarInfoBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TechBean;
import com.cynerel.zhangyiyan.zhangyiyan.bean.TechStarBean;
import com.cynerel.zhangyiyan.zhangyiyan.common.LinearDecoration;
import com.cynerel.zhangyiyan.zhangyiyan.common.SuperRvAdapter;
import com.cynerel.zhangyiyan.zhangyiyan.common.XViewHolder;
import com.cynerel.zhangyiyan.zhangyiyan.utils.MyUtil;
import com.cynerel.zhangyiyan.zhangyiyan.widget.StarBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 人物画像
 */
public class PortraitFragment extends BaseFragment {
    /**
     * Bundle key for the type id. newInstance writes it and onCreateView reads it back.
     */
    public static final String ANTIQUE_TYPE = "ANTIQUE_TYPE";
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    private PortraitAdapter adapter;
    /**
     * Lets setUserVisibleHint know whether the bound views exist yet. onViewCreated sets it and
     * onDestroyView clears it.
     */
    private boolean viewCreated = false;
    /**
     * Checked by the network callback, so a response that arrives after onDestroyView does not
     * touch views that are already unbound.
     */
    private boolean isDestroy = false;
    private Handler handler = new Handler();
    @Bind(R.id.star_bar)
    StarBar starBar;
    @Bind(R.id.tv_high_star)
    TextView tvHighStar;
    @Bind(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Sent to the server as typeid and used to pick the header's time description.
     */
    private int antiqueType;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Set by requestComplete, after which a later visibility change no longer triggers a new load.
     */
    private boolean isInit = false;
    /**
     * Three spaces that separate names in the header text built by fromatKillNames.
     */
    String spaceChar = "   ";
    private String userid;
    private String nextLineString = "\n";
    /**
     * The pattern puts exactly one space between date and time, which getFormatTime relies on when
     * it splits the result.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.CHINA);

    /**
     * Stores both values in the arguments Bundle so that onCreateView can read them back.
     */
    public static PortraitFragment newInstance(@AntiqueType int antiqueType, String userid) {
        PortraitFragment fragment = new PortraitFragment();
        Bundle args = new Bundle();
        args.putInt(ANTIQUE_TYPE, antiqueType);
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_portrait, container, false);
        ButterKnife.bind(this, view);
        // The content stays hidden until requestComplete fades it in.
        llContent.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userid = arguments.getString("userid");
            antiqueType = arguments.getInt(ANTIQUE_TYPE);
            // If there are no arguments, userid stays null, antiqueType stays 0 and the
            // description is never set.
            tvTimeDesc.setText(Antique.getTimeNameByType(antiqueType));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these flags matters: viewCreated must be true before any visibility
        // callback can start a load.
        viewCreated = true;
        isDestroy = false;
        adapter = new PortraitAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearDecoration(DisplayUtil.dip2px(getContext(), 0.5f), 0xffdfdfdf, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Covers the case where the fragment was already visible before its view existed. In that
        // case setUserVisibleHint ran earlier and skipped the load.
        if (getUserVisibleHint()) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A load needs all three conditions: the fragment is visible, the views are bound, and no
        // load has completed yet.
        if (isVisibleToUser && viewCreated && !isInit) {
            initData();
        }
    }

    private void initData() {
        // The spinner shows until requestComplete hides it.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", userid);
        // The int type is sent as a string, so type 3 becomes "3".
        params.put("typeid", antiqueType + "");
        RemoteDataHandler.asyncPost("https://api.portrait-service.example/zhangyiyan/perUserstar/getMyStarByUidAndTid.json", params, getContext(),
                true, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Stops here after onDestroyView, because every view field is null by
                        // then.
                        if (isDestroy) {
                            return;
                        }
                        // Runs before any parsing, so the spinner is hidden and the content shown
                        // even when the response is empty or has a failing status.
                        requestComplete();
                        String json = data.getJson();
                        if (!MyUtil.isStringNull(json)) {
                            Gson gson = new Gson();
                            ProfileBean profileBean = gson.fromJson(json, ProfileBean.class);
                            int status = profileBean.getStatus();
                            // Only status 1 fills the views. Any other status leaves the adapter's
                            // data unchanged.
                            if (1 == status) {
                                TechStarBean techStarBean = profileBean.getData();
                                StarInfoBean userStar = techStarBean.getUserStar();
                                // If the user has no star record, the header shows a fixed
                                // placeholder and a one-star rating.
                                if(userStar != null){
                                    String killnames = userStar.getKilnnames();
                                    String killNamesString = fromatKillNames(killnames);
                                    tvHighStar.setText(MyUtil.isStringNull(killNamesString) ? "无" : killNamesString);
                                    int starLevel = userStar.getStarLevel();
                                    starBar.setStarSize(16);
                                    // A full rating is 5 stars, drawn at size 16.
                                    starBar.setStar(starLevel, R.drawable.ic_grade_black_24dp, 5);
                                }else{
                                    tvHighStar.setText("无");
                                    starBar.setStarSize(16);
                                    starBar.setStar(1, R.drawable.ic_grade_black_24dp, 5);
                                }
                                List<TechBean> starList = techStarBean.getStarList();
                                // The star list goes to the adapter's addAll, which presumably
                                // adds to any rows it already holds.
                                adapter.addAll(starList);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty or null JSON body is treated as a network failure.
                            toastNetError();
                        }
                    }
                });
    }


    /**
     * Joins a comma-separated list of names with spaceChar. From four names on, only the first
     * three are kept and "..." is added. For example, "a,b,c,d" gives "a   b   c...", while "a,b"
     * gives "a   b". An empty or null input returns an empty string.
     */
    public String fromatKillNames(String killnames) {
        String killNamesString = "";
        if (!MyUtil.isStringNull(killnames)) {
            String[] split = killnames.split(",");
            StringBuilder builder = new StringBuilder();
            if(split.length > 3){
                builder.append(split[0]).append(spaceChar).append(split[1]).append(spaceChar).append(split[2]).append("...");
                killNamesString = builder.toString();
            }else{
                // Puts a separator between names but not after the last one.
                for(int i = 0;i < split.length;i++){
                    builder.append(split[i]);
                    if(i < split.length - 1){
                        builder.append(spaceChar);
                    }
                }
                killNamesString = builder.toString();
            }
        }
        return killNamesString;
    }

    private void requestComplete() {
        progressBar.setVisibility(View.GONE);
        // Marking the load as done here stops setUserVisibleHint from sending the request again.
        isInit = true;
        llContent.setVisibility(View.VISIBLE);
        // Fades the content in from fully transparent to fully opaque over 400 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(llContent, "alpha", 0f, 1f);
        animator.setDuration(400);
        animator.start();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface AntiqueType {
    }


    /**
     * Fills one row per TechBean with a name, a correct percentage, a star rating, an update time
     * and a comment count.
     */
    private class PortraitAdapter extends SuperRvAdapter<TechBean> {

        @Override
        public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, R.layout.item_portrait);
        }

        @Override
        public void onBindView(XViewHolder holder, int position) {
            TechBean datatItem = getDatatItem(position);
            TextView tvChao = holder.getTextView(R.id.tv_chao);
            String kilnname = datatItem.getKilnname();
            String formatKillName = getFormatString(kilnname);
            tvChao.setText(formatKillName);
            // Names of four characters or fewer, or null names, get 16dip text. Longer names get
            // 13dip, since they are shown split over two lines.
            if(MyUtil.isStringNull(kilnname) || kilnname.length() <= 4){
                tvChao.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
            }else{
                tvChao.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13);
            }

            TextView tvCorrectPercent = holder.getTextView(R.id.tv_correct_percent);
            // For example, a value of 85 is shown as "85%".
            String correctPercent = datatItem.getCorrentpercent() + "%";
            tvCorrectPercent.setText(correctPercent);
            StarBar starBar = holder.getView(R.id.star_bar);
            starBar.setStarSize(10);
            // Row ratings use a smaller size of 10 and a different icon from the header bar. Both
            // bars go up to 5 stars.
            starBar.setStar(datatItem.getStarlevel(), R.mipmap.xing, 5);

            TextView tvTime = holder.getTextView(R.id.tv_time);
            long updatedate = datatItem.getUpdatedate();
            tvTime.setText(getFormatTime(updatedate));

            TextView tvCommentCount = holder.getTextView(R.id.tv_comment_count);
            tvCommentCount.setText(datatItem.getCommentpostnum() + "");
        }
    }

    /**
     * Splits a name of 5 to 10 characters into two lines, with the break after 2, 2, 3, 3, 4 or 5
     * characters depending on length. For example, the 7-character "abcdefg" becomes "abc\ndefg".
     * Names shorter than 5 or longer than 10 characters are returned unchanged, and an empty or
     * null name gives an empty string.
     */
    private String getFormatString(String kilnname) {

        String formatString = "";
        if (MyUtil.isStringNull(kilnname)) {
            formatString = "";
        } else if (kilnname.length() < 5) {
            formatString = kilnname;
        } else {
            StringBuilder builder = new StringBuilder();
            if (kilnname.length() == 5) {
                builder.append(kilnname.substring(0, 2)).append(nextLineString).append(kilnname.substring(2));
            }

            if (kilnname.length() == 6) {
                builder.append(kilnname.substring(0, 2)).append(nextLineString).append(kilnname.substring(2));
            }

            if (kilnname.length() == 7) {
                builder.append(kilnname.substring(0, 3)).append(nextLineString).append(kilnname.substring(3));
            }

            if (kilnname.length() == 8) {
                builder.append(kilnname.substring(0, 3)).append(nextLineString).append(kilnname.substring(3));
            }

            if (kilnname.length() == 9) {
                builder.append(kilnname.substring(0, 4)).append(nextLineString).append(kilnname.substring(4));
            }

            if (kilnname.length() == 10) {
                builder.append(kilnname.substring(0, 5)).append(nextLineString).append(kilnname.substring(5));
            }
            // A builder that was never appended to would be empty, so names longer than 10
            // characters keep their original text.
            if (kilnname.length() > 10) {
                formatString = kilnname;
            } else {
                formatString = builder.toString();
            }
        }

        return formatString;
    }

    /**
     * Treats time as epoch milliseconds, formats it with the shared pattern and puts the time
     * under the date. For example, the result reads "2020.01.02\n13:04:05".
     */
    private String getFormatTime(long time) {
        String formatString = "";
        Date date = new Date(time);
        String format = this.format.format(date);
        // This works only because the pattern holds exactly one space, which makes split[1] the
        // time part.
        String[] split = format.split(" ");
        formatString = split[0] + "\n" + split[1];
        return formatString;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated makes the fragment wait for a new onViewCreated before it loads
        // again. isDestroy makes any pending callback return without touching views.
        isDestroy = true;
        viewCreated = false;
        ButterKnife.unbind(this);
    }
}
