/*
 * Shows brands grouped under their first letter in a RecyclerView, with a letter sidebar for
 * jumping and a floating bar that shows the current group's letter. initData requests the brand
 * list. A response with code "200" and a nonempty list becomes sort entries keyed by the first
 * pinyin letter; these are sorted with BrandComparator, collapsed into one group per letter and
 * handed to both the adapter and the sidebar. While scrolling, firstVisiblePosition follows the
 * layout manager and refreshCatalog copies that group's letter into catalog and sidebar. The
 * response handler uses brandAdapter and sidebar, so it relies on initViews having set them up
 * first.
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;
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
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.model.PlatformLiveBrandSortList;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.PlatformLiveBrandAdapter;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.SideBar;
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

/**
 * 直播 品牌Fragment
 */
public class PlatformLiveBrandFragment extends BaseFragment {


    /**
     * Height of suspensionBar, read again on every scroll-state change. onScrolled uses it as the
     * distance over which the next group pushes the bar upward.
     */
    private int suspensionHeight;
    /**
     * 列表当前第一个可见元素的Position
     */
    private int firstVisiblePosition = 0;

    /**
     * The bound views below are assigned by the generated view binder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.country_lvcountry)
    RecyclerView countryLvcountry;

    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.suspension_bar)
    RelativeLayout suspensionBar;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    @BindView(R.id.product_background)
    ConstraintLayout productBackground;

    /**
     * Holds one entry per first letter after a successful response and stays null until then.
     * refreshCatalog reads the letter at firstVisiblePosition from it.
     */
    private List<PlatformLiveBrandSortList> brandList;
    private PlatformLiveBrandAdapter brandAdapter;
    private PinyinUtils.BrandComparator brandComparator;
    private AppHelper sortHelper;
    private Set<String> letterSet = new HashSet<>();

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_platform_brand;
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads the
     * arguments.
     */
    public static PlatformLiveBrandFragment newInstance() {
        PlatformLiveBrandFragment platformCmsAllFragment = new PlatformLiveBrandFragment();
        Bundle bundle = new Bundle();
        platformCmsAllFragment.setArguments(bundle);
        return platformCmsAllFragment;
    }


    @Override
    protected void initViews() {
        sortHelper = AppHelper.getInstance();
        brandComparator = new PinyinUtils.BrandComparator();
        // A touched letter is mapped through its first character to the adapter position of its
        // group. A result of -1 means no group has that letter, so the list is left where it is.
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

                int position = brandAdapter.getPositionForSection(s.charAt(0));
                LogUtils.logWithTag("", "点击================>>>>>>>" + s + " & " + position);
                if (position != -1) {
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) countryLvcountry.getLayoutManager();
                    // Offset 0 puts the group's first row flush with the top of the list, under
                    // the floating bar.
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }

            }
        });
        brandAdapter = new PlatformLiveBrandAdapter(getActivity(), false);
        countryLvcountry.setAdapter(brandAdapter);
        // Kept final so the scroll listener below can ask it for visible positions.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        countryLvcountry.setLayoutManager(mLayoutManager);
        countryLvcountry.setHasFixedSize(true);

        countryLvcountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                suspensionHeight = suspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //设置是否悬停
                View view_bar = mLayoutManager.findViewByPosition(firstVisiblePosition + 1);
                if (brandAdapter.getItemViewType(firstVisiblePosition + 1) == 0) {
                    if (view_bar != null) {
                        if (view_bar.getTop() <= suspensionHeight) {
                            suspensionBar.setY(-(suspensionHeight - view_bar.getTop()));
                        } else {
                            suspensionBar.setY(0);
                        }
                    }
                }
                // When a different row becomes the first visible one, the bar snaps back to 0 and
                // the catalog letter is refreshed for the new position.
                if (firstVisiblePosition != mLayoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = mLayoutManager.findFirstVisibleItemPosition();
                    suspensionBar.setY(0);
                    refreshCatalog();
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        requestBrandList();
    }


    /**
     * 获取品牌列表(固定视频)
     */
    private void requestBrandList() {
        // LoadingSubscriber delivers the response as an Object, which is cast to the packed brand
        // type before handling.
        subscribe(PlatformApi.getInstance().getBrandList(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformLiveProductType>) o);
            }

            public void handleResponse(PackResponse<PlatformLiveProductType> response) {
                // Lets the base subscriber see the response before it is handled here.
                super.onNext(response);

                // Only code "200" is handled; any other code leaves the list, adapter and sidebar
                // as they were.
                switch (response.getCode()) {
                    case "200":
                        // An empty brand list is skipped, so the previous data stays on screen.
                        if (response.getData().getList().size() > 0) {
                            // Grouping compares each entry only with the one before it, so the
                            // list must be sorted by letter first.
                            brandList = convertToSortList(response.getData().getList());
                            Collections.sort(brandList, brandComparator);
                            brandList = groupBrandsByLetter(brandList);
                            brandAdapter.setData(brandList);
                            refreshCatalog();
                            // The TreeSet drops repeated letters and orders the rest with
                            // LetterComparator for the sidebar.
                            TreeSet<String> indexKeySet = new TreeSet<>(new LetterComparator());
                            for (int i = 0; i < brandList.size(); i++) {
                                LogUtils.logWithTag("", " 首字母 : " + brandList.get(i).getSortLetters());
                                indexKeySet.add(brandList.get(i).getSortLetters());
                            }
                            LogUtils.logWithTag("", " 字母size : " + brandList.size());
                            ViewGroup.LayoutParams layoutParams = sidebar.getLayoutParams();
                            // Sidebar height is 4 dp per brand in the raw response, not per
                            // letter: 25 brands give 100 dp before the conversion to pixels.
                            int height = dpToPx(4) * (response.getData().getList().size());
                            layoutParams.height = height;
                            layoutParams.width = dpToPx(60);
                            sidebar.setLayoutParams(layoutParams);
                            sidebar.setData(indexKeySet);
                        }

                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logWithTag("", "请求失败 getPlatformLiveVideoBrandList : " + t.getMessage());
            }
        }) ;
    }

    /**
     * 按首字母把排好序的品牌分组
     */
    private List<PlatformLiveBrandSortList> groupBrandsByLetter(List<PlatformLiveBrandSortList> result) {

        // Each group holds fresh ListBean copies of name, id, image and letter, not the sort
        // entries themselves.
        List<PlatformLiveBrandSortList> brandSortLists = new ArrayList<>();
        List<PlatformLiveProductType.ListBean> brandsGroup = null;
        // Starting at "A" means a first brand under A is appended at once. Any other first letter
        // goes to the else branch, where the group is still empty and is not flushed. Either way
        // the first brand opens a group.
        String preLetter = "A";
        for (int i = 0; i < result.size(); i++) {
            if (brandsGroup == null) {
                brandsGroup = new ArrayList<>();
            }
            if (preLetter.equals(result.get(i).getSortLetters())) {
                PlatformLiveProductType.ListBean listBean = new PlatformLiveProductType.ListBean();
                listBean.setName(result.get(i).getName());
                listBean.setId(result.get(i).getId());
                listBean.setImage(result.get(i).getImage());
                listBean.setSortLetters(result.get(i).getSortLetters());
                brandsGroup.add(listBean);
            } else {
                // A new letter closes the group built so far and opens a new one with this brand.
                if (brandsGroup.size() > 0) {
                    PlatformLiveBrandSortList platformLiveBrandSortList = new PlatformLiveBrandSortList();
                    platformLiveBrandSortList.setSortLetters(brandsGroup.get(0).getSortLetters());
                    platformLiveBrandSortList.setChildList(brandsGroup);
                    LogUtils.log("整理数据 : " + platformLiveBrandSortList.getChildList());
                    brandSortLists.add(platformLiveBrandSortList);
                    brandsGroup = null;
                }
                if (brandsGroup == null) {
                    brandsGroup = new ArrayList<>();
                }
                PlatformLiveProductType.ListBean listBean = new PlatformLiveProductType.ListBean();
                listBean.setName(result.get(i).getName());
                listBean.setId(result.get(i).getId());
                listBean.setImage(result.get(i).getImage());
                listBean.setSortLetters(result.get(i).getSortLetters());
                brandsGroup.add(listBean);
            }
            // After the last brand the open group is flushed. Example: letters A, A, B give [A, A]
            // when B arrives and [B] here, so two groups.
            if (result.size() - 1 == i) {
                if (brandsGroup.size() > 0) {
                    PlatformLiveBrandSortList platformLiveBrandSortList = new PlatformLiveBrandSortList();
                    platformLiveBrandSortList.setSortLetters(brandsGroup.get(0).getSortLetters());
                    platformLiveBrandSortList.setChildList(brandsGroup);
                    LogUtils.log("整理数据 : " + platformLiveBrandSortList.getChildList());
                    brandSortLists.add(platformLiveBrandSortList);
                    brandsGroup = null;
                }

            }
            // Letters are compared only with the previous brand, so an unsorted run such as A, B,
            // A yields three groups.
            preLetter = result.get(i).getSortLetters();
        }

        return brandSortLists;
    }


    /**
     * 刷新标签
     */
    private void refreshCatalog() {
        // brandList is null until the first successful response, so earlier scroll events do
        // nothing here.
        if (brandList != null) {
            // firstVisiblePosition indexes the group list; a negative position or one beyond its
            // end is ignored.
            if (brandList.size() > firstVisiblePosition && firstVisiblePosition >= 0) {
                catalog.setText(brandList.get(firstVisiblePosition).getSortLetters());
                sidebar.setChoose(brandList.get(firstVisiblePosition).getSortLetters());
            }
        }

    }


    private List<PlatformLiveBrandSortList> convertToSortList(List<PlatformLiveProductType.ListBean> response) {
        // Builds one sort entry per response item, in the response's order.
        List<PlatformLiveBrandSortList> result = new ArrayList<>();
        letterSet.clear();
        for (int i = 0; i < response.size(); i++) {
            PlatformLiveBrandSortList ProductType = new PlatformLiveBrandSortList();


            ProductType.setName(response.get(i).getName());
            ProductType.setId(response.get(i).getId());

            // A null image is stored as an empty string.
            if (response.get(i).getImage() != null) {
                ProductType.setImage(response.get(i).getImage());
            } else {
                ProductType.setImage("");
            }
            String pinyin = null;
            try {
                // Gets the pinyin of the name, with syllables joined by commas and no tone marks;
                // a PinyinException falls back to "#".
                pinyin = PinyinHelper.convertToPinyinString(response.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException badHanyuPinyinOutputFormatCombination) {
                badHanyuPinyinOutputFormatCombination.printStackTrace();
                pinyin = "#";
            }

            // The sort key is the first pinyin character in upper case, or "#" when it is not A to
            // Z or the pinyin is empty. Example: "li,ning" gives "L".
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                //正则表达式，判断首字母是否是英文字母
                ProductType.setSortLetters(sortString.toUpperCase());
            } else {
                ProductType.setSortLetters("#");
            }
            // The full key is the whole pinyin in upper case when it starts with a letter, for
            // example "LI,NING", and "#" otherwise.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                //正则表达式，判断首字母是否是英文字母
                ProductType.setSortAllLetters(pinyin.toUpperCase());
            } else {
                ProductType.setSortAllLetters("#");
            }
            result.add(ProductType);
        }

        return result;
    }


    /**
     * dp转换成px
     */
    private int dpToPx(int dp) {
        // Multiplies dp by the screen density of the top activity and truncates the result: with
        // density 2.75, 4 dp becomes 11 px and 60 dp becomes 165 px.
        Double dpP = Double.valueOf(dp);
        LogUtils.log("高度 ： " + dpP * ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()));
        return (int) (dpP * ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()));
    }
}
