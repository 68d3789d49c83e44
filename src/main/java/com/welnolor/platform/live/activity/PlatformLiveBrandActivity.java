/*
 * Brand list screen: fetches brands from PlatformApi, turns each name into pinyin to get an A–Z or
 * "#" letter, sorts them, and folds consecutive same-letter brands into one group per letter for
 * the RecyclerView. A SideBar of those letters jumps the list to a group. A scroll listener keeps
 * a floating letter bar (catalog inside suspensionBar) in step with the first visible group and
 * pushes it up when the next group nears the top. sortList, currentPosition and suspensionHeight
 * are shared between the network callback, the sidebar and the scroll listener.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformLiveBrandSortList;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformLiveBrandAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.AppHelper;
import com.welnolor.platform.utils.PinyinUtils.LetterComparator;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PinyinUtils;
import com.welnolor.platform.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PlatformLiveBrandActivity extends BaseActivity {

    @BindView(R.id.country_lvcountry)
    RecyclerView countryLvcountry;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;

    @BindView(R.id.brand_back)
    ImageText brandBack;

    private PlatformLiveBrandAdapter adapter;
    private AppHelper helper;
    private List<PlatformLiveBrandSortList> sortList;
    private PinyinUtils.BrandComparator pinyinComparator;

    @BindView(R.id.suspension_bar)
    RelativeLayout suspensionBar;

    /**
     * Measured only inside onScrollStateChanged, so it stays 0 until the first scroll-state
     * change. Before then no push-up offset is applied.
     */
    private int suspensionHeight;
    /**
     * Adapter position of the first visible item. updateCatalog uses it to index sortList, so it
     * assumes one list row per group.
     */
    private int currentPosition = 0;

    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;

    private Set<String> selectedLetters = new HashSet<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_brand);
        brandBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        // The request starts first. Its result handler uses adapter and pinyinComparator, which
        // are assigned further down in this method.
        loadBrands();

        helper = AppHelper.getInstance();
        pinyinComparator = new PinyinUtils.BrandComparator();
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                LogUtils.logWithTag("", "点击================>>>>>>>" + s + " & " + position);

                // A -1 from getPositionForSection means no group has that letter, and then the
                // list does not move.
                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) countryLvcountry.getLayoutManager();
                    // An offset of 0 puts the group's first row flush with the list's top edge.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        catalog = findViewById(R.id.catalog);
        adapter = new PlatformLiveBrandAdapter(this, true);

        countryLvcountry.setAdapter(adapter);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        countryLvcountry.setLayoutManager(mLayoutManager);
        countryLvcountry.setHasFixedSize(true);
        countryLvcountry.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (suspensionBar != null) {
                    // Reads the bar's height on each state change, so a layout change is picked up
                    // on the next drag or fling.
                    suspensionHeight = suspensionBar.getHeight();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 下一个分组标题靠近顶部时，把悬浮标题栏向上推出
                View view = mLayoutManager.findViewByPosition(currentPosition + 1);
                // Only a view type 0 item in the next slot pushes the bar. view is null when that
                // position is not laid out.
                if (adapter.getItemViewType(currentPosition + 1) == 0) {
                    if (view != null) {
                        if (view.getTop() <= suspensionHeight) {
                            // The bar moves up by the overlap. For example, with a height of 40
                            // and a next-item top of 25, setY(-15) leaves 25px visible.
                            suspensionBar.setY(-(suspensionHeight - view.getTop()));
                        } else {
                            suspensionBar.setY(0);
                        }
                    }
                }
                // findFirstVisibleItemPosition can return -1 (RecyclerView.NO_POSITION), which
                // updateCatalog's currentPosition>=0 check then skips.
                if (currentPosition != mLayoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = mLayoutManager.findFirstVisibleItemPosition();
                    // A new first item resets the push-up offset before the letter is changed.
                    suspensionBar.setY(0);
                    updateCatalog();
                }
            }
        });
    }

    private void loadBrands() {
        subscribe(PlatformApi.getInstance().getBrandList(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformLiveProductType> response) {
                super.onNext(response);
                // Only code "200" is acted on. Any other code does nothing beyond super.onNext, so
                // the view state is left as it was.
                switch (response.getCode()) {
                    case "200":
                        //正常
                        if (response.getData().getList().size() > 0) {
                            setViewState(0);
                            // Order matters: convert to letters, sort so equal letters are
                            // adjacent, then group. groupBySortLetters relies on that adjacency.
                            sortList = convertToSortList(response.getData().getList());
                            Collections.sort(sortList, pinyinComparator);
                            sortList = groupBySortLetters(sortList);
                            adapter.setData(sortList);

                            updateCatalog();

                            // TreeSet drops duplicate letters and orders them with
                            // LetterComparator, so the sidebar gets each letter once.
                            TreeSet<String> set = new TreeSet<>(new LetterComparator());
                            for (int index = 0; index < sortList.size(); index++) {
                                LogUtils.logWithTag("", " 首字母 : " + sortList.get(index).getSortLetters());
                                set.add(sortList.get(index).getSortLetters());
                            }
                            LogUtils.logWithTag("", " 字母size : " + sortList.size());
                            ViewGroup.LayoutParams params = sidebar.getLayoutParams();
                            // Height is 4dp per brand, not per letter. For example, 25 brands at
                            // density 3.0 gives 300px.
                            params.height = dpToPx(4) * response.getData().getList().size();
                            params.width = dpToPx(60);
                            sidebar.setLayoutParams(params);
                            sidebar.setData(set);
                        } else {
                            // State 4 is the no-content view of loadingFv, shown when the server
                            // returns an empty list.
                            setViewState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }


            @Override
            public void onError(Throwable e1) {
                super.onError(e1);
                LogUtils.logWithTag("", "请求失败 getPlatformLiveVideoBrandList : " + e1.getMessage());
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable and the dark status-bar font are applied on top of the base class setup
        // before init.
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void updateCatalog() {
        // Both guards keep currentPosition in range for sortList. The check is needed before data
        // arrives and when the position is -1.
        if (sortList != null&&sortList.size()>currentPosition) {
            if(currentPosition>=0){
                catalog.setText(sortList.get(currentPosition).getSortLetters());
                sidebar.setChoose(sortList.get(currentPosition).getSortLetters());
            }
        }
    }

    /**
     * Maps 0 to content, 4 to no data, 3 to custom and 1 to progress. Any other value is ignored,
     * and nothing happens if the view is not bound yet.
     */
    public void setViewState(int viewState) {
        if (loadingFv == null) {
            return;
        }
        if (viewState == 0) {
            loadingFv.setContentShown(true);
        } else if (viewState == 4) {
            loadingFv.setNoShown(true);
        } else if (viewState == 3) {
            loadingFv.setCustomShown(true);
        } else if (viewState == 1) {
            loadingFv.setProgressShown(true);
        }
    }

    /**
     * 将接口数据转换为带拼音首字母的排序列表
     */
    private List<PlatformLiveBrandSortList> convertToSortList(List<PlatformLiveProductType.ListBean> dateList) {
        // Builds one flat entry per brand, in server order. A null image becomes "" so later code
        // never sees a null image string.
        List<PlatformLiveBrandSortList> mSortList = new ArrayList<>();
        selectedLetters.clear();
        for (int i = 0; i < dateList.size(); i++) {
            PlatformLiveBrandSortList sortModel = new PlatformLiveBrandSortList();
            //设置品牌的名称
            sortModel.setName(dateList.get(i).getName());
            sortModel.setId(dateList.get(i).getId());
            if (dateList.get(i).getImage() != null) {
                sortModel.setImage(dateList.get(i).getImage());
            } else {
                sortModel.setImage("");
            }
            //汉字转换成拼音
            String pinyin = null;
            try {
                // Pinyin syllables are joined with "," and carry no tone marks. Any conversion
                // failure falls back to "#".
                pinyin = PinyinHelper.convertToPinyinString(dateList.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException pinyinException) {
                pinyinException.printStackTrace();
                pinyin = "#";
            }
            //取出拼音的首字母
            String sortString1 = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // Only a Latin capital letter is kept. For example, pinyin starting with "b" gives
            // "B", while pinyin starting with "3" or with an empty string gives "#".
            if (sortString1.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString1.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            // sortAllLetters holds the whole uppercased pinyin, or "#" when it does not start with
            // a letter.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                sortModel.setSortAllLetters(pinyin.toUpperCase());
            } else {
                sortModel.setSortAllLetters("#");
            }
            mSortList.add(sortModel);

        }

        return mSortList;

    }

    /**
     * 为RecyclerView填充二次数据（按首字母分组）
     */
    private List<PlatformLiveBrandSortList> groupBySortLetters(List<PlatformLiveBrandSortList> list) {
        // Walks the sorted list and starts a new group each time the letter differs from the
        // previous item's letter. For example, letters A,A,B,# become three groups of sizes 2, 1
        // and 1. An empty input gives an empty list.
        List<PlatformLiveBrandSortList> mSortList = new ArrayList<>();
        List<PlatformLiveProductType.ListBean> mcList = null;

        // Seeding with "A" lets a leading "A" item join the first group directly. A different
        // first letter goes to the else branch, where the empty mcList is not flushed.
        String sortLetters = "A";
        for (int i = 0; i < list.size(); i++) {
            if (mcList == null) {
                mcList = new ArrayList<>();
            }

            if (sortLetters.equals(list.get(i).getSortLetters())) {
                PlatformLiveProductType.ListBean list1 = new PlatformLiveProductType.ListBean();
                list1.setName(list.get(i).getName());
                list1.setId(list.get(i).getId());
                list1.setImage(list.get(i).getImage());
                list1.setSortLetters(list.get(i).getSortLetters());
                mcList.add(list1);
            } else {
                // A group is emitted only when it holds items, so no empty groups are produced.
                // Each group's letter comes from its first child.
                if (mcList.size() > 0) {

                    PlatformLiveBrandSortList sortModel = new PlatformLiveBrandSortList();
                    sortModel.setSortLetters(mcList.get(0).getSortLetters());
                    sortModel.setChildList(mcList);
                    LogUtils.log("整理数据 : " + sortModel.getChildList());
                    mSortList.add(sortModel);
                    // Clearing mcList means the next letter starts in a fresh list instead of
                    // sharing the one just emitted.
                    mcList = null;
                }

                if (mcList == null) {
                    mcList = new ArrayList<>();
                }

                PlatformLiveProductType.ListBean list1 = new PlatformLiveProductType.ListBean();
                list1.setName(list.get(i).getName());
                list1.setId(list.get(i).getId());
                list1.setImage(list.get(i).getImage());
                list1.setSortLetters(list.get(i).getSortLetters());
                mcList.add(list1);
            }

            // The last item never meets a later letter change, so its group is flushed here.
            if (list.size() - 1 == i) {
                if (mcList.size() > 0) {

                    PlatformLiveBrandSortList sortModel = new PlatformLiveBrandSortList();
                    sortModel.setSortLetters(mcList.get(0).getSortLetters());
                    sortModel.setChildList(mcList);
                    LogUtils.log("整理数据 : " + sortModel.getChildList());
                    mSortList.add(sortModel);
                    mcList = null;
                }
            }

            // The previous item's letter drives the comparison. An unsorted input with the same
            // letter split apart would produce two groups.
            sortLetters = list.get(i).getSortLetters();

        }

        return mSortList;
    }

    /**
     * 根据屏幕密度 将dp转为px
     */
    private int dpToPx(int dpValue) {
        LogUtils.log("高度 ： " + (double) dpValue * ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()));
        // Density is read from the top activity and the result is truncated. For example, 60dp at
        // 2.75 gives 165px.
        return (int) ((double) dpValue * ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()));
    }
}
