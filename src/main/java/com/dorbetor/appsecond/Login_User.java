/*
 * Plain data holder for a user: ID, password, email, mobile number, date of birth, and an error ID
 * and message. The constructor sets only the ID and password. Email, mobile number and date of
 * birth stay null until their setters run, while the two error fields start as empty strings.
 * Getters and setters read and write the fields directly, with no checks.
 */
package com.dorbetor.appsecond;

import java.util.Date;

public class Login_User {
    private static final String TAG1="MyAct";
    private String UserID, Email,MobileNo;
    private String Passwrd;
    private Date DateofBirth;
    String ErrorID="", ErrorMsg="";

    public Login_User(String UserID, String Passwrd) {
        this.UserID = UserID;
        this.Passwrd = Passwrd;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getPasswrd() {
        return Passwrd;
    }

    public void setPasswrd(String Passwrd) {
        this.Passwrd = Passwrd;
    }

    public Date getDateofBirth() {
        return DateofBirth;
    }

    public void setDateofBirth(Date dateofBirth) {
        DateofBirth = dateofBirth;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail (String email) {
        Email = email;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String phone_number) {
        MobileNo = phone_number;
    }

    public String getErrorID() {
        return ErrorID;
    }

    public void setErrorID(String errID) {
        ErrorID = errID;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errMsg) {
        ErrorMsg = errMsg;
    }


}
