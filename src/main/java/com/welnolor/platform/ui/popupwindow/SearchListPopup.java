/*
 * Shows a full-screen, focusable popup with a search field and a result list, filtering brand
 * entries that the caller loads through setBrandList. Typing only swaps the icons. Filtering runs
 * when the keyboard's search action fires: it keeps entries whose name or pinyin starts with the
 * query, copies them into list beans for the adapter, and shows the empty label when nothing
 * matches. showWindow sizes a transparent top strip from the anchor, then toggles the window; on
 * opening it focuses the input and raises the keyboard. Tapping the background or the delete icon
 * dismisses it, and the dismiss listener hides the keyboard.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformLiveBrandSortList;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveChooseCityItem;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ScreenUtils;
import com.welnolor.platform.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListPopup implements View.OnClickListener {

    public PopupWindow popupWindow;
    private EditText searchInput;
    /**
     * Source data for filtering, filled by setBrandList and reset to a new list during
     * construction.
     */
    private List<PlatformLiveBrandSortList> brandList = new ArrayList<>();
    private RecyclerView searchList;
    private ImageView searchIcon, deleteIcon;
    private MyCommonAdapter adapter;
    private TextView emptyView;
    private Context context;
    private View anchorView; //popupWindow在哪个父view显示

    private View transparentView;

    private Animation fadeInAnim, fadeOutAnim;

    private Activity activity;

    /**
     * Builds the whole popup at once, but sizing happens in showWindow, so the anchor must be
     * measured by then.
     */
    public SearchListPopup(Activity activity, View anchor) {
        this.anchorView = anchor;
        this.activity = activity;
        init();
    }

    public void init() {
        fadeInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        // Used only to read the status bar height in showWindow.
        context = activity.getBaseContext();
        LogUtils.log("SearchListViewPopupwindow context : " + activity.getApplicationContext());
        initPopupWindow();
    }

    private void initPopupWindow() {
        // The window and its layout use the application context rather than the activity.
        popupWindow = new PopupWindow(activity.getApplicationContext());
        popupWindow.setClippingEnabled(true);
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.cl_search_list_choose_city_layout, null);

        searchInput = (EditText) view.findViewById(R.id.search_et_input);
        emptyView = (TextView) view.findViewById(R.id.no_content);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        deleteIcon = (ImageView) view.findViewById(R.id.search_iv_delete);
        searchList = (RecyclerView) view.findViewById(R.id.search_list);
        transparentView = view.findViewById(R.id.transparent_view);
        View backgroundView = view.findViewById(R.id.search_background);

        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(view);
        // A fully transparent background, so only the layout's own views are visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Focus is required for the EditText inside the popup to take typing and the soft
        // keyboard.
        popupWindow.setFocusable(true);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The keyboard stays hidden when the window gains focus, and the full-screen content pans
        // instead of resizing when it appears.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal path (background, delete icon or toggle), so the
                // keyboard always closes with the window.
                KeyboardUtils.hideKeyboard();
            }
        });

        deleteIcon.setOnClickListener(this);

        searchInput.addTextChangedListener(new SearchTextWatcher());
        searchInput.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action filters. For example, entries named Alpha and Beta with a
                // query of Al leave only Alpha; the match is case-sensitive.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    LogUtils.logWithTag("","隐藏键盘");
                    filterBrands(searchInput.getText().toString());
                    KeyboardUtils.hideKeyboard();
                }
                // Returns true for every action, so the editor's default handling never runs, even
                // for actions other than search.
                return true;
            }
        });

        brandList = new ArrayList<>();
        // The adapter starts empty, so the list is blank until the first search.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveChooseCityItem(activity);
            }
        };


        searchList.setLayoutManager(LayoutManagerUtils.createVerticalLinear(activity));
        searchList.setAdapter(adapter);

    }

    /**
     * Copies the entries into the existing list, so later changes to data do not show up here.
     * Results already on screen stay unchanged until the next search.
     */
    public void setBrandList(List<PlatformLiveBrandSortList> data) {
        brandList.clear();
        brandList.addAll(data);
    }

    /**
     * An empty query matches every entry, because startsWith("") is true. Each match becomes a new
     * bean that carries only the name and id.
     */
    private void filterBrands(String searchContent) {
        List<PlatformLiveProductType.ListBean> filteredBrand = new ArrayList<>();
        for (int i = 0; i < brandList.size(); i++) {
            LogUtils.log("pinyin search : " + brandList.get(i).getPinyin());
            if (brandList.get(i).getName().startsWith(searchContent) || brandList.get(i).getPinyin().startsWith(searchContent)) {
                PlatformLiveProductType.ListBean bean = new PlatformLiveProductType.ListBean();
                bean.setName(brandList.get(i).getName());
                bean.setId(brandList.get(i).getId());
                filteredBrand.add(bean);
            }
        }
        if (filteredBrand.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Replaces the adapter's items with this result; earlier results are not kept.
        adapter.setItems(filteredBrand);
    }


    public void showWindow() {

        LogUtils.log("showWindow=====11>>>> " + ScreenUtils.getScreenHeight(AppManager.getInstance().getTopActivity()));
        LogUtils.log("showWindow=====22>>>> " + anchorView.getMeasuredHeight());

        //设置完全透明区的高度。
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) transparentView.getLayoutParams();
        // For example, an anchor measured at 1920 px with a 72 px status bar gives a 1848 px
        // strip.
        params.height = anchorView.getMeasuredHeight() - StatusBarUtils.getStatusBarHeight(context);
        transparentView.setLayoutParams(params);
        // Acts as a toggle. The focus and keyboard steps below run only when it opens.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
            // The value -1 selects the default animation. Because it is set after showing, it
            // takes effect from the next show or update.
            popupWindow.setAnimationStyle(-1);
        }

        LogUtils.logWithTag("","请求焦点");
        // The input is made focusable before the focus request, so the keyboard opened next
        // attaches to it.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        KeyboardUtils.showKeyboard();
    }

    @Override
    public void onClick(View view) {
        // The search input also routes its clicks here but matches no case. Only the delete icon
        // acts, and it closes the popup rather than clearing the text.
        switch (view.getId()) {
            case R.id.search_iv_delete:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Typing never triggers filtering; this watcher only updates the icons.
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text shows the delete icon and switches to the pressed search icon. Empty
            // text hides the delete icon and restores the normal icon.
            if (!"".equals(s.toString())) {
                deleteIcon.setVisibility(View.VISIBLE);
                searchIcon.setImageResource(R.drawable.search_pressed);
            } else {
                deleteIcon.setVisibility(View.GONE);
                searchIcon.setImageResource(R.drawable.search_normal);

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
