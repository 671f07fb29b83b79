/*
 * Holds the user details that Gson reads from the host app's JSON, each field under the key named
 * in its annotation. The class has getters and no setters, so deserialization fills the object
 * once and nothing here changes it afterwards. Expose marks every field, so all of them take part
 * when Gson is built to honor that annotation.
 */
package airtel.com.networkingairtel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user details the launching host app sends, as the JSON that the encryptedData extra
 * decrypts to.
 */
public class BIOData {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("application")
    @Expose
    private String application;
    @SerializedName("applicationId")
    @Expose
    private String applicationId;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;
    @SerializedName("userAgent")
    @Expose
    private String userAgent;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("tokenId")
    @Expose
    private String tokenId;
    /**
     * The JSON key keeps the "is" prefix, and the value is a JSON boolean; the test sign-in sends
     * true.
     */
    @SerializedName("isAuthorizationReq")
    @Expose
    private boolean isAuthorizationReq;

    public String getUserId() {
        return userId;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getApplication() {
        return application;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public boolean isAuthorizationReq() {
        return isAuthorizationReq;
    }

}
