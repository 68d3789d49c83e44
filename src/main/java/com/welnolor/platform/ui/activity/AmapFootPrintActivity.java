/*
 * Shows one user's visits for a month as markers on an AMap map, and lets the user change month,
 * filter by person and open a client's details. initData loads the footprints for currentTime and
 * the filter tree. Each footprint response replaces markers, footPrints, yearList, systemTime and
 * currentTime, then fits the camera to the points. Month buttons, the month picker, filter
 * confirm, underscore search keys and reset change currentTime or selectedThirdId and call
 * loadFootPrints again. markers and footPrints share indexes, which toggleLookMode and onMapClick
 * rely on when switching markers between pin icons and detail cards.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AmapFootPrint;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.model.ThisUserBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class AmapFootPrintActivity extends BaseActivity
    implements AMap.OnMapClickListener, AMap.OnMarkerClickListener {

  @BindView(R.id.map_client_back) ImageText mapClientBack;
  @BindView(R.id.client_functionbar) FunctionBar clientFunctionbar;
  @BindView(R.id.last_icon) ImageView lastIcon;
  @BindView(R.id.last_text) TextView lastText;
  @BindView(R.id.last_rl) RelativeLayout lastRl;
  @BindView(R.id.this_icon) ImageView thisIcon;
  @BindView(R.id.this_text) TextView thisText;
  @BindView(R.id.this_rl) RelativeLayout thisRl;
  @BindView(R.id.next_icon) ImageView nextIcon;
  @BindView(R.id.next_text) TextView nextText;
  @BindView(R.id.next_rl) RelativeLayout nextRl;
  @BindView(R.id.map_client_month) LinearLayout mapClientMonth;
  @BindView(R.id.mapview) MapView mapView;
  @BindView(R.id.ll_head) RoundImageView llHead;
  @BindView(R.id.ll_name) TextView llName;
  @BindView(R.id.ll_background) LinearLayout llBackground;
  @BindView(R.id.activity_share_location) RelativeLayout activityShareLocation;
  @BindView(R.id.look) ImageView look;

  private AMap aMap;
  private UiSettings uiSettings;
  /**
   * Filter tree rebuilt by setupFilters and passed to the function bar; onFilterConfirm reads the
   * list it is given as a parameter, not this field.
   */
  public List<FirstClassItem> firstClassItems = new ArrayList<>();
  /**
   * Markers of the latest load, in the same order as footPrints, so index i in one matches index i
   * in the other.
   */
  private List<Marker> markers = new ArrayList<>();
  /**
   * Null until the first successful load; the loops in toggleLookMode and onMapClick run to
   * markers.size(), which is 0 before then, so they never read it early.
   */
  private List<AmapFootPrint.ListBean> footPrints;
  /**
   * True while markers are drawn as detail cards instead of pins; toggleLookMode flips it, and each
   * load and each map tap resets it.
   */
  private Boolean infoWindowsShown = false;
  /**
   * Id sent with each footprint request to choose whose visits are shown; null at start, "" when a
   * confirmed filter has no third level, and userId after a reset.
   */
  private String selectedThirdId = null;
  private String userId = "";
  private String searchKeyword = null;
  /**
   * Last filter list from the server, kept so the tree can be rebuilt after a search picks an id.
   */
  private List<ScheduleFilter> scheduleFilters = new ArrayList<>();
  /**
   * Timestamp of the month on screen; null before the first load, when the request sends the text
   * "null". Each load then sets it from the response's thisTime.
   */
  private Long currentTime = null;
  /**
   * Upper limit for month navigation: the next button and the picker refuse any time after it.
   */
  private Long systemTime = 0L; // 系统时间
  /**
   * Filled by each successful load. Month navigation reads index 0 as the earliest year and does
   * nothing while the list is empty.
   */
  private List<String> yearList = new ArrayList<>();

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_amap_foot_print);
    LogUtils.log("initUI=========>>>>>>>>>>>>>");

    mapClientBack.setOnImageClickListener(
        new ViewListeners.OnImageClickListener() {
          @Override
          public void onImageClick(View view) {
            closeActivity();
          }
        });
    clientFunctionbar.hideLayoutThird();
    // 默认显示查询keyword按钮
    clientFunctionbar.showSearch(clientFunctionbar, this);
    // 点击搜索框的回调
    clientFunctionbar.setOnFunctionListener(
        new FunctionBar.FunctionListener() {

          @Override
          public void onFilterConfirm(List<FirstClassItem> firstClassItems) {
            // A null list means nothing to apply, so no reload is made.
            if (firstClassItems == null) {
              return;
            }

            // Each first-level item with children overwrites selectedThirdId, so when several
            // qualify the last one decides the id.
            for (int i = 0; i < firstClassItems.size(); i++) {
              // Items with an empty second list are skipped, since reading their selected child
              // would index an empty list.
              if (firstClassItems.get(i).getSecondList().size() != 0) {
                SecondClassItem secondClassItem =
                    firstClassItems.get(i).getSecondList().get(firstClassItems.get(i).getIsSeleted());
                if ("null".equals(secondClassItem.getId())) { // 为all
                }
                // The bounds check protects the index: with three third items and a selected index
                // of 3, the id falls back to "".
                if (secondClassItem.getThirdList() != null
                    && secondClassItem.getThirdList().size() > 0
                    && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                  selectedThirdId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                } else {
                  selectedThirdId = "";
                }
              }
            }
            // Reloads the month already shown, using the new selection.
            loadFootPrints(currentTime);
          }

          @Override
          public void onSearch(String searchKey) {
            LogUtils.log("", "搜索" + searchKey);
            searchKeyword = searchKey;
            // A key containing "_" is a chosen result whose part before the first "_" is an id, so
            // "42_x" selects "42" and rebuilds the tree to mark it. Any other text is sent as a
            // query, and its results fill the bar's list.
            if (searchKey.contains("_")) {
              selectedThirdId = searchKey.split("_")[0];
              loadFootPrints(currentTime);
              setupFilters(scheduleFilters);
            } else {
              searchClients(searchKey);
            }
          }

          @Override
          public void onSortSelected(ChooseSortListBean chooseSortListBean) {
          }

          @Override
          public void onDismiss() {
            // Reset shows the signed-in user's own visits again for the current month.
            searchKeyword = "";
            selectedThirdId = userId;
            LogUtils.log("", "重置");
            loadFootPrints(currentTime);
          }
        });
  }

  @Override
  protected void initData() {
    // userId must be set before any filter tree is built, because setupFilters falls back to it
    // when no id is selected.
    userId = UserSession.UserManager.getUserId();
    // Both requests start together, so footprints and filters can arrive in either order.
    loadFootPrints(currentTime);
    loadFilters();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    LogUtils.log("onCreate=========>>>>>>>>>>>>>");
    mapView = (MapView) findViewById(R.id.mapview);
    // The MapView receives the saved state before initMap reads the map controller from it.
    mapView.onCreate(savedInstanceState);
    initMap();
  }

  private void initMap() {
    // The check keeps the settings and listeners from being applied twice if initMap runs again.
    if (aMap == null) {
      aMap = mapView.getMap();
      uiSettings = aMap.getUiSettings(); // 实例化UiSettings类对象
      uiSettings.setScaleControlsEnabled(true); // 显示比例尺
      uiSettings.setZoomControlsEnabled(false); // 不显示缩放按钮
      uiSettings.setRotateGesturesEnabled(false); // 不允许地图旋转
      uiSettings.setTiltGesturesEnabled(false); // 不允许地图倾斜

      aMap.setMapType(AMap.MAP_TYPE_NORMAL);
      aMap.setTrafficEnabled(false);// 不显示实时路况图层，aMap是地图控制器对象。
      aMap.setMyLocationEnabled(false);

      // This activity handles marker taps and map taps itself: see onMarkerClick and onMapClick.
      aMap.setOnMarkerClickListener(this);
      aMap.setOnMapClickListener(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The null checks keep lifecycle forwarding from failing if the map view was never found.
    if (mapView != null) {
      mapView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mapView != null) {
      mapView.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mapView != null) {
      mapView.onDestroy();
    }
  }

  public void loadFilters() {
    subscribe(
        ApiClient.getInstance().getFilter(),
        new LoadingSubscriber() {
          @Override
          public void onNext(Object o) {
            // The payload is cast without checks to the typed response the filter endpoint
            // returns.
            handleFilters((PackResponse<List<ScheduleFilter>>) o);
          }

          public void handleFilters(PackResponse<List<ScheduleFilter>> response) {
            super.onNext(response);
            String code = response.getCode();
            // Only code "200" is acted on; any other code leaves the current filters and tree
            // unchanged.
            switch (code) {
              case "200":
                LogUtils.log("", "getFilter成功 : " + response.getData().size());
                setupFilters(response.getData());
                // Stored so onSearch can rebuild the tree later without another request.
                scheduleFilters = response.getData();
                break;
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
          }
        });
  }

  private void loadFootPrints(Long currentTime) {
    subscribe(
        ApiClient.getInstance().getFootPrint("" + currentTime, selectedThirdId),
        new LoadingSubscriber(this) {
          @Override
          public void onNext(Object o) {
            handleFootPrints((PackResponse<AmapFootPrint>) o);
          }

          public void handleFootPrints(PackResponse<AmapFootPrint> response) {
            super.onNext(response);
            String code = response.getCode();
            switch (code) {
              case "200":
                // A null user hides the header block; see showThisUser.
                showThisUser(response.getData().getThisUser());//用户
                yearList = response.getData().getYearList();//年份列表
                systemTime = response.getData().getSystemTime();//系统时间
                String s = DateTimeHelper.formatTimestamp(response.getData().getThisTime(), "yyyy年MM月");
                if (s.startsWith("0")){
                  s = s.replace("0","");
                }
                mapClientBack.setTvItText(
                    ResourceHelper.formatResourceString(R.string.analysis_punch_map_title_relpace, new String[] {s}));
                // Navigation later steps from the month the server actually returned, not from the
                // one that was requested.
                AmapFootPrintActivity.this.currentTime = new Long(response.getData().getThisTime());
                LatLngBounds.Builder builder = LatLngBounds.builder();
                AmapFootPrintActivity.this.footPrints = response.getData().getList();
                // Every new marker starts as a pin, so look mode is reset and its icon shows the
                // open state.
                infoWindowsShown = false;
                look.setImageResource(R.drawable.icon_look_open);
                // Clearing both the list and the map before adding keeps marker index i matched to
                // footPrints index i.
                markers.clear();
                aMap.clear();
                for (int i = 0; i < response.getData().getList().size(); i++) {
                  MarkerOptions markerOptions = new MarkerOptions();
                  markerOptions.position(
                      new LatLng(
                          Double.parseDouble(response.getData().getList().get(i).getLat()),
                          Double.parseDouble(response.getData().getList().get(i).getLng())));
                  markerOptions.draggable(false);
                  // The title is the marker's index as text.
                  markerOptions.title(String.valueOf(i));
                  markerOptions.icon(BitmapDescriptorFactory.fromView(createMarkerView(AmapFootPrintActivity.this)));
                  Marker marker = aMap.addMarker(markerOptions);
                  LogUtils.log("marker : " + marker.getTitle());
                  // Position i is shown on the card as i + 1, so the first visit reads "1.".
                  response.getData().getList().get(i).setShowInfoWindow(false);
                  response.getData().getList().get(i).setPosition(i);
                  // The bean travels with the marker so click handlers and the info window adapter
                  // can read it back.
                  marker.setObject(response.getData().getList().get(i));
                  markers.add(marker);
                  builder.include(
                      new LatLng(
                          Double.parseDouble(response.getData().getList().get(i).getLat()),
                          Double.parseDouble(response.getData().getList().get(i).getLng())));
                  aMap.setInfoWindowAdapter(new FootPrintInfoWindowAdapter());
                }
                // The camera fits all points with 70 dp of padding; with no points it stays.
                if (!markers.isEmpty()) {
                  aMap.animateCamera(
                      CameraUpdateFactory.newLatLngBounds(
                          builder.build(), DensityUtils.dp2px(AmapFootPrintActivity.this, 70)));
                }

                break;
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            LogUtils.log("", "getclientMap 失败 : " + e.getMessage());
          }
        });
  }

  private void setupFilters(List<ScheduleFilter> scheduleFilters) {
    firstClassItems.clear();
    // "" + null gives "null", but the emptiness test checks selectedThirdId itself, so both null
    // and "" fall back to userId.
    String selectId = "" + selectedThirdId;
    if (TextUtils.isEmpty(selectedThirdId)) {
      selectId = userId;
    }
    // Builds three levels: each filter holds values, and each value holds users. Wherever a user's
    // key equals selectId, its value and user indexes become the selected ones; when several
    // match, the last match wins, and with no match the selection stays at 0.
    for (ScheduleFilter scheduleFilter : scheduleFilters) {
      int firstSeleted = 0;
      ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
      LogUtils.log("", "getValue  ; " + scheduleFilter.getValue().size());
      for (int j = 0; j < scheduleFilter.getValue().size(); j++) {
        ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(j);
        ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
        int secondSeleted = 0;
        if (valueBean.getUsers() != null && valueBean.getUsers().size() > 0) {
          LogUtils.log("", "getUsers  ; " + valueBean.getUsers().size());
          for (int k = 0; k < valueBean.getUsers().size(); k++) {
            thirdClassItems.add(
                new ThirdClassItem(
                    valueBean.getUsers().get(k).getKey(), valueBean.getUsers().get(k).getName()));
            if (valueBean.getUsers().get(k).getKey().equals(selectId)) {
              // firstSeleted keeps the value index within this filter, while secondSeleted is
              // recorded separately for each value.
              firstSeleted = j;
              secondSeleted = k;
              LogUtils.log("", "12121212121======>> : " + "有自己" + k);
            }
          }
        }
        secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdClassItems, secondSeleted));
      }
      firstClassItems.add(new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), secondClassItems, firstSeleted));
    }
    // The bar receives the rebuilt tree with these selections applied.
    clientFunctionbar.showLevel(clientFunctionbar, firstClassItems, this);
  }

  private void searchClients(String searchKeyword) {
    subscribe(
        ApiClient.getInstance().searchPunchName(searchKeyword),
        new LoadingSubscriber() {
          @Override
          public void onNext(Object o) {
            handleSearchResults((PackResponse<List<KeyNameBean>>) o);
          }

          public void handleSearchResults(PackResponse<List<KeyNameBean>> response) {
            super.onNext(response);
            if ("200".equals(response.getCode())) {
              // Results are shown only for a "200" response; failures are only logged.
              clientFunctionbar.setSearchListData(response.getData());
            }
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            LogUtils.log("", "请求失败 searchPunchName : " + e.getMessage());
          }
        });
  }

  private void showThisUser(ThisUserBean thisUserBean) {
    if (thisUserBean != null) {
      // 显示背景
      llName.setText(thisUserBean.getName());
      llBackground.setVisibility(View.VISIBLE);
      // With no avatar the default head image is set directly; otherwise the image loader is given
      // the avatar name and the same default drawable.
      if (thisUserBean.getAvatar() != null) {
        ImageLoader.getInstance()
            .load(
                ImageLoader.buildRequest(
                    llHead, thisUserBean.getAvatar().getName(), R.drawable.account_head));

      } else {
        llHead.setImageResource(R.drawable.account_head);
      }
    } else {
      // 隐藏背景
      llBackground.setVisibility(View.GONE);
    }
  }

  /**
   * 生成标记点使用的图钉视图
   */
  public static View createMarkerView(Context context) {
    // Inflated without a parent, because the view is only rendered into a marker bitmap.
    return LayoutInflater.from(context).inflate(R.layout.info_window_client_marker, null);
  }

  @OnClick({R.id.last_rl, R.id.look_rl, R.id.next_rl, R.id.this_rl})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.last_rl:
        // Nothing happens before the first load sets currentTime and yearList.
        if (currentTime == null || yearList.isEmpty()) {
          break;
        }
        LogUtils.log("上月 :" + WeekUtils.previousMonth(currentTime));
        // Refuses any previous month that falls at or before midnight on January 1 of the first
        // year in yearList, and shows a toast instead.
        if (DateTimeHelper.parseTimestamp(yearList.get(0)+"-01-01 00:00") >= WeekUtils.previousMonth(currentTime)) {
          ToastUtils.show("当前已是最早一月");
        }else {
          currentTime = WeekUtils.previousMonth(currentTime);
          loadFootPrints(currentTime);
        }

        break;
      case R.id.this_rl:
        // The picker's range starts at the first year in yearList, so it needs at least one entry.
        if (yearList.isEmpty()) {
          break;
        }
        // The picker spans from the start of the earliest year to systemTime; a picked time later
        // than systemTime is refused with a toast.
        TimeSelector timeSelector =
                new TimeSelector(
                        this,
                        new TimeSelector.ResultHandler() {
                          @Override
                          public void handle(String time) {
                            LogUtils.log("返回 : " + time);
                            if (DateTimeHelper.parseTimestamp(time) > systemTime) {
                              ToastUtils.show("当前已是最后一月");
                            } else {
                              currentTime = (DateTimeHelper.parseTimestamp(time));
                              loadFootPrints(currentTime);
                            }
                          }
                        },
                        yearList.get(0)+"-01-01 00:00",
                        DateTimeHelper.formatTimestamp(systemTime));
        timeSelector.setIsLoop(true);
        // The picker offers year and month only.
        timeSelector.setMode(TimeSelector.MODE.YM);
        timeSelector.setTitle(DateTimeHelper.currentDateTime());
        timeSelector.show();


        break;
      case R.id.next_rl:
        if (currentTime == null) {
          break;
        }
        LogUtils.log("下月 :" + WeekUtils.nextMonth(currentTime));
          // A next month later than systemTime is refused, so the user cannot move past the
          // server's current time.
          if (WeekUtils.nextMonth(currentTime) > systemTime) {
              ToastUtils.show("当前已是最后一月");
          } else {
            currentTime = (WeekUtils.nextMonth(currentTime));
            loadFootPrints(currentTime);
          }
        break;
      case R.id.look_rl:
        toggleLookMode();
        break;
    }
  }

  /**
   * 查看/取消查看
   */
  private void toggleLookMode() {
    if (infoWindowsShown) {
      look.setImageResource(R.drawable.icon_look_open);
      for (int i = 0; i < markers.size(); i++) {
        footPrints.get(i).setShowInfoWindow(false);
        markers.get(i).hideInfoWindow();
        markers.get(i).setInfoWindowEnable(true);
        markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));
      }
      infoWindowsShown = !infoWindowsShown;
    } else {
      look.setImageResource(R.drawable.icon_look_close);
      for (int i = 0; i < markers.size(); i++) {
        markers.get(i).hideInfoWindow();
        footPrints.get(i).setShowInfoWindow(true);
        markers.get(i).setInfoWindowEnable(false);
        markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createInfoWindowView(this, footPrints.get(i), i)));
      }
      infoWindowsShown = !infoWindowsShown;
    }
  }

  /**
   * Builds the card drawn as a marker icon in look mode; the number comes from the bean's
   * position, not from the i argument.
   */
  public View createInfoWindowView(Context context, AmapFootPrint.ListBean content, int i) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.info_window_client, null);
    TextView infoWindowTitle = (TextView) view.findViewById(R.id.info_window_title);
    TextView infoWindowClass = (TextView) view.findViewById(R.id.info_window_class);
    TextView infoWindowCooperated = (TextView) view.findViewById(R.id.info_window_cooperated);
    TextView infoWindowNumber = (TextView) view.findViewById(R.id.info_window_number);
    ImageView infoWindowIcon1 = (ImageView) view.findViewById(R.id.info_window_icon1);
    ImageView infoWindowIcon2 = (ImageView) view.findViewById(R.id.info_window_icon2);

    if (TextUtils.isEmpty(content.getName())) {
      infoWindowTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
    } else {
      infoWindowTitle.setText(content.getName());
    }
    // The int addition runs before the string concatenation, so position 2 shows "3.".
    infoWindowNumber.setText(content.getPosition() + 1 + ".");
    infoWindowIcon1.setImageResource(R.drawable.icon_amap_start_at);
    infoWindowIcon2.setImageResource(R.drawable.icon_amap_duration);

    infoWindowClass.setText(formatTimeText(R.string.schedule_start_at, content.getStart_at()));
    infoWindowCooperated.setText(formatTimeText(R.string.work_log_time_at_replace, content.getHours_spent_display()));
    return view;
  }

  /**
   * Fills the template of the given string resource with the value, or with the not_set text when
   * the value is empty; an id of 0 returns the value unformatted.
   */
  private String formatTimeText(int id, String start_at) {
    if (TextUtil.isEmpty(start_at)) {
      return ResourceHelper.formatResourceString(id, new String[] {ResourceHelper.getStringOrEmpty(R.string.not_set)});
    } else {
      if (id == 0) {
        if (TextUtil.isEmpty(start_at)) {
          return ResourceHelper.formatResourceString(id, new String[] {ResourceHelper.getStringOrEmpty(R.string.not_set)});
        } else {
          return start_at;
        }
      } else {
        return ResourceHelper.formatResourceString(id, new String[] {start_at});
      }
    }
  }

  // marker的点击
  @Override
  public boolean onMarkerClick(Marker marker) {
    // Only card markers, whose info window is disabled, open client details. Returning false
    // leaves the map's default tap handling, which for a pin opens its window through
    // FootPrintInfoWindowAdapter.
    if (!marker.isInfoWindowEnable()) {
      AmapFootPrint.ListBean content = (AmapFootPrint.ListBean) marker.getObject();
      LogUtils.log("点击marker 客户id : " + content.getClient_id());
      // Visits without a client id do nothing when tapped.
      if (!TextUtils.isEmpty(content.getClient_id())) {
        Intent intent = new Intent(this, ClientInfoActivity.class);
        String cooperated;
        // Text extras are resolved here, so the empty type or class name is sent as the not_set
        // text.
        if (content.isCooperated()) {
          cooperated = ResourceHelper.getStringOrEmpty(R.string.cooperated_true);
        } else {
          cooperated = ResourceHelper.getStringOrEmpty(R.string.cooperated_false);
        }
        String clientType;
        if (!TextUtil.isEmpty(content.getClient_type_name())) {
          clientType = content.getClient_type_name();
        } else {
          clientType = ResourceHelper.getStringOrEmpty(R.string.not_set);
        }
        String clientClass;
        if (!TextUtil.isEmpty(content.getClient_class_name())) {
          clientClass = content.getClient_class_name();
        } else {
          clientClass = ResourceHelper.getStringOrEmpty(R.string.not_set);
        }
        intent.putExtra("clientId", content.getClient_id());
        intent.putExtra("clientName", content.getName());
        intent.putExtra("clientCooperated", cooperated);
        intent.putExtra("clientClass", clientClass);
        intent.putExtra("clientType", clientType);
        launchIntent(intent);
      }
    }
    return false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The MapView needs the outgoing state bundle to restore itself later.
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }
  }

  @Override
  public void onMapClick(LatLng latLng) {
    // 地图点击取消马值弹窗
    infoWindowsShown = false;
    look.setImageResource(R.drawable.icon_look_open);
    for (int i = 0; i < markers.size(); i++) {
      footPrints.get(i).setShowInfoWindow(false);
      markers.get(i).hideInfoWindow();
      markers.get(i).setInfoWindowEnable(true);
      markers.get(i).setIcon(BitmapDescriptorFactory.fromView(createMarkerView(this)));
    }
  }

  /**
   * One inflated view is reused for every info window and rebound to the tapped marker's bean on
   * each call.
   */
  private class FootPrintInfoWindowAdapter implements AMap.InfoWindowAdapter {
    View infoWindowView = null;
    private AmapFootPrint.ListBean listBean;

    @Override
    public View getInfoWindow(Marker marker) {
      if (infoWindowView == null) {
        infoWindowView = LayoutInflater.from(AmapFootPrintActivity.this).inflate(R.layout.info_window_foot_print, null);
      }
      bindInfoWindow(marker, infoWindowView);
      return infoWindowView;
    }

    @Override
    public View getInfoContents(Marker marker) {
      // Null here because getInfoWindow already supplies the whole window.
      return null;
    }

    public void bindInfoWindow(Marker marker, View view) {
      listBean = (AmapFootPrint.ListBean) marker.getObject();

      TextView infoWindowTitle = (TextView) view.findViewById(R.id.info_window_title);
      TextView infoWindowClass = (TextView) view.findViewById(R.id.info_window_class);
      TextView infoWindowNumber = (TextView) view.findViewById(R.id.info_window_number);
      ImageView infoWindowIcon1 = (ImageView) view.findViewById(R.id.info_window_icon1);
      ImageView infoWindowIcon2 = (ImageView) view.findViewById(R.id.info_window_icon2);
      TextView infoWindowCooperated = (TextView) view.findViewById(R.id.info_window_cooperated);
      LinearLayout mapBackGround = (LinearLayout) view.findViewById(R.id.info_window_background);

      if (TextUtils.isEmpty(listBean.getName())) {
        infoWindowTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
      } else {
        infoWindowTitle.setText(listBean.getName());
      }
      infoWindowNumber.setText(listBean.getPosition() + 1 + ".");
      infoWindowIcon1.setImageResource(R.drawable.icon_amap_start_at);
      infoWindowIcon2.setImageResource(R.drawable.icon_amap_duration);

      infoWindowClass.setText(formatTimeText(R.string.schedule_start_at, listBean.getStart_at()));
      infoWindowCooperated.setText(
              formatTimeText(R.string.work_log_time_at_replace, listBean.getHours_spent_display()));

      // marker 的点击
      mapBackGround.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AmapFootPrint.ListBean content = (AmapFootPrint.ListBean) marker.getObject();
              LogUtils.log("点击marker 客户id : " + content.getClient_id());
              Intent intent = new Intent(AmapFootPrintActivity.this, ClientInfoActivity.class);
              String cooperated;
              if (content.isCooperated()) {
                cooperated = ResourceHelper.getStringOrEmpty(R.string.cooperated_true);
              } else {
                cooperated = ResourceHelper.getStringOrEmpty(R.string.cooperated_false);
              }
              String clientType;
              if (!TextUtil.isEmpty(content.getClient_type_name())) {
                clientType = content.getClient_type_name();
              } else {
                clientType = ResourceHelper.getStringOrEmpty(R.string.not_set);
              }
              String clientClass;
              if (!TextUtil.isEmpty(content.getClient_class_name())) {
                clientClass = content.getClient_class_name();
              } else {
                clientClass = ResourceHelper.getStringOrEmpty(R.string.not_set);
              }
              intent.putExtra("clientId", content.getClient_id());
              intent.putExtra("clientName", content.getName());
              intent.putExtra("clientCooperated", cooperated);
              intent.putExtra("clientClass", clientClass);
              intent.putExtra("clientType", clientType);
              BaseActivity.launchIntent(intent);
            }
          });
    }
  }
}
