package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's sign-in token (com.tencent.connect.auth.QQToken), which is not
 * served by any registry. It holds the open id and access token the app sets.
 */
public class QQToken {
    private String mOpenId;
    private String mAccessToken;
    private long mExpiresAt;

    /**
     * The app id is dropped here; the SDK's token keeps it and returns it from getAppId.
     */
    public QQToken(String appId) {
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    /**
     * @param expiresIn seconds from now, as text
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
        mExpiresAt = 0;
        if (accessToken != null && expiresIn != null) {
            try {
                mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                mExpiresAt = 0;
            }
        }
    }

    public boolean isSessionValid() {
        return mAccessToken != null && System.currentTimeMillis() < mExpiresAt;
    }
}
