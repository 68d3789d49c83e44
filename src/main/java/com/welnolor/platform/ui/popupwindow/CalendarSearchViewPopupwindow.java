/*
 * Runs a full-screen search popup over calendar entries. Each change to the input text restarts a
 * paged calendar search, filtered by the stored department and creator ids, and the results are
 * shown in the inner SearchAdapter. The constructor builds the window and registers this object
 * with EventBus for sticky events, so filter ids posted earlier still reach the "department_id"
 * and "created_by" handlers. Scrolling to the bottom calls loadData(true) for the next page, and
 * loadData(false) restarts at page 0. Both go through requestSearch, which updates totalPage and
 * either appends or replaces rows. The keyword, page number and total page count are fields shared
 * by the text watcher, the scroll listener and each response callback.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CalendarInfo;
import com.welnolor.platform.model.CalendarList;
import com.welnolor.platform.model.SearchAddressInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.activity.CalendarInfoActivity;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CalendarSearchViewPopupwindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    public PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private View anchorView;
    private Activity activity;
    private EditText searchInput;
    private ImageView deleteIcon;
    private ImageView  searchIcon;
    private RelativeLayout backLayout;
    private Animation fadeInAnim;
    private Animation fadeOutAnim;
    private SearchListener listener;
    private SearchAdapter adapter;
    private String keyword;
    /**
     * Zero until the first "200" reply, so a load-more before then stops at once because 1 < 0 is
     * false.
     */
    private int totalPage;
    /**
     * Indexed 0 to 6 starting with Sunday, which matches Calendar.DAY_OF_WEEK minus one in
     * bindItem.
     */
    String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private ArrayList<SearchAddressInfo> addressList = new ArrayList<>();
    /**
     * After a fresh search this same list becomes the adapter's items, so later addItems calls
     * append into it as well.
     */
    private List<CalendarInfo> calendarList = new ArrayList<>();
    /**
     * Empty until setFilter or a sticky event sets it; it is sent with every request and kept
     * across searches.
     */
    private String departmentId = "";
    private String createdBy = "";
    private int pageNum = 0;
    /**
     * Lets the no-more toast appear only once per search; loadData(false) resets it.
     */
    private boolean hasMore = true;


    /**
     * The whole window is built here, through initAnimations and then initViews, so show can be
     * called right after construction.
     */
    public CalendarSearchViewPopupwindow(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        initAnimations();
    }

    public void initAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);

        initViews();
    }

    private void initViews() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        View view = inflater.inflate(R.layout.cl_calendar_search_layout, null);
        // Sticky registration delivers a department_id or created_by value that was posted before
        // this popup existed to the handlers below.
        EventBus.getDefault().registerSticky(this);

        searchInput = (EditText) view.findViewById(R.id.search_et_input);
        deleteIcon = (ImageView) view.findViewById(R.id.search_iv_delete);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        backLayout = (RelativeLayout) view.findViewById(R.id.search_back_rl);
        view.findViewById(R.id.search_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(activity));
        adapter = new SearchAdapter(activity);
        recyclerView.setAdapter(adapter);

        popupWindow.setContentView(view);
        // Transparent background, so only the inflated layout is drawn.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        // Focusable, so the search field can take keyboard input inside the popup.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
                // The keyboard is hidden after the listener is told, whatever closed the window.
                KeyboardUtils.hideKeyboard();
            }
        });

        deleteIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // The text watcher, not the search key, is what starts each search.
        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action is consumed by returning true; only the search action
                // reaches onSearch, which just hides the keyboard because the watcher has already
                // searched for this text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.log("", "隐藏键盘");
                    onSearch(searchInput.getText().toString());
                }
                return true;
            }
        });

        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onScrollOffset(int newState, int dy) {
                // The at-top test runs first, so a list short enough to fit on screen, which can
                // scroll neither way, never asks for more from here.
                if (!recyclerView.canScrollVertically(-1)) {
                    LogUtils.log("", "滑动到顶部");
                } else if (!recyclerView.canScrollVertically(1)) {
                    loadData(true);
                } else if (dy < 0) {
                    LogUtils.log("", "向上滑动");
                }
            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void onSearch(String keyword) {
        KeyboardUtils.hideKeyboard();
    }

    public void loadData(boolean dropdown) {
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // pageNum is advanced before the check: with totalPage 3, pages 0 to 2 load, and the next
        // attempt finds 3 < 3 false.
        if (dropdown) {
            pageNum++;
            if (pageNum < totalPage) {
               requestSearch(dropdown);
            } else {
                // Past the end, pageNum keeps rising on each further attempt, but the toast is
                // shown only the first time.
                if (hasMore) {
                    ToastUtils.show("暂无更多");
                    hasMore = false;
                }
            }
        } else {
            hasMore = true;
            pageNum = 0;
            requestSearch(dropdown);
        }
    }

    private void requestSearch(boolean dropdown) {

        LogUtils.log("开始搜索");
        // The keyword at send time is captured so the callback can compare it with the field's
        // current value.
        final String searched = keyword;
        // The filters and keyword come from the fields, and pageNum is the page loadData has just
        // set.
        ApiClient.getInstance().getCalendarList("", departmentId, createdBy, keyword, "0", pageNum)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        PackResponse<CalendarList> response = (PackResponse<CalendarList>) o;
                        super.onNext(response);
                        // An answer for a keyword typed before the current one is dropped.
                        if (!TextUtils.equals(searched, keyword)) {
                            return;
                        }
                        switch (response.getCode()) {
                            case "200":
                                Double totalcount = response.getData().getPagenation().getTotalcount();
                                Double pagesize = response.getData().getPagenation().getPagesize();
                                // Recomputed from every successful page; for example, totalcount
                                // 45 and pagesize 20 give ceil(2.25) = 3.
                                totalPage = (int) Math.ceil(totalcount / pagesize);

                                // A next page is appended; a fresh search refills calendarList and
                                // hands that list to the adapter, which shows or hides the
                                // RecyclerView by its size.
                                if (dropdown) {
                                    adapter.addItems(response.getData().getList());
                                } else {
                                    calendarList.clear();
                                    calendarList.addAll(response.getData().getList());
                                    adapter.setItems(calendarList);
                                }
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the load-more increment, so the next scroll to the bottom retries
                        // the same page; page 0 stays at 0.
                        if (pageNum > 0) {
                            pageNum--;
                        }
                    }
                });
    }


    /**
     * A second call closes the window, and the focus and keyboard steps below run after either
     * branch.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // -1 selects the platform's default animation style; on a window that is already
            // showing it takes effect only on a later show or update.
            popupWindow.setAnimationStyle(-1);
        }

        LogUtils.log("", "请求焦点");
        // Focus is requested explicitly so that the keyboard opened next goes to the search field.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        KeyboardUtils.showKeyboard(activity);   //显示键盘
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchAddressInfo address = addressList.get(position);
        if (listener != null) {
            listener.onAddressSelected(address);
        }
        popupWindow.dismiss();
    }


    @Override
    public void onClick(View v) {
        // The search field is also registered with this listener, but its clicks match no case and
        // do nothing.
        switch (v.getId()) {
            case R.id.search_back_rl:
                popupWindow.dismiss();
                break;
            case R.id.search_iv_delete:
                // Clearing the text fires the watcher with an empty keyword, which empties the
                // adapter and hides the list without sending a request.
                searchInput.setText("");
                deleteIcon.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only stores the ids; they apply from the next request, and rows already shown are not
     * reloaded.
     */
    public void setFilter(String departmentId, String createdById) {
        this.departmentId = departmentId;
        this.createdBy = createdById;
    }

    @Subscriber(tag = "department_id")
    public void getDepartment(String departmentId) {
        LogUtils.log("", "getDepartment 收到通知 : " + departmentId);
        // A null value is ignored; otherwise the sticky event is removed after use, so a popup
        // built later does not receive this id again.
        if (departmentId != null) {
            this.departmentId = departmentId;
            EventBus.getDefault().removeStickyEvent(String.class, "department_id");            //粘性
        }
    }
    @Subscriber(tag = "created_by")
    public void getCreated_by(String createdById) {
        LogUtils.log("", "getCreated_by 收到通知 : " + createdById);
        if (createdById != null) {
            this.createdBy = createdById;
            EventBus.getDefault().removeStickyEvent(String.class, "created_by");            //粘性
        }
    }


    /**
     * Holds the result rows; setItems swaps in a list by reference, and addItems appends to
     * whichever list is current.
     */
    public class SearchAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<CalendarInfo> items = new ArrayList<>();


        public SearchAdapter(Context context) {
            this.context = context;
        }

        public CalendarItemHolder inflateItem(ViewGroup parent, int viewType) {
            return new CalendarItemHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_adapter, parent, false));
        }

        /**
         * Each row needs a non-null creator and start and end strings of at least 16 characters
         * for the substring(6, 16) calls below.
         */
        public void bindItem(CalendarItemHolder holder, final int pos) {
            final CalendarInfo calendarInfo = items.get(pos);

            holder.bottomLine.setVisibility(View.GONE);
            String calendarTitle;
            String startAt = calendarInfo.getStart_at();
            // The start time is formatted by DateUtils and then parsed back by WeekUtils to get a
            // Calendar.
            calendarTitle = DateUtils.formatDate(startAt);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(WeekUtils.parseDate(calendarTitle));
            // Calendar.MONTH is zero-based, so one is added; DAY_OF_WEEK runs from 1 (Sunday) to
            // 7, so a Wednesday gives 4 - 1 = 3 and the label 周三.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekIndex < 0) {
                weekIndex = 0;
            }

            String dateText = month + "月" + day + "日 " + weekDays[weekIndex];        //日期头
            // A row hides its date header when the row above it falls on the same day.
            if (pos > 0 && WeekUtils.DateFormatter.format(items.get(pos - 1).getStart_at()).equals(WeekUtils.DateFormatter.format(startAt))) {
                holder.dateLayout.setVisibility(View.GONE);
            } else {
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.dateText.setText(dateText);
            }

            holder.fDateText.setText(WeekUtils.DateFormatter.format(calendarTitle));

            holder.nameText.setText(calendarInfo.getCreatedBy().getName());
            // The default head image is used when there is no avatar or its name is empty;
            // otherwise the image is loaded by that name.
            if (calendarInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(calendarInfo.getCreatedBy().getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView, calendarInfo.getCreatedBy().getAvatar().getName(), "M"));
            }
            // Characters 6 to 15 of each time string are shown as they are.
            holder.amText.setText(calendarInfo.getStart_at().substring(6, 16));
            holder.pmText.setText(calendarInfo.getEnd_at().substring(6, 16));
            holder.titleText.setText(calendarInfo.getTitle());

            // A missing client shows the not_set text formatted into the client-name template.
            if (calendarInfo.getClient() != null) {
                holder.clientText.setText(calendarInfo.getClient().getName());
            } else {
                holder.clientText.setText(ResourceHelper.formatResourceString(R.string.client_info_name_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
            }

            holder.clientLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("", "点击");
                    KeyboardUtils.hideKeyboard();
                    // The activity starts 200 ms after the keyboard is hidden, on the Timer's own
                    // thread rather than the UI thread; each tap creates a new Timer.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, CalendarInfoActivity.class);
                            intent.putExtra("calendarId", calendarInfo.getId());
                            BaseActivity.launchIntent(intent);
                        }
                    }, 200);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((CalendarItemHolder) holder, position);
        }

        public void setItems(List<CalendarInfo> items) {
            this.items = items;

            // An empty list hides the RecyclerView completely; addItems does not change
            // visibility.
            if (this.items.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

            this.notifyDataSetChanged();
            LogUtils.log("添加数据 : " + items.size());
        }

        public void addItems(List<CalendarInfo> item) {
            items.addAll(item);
            // Only the new tail is announced: with 20 rows present and 20 added, the range starts
            // at 40 - 20 = 20 and spans 20 rows.
            this.notifyItemRangeInserted(items.size() - item.size(), item.size());
            LogUtils.log("添加数据 : " + item.size());
        }

        /**
         * Every view of the row layout is looked up once here, so bindItem only sets values.
         */
        class CalendarItemHolder extends RecyclerView.ViewHolder {

            TextView dateText;
            TextView fDateText;
            TextView amText;
            TextView pmText;
            TextView nameText;
            TextView titleText;
            TextView clientText;
            RoundImageView avatarView;
            RelativeLayout dateLayout;
            RelativeLayout clientLayout;
            View bottomLine;

            public CalendarItemHolder(View itemView) {
                super(itemView);
                dateText = (TextView) itemView.findViewById(R.id.item_date);
                fDateText = (TextView) itemView.findViewById(R.id.item_fdate);
                amText = (TextView) itemView.findViewById(R.id.calendar_am);
                pmText = (TextView) itemView.findViewById(R.id.calendar_pm);
                nameText = (TextView) itemView.findViewById(R.id.my_name);
                titleText = (TextView) itemView.findViewById(R.id.calendar_title);
                clientText = (TextView) itemView.findViewById(R.id.calendar_client);
                avatarView = (RoundImageView) itemView.findViewById(R.id.my_head);
                dateLayout = (RelativeLayout) itemView.findViewById(R.id.date_rl);
                clientLayout = (RelativeLayout) itemView.findViewById(R.id.client_item_rl);
                bottomLine = itemView.findViewById(R.id.bottom_line);
            }
        }

    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each keystroke updates the shared keyword before any request is sent, which lets
            // replies for older text be recognised and dropped.
            keyword = s.toString();
            LogUtils.log("搜索 : " + keyword);
            // Empty text clears the rows without a request and without calling onKeywordChanged;
            // any non-empty text restarts the search from page 0.
            if (TextUtils.isEmpty(keyword)) {
                adapter.setItems(new ArrayList<CalendarInfo>());
            } else {
                loadData(false);
                if (listener != null) {
                    listener.onKeywordChanged("" + s);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * onDismiss fires on every dismissal, whether from the back area, a background tap, an item
     * click or the system.
     */
    public interface SearchListener {
        /**
         * Called with the new text only when it is non-empty, after the fresh search request has
         * been started.
         */
        void onKeywordChanged(String keyword);

        void onAddressSelected(SearchAddressInfo addressInfo);

        void onDismiss();
    }

}
