/*
 * Gson fills both strings from the response's status object by the keys of the same names, so a
 * numeric code arrives as text.
 */
package airtel.com.networkingairtel.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status block of every server response: a status code and a message, both as text.
 */
public class Status {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
