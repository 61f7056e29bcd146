/*
 * Holds one user's login ID, password, birth date, email, mobile number and error status, and
 * sends the stored ID and password through DBHelper.LoginHere. Login turns the server's reply into
 * a Y/N flag for a LoginResponseListener. Inserdata sends the same request and only shows the
 * reply or error as a toast. Both need the context given in a constructor, since it builds the
 * DBHelper and the toasts.
 */
package com.dorbetor.appsecond;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Date;

public class Annuitant_User {
    private String UserID;
    private String Passwrd;
    private Date DateofBirth;
    private String Email;
    private String MobileNo;
    Context context;
    String FinalResult="N";
    String ErrorID="N";
    String ErrorMsg;
    private static final String TAG1 ="MyAct";

    /**
     * Sets only the credentials, error ID and context; DateofBirth, Email, MobileNo and ErrorMsg
     * stay null until their setters are called.
     */
    public  Annuitant_User(String UserID, String Passwrd,String ErrorID,Context context) {
        this.UserID = UserID;
        this.Passwrd = Passwrd;
        this.context=context;
        this.ErrorID=ErrorID;

    }


    public Annuitant_User(String UserID, String Passwrd, Date dateofBirth, String Email, String MobileNo,String ErrorID,String ErrorMsg,Context context)
    {
        this.UserID = UserID;
        this.Passwrd = Passwrd;
        this.DateofBirth = dateofBirth;
        this.Email = Email;
        this.MobileNo = MobileNo;
        this.context=context;
        this.ErrorID=ErrorID;
        this.ErrorMsg=ErrorMsg;



    }

    public  String getUserID() {
        return UserID;
    }

    public  void setUserID(String userID) {
        UserID = userID;
    }

    public  String getPasswrd() {
        return Passwrd;
    }

    public  void setPasswrd(String passwrd) {
        Passwrd = passwrd;
    }

    public  Date getDateofBirth() {
        return DateofBirth;
    }

    public void setDateofBirth(Date dateofBirth) {
        this.DateofBirth = dateofBirth;
    }

    public  String getEmail() {
        return Email;
    }

    public  void setEmail(String email) {
        Email = email;
    }

    public  String getMobileNo() {
        return MobileNo;
    }

    public  void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getErrorID() {
        return ErrorID;
    }

    public void setErrorID(String errorID) {
        ErrorID = errorID;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }


    /**
     * Login calls LoginResponse from the reply path and LoginError from the error path, each after
     * its toast is shown.
     */
    interface LoginResponseListener {
        void LoginResponse(String response);
        void LoginError(String error);
    }


    /**
     * Starts the login request; once the reply arrives the listener gets "Y" for a "success"
     * status and "N" for any other, or the error.
     */
    public void  Login(LoginResponseListener listener){

        DBHelper dbHelper  = new DBHelper(context);
        // The result lives in a MyResult holder because the anonymous listener below can only
        // capture effectively final locals, so it can change the holder's value but could not
        // reassign a String local.
        MyResult myResult =new MyResult("");
        dbHelper.LoginHere(UserID, Passwrd, new DBHelper.VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(context,"Error"+message,Toast.LENGTH_SHORT).show();
                myResult.setMyResult("N");
                listener.LoginError(message);
            }

            @Override
            public void onResponse(String response) {
                Toast.makeText(context,"Login"+response,Toast.LENGTH_SHORT).show();
                // Only the part before the first ':::' is checked: 'success:::12' yields 'Y',
                // while 'failed:::12' or an empty reply yields 'N'.
                myResult.setMyResult(response.split(":::")[0].equals("success") ? "Y" : "N");
                listener.LoginResponse(myResult.getMyResult());
            }
        });
        Log.e(TAG1,"1. ID: " +myResult.getMyResult().toString());
    }

    /**
     * Sends the same LoginHere request as Login but passes nothing back to the caller; the reply
     * or error appears only as a toast.
     */
    public  void Inserdata(){

        DBHelper dbHelper  = new DBHelper(context);
        dbHelper.LoginHere(UserID, Passwrd, new DBHelper.VolleyResponseListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(context,"Error"+message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Toast.makeText(context,"Login"+response,Toast.LENGTH_SHORT).show();
            }
        });




    }
}
