/*
 * Recharge screen that shows the user's balance and a three-column grid of nine fixed amounts, of
 * which one is selected. Each grid cell reads the shared option list. Tapping a cell marks its
 * option as the only selected one, updates selectedAmount and rebinds every cell so the highlight
 * moves. The commit button opens the pay-recharge screen with the current selectedAmount as the
 * "amount" extra. The balance is re-read from the active user each time the screen resumes.
 */
package com.welnolor.platform.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class PlatformWalletActivity extends BaseActivity {

  @BindView(R.id.video_back)
  ImageView videoBack;
  @BindView(R.id.video_title)
  TextView videoTitle;
  @BindView(R.id.wallet_balance)
  TextView walletBalance;
  @BindView(R.id.video_balance_ll)
  LinearLayout videoBalanceLl;
  @BindView(R.id.wallet_choose_title)
  TextView walletChooseTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.scrollView)
  MyScrollView scrollView;
  @BindView(R.id.wallet_dec)
  TextView walletDec;
  @BindView(R.id.commit)
  TextView commit;

  /**
   * Shared with every grid cell. At most one entry has selected set, and the adapter renders from
   * this same list.
   */
  private List<WalletOption> walletOptions;
  private MyCommonAdapter walletAdapter;

  /**
   * Mirrors the amount of the selected option and is sent unchanged as a string extra on commit.
   */
  private String selectedAmount;
  private float userBalance;

  @Override
  protected void initImmersionBar() {
    immersionBar = ImmersionBar.with(this);
    immersionBar.statusBarDarkFont(true).init();
  }

  @Override
  protected void initData() {}

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_platform_wallet);
    videoBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeActivity();
      }
    });
    walletOptions = new ArrayList<>();

    // The first option starts selected and selectedAmount is set to match, so committing without
    // tapping sends "1".
    walletOptions.add(new WalletOption("1", true));
    selectedAmount = "1";
    walletOptions.add(new WalletOption("6", false));
    walletOptions.add(new WalletOption("18", false));
    walletOptions.add(new WalletOption("50", false));
    walletOptions.add(new WalletOption("118", false));
    walletOptions.add(new WalletOption("218", false));
    walletOptions.add(new WalletOption("488", false));
    walletOptions.add(new WalletOption("618", false));
    walletOptions.add(new WalletOption("998", false));

    // newViewHolder ignores its type argument, so every row uses the same cell class.
    walletAdapter = new MyCommonAdapter(walletOptions) {
      @Override
      protected AdapterItem newViewHolder(Integer integer) {
        return new PlatformWalletItem(PlatformWalletActivity.this);
      }
    };

    // Three columns, so the nine amounts fill three rows.
    recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(this, 3));
    recyclerView.setAdapter(walletAdapter);

    commit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(PlatformWalletActivity.this, PlatformPayRechargeActivity.class);
        intent.putExtra("amount", selectedAmount);
        launchIntent(intent);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Read on every resume rather than once, so the text reflects the user data whenever the
    // screen returns to the front.
    userBalance = AppController.basicData.getActivePlatformUser().getUser_balance();
    LogUtils.log("余额 ： " + userBalance);

    // The float is turned into text by concatenation: 12.5f shows as "12.5" and 10f as "10.0".
    walletBalance.setText(userBalance + "");
  }


  /**
   * An inner, non-static class, so its click handling can reach walletOptions, selectedAmount and
   * walletAdapter directly.
   */
  public class PlatformWalletItem extends BaseAdapterItem<WalletOption> {

    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.wallet_background)
    LinearLayout walletBackground;
    @BindView(R.id.wallet_balance_jin)
    TextView walletBalanceJin;
    private Activity activity;
    /**
     * Updated on every bind, so a recycled cell's click acts on the row it currently shows.
     */
    private int position;

    public PlatformWalletItem(Activity activity) {
      this.activity = activity;
    }

    @Override
    public int getLayoutId() {
      return R.layout.item_platform_wallet;
    }

    @Override
    public void bindItem(WalletOption walletOption, int position) {
      this.position = position;
      // Both labels show the same amount followed by a different string resource, for example "18"
      // plus each suffix.
      walletBalance.setText(walletOption.getAmount() + ResourceHelper.getStringOrEmpty(R.string.yuan));
      walletBalanceJin.setText(walletOption.getAmount() + ResourceHelper.getStringOrEmpty(R.string.yuan_金));

      // Only the selected flag picks the background. A cell repaints only when it is bound again.
      if (walletOption.selected) {
        walletBackground.setBackgroundResource(R.drawable.solid_platform_wallet_bg_per);
      } else {
        walletBackground.setBackgroundResource(R.drawable.solid_platform_wallet_bg_nol);
      }

    }

    @Override
    public void onItemReady() {
      super.onItemReady();
      // The listener is set once, but it reads position at click time, so it stays correct after
      // the cell is recycled.
      walletBackground.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectOption();
          // Rebinding all rows is needed so the previously selected cell also loses its highlight.
          walletAdapter.notifyDataSetChanged();
        }
      });
    }

    /**
     * Walks every option, selects only the one at position and clears the rest. For example,
     * tapping position 2 selects "18", sets selectedAmount to "18" and clears all others. If
     * position is outside the list, no option is left selected and selectedAmount keeps its old
     * value.
     */
    private void selectOption() {
      for (int i = 0; i < walletOptions.size(); i++) {
        if (i == position) {
          walletOptions.get(i).setSelected(true);
          selectedAmount = walletOptions.get(i).getAmount();
        } else {
          walletOptions.get(i).setSelected(false);
        }
      }
    }
  }


  /**
   * Amounts are kept as strings and passed on as-is, with no numeric parsing.
   */
  public class WalletOption {
    String amount;
    boolean selected;

    public WalletOption(String amount, boolean selected) {
      this.amount = amount;
      this.selected = selected;
    }

    public String getAmount() {
      return amount;
    }

    public void setSelected(boolean selected) {
      this.selected = selected;
    }
  }


}
