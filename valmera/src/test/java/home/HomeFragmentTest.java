/*
 * Runs the home tab against a local backend loaded with the home-tabs data, as a logged-in user of
 * type 2. It checks four things: the tab requests cards with its query, it shows the fixed
 * subscription card's title, it shows the first card's title and emblem, and a tap on a card opens
 * a web view with that card's URL. The base URL, token and user type are set before the host
 * activity is built. commitNow attaches the fragment and creates its view synchronously, so
 * loadData and the view lookups after it find the view in place.
 */
package home;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.dynamiccards.Fixed.FixedModel;
import co.valmera.app.ui.base.BaseActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /** A plain host in the home's place. */
    public static class Host extends BaseActivity { }

    @Test
    public void showsTheFixedCardAndTheQuerysCardsAndOpensACard() throws Exception {
        // This is set before the host is built, so requests made during the test go to the local
        // backend.
        AppConfig.baseUrl = Backend.start("home-tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        FixedModel subscription = new FixedModel();
        subscription.setTitle("Go premium");
        // As the student home builds its home tab, and loads it when the tab is shown.
        HomeFragment tab = HomeFragment.newInstance("student_home", subscription, false, "SCREEN_HOME");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.loadData();

        RecyclerView list = tab.getView().findViewById(R.id.rv_home_cards);
        // The cards arrive from the backend after loadData returns, so the test waits until the
        // list holds two rows.
        await(() -> list.getChildCount() == 2);
        // The first newInstance argument is what is sent as the cards query.
        assertEquals("query=student_home", Backend.last("/v1/cards").query);
        // The fixed card's title comes from the FixedModel passed to newInstance, not from the
        // backend reply.
        assertEquals("Go premium", ((TextView) tab.getView().findViewById(R.id.tv_home_fixed_card)).getText().toString());
        assertEquals("Learn spoken English", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("NEW", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_emblem)).getText().toString());

        // Tapping the first card starts the web view activity, with that card's link in PARAM_URL.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertTrue(open.getComponent().getClassName().endsWith("CommonWebViewActivity"));
        assertEquals("https://example.invalid/english", open.getStringExtra("PARAM_URL"));
    }
}
