/*
 * Robolectric tests of the video-template flow against the stub backend's "grow" fixtures. One
 * test goes from the recipient picker, where a batch is chosen, to the template's form; after a
 * confirmation dialog it checks the create request and the screen that opens next. Another takes a
 * scene image through the scenes screen and the photo-picker result back into the form, then
 * checks that the uploaded link is what gets sent. Two shorter tests cover searching an empty
 * course picker and a template with nothing to edit, which the form rejects as it opens.
 */
package co.valmera.app.ui.tutor.grow.videos;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import co.valmera.app.data.model.grow.videos.Scene;
import co.valmera.app.data.model.grow.videos.SceneElement;
import co.valmera.app.data.model.grow.videos.TemplateForm;
import co.valmera.app.R;
import co.valmera.app.ui.common.notifications.create.notificationRecipients.notificationRecipientsDetails.RecipientDetailsActivity;
import co.valmera.app.ui.tutor.grow.common.MarketingCollateralActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class VideoEditFormActivityTest {
    /** A batch picked for a template opens its form; the typed headline goes out in the create request. */
    @Test
    public void growVideoFormSubmits() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        // Template "t1" with recipient type "batch". The picker lists batches from the fixture,
        // and the template id goes into the form request's path.
        Intent pick = RecipientDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "t1", "batch", "admissions");
        RecipientDetailsActivity picker = Robolectric.buildActivity(RecipientDetailsActivity.class, pick).setup().get();
        RecyclerView batches = picker.findViewById(R.id.rv_all_recipients);
        // The adapter is set before the rows are laid out, so both are waited for; the fixture has
        // exactly one batch.
        await(() -> batches.getAdapter() != null && batches.getChildCount() == 1);
        ((CheckBox) batches.getChildAt(0)).performClick();
        picker.findViewById(R.id.b_done).performClick();
        await(() -> shadowOf(picker).peekNextStartedActivity() != null);
        // Done first loads the template's form for the picked batch. Stripping "batchId=" from the
        // query must leave the fixture batch's id, "7".
        assertEquals("7", Backend.last("/v1/grow/videos/templates/t1/form").query.replace("batchId=", ""));

        // The form screen is built from the intent the picker started, so it receives the loaded
        // form.
        VideoEditFormActivity form = Robolectric.buildActivity(VideoEditFormActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        RecyclerView variables = form.findViewById(R.id.variablesRecyclerView);
        // The fixture form has one text variable, shown as one row.
        await(() -> variables.getChildCount() == 1);
        ((EditText) variables.getChildAt(0).findViewById(R.id.et_variable_value)).setText("Admissions open for 2027");
        form.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(MarketingCollateralActivity.class.getName(), next.getComponent().getClassName());
        // After a successful create the form opens the collateral screen at screen position "1".
        assertEquals("1", next.getStringExtra("PARAM_SCREEN_POSITION"));
        String body = Backend.last("/v1/grow/videos").body;
        assertTrue(body, body.contains("\"templateId\":\"t1\"") && body.contains("\"headline\":\"\\u003cb\\u003eAdmissions open for 2027\\u003c/b\\u003e\""));
    }

    /** Typing a search in a course picker whose list came back empty leaves the screen as it is. */
    @Test
    public void searchingAnEmptyCoursePickerKeepsTheScreen() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // Type "course" makes the picker load courses, for which the fixture returns an empty
        // list.
        Intent pick = RecipientDetailsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "t1", "course", "admissions");
        RecipientDetailsActivity picker = Robolectric.buildActivity(RecipientDetailsActivity.class, pick).setup().get();
        // The search is typed only after the recipients reply has arrived and no dialog (such as a
        // progress dialog) is still showing, so the label read next is the settled one.
        await(() -> Backend.last("/v1/notifications/recipients") != null && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        String label = ((TextView) picker.findViewById(R.id.tv_batches_label)).getText().toString();
        ((SearchView) picker.findViewById(R.id.search_view)).setQuery("Maths", false);
        // Unchanged label text shows the search left the screen as it was.
        assertEquals(label, ((TextView) picker.findViewById(R.id.tv_batches_label)).getText().toString());
    }

    /** An image picked for a scene's variable is uploaded, and its link goes out in the create request. */
    @Test
    public void sceneImagesAreUploadedWithTheVideo() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // With the media and camera permissions already granted, the pick-image button goes
        // straight to starting the picker, not to a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA");
        // One image element named "logo", with a default link and a 100 by 100 size; the name
        // becomes the key checked in the request body.
        ArrayList<SceneElement> elements = new ArrayList<>(Arrays.asList(new SceneElement("image", "https://cdn.valmera.co/default.png", "logo", 100, 100)));
        ArrayList<Scene> scenes = new ArrayList<>(Arrays.asList(new Scene(elements, "Opening", null)));
        // The template has one scene and no text variables, so the scene is the only thing to
        // edit.
        TemplateForm template = new TemplateForm("Admissions open", null, "t2", "team9", "blue", scenes, new ArrayList<>());
        VideoEditFormActivity form = Robolectric.buildActivity(VideoEditFormActivity.class,
                VideoEditFormActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), template, false, "admissions")).setup().get();

        form.findViewById(R.id.editScenesButton).performClick();
        // The intent that started the scenes screen is kept so the result can later be delivered
        // to the form against the same request.
        Intent toScenes = shadowOf(form).getNextStartedActivity();
        GrowScenesActivity scenesScreen = Robolectric.buildActivity(GrowScenesActivity.class, toScenes).setup().get();
        RecyclerView sceneList = scenesScreen.findViewById(R.id.recyclerView);
        await(() -> sceneList.getChildCount() == 1);
        ((ViewGroup) sceneList.getChildAt(0).findViewById(R.id.ll_scene_elements)).getChildAt(0).findViewById(R.id.btn_pick_image).performClick();
        File photo = File.createTempFile("logo", ".png");
        Intent picked = new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(Uri.fromFile(photo))));
        // The picked photo is handed back as if returned by the photo picker, under
        // "SELECTED_PHOTOS" as a list of file Uris.
        shadowOf(scenesScreen).receiveResult(shadowOf(scenesScreen).getNextStartedActivity(), Activity.RESULT_OK, picked);
        scenesScreen.findViewById(R.id.doneButton).performClick();
        // Done sets the scenes screen's result; forwarding it to the form carries the edited scene
        // back.
        shadowOf(form).receiveResult(toScenes, Activity.RESULT_OK, shadowOf(scenesScreen).getResultIntent());

        form.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(form).peekNextStartedActivity() != null);
        String body = Backend.last("/v1/grow/videos").body;
        // The default link has been replaced by the stub's uploaded link, so the image was
        // uploaded before the create request was sent.
        assertTrue(body, body.contains("\"logo\":\"https://cdn.valmera.co/a1.png\""));
    }

    /** A form with neither scenes nor text variables has nothing to edit: the screen says so and closes. */
    @Test
    public void formWithNothingToEditIsRefused() {
        // Both the scenes and the variables lists are empty, so the form has nothing editable.
        TemplateForm template = new TemplateForm("Admissions open", null, "t3", null, null, new ArrayList<>(), new ArrayList<>());
        VideoEditFormActivity form = Robolectric.buildActivity(VideoEditFormActivity.class,
                VideoEditFormActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), template, false, null)).setup().get();

        // The screen already finishes during setup(), and the toast tells why.
        assertTrue(form.isFinishing());
        assertEquals(form.getString(R.string.un_editable), ShadowToast.getTextOfLatestToast());
    }
}
