/*
 * Fills the cocktail sort page in onCreate: after the layout is inflated, the dark-mode flag
 * decides whether the layout and window turn black. Both text views get HTML parsed from string
 * resources. The same flag picks a dark or light code theme, applied before the listing's source
 * is displayed.
 */
package com.fennerio.sorting.cocktail;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennerio.app.R;
import com.fennerio.common.GameManager;

import thereisnospon.codeview.CodeView;
import thereisnospon.codeview.CodeViewTheme;

/**
 * Cocktail sort page with an introduction and a running-time text plus one code listing, all from
 * string resources.
 */
public class CocktailSortActivity extends Activity {

    private TextView cocktailSortIntroduction;
    private TextView cocktailSortRunningTime;
    private CodeView cocktailSortCodeView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because the lookups below read views from it.
        setContentView(R.layout.activity_cocktail_sort);

        final LinearLayout linearLayout = (LinearLayout) findViewById(R.id.cocktail_sort_linear_layout_id);

        // Painting the decor view as well as the layout keeps the whole window black. Without the
        // flag, both keep their default colours.
        if (GameManager.INSTANCE.isDarkMode()){
            linearLayout.setBackgroundColor(Color.BLACK);
            getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }

        cocktailSortIntroduction = (TextView) findViewById(R.id.cocktailSortIntroduction);
        // fromHtml renders the tags in the resource string as styled text.
        cocktailSortIntroduction.setText(Html.fromHtml(getString(R.string.cocktailSortIntroduction)));

        cocktailSortRunningTime = (TextView) findViewById(R.id.cocktailSortRunningTime);
        cocktailSortRunningTime.setText(Html.fromHtml(getString(R.string.cocktailSortRunningTime)));

        cocktailSortCodeView = (CodeView) findViewById(R.id.cocktailSortCodeView);

        // Uses the dark code theme in dark mode and the light one otherwise, so the listing
        // matches the page.
        if (GameManager.INSTANCE.isDarkMode())
            cocktailSortCodeView.setTheme(CodeViewTheme.IR_BLACK).fillColor();
        else
            cocktailSortCodeView.setTheme(CodeViewTheme.ARDUINO_LIGHT).fillColor();
        // Shows the listing only after the theme and fill colour are set.
        cocktailSortCodeView.showCode(getString(R.string.cocktailSortCodeView));

    }
}
