/*
 * Shows an oil price trend chart for one of three categories chosen by tabs. Each tab tap marks
 * only that tab as selected and replaces the container with a new OilPricesTrendFragment that gets
 * the category code as its argument. initViews labels the tabs through
 * CommonUtil.getOilCategoryName and clicks the first tab, so a chart shows as soon as the screen
 * opens.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.OilPricesTrendFragment;
import com.brivivik.ecard.utils.CommonUtil;

public class OilPriceTrendActivity extends ActivityBase implements View.OnClickListener {

    private TextView tabOne;
    private TextView tabTwo;
    private TextView tabThree;

    /**
     * replace drops whichever fragment is in the container, so switching tabs never stacks charts;
     * the code is passed under the key dataOilCatagory.
     */
    private void showTrendFragment(String oilCategory) {
        OilPricesTrendFragment fragment = new OilPricesTrendFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dataOilCatagory", oilCategory);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager_fragment_container, fragment).commit();
    }

    private void initViews() {
        tabOne = (TextView) findViewById(R.id.oil_price_tab_one);
        tabTwo = (TextView) findViewById(R.id.oil_price_tab_two);
        tabThree = (TextView) findViewById(R.id.oil_price_tab_three);
        tabOne.setText(CommonUtil.getOilCategoryName("103"));
        tabTwo.setText(CommonUtil.getOilCategoryName("101"));
        tabThree.setText(CommonUtil.getOilCategoryName("102"));
        tabOne.setOnClickListener(this);
        tabTwo.setOnClickListener(this);
        tabThree.setOnClickListener(this);
        // performClick runs onClick at once, so tab one and code 103 are active after every
        // onCreate, recreation included, where replace discards any restored fragment.
        tabOne.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oail_price_trend_act);
        initViews();
    }

    /**
     * Tab one maps to code 103, tab two to 101 and tab three to 102, matching the labels set in
     * initViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oil_price_tab_one:
                tabOne.setSelected(true);
                tabTwo.setSelected(false);
                tabThree.setSelected(false);
                showTrendFragment("103");
                break;
            case R.id.oil_price_tab_two:
                tabTwo.setSelected(true);
                tabOne.setSelected(false);
                tabThree.setSelected(false);
                showTrendFragment("101");
                break;
            case R.id.oil_price_tab_three:
                tabThree.setSelected(true);
                tabOne.setSelected(false);
                tabTwo.setSelected(false);
                showTrendFragment("102");
                break;
            default:
                break;
        }
    }
}
