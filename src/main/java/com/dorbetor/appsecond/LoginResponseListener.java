/*
 * Callback contract with one method for a login result and one for an error.
 */
package com.dorbetor.appsecond;

interface LoginResponseListener {
    void LoginResponse(String MyResults);
    void LoginError(String Error);
}
