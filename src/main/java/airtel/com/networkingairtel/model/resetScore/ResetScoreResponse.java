/*
 * Gson model for a reset-score reply, where result is a JSON boolean read through isResult. If the
 * reply omits result, the field keeps its default false, so false alone does not prove the server
 * answered. Status carries the server's status object as in the other replies.
 */
package airtel.com.networkingairtel.model.resetScore;

import airtel.com.networkingairtel.model.base.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetScoreResponse {

@SerializedName("additionalAttributes")
@Expose
private Object additionalAttributes;
@SerializedName("result")
@Expose
private boolean result;
@SerializedName("status")
@Expose
private Status status;

public Object getAdditionalAttributes() {
return additionalAttributes;
}

public Status getStatus() {
return status;
}

public boolean isResult() {
return result;
}

public void setAdditionalAttributes(Object additionalAttributes) {
this.additionalAttributes = additionalAttributes;
}

public void setResult(boolean result) {
this.result = result;
}

public void setStatus(Status status) {
this.status = status;
}

}
