package com.dorbetor.appsecond;

import java.util.Date;

public class Login_User {
    private static final String TAG1="MyAct";
    private String UserID, Email,MobileNo;
    private String Passwrd;
    private Date DateofBirth;
    String Address="", AgencyNo="";

    public Login_User(String Login, String Markup) {
        this.UserID = Login;
        this.Passwrd = Markup;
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
        return Address;
    }

    public void setErrorID(String errID) {
        Address = errID;
    }

    public String getErrorMsg() {
        return AgencyNo;
    }

    public void setErrorMsg(String errMsg) {
        AgencyNo = errMsg;
    }


}
