/*
 * Gson model for a high-score reply. It carries the server's status object, a result with the best
 * score and the per-round scores, and an untyped additionalAttributes value. Each field maps by
 * its serialized name, and @Expose marks all three for Gson instances that accept only exposed
 * fields.
 */
package airtel.com.networkingairtel.model.highscoreResponse;

import airtel.com.networkingairtel.model.base.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HighScoreResponse {

@SerializedName("additionalAttributes")
@Expose
private Object additionalAttributes;
@SerializedName("result")
@Expose
private Result result;
@SerializedName("status")
@Expose
private Status status;

public Object getAdditionalAttributes() {
return additionalAttributes;
}

public Result getResult() {
return result;
}

public Status getStatus() {
return status;
}

public void setAdditionalAttributes(Object additionalAttributes) {
this.additionalAttributes = additionalAttributes;
}

public void setResult(Result result) {
this.result = result;
}

public void setStatus(Status status) {
this.status = status;
}

}
