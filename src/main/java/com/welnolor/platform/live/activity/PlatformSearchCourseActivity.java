/*
 * Runs a two-tab search screen that switches between an idle panel (saved history tags plus
 * recommended tags) and a results panel holding a course page and a moderator page. A keyword
 * typed with the keyboard's search action, or taken from a tapped tag, is passed to both
 * fragments. Typed keywords are also saved to a "_-,"-separated preference string that keeps at
 * most ten entries. Recommended tags come from a network call made in initData. The two fragments
 * report their result counts back through the two setters, and the empty-result image appears only
 * when both counts are zero. The listeners set up in initViews call the fragments created in
 * initData, so a search cannot succeed before initData has run.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.jacksen.taggroup.SuperTagGroup;
import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.ITagBean;
import com.jacksen.taggroup.SimpleTagListener;
import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.SearchCourseFragment;
import com.welnolor.platform.live.fragment.SearchModeratorFragment;
import com.welnolor.platform.model.PlatformKeywordIndexList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 搜索
 */
public class PlatformSearchCourseActivity extends BaseActivity {
    /**
     * These fields are filled by the view binder and set to null again on unbind; they stay
     * package-visible so the binder can write them.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.et_search_content)
    EditText etSearchContent;
    @BindView(R.id.search)
    RelativeLayout search;
    @BindView(R.id.search_data)
    RelativeLayout searchData;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.search_history_title)
    TextView searchHistoryTitle;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.search_history_clean)
    TextView searchHistoryClean;
    @BindView(R.id.search_history)
    RelativeLayout searchHistory;
    @BindView(R.id.tag_group_recommend)
    SuperTagGroup tagGroupRecommend;
    @BindView(R.id.search_recommend)
    RelativeLayout searchRecommend;
    @BindView(R.id.no_search)
    ImageView noSearch;
    @BindView(R.id.search_city)
    TextView searchCity;

    /**
     * The title order must match the order fragments are added in initData: course results first,
     * moderator results second.
     */
    private String[] tabTitles = {"视频", "讲师"};
    /**
     * This is the same list object handed to the pager adapter; it stays empty until initData adds
     * both fragments.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private PlatformSearchPagerAdapter searchPagerAdapter;
    private SearchCourseFragment searchCourseFragment;
    private SearchModeratorFragment searchModeratorFragment;
    /**
     * -1 means "not reported since the last reset". Only a reported 0 from both pages counts as an
     * empty search.
     */
    private int courseResultCount = -1;
    private int moderatorResultCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after the superclass onCreate, so bound fields are available only from that
        // point on.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // The layout is set here, and every view call below depends on it.
        setContentView(R.layout.activity_platform_search);

        //设置初始状态   false 为历史记录
        showSearchState(false);

        //清空输入框文字
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearchContent.setText("");
            }
        });

        //关闭当前页面
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        //去掉城市搜索
        searchCity.setVisibility(View.GONE);
        // 实例化ViewPageAdapter
        searchPagerAdapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(searchPagerAdapter);
        // Shows both tabs at once, which matches the two titles.
        tabs.setxTabDisplayNum(2);
        tabs.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //键盘点击搜索时触发
        etSearchContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtils.logWithTag("", "隐藏键盘");
                // Only the search action runs a search, but returning true marks every editor
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    showSearchState(true);
                    // Both fragments get the same text. An empty keyword is still searched, but
                    // saveSearchHistory skips saving it.
                    searchCourseFragment.setKeyword(etSearchContent.getText().toString());
                    searchModeratorFragment.search(etSearchContent.getText().toString(), false);

                    saveSearchHistory(etSearchContent.getText().toString());

                    // 隐藏键盘
                    KeyboardUtils.hideKeyboard();
                }
                return true;
            }
        });
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果清空了输入框
                if (s.length() == 0) {
                    showSearchState(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tagGroup.setOnTagClickListener(new SimpleTagListener() {
            @Override
            public void onNormalTagClick(int position, ITag tag) {
                LogUtils.log("点击历史222 ： " + tag.getText());

                // A history tag searches with flag false, while a recommended tag passes true.
                // Everything else in the two listeners is the same.
                searchCourseFragment.setKeyword(tag.getText().toString());
                searchModeratorFragment.search(tag.getText().toString(), false);

                showSearchState(true);

                // 隐藏键盘
                KeyboardUtils.hideKeyboard();
                // Setting non-empty text here does not bring back the idle panel, because the
                // watcher reacts only to a length of 0. The selection call then puts the cursor
                // after the last character.
                etSearchContent.setText(tag.getText());
                etSearchContent.setSelection(etSearchContent.getText().length());
            }

            @Override
            public void onAppendTagClick(int position, ITag tag) {
                LogUtils.log("点击历史111 ： " + tag.getText());
            }

            @Override
            public void onSelected(SparseArray<View> sparseArray) {
                super.onSelected(sparseArray);
                LogUtils.log("点击历史333 ： ");
            }
        });

        tagGroupRecommend.setOnTagClickListener(new SimpleTagListener() {
            @Override
            public void onNormalTagClick(int position, ITag tag) {
                LogUtils.log("点击历史222 ： " + tag.getText());

                searchCourseFragment.setKeyword(tag.getText().toString());
                searchModeratorFragment.search(tag.getText().toString(), true);

                showSearchState(true);

                // 隐藏键盘
                KeyboardUtils.hideKeyboard();
                etSearchContent.setText(tag.getText());
                etSearchContent.setSelection(etSearchContent.getText().length());
            }

            @Override
            public void onAppendTagClick(int position, ITag tag) {
                LogUtils.log("点击历史111 ： " + tag.getText());
            }

            @Override
            public void onSelected(SparseArray<View> sparseArray) {
                super.onSelected(sparseArray);
                LogUtils.log("点击历史333 ： ");
            }
        });

        //显示历史记录
        String[] historss = getSearchHistory();
        if (historss.length == 0) {
            searchHistory.setVisibility(View.GONE);
        } else {
            searchHistory.setVisibility(View.VISIBLE);
            showSearchHistory(historss);
        }

        //点击删除历史
        searchHistoryClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing "" clears the saved history, because getSearchHistory returns an empty
                // array for an empty string.
                SpUtils.putString("platform_search_history", "");
                tagGroup.removeAllViews();
                searchHistory.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {
        // A limit of 2 keeps both fragment pages alive while the user switches tabs, so each keeps
        // its results.
        viewPager.setOffscreenPageLimit(2);
        searchCourseFragment = new SearchCourseFragment();
        searchModeratorFragment = new SearchModeratorFragment();
        fragments.add(searchCourseFragment);
        fragments.add(searchModeratorFragment);
        // The adapter already holds this list, but setFragments plus notify makes the pager build
        // the two pages now.
        searchPagerAdapter.setFragments(fragments);
        searchPagerAdapter.notifyDataSetChanged();

        loadRecommendedKeywords();
    }

    //初始化沉浸式
    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    //加载推荐搜索词
    private void loadRecommendedKeywords() {
        // Results are handled only when the response code is the string "200". Any other code
        // leaves the recommended tags unchanged.
        subscribe(PlatformApi.getInstance().fetchKeywordIndex("2"), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object basePackResponse) {
                handleResponse((PackResponse<PlatformKeywordIndexList>) basePackResponse);
            }

            public void handleResponse(PackResponse<PlatformKeywordIndexList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200"://请求正常
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        // The array has the same size as the returned list, and each slot gets the
                        // title of the item at that index. An empty list clears the recommend
                        // group.
                        String[] tempss = new String[response.getData().getList().size()];

                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            tempss[i] = response.getData().getList().get(i).getTitle();
                        }
                        fillTagGroup(tagGroupRecommend, tempss);

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only logs the error and leaves the recommend group as it was.
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }


    /*
     * 切换搜索结果页和历史记录页
     * 
     * @param searching true 显示搜索结果 false 显示历史记录
     * */
    private void showSearchState(Boolean searching) {
        // The parameter is a boxed Boolean, so passing null throws a NullPointerException when it
        // is unboxed here.
        if (searching) {
            //加载搜索结果页
            searchHistory.setVisibility(View.GONE);
            searchRecommend.setVisibility(View.GONE);
            searchData.setVisibility(View.VISIBLE);
        } else {
            //加载历史记录页
            searchHistory.setVisibility(View.VISIBLE);
            searchRecommend.setVisibility(View.VISIBLE);
            searchData.setVisibility(View.GONE);
            noSearch.setVisibility(View.GONE);
            // History is read again on every return to the idle panel, so keywords saved during
            // the last search show up.
            String[] historss = getSearchHistory();
            if (historss.length == 0) {
                searchHistory.setVisibility(View.GONE);
            } else {
                searchHistory.setVisibility(View.VISIBLE);
                showSearchHistory(historss);
            }
        }
    }

    //获取历史记录
    private String[] getSearchHistory() {
        // Saved strings always end with "_-,", so even a single entry contains the separator. For
        // example, "java_-,android_-," splits into ["java", "android"], because split drops the
        // trailing empty piece. A missing or empty value gives an empty array.
        String temp = SpUtils.getString("platform_search_history");
        LogUtils.log("获取历史记录 ： " + temp);
        String[] temps = new String[0];
        if (!TextUtils.isEmpty(temp) && temp.contains("_-,")) {
            temps = temp.split("_-,");
            return temps;
        }
        return temps;
    }

    /**
     * Redraws the history group with the given entries, in the given order.
     */
    public void showSearchHistory(String[] historss) {
        fillTagGroup(tagGroup, historss);
    }

    /**
     * Removes any existing tags first, so repeated calls replace the group's tags rather than
     * adding to them. One builder is reused, and setTag is called again for each title.
     */
    public void fillTagGroup(SuperTagGroup sup, String[] titles) {
        if (sup.getChildCount() > 0) {
            sup.removeAllViews();
        }

        ITagBean.Builder builder = new ITagBean.Builder();

        for (String item : titles) {
            //需要什么样式的标签直接在这里修改
            ITagBean tag = builder.setTag(item).create();
            tag.setTagBgColor(ResourceHelper.getColorValue(R.color.background));
            tag.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            // The 5 dp corner radius is converted to pixels for the current screen density.
            tag.setCornerRadius((float) DensityUtils.dp2px(this, 5.0F));
            sup.appendTag(tag);
        }
    }

    /*
     * 保存历史记录
     * 保存在PlatformPrefs 中
     * 每个记录用 "_-," 分割
     * 最多保存最近10条
     * @param newTag 最新搜索的词条
     */
    private void saveSearchHistory(String newTag) {
        //如果 newTag为空，不进行存储
        if (TextUtils.isEmpty(newTag)) {
            return;
        }

        //搜索历史保存在platform_search_history中 "_-," 是分割符
        List<String> tempList = new ArrayList<String>(Arrays.asList(getSearchHistory()));
        // A keyword that is already saved returns here, so it stays at its old position instead of
        // moving to the front.
        if (tempList.contains(newTag)) {
            return;
        }
        // The newest keyword goes to index 0, so the history shows the most recent search first.
        tempList.add(0, newTag);
        //如果超过10位，删除最后的一个并保存
        if (tempList.size() > 10) {
            // With ten saved entries, a new one makes eleven, and the oldest (last) entry is
            // dropped to get back to ten.
            tempList.remove(tempList.size() - 1);
        }
        // Each entry is followed by the separator, which produces the trailing "_-," that
        // getSearchHistory checks for.
        String temp = "";
        for (String item : tempList) {
            temp = temp + item + "_-,";
        }

        LogUtils.log("保存历史记录 ： " + temp);
        SpUtils.putString("platform_search_history", temp);

    }

    /*选中当前页面
     * @param position 需要选中页面的位置
     * 
     * */
    @Subscriber(tag = "searchAdaperPager")
    public void searchAdaperPager(int position) {
        // Receives page indexes posted on the event bus with this tag and switches the pager to
        // that page.
        LogUtils.logWithTag("", "searchAdaperPager 收到通知 : " + position);
        viewPager.setCurrentItem(position);
    }

    /*
     * 设置搜索课程结果的数量
     * @param count 搜索结果数量
     * */
    public int setCourseResultCount(int count) {
        // The count is returned unchanged, after the empty-state check has run.
        courseResultCount = count;
        updateNoSearchView();
        return count;
    }

    /*
     * 设置搜索讲师结果的数量
     * @param count 搜索结果数量
     * */
    public int setModeratorResultCount(int count) {
        moderatorResultCount = count;
        updateNoSearchView();
        return count;
    }

    /*
     * 如果两个List都为空加载 noSearch 中的 内容
     * 
     * */
    private void updateNoSearchView() {
        LogUtils.log(" setNoSearch 11111 : " + courseResultCount);
        LogUtils.log(" setNoSearch 22222 : " + moderatorResultCount);

        // Both pages must have reported 0. For example, course 0 with moderator still at -1 shows
        // the results panel, and when moderator then reports 0 the empty image appears. Resetting
        // both counts to -1 makes the next search wait for two fresh reports.
        if (courseResultCount == 0 && moderatorResultCount == 0) {
            noSearch.setVisibility(View.VISIBLE);
            // INVISIBLE hides the results but keeps their space in the layout, unlike the GONE
            // used elsewhere.
            searchData.setVisibility(View.INVISIBLE);
            searchRecommend.setVisibility(View.VISIBLE);
            courseResultCount = -1;
            moderatorResultCount = -1;
        } else {
            noSearch.setVisibility(View.GONE);
            searchData.setVisibility(View.VISIBLE);
            searchRecommend.setVisibility(View.GONE);
        }
    }
}
