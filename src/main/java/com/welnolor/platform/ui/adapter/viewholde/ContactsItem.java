/*
 * Fills one row of a contacts list from a ContactsList.ListBean and wires its taps. bindItem runs
 * each time a row is shown and rewrites each view it fills, so a reused row carries over no text,
 * image, visibility or alpha from the previous contact. The stored activity is the context for the
 * detail-screen intent, the email and call helpers and the phone chooser popup. Tapping the row
 * opens the contact detail screen. Tapping the phone block collects the numbers into a
 * single-choice popup that dials the one picked.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ContactsList;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.ui.activity.ContactsInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsItem extends BaseAdapterItem<ContactsList.ListBean> {

    @BindView(R.id.contacts_head)
    RoundImageView contactsHead;
    @BindView(R.id.contacts_name)
    TextView contactsName;
    @BindView(R.id.contacts_dimission)
    TextView contactsDimission;
    @BindView(R.id.contacts_email)
    LinearLayout contactsEmail;
    @BindView(R.id.contacts_phone)
    LinearLayout contactsPhone;
    @BindView(R.id.contacts_department)
    TextView contactsDepartment;
    @BindView(R.id.contacts_position)
    TextView contactsPosition;
    @BindView(R.id.contacts_role)
    TitleTextView contactsRole;
    @BindView(R.id.contacts_ateitude)
    TitleTextView contactsAteitude;
    @BindView(R.id.contacts_item)
    LinearLayout contactsItem;

    /**
     * Used only inside the click handlers that bindItem installs, never during binding itself.
     */
    private Activity activity;

    public ContactsItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(final ContactsList.ListBean bean, int position) {
        contactsName.setText(bean.getName_display());
        // Any sex value other than "M", including null, falls back to the woman head.
        if ("M".equals(bean.getSex())) {
            contactsHead.setImageResource(R.drawable.my_head_man);
        } else {
            contactsHead.setImageResource(R.drawable.my_head_woman);
        }

        String department = bean.getDepartment();
        // An empty department shows the department template filled with the not-set text rather
        // than a blank line; the position below follows the same rule.
        if (department == null || TextUtils.isEmpty(department)) {
            contactsDepartment.setText(ResourceHelper.formatResourceString(R.string.contasts_info_department_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        } else {
            contactsDepartment.setText(department);
        }

        String jobPosition = bean.getJob_position();
        if (jobPosition == null || TextUtils.isEmpty(jobPosition)) {
            contactsPosition.setText(ResourceHelper.formatResourceString(R.string.contasts_info_job_position_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        } else {
            contactsPosition.setText(ResourceHelper.replacePlaceholders(jobPosition, new String[0]));
        }

        // Roles are joined with the ideographic comma and the trailing one is cut off. For
        // example, role names A and B build "A、B、" and show "A、B".
        if (bean.getContactKeyRoles() == null || bean.getContactKeyRoles().size() <= 0) {
            contactsRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
        } else {
            String role = "";
            for (int i = 0; i < bean.getContactKeyRoles().size(); i++) {
                role = role + bean.getContactKeyRoles().get(i).getName() + "、";
            }
            if (role.endsWith("、")) {
                role = role.substring(0, role.length() - 1);
            }
            contactsRole.setText(role);
        }

        // The attitude code picks one of four fixed labels for empty, "0", "1" and "2". Any other
        // code sets nothing here and is handled by the next block.
        if (TextUtils.isEmpty(bean.getContact_attitude())) {
            contactsAteitude.setText("不明确");
        } else if ("0".equals(bean.getContact_attitude())) {
            contactsAteitude.setText("反对");
        } else if ("1".equals(bean.getContact_attitude())) {
            contactsAteitude.setText("中立");
        } else if ("2".equals(bean.getContact_attitude())) {
            contactsAteitude.setText("支持");
        }

        // A non-null attitude object overrides the code label with its own name. Without one, any
        // code outside 0, 1 and 2, including an empty one, is replaced by the not-know text, so
        // the label is set on every path.
        if (bean.getContactAttitude() == null) {
            if (!"0".equals(bean.getContact_attitude()) && !"1".equals(bean.getContact_attitude())
                    && !"2".equals(bean.getContact_attitude())) {
                contactsAteitude.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
            }
        } else {
            contactsAteitude.setText(bean.getContactAttitude().getName());
        }

        // The departure marker is hidden only for user status 2 and shown for every other status.
        if (bean.getUser_status() == 2) {
            contactsDimission.setVisibility(View.GONE);
        } else {
            contactsDimission.setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind and capture this bean, so a recycled row always acts
        // on the contact it last showed.
        contactsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ContactsInfoActivity.class);
                LogUtils.log("", "跳转联系人编辑 clientId : " + bean.getId());
                // The detail screen receives the contact id and both permission flags under these
                // extra keys.
                intent.putExtra("contactsId", bean.getId());
                intent.putExtra("can_update", bean.getCan_update());
                intent.putExtra("can_delete", bean.getCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });

        contactsEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.sendEmail(activity, bean.getEmail());
            }
        });

        // A missing email or missing phones only dim the block to 40% opacity; its click listener
        // stays attached either way.
        if (TextUtils.isEmpty(bean.getEmail())) {
            contactsEmail.setAlpha(0.4f);
        } else {
            contactsEmail.setAlpha(1f);
        }

        if (bean.getMobiles() != null && bean.getMobiles().size() > 0) {
            contactsPhone.setAlpha(1f);
        } else {
            contactsPhone.setAlpha(0.4f);
        }
        contactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mobiles with a non-empty number become options, keyed by the raw number and
                // labelled with its display form, and a non-empty landline is appended last. For
                // example, one blank mobile, one filled mobile and a landline give two options.
                List<OptionsBean.ValueBean> valueBeanList = new ArrayList<>();
                if (bean.getMobiles() != null) {
                    for (int i = 0; i < bean.getMobiles().size(); i++) {
                        if (!TextUtils.isEmpty(bean.getMobiles().get(i).getMobile())) {
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            valueBean.setKey(bean.getMobiles().get(i).getMobile());
                            valueBean.setName(bean.getMobiles().get(i).getMobile_display());
                            valueBeanList.add(valueBean);
                        }
                    }
                }
                if (!org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(bean.getTelephone())) {
                    //将座机也加进去
                    OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                    valueBean.setKey(bean.getTelephone());
                    valueBean.setName(bean.getTelephone_display());
                    valueBeanList.add(valueBean);
                }

                // With nothing to dial, a toast is shown and no popup opens.
                if (valueBeanList.size() == 0) {
                    ToastUtils.show("未设置电话号码");
                    return;
                }
                SingleChooseForOpetionPopUpwindow singleChooseForOpetionPopUpwindow = new SingleChooseForOpetionPopUpwindow(activity);
                singleChooseForOpetionPopUpwindow.setOptions(valueBeanList);
                singleChooseForOpetionPopUpwindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String key, String name) {
                        LogUtils.log("", "手机号 : " + name + ";");
                        IntentUtils.callPhone(activity, key, name);
                    }
                });
                singleChooseForOpetionPopUpwindow.show("null", contactsPhone);
            }
        });

    }

    /**
     * The inflated layout must contain every ID that the view binder requires, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_contacts;
    }
}
