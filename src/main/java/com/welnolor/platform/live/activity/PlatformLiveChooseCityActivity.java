/*
 * Presents a city picker. A header holds the stored location city, a nationwide entry and hot
 * cities from the server; below it, every city from the province.json asset is grouped under its
 * pinyin initial, with a letter side bar. initViews builds the list, wraps the city adapter with
 * the header from bindViews and creates the search popup. initData then loads hot cities, flattens
 * the asset into allCities and runs setupSidebar, which converts names to pinyin, sorts them,
 * groups them by initial and feeds the adapter, popup and side bar. Scrolling and side-bar touches
 * share currentPosition and the header offset to keep the letter and the list in step.
 */
package com.welnolor.platform.live.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.gson.Gson;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.IdNameBean;
import com.welnolor.platform.model.NativePlaceBean;
import com.welnolor.platform.model.PlatformLiveBrandSortList;
import com.welnolor.platform.model.PlatformLiveChooseHotCity;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformLiveChooseCityAdapter;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveChooseStatusCityItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SearchListPopup;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.AppHelper;
import com.welnolor.platform.utils.AssetReader;
import com.welnolor.platform.utils.PinyinUtils.LetterComparator;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PinyinUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import kale.adapter.RcvAdapterWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlatformLiveChooseCityActivity extends BaseActivity {

    @BindView(R.id.choose_city_back)
    ImageText chooseCityBack;
    @BindView(R.id.platform_search)
    ImageView platformSearch;
    @BindView(R.id.country_lvcountry)
    RecyclerView countryLvcountry;
    @BindView(R.id.imageView24)
    ImageView imageView24;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.sidebar)
    SideBar sidebar;

    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.choose_city_background)
    ConstraintLayout chooseCityBackground;


    private AppHelper locationHelper;
    private PlatformLiveChooseCityAdapter cityAdapter;

    /**
     * Holds one PlatformLiveBrandSortList per city until setupSidebar regroups it into one entry
     * per initial letter; syncSidebarChoose indexes this list.
     */
    private List<PlatformLiveBrandSortList> sortedCityList;
    private PinyinUtils.BrandComparator pinyinComparator;

    /**
     * Grids inside the header view, assigned in bindViews.
     */
    RecyclerView currentCityView, hotCityView;

    private SearchListPopup searchPopup;

    private RcvAdapterWrapper wrapperAdapter;

    /**
     * currentCityAdapter holds the located city and 全国. hotCityAdapter starts empty and is filled
     * by requestHotCities.
     */
    private MyCommonAdapter currentCityAdapter, hotCityAdapter;
    /**
     * The first visible row minus the header count. It stays -1 until the first scroll, and
     * syncSidebarChoose ignores it while it is out of range.
     */
    private int currentPosition = -1;

    private Set<String> usedCityNames = new HashSet<>();
    /**
     * Flat list of every city from province.json, filled by loadCityData; its size also sets the
     * side bar's height.
     */
    private ArrayList<NativePlaceBean.CityBean> allCities = new ArrayList<>();


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_choose_city);
        chooseCityBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        cityAdapter = new PlatformLiveChooseCityAdapter(this, true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The wrapper shares the RecyclerView's layout manager, and the header from bindViews is
        // added before the wrapper is attached. As a result, positions in countryLvcountry are
        // shifted by getHeaderCount relative to cityAdapter.
        wrapperAdapter = new RcvAdapterWrapper(cityAdapter, layoutManager);
        wrapperAdapter.setHeaderView(bindViews());
        countryLvcountry.setAdapter(wrapperAdapter);
        countryLvcountry.setLayoutManager(layoutManager);
        countryLvcountry.setHasFixedSize(true);

        countryLvcountry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.findViewByPosition(currentPosition
                        + 1 + wrapperAdapter.getHeaderCount());

                LogUtils.log("onScrolled====== >>>>  getItemViewType : " + wrapperAdapter.getItemViewType(currentPosition
                        + 1));

                LogUtils.log("onScrolled====== >>>>   mCurrentPosition" + currentPosition);
                LogUtils.log("onScrolled====== >>>>   mCurrentPosition" + layoutManager.findFirstVisibleItemPosition());
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    // Subtracts wrapperAdapter.getHeaderCount(), the same offset the sidebar listener adds
                    // before scrolling, so the result is used as an index into sortedCityList.
                    // syncSidebarChoose drops values outside that list.
                    currentPosition = layoutManager.findFirstVisibleItemPosition() - wrapperAdapter.getHeaderCount();

                    syncSidebarChoose();
                } else {
                    currentPosition = layoutManager.findFirstVisibleItemPosition() - wrapperAdapter.getHeaderCount();

                    syncSidebarChoose();
                }
            }
        });

        // The popup is created only once and anchored to the back button. setupSidebar later calls
        // setBrandList on it.
        if (searchPopup == null) {
            searchPopup = new SearchListPopup(this, chooseCityBack);
        }
        platformSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopup.showWindow();
            }
        });
    }

    public View bindViews() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_platform_choose_city, null);

        currentCityView = headerView.findViewById(R.id.current_city);
        hotCityView = headerView.findViewById(R.id.hot_city);

        List<IdNameBean> headerList = new ArrayList<>();

        // Reads the saved city name and area code; without a city name, only the 全国 entry is
        // shown.
        String cityName = SpUtils.getString("City");
        String adCode = SpUtils.getString("AdCode");
        if (!TextUtils.isEmpty(cityName)) {
            IdNameBean idNameBean = new IdNameBean();

            // Trims administrative suffixes for display: three characters for names ending in 自治县,
            // 自治州 or 自治区, otherwise one character for 市, 区 or 县. The three-character test comes
            // first so that a name ending in 自治区 is not cut by the 区 rule.
            if (cityName.endsWith("自治县") || cityName.endsWith("自治州") || cityName.endsWith("自治区")) {
                cityName = cityName.substring(0, cityName.length() - 3);
            } else if (cityName.endsWith("市") || cityName.endsWith("区") || cityName.endsWith("县")) {
                cityName = cityName.substring(0, cityName.length() - 1);
            }

            idNameBean.setName(cityName);
            // The area code's last two digits are replaced by 00 and the result is parsed as the
            // item id, e.g. "330106" becomes 330100. A missing code gives id -1, the same id as
            // the 全国 entry.
            if (TextUtils.isEmpty(adCode)) {
                adCode = "-1";
            } else {
                adCode = adCode.substring(0, adCode.length() - 2) + "00";
            }
            idNameBean.setId(Integer.parseInt(adCode));
            headerList.add(idNameBean);
        }

        // When no city is stored, these log the raw values read from SpUtils.
        LogUtils.log("定位地址 AdCode : " + adCode);
        LogUtils.log("定位地址  Address : " + cityName);

        // 全国 with id -1 is appended in every case, after the located city when there is one.
        IdNameBean auto = new IdNameBean();
        auto.setName("全国");
        auto.setId(-1);
        headerList.add(auto);

        currentCityAdapter = new MyCommonAdapter(headerList) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformLiveChooseStatusCityItem(PlatformLiveChooseCityActivity.this);
            }
        };
        // Both header grids use three columns and the same PlatformLiveChooseStatusCityItem view
        // holder.
        currentCityView.setLayoutManager(LayoutManagerUtils.createGrid(this, 3));
        currentCityView.setAdapter(currentCityAdapter);
        hotCityAdapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformLiveChooseStatusCityItem(PlatformLiveChooseCityActivity.this);
            }
        };
        hotCityView.setLayoutManager(LayoutManagerUtils.createGrid(this, 3));
        hotCityView.setAdapter(hotCityAdapter);
        return headerView;
    }

    private void requestHotCities() {
        // Switches the loading frame to its content state before the request.
        showLoadingState(0);
        subscribe(PlatformApi.getInstance().fetchHotCities(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformLiveChooseHotCity> response) {
                super.onNext(response);
                // Only code "200" replaces the hot-city items; any other code leaves the grid as
                // it was. Errors are logged after the base subscriber's handling.
                switch (response.getCode()) {
                    case "200":
                        hotCityAdapter.setItems(response.getData().getList());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveList 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // loadCityData must fill allCities, and pinyinComparator must exist, before setupSidebar
        // runs, since it reads both. Hot cities arrive asynchronously and only touch
        // hotCityAdapter.
        requestHotCities();
        loadCityData();
        locationHelper = AppHelper.getInstance();
        pinyinComparator = new PinyinUtils.BrandComparator();
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(s.charAt(0));

                LogUtils.logWithTag("", "点击================>>>>>>>" + s + " & " + position);
                // getPositionForSection returns -1 when no row has the letter, and then nothing
                // scrolls. Otherwise the header count is added to turn the adapter position into a
                // wrapper position: position 3 with one header scrolls row 4 to the top.
                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) countryLvcountry.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position + wrapperAdapter.getHeaderCount(), 0);
                }
            }
        });
        setupSidebar();

    }

    private void loadCityData() {
        AssetReader reader = new AssetReader();
        // The asset arrives as one string and is parsed into NativePlaceBean entries.
        String province = reader.readAssetFile(this, "province.json");
        ArrayList<NativePlaceBean> nativePlaceBeans = parseNativePlaces(province);

        // Each province's city list is appended in file order. Nothing is cleared first, so every
        // call adds all cities again.
        for (int j = 0; j < nativePlaceBeans.size(); j++) {
            for (int k = 0; k < nativePlaceBeans.get(j).getCityList().size(); k++) {
                NativePlaceBean.CityBean vo = nativePlaceBeans.get(j).getCityList().get(k);
                allCities.add(vo);
            }
        }
    }

    private void syncSidebarChoose() {
        // Both bounds are checked, so the initial -1, a negative value while the header is the
        // first visible row, or an index past the grouped list leaves the side bar unchanged.
        if (sortedCityList != null && sortedCityList.size() > currentPosition && currentPosition >= 0) {
            sidebar.setChoose(sortedCityList.get(currentPosition).getSortLetters());
        }
    }

    public ArrayList<NativePlaceBean> parseNativePlaces(String provinceString) {
        ArrayList<NativePlaceBean> nativePlaceList = new ArrayList<>();
        // Each array element is turned back into a JSON string and handed to Gson. Any exception
        // is printed and ends parsing, for example malformed JSON, or a non-object element for
        // which optJSONObject yields null. The provinces read so far are returned, so an
        // unparseable string yields an empty list.
        try {
            JSONArray provinceArray = new JSONArray(provinceString);
            Gson gson = new Gson();
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObj = provinceArray.optJSONObject(i);
                NativePlaceBean nativePlaceBean = gson.fromJson(provinceObj.toString(), NativePlaceBean.class);
                nativePlaceList.add(nativePlaceBean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return nativePlaceList;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Adds two settings on top of the base setup: keyboard handling is turned off and the
        // status-bar text is dark.
        immersionBar.keyboardEnable(false);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void setupSidebar() {
        showLoadingState(0);
        // buildSortList gives each city its pinyin and initial. The popup receives this per-city
        // list, which the next line sorts in place.
        sortedCityList = buildSortList(allCities);
        searchPopup.setBrandList(sortedCityList);
        Collections.sort(sortedCityList, pinyinComparator);

        // groupByLetter compares each entry only with the one before it, so the list must be
        // sorted by initial first. After this line sortedCityList holds one group per letter.
        sortedCityList = groupByLetter(sortedCityList);
        cityAdapter.setData(sortedCityList);
        syncSidebarChoose();
        // The TreeSet drops repeated letters and orders them with LetterComparator, so the side
        // bar gets each initial once.
        TreeSet<String> singleLetterList = new TreeSet(new LetterComparator());

        for (int i = 0; i < sortedCityList.size(); i++) {
            LogUtils.logWithTag("", " 首字母 : " + sortedCityList.get(i).getSortLetters());
            singleLetterList.add(sortedCityList.get(i).getSortLetters());
        }
        LogUtils.logWithTag("", " 字母size : " + sortedCityList.size());
        //设置特定高度
        ViewGroup.LayoutParams layoutParams = sidebar.getLayoutParams();
        // Height scales with the number of cities rather than letters, at 2 dp per city: 300
        // cities at density 3 give 1800 px. The width is fixed at 60 dp.
        layoutParams.height = dpToPx(2) * allCities.size();
        layoutParams.width = dpToPx(60);
        sidebar.setLayoutParams(layoutParams);
        sidebar.setData(singleLetterList);
    }

    /**
     * Maps state codes onto the loading frame: 0 shows content, 1 progress, 3 the custom view and
     * 4 the empty view. Any other value does nothing, and the method returns early while loadingFv
     * is unbound.
     */
    public void showLoadingState(int loadingState) {
        if (null == loadingFv) {
            return;
        }
        if (0 == loadingState) {
            loadingFv.setContentShown(true);
        } else if (4 == loadingState) {
            loadingFv.setNoShown(true);
        } else if (3 == loadingState) {
            loadingFv.setCustomShown(true);
        } else if (1 == loadingState) {
            loadingFv.setProgressShown(true);
        }
    }

    /**
     * 为每个城市设置拼音、首字母和全拼排序字段
     */
    private List<PlatformLiveBrandSortList> buildSortList(List<NativePlaceBean.CityBean> cityList) {
        List<PlatformLiveBrandSortList> resultList = new ArrayList<>();
        usedCityNames.clear();
        for (int i = 0; i < cityList.size(); i++) {
            PlatformLiveBrandSortList city = new PlatformLiveBrandSortList();
            city.setName(cityList.get(i).getName());
            city.setId(cityList.get(i).getId());
            String pinyin = null;
            try {
                // If PinyinException is thrown, pinyin stays null and the substring below throws
                // NullPointerException.
                pinyin = PinyinHelper.convertToPinyinString(cityList.get(i).getName(), ",", com.github.stuxuhai.jpinyin.PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException pinyinException) {
                pinyinException.printStackTrace();
            }
            // Syllables are joined with "," and have no tones, e.g. 北京 gives "bei,jing", so
            // sortLetters becomes "B" and sortAllLetters "BEI,JING".
            LogUtils.log("pinyin : " + pinyin);
            city.setPinyin(pinyin);
            // 取拼音首字母，非字母归为 #
            String firstLetter = pinyin.substring(0, 1).toUpperCase();
            if (firstLetter.matches("[A-Z]")) {
                city.setSortLetters(firstLetter.toUpperCase());
            } else {
                city.setSortLetters("#");
            }
            // 全拼大写，非字母开头归为 #
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                city.setSortAllLetters(pinyin.toUpperCase());
            } else {
                city.setSortAllLetters("#");
            }
            resultList.add(city);
        }
        return resultList;
    }

    private List<PlatformLiveBrandSortList> groupByLetter(List<PlatformLiveBrandSortList> list) {
        // Walks the sorted list once and starts a new group whenever the initial differs from the
        // previous entry's. Each member is copied into a PlatformLiveProductType.ListBean with its
        // name, id, image and letter, and each group takes its letter from its first member.
        List<PlatformLiveBrandSortList> sortedCityList = new ArrayList<>();
        List<PlatformLiveProductType.ListBean> cityBeanList = null;
        // Starting at "A" lets a leading A entry join the open group directly. For any other first
        // letter, the else branch finds the group empty and flushes nothing.
        String lastCityBeanName = "A";
        for (int k = 0; k < list.size(); k++) {
            if (cityBeanList == null) {
                cityBeanList = new ArrayList<>();
            }
            if (lastCityBeanName.equals(list.get(k).getSortLetters())) {
                PlatformLiveProductType.ListBean cityBean = new PlatformLiveProductType.ListBean();
                cityBean.setName(list.get(k).getName());
                cityBean.setId(list.get(k).getId());
                cityBean.setImage(list.get(k).getImage());
                cityBean.setSortLetters(list.get(k).getSortLetters());
                cityBeanList.add(cityBean);
            } else {
                // Closes the previous group before starting one for the new letter.
                if (cityBeanList.size() > 0) {
                    PlatformLiveBrandSortList brandSortList = new PlatformLiveBrandSortList();
                    brandSortList.setSortLetters(cityBeanList.get(0).getSortLetters());
                    brandSortList.setChildList(cityBeanList);
                    LogUtils.log("整理数据 : " + brandSortList.getChildList());
                    sortedCityList.add(brandSortList);
                    cityBeanList = null;
                }
                if (cityBeanList == null) {
                    cityBeanList = new ArrayList<>();
                }
                PlatformLiveProductType.ListBean cityBean = new PlatformLiveProductType.ListBean();
                cityBean.setName(list.get(k).getName());
                cityBean.setId(list.get(k).getId());
                cityBean.setImage(list.get(k).getImage());
                cityBean.setSortLetters(list.get(k).getSortLetters());
                cityBeanList.add(cityBean);
            }

            // The last entry closes whatever group is open. For letters A, A, B: entries 0 and 1
            // fill an A group, entry 2 flushes it and starts a B group, and this check flushes B,
            // giving two groups. Empty input returns an empty list.
            if ((list.size() - 1) == k && cityBeanList.size() > 0) {
                PlatformLiveBrandSortList brandSortList = new PlatformLiveBrandSortList();
                brandSortList.setSortLetters(cityBeanList.get(0).getSortLetters());
                brandSortList.setChildList(cityBeanList);
                LogUtils.log("整理数据 : " + brandSortList.getChildList());
                sortedCityList.add(brandSortList);
                cityBeanList = null;
            }

            lastCityBeanName = list.get(k).getSortLetters();
        }
        return sortedCityList;
    }

    private int dpToPx(int dp) {
        // Multiplies by the top activity's screen density and truncates toward zero, e.g. 60 dp at
        // density 2.75 gives 165 px.
        double v = (double) dp;
        LogUtils.log("高度 ： " + ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()) * v);
        return (int) (v * ScreenUtils.getScreenDensity(AppManager.getInstance().getTopActivity()));
    }
}
