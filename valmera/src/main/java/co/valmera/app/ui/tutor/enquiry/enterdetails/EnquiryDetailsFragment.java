/*
 * Shows a form for entering or editing an enquiry, with the person's name and mobile, subject,
 * source, follow-up type and time, status, assigned lead, notes and an SMS flag, and hands the
 * result to the host activity. newInstance stores the arguments. initialize reads them, binds the
 * views and injects the presenter, and initViews then sets up the calendars, country code and
 * spinners before populateFields fills the form. Tapping a text label opens a spinner dropdown or
 * a date/time picker, and the picked dates are written into the two Calendar fields. The contact
 * and lead pickers return through onActivityResult. onDoneClicked validates the form, and
 * submitEnquiry builds a new Enquiry and passes it to OnEnquiryActionListener.saveEnquiry.
 */
package co.valmera.app.ui.tutor.enquiry.enterdetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.pickcontact.PickContactActivity;
import co.valmera.app.ui.custom.NoDefaultSpinner;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.utils.StringUtils;

import dialogs.AddSubCategoryDialog;
import g9.DatePickerFragment;
import g9.TimePickerFragment;

import h9.DatePickerListener;
import listeners.DialogListener;
import listeners.TimePickerListener;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

import adapters.EnquiryFollowupAdapter;
import adapters.EnquiryStatusAdapter;

import helpers.DateUtils2;

import base.BaseFragment;

import presenter.Presenter;
import presenter.StoreFacultiesAdapter;

public class EnquiryDetailsFragment extends BaseFragment {
    public static final String TAG = EnquiryDetailsFragment.class.getSimpleName();

    @BindView(R.id.et_name)
    public EditText et_name;

    @BindView(R.id.et_phone)
    public EditText et_phone;

    @BindView(R.id.et_subject)
    public EditText et_subject;

    @BindView(R.id.et_notes)
    public EditText et_notes;

    @BindView(R.id.b_done)
    public Button b_done;

    @BindView(R.id.spinner_source)
    public NoDefaultSpinner spinner_source;

    @BindView(R.id.spinner_followup_type)
    public NoDefaultSpinner spinner_followup_type;

    @BindView(R.id.spinner_enquiry_status)
    public NoDefaultSpinner spinner_enquiry_status;

    @BindView(R.id.tv_select_source)
    public TextView tv_select_source;

    @BindView(R.id.tv_select_follow_up)
    public TextView tv_select_follow_up;

    @BindView(R.id.tv_select_enquiry)
    public TextView tv_select_enquiry;

    @BindView(R.id.tv_select_enquiry_status)
    public TextView tv_select_enquiry_status;

    @BindView(R.id.tv_select_followup_date)
    public TextView tv_select_followup_date;

    @BindView(R.id.tv_select_followup_type)
    public TextView tv_select_followup_type;

    @BindView(R.id.tv_select_date)
    public TextView tv_select_date;

    @BindView(R.id.tv_lead)
    public TextView tv_lead;

    @BindView(R.id.cb_send_sms)
    public CheckBox cb_send_sms;

    @BindView(R.id.tv_send_sms)
    public TextView tv_send_sms;

    @BindView(R.id.iv_pick_contact)
    public ImageView iv_pick_contact;

    @BindView(R.id.tv_enquiry_date)
    public TextView tv_enquiry_date;

    @BindView(R.id.iv_add_lead)
    public ImageView iv_add_lead;

    @Inject
    public Presenter<StoreFacultiesAdapter> presenter;

    /**
     * Host activity, set in onAttach and cleared in onDetach; submitEnquiry delivers its result
     * through it.
     */
    public OnEnquiryActionListener listener;

    /**
     * Built in setupSpinners; populateFields uses it to find the spinner position of an existing
     * enquiry's status.
     */
    public EnquiryStatusAdapter statusAdapter;

    /**
     * When true, the follow-up type and date controls are shown, and onDoneClicked requires both
     * of them.
     */
    public boolean showFollowup;
    /**
     * Enquiry being edited, or null when a new one is being created; it decides whether the phone
     * is locked and whether the SMS option is shown.
     */
    public Enquiry enquiry;
    /**
     * Holds the follow-up date and time picked in the chained date and time dialogs; it starts at
     * the current moment.
     */
    public Calendar followupCalendar;
    /**
     * Holds the enquiry date; it starts at now, is replaced by the existing enquiry's creation
     * time, and is limited to past dates by its picker.
     */
    public Calendar enquiryCalendar;
    /**
     * Lead the enquiry is assigned to; onDoneClicked refuses to submit while it is null.
     */
    public Selectable selectedLead;
    public boolean editable = true;
    /**
     * Prefix stripped from mobile numbers before they are shown; it stays empty if the presenter
     * has no country.
     */
    public String countryCode = "";

    /**
     * These static helpers just forward to instance methods; the spinner listeners in
     * setupSpinners call clearFieldFocus with EnquiryDetailsFragment.this.
     */
    public static void clearFieldFocus(EnquiryDetailsFragment fragment) {
        fragment.clearFocusAndHideKeyboard();
    }

    public static void showSourceDialogFor(EnquiryDetailsFragment fragment) {
        fragment.showSourceDialog();
    }

    public static Calendar getFollowupCalendar(EnquiryDetailsFragment fragment) {
        return fragment.followupCalendar;
    }

    public static void showTimePickerFor(EnquiryDetailsFragment fragment) {
        fragment.showTimePickerDialog();
    }

    /**
     * The argument keys written here are read back in initialize (enquiry, follow-up flag) and
     * populateFields (name, mobile, editable).
     */
    public static EnquiryDetailsFragment newInstance(Enquiry enquiry, boolean showFollowup, String name, String mobile, boolean editable) {
        EnquiryDetailsFragment fragment = new EnquiryDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_enquiry", enquiry);
        args.putBoolean("param_to_show_followup", showFollowup);
        args.putString("PARAM_NAME", name);
        args.putString("PARAM_MOBILE", mobile);
        args.putBoolean("PARAM_IS_EDITABLE", editable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The host must implement OnEnquiryActionListener; any other context makes attaching fail with
     * a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEnquiryActionListener) {
            listener = (OnEnquiryActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enquiry_details, container, false);
        // initialize binds the views and injects the presenter here, so initViews, which uses
        // both, has to run after this call.
        initialize(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void initViews(View view) {
        followupCalendar = Calendar.getInstance();
        enquiryCalendar = Calendar.getInstance();
        tv_enquiry_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0);
        tv_select_date.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_calendar, 0);
        tv_select_source.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_gray, 0);
        tv_select_follow_up.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_gray, 0);
        tv_select_enquiry.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_gray, 0);
        if (presenter.getCountry() != null)
            countryCode = presenter.getCountry().getCountryISO();
        setupSpinners();
        populateFields();
    }

    /**
     * The order matters: prefilled name and mobile from the arguments are written first, and an
     * existing enquiry's values then overwrite them when both are present.
     */
    public final void populateFields() {
        editable = getArguments().getBoolean("PARAM_IS_EDITABLE");
        if (!editable) {
            iv_add_lead.setVisibility(View.GONE);
        }
        if (getArguments().getString("PARAM_NAME") != null) {
            et_name.setText(getArguments().getString("PARAM_NAME", ""));
            String s = getArguments().getString("PARAM_MOBILE", "");
            // Strip the country code prefix from the number
            if (s.startsWith(countryCode) && s.length() == 12) {
                s = s.substring(2, 12);
            } else if (s.startsWith("+" + countryCode) && s.length() == 13) {
                s = s.substring(3, 13);
            }
            et_phone.setText(s);
        }

        if (showFollowup) {
            tv_select_followup_type.setVisibility(View.VISIBLE);
            spinner_followup_type.setVisibility(View.VISIBLE);
            tv_select_followup_date.setVisibility(View.VISIBLE);
            tv_select_date.setVisibility(View.VISIBLE);
            tv_select_enquiry_status.setVisibility(View.VISIBLE);
            spinner_enquiry_status.setVisibility(View.VISIBLE);
            tv_select_enquiry.setVisibility(View.VISIBLE);
            tv_select_follow_up.setVisibility(View.VISIBLE);
        } else {
            tv_select_followup_type.setVisibility(View.GONE);
            tv_select_follow_up.setVisibility(View.GONE);
            spinner_followup_type.setVisibility(View.GONE);
            tv_select_followup_date.setVisibility(View.GONE);
            tv_select_date.setVisibility(View.GONE);
            tv_select_enquiry_status.setVisibility(View.VISIBLE);
            tv_select_enquiry.setVisibility(View.VISIBLE);
            spinner_enquiry_status.setVisibility(View.VISIBLE);
            // setupSpinners runs before this method, so statusAdapter is already set when the
            // stored status name is matched to a spinner position.
            if (statusAdapter != null && !TextUtils.isEmpty(enquiry.getStatus())) {
                int pos = statusAdapter.getPosition(EnquiryStatus.valueOfStatusName(enquiry.getStatus(), getContext()).getName());
                spinner_enquiry_status.setSelection(pos);
            }
        }
        if (enquiry != null) {
            et_name.setText(enquiry.getName() == null ? "" : enquiry.getName());
            String mobile = enquiry.getMobile() == null ? "" : enquiry.getMobile();
            if (mobile.startsWith(countryCode) && mobile.length() == 12) {
                mobile = mobile.substring(2, 12);
            } else if (mobile.startsWith("+" + countryCode) && mobile.length() == 13) {
                mobile = mobile.substring(3, 13);
            }
            et_phone.setText(mobile);
            et_subject.setText(enquiry.getSubject() == null ? "" : enquiry.getSubject());
            // Posting delays the write until after the current setup pass on the UI thread; the
            // source spinner's listener also writes this label, and its placeholder position
            // clears it.
            tv_select_source.post(this::updateSourceText);
            et_notes.setText(enquiry.getNotes() == null ? "" : enquiry.getNotes());

            if (!TextUtils.isEmpty(enquiry.getAssignedLeadName()))
                tv_lead.setText(getString(R.string.to) + enquiry.getAssignedLeadName());

            // An existing enquiry's mobile number is shown but cannot be changed, and the SMS
            // option is only offered for new enquiries.
            et_phone.setEnabled(false);
            et_phone.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorSecondaryText));

            tv_send_sms.setVisibility(View.GONE);
            cb_send_sms.setVisibility(View.GONE);

            // The stored creation time is parsed with the same pattern that submitEnquiry uses to
            // format it, so editing keeps the original enquiry date.
            enquiryCalendar.setTime(StringUtils.parseDate(enquiry.getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
            updateEnquiryDateText();
        } else {
            tv_send_sms.setVisibility(View.VISIBLE);
            cb_send_sms.setVisibility(View.VISIBLE);
            updateEnquiryDateText();
        }

    }

    private void updateSourceText() {
        tv_select_source.setText(enquiry.getSource() == null ? getString(R.string.select_source) : enquiry.getSource());
    }

    public interface OnEnquiryActionListener {
        void saveEnquiry(Enquiry enquiry);
    }

    @OnClick(R.id.iv_add_lead)
    public void onAssignLeadClick() {
        Intent intent = new Intent(getActivity(), AssignLeadActivity.class);
        // Passes the current lead so the picker can preselect it; the result comes back in
        // onActivityResult under request code 123.
        intent.putExtra("param_selected_item", selectedLead);
        intent.putExtra("PARAM_TYPE", 1);
        startActivityForResult(intent, 123);
    }

    @OnClick(R.id.iv_pick_contact)
    public void onPickContactClicked() {
        // The result returns in onActivityResult under request code 671, where the first selected
        // contact's number fills the phone field.
        startActivityForResult(new Intent(getActivity(), PickContactActivity.class), 671);
    }

    @OnClick(R.id.tv_select_date)
    public void onSelectDateTimeClicked() {
        clearFocusAndHideKeyboard();
        DatePickerFragment datePicker = new DatePickerFragment();
        // The picker opens on the current follow-up date and does not allow days before today.
        // Picking a date then chains straight into the time picker.
        datePicker.setDefaultDate(followupCalendar.get(Calendar.YEAR), followupCalendar.get(Calendar.MONTH), followupCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis());
        datePicker.setListener(new DatePickerListener() {
            @Override
            public void onDateSet(int year, int month, int day) {
                followupCalendar.set(Calendar.YEAR, year);
                followupCalendar.set(Calendar.MONTH, month);
                followupCalendar.set(Calendar.DATE, day);
                showTimePickerDialog();
            }
        });
        datePicker.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    @OnClick(R.id.tv_enquiry_date)
    public void onSelectEnquiryDateClicked() {
        clearFocusAndHideKeyboard();
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setDefaultDate(enquiryCalendar.get(Calendar.YEAR), enquiryCalendar.get(Calendar.MONTH), enquiryCalendar.get(Calendar.DAY_OF_MONTH));
        // The enquiry date may be any day from the epoch up to now, but never in the future.
        datePicker.setMinDate(0);
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.setListener((year, month, day) -> setEnquiryDate(year, month, day));
        datePicker.show(getChildFragmentManager(), DatePickerFragment.TAG);
    }

    /**
     * Only the year, month and day change; the time of day already in enquiryCalendar is kept.
     */
    private void setEnquiryDate(int year, int month, int day) {
        enquiryCalendar.set(Calendar.YEAR, year);
        enquiryCalendar.set(Calendar.MONTH, month);
        enquiryCalendar.set(Calendar.DATE, day);
        updateEnquiryDateText();
    }

    public final void updateEnquiryDateText() {
        tv_enquiry_date.setText(StringUtils.formatDate(enquiryCalendar.getTime(), DateUtils2.DISPLAY_DATE_FORMAT));
    }

    public final void showTimePickerDialog() {
        TimePickerFragment timePicker = new TimePickerFragment();
        // The last argument is passed as false to setDefaultTime; the dialog opens on the
        // follow-up calendar's current hour and minute.
        timePicker.setDefaultTime(followupCalendar.get(Calendar.HOUR_OF_DAY), followupCalendar.get(Calendar.MINUTE), false);
        timePicker.setListener(new TimePickerListener() {
            @Override
            public void onTimeSet(int hour, int minute) {
                // The presenter decides validity from the already chosen date plus this hour and
                // minute. A rejected time shows a toast and reopens this dialog, so the label is
                // only filled once a time is accepted.
                if (presenter.isTimeInvalid(followupCalendar, hour, minute)) {
                    showToast(getString(R.string.enquiry_time_validation_msg));
                    // Ask again until a valid time is picked
                    showTimePickerDialog();
                } else {
                    followupCalendar.set(Calendar.HOUR_OF_DAY, hour);
                    followupCalendar.set(Calendar.MINUTE, minute);
                    // onDoneClicked treats a non-empty tv_select_date as proof that a follow-up
                    // time was chosen.
                    tv_select_date.setText(DateUtils2.INSTANCE.formatDateTime(followupCalendar.getTime().getTime()));
                }
            }
        });
        timePicker.show(getChildFragmentManager(), TimePickerFragment.TAG);
    }

    @OnClick(R.id.b_done)
    public void onDoneClicked() {
        // Checks run in a fixed order and only the first failure is reported: lead, then name,
        // then phone, then (with follow-ups shown) follow-up type and follow-up date.
        if (selectedLead == null) {
            showMessageSnackbar(getString(R.string.select_person_to_assign_lead));
            return;
        }
        if (TextUtils.isEmpty(et_name.getText())) {
            showMessageSnackbar(getString(R.string.enter_name_msg));
        } else if (TextUtils.isEmpty(et_phone.getText())) {
            showMessageSnackbar(getString(R.string.enter_mobile_hint));
        } else if (showFollowup) {
            // Position 0 is the "select" placeholder inserted in setupSpinners, so only a real
            // follow-up type passes this check.
            if (spinner_followup_type.getSelectedItemPosition() != 0) {
                if (!TextUtils.isEmpty(tv_select_date.getText()))
                    submitEnquiry();
                else {
                    showMessageSnackbar(getString(R.string.select_followup_date));
                }
            } else {
                showMessageSnackbar(getString(R.string.select_followup_type));
            }
        } else {
            submitEnquiry();
        }
    }

    /**
     * A fresh Enquiry is built from the form rather than changing the one passed in the arguments,
     * so only the fields set here reach saveEnquiry.
     */
    public final void submitEnquiry() {
        Enquiry enquiry = new Enquiry();
        enquiry.setName(String.valueOf(et_name.getText()));
        enquiry.setMobile(String.valueOf(et_phone.getText()));
        enquiry.setSubject(String.valueOf(et_subject.getText()));
        enquiry.setAssignedLead(selectedLead.getItemId());
        enquiry.setAssignedLeadName(selectedLead.getItemName());
        // Uses the same pattern populateFields parses, with a literal 'Z' rather than a converted
        // time zone.
        String enquiryDate = StringUtils.formatDate(enquiryCalendar.getTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        if (enquiryDate != null) enquiry.setCreatedAt(enquiryDate);
        if (!TextUtils.isEmpty(tv_select_source.getText()))
            enquiry.setSource(String.valueOf(tv_select_source.getText()));

        // The follow-up type and status are looked up from the selected items' string forms; when
        // a lookup returns null, that field is left unset.
        EnquiryFollowup followupType = EnquiryFollowup.valueOfFollowupName(String.valueOf(spinner_followup_type.getSelectedItem()), getContext());
        if (followupType != null) enquiry.setRecentFollowUpType(followupType.getValue());
        // The follow-up time is formatted and sent even when follow-ups are hidden, and in that
        // case it holds the moment the calendar was created.
        String followupDate = DateUtils2.formatTimestamp(followupCalendar.getTime().getTime(), "yyyy-MM-dd HH:mm:ss");
        if (followupDate != null) enquiry.setRecentFollowUpTime(followupDate);

        EnquiryStatus enquiryStatus1 = EnquiryStatus.valueOfStatusName(String.valueOf(spinner_enquiry_status.getSelectedItem()), getContext());
        if (enquiryStatus1 != null) enquiry.setStatus(enquiryStatus1.getValue());

        if (!TextUtils.isEmpty(et_notes.getText()))
            enquiry.setNotes(String.valueOf(et_notes.getText()));
        // The SMS flag is sent as 1 or 0; for existing enquiries the checkbox is hidden, so it is
        // normally 0.
        enquiry.setSendSms(cb_send_sms.isChecked() ? 1 : 0);
        listener.saveEnquiry(enquiry);
    }

    /**
     * All four text fields lose focus before the keyboard is hidden, so none of them still holds
     * focus when a picker or dropdown opens.
     */
    public final void clearFocusAndHideKeyboard() {
        et_notes.clearFocus();
        et_subject.clearFocus();
        et_phone.clearFocus();
        et_name.clearFocus();
        hideKeyboard();
    }

    public final void initialize(View view) {
        // The arguments are read before binding so that selectedLead is already set for existing
        // enquiries, which lets them pass the lead check in onDoneClicked.
        showFollowup = getArguments().getBoolean("param_to_show_followup");
        enquiry = getArguments().getParcelable("param_enquiry");
        if (enquiry != null) {
            if (enquiry.getAssignedLead() != null && enquiry.getAssignedLeadName() != null) {
                NameId nameId = new NameId();
                // The stored lead id is a string and is parsed as an int here; Integer.parseInt
                // throws NumberFormatException if it is not numeric.
                nameId.setId(Integer.parseInt(enquiry.getAssignedLead()));
                nameId.setName(enquiry.getAssignedLeadName());
                selectedLead = nameId;
            }
        }

        setUnbinder(ButterKnife.bind(this, view));
        getComponent().inject(this);
    }

    public final void setupSpinners() {

        // The list order is significant: index 0 is the placeholder and the last index opens the
        // custom-source dialog.
        ArrayList<String> sourceOptions = getSourceOptions(getContext());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, sourceOptions);
        spinner_source.setAdapter(adapter);
        spinner_source.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearFieldFocus(EnquiryDetailsFragment.this);
                // With the seven options from getSourceOptions, position 0 clears the label,
                // position 6 opens the dialog, and position 3 writes the hoarding label.
                if (position == 0) {
                    tv_select_source.setText("");
                } else if (position == sourceOptions.size() - 1) {
                    // Last option lets the user type a custom source
                    showSourceDialogFor(EnquiryDetailsFragment.this);
                } else {
                    tv_select_source.setText(sourceOptions.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayList<EnquiryFollowup> enquiryFollowups = EnquiryFollowup.getEnquiryFollowups(getContext());
        // The placeholder inserted at index 0 shifts the real follow-up types to positions 1 and
        // up; onDoneClicked rejects position 0.
        enquiryFollowups.add(0, new EnquiryFollowup(getString(R.string.select), getString(R.string.fragment_enquiry_details_tv_select_follow_up_text), R.drawable.ic_chevron_down));
        spinner_followup_type.setAdapter(new EnquiryFollowupAdapter(getActivity(), enquiryFollowups));
        spinner_followup_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting the placeholder leaves the follow-up label unchanged.
                if (position != 0) {
                    tv_select_follow_up.setText(enquiryFollowups.get(position).getItemName());
                }
                clearFieldFocus(EnquiryDetailsFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The status list has no placeholder, so every position, including 0, writes its name to
        // the label.
        ArrayList<EnquiryStatus> enquiryStatuses = EnquiryStatus.getEnquiryStatuses(getContext());
        statusAdapter = new EnquiryStatusAdapter(getActivity(), enquiryStatuses);
        spinner_enquiry_status.setAdapter(statusAdapter);
        spinner_enquiry_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tv_select_enquiry.setText(enquiryStatuses.get(position).getItemName());
                clearFieldFocus(EnquiryDetailsFragment.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the source dropdown entries in a fixed order: the "select source" placeholder first,
     * the fixed channels next, and "others" last, which setupSpinners uses to trigger free-text
     * entry.
     */
    public static ArrayList<String> getSourceOptions(Context context) {
        ArrayList<String> list = new ArrayList<>();
        list.add(context.getString(R.string.select_source));
        list.add(context.getString(R.string.justdial));
        list.add(context.getString(R.string.sulekha));
        list.add(context.getString(R.string.hoarding));
        list.add(context.getString(R.string.online_marketing));
        list.add(context.getString(R.string.reference));
        list.add(context.getString(R.string.others));
        return list;
    }

    /**
     * Lets the user type a custom source, which replaces the label text; submitEnquiry later reads
     * that text as the source.
     */
    public final void showSourceDialog() {
        AddSubCategoryDialog dialog = AddSubCategoryDialog.newInstance(
                getString(R.string.enter_source),
                getString(R.string.cancel),
                getString(R.string.done),
                getString(R.string.enter_your_message), false, null);

        dialog.setListener(new DialogListener() {
            @Override
            public void onCancel(String text) {
                dialog.dismiss();
            }

            @Override
            public void onDone(String text) {
                // An empty entry only shows a toast and keeps the dialog open, so the label is
                // never set to blank from here.
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.empty_source_entered));
                    return;
                }
                hideKeyboard();
                tv_select_source.setText(text);
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), AddSubCategoryDialog.TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored for both request codes, so a cancelled picker
        // changes nothing and shows no message.
        if (requestCode == 671 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("param_selected_contacts") && data.getParcelableArrayListExtra("param_selected_contacts").size() > 0) {
                // Only the first of the returned contacts is used, and its number is stripped of
                // the country code the same way as in populateFields.
                String s = ((ContactModel) data.getParcelableArrayListExtra("param_selected_contacts").get(0)).getMobile();
                if (s.startsWith(countryCode) && s.length() == 12) {
                    s = s.substring(2, 12);
                } else if (s.startsWith("+" + countryCode) && s.length() == 13) {
                    s = s.substring(3, 13);
                }
                et_phone.setText(s);
            }
        } else if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("param_selected_item") && data.getParcelableExtra("param_selected_item") != null) {
                selectedLead = data.getParcelableExtra("param_selected_item");
                // The returned lead replaces selectedLead, which submitEnquiry reads for the
                // assigned lead id and name.
                tv_lead.setText(getString(R.string.to) + selectedLead.getItemName());
            } else {
                // An OK result without a lead keeps any lead already chosen, and only warns when
                // none has been chosen yet.
                if (selectedLead == null)
                    showMessageSnackbar(getString(R.string.select_person_to_assign_lead));
            }

        }
    }

    /**
     * These labels act as the visible controls: each one clears field focus and then opens its
     * spinner's dropdown via performClick.
     */
    @OnClick(R.id.tv_select_source)
    public void onSelectSourceClicked() {
        clearFocusAndHideKeyboard();
        spinner_source.performClick();
    }

    @OnClick(R.id.tv_select_follow)
    public void onSelectFollowClicked() {
        clearFocusAndHideKeyboard();
        spinner_followup_type.performClick();
    }

    @OnClick(R.id.tv_select_enquiry)
    public void onSelectEnquiryeClicked() {
        clearFocusAndHideKeyboard();
        spinner_enquiry_status.performClick();
    }

}
