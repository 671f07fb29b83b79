package airtel.com.networkingairtel.model.highscoreResponse;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * Response body for a high-score request: a status, a single Result holding the best score and
 * per-round scores, and untyped extra attributes.
 */
public class HighScoreResponse {

@c_2(a = "additionalAttributes")
@a_2
private Object additionalAttributes;
@c_2(a = "result")
@a_2
private Result result;
@c_2(a = "status")
@a_2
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
