/*
 * Gson model for a submit-score reply. result and additionalAttributes are typed Object, so Gson
 * fills them with whatever the JSON holds: a String, Double, Boolean, List, a map for objects, or
 * null. Callers must check the runtime type before casting.
 */
package airtel.com.networkingairtel.model.submitScore;

import airtel.com.networkingairtel.model.base.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitScoreResponse {

@SerializedName("additionalAttributes")
@Expose
private Object additionalAttributes;
@SerializedName("result")
@Expose
private Object result;
@SerializedName("status")
@Expose
private Status status;

public Object getAdditionalAttributes() {
return additionalAttributes;
}

public Object getResult() {
return result;
}

public Status getStatus() {
return status;
}

public void setAdditionalAttributes(Object additionalAttributes) {
this.additionalAttributes = additionalAttributes;
}

public void setResult(Object result) {
this.result = result;
}

public void setStatus(Status status) {
this.status = status;
}

}
