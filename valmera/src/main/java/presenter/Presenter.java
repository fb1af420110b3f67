package presenter;

import javax.inject.Inject;

import repository.ApiRepository;

/** A screen's presenter that only holds the screen it serves (the coupon help screen). */
public class Presenter<V> {
    /**
     * Holds the ApiRepository and one view reference, set by onAttach and cleared by onDetach.
     */
    private final ApiRepository dataManager;
    private V view;

    @Inject
    public Presenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        view = null;
    }

    public ApiRepository getDataManager() {
        return dataManager;
    }

    /** The institute's details, which carry its country (countryISO); null before they are stored. */
    public co.valmera.app.data.model.login_signup_otp.OrganizationDetails getCountry() {
        // Parsed with Gson on every call, and a missing JSON string gives null rather than an
        // empty object.
        String json = dataManager.getOrganizationDetailsJson();
        return json == null ? null : new com.google.gson.Gson().fromJson(json, co.valmera.app.data.model.login_signup_otp.OrganizationDetails.class);
    }

    /** A follow-up time on the calendar's day that is already past. */
    public boolean isTimeInvalid(java.util.Calendar calendar, int hour, int minute) {
        // The clone leaves the caller's calendar untouched, and seconds and milliseconds are kept
        // from it. For example, a calendar at 10:00:30 today with hour 9 and minute 15 gives
        // 09:15:30 today, which counts as invalid once that moment has passed.
        java.util.Calendar picked = (java.util.Calendar) calendar.clone();
        picked.set(java.util.Calendar.HOUR_OF_DAY, hour);
        picked.set(java.util.Calendar.MINUTE, minute);
        return picked.getTimeInMillis() < System.currentTimeMillis();
    }
}
