/*
 * Shows two language rows with a check mark beside the saved choice. A tap on a row saves that
 * code and makes it the default locale. It then pushes the locale into the configuration of both
 * the application's and this activity's Resources, posts MainChangeLanguage and closes. LANGUAGES,
 * ROWS and CHECKS are parallel arrays read by index, so a new language needs an entry at the same
 * position in all three.
 */
package com.ralrorex.dingding.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseActivity;
import com.ralrorex.dingding.event.MainChangeLanguage;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * 语言设置: the choice is kept under SharedPreferenceUtil.KEY_LANGUAGE ("zh" or "en", the codes
 * HttpUtil.getLanguage and the callbacks read) and applied to the app's resources;
 * MainChangeLanguage then lets open screens (SetActivity) recreate in it.
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {

    /** Stored values, in the order of the rows rl_zh, rl_en. */
    private static final String[] LANGUAGES = {"zh", "en"};
    /**
     * ROWS[i] is the tappable row for LANGUAGES[i]. onClick finds i by matching the clicked view's
     * id here, and a click on any other id changes nothing.
     */
    private static final int[] ROWS = {R.id.rl_zh, R.id.rl_en};
    /**
     * CHECKS[i] is the mark shown only when LANGUAGES[i] is the selected code.
     */
    private static final int[] CHECKS = {R.id.iv_zh, R.id.iv_en};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LanguageActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_language;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.set_language));
        for (int row : ROWS) {
            findViewById(row).setOnClickListener(this);
        }
        String current = SharedPreferenceUtil.getString(SharedPreferenceUtil.KEY_LANGUAGE);
        // With nothing stored (null or empty), "zh" is shown as checked, but that default is not
        // saved. A stored code that matches no entry leaves every mark hidden.
        showChecked(TextUtils.isEmpty(current) ? LANGUAGES[0] : current);
    }

    private void showChecked(String language) {
        for (int i = 0; i < LANGUAGES.length; i++) {
            // INVISIBLE rather than GONE keeps each row's layout the same whether or not its mark
            // shows.
            findViewById(CHECKS[i]).setVisibility(LANGUAGES[i].equals(language) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ROWS.length; i++) {
            if (v.getId() == ROWS[i]) {
                SharedPreferenceUtil.saveString(SharedPreferenceUtil.KEY_LANGUAGE, LANGUAGES[i]);
                Locale locale = new Locale(LANGUAGES[i]);
                Locale.setDefault(locale);
                // Both Resources objects are updated because each carries its own configuration.
                // Strings looked up through the application context would otherwise stay in the
                // old language.
                for (Resources res : new Resources[]{getApplicationContext().getResources(), getResources()}) {
                    Configuration config = res.getConfiguration();
                    config.setLocale(locale);
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
                showChecked(LANGUAGES[i]);
                // The event is posted after the configuration change, so subscribers that recreate
                // already pick up the new locale.
                EventBus.getDefault().post(new MainChangeLanguage());
                finish();
                return;
            }
        }
    }

    @Override
    public void onDestroyActivity() {
    }
}
