/*
 * Connects a TestTypeFragment to the views of its layout. The constructor looks up each required
 * view in source by id, casts it and stores it in a field of the fragment. It also wires the
 * students icon and the done button to the fragment's click methods. The two clicked views are
 * kept here so that unbind can detach their listeners after clearing every field. A binding can be
 * unbound only once.
 */
package co.valmera.app.ui.tutor.createtest.testtype;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestTypeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a non-null value means the bindings are still live.
     */
    public TestTypeFragment target;

    /**
     * Kept only so unbind can remove the click listener installed here; the same view is also
     * stored in the fragment as iv_students_test.
     */
    public View studentsTestView;

    /**
     * Held only for unbind, since the fragment keeps no field for the done button.
     */
    public View doneView;

    public TestTypeFragment_ViewBinding(final TestTypeFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws, naming the quoted field, if the id is absent
        // from source or the view has another type, so a layout change fails here at bind time.
        target.tv_test_name_label = Utils.findRequiredViewAsType(source, R.id.tv_test_name_label, "field 'tv_test_name_label'", TextView.class);
        target.ll_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_name, "field 'll_name'", LinearLayout.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tv_student_test_1 = Utils.findRequiredViewAsType(source, R.id.tv_student_test_1, "field 'tv_student_test_1'", TextView.class);
        target.tv_student_test_count = Utils.findRequiredViewAsType(source, R.id.tv_student_test_count, "field 'tv_student_test_count'", TextView.class);
        // The view is looked up once and used twice, for the fragment field and for the click
        // listener, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.iv_students_test, "field 'iv_students_test' and method 'addStudentsToTest'");
        target.iv_students_test = Utils.castView(view, R.id.iv_students_test, "field 'iv_students_test'", ImageView.class);
        studentsTestView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one is
        // released, so a quick double tap calls addStudentsToTest once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addStudentsToTest();
            }
        });
        target.onlineTest = Utils.findRequiredViewAsType(source, R.id.onlineTest, "field 'onlineTest'", RadioButton.class);
        target.practiceTest = Utils.findRequiredViewAsType(source, R.id.practiceTest, "field 'practiceTest'", RadioButton.class);
        target.classTest = Utils.findRequiredViewAsType(source, R.id.classTest, "field 'classTest'", RadioButton.class);
        target.llPracticeTestNew = Utils.findRequiredViewAsType(source, R.id.llPracticeTestNew, "field 'llPracticeTestNew'", LinearLayout.class);
        target.tvPracticeTestNew = Utils.findRequiredViewAsType(source, R.id.tvPracticeTestNew, "field 'tvPracticeTestNew'", TextView.class);
        target.newTagPracticeTest = Utils.findRequiredViewAsType(source, R.id.newTagPracticeTest, "field 'newTagPracticeTest'", ImageView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
        // Only a click handler is bound for this id; no fragment field receives the view.
        view = Utils.findRequiredView(source, co.valmera.app.R.id.b_done, "method 'onDoneClicked'");
        doneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onDoneClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TestTypeFragment target = this.target;
        // A second unbind call fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_test_name_label = null;
        target.ll_name = null;
        target.et_name = null;
        target.progressBar = null;
        target.tv_student_test_1 = null;
        target.tv_student_test_count = null;
        target.iv_students_test = null;
        target.onlineTest = null;
        target.practiceTest = null;
        target.classTest = null;
        target.llPracticeTestNew = null;
        target.tvPracticeTestNew = null;
        target.newTagPracticeTest = null;
        target.frameLayout = null;

        // Listeners are removed so the views stop calling into a fragment whose bindings are gone.
        studentsTestView.setOnClickListener(null);
        studentsTestView = null;
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
