/*
 * Builds one row per language from three parallel arrays and checks the row whose name matches the
 * stored "language" value. Picking another row writes both preference keys, posts two events and
 * closes the page. The click listener is set on the adapter built in initView, so initView must
 * run before initListener.
 */
package com.allerel.ajmall.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.LanguageAdapter;
import com.allerel.ajmall.bean.LanguBean;
import com.allerel.ajmall.event.RefreshSettingDataEvent;
import com.allerel.ajmall.event.SwitchLanguage;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The language setting page (language-setting), opened by the action pages language/language_setting
 * and the route /ajmall/language: the languages GuideOneActivity offers, the stored one checked.
 * Choosing another stores "language" and "language_check" as GuideOneActivity does, has the main
 * page load its settings again and rebuild in the new language (RefreshSettingDataEvent,
 * SwitchLanguage), and closes.
 */
@Route(path = "/ajmall/language")
public class LanguageActivity extends BaseActivity {

    /**
     * TYPES, CODES and NAMES run in step: index i holds one language's shown label, the code
     * stored as "language_check" and the name stored as "language". The loop counts by
     * CODES.length, so the other two arrays must be at least as long and in the same order.
     */
    private static final String[] TYPES = {"English", GuideOneActivity.ARAB, "中文", "Español", "Português"};
    private static final String[] CODES = {"en", "ar", "zh", "es", "pt"};
    private static final String[] NAMES = {"english", "arabic", "chinese", "spanish", "portuguese"};

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.recyclerview_language)
    RecyclerView recyclerviewLanguage;

    private List<LanguBean> languageList = new ArrayList<>();
    private LanguageAdapter languageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.screens_language);
        viewTitle.showBackBtn(true);
        // The stored name, or "english" when nothing is stored, picks the checked row. For
        // example, "spanish" equals NAMES[3], so the "Español" row gets flag 1 and every other row
        // gets 0.
        String language = (String) SPUtils.get(context, "language", "english");
        for (int i = 0; i < CODES.length; i++) {
            LanguBean bean = new LanguBean();
            bean.setLanguType(TYPES[i]);
            bean.setLanguCode(CODES[i]);
            // An unknown stored name matches no entry, and then no row is checked.
            bean.setFlag(NAMES[i].equals(language) ? 1 : 0);
            languageList.add(bean);
        }
        recyclerviewLanguage.setLayoutManager(new LinearLayoutManager(context));
        languageAdapter = new LanguageAdapter(context, languageList);
        recyclerviewLanguage.setAdapter(languageAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        languageAdapter.setOnItemClickListener(new LanguageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The language already in use changes nothing.
                if (languageList.get(position).getFlag() == 1) {
                    finish();
                    return;
                }
                // A row position indexes the arrays directly, because languageList was filled in
                // array order and is never reordered.
                SPUtils.put(context, "language", NAMES[position]);
                SPUtils.put(context, "language_check", CODES[position]);
                // Both events are posted only after both preference values are written, and the
                // page closes after them.
                EventBus.getDefault().post(new RefreshSettingDataEvent());
                EventBus.getDefault().post(new SwitchLanguage());
                finish();
            }
        });
    }
}
