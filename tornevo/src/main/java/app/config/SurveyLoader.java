/*
 * Callback that picks one of two database reads from an integer it gets from its argument. Each
 * read returns a Task, and a SurveyTaskCallback wrapped in a ConfigFetchSuccessListener is
 * attached to it, so the result is handled only on success. The activity, view model, database,
 * survey id and button given to the constructor are passed on to those callbacks.
 */
package app.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.fragment.ConfigFetchSuccessListener;
import com.tornevo.core.viewmodel.FirebaseViewModel;
import com.tornevo.core.viewmodel.SurveyTaskCallback;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

public final class SurveyLoader implements Function1<Object, Object> {
    public final CustomAppCompatActivity activity;
    public final FirebaseViewModel viewModel;
    public final H6.e_2 database;
    public final String surveyType;
    public final String surveyId;
    public final Button button;

    public SurveyLoader(CustomAppCompatActivity customAppCompatActivity, FirebaseViewModel firebaseViewModel, H6.e_2 database, String str, String str2, Button button) {
        this.activity = customAppCompatActivity;
        this.viewModel = firebaseViewModel;
        this.database = database;
        this.surveyType = str;
        this.surveyId = str2;
        this.button = button;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // A non-null integer leads to a per-user survey_response read. A null value falls back to
        // reading active_survey, all, survey_id.
        Integer num = (Integer) ((H6.b_2) obj).f(int.class);
        if (num != null) {
            int intValue = num.intValue();
            this.activity.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();
            // If no userid is stored, the key becomes "-2", so the read still runs under that key.
            String userId = PreferenceManager.getDefaultSharedPreferences(this.activity).getString("userid", "-2");
            if (userId != null) {
                // The keys passed to K, in order, are survey_response, the integer, surveyId, user
                // and userId.
                Task task = this.database.K("survey_response").K(String.valueOf(intValue)).K(this.surveyId).K("user").K(userId).l();
                SurveyTaskCallback callback = new SurveyTaskCallback(this.button, this.viewModel, this.surveyType, this.activity, this.surveyId, 2);
                task.addOnSuccessListener(new ConfigFetchSuccessListener(callback, 5));
            }
        } else {
            Task task = this.database.K("active_survey").K("all").K("survey_id").l();
            // This branch builds the callback with the database and uses listener tag 4, where the
            // branch above uses tag 5.
            SurveyTaskCallback callback = new SurveyTaskCallback(this.activity, this.viewModel, this.database, this.surveyId, this.button);
            task.addOnSuccessListener(new ConfigFetchSuccessListener(callback, 4));
        }
        return R9.q_2.a;
    }
}
