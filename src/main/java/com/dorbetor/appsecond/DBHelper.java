/*
 * Every public method names a server method and its form fields, then hands them to Post for a
 * form POST with a text reply, or to GetList for a GET with a JSON array reply. Both build a
 * Volley request whose listeners pass the reply, or error.toString(), to the caller's listener.
 * Send queues every request on one static RequestQueue that all DBHelper instances share. Url
 * re-reads the server address from preferences for each request, so changing SERVER redirects
 * every later call without a new DBHelper.
 */
package com.dorbetor.appsecond;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends every request to the insurer's back end with Volley and hands the reply, or the error, to
 * the caller's listener on the main thread. Each request posts its fields as a form to the server
 * address followed by the method's name; replies are plain text "status:::value...", except the
 * two lists, which come as a JSON array. The server address is the setting SERVER in the
 * SETTINGS preferences, with the insurer's address as its default.
 */
public class DBHelper {
    public static final String SETTINGS = "DBHelper";
    public static final String SERVER = "server";
    /**
     * Used only while no SERVER value has been stored.
     */
    private static final String INSURER_SERVER = "https://www.insurer.example/mymobileapp/annuity/api/";

    /**
     * Static, so it outlives any one DBHelper or screen; Send rebuilds it when the application
     * context differs from queueContext.
     */
    private static RequestQueue queue;
    private static Context queueContext;
    /**
     * Used only to read the preferences and to reach the application context in Send.
     */
    private final Context context;

    /**
     * Listeners for the text methods; onError gets the VolleyError's toString(), not a server
     * message.
     */
    public interface VolleyResponseListener {
        void onError(String message);

        void onResponse(String response);
    }

    /**
     * Listener for the two list methods, which receive the parsed JSONArray.
     */
    public interface VolleyArrayResponseListener {
        void onError(String message);

        void onResponse(JSONArray response);
    }

    public DBHelper(Context context) {
        this.context = context;
    }

    public void LoginHere(String email, String password, VolleyResponseListener listener) {
        Post("LoginHere", listener, "email", email, "password", password);
    }

    /**
     * All nine values go out as strings, flag included, under the names given here.
     */
    public void CreateUsers(String fullName, String email, String mobileNo, String dateOfBirth, String gender, String address, String agencyNo, String flag, VolleyResponseListener listener) {
        Post("CreateUsers", listener, "fullName", fullName, "email", email, "mobileNo", mobileNo, "dateOfBirth", dateOfBirth,
                "gender", gender, "address", address, "agencyNo", agencyNo, "flag", flag);
    }

    public void RetrieveID(String email, VolleyResponseListener listener) {
        Post("RetrieveID", listener, "email", email);
    }

    public void GSDBalance(String accountNo, VolleyResponseListener listener) {
        Post("GSDBalance", listener, "accountNo", accountNo);
    }

    public void ValidateVehicle(String registrationNo, VolleyResponseListener listener) {
        Post("ValidateVehicle", listener, "registrationNo", registrationNo);
    }

    public void CreateQuote(String agencyNo, String frequency, String custodian, String occupation, String rsaPin, String rsaBalance, VolleyResponseListener listener) {
        Post("CreateQuote", listener, "agencyNo", agencyNo, "frequency", frequency, "custodian", custodian,
                "occupation", occupation, "rsaPin", rsaPin, "rsaBalance", rsaBalance);
    }

    public void CreateNewQuote(String agencyNo, String frequency, String custodian, String rsaBalance, VolleyResponseListener listener) {
        Post("CreateNewQuote", listener, "agencyNo", agencyNo, "frequency", frequency, "custodian", custodian, "rsaBalance", rsaBalance);
    }

    public void UpdateUsers(String clientId, String occupation, String localGov, String state, String accountNo, String bankName, String rsaPin, String beneficiary, String relationship, String agencyNo, VolleyResponseListener listener) {
        Post("UpdateUsers", listener, "clientId", clientId, "occupation", occupation, "localGov", localGov, "state", state,
                "accountNo", accountNo, "bankName", bankName, "rsaPin", rsaPin, "beneficiary", beneficiary,
                "relationship", relationship, "agencyNo", agencyNo);
    }

    /**
     * Both list methods send no fields and use GET.
     */
    public void GetPensionCustodians(VolleyArrayResponseListener listener) {
        GetList("GetPensionCustodians", listener);
    }

    public void GetOccupationLists(VolleyArrayResponseListener listener) {
        GetList("GetOccupationLists", listener);
    }

    /**
     * Reads the preference on every call rather than caching it, so tests can repoint the app
     * between requests.
     */
    private String Url(String method) {
        return context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE).getString(SERVER, INSURER_SERVER) + method;
    }

    /** Posts the fields, given as name, value, name, value..., and hands the text reply on. */
    private void Post(String method, final VolleyResponseListener listener, String... fields) {
        // Fields must come as name-value pairs: ("email", e, "password", p) gives {email=e,
        // password=p}; a repeated name keeps its last value, and a HashMap gives no fixed order to
        // the posted fields.
        final Map<String, String> params = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            params.put(fields[i], fields[i + 1]);
        }
        // The request captures params, so the values are fixed when Post is called, not when
        // Volley sends.
        Send(new StringRequest(Request.Method.POST, Url(method), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    private void GetList(String method, final VolleyArrayResponseListener listener) {
        // The null is the request body; a reply that does not parse as a JSON array reaches the
        // error listener instead.
        Send(new JsonArrayRequest(Request.Method.GET, Url(method), null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error.toString());
            }
        }));
    }

    /** One queue serves the whole application; a new application gets its own. */
    private void Send(Request<?> request) {
        // The application context is used because the static queue would otherwise hold on to
        // whichever screen created it.
        Context application = context.getApplicationContext();
        // Comparison is by identity, so only a different application object (as each Robolectric
        // test gets) forces a new queue.
        if (queue == null || queueContext != application) {
            queue = Volley.newRequestQueue(application);
            queueContext = application;
        }
        queue.add(request);
    }
}
