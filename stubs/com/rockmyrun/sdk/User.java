// Stand-in for the RockMyRun SDK's (proprietary, not served) signed-in user.
package com.rockmyrun.sdk;

public class User {
    private final String userId;

    User(String userId) {
        this.userId = userId;
    }

    public String getUserId() { return userId; }
}
