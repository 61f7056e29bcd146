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

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import backend.InsurerBackend;

/** Each job that talks to the back end, driven through its screen against the stand-in (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private static final String AGENT = "agent@insurer.example";
    private static final String AGENT_PASSWORD = "Annuity#2026";

    private InsurerBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new InsurerBackend(Paths.get("stubs", "insurer-data.txt"));
        int port = backend.start(0);
        RuntimeEnvironment.getApplication().getSharedPreferences(DBHelper.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString(DBHelper.SERVER, "http://127.0.0.1:" + port + "/").commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Volley answers on its own threads and delivers on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void awaitText(Activity screen, int viewId, String text) throws InterruptedException {
        TextView view = screen.findViewById(viewId);
        await(() -> text.equals(view.getText().toString()));
    }

    private static void type(Activity screen, int viewId, String text) {
        ((EditText) screen.findViewById(viewId)).setText(text);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("MYAGENCYNO", "AG1001");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void awaitList(Activity screen, int spinnerId, String first) throws InterruptedException {
        Spinner spinner = screen.findViewById(spinnerId);
        await(() -> spinner.getAdapter() != null);
        assertEquals(first, spinner.getAdapter().getItem(0));
    }

    private static Login logIn(String email, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.TxtEmail, email);
        type(login, R.id.txtPassword, password);
        login.findViewById(R.id.BtnLogin).performClick();
        return login;
    }

    @Test
    public void logInOpensDashboardWithTheAgencyNumberOrToastsAFailure() throws Exception {
        Login login = logIn(AGENT, AGENT_PASSWORD);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dashboard = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("success:::AG1001", dashboard.getStringExtra("APIRESULT"));

        Login wrong = logIn(AGENT, "not-the-password");
        awaitToast("Login Failed: ");
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void logInReportsANetworkFailure() throws Exception {
        backend.stop();
        logIn(AGENT, AGENT_PASSWORD);
        awaitToast("Login/Network Errors");
    }

    @Test
    public void registerReportsABlankFieldAndOpensLoginOnceRegistered() throws Exception {
        Register_activity register = Robolectric.buildActivity(Register_activity.class).setup().get();
        type(register, R.id.TxtFullName, "Emeka Nwosu");
        type(register, R.id.TxtAddress, "12 Marina Road, Lagos");
        register.findViewById(R.id.BtnRegister).performClick();
        assertEquals("Email Account Field is empty!", ShadowToast.getTextOfLatestToast());

        type(register, R.id.TxtEmail, "emeka@agents.example");
        type(register, R.id.TxtMobileNo, "08031234567");
        type(register, R.id.TxtDateofBirth, "1985-04-12");
        type(register, R.id.TxtAgencyNo, "AG2002");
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
        assertEquals("Date of Birth Field is empty!", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.TxtDateofBirth, "1960-01-30");
        customer.findViewById(R.id.BtnAddNew).performClick();
        TextView newId = customer.findViewById(R.id.NewID);
        await(() -> newId.getText().length() > 0);
        assertTrue(newId.getText().toString().matches("CL\\d+"));

        GetUserIDs retrieve = open(GetUserIDs.class);
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        assertEquals("Email Field is empty!", ShadowToast.getTextOfLatestToast());
        type(retrieve, R.id.TxtEmail, "funke@mail.example");
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        awaitText(retrieve, R.id.ResultOK, newId.getText().toString());

        type(retrieve, R.id.TxtEmail, "nobody@mail.example");
        retrieve.findViewById(R.id.BtnRetrieve).performClick();
        awaitToast("API Error ");
    }

    @Test
    public void updateProfileLoadsOccupationsAndShowsTheConfirmation() throws Exception {
        UpdateProfiles profile = open(UpdateProfiles.class);
        awaitList(profile, R.id.Occupation, "Teacher");
        profile.findViewById(R.id.BtnUpdate).performClick();
        assertEquals("Local Govt. Field is empty!", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.LGA, "Ikeja");
        type(profile, R.id.BankAcount, "0012345678");
        type(profile, R.id.BankName, "First Bank");
        type(profile, R.id.RSAPIN, "PEN100200300400");
        type(profile, R.id.Beneficiary, "Tunde Adeyemi");
        profile.findViewById(R.id.BtnUpdate).performClick();
        awaitText(profile, R.id.ResultOK, "Profile of AG1001 updated");
    }

    @Test
    public void annuityQuoteShowsThePayoutComputedForTheFrequency() throws Exception {
        UsersProfile quote = open(UsersProfile.class);
        awaitList(quote, R.id.Custodian, "First Pension Custodian");
        ((Spinner) quote.findViewById(R.id.Frequency)).setSelection(1);
        type(quote, R.id.Occupation, "Teacher");
        type(quote, R.id.RSAPIN, "PEN100200300400");
        quote.findViewById(R.id.BtnCompute).performClick();
        assertEquals("RSA Balance Field is empty!", ShadowToast.getTextOfLatestToast());
        type(quote, R.id.RSABalance, "1000000");
        quote.findViewById(R.id.BtnCompute).performClick();
        // 1,000,000 paid back quarterly over 10 years at 10% a year
        awaitText(quote, R.id.showresult, "PayOut : 39836.23");
    }

    @Test
    public void computeAnnuityShowsThePayoutOrAnApiError() throws Exception {
        ComputeAnnuity compute = open(ComputeAnnuity.class);
        awaitList(compute, R.id.Custodian, "First Pension Custodian");
        type(compute, R.id.RSABalance, "1000000");
        compute.findViewById(R.id.BtnCompute).performClick();
        // monthly over 10 years at 10% a year
        awaitText(compute, R.id.PayOut, "13215.07");

        type(compute, R.id.RSABalance, "one million");
        compute.findViewById(R.id.BtnCompute).performClick();
        awaitToast("API Error");
    }

    @Test
    public void vehicleCheckShowsThePolicyOrToastsTheFailure() throws Exception {
        AutoValidate check = open(AutoValidate.class);
        type(check, R.id.RegistrationNo, "LAG123XY");
        check.findViewById(R.id.BtnValidate).performClick();
        awaitText(check, R.id.showresult, "Insured : Chidi Okeke\nPolicy No : MTR/2026/0457\nChasis No : JH4KA3140KC012345\n"
                + "Registration No : LAG123XY\nExpiration Date : 2027-03-31\nColor : Blue");

        type(check, R.id.RegistrationNo, "KAN999ZZ");
        check.findViewById(R.id.BtnValidate).performClick();
        awaitToast("NIID Failed: failed");
    }

    @Test
    public void accountBalanceShowsTheBalance() throws Exception {
        GSDBalance balance = open(GSDBalance.class);
        type(balance, R.id.AccountNo, "0012345678");
        balance.findViewById(R.id.BtnRetrieve).performClick();
        awaitText(balance, R.id.ResultOK, "1250000.00");
    }

    @Test
    public void annuitantUserSendsTheLoginAndToastsTheReply() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Annuitant_User(AGENT, AGENT_PASSWORD, "N", context).Login();
        awaitToast("Loginsuccess:::AG1001");
        new Annuitant_User(AGENT, "wrong", "N", context).Inserdata();
        awaitToast("Loginfailed:::Wrong email or password");
    }
}
