package com.xb.test8.service.listener;

/**
 * Persists login credentials; setMode chooses how much of them is remembered.
 */
public interface AccountStore {
    /**
     * Sets username
     */
    void setUserName(String userName);

    /**
     * Sets password
     */
    void setPassword(String password);

    void setMode(int rememberMode);

    /**
     * Returns username
     */
    String getUserName();

    /**
     * Returns password
     */
    String getPassword();

    /**
     * Stores email, password and user id together, so the three stay consistent.
     */
    void saveCredentials(String email, String password, String userId);

    /**
     * Returns user id
     */
    String getUserId();
}
