/*
 * Walks the category tab as a user does: opens MainActivity, switches to the second bottom tab and
 * checks the top categories and subcategories. It follows the search bar, moves the pager to Men
 * by tapping its label, and opens the Shirts subcategory. It then starts CategoryActivity from the
 * intent that tap produced and checks its goods ids and title. The static helpers find a shown
 * view by its exact text, click and wait, and read the next started intent from the activity or
 * else from the application.
 */
package com.allerel.ajmall.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allerel.ajmall.AppHost;
import com.allerel.ajmall.AppTestRunner;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.activity.CategoryActivity;
import com.allerel.ajmall.activity.SearchActivity;
import com.allerel.ajmall.bean.GoodsListBean;
import com.allerel.ajmall.adapter.HotGoodsAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The category tab (FragmentType / FragmentTypeChild) and a category's goods page (CategoryActivity). */
@RunWith(AppTestRunner.class)
public class CategoryJobsTest {

    /** The shown view whose text is exactly this, or null. */
    static View findText(View v, String text) {
        // contentEquals compares the CharSequence directly; a matching TextView that is not shown
        // is passed over, and the search goes on with the later children.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) {
        // A findText that found nothing fails here with a clear assertion rather than a
        // NullPointerException.
        assertNotNull(v);
        v.performClick();
        AppHost.pass(1500);
    }

    static List<String> ids(List<GoodsListBean> goods) {
        List<String> out = new ArrayList<>();
        for (GoodsListBean g : goods) out.add(g.getItemUniqueId());
        return out;
    }

    static Intent next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Falls back to the application's record of started activities when the activity itself
        // recorded none.
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void categoryTabShowsTopCategoriesAndTheirSubcategoriesAndOpensTheGoods() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pass(2000);
        click(main.findViewById(R.id.controller_two));
        List<String> texts = AppHost.texts(main);
        // Top categories and the first page's subcategories appear together among the screen's
        // texts.
        assertTrue(texts.toString(), texts.containsAll(List.of("Women", "Men", "Kids", "Dresses", "Tops", "Shoes")));

        // The search bar opens the search page.
        View type = main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_CATEGORY).getView();
        click(type.findViewById(R.id.rl_search));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());

        click(findText(type, "Men"));
        ViewPager pager = type.findViewById(R.id.viewpager_infos);
        // Tapping the Men label moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        // The Men page's fragment view is taken from the pager adapter at position 1.
        View men = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        texts = new ArrayList<>();
        // Dresses is in the probe list to show that the Men page does not show Women's
        // subcategories.
        for (String t : List.of("Men", "Shirts", "Trousers", "Sneakers", "Dresses")) if (findText(men, t) != null) texts.add(t);
        assertEquals(List.of("Men", "Shirts", "Trousers", "Sneakers"), texts);

        click(findText(men, "Shirts"));
        Intent open = next(main);
        assertEquals(CategoryActivity.class.getName(), open.getComponent().getClassName());
        // The subcategory tapped is passed on by its id, which for Shirts is 201.
        assertEquals("201", open.getStringExtra("categoryId"));

        Activity page = AppHost.start(open);
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Shirts (201): Oxford Shirt and Leather Belt.
        assertEquals(List.of("1006", "1012"), ids(((HotGoodsAdapter2) list.getAdapter()).getData()));
        // The page takes its title from the category it was opened for.
        assertEquals("Shirts", ((TextView) page.findViewById(R.id.vw_title_text)).getText().toString());
    }
}
