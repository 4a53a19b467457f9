/*
 * Hosts the BMI screen, with weight and height inputs, a calculate button and a button that opens
 * the BMI table image. A footer with standard and metric options swaps the calculator and input
 * hints through onCheckedChanged, starting from the imperial calculator. CalculateClickListener
 * reads the inputs and asks the current calculator for a value. ResetOnTextChangeWatcher and unit
 * changes call resetResults, so a result stays shown only until an input or unit changes. When the
 * config has a navigation background color, it tints the icons, labels and both buttons.
 */
package com.velnevio.mydefaultpname.bmi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.GradientTouchListener;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Simple body mass index calculator. Provides the user an interface for entering their height and
 * weight in either metric or standard measurements. If data entered in either weight or height is
 * invalid, an alert will be shown. Otherwise, a body mass index will be calculated and the result
 * displayed.
 */
public class BodyMassIndexActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.height_et)  EditText height;

    @BindView(R.id.weight_et)  EditText weight;

    @BindView(R.id.results_tv) TextView results;

    @BindView(R.id.base_view)  RelativeLayout baseView;

    @BindView(R.id.height_iv)  ImageView heightIcon;

    @BindView(R.id.weight_iv)  ImageView weightIcon;

    @BindView(R.id.height_tv)  TextView heightText;

    @BindView(R.id.weight_tv)  TextView weightText;

    @BindView(R.id.body_mass_index_tv)
    TextView bodyMassIndexLabel;

    @BindView(R.id.calculate_btn)
    Button calculateButton;

    @BindView(R.id.body_mass_table_btn)
    Button bodyMassTable;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    private BmiCalculatorFactory  calculatorFactory = null;

    /**
     * The current calculator is package-visible so CalculateClickListener can call it. It is
     * replaced on every unit change and starts as the imperial one in onCreate.
     */
    BmiCalculator calculator        = null;

    /**
     * Formats results to at most one decimal place with no trailing zero, so 22.857 shows as 22.9
     * and 25.0 as 25.
     */
    private DecimalFormat calculationResultsFormat = new DecimalFormat("#.#");

    /**
     * A single watcher instance is shared by both inputs, so editing either one resets the result.
     */
    private TextWatcher   textWatcher              = null;

    /**
     * Creates a new intent for starting body mass index calculator activity
     *
     * @param context the context to use for the intent
     * @return the intent that can be used to start this activity
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BodyMassIndexActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.body_mass_index);

        calculatorFactory = new BmiCalculatorFactory();
        // Imperial stays in use until the footer reports a metric selection.
        calculator  = BmiCalculatorFactory.create(BmiCalculatorFactory.CALCULATOR_IMPERIAL);


        // Each option maps its localized label to itself, and the LinkedHashMap keeps standard
        // listed before metric.
        Map<String, String> filterOptions = new LinkedHashMap<String, String>(4);
        filterOptions.put(getString(R.string.standard), getString(R.string.standard));
        filterOptions.put(getString(R.string.metric), getString(R.string.metric));

        // The footer is attached to baseView and anchored to the scroll view, and it reports
        // selections to this activity as its checked-change listener.
        new FilterFooter.Builder(BodyMassIndexActivity.this)
                .setStyle(getConfigInfo().getHomeScreenVersion())
                .setPrimaryColor(getConfigInfo().getNavFgColor())
                .setSecondaryColor(getConfigInfo().getNavBgColor())
                .setCheckedChangeListener(this)
                .setContainer(baseView)
                .setAnchorView(scrollView)
                .setOptions(filterOptions)
                .build()
                .attach();

        // Tinting runs only when a config exists and its navigation background color has text;
        // that string is parsed once and applied to both icons and both labels.
        if (getConfigInfo() != null &&  com.velnevio.mydefaultpname.utils.StringUtils.hasText(getConfigInfo().getNavBgColor())) {

            int color = Color.parseColor(getConfigInfo().getNavBgColor());
            ImageTintUtils.tintImage(heightIcon, color);
            ImageTintUtils.tintImage(weightIcon, color);

            heightText.setTextColor(color);
            weightText.setTextColor(color);
        }

        calculateButton.setOnClickListener(new CalculateClickListener(BodyMassIndexActivity.this));

        if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {

            // The cast assumes the button's background is a GradientDrawable. Its fill takes the
            // nav color, and the touch listener gets the same color string.
            GradientDrawable drawable = (GradientDrawable) calculateButton.getBackground();
            drawable.setColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            calculateButton.setOnTouchListener(new GradientTouchListener(getConfigInfo().getNavBgColor()));
        }

        bodyMassTable.setOnClickListener(new TableImageClickListener(BodyMassIndexActivity.this));

        if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {

            GradientDrawable drawable = (GradientDrawable) bodyMassTable.getBackground();
            drawable.setColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            bodyMassTable.setOnTouchListener(new GradientTouchListener(getConfigInfo().getNavBgColor()));
        }

        textWatcher = new ResetOnTextChangeWatcher(BodyMassIndexActivity.this);
        weight.addTextChangedListener(textWatcher);
        height.addTextChangedListener(textWatcher);
    }


    /**
     * Hides the BMI label and table button, clears the result text and shows the calculate button
     * again, returning the screen to its input state.
     */
    final void resetResults() {
        bodyMassTable.setVisibility(View.INVISIBLE);
        bodyMassIndexLabel.setVisibility(View.INVISIBLE);
        results.setText("");
        calculateButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void setupActionBar() {
        // The action bar comes from the factory with key 16 and the conference context, and then
        // gets the calculator title.
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle(getString(R.string.body_mass_calculator));
    }


    /**
     * Toggles the soft keyboard, swaps the calculate button for the label and table button, and
     * writes the formatted value. For 70 kg and 175 cm the metric calculator gives about 22.857,
     * which is shown as 22.9.
     */
    final void showResult(final double bmi) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT, 0);

        calculateButton.setVisibility(View.INVISIBLE);
        bodyMassIndexLabel.setVisibility(View.VISIBLE);
        bodyMassTable.setVisibility(View.VISIBLE);
        results.setText(calculationResultsFormat.format(bmi));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // The checked radio view's tag is read as a String and compared with the metric label; any
        // other value selects imperial.
        String value = (String)group.findViewById(
                checkedId).getTag();

        if (value.equals(getString(R.string.metric))) {

            calculator =BmiCalculatorFactory.create(BmiCalculatorFactory.CALCULATOR_METRIC);
            weight.setHint(getString(R.string.weight_in_kilograms));
            height.setHint(getString(R.string.height_in_centimeters));
            // Resetting clears a result that was computed in the previous unit.
            resetResults();

        } else {

            calculator =BmiCalculatorFactory.create(BmiCalculatorFactory.CALCULATOR_IMPERIAL);
            weight.setHint(getString(R.string.weight_in_pounds));
            height.setHint(getString(R.string.height_in_inches));
            resetResults();
        }
    }
}
