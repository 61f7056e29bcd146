/*
 * Checks the screens' navigation under Robolectric, with no server: each tap's started intent is
 * read back from the activity's shadow, and the target screen is then built from that intent. Text
 * checks search the view tree under the content view, so only shown text counts.
 */
package com.dorbetor.appsecond;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The screens' navigation, which needs no back end. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Intent clickAndGetStarted(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Taking the intent removes it from the shadow's queue, so the next call sees only what
        // the next tap starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertShows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view under the content view whose text contains the given string,
        // ignoring case.
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    @Test
    public void loginOpensRegisterAndForgotPasswordAndRegisterGoesBack() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Intent register = clickAndGetStarted(login, R.id.TxtSignUp);
        assertEquals(Register_activity.class.getName(), register.getComponent().getClassName());
        Intent forgot = clickAndGetStarted(login, R.id.ForgotPassword);
        assertEquals(Forgot_Activity.class.getName(), forgot.getComponent().getClassName());
        assertShows(Robolectric.buildActivity(Forgot_Activity.class, forgot).setup().get(), "recover your password");

        // Built from the intent Login started, as the running app would build it.
        Register_activity registerScreen = Robolectric.buildActivity(Register_activity.class, register).setup().get();
        assertEquals(Login.class.getName(), clickAndGetStarted(registerScreen, R.id.TxtLogin).getComponent().getClassName());
    }

    @Test
    public void dashboardOpensEachScreenWithTheAgencyNumberFromTheLoginReply() {
        // The login reply as Login passes it, from which Dashboard takes AG1001.
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), Dashboard.class).putExtra("APIRESULT", "success:::AG1001");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, fromLogin).setup().get();
        int[] entries = {R.id.Customer, R.id.Profileupdate, R.id.AnnuityQuote, R.id.AnnuityStatement, R.id.AutoValidate,
                R.id.MenuGSD, R.id.RetrieveIDs, R.id.PrintAnnuityQuote, R.id.creditby};
        Class<?>[] screens = {NewCustomer.class, UpdateProfiles.class, UsersProfile.class, ComputeAnnuity.class, AutoValidate.class,
                GSDBalance.class, GetUserIDs.class, PrintQuote.class, CreditBy.class};
        for (int i = 0; i < entries.length; i++) {
            Intent opened = clickAndGetStarted(dashboard, entries[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals("AG1001", opened.getStringExtra("MYAGENCYNO"));
            // Each screen looks up the views of its own layout as it starts.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            // Only this screen's text is checked; the others need only to start.
            if (screen instanceof CreditBy) {
                assertShows(screen, "annuity quotes");
            }
        }
    }

    @Test
    public void printQuoteShowsTheQuoteCertificateInTheViewer() {
        PrintQuote printQuote = Robolectric.buildActivity(PrintQuote.class).setup().get();
        ((EditText) printQuote.findViewById(R.id.QuoteNo)).setText(" Q2026-17 ");
        // The typed number carries spaces around it that must not reach the viewer.
        Intent viewer = clickAndGetStarted(printQuote, R.id.BtnPrint);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, viewer).setup().get();
        // The quote number appears trimmed inside the certificate's path, and that path is passed
        // on as the viewer's url parameter.
        assertEquals("https://docs.google.com/viewer?url=https://www.insurer.example/mymobileapp/annuity/GenCert/Annuity/Q2026-17_cert.pdf",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
