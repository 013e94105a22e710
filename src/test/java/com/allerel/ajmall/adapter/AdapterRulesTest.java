/*
 * Drives the app's list adapters directly, with no activity or server, under a plain Application
 * so MyApp's startup does not run. Each test builds an adapter from beans made by hand or parsed
 * with fastjson, creates and binds view holders against one shared FrameLayout parent, then clicks
 * views or reads their text and visibility. Callbacks are captured in local lists or counters and
 * compared with the expected sequence. Several tests rebind one holder to a second item to prove
 * binding resets what the first item set.
 */
package com.allerel.ajmall.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.bean.GoodsListParentBean;
import com.allerel.ajmall.bean.HostActivitysBean;
import com.allerel.ajmall.bean.IndexTabParamsBean;
import com.allerel.ajmall.bean.ItemsBeanX;
import com.allerel.ajmall.bean.OrderListBean;
import com.allerel.ajmall.bean.OrderPayMethodBean;
import com.allerel.ajmall.bean.PayProductListBean;
import com.allerel.ajmall.recyclegroup.SectionedRecyclerViewAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the jobs rest on in the adapters: an order list's one row per order (the fragment
 * finds an order's section by its index), the checkout's single payment-method choice, the sort
 * tabs' value cycling, the home feed's goods / picture split, the category row's view-all tile,
 * the new-and-hot row with one group, the banner row without a notice and the checkout goods strip's
 * "more" tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdapterRulesTest {

    /**
     * Robolectric gives each test a fresh application, and with it a fresh context and parent,
     * because JUnit creates a new instance per test.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Only serves as the parent for onCreateViewHolder, so inflated rows get layout params; it is
     * never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(context);

    @After
    public void idle() {
        // Runs any work the adapters posted to the main looper, so it finishes inside the test
        // that caused it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An order in the unpaid state with no products, enough for a card to bind without touching
     * product rows.
     */
    private static OrderListBean order(String id) {
        OrderListBean bean = new OrderListBean();
        bean.setUniqueId(id);
        bean.setTitle("Unpaid");
        bean.setStatus("120");
        bean.setDate("2024-01-01");
        bean.setProductList(new ArrayList<PayProductListBean>());
        return bean;
    }

    @Test
    public void eachOrderIsOneRowSoItsIndexFindsItsSection() {
        // Sections are added in index order, so section i is expected to own adapter position i.
        SectionedRecyclerViewAdapter adapter = new SectionedRecyclerViewAdapter();
        List<OrderSection> sections = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            OrderSection section = new OrderSection(context, order("o" + i), i);
            sections.add(section);
            adapter.addSection(section);
        }
        // Three orders give three positions, so each section adds exactly one row and no header or
        // footer row is counted.
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < 3; i++) {
            assertSame(sections.get(i), adapter.getSectionForPosition(i));
        }

        // The holder comes from the order card layout itself, as the section's own item holder is
        // built from it.
        RecyclerView.ViewHolder holder = sections.get(1).getItemViewHolder(
                View.inflate(context, com.allerel.ajmall.R.layout.item_order_list_new, null));
        // Position 0 is relative to the section, since each section holds a single row.
        sections.get(1).onBindItemViewHolder(holder, 0);
        // The card's status text comes from the order's title, not from its status code "120".
        assertEquals("Unpaid", ((OrderListAdapterNew.MyHolder) holder).tvStatus.getText().toString());
    }

    @Test
    public void aReboundOrderCardShowsOnlyItsOwnRefundNote() {
        List<OrderListBean> orders = new ArrayList<>();
        orders.add(order("o1"));
        orders.add(order("o2"));
        // Only the first order carries a refund description.
        orders.get(0).setReturnAmountDesc("Refunded 5.00 USD");
        OrderListAdapterNew adapter = new OrderListAdapterNew(context, orders);
        // Both positions share one view type, so one holder can serve both, as a recycled row
        // would.
        OrderListAdapterNew.MyHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.tvDes.getVisibility());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding to the order without a refund must hide the note the first bind showed, or a
        // recycled card would show another order's refund.
        assertEquals(View.GONE, holder.tvDes.getVisibility());
    }

    @Test
    public void aReboundGoodsCardShowsOnlyItsOwnPriceUnit() {
        // The three prices cover a price with a unit, one with none and one with a trailing space
        // and an empty unit.
        List<GoodsListBean> goods = JSON.parseArray("[{\"salePrice\":\"12.50 USD\",\"followed\":\"false\"},"
                + "{\"salePrice\":\"9.90\",\"followed\":\"false\"},{\"salePrice\":\"7.00 \",\"followed\":\"false\"}]",
                GoodsListBean.class);
        HotGoodsAdapterTwo adapter = new HotGoodsAdapterTwo(context, goods);
        HotGoodsAdapterTwo.MyHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // "12.50 USD" is split at the space into the price and the unit "USD".
        assertEquals("USD", holder.tvPriceUnit.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // The same holder rebound to "9.90" must clear the unit left by the previous bind.
        assertEquals("", holder.tvPriceUnit.getText().toString());
        // a price whose unit is empty still ends in the space before it
        adapter.onBindViewHolder(holder, 2);
        assertEquals("7.00", holder.tvPrice.getText().toString());
        assertEquals("", holder.tvPriceUnit.getText().toString());
    }

    /**
     * Status 1 marks the chosen method, 0 a usable one and 2 one that cannot be chosen, as the
     * assertions below read them.
     */
    private static OrderPayMethodBean method(int status) {
        OrderPayMethodBean bean = new OrderPayMethodBean();
        bean.setStatus(status);
        bean.setPayTypeTitle("m" + status);
        return bean;
    }

    @Test
    public void tappingAUsableMethodMakesItTheOnlySelectedOne() {
        List<OrderPayMethodBean> methods = new ArrayList<>();
        methods.add(method(1));
        methods.add(method(0));
        methods.add(method(2));
        PayMethodListAdapterNew adapter = new PayMethodListAdapterNew(context, methods);
        // A one-element array, so the anonymous callback can count clicks in a final local.
        final int[] reports = {0};
        adapter.setiCallBack(new PayMethodListAdapterNew.ICallBack() {
            @Override
            public void onClick() {
                reports[0]++;
            }
        });

        // View type 0 is passed directly because every row in this list is expected to use it.
        PayMethodListAdapterNew.MyHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        second.itemView.performClick();
        // After the click, the previously chosen method drops to 0 and the tapped one becomes 1,
        // so exactly one stays selected.
        assertEquals(0, (int) methods.get(0).getStatus());
        assertEquals(1, (int) methods.get(1).getStatus());
        // The callback fires once for the one accepted tap.
        assertEquals(1, reports[0]);

        // A method that is not available (status 2) cannot be chosen.
        PayMethodListAdapterNew.MyHolder third = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(third, 2);
        third.itemView.performClick();
        // Tapping the unavailable method leaves all statuses as they were and does not call the
        // callback, so reports stays at 1.
        assertEquals(2, (int) methods.get(2).getStatus());
        assertEquals(1, (int) methods.get(1).getStatus());
        assertEquals(1, reports[0]);
    }

    /**
     * A sort tab with a display name and its list of values, tapped in order.
     */
    private static IndexTabParamsBean tab(String name, String... vals) {
        IndexTabParamsBean bean = new IndexTabParamsBean();
        bean.setName(name);
        List<String> list = new ArrayList<>();
        for (String v : vals) {
            list.add(v);
        }
        bean.setVal(list);
        return bean;
    }

    @Test
    public void sortTabsSelectTheFirstValueThenCycleTheirValues() {
        List<IndexTabParamsBean> tabs = new ArrayList<>();
        tabs.add(tab("Recommended", "0"));
        tabs.add(tab("Price", "1", "2"));
        // Flag 1 marks the tab that is already selected, here the one-value Recommended tab.
        tabs.get(0).setFlag(1);
        CateSortAdapter adapter = new CateSortAdapter(context, tabs);
        final List<String> reported = new ArrayList<>();
        adapter.setiCallBack(new CateSortAdapter.ICallBack() {
            @Override
            public void myOnClick(String sortType) {
                reported.add(sortType);
            }
        });

        // Each getView call builds a new row with no recycled view, so every click goes through a
        // freshly bound row.
        adapter.getView(0, null, parent).performClick();
        assertTrue("a one-value tab tapped again reports nothing", reported.isEmpty());

        adapter.getView(1, null, parent).performClick();
        adapter.getView(1, null, parent).performClick();
        adapter.getView(1, null, parent).performClick();
        // Trace: the first tap selects Price with its first value "1", the second moves to "2",
        // and the third wraps back to "1".
        assertEquals(java.util.Arrays.asList("1", "2", "1"), reported);
        assertEquals(0, tabs.get(0).getFlag());
        // The selection flag has moved from the first tab to the Price tab.
        assertEquals(1, tabs.get(1).getFlag());
    }

    @Test
    public void homeSortBarReportsTheTappedTabsValue() {
        List<IndexTabParamsBean> tabs = new ArrayList<>();
        tabs.add(tab("Recommended", "0"));
        tabs.add(tab("New", "9"));
        tabs.add(tab("Price", "1", "2"));
        // The sticky helper places the sort bar as the home page does; the adapter binds a single
        // row holding every tab.
        BottomTabAdapterForIndex adapter = new BottomTabAdapterForIndex(context, new StickyLayoutHelper(), tabs);
        final List<String> reported = new ArrayList<>();
        adapter.setiCallBack(new BottomTabAdapterForIndex.ICallBack() {
            @Override
            public void onClick(String sortType) {
                reported.add(sortType);
            }
        });
        BottomTabAdapterForIndex.MyHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // One child view per tab is added to llTab when the row is bound.
        assertEquals(3, holder.llTab.getChildCount());

        holder.llTab.getChildAt(1).performClick();
        // The row is rebound after each tap, as the page would, so the next tap uses the rebuilt
        // children and the updated tab state.
        adapter.onBindViewHolder(holder, 0);
        holder.llTab.getChildAt(2).performClick();
        adapter.onBindViewHolder(holder, 0);
        holder.llTab.getChildAt(2).performClick();
        // Expected: New reports "9", the first tap on Price "1", and the second tap on Price "2".
        assertEquals(java.util.Arrays.asList("9", "1", "2"), reported);
    }

    @Test
    public void feedEntriesWithoutAGoodsIdArePictures() {
        // The first entry carries a goods id, the second is an action entry with only a span and a
        // ratio.
        List<GoodsListParentBean> list = JSON.parseArray(
                "[{\"type\":\"item\",\"data\":{\"itemUniqueId\":\"g1\",\"span\":\"1\"}},"
                        + "{\"type\":\"action\",\"data\":{\"span\":\"2\",\"ratio\":\"2:1\"}}]",
                GoodsListParentBean.class);
        // A two-column grid helper, so the span values of 1 and 2 fit it.
        HotGoodsForHostButtomAdapter adapter = new HotGoodsForHostButtomAdapter(context, new GridLayoutHelper(2), list);
        assertEquals(2, adapter.getItemCount());
        int goodsType = adapter.getItemViewType(0);
        int picType = adapter.getItemViewType(1);
        assertTrue(goodsType != picType);
        // Goods entries reuse the home list's goods holder from HostActivitysAdapter2.
        assertTrue(adapter.onCreateViewHolder(parent, goodsType) instanceof HostActivitysAdapter2.MyHolderRecommendOrHomeList);
    }

    @Test
    public void categoryRowEndsWithAViewAllTileAndCountsOnlyGoodsShown() {
        HostActivitysBean module = new HostActivitysBean();
        List<ItemsBeanX> items = new ArrayList<>();
        ItemsBeanX goods = JSON.parseObject("{\"itemUniqueId\":\"g1\",\"coverUrl\":\"http://x/1.png\"}", ItemsBeanX.class);
        items.add(goods);
        // The empty-typed item stands for the view-all tile at the end of the row.
        items.add(new ItemsBeanX(ItemsBeanX.ITEM_TYPE_EMPTY));
        SnapHelperAdapter2 adapter = new SnapHelperAdapter2(context, module, items);
        assertTrue(adapter.getItemViewType(0) != adapter.getItemViewType(1));

        for (int i = 0; i < items.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
        }
        // Binding both rows records only the bound goods id; the view-all tile adds nothing to
        // getListIds.
        assertEquals(1, adapter.getListIds().size());
        assertTrue(adapter.getListIds().contains("g1"));
    }

    /** The home page's first module row, bound as the page binds it, for modules given as JSON. */
    private RecyclerView.ViewHolder firstModuleBound(String modulesJson) {
        // The module list is parsed with fastjson from the JSON each test passes, and the row's
        // type follows the first module's "type" value.
        HostActivitysAdapter2 adapter = new HostActivitysAdapter2(context, new LinearLayoutHelper(), JSON.parseArray(modulesJson, HostActivitysBean.class));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void newHotModuleWithOneGroupShowsItsCard() {
        // A newHot module with a single entry in itemViewList.
        HostActivitysAdapter2.MyHolderNewHot holder = (HostActivitysAdapter2.MyHolderNewHot) firstModuleBound(
                "[{\"type\":\"newHot\",\"itemViewList\":[{\"title\":\"New\","
                + "\"subTitle\":\"Just landed\",\"uniqueId\":\"hot-new\",\"items\":[{\"coverUrl\":\"http://x/1.png\"}]}]}]");
        assertEquals("New", holder.tvTitle1.getText().toString());
        // With one group, the second card is made INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        assertEquals(View.INVISIBLE, holder.llNew2.getVisibility());
    }

    @Test
    public void oneToManyModuleOfMultipleOneShowsTheFixedGrid() {
        // screenMultiple "1" and one child model, with a banner scale, a row count and an item
        // scale given.
        HostActivitysAdapter2.MyHolderOneToMany holder = (HostActivitysAdapter2.MyHolderOneToMany) firstModuleBound(
                "[{\"type\":\"one-to-many\",\"bannerScale\":\"375:120\","
                + "\"rowNumber\":\"3\",\"screenMultiple\":\"1\",\"itemScale\":\"1:1\",\"childrenModels\":[{\"logoUrl\":\"http://x/1.png\"}]}]");
        // The scrolling container is hidden at a multiple of 1, and the fixed grid shows one cell
        // per child model.
        assertEquals(View.GONE, holder.rl_scroll_root.getVisibility());
        assertEquals(1, holder.re_view.getAdapter().getItemCount());
    }

    @Test
    public void bannerModuleWithoutANoticeHidesTheNoticeStrip() {
        // A banner module with one picture and no notice fields.
        HostActivitysAdapter2.MyHolderBanner holder = (HostActivitysAdapter2.MyHolderBanner)
                firstModuleBound("[{\"type\":\"banner\",\"bannerBean\":[{\"picUrl\":\"http://x/1.png\"}]}]");
        assertEquals(View.GONE, holder.rlTip.getVisibility());
    }

    @Test
    public void checkoutStripAddsAMoreTileOnlyWhenGoodsAreLeftOut() {
        List<PayProductListBean> goods = new ArrayList<>();
        goods.add(new PayProductListBean());
        goods.add(new PayProductListBean());
        // With the flag true, the two goods get one extra tile, 2 + 1 = 3 items; with it false,
        // the count is just the two goods.
        assertEquals(3, new PayGoodsListAdapter(context, true, goods).getItemCount());
        assertEquals(2, new PayGoodsListAdapter(context, false, goods).getItemCount());
    }
}
