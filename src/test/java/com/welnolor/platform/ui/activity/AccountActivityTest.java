/*
 * Tests the colleagues list, AccountActivity, and the AccountInfoActivity page that a row opens.
 * openColleagues opens the list from the "同事" icon of the account-area home for a given email. row
 * and names read titles from the list rows that AccountAreaHost.rows yields. The tests cover
 * letter grouping, dialling, mailing and copying, a nameless colleague filed under "#", the letter
 * bar's height, keyword search, and an open search surviving recreation. Several tests insert
 * users into the server's crm table before the list opens.
 */
package com.welnolor.platform.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welnolor.platform.AccountAreaHost;
import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Looking up a colleague, with the contact actions on the colleague's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AccountActivityTest {

    /**
     * Returns the first row whose item_title equals name exactly, or null if none does. Rows
     * without a title view are skipped.
     */
    private static View row(Activity accounts, String name) {
        for (View row : AccountAreaHost.rows((RecyclerView) accounts.findViewById(R.id.country_lvcountry))) {
            TextView title = (TextView) row.findViewById(R.id.item_title);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /**
     * Collects the titles of the rows AccountAreaHost.rows yields, in that order. Rows without a
     * title view are skipped.
     */
    private static List<String> names(Activity accounts) {
        List<String> out = new ArrayList<>();
        for (View row : AccountAreaHost.rows((RecyclerView) accounts.findViewById(R.id.country_lvcountry))) {
            TextView title = (TextView) row.findViewById(R.id.item_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    private static Activity openColleagues(String email) {
        // openIcon returns the screen that the "同事" icon opened. The assertion fails if it opened
        // nothing.
        Activity accounts = AccountAreaHost.openIcon(AccountAreaHost.home(email), "同事");
        assertNotNull("the colleagues icon opened no screen", accounts);
        assertEquals(AccountActivity.class, accounts.getClass());
        return accounts;
    }

    /** The list is grouped by the names' pinyin letters; a colleague's page dials the mobile, the landline with its extension, and mails. */
    @Test
    public void aColleaguesPageCallsAndMailsThem() {
        Activity accounts = openColleagues("admin@example.com");
        // Row titles join the colleague's name and department name with "--".
        assertTrue(AppHost.until(() -> row(accounts, "李工--技术部") != null, 5000));
        View li = row(accounts, "李工--技术部");
        // item_catalog shows the row's letter group, "L" here.
        assertEquals("L", ((TextView) li.findViewById(R.id.item_catalog)).getText().toString());
        AccountAreaHost.tap(li.findViewById(R.id.item_background));
        Activity info = AppHost.next(5000);
        assertNotNull(info);
        assertEquals(AccountInfoActivity.class, info.getClass());
        // The landline is shown with its extension after a hyphen.
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("021-62345679-802"), 5000));
        assertTrue(AppHost.texts(info).contains("engineer@example.com"));
        assertTrue(AppHost.texts(info).toString(), AppHost.texts(info).contains("手机") && AppHost.texts(info).contains("毕业院校"));

        AccountAreaHost.tap(info.findViewById(R.id.iv_moble_phone));
        // AccountAreaHost.started returns the intent last started with that action, and its data
        // is the dial URI.
        assertEquals("tel:13900000002", AccountAreaHost.started(Intent.ACTION_DIAL).getDataString());
        AccountAreaHost.tap(info.findViewById(R.id.iv_phone));
        // In the dialled URI, the hyphen before the extension becomes a comma, while the hyphen
        // after the area code stays.
        assertEquals("tel:021-62345679,802", AccountAreaHost.started(Intent.ACTION_DIAL).getDataString());
        AccountAreaHost.tap(info.findViewById(R.id.account_email).findViewById(R.id.tv_tei_rl));
        assertEquals("mailto:engineer@example.com", AccountAreaHost.started(Intent.ACTION_SENDTO).getDataString());
        // A long click on the mobile row must copy the bare number into the system clipboard.
        info.findViewById(R.id.account_moble_phone).findViewById(R.id.tv_tei_rl).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** On one's own page the mobile cannot be dialled. */
    @Test
    public void myOwnMobileIsNotDialled() {
        // Signing in as this account and opening its own row gives the own-page case.
        Activity accounts = openColleagues("sales@example.com");
        assertTrue(AppHost.until(() -> row(accounts, "王销售--销售部") != null, 5000));
        AccountAreaHost.tap(row(accounts, "王销售--销售部").findViewById(R.id.item_background));
        Activity info = AppHost.next(5000);
        assertTrue(AppHost.until(() -> AppHost.texts(info).contains("13900000003"), 5000));
        // On one's own page, neither the phone icon nor the mobile row can be clicked.
        assertFalse(info.findViewById(R.id.iv_moble_phone).isClickable());
        assertFalse(info.findViewById(R.id.account_moble_phone).isClickable());
    }

    /** A colleague whose name is empty is listed under "#", beside the others. */
    @Test
    public void aColleagueWithoutANameIsListedUnderHash() {
        // An empty name in department 2 gives the title "--技术部". This shows that department 2 is
        // listed as "技术部".
        JsonObject nameless = new JsonObject();
        nameless.addProperty("name", "");
        nameless.addProperty("email", "nameless@example.com");
        nameless.addProperty("department_id", 2);
        AppHost.server().insert("crm", "users", nameless);
        Activity accounts = openColleagues("admin@example.com");
        assertTrue(AppHost.until(() -> row(accounts, "--技术部") != null, 5000));
        assertTrue(names(accounts).contains("李工--技术部"));
        // The empty name cannot be given a letter, so it is filed under "#".
        assertEquals("#", ((TextView) row(accounts, "--技术部").findViewById(R.id.item_catalog)).getText().toString());
    }

    /** More colleagues under letters already listed leave the letter bar as it was: it is as tall as its letters, not as the colleagues are many. */
    @Test
    public void moreColleaguesUnderTheSameLettersKeepTheLetterBar() {
        Activity accounts = openColleagues("admin@example.com");
        assertTrue(AppHost.until(() -> row(accounts, "王销售--销售部") != null, 5000));
        // The letter bar's layout height is read before any users are added.
        int height = accounts.findViewById(R.id.sidebar).getLayoutParams().height;
        // Ten colleagues named "王0" to "王9" fall under the same letter as "王销售", so no new letter
        // appears.
        for (int i = 0; i < 10; i++) {
            JsonObject colleague = new JsonObject();
            colleague.addProperty("name", "王" + i);
            colleague.addProperty("email", "wang" + i + "@example.com");
            colleague.addProperty("department_id", 2);
            AppHost.server().insert("crm", "users", colleague);
        }
        // recreate rebuilds the screen so that it loads the larger list. The new instance is then
        // read from AppManager's top activity.
        accounts.recreate();
        AppHost.idle(200);
        Activity again = com.welnolor.platform.user.AppManager.getInstance().getTopActivity();
        assertTrue(AppHost.until(() -> row(again, "王0--技术部") != null, 5000));
        // The height must be unchanged, because it follows the number of letters, not the number
        // of rows.
        assertEquals(height, again.findViewById(R.id.sidebar).getLayoutParams().height);
    }

    /** The search sends the keyword and the list shows only the matches. */
    @Test
    public void searchShowsOnlyTheMatches() {
        final Activity accounts = openColleagues("admin@example.com");
        assertTrue(AppHost.until(() -> names(accounts).contains("王销售--销售部"), 5000));
        // The search is run through the function bar with the keyword "李".
        AccountAreaHost.search(accounts, R.id.account_functionbar, "李");
        // lastRequest returns the body of the newest account/index request, and its keyword must
        // be "李".
        assertEquals("李", AccountAreaHost.lastRequest("account/index").get("keyword").getAsString());
        assertTrue(AppHost.until(() -> !names(accounts).contains("王销售--销售部") && names(accounts).contains("李工--技术部"), 5000));
    }

    /** Turning the phone while the search is open: Android recreates the screen and brings the search back over it. */
    @Test
    public void anOpenSearchComesBackWhenTheScreenIsRecreated() {
        final Activity accounts = openColleagues("admin@example.com");
        assertTrue(AppHost.until(() -> names(accounts).contains("王销售--销售部"), 5000));
        // Tapping fb_ll_two in the function bar opens the search dialog before the screen is
        // recreated.
        AccountAreaHost.tap(accounts.findViewById(R.id.account_functionbar).findViewById(R.id.fb_ll_two));
        AppHost.idle(200);
        accounts.recreate();
        AppHost.idle(200);
        Activity again = com.welnolor.platform.user.AppManager.getInstance().getTopActivity();
        assertEquals(AccountActivity.class, again.getClass());
        // recreate must have produced a new AccountActivity instance.
        assertFalse(again == accounts);
        android.app.Fragment search = again.getFragmentManager().findFragmentByTag("");
        // The restored fragment must be a SearchViewDialogFragment whose dialog is showing again.
        assertTrue(search instanceof com.welnolor.platform.ui.popupwindow.SearchViewDialogFragment);
        assertTrue(((android.app.DialogFragment) search).getDialog().isShowing());
    }
}
