/*
 * Builds the project's custom views on a Robolectric Application and drives them through clicks,
 * setters and the main looper's clock. The stepper tests record what each listener reports and in
 * what order. The countdown, banner and title-bar tests advance virtual time or perform clicks and
 * check the result. The flow-layout test measures and lays out by hand with fixed sizes. The title
 * bar, dialog and banner are built on Activities from Robolectric, so that finishing and showing
 * can be checked. After each test the main looper is drained.
 */
package com.allerel.ajmall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.allerel.ajmall.R;
import com.allerel.ajmall.view.banner.MZBannerView;
import com.allerel.ajmall.view.banner.MZHolderCreator;
import com.allerel.ajmall.view.banner.MZViewHolder;
import com.allerel.ajmall.view.widget.DialogForBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The rules the jobs rest on in the project's own views: the quantity steppers' bounds and
 * reports, the countdown's display and end, and the flow layout's line wrapping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewRulesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Runs whatever the test left queued on the main looper before the test ends.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Both steppers show their count in the TextView with id vw_amount_num, and the tests compare
     * it as text.
     */
    private static String amountText(View amountView) {
        return ((TextView) amountView.findViewById(R.id.vw_amount_num)).getText().toString();
    }

    @Test
    public void goodsStepperStaysBetweenOneAndTheStock() {
        AmountViewForCart view = new AmountViewForCart(context);
        final List<Integer> reported = new ArrayList<>();
        view.setOnAmountChangeListener(new AmountViewForCart.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View v, int amount) {
                reported.add(amount);
            }
        });
        // Stock 2 sets the upper bound; the starting amount of 1 is the lower bound the first
        // minus runs into.
        view.setGoods_storage(2);
        View minus = view.findViewById(R.id.vw_amount_minus);
        View plus = view.findViewById(R.id.vw_amount_plus);

        // Minus at 1 stays at 1 and reports nothing. Of the three plus clicks, only the first
        // changes the amount, so exactly one report, of 2, is made.
        minus.performClick();
        assertEquals(1, view.getAmount());
        plus.performClick();
        plus.performClick();
        plus.performClick();
        assertEquals(2, view.getAmount());
        assertEquals("2", amountText(view));
        assertEquals(List.of(2), reported);

        // Less stock brings the amount down, and the caller hears of it.
        view.setGoods_storage(1);
        assertEquals(1, view.getAmount());
        // The clamp adds a second report after the earlier 2 rather than replacing it.
        assertEquals(List.of(2, 1), reported);
    }

    @Test
    public void cartStepperTellsTheButtonBeforeTheChange() {
        AmountViewForCart2 view = new AmountViewForCart2(context);
        final List<String> events = new ArrayList<>();
        // Amount 1 and stock 3 set the two bounds that the clicks below run into.
        view.setNum(1);
        view.setGoods_storage(3);
        // ICallBack hears every click on minus or plus, with its direction, before any change. The
        // amount listener hears only real changes, after the direction.
        view.setiCallBack(new AmountViewForCart2.ICallBack() {
            @Override
            public void onCallBack(boolean isAdd) {
                events.add((isAdd ? "add" : "sub"));
            }
        });
        view.setOnAmountChangeListener(new AmountViewForCart2.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View v, int amount) {
                events.add("=" + amount);
            }
        });
        View minus = view.findViewById(R.id.vw_amount_minus);
        View plus = view.findViewById(R.id.vw_amount_plus);

        minus.performClick(); // at 1: told, no change (the cart asks to delete instead)
        plus.performClick();
        plus.performClick();
        plus.performClick(); // at the stock: told, no change
        // Four clicks give six events: each of the two edge clicks yields only a direction, and
        // each of the two middle ones a direction followed by the new amount.
        assertEquals(List.of("sub", "add", "=2", "add", "=3", "add"), events);

        events.clear();
        // With clicks disabled, neither listener hears the minus click and the count stays at 3.
        view.setCanClick(false);
        minus.performClick();
        assertTrue(events.isEmpty());
        assertEquals("3", amountText(view));
    }

    @Test
    public void countdownShowsHoursMinutesSecondsAndEnds() {
        CountTimeView view = new CountTimeView(context);
        view.setGoneMs();
        final int[] finished = {0};
        view.setiCallBack(new CountTimeView.ICallBack() {
            @Override
            public void onFinish() {
                finished[0]++;
            }
        });
        // 30 h plus 61 s shows as 30:01:01: the hours are not wrapped at 24, and the 61 s carry
        // into one minute and one second.
        view.setMillisecond(30L * 3600_000 + 61_000);
        StringBuilder shown = new StringBuilder();
        // Only visible children are joined, so any child that is hidden adds nothing to the
        // string.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append(((TextView) view.getChildAt(i)).getText());
            }
        }
        assertEquals("30:01:01", shown.toString());

        // Two seconds are counted on the virtual clock. After three seconds of looper time,
        // onFinish has run exactly once and the remaining time reads 0.
        view.setMillisecond(2_000);
        view.startCount();
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertEquals(1, finished[0]);
        assertEquals(0, view.getMillisecond());
    }

    @Test
    public void flowLayoutWrapsChildrenOntoLines() {
        FlowLayout layout = new FlowLayout(context);
        // Spacing of 10 px between children on a line, and 5 px between lines.
        layout.setHorizontalSpacing(10);
        layout.setVerticalSpacing(5);
        for (int i = 0; i < 3; i++) {
            layout.addView(new View(context), new ViewGroup.MarginLayoutParams(60, 20));
        }
        // The width is exactly 140 and the height unspecified, so the measured height is whatever
        // the lines need. layout must still run for the children's positions to be set.
        layout.measure(View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 140, layout.getMeasuredHeight());

        // Two children fit the 140 px line (60 + 10 + 60); the third starts a second line.
        assertEquals(20 + 5 + 20, layout.getMeasuredHeight());
        assertEquals(0, layout.getChildAt(0).getLeft());
        // The second child starts after the first child's 60 px and the 10 px gap. The third, on
        // the new line, starts at the left again and 20 + 5 = 25 px down.
        assertEquals(70, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(25, layout.getChildAt(2).getTop());
    }

    @Test
    public void titleBarBackFinishesItsActivityUnlessReplaced() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopTitleBar bar = new TopTitleBar(activity);
        activity.setContentView(bar);
        bar.setTitle("Region");
        // The title text and the back button's visibility are checked before any listener is set.
        bar.showBackBtn(true);
        View back = bar.findViewById(R.id.vw_title_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("Region", ((TextView) bar.findViewById(R.id.vw_title_text)).getText().toString());

        final int[] clicks = {0};
        // A listener set here takes over the back button: its click is counted and the activity is
        // not finished.
        bar.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        back.performClick();
        assertEquals(1, clicks[0]);
        assertTrue(!activity.isFinishing());

        // A second activity, with no listener set, shows the default behaviour: tapping back
        // finishes it.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TopTitleBar bar2 = new TopTitleBar(other);
        other.setContentView(bar2);
        bar2.showBackBtn(true);
        bar2.findViewById(R.id.vw_title_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void baseDialogTellsWhichButtonClosedIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        // The dialog gets a theme and two separate callbacks, one for ok and one for cancel.
        DialogForBase dialog = new DialogForBase(activity, R.style.MyDialog_30);
        dialog.setMsg("Clear all?");
        dialog.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                events.add("ok");
            }
        });
        dialog.setiCallBackCancel(new DialogForBase.ICallBackCancel() {
            @Override
            public void onDismiss() {
                events.add("cancel");
            }
        });
        dialog.show();
        assertEquals("Clear all?", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // Tapping ok calls the ok callback and dismisses the dialog; the same dialog is then shown
        // again to test cancel.
        dialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(!dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        // Each button reports through its own callback, once, in the order the buttons were
        // tapped.
        assertEquals(List.of("ok", "cancel"), events);
    }

    @Test
    public void bannerMakesOnePagePerDatumAndReportsTaps() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MZBannerView<String> banner = new MZBannerView<>(activity);
        activity.setContentView(banner);
        final List<Integer> taps = new ArrayList<>();
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                taps.add(position);
            }
        });
        // Each page's view comes from a fresh holder: its createView makes the TextView, and its
        // onBind fills it with that position's item.
        banner.setPages(List.of("a", "b", "c"), new MZHolderCreator<MZViewHolder<String>>() {
            @Override
            public MZViewHolder<String> createViewHolder() {
                return new MZViewHolder<String>() {
                    TextView textView;

                    @Override
                    public View createView(Context c) {
                        textView = new TextView(c);
                        return textView;
                    }

                    @Override
                    public void onBind(Context c, int position, String data) {
                        textView.setText(data);
                    }
                };
            }
        });
        // start, then a looper idle, lets the pager settle on its first page before anything is
        // checked.
        banner.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, banner.getViewPager().getAdapter().getCount());
        assertEquals(0, banner.getViewPager().getCurrentItem());
        // The pager's first child is taken as page 0; tapping it reports position 0 to the click
        // listener.
        TextView first = (TextView) banner.getViewPager().getChildAt(0);
        assertEquals("a", first.getText().toString());
        first.performClick();
        assertEquals(List.of(0), taps);

        // The pages turn by themselves every three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // One automatic turn leaves the pager on position 1.
        assertEquals(1, banner.getViewPager().getCurrentItem());
    }
}
