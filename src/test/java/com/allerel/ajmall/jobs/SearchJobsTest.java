/*
 * Robolectric tests that drive the search page, its result list and the similar-items page against
 * the shared stub server, checking what the views show, what is saved and what the server records.
 * Each test starts an activity through AppHost with the extras its real caller would pass, lets
 * simulated time run with AppHost.pass so requests and timers finish, then reads views,
 * SharedPreferences or server data. Search history lives in SharedPreferences under "hot_words" as
 * one comma-joined string, which tests seed before opening the page and read back afterwards.
 * Every read of the server's state here holds the lock on the server object.
 */
package com.allerel.ajmall.jobs;

import static com.allerel.ajmall.jobs.CategoryJobsTest.click;
import static com.allerel.ajmall.jobs.CategoryJobsTest.findText;
import static com.allerel.ajmall.jobs.CategoryJobsTest.ids;
import static com.allerel.ajmall.jobs.CategoryJobsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.activity.SearchResultActivity;
import com.allerel.ajmall.activity.SimilarItemActivity;
import com.allerel.ajmall.adapter.HAdapterForSearchResult;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** The search page (SearchActivity), its results (SearchResultActivity) and similar items (SimilarItemActivity). */
@RunWith(AppTestRunner.class)
public class SearchJobsTest {
    /**
     * The runner's stub server; tests read its goods data, its settings, its live state and its
     * request log through it.
     */
    private static final StubServer S = AppTestRunner.SERVER;

    /** SearchActivity as the home and category tabs open it: no extras. */
    private static Activity searchPage() {
        // With no extras, the hint, the hot words and the suggestions all come from the server
        // once the page loads.
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
    }

    /** SearchResultActivity as SearchActivity opens it for a typed word. */
    private static Activity results(String word) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        // The search_type value is passed exactly as the app sends it.
        i.putExtra("key_word", word).putExtra("key_type2", "active_input").putExtra("search_type", "搜索按钮");
        Activity a = AppHost.start(i);
        // One simulated second lets the first page of results arrive before the caller reads
        // rv_list.
        AppHost.pass(1000);
        return a;
    }

    /** SimilarItemActivity as a cart row's similar-items action opens it (AdverUtils page similar_item). */
    private static Activity similar(String sku) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SimilarItemActivity.class);
        // The sku is goods id, hyphen and two more parts, as in "1001-0-2".
        i.putExtra("title", "Similar items").putExtra("skuUniqueId", sku);
        Activity a = AppHost.start(i);
        AppHost.pass(1000);
        return a;
    }

    /**
     * Collects the visible, non-empty texts of every chip in a flow layout, in display order, so
     * seeded history "shirt,dress" comes back as [dress, shirt].
     */
    private static List<String> chips(Activity search, int flowId) {
        ViewGroup flow = search.findViewById(flowId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) texts(flow.getChildAt(i), out);
        return out;
    }

    /**
     * Returns the direct child of the flow whose subtree holds the text, so a click lands on the
     * whole chip; a missing chip fails the test instead of returning null.
     */
    private static View chip(Activity search, int flowId, String text) {
        ViewGroup flow = search.findViewById(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) if (findText(flow.getChildAt(i), text) != null) return flow.getChildAt(i);
        throw new AssertionError("no chip " + text);
    }

    /**
     * Walks the tree depth first, parent before children; a view that is not VISIBLE drops its
     * whole subtree, and empty TextViews add nothing. Package-private so other tests in the
     * package can share it.
     */
    static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static String history() {
        // Defaults to "" when the key is absent, so never-saved and cleared history read the same.
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "hot_words", "");
    }

    private static void search(Activity search, String word) {
        EditText et = search.findViewById(R.id.et_search);
        et.setText(word);
        // Lets the work the typing starts, such as the suggestion request, finish before
        // submitting.
        AppHost.pass(1000);
        // Sends the keyboard's search action as the IME search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.pass(1000);
    }

    private static void assertOpensResults(Activity from, String word) {
        // The assertion below dereferences the intent, so a page that started nothing fails here.
        Intent open = next(from);
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(word, open.getStringExtra("key_word"));
    }

    private static List<GoodsListBean> shown(Activity results) {
        // The adapter's data is the list of loaded goods; it grows as later pages arrive, which
        // the paging test relies on.
        return ((HAdapterForSearchResult) ((RecyclerView) results.findViewById(R.id.rv_list)).getAdapter()).getData();
    }

    /** A value of the server's settings data (its fastjson is not the sandbox's, so through reflection). */
    private static Object setting(String key) throws Exception {
        // The server's data object has a public field "set"; its get is looked up with an Object
        // parameter, as a Map's get takes. The value comes back as the server's own type, so
        // callers turn it into text first, as the hint test does with String.valueOf before
        // parsing.
        Object set = S.data().getClass().getField("set").get(S.data());
        synchronized (S) {
            return set.getClass().getMethod("get", Object.class).invoke(set, key);
        }
    }

    private static void setSetting(String key, Object value) throws Exception {
        // Looked up as put(String, Object); the value must be one the server's settings can hold,
        // such as the plain ArrayList passed below.
        Object set = S.data().getClass().getField("set").get(S.data());
        synchronized (S) {
            set.getClass().getMethod("put", String.class, Object.class).invoke(set, key, value);
        }
    }

    /**
     * Returns the first match depth first, counting v itself, or null when the tree holds none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static int inCart(String goodsId) {
        synchronized (S) {
            int n = 0;
            // Sums quantities over all cart lines whose sku begins with the goods id and a hyphen:
            // for "1009", lines "1009-0-1" and "1009-1-0" both count, while "10090-0-1" does not.
            for (State.Line l : S.state().cart.values()) if (l.skuId.startsWith(goodsId + "-")) n += l.qty;
            return n;
        }
    }

    @Test
    public void searchPageShowsHistoryHotWordsAndTheRotatingHint() throws Exception {
        SPUtils.put(RuntimeEnvironment.getApplication(), "hot_words", "shirt,dress");
        Activity search = searchPage();
        // History is stored oldest first and shown newest first.
        assertEquals(List.of("dress", "shirt"), chips(search, R.id.flow_layout_history_view));
        assertEquals(List.of("dress", "shirt", "sandals", "baby", "sneakers"), chips(search, R.id.flow_layout_hot_view));
        List<String> terms = new ArrayList<>();
        // searchTerms is a JSON array of objects, each with a "term"; at each of four checks two
        // seconds apart, whatever hint is showing must be one of them, so the rotation's exact
        // timing is not pinned.
        for (Object t : JSON.parseArray(String.valueOf(setting("searchTerms")))) terms.add(((JSONObject) t).getString("term"));
        EditText et = search.findViewById(R.id.et_search);
        for (int i = 0; i < 4; i++) {
            assertTrue(et.getHint() + " not in " + terms, terms.contains(et.getHint().toString()));
            AppHost.pass(2000);
        }
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneOpensItsResults() {
        Activity search = searchPage();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("shirt");
        AppHost.pass(1000);
        RecyclerView suggestions = search.findViewById(R.id.rv_select_result);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < suggestions.getChildCount(); i++) texts(suggestions.getChildAt(i), shown);
        // The texts of all visible rows in order; the second row's text is "Oxford Shirt".
        assertEquals(List.of("Shirts", "Oxford Shirt", "shirt"), shown);

        // Tapping a suggestion opens results for its text, empties the box and hides the list.
        click(suggestions.getChildAt(1));
        assertOpensResults(search, "Oxford Shirt");
        assertEquals("", et.getText().toString());
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void clearingTheTextBeforeItsSuggestionsArriveShowsNone() {
        Activity search = searchPage();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("shirt");
        // Cleared before any time passes, so the reply for "shirt" arrives after the box is empty
        // and must not bring the list back.
        et.setText("");
        AppHost.pass(1000);
        assertEquals(View.GONE, search.findViewById(R.id.rv_select_result).getVisibility());
    }

    @Test
    public void submittingSavesTheTermAndOpensTheMatchingGoods() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "hot_words", "shirt");
        Activity search = searchPage();
        search(search, "dress");
        // The new term is appended to the stored string, and the history view shows it first.
        assertEquals("shirt,dress", history());
        assertEquals(List.of("dress", "shirt"), chips(search, R.id.flow_layout_history_view));
        Intent open = next(search);
        assertEquals("dress", open.getStringExtra("key_word"));

        Activity results = AppHost.start(open);
        AppHost.pass(1000);
        // Results for "dress" are goods 1001 and 1002, with their prices on screen.
        assertEquals(List.of("1001", "1002"), ids(shown(results)));
        assertTrue(AppHost.texts(results).containsAll(List.of("dress", "19.99", "24.50")));
    }

    @Test
    public void aTermContainedInASavedOneIsStillSaved() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "hot_words", "dresses");
        Activity search = searchPage();
        // "dress" is contained in the saved "dresses" but is saved as its own entry.
        search(search, "dress");
        assertEquals("dresses,dress", history());
        // Searching the same term again adds no duplicate.
        search(search, "dress");
        assertEquals("dresses,dress", history());
    }

    @Test
    public void tappingAHotWordOrAHistoryEntryOpensItsResults() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "hot_words", "baby");
        Activity search = searchPage();
        click(chip(search, R.id.flow_layout_hot_view, "sandals"));
        // A hot word is saved to history when tapped.
        assertEquals("baby,sandals", history());
        assertOpensResults(search, "sandals");

        click(chip(search, R.id.flow_layout_history_view, "baby"));
        // Tapping an existing history entry neither duplicates nor reorders it.
        assertEquals("baby,sandals", history());
        assertOpensResults(search, "baby");
    }

    @Test
    public void clearingHistoryEmptiesIt() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "hot_words", "shirt,dress");
        Activity search = searchPage();
        // Clearing empties the stored string, hides the history section and removes its chips.
        click(search.findViewById(R.id.iv_history_del));
        assertEquals("", history());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_word).getVisibility());
        assertEquals(List.of(), chips(search, R.id.flow_layout_history_view));
        // A fresh page also shows no history, so the clear reached SharedPreferences.
        Activity again = searchPage();
        assertEquals(List.of(), chips(again, R.id.flow_layout_history_view));
    }

    @Test
    public void anEmptySearchIsRefusedUnlessAHintStandsIn() throws Exception {
        // The terms are saved and replaced with an empty list so no hint shows; the finally block
        // restores them for the second half and for other tests.
        Object terms = setting("searchTerms");
        setSetting("searchTerms", new ArrayList<>());
        try {
            Activity search = searchPage();
            search(search, "");
            // With neither text nor hint, nothing is started and nothing is saved.
            assertNull(next(search));
            assertEquals("", history());
        } finally {
            setSetting("searchTerms", terms);
        }
        // With a hint shown, an empty search searches the hint's term (or follows its action).
        Activity search = searchPage();
        String hint = ((EditText) search.findViewById(R.id.et_search)).getHint().toString();
        search(search, "");
        Intent open = next(search);
        // Which term is showing depends on the rotation; the "summer sale" term opens
        // MainVenueFestivalActivity instead of a search, and every other term searches its own
        // text and becomes history.
        if (hint.equals("summer sale")) {
            assertEquals("com.allerel.ajmall.activity.MainVenueFestivalActivity", open.getComponent().getClassName());
        } else {
            assertEquals(hint, open.getStringExtra("key_word"));
            assertEquals(hint, history());
        }
    }

    @Test
    public void resultsComeAPageAtATime() {
        // The expected ids come from the server's own search, so the test does not pin the
        // catalogue; the first page holds six.
        List<String> all = S.data().search("e");
        Activity results = results("e");
        assertEquals(6, shown(results).size());
        RecyclerView list = results.findViewById(R.id.rv_list);
        for (int i = 0; i < 3; i++) {
            // Scrolling to the last item asks for the next page; three rounds reach the end, after
            // which the list shows every match and the "No more data" footer.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            AppHost.pass(1000);
        }
        assertEquals(all, ids(shown(results)));
        assertTrue(AppHost.texts(results).contains("No more data"));
    }

    @Test
    public void aResultCardIsFollowedAndUnfollowed() {
        Activity results = results("romper");
        assertEquals(List.of("1009"), ids(shown(results)));
        RecyclerView list = results.findViewById(R.id.rv_list);
        View card = list.getChildAt(0);
        TextView count = card.findViewById(R.id.tv_zan_num);
        // The follow state before the tap is read, not assumed, so the test holds whichever way
        // the server starts.
        boolean was;
        synchronized (S) {
            was = S.state().followGoods.contains("1009");
        }
        int n = Integer.parseInt(count.getText().toString());
        click(card.findViewById(R.id.ll_like));
        synchronized (S) {
            assertEquals(!was, S.state().followGoods.contains("1009"));
        }
        // The count moves by one with the state: unfollowed with 5 shown, the tap follows and
        // shows 6, and the second tap returns to unfollowed and 5.
        assertEquals(String.valueOf(was ? n - 1 : n + 1), count.getText().toString());
        click(card.findViewById(R.id.ll_like));
        synchronized (S) {
            assertEquals(was, S.state().followGoods.contains("1009"));
        }
        assertEquals(String.valueOf(n), count.getText().toString());
    }

    @Test
    public void aResultRowAddsTheGoodsToTheCart() {
        Activity results = results("romper");
        int before = inCart("1009");
        click(results.findViewById(R.id.vw_title_right));
        RecyclerView list = results.findViewById(R.id.rv_list);
        click(list.getChildAt(0).findViewById(R.id.iv_shop));
        // The row's cart icon opens a dialog; confirming with btn_yes adds one unit across goods
        // 1009's cart lines.
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop.isShowing());
        click(pop.findViewById(R.id.btn_yes));
        assertEquals(before + 1, inCart("1009"));
    }

    @Test
    public void similarItemsListsGoodsLikeTheGivenOneWithSortsAndPaging() {
        Activity page = similar("1001-0-2");
        List<String> texts = AppHost.texts(page);
        // The title extra appears as page text, beside the three sort labels.
        assertTrue(texts.toString(), texts.containsAll(List.of("Similar items", "Recommend", "New", "Price")));
        assertFalse(texts.toString(), texts.contains("No data"));
        // Found by type as the first RecyclerView depth first.
        RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
        HotGoodsAdapter2 adapter = (HotGoodsAdapter2) list.getAdapter();
        // The same subcategory first, then the rest of the top category that can be bought.
        assertEquals(List.of("1002", "1003", "1004", "1005"), ids(adapter.getData()));
        // Paging: scrolled to the end, the next page is asked for and, being empty, ends the list.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // 1.5 s lets the page-2 request go out and its empty reply come back; the data stays at
        // four items.
        AppHost.pass(1500);
        texts = AppHost.texts(page);
        assertEquals(4, adapter.getData().size());
        assertTrue(S.requests().toString(), S.requests().stream().anyMatch(r -> r.startsWith("GET /get_car_similar") && r.contains("skuUniqueId=1001-0-2") && r.contains("pageNumber=2")));
        assertTrue(texts.contains("No more data"));

        // Tapping a sort option's text lands on its row.
        click((View) findText(page.getWindow().getDecorView(), "Price").getParent());
        assertEquals(List.of("1003", "1004", "1002", "1005"), ids(adapter.getData()));
    }

    @Test
    public void pullingDownSimilarItemsReloadsTheFirstPage() {
        Activity page = similar("1001-0-2");
        PullToRefreshRecyclerView ptr = find(page.getWindow().getDecorView(), PullToRefreshRecyclerView.class);
        // Counting page-1 requests before and after the pull keeps earlier requests in the shared
        // log from mattering.
        long before = S.requests().stream().filter(r -> r.startsWith("GET /get_car_similar") && r.contains("pageNumber=1")).count();
        AppHost.pull(ptr, false);
        assertEquals(before + 1, S.requests().stream().filter(r -> r.startsWith("GET /get_car_similar") && r.contains("pageNumber=1")).count());
        // After the reload the spinner has stopped and the same four goods show, not duplicated.
        assertFalse(ptr.isRefreshing());
        assertEquals(List.of("1002", "1003", "1004", "1005"), ids(((HotGoodsAdapter2) ptr.getRefreshableView().getAdapter()).getData()));
    }

    @Test
    public void similarItemsOfAnUnknownSkuShowsTheServersMessage() {
        // An unknown sku makes the server answer with a message, which the page shows as a toast.
        similar("9999-0-0");
        assertEquals("This item does not exist", ShadowToast.getTextOfLatestToast());
    }
}
