/*
 * Gson model for a config response carrying a list of Result entries, a Status and an untyped
 * additionalAttributes value.
 */
package airtel.com.networkingairtel.model.configCall;

import airtel.com.networkingairtel.model.base.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse {

    /**
     * Typed as Object, so Gson fills it with the generic form of the JSON it finds, such as a map,
     * list, number or string.
     */
    @SerializedName("additionalAttributes")
    @Expose
    private Object additionalAttributes;
    /**
     * Stays null when the JSON has no result key, and getResult then returns null rather than an
     * empty list.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;
    @SerializedName("status")
    @Expose
    private Status status;

    public Object getAdditionalAttributes() {
        return additionalAttributes;
    }

    public void setAdditionalAttributes(Object additionalAttributes) {
        this.additionalAttributes = additionalAttributes;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

}
