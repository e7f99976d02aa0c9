/*
 * Stand-in for Firebase's instance id. Push registration needs Google Play services and Google's
 * servers, which this machine lacks, so no token is ever issued: getToken() answers null.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
