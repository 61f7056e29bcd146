/*
 * Drives each back-end job through its real screen under Robolectric against an InsurerBackend on
 * a free local port, which a fresh one per test serves after its address is written into
 * DBHelper's preferences. Helpers type into fields, tap buttons and then poll, since Volley
 * answers on its own threads and a result appears only after the main looper runs its delivery.
 * Some tests stop the server, or put in a fixed-reply HttpServer, to exercise failing and empty
 * replies. Each test reads toasts, view text, spinner adapters or started intents to check the
 * outcome.
 */
package com.dorbetor.appsecond;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.InsurerBackend;

/** Each job that talks to the back end, driven through its screen against the stand-in (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    /**
     * A login with these two is expected to yield agency number AG1001.
     */
    private static final String AGENT = "agent@insurer.example";
    private static final String AGENT_PASSWORD = "Annuity#2026";

    /**
     * Rebuilt for every test, so customers and agents created in one test never reach another.
     */
    private InsurerBackend backend;
    /**
     * Set only by answerEveryFormWith and null otherwise, hence the check in stopBackend.
     */
    private HttpServer fixedBackend;

    @Before
    public void startBackend() throws Exception {
        // The relative path is resolved against the working directory, so tests must run from the
        // project root.
        backend = new InsurerBackend(Paths.get("stubs", "insurer-data.txt"));
        // Port 0 lets the system pick a free port, which start returns for pointAt.
        pointAt(backend.start(0));
    }

    @After
    public void stopBackend() {
        backend.stop();
        if (fixedBackend != null) {
            fixedBackend.stop(0);
        }
    }

    private static void pointAt(int port) {
        // commit writes synchronously, so the very next request's Url reads the new address; the
        // trailing "/" is needed because DBHelper appends the method name directly.
        RuntimeEnvironment.getApplication().getSharedPreferences(DBHelper.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(DBHelper.SERVER, "http://127.0.0.1:" + port + "/").commit();
    }

    /** In the stand-in's place, a back end that answers every form with this reply and every list with one item. */
    private void answerEveryFormWith(String reply) throws IOException {
        backend.stop();
        fixedBackend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fixedBackend.createContext("/", exchange -> {
            // A GET gets the list shape the screens read, one object whose "data" string is the
            // JSON text ["Item"], so every spinner fills with the single entry "Item"; every POST
            // gets reply unchanged.
            byte[] body = ("GET".equals(exchange.getRequestMethod()) ? "[{\"data\":\"[\\\"Item\\\"]\"}]" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        fixedBackend.start();
        pointAt(fixedBackend.getAddress().getPort());
    }

    /** Volley answers on its own threads and delivers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks before each wait, giving at most 500 rounds of 10 ms, about five seconds; idling
        // the main looper runs the deliveries Volley has posted there.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test on timeout instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // Before any toast the latest text is null, and equals(null) is simply false.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitText(Activity screen, int viewId, String text) throws InterruptedException {
        TextView view = screen.findViewById(viewId);
        // The whole shown text must match exactly, not just contain text.
        await(() -> text.equals(view.getText().toString()));
    }

    private static void type(Activity screen, int viewId, String text) {
        ((EditText) screen.findViewById(viewId)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // The same extra Dashboard passes, with the agent's agency number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MYAGENCYNO", "AG1001");
        // setup() takes the screen through create, start and resume, so anything it requests on
        // start is already sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void awaitList(Activity screen, int spinnerId, String first) throws InterruptedException {
        Spinner spinner = screen.findViewById(spinnerId);
        // The adapter stays null until the list reply has arrived and been applied.
        await(() -> spinner.getAdapter() != null);
        assertEquals(first, spinner.getAdapter().getItem(0));
    }

    /** The result shown before is replaced by the reply's, here an empty one. */
    private static void clickAndAwaitEmptyResult(Activity screen, int buttonId, int resultId) throws InterruptedException {
        ((TextView) screen.findViewById(resultId)).setText("shown before");
        // The text was seeded just above, so the awaited empty text can only come from the reply;
        // an untouched view would already be empty.
        screen.findViewById(buttonId).performClick();
        awaitText(screen, resultId, "");
    }

    private static Login logIn(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.TxtEmail, email);
        type(login, R.id.txtPassword, password);
        // Returns right after the tap; the reply arrives later and must be awaited.
        login.findViewById(R.id.BtnLogin).performClick();
        return login;
    }

    @Test
    public void logInOpensDashboardWithTheAgencyNumberOrToastsAFailure() throws Exception {
        Login login = logIn(AGENT, AGENT_PASSWORD);
        // peek leaves the intent queued for the get below, which consumes it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), dashboard.getComponent().getClassName());
        // Dashboard receives the whole reply, status included, and splits out the number itself.
        assertEquals("success:::AG1001", dashboard.getStringExtra("APIRESULT"));

        Login wrong = logIn(AGENT, "not-the-password");
        // The expected text ends at the space: the reply's failure message is not part of the
        // toast.
        awaitToast("Login Failed: ");
        // A refused login starts nothing.
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void logInReportsANetworkFailure() throws Exception {
        // Stopped before the tap, so the connection fails and DBHelper's error path produces the
        // toast.
        backend.stop();
        logIn(AGENT, AGENT_PASSWORD);
        awaitToast("Login/Network Errors");
    }

    @Test
    public void aListThatFailedToLoadIsAskedForOnTheTap() throws Exception {
        // With the server down the lists never load, so each list field is still empty and is the
        // first blank reported.
        backend.stop();
        open(UpdateProfiles.class).findViewById(R.id.BtnUpdate).performClick();
        assertEquals("Occupation Field is empty!", ShadowToast.getTextOfLatestToast());
        open(UsersProfile.class).findViewById(R.id.BtnCompute).performClick();
        assertEquals("Custodian Field is empty!", ShadowToast.getTextOfLatestToast());
        // The next screen gives the same text, so the toast is cleared to make the last assertion
        // see a new one.
        ShadowToast.reset();
        open(ComputeAnnuity.class).findViewById(R.id.BtnCompute).performClick();
        assertEquals("Custodian Field is empty!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuccessReplyWithAnEmptyPartShowsAnEmptyResult() throws Exception {
        // Every form gets "success:::", whose value part is empty, and every list holds one item.
        answerEveryFormWith("success:::");
        Login login = logIn(AGENT, AGENT_PASSWORD);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Dashboard starts with an empty agency number
        Robolectric.buildActivity(Dashboard.class, shadowOf(login).getNextStartedActivity()).setup();

        // No account number is typed, yet a request goes out and its empty value replaces the
        // seeded text.
        clickAndAwaitEmptyResult(open(GSDBalance.class), R.id.BtnRetrieve, R.id.ResultOK);
        GetUserIDs retrieve = open(GetUserIDs.class);
        type(retrieve, R.id.TxtEmail, "funke@mail.example");
        clickAndAwaitEmptyResult(retrieve, R.id.BtnRetrieve, R.id.ResultOK);
        NewCustomer customer = open(NewCustomer.class);
        // One "x" in each required field passes the screen's blank checks.
        for (int field : new int[] {R.id.TxtFullName, R.id.TxtAddress, R.id.TxtEmail, R.id.TxtMobileNo, R.id.TxtDateofBirth}) {
            type(customer, field, "x");
        }
        clickAndAwaitEmptyResult(customer, R.id.BtnAddNew, R.id.NewID);
        UpdateProfiles profile = open(UpdateProfiles.class);
        // The list must have arrived, or the empty Occupation field is reported instead of a
        // request being sent.
        awaitList(profile, R.id.Occupation, "Item");
        for (int field : new int[] {R.id.LGA, R.id.BankAcount, R.id.BankName, R.id.RSAPIN, R.id.Beneficiary}) {
            type(profile, field, "x");
        }
        clickAndAwaitEmptyResult(profile, R.id.BtnUpdate, R.id.ResultOK);
        ComputeAnnuity compute = open(ComputeAnnuity.class);
        awaitList(compute, R.id.Custodian, "Item");
        // The custodian list is awaited for the same reason; no balance is typed, and the request
        // is still sent.
        clickAndAwaitEmptyResult(compute, R.id.BtnCompute, R.id.PayOut);
    }

    @Test
    public void registerReportsABlankFieldAndOpensLoginOnceRegistered() throws Exception {
        Register_activity register = Robolectric.buildActivity(Register_activity.class).setup().get();
        type(register, R.id.TxtFullName, "Emeka Nwosu");
        type(register, R.id.TxtAddress, "12 Marina Road, Lagos");
        register.findViewById(R.id.BtnRegister).performClick();
        // With only name and address filled, email is the first blank reported.
        assertEquals("Email Account Field is empty!", ShadowToast.getTextOfLatestToast());

        type(register, R.id.TxtEmail, "emeka@agents.example");
        type(register, R.id.TxtMobileNo, "08031234567");
        type(register, R.id.TxtDateofBirth, "1985-04-12");
        type(register, R.id.TxtAgencyNo, "AG2002");
        // Once the registration reply arrives the screen starts Login.
        register.findViewById(R.id.BtnRegister).performClick();
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newCustomerGetsAnIdThatRetrieveIdFindsByEmail() throws Exception {
        NewCustomer customer = open(NewCustomer.class);
        type(customer, R.id.TxtFullName, "Funke Adeyemi");
        type(customer, R.id.TxtAddress, "4 Allen Avenue, Ikeja");
        type(customer, R.id.TxtEmail, "funke@mail.example");
        type(customer, R.id.TxtMobileNo, "08098765432");
        customer.findViewById(R.id.BtnAddNew).performClick();
        // Every field but the date of birth is filled, so that is the blank reported.
        assertEquals("Date of Birth Field is empty!", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.TxtDateofBirth, "1960-01-30");
        customer.findViewById(R.id.BtnAddNew).performClick();
        TextView newId = customer.findViewById(R.id.NewID);
        // Waits for the reply, since the id field starts empty.
        await(() -> newId.getText().length() > 0);
        // InsurerBackend numbers new people "CL" plus a counter starting at 2001.
        assertTrue(newId.getText().toString().matches("CL\\d+"));

        GetUserIDs retrieve = open(GetUserIDs.class);
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        // A blank email is reported before any request is sent.
        assertEquals("Email Field is empty!", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.TxtEmail, "funke@mail.example");
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        // People are kept by email, so the same address yields the id just created.
        awaitText(retrieve, R.id.ResultOK, newId.getText().toString());

        type(retrieve, R.id.TxtEmail, "nobody@mail.example");
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        // An unknown email gets a failed reply, which the screen reports as a toast.
        awaitToast("API Error ");
    }

    @Test
    public void updateProfileLoadsOccupationsAndShowsTheConfirmation() throws Exception {
        UpdateProfiles profile = open(UpdateProfiles.class);
        // "Teacher" heads the occupation list the server sends.
        awaitList(profile, R.id.Occupation, "Teacher");
        profile.findViewById(R.id.BtnUpdate).performClick();
        // With an occupation chosen, the local government field is the first blank reported.
        assertEquals("Local Govt. Field is empty!", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.LGA, "Ikeja");
        type(profile, R.id.BankAcount, "0012345678");
        type(profile, R.id.BankName, "First Bank");
        type(profile, R.id.RSAPIN, "PEN100200300400");
        type(profile, R.id.Beneficiary, "Tunde Adeyemi");
        profile.findViewById(R.id.BtnUpdate).performClick();
        // InsurerBackend echoes the clientId it receives, and the only AG1001 given to the screen
        // is its MYAGENCYNO extra.
        awaitText(profile, R.id.ResultOK, "Profile of AG1001 updated");
    }

    @Test
    public void annuityQuoteShowsThePayoutComputedForTheFrequency() throws Exception {
        UsersProfile quote = open(UsersProfile.class);
        awaitList(quote, R.id.Custodian, "First Pension Custodian");
        ((Spinner) quote.findViewById(R.id.Frequency)).setSelection(1);
        type(quote, R.id.Occupation, "Teacher");
        type(quote, R.id.RSAPIN, "PEN100200300400");
        // Occupation and RSA PIN are typed but the balance is not, so the balance is the blank
        // reported.
        quote.findViewById(R.id.BtnCompute).performClick();
        assertEquals("RSA Balance Field is empty!", ShadowToast.getTextOfLatestToast());
        type(quote, R.id.RSABalance, "1000000");
        // Selection 1 is the quarterly frequency: InsurerBackend.quote takes r = 0.10/4 = 0.025
        // and n = 40, giving 25,000/(1 − 1.025^−40) = 25,000/0.62757 ≈ 39,836.23.
        quote.findViewById(R.id.BtnCompute).performClick();
        // 1,000,000 paid back quarterly over 10 years at 10% a year
        awaitText(quote, R.id.showresult, "PayOut : 39836.23");
    }

    @Test
    public void computeAnnuityShowsThePayoutOrAnApiError() throws Exception {
        ComputeAnnuity compute = open(ComputeAnnuity.class);
        awaitList(compute, R.id.Custodian, "First Pension Custodian");
        type(compute, R.id.RSABalance, "1000000");
        // No frequency is chosen, and the figure expected is the monthly one: r = 0.10/12 ≈
        // 0.0083333 and n = 120 give 8,333.33/(1 − 1.0083333^−120) = 8,333.33/0.63059 ≈ 13,215.07.
        compute.findViewById(R.id.BtnCompute).performClick();
        // monthly over 10 years at 10% a year
        awaitText(compute, R.id.PayOut, "13215.07");

        type(compute, R.id.RSABalance, "one million");
        // Words fail the server's number parse, so it sends a failed reply and the screen toasts.
        compute.findViewById(R.id.BtnCompute).performClick();
        awaitToast("API Error");
    }

    @Test
    public void vehicleCheckShowsThePolicyOrToastsTheFailure() throws Exception {
        AutoValidate check = open(AutoValidate.class);
        type(check, R.id.RegistrationNo, "LAG123XY");
        check.findViewById(R.id.BtnValidate).performClick();
        // The server sends six parts after the status, in the order of these labelled lines; the
        // registration number comes fourth.
        awaitText(check, R.id.showresult, "Insured : Chidi Okeke\nPolicy No : MTR/2026/0457\nChasis No : JH4KA3140KC012345\n"
                + "Registration No : LAG123XY\nExpiration Date : 2027-03-31\nColor : Blue");

        type(check, R.id.RegistrationNo, "KAN999ZZ");
        check.findViewById(R.id.BtnValidate).performClick();
        // An unknown registration gets a failed reply, and the toast carries its status part.
        awaitToast("NIID Failed: failed");
    }

    @Test
    public void accountBalanceShowsTheBalance() throws Exception {
        GSDBalance balance = open(GSDBalance.class);
        type(balance, R.id.AccountNo, "0012345678");
        balance.findViewById(R.id.BtnRetrieve).performClick();
        // Only the reply's value part, the balance, is shown.
        awaitText(balance, R.id.ResultOK, "1250000.00");
    }

    @Test
    public void annuitantUserSendsTheLoginToastsTheReplyAndHandsOnTheOutcome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> outcomes = new ArrayList<>();
        Annuitant_User.LoginResponseListener listener = new Annuitant_User.LoginResponseListener() {
            @Override
            public void LoginResponse(String response) {
                outcomes.add(response);
            }

            @Override
            public void LoginError(String error) {
                outcomes.add(error);
            }
        };
        new Annuitant_User(AGENT, "wrong", "N", context).Login(listener);
        // Waiting for the first outcome keeps the second login from going out before it, so
        // outcomes stays in call order.
        await(() -> outcomes.size() == 1);
        new Annuitant_User(AGENT, AGENT_PASSWORD, "N", context).Login(listener);
        // The toast is "Login" followed by the server's raw reply.
        awaitToast("Loginsuccess:::AG1001");
        // The listener was handed "N" for the refused login and "Y" for the accepted one.
        assertEquals(List.of("N", "Y"), outcomes);
        // Inserdata sends the same login and toasts the reply, with no listener involved.
        new Annuitant_User(AGENT, "wrong", "N", context).Inserdata();
        awaitToast("Loginfailed:::Wrong email or password");
    }
}
