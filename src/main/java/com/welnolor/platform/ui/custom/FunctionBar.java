/*
 * A bar with three tappable sections (filter, search, sort), inflated from a layout and labelled
 * from XML attributes. The show* methods and showSearchDialog only build and wire popups into
 * fields. A later tap on a section opens whichever of that section's popups exist, so one tap can
 * open several. Popup results are forwarded to the single FunctionListener from
 * setOnFunctionListener. Every popup dismissal calls resetColors so the bar goes back to its idle
 * look, and search UIs hide the whole bar while they are open.
 */
package com.welnolor.platform.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.ui.popupwindow.CalendarSearchViewPopupwindow;
import com.welnolor.platform.ui.popupwindow.ChoicePopup;
import com.welnolor.platform.ui.popupwindow.DualSearchPopup;
import com.welnolor.platform.ui.popupwindow.FiltratePopup;
import com.welnolor.platform.ui.popupwindow.LevelPopup;
import com.welnolor.platform.ui.popupwindow.ListPopupBase;
import com.welnolor.platform.ui.popupwindow.OptionPopup;
import com.welnolor.platform.ui.popupwindow.SearchPopup;
import com.welnolor.platform.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.platform.ui.popupwindow.SortPopup;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Is its own click listener, so the three section layouts share onClick, which branches on the
 * tapped view's id.
 */
public class FunctionBar extends RelativeLayout implements View.OnClickListener {

    TextView textOne;
    ImageView imageOne;
    TextView textTwo;
    ImageView imageTwo;
    TextView textThird;
    ImageView imageThird;
    /**
     * inflate with attachToRoot true returns the root passed in, so this is the bar itself; hiding
     * it hides the whole bar.
     */
    private View rootView;
    private FiltratePopup filtratePopup;
    AutoRelativeLayout relativeLayout;

    private SortPopup sortPopup;
    private LevelPopup levelPopup;
    private ChoicePopup choicePopup;
    private SearchViewDialogFragment searchFragment;
    private SearchPopup searchPopup;
    private DualSearchPopup dualSearchPopup;
    /**
     * Shown by a section-three tap and notified by notifyChanged along with dualSearchPopup.
     */
    private DualSearchPopup secondSearchPopup;
    private CalendarSearchViewPopupwindow calendarPopup;
    private OptionPopup optionPopup;

    LinearLayout layoutOne;
    LinearLayout layoutTwo;
    LinearLayout layoutThird;
    private ListPopupBase listPopup;
    /**
     * May be null; every forwarding callback checks it first and otherwise drops or only logs the
     * event.
     */
    private FunctionListener listener;

    public FunctionBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public FunctionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_function_bar, this, true);
        textOne = rootView.findViewById(R.id.fb_text_one);
        imageOne = rootView.findViewById(R.id.fb_image_one);
        textTwo = rootView.findViewById(R.id.fb_text_two);
        imageTwo = rootView.findViewById(R.id.fb_image_two);
        textThird = rootView.findViewById(R.id.fb_text_third);
        imageThird = rootView.findViewById(R.id.fb_image_third);
        layoutOne = rootView.findViewById(R.id.fb_ll_one);
        layoutTwo = rootView.findViewById(R.id.fb_ll_two);
        layoutThird = rootView.findViewById(R.id.fb_ll_third);
        relativeLayout = rootView.findViewById(R.id.fb_rl);

        layoutOne.setOnClickListener(this);
        layoutTwo.setOnClickListener(this);
        layoutThird.setOnClickListener(this);

        // From the one-argument constructor attrs is null, so no attribute is set and every id
        // below falls back to -1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionBar);

        // -1 marks an attribute that was not given, which keeps the text or icon defined in the
        // layout for that slot.
        int textOneId = typedArray.getResourceId(R.styleable.FunctionBar_textOne, -1);
        int textTwoId = typedArray.getResourceId(R.styleable.FunctionBar_textTwo, -1);
        int textThirdId = typedArray.getResourceId(R.styleable.FunctionBar_textThird, -1);
        int imageOneId = typedArray.getResourceId(R.styleable.FunctionBar_imageOne, -1);
        int imageTwoId = typedArray.getResourceId(R.styleable.FunctionBar_imageTwo, -1);
        int imageThirdId = typedArray.getResourceId(R.styleable.FunctionBar_imageThird, -1);

        if (textOneId != -1) {
            textOne.setText(textOneId);
        }
        if (imageOneId != -1) {
            imageOne.setImageResource(imageOneId);
        }
        if (textTwoId != -1) {
            textTwo.setText(textTwoId);
        }
        if (imageTwoId != -1) {
            imageTwo.setImageResource(imageTwoId);
        }
        if (textThirdId != -1) {
            textThird.setText(textThirdId);
        }
        if (imageThirdId != -1) {
            imageThird.setImageResource(imageThirdId);
        }
        // Recycled only after all six ids are read, since the array must not be read after
        // recycle.
        typedArray.recycle();

    }

    /**
     * GONE rather than INVISIBLE, so the section takes no space in the bar.
     */
    public void hideLayoutThird() {
        layoutThird.setVisibility(GONE);
    }

    public void hideLayoutTwo() {
        layoutTwo.setVisibility(GONE);
    }

    /**
     * Replaces any earlier filter popup; only this latest one opens on a section-one tap and
     * receives setLevelsChoiceRightNoChoose.
     */
    public FiltratePopup showFiltrate(View v, List data, Activity activity) {
        filtratePopup = new FiltratePopup(v, data, activity);
        filtratePopup.setListener(new FiltratePopup.FiltrateListener() {
            @Override
            public void onDismiss() {
                LogUtils.logWithTag("", "消失");
                imageOne.setImageResource(R.drawable.filtrate_pressed_normal);
                resetColors();
            }

            @Override
            public void onReset() {
                LogUtils.logWithTag("", "点击重置");
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onConfirm(List<FirstClassItem> list) {
                LogUtils.logWithTag("", "确定 Function: " + list.size());
                if (listener != null) {
                    listener.onFilterConfirm(list);
                }
            }

            // Only logged; nothing is forwarded to the listener.
            @Override
            public void onChange(String comId, String deptId) {
                LogUtils.logWithTag("", "改变" + deptId);
            }
        });
        return filtratePopup;
    }

    /**
     * Resets all three sections to grey text and normal icons, whichever one was active, so after
     * any dismissal no section looks selected.
     */
    public void resetColors() {
        textOne.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        textTwo.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        textThird.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
        imageOne.setImageResource(R.drawable.filtrate_normal);
        imageTwo.setImageResource(R.drawable.search_normal);
        imageThird.setImageResource(R.drawable.sort_normal);
    }

    /**
     * Has no effect until showFiltrate has built the filter popup.
     */
    public void setLevelsChoiceRightNoChoose(int levels) {
        LogUtils.logWithTag("", "设置 不选");
        if (filtratePopup != null) {
            LogUtils.logWithTag("", "设置右侧 不选");
            filtratePopup.setRightNoChoose(levels);
        }
    }

    /**
     * Same callbacks as the filter popup. It also opens on a section-one tap, so if both have been
     * built, one tap shows both.
     */
    public LevelPopup showLevel(View v, List data, Activity activity) {
        levelPopup = new LevelPopup(v, data, activity);
        levelPopup.setListener(new LevelPopup.LevelListener() {
            @Override
            public void onDismiss() {
                LogUtils.logWithTag("", "消失");
                imageOne.setImageResource(R.drawable.filtrate_pressed_normal);
                resetColors();
            }

            @Override
            public void onReset() {
                LogUtils.logWithTag("", "点击重置");
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onConfirm(List<FirstClassItem> list) {
                LogUtils.logWithTag("", "确定 Function: " + list.size());
                if (listener != null) {
                    listener.onFilterConfirm(list);
                }
            }
        });

        return levelPopup;
    }


    /**
     * Opening this popup hides the bar, so its dismiss callback must make the bar visible again or
     * the bar stays hidden.
     */
    public void showSearch(View v, Activity activity) {
        searchPopup = new SearchPopup(activity, v);
        searchPopup.setListener(new SearchPopup.SearchListener() {
            @Override
            public void onSearch(String key) {
                LogUtils.logWithTag("", "onSearchonSearchonSearchonSearchonSearch : " + key);
                if (listener != null) {
                    listener.onSearch(key);
                } else {
                    LogUtils.logWithTag("", "mListener = ull");
                }
            }

            @Override
            public void onDismiss() {
                rootView.setVisibility(View.VISIBLE);
                resetColors();
            }
        });
    }

    /**
     * Data given before showSearch has built the popup is dropped and is not kept for later.
     */
    public void setSearchListData(List<KeyNameBean> list) {
        if (searchPopup != null) {
            searchPopup.setListData(list);
        }
    }

    /**
     * Passed to each dual search popup that exists; with neither built, the call does nothing.
     */
    public void notifyChanged(String comId, String deptId) {
        if (dualSearchPopup != null) {
            dualSearchPopup.notifyChanged(comId, deptId);
        }
        if (secondSearchPopup != null) {
            secondSearchPopup.notifyChanged(comId, deptId);
        }
    }

    /**
     * The popup is anchored to section three's label, not to v.
     */
    public void showSort(View v, Activity activity, List<ChooseSortListBean> data, int checked) {
        sortPopup = new SortPopup(textThird, activity, data, checked);
        sortPopup.setListener(new SortPopup.SortListener() {
            @Override
            public void onDismiss() {
                resetColors();
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.logWithTag("", "sort : " + bean.toString());
                if (listener != null) {
                    listener.onSortSelected(bean);
                }
            }
        });
    }

    /**
     * Does nothing if showSort has not been called.
     */
    public void dismissSort() {
        LogUtils.log("22222222222222++==============>>>>>>>>");
        if (sortPopup != null) {
            sortPopup.dismiss();
        }
    }

    /**
     * Builds the choice menu and also builds the search dialog and dual search popup it can open.
     * Once choicePopup exists, a section-two tap opens only the menu, plus any calendar or option
     * popup.
     */
    public void showChoice(View v, Activity activity, List<String> data) {
        choicePopup = new ChoicePopup(textThird, activity, data);
        showSearchDialog(v, activity);
        showDualSearch(v, activity);
        choicePopup.setListener(new ChoicePopup.ChoiceListener() {
            @Override
            public void onItemSelected(int position) {
                // Position 0 opens the search dialog and position 1 the dual search popup, each
                // hiding the bar. Any other position does nothing.
                switch (position) {
                    case 0:
                        if (searchFragment != null) {
                            searchFragment.showOnTopActivity();
                            rootView.setVisibility(GONE);
                        }
                        break;
                    case 1:
                        if (dualSearchPopup != null) {
                            dualSearchPopup.show();
                            rootView.setVisibility(GONE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Only builds the dialog. Section two or the choice menu shows it later with showOnTopActivity().
     */
    public void showSearchDialog(View v, Activity activity) {
        searchFragment = SearchViewDialogFragment.newInstance();
        searchFragment.setListener(new SearchViewDialogFragment.SearchListener() {
            @Override
            public void onSearch(String key) {
                LogUtils.logWithTag("", "onSearchonSearchonSearchonSearchonSearch : " + key);
                if (listener != null) {
                    listener.onSearch(key);
                } else {
                    LogUtils.logWithTag("", "mListener = ull");
                }
            }

            @Override
            public void onDismissed() {
                rootView.setVisibility(View.VISIBLE);
                resetColors();
            }
        });
    }

    /**
     * Two keys are joined with an underscore into the single onSearch string: "a" and "b" arrive
     * as "a_b", and a null key becomes the text "null".
     */
    public void showDualSearch(View v, Activity activity) {
        dualSearchPopup = new DualSearchPopup(activity, v);
        dualSearchPopup.setListener(new DualSearchPopup.DualSearchListener() {
            @Override
            public void onSearch(String firstKey, String secondKey) {
                LogUtils.logWithTag("", "onSearchonSearchonSearchonSearchonSearch : " + firstKey + " & " + secondKey);
                if (listener != null) {
                    listener.onSearch(firstKey + "_" + secondKey);
                } else {
                    LogUtils.logWithTag("", "mListener = ull");
                }
            }

            @Override
            public void onDismiss() {
                rootView.setVisibility(View.VISIBLE);
                resetColors();
            }
        });
    }

    /**
     * Until this runs, updateCalendar has nothing to update.
     */
    public void showCalendar(View v, Activity activity) {
        calendarPopup = new CalendarSearchViewPopupwindow(activity, v);
    }

    public void updateCalendar(String type, String date) {
        if (calendarPopup != null) {
            calendarPopup.setFilter(type, date);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The calendar popup registers itself with the bus when built and lives as long as this bar.
        EventBus.getDefault().unregister(calendarPopup);
    }


    @Override
    public void onClick(View v) {
        // Section one opens the filter and/or level popup and highlights itself. Section three
        // opens its popups and highlights sort. Section two sets no highlight.
        switch (v.getId()) {
            case R.id.fb_ll_one:
                if (filtratePopup != null) {
                    filtratePopup.show();
                }
                if (levelPopup != null) {
                    levelPopup.show();
                }
                highlightFiltrate();
                break;
            case R.id.fb_ll_two:
                // The choicePopup null checks make the choice menu the only way to open the search
                // dialog and dual search once showChoice has run. Without them, those UIs would
                // open together with the menu.
                if (searchFragment != null && choicePopup == null) {
                    searchFragment.showOnTopActivity();
                    rootView.setVisibility(GONE);
                }
                if (dualSearchPopup != null && choicePopup == null) {
                    dualSearchPopup.show();
                    rootView.setVisibility(GONE);
                }
                // If several search UIs exist, each is shown in turn; the bar is hidden after any
                // of them.
                if (searchPopup != null && choicePopup == null) {
                    searchPopup.show();
                    rootView.setVisibility(GONE);
                }
                if (choicePopup != null) {
                    choicePopup.show();
                }
                if (calendarPopup != null) {
                    calendarPopup.show();
                }

                if (optionPopup != null) {
                    optionPopup.show();
                }

                break;

            case R.id.fb_ll_third:

                if (listPopup != null) {
                    listPopup.show();
                }
                if (sortPopup != null) {
                    sortPopup.show();
                }
                if (secondSearchPopup != null) {
                    secondSearchPopup.show();
                }

                highlightSort();
                break;
            default:
                break;
        }
    }

    /**
     * Accent text and pressed icon; resetColors undoes both on dismissal.
     */
    private void highlightFiltrate() {
        textOne.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
        imageOne.setImageResource(R.drawable.filtrate_pressed);
    }

    /**
     * The icon stays hidden afterwards, because resetColors only changes imageTwo's drawable, not
     * its visibility.
     */
    public void setFbTextTwo(CharSequence text) {
        textTwo.setText(text);
        imageTwo.setVisibility(GONE);
    }

    private void highlightSort() {
        textThird.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
        imageThird.setImageResource(R.drawable.sort_pressed);
    }


    /**
     * The host's contract: onDismiss is called only for a reset in the filter or level popup, not
     * when a popup closes.
     */
    public interface FunctionListener {
        void onDismiss();

        void onSortSelected(ChooseSortListBean bean);

        void onSearch(String key);

        void onFilterConfirm(List<FirstClassItem> data);
    }


    public void setOnFunctionListener(FunctionListener listener) {
        this.listener = listener;
    }
}
