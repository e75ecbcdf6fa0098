/*
 * Robolectric tests that drive the real MainActivity against the stub server and check what the
 * user would see and what the app sends. Each test calls start() first, which fills the shared
 * activity and list fields and returns only once the first page of offers is in the list. Loads
 * run on real background threads, so tests wait with AppStart.idleUntil or a short sleep and then
 * run the main looper. Results are read from the list rows, the shown dialogs, the log tags that
 * the app and the stub tracker write to, the intents the activity started, and the default shared
 * preferences.
 */
package com.pelbevio.mikro.zaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppStart;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ListView list;

    /**
     * Must run before anything else in a test; AppStart.launch starts the stub server if it is not
     * already running and waits until the adapter has at least one row.
     */
    private void start() throws Exception {
        activity = AppStart.launch();
        list = activity.findViewById(R.id.list_view);
    }

    /**
     * Builds a fresh view for each adapter position through row() and collects the text of the
     * given view, so entry i always matches position i.
     */
    private List<String> shown(int viewId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(i, viewId)).getText().toString());
        }
        return texts;
    }

    /**
     * Passing null as the convert view makes the adapter build and bind a new row each time, so
     * reading one row never picks up another row's data.
     */
    private View row(int position, int viewId) {
        return list.getAdapter().getView(position, null, list).findViewById(viewId);
    }

    /**
     * Runs only the main-looper tasks that are already due and does not move the clock; the timed
     * dialogs need idleFor instead.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the picker dialog behind the button, chooses the item at that index, then polls
     * through AppStart.idleUntil until the adapter reports at least one row.
     */
    private void pick(int buttonId, int item) throws Exception {
        activity.findViewById(buttonId).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        AppStart.idleUntil(() -> list.getAdapter().getCount() > 0);
    }

    /**
     * Counts LOG1 entries that start with this prefix; the scrolling test treats this as the
     * number of page loads so far.
     */
    private int requests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LOG1")) {
            count += item.msg.startsWith("WELCOME 2http") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startShowsFirstPageAndSendsStartScreen() throws Exception {
        start();
        assertEquals("Все категории", ((Button) activity.findViewById(R.id.button_name_category)).getText().toString());
        assertTrue(activity.findViewById(R.id.button_order).isShown());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.endsWith(": Старт")));
        // The stub server pages five offers at a time, so the first load fills exactly five rows.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Займы на карту", shown(R.id.name_category).get(0));
        assertEquals("до 3000 ₽", shown(R.id.credit_max_sum).get(0));
        assertEquals("0.8% в день", shown(R.id.credit_interest_rate).get(0));
        assertEquals("от 21 года", shown(R.id.credit_age).get(1));
        assertEquals("Подать заявку →", shown(R.id.button_cashback).get(0));
        assertNotNull(((ImageView) row(0, R.id.logo)).getDrawable());
    }

    @Test
    public void categoryPickReloadsThatCategoryOnly() throws Exception {
        start();
        // Item 2 of the category dialog; the logged query shows it is sent as id_category=2 for
        // page 0, and the stub data has two offers in that category.
        pick(R.id.button_name_category, 2);
        assertEquals("Без отказа", ((Button) activity.findViewById(R.id.button_name_category)).getText().toString());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.endsWith(": Без отказа Категория")));
        assertTrue(ShadowLog.getLogsForTag("LOG1").stream().anyMatch(l -> l.msg.contains("id_category=2&page=0&")));
        assertEquals(List.of("Без отказа", "Без отказа"), shown(R.id.name_category));
    }

    @Test
    public void cheapOrderReloadsLowestPriceFirst() throws Exception {
        start();
        // Item 2 of the order dialog is the cheap order; after the reload the maximum sums run
        // from lowest to highest.
        pick(R.id.button_order, 2);
        assertEquals("Дешевые", ((Button) activity.findViewById(R.id.button_order)).getText().toString());
        assertEquals(List.of("до 1000 ₽", "до 3000 ₽", "до 5000 ₽", "до 7000 ₽", "до 8000 ₽"), shown(R.id.credit_max_sum));
    }

    @Test
    public void scrollingToTheEndAppendsPagesUntilTheDataEnds() throws Exception {
        start();
        // Selecting the last row of a page triggers the next load: 5 rows become 10, then 11,
        // because the third page holds only one offer, which makes three requests in all.
        list.setSelection(4);
        AppStart.idleUntil(() -> list.getAdapter().getCount() == 10);
        list.setSelection(9);
        AppStart.idleUntil(() -> list.getAdapter().getCount() == 11);
        assertEquals(3, requests());
        // Selecting the last row of the short final page must not send a fourth request; the sleep
        // lets any background request start before the count is checked again.
        list.setSelection(10);
        Thread.sleep(200);
        idle();
        assertEquals(3, requests());
        assertEquals(11, list.getAdapter().getCount());
    }

    @Test
    public void infoIconShowsNameCashbackAndCurrency() throws Exception {
        start();
        // The message expected here is the name, a blank line, then a colon and the ₽ sign with
        // nothing between them, so for this row's offer the cashback and currency text come out
        // empty.
        row(1, R.id.item_info).performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("ДеньгиСразу\n\n:  ₽", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A tap on a row's category name is checked only through its LOG entry.
        row(2, R.id.name_category).performClick();
        assertTrue(ShadowLog.getLogsForTag("LOG").stream().anyMatch(l -> l.msg.equals("Show category id2")));
    }

    @Test
    public void serverMessagesShowAfterFiftySeconds() throws Exception {
        start();
        // Moving the clock 50 s forward fires every delayed post. The first of the three dialogs
        // has the same title as the 20-second rating prompt tested below; the other two follow in
        // the order they were shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        AppStart.idleUntil(() -> ShadowDialog.getShownDialogs().size() == 3);
        List<String> titles = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
        }
        assertEquals(List.of("Добрый день", "Новые предложения", "Обновите приложение"), titles);
        // The "Новые предложения" message cannot be cancelled, and its positive button opens its
        // link in a VIEW intent.
        AlertDialog message = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        assertFalse(shadowOf(message).isCancelable());
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://lender-7.example/apply", opened.getDataString());
    }

    /**
     * getNextStartedActivity removes the intent it returns from the queue and gives null when
     * nothing was started, so a null result means the button only showed a dialog.
     */
    private Intent apply(int position) {
        row(position, R.id.button_cashback).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the latest dialog is the non-cancelable Aliexpress one, presses the given
     * button, then idles so that the work the click posts can run.
     */
    private void answerAliExpressDialog(int which) {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Aliexpress", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void applyWithLinkOpensIt() throws Exception {
        start();
        Intent opened = apply(1);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://lender-2.example/apply", opened.getDataString());
    }

    @Test
    public void applyWithoutAliExpressAppAsksToInstallIt() throws Exception {
        start();
        // Without the app installed, the positive answer opens the cashback site and the neutral
        // answer starts nothing.
        assertNull(apply(0));
        answerAliExpressDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://cashback-site.example/productsandroid.php?app1=Android", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(apply(0));
        answerAliExpressDialog(DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void applyWithAliExpressAppOpensItsSchemeWhereResolved() throws Exception {
        start();
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName ali = new ComponentName("com.alibaba.aliexpresshd", "com.alibaba.aliexpresshd.Main");
        // With only the package registered and no filter for the aliexpress scheme, the apply
        // button still starts nothing; once the filter is added, it starts a VIEW intent with that
        // scheme and only the NEW_TASK flag.
        packages.addActivityIfNotPresent(ali);
        assertNull(apply(0));
        IntentFilter scheme = new IntentFilter(Intent.ACTION_VIEW);
        scheme.addCategory(Intent.CATEGORY_DEFAULT);
        scheme.addDataScheme("aliexpress");
        packages.addIntentFilterForActivity(ali, scheme);
        Intent app = apply(0);
        assertEquals("aliexpress://goto?url=0", app.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, app.getFlags());
    }

    @Test
    public void ratingPromptAfterTwentySecondsStoresNameAndOpensStore() throws Exception {
        start();
        // The rating prompt appears after 20 s; its positive button stores the name under "Name"
        // and opens the app's Play Store page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Добрый день", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Alex", PreferenceManager.getDefaultSharedPreferences(activity).getString("Name", ""));
        assertEquals("https://play.google.com/store/apps/details?id=com.pelbevio.mikro.zaim",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingTheScreenWhileLoadingStopsItsTimersAndLoad() throws Exception {
        start();
        // The category is picked but not waited for, and commitNow removes the fragment at once
        // while that load may still be running. After the sleeps and 50 s of clock, the only
        // dialog shown is the category picker itself, so neither the timed dialogs nor the load
        // went on.
        activity.findViewById(R.id.button_name_category).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.beginTransaction().remove(fragments.findFragmentById(android.R.id.content)).commitNow();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        Thread.sleep(200);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noRatingPromptOnceNameIsStored() throws Exception {
        // With a name already stored before launch, no prompt is shown after 20 s and the list
        // stays visible.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Name", "Alex").apply();
        start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(list.isShown());
    }
}
