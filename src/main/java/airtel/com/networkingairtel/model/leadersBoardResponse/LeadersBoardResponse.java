/*
 * Gson model for a leaderboard reply whose result field is a JSON array, read into a list of
 * entries. The list stays null when that field is absent. Entries are equal when their olmId
 * matches ignoring case, so indexOf(new Result(id)) finds a player's row whatever the case of the
 * id.
 */
package airtel.com.networkingairtel.model.leadersBoardResponse;

import airtel.com.networkingairtel.model.base.Status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadersBoardResponse {

@SerializedName("additionalAttributes")
@Expose
private Object additionalAttributes;
@SerializedName("result")
@Expose
private List<Result> result = null;
@SerializedName("status")
@Expose
private Status status;

public Object getAdditionalAttributes() {
return additionalAttributes;
}

public List<Result> getResult() {
return result;
}

public Status getStatus() {
return status;
}

public void setAdditionalAttributes(Object additionalAttributes) {
this.additionalAttributes = additionalAttributes;
}

public void setResult(List<Result> result) {
this.result = result;
}

public void setStatus(Status status) {
this.status = status;
}

}
