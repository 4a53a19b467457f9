/*
 * Lets the attendee edit the profile they share and answer the event's custom account questions.
 * onCreate fills each field from the application's AccountDetails, preferring the share value and
 * falling back to the account value; it also sets up the photo and the country/state spinners and
 * builds one view per configured question inside questionHolder. Question views are found again
 * only through their tags, and the save/restore callbacks, sendInfo and the read*Answer helpers
 * all rely on those tags. sendInfo validates the input, writes it into AccountDetails, stores it,
 * queues an account sync, updates the matching AppUser row and then calls finishEditing.
 */
package com.velnevio.mydefaultpname.attendees;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.account.AccountJson;
import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.account.AccountSyncer;
import com.velnevio.mydefaultpname.account.CheckBoxTextColorListener;
import com.velnevio.mydefaultpname.account.EditTextColorWatcher;
import com.velnevio.mydefaultpname.account.RadioGroupTextColorListener;
import com.velnevio.mydefaultpname.adapters.HiddenPositionAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Allow the attendee to enter/update their Account information.
 */
public class AttendeeProfileActivity extends BaseActivity {

    /**
     * Bundle keys for the photo state. Both onCreate and onRestoreInstanceState read them.
     */
    private static final String deletePhotoStateKey = "deletePhotoState";
    private static final String photoUriStateKey = "photoUriState";

    /**
     * Compared with equals against the stored country and the country spinner's selection to
     * decide which list goes into the state spinner, so it must match the countries_array entry
     * exactly.
     */
    String usCountryName = "United States";
    String canadaCountryName = "Canada";

    /**
     * The plain fields below are filled once in onCreate. sendInfo reads them back with getText.
     */
    @BindView(R.id.first_name_et) EditText first_name_et = null;
    @BindView(R.id.last_name_et) EditText last_name_et = null;
    @BindView(R.id.position_et) EditText position_et = null;
    @BindView(R.id.organization_et) EditText organization_et = null;
    @BindView(R.id.city_et) EditText city_et = null;
    @BindView(R.id.state_et) EditText state_et = null;
    @BindView(R.id.state_spinner) Spinner stateSpinner = null;
    @BindView(R.id.country_et) EditText country_et = null;
    @BindView(R.id.country_spinner) Spinner countrySpinner = null;
    @BindView(R.id.cell_phone_et) EditText cell_phone_et = null;
    @BindView(R.id.office_phone_et) EditText office_phone_et = null;
    @BindView(R.id.email_et) EditText email_et = null;
    /**
     * Section headings, tinted with the nav background color in onCreate when one is configured.
     */
    @BindViews({R.id.contact_details_txt,
            R.id.personal_details_txt,
            R.id.organization_details_txt,
            R.id.location_details_txt,
            R.id.social_details_txt,
            R.id.bio_details_txt}) List<TextView> details = null;
    /**
     * Section icons, tinted together with the headings using the same color.
     */
    @BindViews({R.id.organization_details_iv,
            R.id.personal_details_iv,
            R.id.bio_details_iv,
            R.id.social_media_details_iv,
            R.id.location_details_iv,
            R.id.contact_details_iv}) List<ImageView> icons = null;
    @BindView(R.id.bio_et) EditText bio = null;
    @BindView(R.id.blog_et) EditText blog = null;
    @BindView(R.id.organization_website_et) EditText organizationWebsite = null;
    @BindView(R.id.facebook_et) EditText facebook = null;
    @BindView(R.id.linkedin_et) EditText linkedIn = null;
    @BindView(R.id.twitter_et) EditText twitter = null;
    @BindView(R.id.attendeePhotoIV) ImageView attendeePhotoIV;
    /**
     * Set to GONE by setUsStates and setCanadianProvinces once the selected country has a list of
     * states or provinces.
     */
    @BindView(R.id.state_hider_view) View stateHider;
    @BindView(R.id.contact_details_holder) View contactDetailsHolder;
    /**
     * Holds every generated question view. All question lookups search this holder with
     * findViewWithTag.
     */
    @BindView(R.id.question_holder) LinearLayout questionHolder;

    /**
     * These lists come from string-array resources. Each spinner adapter is built from one of
     * them, so a spinner position is also an index into the matching list, and sendInfo relies on
     * that.
     */
    ArrayList<String> countryNames = null;
    ArrayList<String> stateNames = null;
    ArrayList<String> provinceNames = null;
    /**
     * Stays null until addQuestionViews finds questions in the event config. While it is null,
     * save, restore and sendInfo skip all question handling.
     */
    private List<AccountQuestion> accountQuestions;

    /**
     * Comes from the intent extra. When true, the cancel button is hidden and finishEditing closes
     * without starting the startup intent.
     */
    boolean justFinish = false;

    /**
     * Each listener gets the same prefix that isValidUrlField later requires for that field in
     * sendInfo.
     */
    private FocusPrefillListener facebookFocusListener = new FocusPrefillListener("https://www.facebook.com/");
    private FocusPrefillListener twitterFocusListener = new FocusPrefillListener("https://twitter.com/");
    private FocusPrefillListener linkedInFocusListener = new FocusPrefillListener("https://www.linkedin.com/in/");

    /**
     * Set to false again each time a new image arrives in onActivityResult. When it is true at
     * save time, sendInfo clears the stored photo.
     */
    boolean deletePhotoRequested = false;
    /**
     * URI string of an image picked in this session but not yet saved. Null means no new pick, and
     * the photo choice in onCreate then falls back to the stored values.
     */
    private String photoUri = null;
    /**
     * Filled by addQuestionViews with each question marked required. sendInfo checks only these
     * questions for an answer.
     */
    private List<AccountQuestion> requiredQuestions = new ArrayList<>(10);
    private EventJson eventJson = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before anything else. It decides whether a cancel button appears and whether
        // finishEditing starts another screen.
        justFinish = getIntent().getBooleanExtra("justFinish", false);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.attendee_profile);

        // Each resource array is copied into an ArrayList so it can be searched with indexOf and
        // passed to the adapters.
        countryNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.countries_array)));
        stateNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.states_array)));
        provinceNames = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.provinces_array)));

        // Every field uses the same rule: the share value if it is non-empty, otherwise the
        // account value. For example, an empty share position with account position "Manager"
        // shows "Manager".
        first_name_et.append(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareFirstName(), EventScribeApplication.getAccountDetails().getAccountFirstName()));
        last_name_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareLastName(), EventScribeApplication.getAccountDetails().getAccountLastName()));
        position_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountSharePosition(), EventScribeApplication.getAccountDetails().getAccountPosition()));
        organization_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareOrganization(), EventScribeApplication.getAccountDetails().getAccountOrganization()));
        city_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareCity(), EventScribeApplication.getAccountDetails().getAccountCity()));
        bio.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareBiography(), EventScribeApplication.getAccountDetails().getAccountBiography()));

        organizationWebsite.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareWebsite(), EventScribeApplication.getAccountDetails().getAccountWebsite()));
        facebook.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareFacebook(), EventScribeApplication.getAccountDetails().getAccountFacebook()));

        linkedIn.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareLinkedIn(), EventScribeApplication.getAccountDetails().getAccountLinkedIn()));
        twitter.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareTwitter(), EventScribeApplication.getAccountDetails().getAccountTwitter()));
        blog.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareBlog(), EventScribeApplication.getAccountDetails().getAccountBlog()));

        // Country uses the same share-then-account fallback. It fills both the text field and the
        // spinner selection.
        String sureCountry = StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareCountry(), EventScribeApplication.getAccountDetails().getAccountCountry());

        // The adapter is built over countryNames, so sendInfo can turn the selected position back
        // into a name with countryNames.get.
        ArrayAdapter<String> ad = new HiddenPositionAdapter<>(this, countryNames);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        countrySpinner.setAdapter(ad);
        // The stored country is selected only when it appears in the list. US or Canada also load
        // the matching state list into the state spinner.
        if (StringUtils.hasText(sureCountry)) {
            country_et.setText(sureCountry);
            if (countryNames.indexOf(sureCountry) != -1) {
                countrySpinner.setSelection(countryNames.indexOf(sureCountry));
            }

            if (sureCountry.equals(usCountryName)) {
                setUsStates();
            } else if (sureCountry.equals(canadaCountryName)) {
                setCanadianProvinces();
            }
        }

        // The stored state is shown as plain text in state_et. setUsStates and
        // setCanadianProvinces select a spinner entry only from the share state.
        String sureState = StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareState(), EventScribeApplication.getAccountDetails().getAccountState());
        if (StringUtils.hasText(sureState)) {
            state_et.setText(sureState);
        }

        // The country listener is attached only after the initial selection above has been set.
        countrySpinner.setOnItemSelectedListener(countrySelectedListener);

        cell_phone_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareTelephoneCell(), EventScribeApplication.getAccountDetails().getAccountTelephoneCell()));
        office_phone_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareTelephoneOffice(), EventScribeApplication.getAccountDetails().getAccountTelephoneOffice()));
        email_et.setText(StringUtils.defaultIfEmpty(EventScribeApplication.getAccountDetails().getAccountShareEmail(), EventScribeApplication.getAccountDetails().getAccountEmail()));

        // With phones hidden, email is aligned to the heading's top so it takes the phones' place.
        // Making the hidden fields unfocusable keeps them out of focus navigation.
        if (getConfigInfo().hideAppUserPhone()) {
            cell_phone_et.setVisibility(View.GONE);
            office_phone_et.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) email_et.getLayoutParams()).addRule(RelativeLayout.ALIGN_TOP, R.id.contact_details_txt);
            cell_phone_et.setFocusable(false);
            office_phone_et.setFocusable(false);
        }
        if (getConfigInfo().hideAppUserEmail()) {
            email_et.setVisibility(View.GONE);
            email_et.setFocusable(false);
        }
        // With both phone and email hidden, the whole contact block collapses to zero height.
        if (getConfigInfo().hideAppUserEmail() && getConfigInfo().hideAppUserPhone()) {
            ViewSizeUtils.setHeight(contactDetailsHolder, 0);
        }

        // The photo state is restored here and not only in onRestoreInstanceState, because the
        // photo decision just below runs first.
        if (savedInstanceState != null) {
            deletePhotoRequested = savedInstanceState.getBoolean(deletePhotoStateKey);
            photoUri = savedInstanceState.getString(photoUriStateKey);
        }

        // The placeholder shows when a delete was requested, or when there is no picked URI, no
        // stored appUserImage for this event and no share photo. Otherwise the first available
        // source wins: picked URI, then the stored pref, then the account share photo.
        if (getConfigInfo().hasAppUserImages()) {
            if ((photoUri == null && !UserPrefs.hasKey("appUserImage", getConferenceContext().getEventId()) && !StringUtils.hasText(EventScribeApplication.getAccountDetails().getAccountSharePhoto())) || deletePhotoRequested) {
                showPlaceholderPhoto();
            } else {
                if (photoUri != null) {
                    loadPhoto(photoUri);
                } else if (UserPrefs.hasKey("appUserImage", getConferenceContext().getEventId())) {
                    loadPhoto(UserPrefs.getStringForKey("appUserImage", getConferenceContext().getEventId()));
                } else {
                    loadPhoto(EventScribeApplication.getAccountDetails().getAccountSharePhoto());
                }
            }
        }

        // The header title is fixed to the edit-contact-info string.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getString(R.string.edit_contact_info));

        final View send = findViewById(R.id.send);

        styleHeader();

        // The send button gets its handler here, and the Activity is passed to it.
        send.setOnClickListener(new SendInfoClickListener(this));

        // In justFinish mode the cancel button is removed, leaving back or send as the only ways
        // out.
        if (justFinish) {

            findViewById(R.id.cancelProfile).setVisibility(View.GONE);
        } else {

            View cancel = findViewById(R.id.cancelProfile);
            cancel.setOnClickListener(new CancelClickListener(this));
        }

        // Only runs when a nav background color is configured. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
            int color = Color.parseColor(getConfigInfo().getNavBgColor());
            ButterKnife.apply(icons, new ApplyImageResourceAction(this, color));
            ButterKnife.apply(details, new ApplyTextColorAction(this, color));
        }

        // eventJson must be set before addQuestionViews, which reads it.
        eventJson = getConfigInfo().getEventJson();
        facebook.setOnFocusChangeListener(facebookFocusListener);
        twitter.setOnFocusChangeListener(twitterFocusListener);
        linkedIn.setOnFocusChangeListener(linkedInFocusListener);
        addQuestionViews();
    }

    /**
     * Builds a label and an input for each question with text. Numbering uses the list index, so a
     * skipped entry at index 1 makes the next label read "3.".
     */
    private void addQuestionViews() {
        if (eventJson != null && eventJson.getAccountJson() != null) {
            AccountJson accountJson = eventJson.getAccountJson();
            if (accountJson != null && accountJson.getQuestions() != null) {
                accountQuestions = accountJson.getQuestions();
                final int totalQuestions = accountJson.getQuestions().size();
                for (int i = 0; i < totalQuestions; i++) {
                    AccountQuestion question = accountJson.getQuestions().get(i);
                    if (question != null && StringUtils.hasText(question.getQuestionText())) {
                        final String questionText = question.getQuestionText();
                        TextView textQuestion = (TextView) getLayoutInflater().inflate(R.layout.attendee_profile_question_text, questionHolder, false);

                        // The label is tagged with the question text. sendInfo finds it by this
                        // tag to turn it red when a required question has no answer.
                        textQuestion.setTag(questionText);

                        textQuestion.setText(String.format("%d. %s", i + 1, questionText));
                        questionHolder.addView(textQuestion);
                        // Required questions are collected in display order for the check in
                        // sendInfo.
                        if (question.isFieldRequired()) {
                            requiredQuestions.add(question);

                        }

                        // The question field picks which of the ten AccountDetails custom slots
                        // holds the saved answer. Any other field value gives an empty answer.
                        final String savedContent;
                        switch (question.getQuestionField()) {
                            case "custom1":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom1();
                                break;
                            case "custom2":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom2();
                                break;
                            case "custom3":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom3();
                                break;
                            case "custom4":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom4();
                                break;
                            case "custom5":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom5();
                                break;
                            case "custom6":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom6();
                                break;
                            case "custom7":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom7();
                                break;
                            case "custom8":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom8();
                                break;
                            case "custom9":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom9();
                                break;
                            case "custom10":
                                savedContent = EventScribeApplication.getAccountDetails().getAccountCustom10();
                                break;
                            default:
                                savedContent = "";
                                break;
                        }

                        // checkbox question
                        if (question.getQuestionType() == 4) {
                            for (int j = 0; j < question.getQuestionAnswers().size(); j++) {
                                CheckBox checkBox = (CheckBox) getLayoutInflater().inflate(R.layout.attendee_profile_checkbox, questionHolder, false);
                                checkBox.setText(question.getQuestionAnswers().get(j));
                                // Each checkbox is tagged with field + question text + answer. The
                                // save/restore callbacks, sendInfo and readCheckboxAnswers rebuild
                                // the same key to find it.
                                checkBox.setTag(buildFieldKey(question.getQuestionField(),
                                        question.getQuestionText(), question.getQuestionAnswers().get(j)));

                                // The color listener is attached before the prefill below, so
                                // prefilled boxes also reach it.
                                checkBox.setOnCheckedChangeListener(new CheckBoxTextColorListener(textQuestion));
                                // Only the first option gets the edit-text background.
                                if (j == 0) {
                                    checkBox.setBackground(getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
                                }
                                // Saved checkbox answers are stored joined by "@@@", as
                                // readCheckboxAnswers writes them. For example, "Tea@@@Coffee"
                                // splits into Tea and Coffee, so only boxes whose answer matches
                                // one of those exactly are checked.
                                if (StringUtils.hasText(savedContent) && Arrays.asList(savedContent.split("@@@")).contains(question.getQuestionAnswers().get(j))) {
                                    checkBox.setChecked(true);
                                }
                                questionHolder.addView(checkBox);

                            }
                        }

                        // multiple choice question
                        if (question.getQuestionType() == 3) {
                            RadioGroup radioButtonGroup = (RadioGroup) getLayoutInflater().inflate(R.layout.attendee_profile_multiple_choice, questionHolder, false);
                            // The group is tagged with the AccountQuestion object itself, not a
                            // string, and the same object is used later to find it.
                            radioButtonGroup.setTag(question);
                            radioButtonGroup.setOnCheckedChangeListener(new RadioGroupTextColorListener(textQuestion));
                            RadioButton toChecked = null;
                            for (int k = 0; k < question.getQuestionAnswers().size(); k++) {

                                RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.attendee_profile_radio_button, questionHolder, false);
                                radioButton.setTag(question.getQuestionAnswers().get(k));
                                radioButton.setText(question.getQuestionAnswers().get(k));

                                if (k == 0) {
                                    radioButton.setBackground(getResources().getDrawable(R.drawable.attendee_profile_edit_text_background));
                                }

                                // A radio answer must equal the saved string exactly. The match is
                                // remembered so it can be checked later.
                                if (StringUtils.hasText(savedContent) && savedContent.equals(question.getQuestionAnswers().get(k))) {
                                    toChecked = radioButton;
                                }
                                // Buttons are inserted in answer order, so a child index equals
                                // the answer index.
                                radioButtonGroup.addView(radioButton, k);

                            }
                            questionHolder.addView(radioButtonGroup);
                            // By this point every button is inside the group, so checking it here
                            // goes through the group and its checked-change listener.
                            if (toChecked != null) {
                                toChecked.setChecked(true);
                            }

                        }

                        // short answer question
                        if (question.getQuestionType() == 0) {
                            // Short answers are tagged with the question object, like the radio
                            // group, so one findViewWithTag call finds any non-checkbox input.
                            EditText shortEditText = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
                            shortEditText.setTag(question);
                            shortEditText.addTextChangedListener(new EditTextColorWatcher(textQuestion));

                            if (StringUtils.hasText(savedContent)) {
                                shortEditText.setText(savedContent);
                            }
                            questionHolder.addView(shortEditText);

                        }

                        // numeric answer question
                        if (question.getQuestionType() == 1) {
                            EditText shortEditText = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_short_answer, questionHolder, false);
                            // Numeric questions reuse the short-answer layout and change only the
                            // input type to numbers.
                            shortEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            shortEditText.setTag(question);
                            shortEditText.addTextChangedListener(new EditTextColorWatcher(textQuestion));

                            if (StringUtils.hasText(savedContent)) {
                                shortEditText.setText(savedContent);
                            }
                            questionHolder.addView(shortEditText);

                        }

                        // long answer question
                        if (question.getQuestionType() == 2) {
                            // Long answers use their own layout but follow the same tagging and
                            // prefill rules.
                            EditText longEditText = (EditText) getLayoutInflater().inflate(R.layout.attendee_profile_long_answer, questionHolder, false);
                            longEditText.setTag(question);
                            longEditText.addTextChangedListener(new EditTextColorWatcher(textQuestion));

                            if (StringUtils.hasText(savedContent)) {
                                longEditText.setText(savedContent);
                            }
                            questionHolder.addView(longEditText);

                        }
                    }
                }
            }
        }

    }

    /**
     * Plain concatenation with no separator. For example, field "custom2", text "Diet?" and answer
     * "Vegan" give "custom2Diet?Vegan".
     */
    private static String buildFieldKey(String fieldTag, String questionText, String checkboxAnswer) {
        return fieldTag + questionText + checkboxAnswer;
    }

    /**
     * Checkbox state is saved as true under each checked box's key. Other answers are saved under
     * the question's hashCode as a string. Radio groups with no selection save nothing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(deletePhotoStateKey, deletePhotoRequested);
        if (photoUri != null) {
            outState.putString(photoUriStateKey, photoUri);
        }

        // Questions that were skipped in addQuestionViews have no view, and the null checks here
        // skip them.
        if (accountQuestions != null) {
            for (int i = 0; i < accountQuestions.size(); i++) {
                AccountQuestion accountQuestion = accountQuestions.get(i);
                if (accountQuestion.getQuestionType() == 4) {
                    int answersCount = accountQuestion.getQuestionAnswers().size();
                    for (int j = 0; j < answersCount; j++) {
                        String answer = accountQuestion.getQuestionAnswers().get(j);
                        String key = buildFieldKey(accountQuestion.getQuestionField(), accountQuestion.getQuestionText(), answer);
                        CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
                        if (checkBox != null && checkBox.isChecked()) {
                            outState.putBoolean(key, true);
                        }
                    }
                } else {
                    View view = questionHolder.findViewWithTag(accountQuestion);
                    if (view != null) {
                        if (view instanceof EditText) {
                            // Text answers are stored even when empty, so an empty field is
                            // restored as empty.
                            outState.putString("" + accountQuestion.hashCode(), ((EditText) view).getText().toString());
                        } else if (view instanceof RadioGroup) {
                            RadioGroup radioGroup = (RadioGroup) view;
                            RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                            if (radioButton != null) {
                                outState.putString("" + accountQuestion.hashCode(), radioButton.getText().toString());
                            }
                        }
                    }
                }
            }
        }
        // Superclass state is saved after the custom keys have been written.
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onCreate, so the question views already exist and hold values from the account.
     * This callback overwrites them with what was on screen before recreation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            deletePhotoRequested = savedInstanceState.getBoolean(deletePhotoStateKey);
            photoUri = savedInstanceState.getString(photoUriStateKey);

            if (accountQuestions != null) {
                for (int i = 0; i < accountQuestions.size(); i++) {
                    AccountQuestion accountQuestion = accountQuestions.get(i);
                    if (accountQuestion.getQuestionType() == 4) {
                        int answersCount = accountQuestion.getQuestionAnswers().size();
                        for (int j = 0; j < answersCount; j++) {
                            String answer = accountQuestion.getQuestionAnswers().get(j);
                            String key = buildFieldKey(accountQuestion.getQuestionField(), accountQuestion.getQuestionText(), answer);
                            CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
                            if (checkBox != null) {
                                // A missing key reads as false, so boxes that were unchecked when
                                // state was saved end up unchecked even if the account had them
                                // checked.
                                checkBox.setChecked(savedInstanceState.getBoolean(key, false));
                            }
                        }
                    } else {
                        View view = questionHolder.findViewWithTag(accountQuestion);
                        if (view != null) {
                            if (view instanceof EditText) {
                                ((EditText) view).setText(savedInstanceState.getString("" + accountQuestion.hashCode()));
                            } else if (view instanceof RadioGroup) {
                                RadioGroup radioGroup = (RadioGroup) view;
                                // Radio selection is matched by button text and not by view id.
                                String s = savedInstanceState.getString("" + accountQuestion.hashCode());
                                if (s != null) {
                                    for (int j = 0; j < radioGroup.getChildCount(); j++) {
                                        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(j);
                                        if (s.equals(radioButton.getText().toString())) {
                                            radioButton.setChecked(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only direct children of the header are styled: text views get the nav foreground color and
     * image drawables are tinted with it. The background takes the nav background color.
     */
    private void styleHeader() {
        RelativeLayout headerLL = (RelativeLayout) findViewById(R.id.header);

        for (int i = 0; i < headerLL.getChildCount(); i++) {
            View header = headerLL.getChildAt(i);
            if (header instanceof TextView) {
                ((TextView) header).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
            } else if (header instanceof ImageView) {
                DrawableCompat.setTint(((ImageView) header).getDrawable(), Color.parseColor(getConfigInfo().getNavFgColor()));
            }
        }

        headerLL.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
    }

    final void showPlaceholderPhoto() {
        imageLoader.displayImage(attendeePhotoIV, "drawable://" + R.drawable.placeholder_user);
        attendeePhotoIV.setOnClickListener(new ToggleOffClickListener(this));
    }

    /**
     * Every displayed photo, whether picked or stored, comes through here and gets the photo click
     * listener.
     */
    private void loadPhoto(final String uri) {
        imageLoader.displayImageWithListener(attendeePhotoIV, uri, new ImageLoadListener(this));
        attendeePhotoIV.setOnClickListener(new ToggleOnClickListener(this));
    }

    /**
     * With showDelete the red delete entry comes first, so the same index points to different
     * options in the two lists. That is why showDelete is also passed to the listener.
     */
    final void showPhotoOptionsDialog(boolean showDelete) {
        final CharSequence[] options;

        if (showDelete) {
            // The red color comes from an HTML font tag turned into styled text by Html.fromHtml.
            String redTitle = "<font color='#ff0000'>" + getString(R.string.delete_current_photo) + "</font>";
            options = new CharSequence[]{Html.fromHtml(redTitle), getString(R.string.take_photo), getString(R.string.use_image_libary)};
        } else {
            options = new CharSequence[]{getString(R.string.take_photo), getString(R.string.use_image_libary)};
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo_dialog_title));
        builder.setItems(options, new ActionDialogListener(this, showDelete));

        builder.show();

    }

    /**
     * Let the user pick an image from the device's library.
     */
    final void pickImageFromLibrary() {
        // Request code 4 is handled in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    /**
     * Only RESULT_OK results are used. Both handled request codes end by storing the new URI in
     * photoUri and clearing any pending delete.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (reqCode == 4) {
                Uri selectedImage = data.getData();
                InputStream imageStream = null;
                try {
                    // The stream is opened only to check that the content can be read. If it
                    // cannot be found, the photo and state stay unchanged.
                    imageStream = getContentResolver().openInputStream(selectedImage);
                    loadPhoto(selectedImage.toString());
                    photoUri = selectedImage.toString();
                    deletePhotoRequested = false;
                } catch (FileNotFoundException ignored) {
                } catch (NullPointerException e) {
                    String picturePath = FileUtils.getPathFromUri(getApplicationContext(), selectedImage);
                    loadPhoto("file://" + picturePath);
                    photoUri = "file://" + picturePath;
                    deletePhotoRequested = false;
                } finally {
                    // The stream is closed whether opening succeeded or failed, and close errors
                    // are ignored.
                    if (imageStream != null) {
                        try {
                            imageStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }

            } else if (reqCode == 5) {
                // Request code 5 uses the returned URI directly, with no readability check.
                loadPhoto(data.getData().toString());
                photoUri = data.getData().toString();
                deletePhotoRequested = false;
            }
        }
    }

    /**
     * Validate all the data, save it and queue it for syncing.
     *
     * @param view the button event source
     */
    @SuppressWarnings("unused")
    public void sendInfo(View view) {

        // All four checks run in separate statements, so every invalid link turns red, not just
        // the first. The blog passes when it is empty or contains a dot.
        boolean facebookValid = isValidUrlField(facebook, "https://www.facebook.com/");
        boolean twitterValid = isValidUrlField(twitter, "https://twitter.com/");
        boolean linkedInValid = isValidUrlField(linkedIn, "https://www.linkedin.com/in/");
        boolean blogValid = !StringUtils.hasText(blog.getText()) || blog.getText().toString().contains(".");

        if (facebookValid && twitterValid && linkedInValid && blogValid) {

            boolean everyThingIsGreat = true;
            final int color = getResources().getColor(R.color.red);
            // The loop does not stop at the first miss, so every unanswered required label turns
            // red. A checkbox question needs at least one checked box, text needs length above
            // zero (spaces count), and a radio group needs a checked button.
            for (int i = 0; i < requiredQuestions.size(); i++) {
                AccountQuestion question = requiredQuestions.get(i);
                boolean noAnswer = true;
                if (question.getQuestionType() == 4) {
                    int answersCount = question.getQuestionAnswers().size();
                    for (int j = 0; j < answersCount; j++) {
                        String answer = question.getQuestionAnswers().get(j);
                        String key = buildFieldKey(question.getQuestionField(), question.getQuestionText(), answer);
                        CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
                        if (checkBox != null && checkBox.isChecked()) {
                            noAnswer = false;
                            break;
                        }
                    }
                } else {
                    View questionView = questionHolder.findViewWithTag(question);
                    if (questionView instanceof EditText) {
                        noAnswer = ((EditText) questionView).getText().toString().length() <= 0;
                    } else if (questionView instanceof RadioGroup) {
                        noAnswer = ((RadioGroup) questionView).getCheckedRadioButtonId() == -1;
                    }
                }
                if (noAnswer) {
                    everyThingIsGreat = false;
                    // The label is found by the question text it was tagged with in
                    // addQuestionViews.
                    TextView textView = (TextView) questionHolder.findViewWithTag(question.getQuestionText());
                    textView.setTextColor(color);
                }
            }
            if (everyThingIsGreat) {

                String imageLocation = "";
                AccountDetails ad = EventScribeApplication.getAccountDetails();
                // A delete stores "-1" as this event's appUserImage and clears the share photo,
                // leaving imageLocation empty. A picked URI is stored and also passed on to the
                // syncer. These writes happen before the name, organization and email checks
                // below, so they take effect even when a popup stops the save.
                if (deletePhotoRequested) {
                    UserPrefs.putStringWithSuffix("appUserImage", "-1", getConferenceContext().getEventId());
                    ad.setAccountSharePhoto("");
                } else {
                    if (photoUri != null) {
                        imageLocation = photoUri;
                        UserPrefs.putStringWithSuffix("appUserImage", photoUri, getConferenceContext().getEventId());
                    }
                }

                String firstName = first_name_et.getText().toString();
                String lastName = last_name_et.getText().toString();
                String position = position_et.getText().toString();

                String organizationNew = organization_et.getText().toString();
                String cityNew = city_et.getText().toString();
                // Country comes from the spinner position, not from country_et. The "Country"
                // entry maps to an empty country.
                String countryNew = countryNames.get(countrySpinner.getSelectedItemPosition());

                if ("Country".equals(countryNew)) {
                    countryNew = "";
                }
                String stateNew = "";
                // A state is read only for US or Canada, using the state spinner position in the
                // matching list. The "State" and "Provinces" entries, and every other country,
                // give an empty state.
                if (countryNew.equals(usCountryName)) {
                    stateNew = stateNames.get(stateSpinner.getSelectedItemPosition());
                } else if (countryNew.equals(canadaCountryName)) {
                    stateNew = provinceNames.get(stateSpinner.getSelectedItemPosition());
                }

                if ("State".equals(stateNew) || "Provinces".equals(stateNew)) {
                    stateNew = "";
                }

                String cell = cell_phone_et.getText().toString();
                String office = office_phone_et.getText().toString();
                String email = email_et.getText().toString();

                if (!StringUtils.hasText(firstName)) {
                    DeviceUtils.startPopup(this, "First Name Required", getString(R.string.valid_first_name));
                } else if (!StringUtils.hasText(lastName)) {
                    DeviceUtils.startPopup(this, "Last Name Required", getString(R.string.valid_last_name));
                } else if (!StringUtils.hasText(organizationNew)) {
                    DeviceUtils.startPopup(this, "Organization Required", getString(R.string.valid_org));
                } else if (!getConfigInfo().hideAppUserEmail() && StringUtils.hasText(email) && (!email.contains("@") || !email.contains("."))) {
                    DeviceUtils.startPopup(this, "Valid Email Required", getString(R.string.valid_email));
                } else {

                    // Names, position, location, phones, email and organization go only into share
                    // fields. Bio, website, social links and blog go into both the account and the
                    // share fields.
                    ad.setShareProfileEntered(true);
                    ad.setAccountShareFirstName(firstName);
                    ad.setAccountShareLastName(lastName);
                    ad.setAccountSharePosition(position);

                    ad.setAccountShareCity(cityNew);
                    ad.setAccountShareState(stateNew);
                    ad.setAccountShareCountry(countryNew);

                    ad.setAccountShareTelephoneCell(cell);
                    ad.setAccountShareTelephoneOffice(office);
                    ad.setAccountShareEmail(email);
                    ad.setAccountShareOrganization(organizationNew);
                    ad.setShareProfilePosted(true);
                    String bioNew = bio.getText().toString();
                    ad.setAccountBiography(bioNew);
                    ad.setAccountShareBiography(bioNew);
                    String web = organizationWebsite.getText().toString();
                    ad.setAccountWebsite(web);
                    ad.setAccountShareWebsite(web);
                    String fb = facebook.getText().toString();
                    ad.setAccountFacebook(fb);
                    ad.setAccountShareFacebook(fb);
                    String liIn = linkedIn.getText().toString();
                    ad.setAccountLinkedIn(liIn);
                    ad.setAccountShareLinkedIn(liIn);
                    String twit = twitter.getText().toString();
                    ad.setAccountTwitter(twit);
                    ad.setAccountShareTwitter(twit);
                    String blogNew = blog.getText().toString();
                    ad.setAccountBlog(blogNew);
                    ad.setAccountShareBlog(blogNew);
                    // Answers come from the views: checkboxes joined by "@@@", the radio text or
                    // "", otherwise the text field. Each answer goes into the custom slot named by
                    // its field, and unknown fields are skipped.
                    String answers;
                    if (null != accountQuestions) {
                        int total = accountQuestions.size();
                        for (int i = 0; i < total; i++) {
                            AccountQuestion question = accountQuestions.get(i);
                            switch (question.getQuestionType()) {
                                case 4:
                                    answers = readCheckboxAnswers(question);
                                    break;
                                case 3:
                                    answers = readRadioAnswer(question);
                                    break;
                                default:
                                    answers = readTextAnswer(question);
                            }

                            switch (question.getQuestionField()) {
                                case "custom1":
                                    EventScribeApplication.getAccountDetails().setAccountCustom1(answers);
                                    break;
                                case "custom2":
                                    EventScribeApplication.getAccountDetails().setAccountCustom2(answers);
                                    break;
                                case "custom3":
                                    EventScribeApplication.getAccountDetails().setAccountCustom3(answers);
                                    break;
                                case "custom4":
                                    EventScribeApplication.getAccountDetails().setAccountCustom4(answers);
                                    break;
                                case "custom5":
                                    EventScribeApplication.getAccountDetails().setAccountCustom5(answers);
                                    break;
                                case "custom6":
                                    EventScribeApplication.getAccountDetails().setAccountCustom6(answers);
                                    break;
                                case "custom7":
                                    EventScribeApplication.getAccountDetails().setAccountCustom7(answers);
                                    break;
                                case "custom8":
                                    EventScribeApplication.getAccountDetails().setAccountCustom8(answers);
                                    break;
                                case "custom9":
                                    EventScribeApplication.getAccountDetails().setAccountCustom9(answers);
                                    break;
                                case "custom10":
                                    EventScribeApplication.getAccountDetails().setAccountCustom10(answers);
                                    break;
                                default:
                            }
                        }
                    }

                    // The details are stored locally before the sync is queued.
                    refreshAccountData();

                    // The syncer gets the updated details, the picked image location ("" when
                    // there is none) and the delete flag.
                    new AccountSyncer(new SyncDataDao(getApplicationContext(), getConferenceContext()),
                            new SyncParamDao(getApplicationContext()),
                            new SyncFileDao(getApplicationContext())
                    ).syncAccount(ad, imageLocation, deletePhotoRequested);

                    Navigator.startAutoSync(getApplicationContext(), getConferenceContext().getEventId());

                    // The AppUser row for this event and account gets the same values. The answers
                    // are read again from the views. With no matching row this step is skipped.
                    AppUserDao dao = new AppUserDao(this);
                    QueryParams params = new QueryParams();
                    params.addEquals("appEventID", getConferenceContext().getEventId());
                    params.addEquals("accountID", ad.getAccountID());
                    AppUser user = dao.queryFirst(params);
                    if (user != null) {
                        if (accountQuestions != null) {
                            int total = accountQuestions.size();
                            for (int i = 0; i < total; i++) {
                                AccountQuestion question = accountQuestions.get(i);
                                switch (question.getQuestionType()) {
                                    case 4:
                                        answers = readCheckboxAnswers(question);
                                        break;
                                    case 3:
                                        answers = readRadioAnswer(question);
                                        break;
                                    default:
                                        answers = readTextAnswer(question);
                                }

                                switch (question.getQuestionField()) {
                                    case "custom1":
                                        user.setCustom1(answers);
                                        break;
                                    case "custom2":
                                        user.setCustom2(answers);
                                        break;
                                    case "custom3":
                                        user.setCustom3(answers);
                                        break;
                                    case "custom4":
                                        user.setCustom4(answers);
                                        break;
                                    case "custom5":
                                        user.setCustom5(answers);
                                        break;
                                    case "custom6":
                                        user.setCustom6(answers);
                                        break;
                                    case "custom7":
                                        user.setCustom7(answers);
                                        break;
                                    case "custom8":
                                        user.setCustom8(answers);
                                        break;
                                    case "custom9":
                                        user.setCustom9(answers);
                                        break;
                                    case "custom10":
                                        user.setCustom10(answers);
                                        break;
                                    default:
                                }
                            }
                        }
                        user.setFirstName(firstName);
                        user.setLastName(lastName);
                        user.setPosition(position);
                        user.setCity(cityNew);
                        user.setState(stateNew);
                        user.setCountry(countryNew);
                        user.setCellPhone(cell);
                        user.setOfficePhone(office);
                        user.setEmail(email);
                        user.setOrganization(organizationNew);
                        user.setBio(bioNew);
                        user.setBlog(blogNew);
                        user.setFacebook(fb);
                        user.setLinkedIn(liIn);
                        user.setTwitter(twit);
                        user.setWebsite(web);
                        dao.update(user);
                    }
                    // finishEditing stores the account details once more before leaving.
                    finishEditing();
                }
            } else {
                // Shown when a required question is unanswered. The missing ones are already red.
                showMessage(getString(R.string.please_enter_data_for_attendee_profile));
            }
        } else {
            // Shown when any link field fails its prefix check or the blog has no dot.
            showMessage(getString(R.string.please_enter_valid_urls));
        }
    }

    /**
     * Returns "" when no view carries this question's tag.
     */
    private String readTextAnswer(AccountQuestion question) {
        String answer = "";
        EditText editText = (EditText) questionHolder.findViewWithTag(question);
        if (editText != null) {
            answer = editText.getText().toString();
        }
        return answer;
    }

    /**
     * With nothing checked, the lookup by checked id finds no button and the answer stays empty.
     */
    private String readRadioAnswer(AccountQuestion question) {
        String answer = "";
        RadioGroup radioGroup = (RadioGroup) questionHolder.findViewWithTag(question);
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (radioButton != null) {
            answer = radioButton.getText().toString();
        }
        return answer;
    }

    private String readCheckboxAnswers(AccountQuestion question) {
        List<String> checkBoxAnswers = new ArrayList<>(question.getQuestionAnswers().size());
        String answer = "";
        int answersCount = question.getQuestionAnswers().size();
        for (int j = 0; j < answersCount; j++) {
            String checkBoxAnswer = question.getQuestionAnswers().get(j);
            String key = buildFieldKey(question.getQuestionField(), question.getQuestionText(), checkBoxAnswer);
            CheckBox checkBox = (CheckBox) questionHolder.findViewWithTag(key);
            if (checkBox != null && checkBox.isChecked()) {
                checkBoxAnswers.add(checkBoxAnswer);
            }
        }
        answer = TextUtils.join("@@@", checkBoxAnswers);
        return answer;
    }

    /**
     * Check validity of the url link fields.
     *
     * @param editText      the field that is being checked
     * @param linkPrefix    the prefix that a non-empty url must start with
     * @return      true if the URL is valid
     */
    private static boolean isValidUrlField(EditText editText, String linkPrefix) {
        String text = editText.getText().toString();

        boolean linkIsGreat = true;

        if (StringUtils.hasText(text) && !text.startsWith(linkPrefix)) {
            linkIsGreat = false;
            editText.setTextColor(Color.RED);
        }

        return linkIsGreat;
    }

    /**
     * The cancel button and the back key both go through confirmCancel.
     */
    public void cancel(View view) {
        confirmCancel();
    }

    /**
     * super is not called, so back never closes the screen on its own.
     */
    @Override
    public void onBackPressed() {
        confirmCancel();
    }

    /**
     * Save the current Account data.
     */
    private void refreshAccountData() {
        new AccountDetailsDao(getApplicationContext()).update(EventScribeApplication.getAccountDetails());
    }

    /**
     * Field initializers run when the Activity is constructed, before onCreate, so these listeners
     * already exist when onCreate attaches them.
     */
    private AdapterView.OnItemSelectedListener usStateSelectedListener = new StateSpinnerListener(this);
    private AdapterView.OnItemSelectedListener provinceSelectedListener = new ProvinceSpinnerListener(this);
    private AdapterView.OnItemSelectedListener countrySelectedListener = new CountrySpinnerListener(this);

    /**
     * Populate the State Spinner with the US States.
     */
    final void setUsStates() {
        stateHider.setVisibility(View.GONE);

        ArrayAdapter<String> ad = new HiddenPositionAdapter<>(this, stateNames);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(ad);

        stateSpinner.setOnItemSelectedListener(usStateSelectedListener);

        final String state = EventScribeApplication.getAccountDetails().getAccountShareState();

        if (StringUtils.hasText(state)) {
            if (stateNames.indexOf(state) != -1) {
                state_et.setText(state);
                stateSpinner.setSelection(stateNames.indexOf(state));
            }
        }
    }

    /**
     * Populate the Province Spinner with the Canadian Provinces.
     */
    final void setCanadianProvinces() {
        // Same as setUsStates, but with the province list and listener.
        stateHider.setVisibility(View.GONE);

        ArrayAdapter<String> ad = new HiddenPositionAdapter<>(this, provinceNames);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stateSpinner.setAdapter(ad);
        stateSpinner.setOnItemSelectedListener(provinceSelectedListener);

        String state = EventScribeApplication.getAccountDetails().getAccountShareState();

        if (StringUtils.hasText(state)) {
            if (provinceNames.indexOf(state) != -1) {
                state_et.setText(state);
                stateSpinner.setSelection(provinceNames.indexOf(state));
            }
        }
    }

    /**
     * Verify that the user wants to exit the Contact Information screen.
     */
    private void confirmCancel() {
        final AccountDetails accountDetails = EventScribeApplication.getAccountDetails();

        if (!accountDetails.isShareProfileEntered()
                && StringUtils.isYes(accountDetails.getAccountShareFlag())) {
            AlertDialog a = new AlertDialog.Builder(this).create();
            a.setTitle("Confirm Cancellation");
            a.setMessage("Do you wish to cancel entering your contact information?  This will turn off sharing your information with other attendees.");
            // The dialog cannot be dismissed without choosing. Yes goes to the share-disable
            // listener and No to the dismiss listener.
            a.setCancelable(false);

            a.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new ShareDisableDialogListener(this)
            );

            a.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DismissDialogListener(this)
            );
            a.setIcon(android.R.drawable.ic_dialog_alert);
            a.show();
        } else {
            finishEditing();
        }
    }

    /**
     * Exit the Contact Information screen.
     */
    final void finishEditing() {
        refreshAccountData();
        if (!justFinish) {
            startActivity(AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
        }
        finish();
    }


    /**
     * The base action bar hook is overridden with nothing, leaving the screen's own header in
     * place.
     */
    @Override
    protected final void setupActionBar() {
         // Do nothing
    }

    /**
     * Tapping the country text shows a hint: pick a country when it is empty, otherwise that no
     * state list exists for that country.
     */
    @OnClick(R.id.country_et)
    public void submit(View view) {
        if (!StringUtils.hasText(country_et.getText()) ) {
            ToastUtils.showToast(this, getString(R.string.please_select_a_country));
        } else {
            ToastUtils.showToast(this, getString(R.string.state_unavailable_for_selected_country));
        }
    }
}
