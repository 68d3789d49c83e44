/*
 * Shows one supplier contact in a list row and reacts to edits and taps. bindItem records the
 * contact id, paints the row through showInfo and makes the whole row open
 * SupplierContactsInfoActivity with the id and the update and delete flags. showInfo fills the
 * text, avatar and status views and also replaces the email and phone tap listeners. So a refresh
 * from setEditSupplierContactsInfo, which runs showInfo when the ids match, updates both the text
 * and those two actions. The row listener set in bindItem keeps the contact it was bound with.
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
import com.welnolor.platform.ui.activity.SupplierContactsInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SupplierContactsItem
  extends BaseAdapterItem<ContactsList.ListBean>
{
  @BindView(R.id.contacts_ateitude)
  TitleTextView contactsAteitude;
  @BindView(R.id.contacts_department)
  TextView contactsDepartment;
  @BindView(R.id.contacts_dimission)
  TextView contactsDimission;
  @BindView(R.id.contacts_email)
  LinearLayout contactsEmail;
  @BindView(R.id.contacts_email_tv)
  TextView contactsEmailTv;
  @BindView(R.id.contacts_head)
  RoundImageView contactsHead;
  @BindView(R.id.contacts_item)
  LinearLayout contactsItem;
  @BindView(R.id.contacts_name)
  TextView contactsName;
  @BindView(R.id.contacts_phone)
  LinearLayout contactsPhone;
  @BindView(R.id.contacts_phone_tv)
  TextView contactsPhoneTv;
  @BindView(R.id.contacts_position)
  TextView contactsPosition;
  @BindView(R.id.contacts_role)
  TitleTextView contactsRole;
  private Activity activity;
  private String contactsId;
  
  public SupplierContactsItem(Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void bindItem(final ContactsList.ListBean listBean, int position)
  {
    // contactsId must be set before any event arrives, since the event handler compares against
    // it.
    this.contactsId = listBean.getId();
    showInfo(listBean);
    this.contactsItem.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        Intent intent = new Intent(SupplierContactsItem.this.activity, SupplierContactsInfoActivity.class);
        LogUtils.log("", "跳转联系人编辑 clientId : " + listBean.getId());
        intent.putExtra("contactsId", listBean.getId());
        intent.putExtra("can_update", listBean.getCan_update());
        intent.putExtra("can_delete", listBean.getCan_delete());
        BaseActivity.launchIntent(intent);
      }
    });
  }
  
  @Override
  public int getLayoutId()
  {
    return R.layout.item_contacts;
  }
  
  @Subscriber(tag="setEditSupplierContactsInfo")
  public void setEditSupplierContactsInfo(ContactsList.ListBean listBean)
  {
    LogUtils.log("", "收到通知 setEditSupplierContactsInfo: " + listBean.getId());
    if (this.contactsId.equals(listBean.getId())) {
      showInfo(listBean);
    }
  }
  
  private void showInfo(final ContactsList.ListBean listBean)
  {
    // contactsAteitude is hidden on every paint, whatever the data holds.
    this.contactsAteitude.setVisibility(View.GONE);
    this.contactsName.setText(listBean.getName());
    // "M".equals is null-safe: a null or any other sex value selects the woman drawable.
    if ("M".equals(listBean.getSex())) {
      this.contactsHead.setImageResource(R.drawable.my_head_man);
    } else {
      this.contactsHead.setImageResource(R.drawable.my_head_woman);
    }
    String department = listBean.getDepartment();
    // TextUtils.isEmpty already covers null. A blank department shows the replacement format
    // string filled with the not_set text instead.
    if (department != null && !TextUtils.isEmpty(department)) {
      this.contactsDepartment.setText(department);
    } else {
      this.contactsDepartment.setText(ResourceHelper.formatResourceString(R.string.contasts_info_department_replace,
          new String[] { ResourceHelper.getStringOrEmpty(R.string.not_set) }));
    }
    String jobPosition = listBean.getJob_position();
    if (jobPosition != null && !TextUtils.isEmpty(jobPosition)) {
      this.contactsPosition.setText(jobPosition);
    } else {
      this.contactsPosition.setText(ResourceHelper.formatResourceString(R.string.contasts_info_job_position_replace,
          new String[] { ResourceHelper.getStringOrEmpty(R.string.not_set) }));
    }
    // Both branches set the same title; only the text differs.
    if (TextUtils.isEmpty(listBean.getDescription())) {
      this.contactsRole.setTitle(ResourceHelper.getStringOrEmpty(R.string.work_log_remark));
      this.contactsRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
    } else {
      this.contactsRole.setTitle(ResourceHelper.getStringOrEmpty(R.string.work_log_remark));
      this.contactsRole.setText(listBean.getDescription());
    }
    // A user_status of 2 hides contactsDimission; every other value, 0 included, shows it.
    if (listBean.getUser_status() == 2) {
      this.contactsDimission.setVisibility(View.GONE);
    } else {
      this.contactsDimission.setVisibility(View.VISIBLE);
    }
    // Set again on each showInfo, so the address comes from the latest contact painted here.
    this.contactsEmail.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        IntentUtils.sendEmail(SupplierContactsItem.this.activity, listBean.getEmail());
      }
    });
    this.contactsPhone.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Collect all mobile numbers plus the landline, then let the user pick one to call
        List<String> numbers = new ArrayList<>();
        // For example, mobiles [A, B] and telephone T give [A, B, T]. A null mobiles list
        // contributes nothing, and an empty telephone is left out.
        if (listBean.getMobiles() != null) {
          for (int i = 0; i < listBean.getMobiles().size(); i++) {
            numbers.add(listBean.getMobiles().get(i).getMobile());
          }
        }
        if (!TextUtil.isEmpty(listBean.getTelephone())) {
          numbers.add(listBean.getTelephone());
        }
        // With no number at all a toast is shown and no popup opens.
        if (numbers.size() == 0) {
          ToastUtils.show("未设置电话号码");
          return;
        }
        // The popup lists the numbers in the order collected, with the contact's name passed
        // alongside.
        SingleChoosePopUpwindow popUpwindow = new SingleChoosePopUpwindow(SupplierContactsItem.this.activity, numbers,
            listBean.getName());
        popUpwindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener()
        {
          public void onChoose(int position, String number)
          {
            LogUtils.log("", "手机号 : " + number + ";");
            // A chosen mobile is checked by DateUtils.isMobile before dialing, and a rejected one
            // shows a toast instead of calling; the landline is dialed as it is.
            if (!DateUtils.isMobile(number) && !number.equals(listBean.getTelephone())) {
              ToastUtils.show("手机号码错误,请输入正确的号码");
              return;
            }
            // Reached for a mobile that passes the check or for the landline, which skips it.
            IntentUtils.callPhone(SupplierContactsItem.this.activity, number);
          }
          
          public void onCancel() {}
        });
        // The popup is shown against the phone layout that was tapped.
        popUpwindow.show("null", SupplierContactsItem.this.contactsPhone);
      }
    });
  }
}
