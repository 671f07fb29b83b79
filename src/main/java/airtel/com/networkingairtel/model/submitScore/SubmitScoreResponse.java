package airtel.com.networkingairtel.model.submitScore;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * Submit-score response. result is kept as Object, so callers must inspect or cast it themselves.
 */
public class SubmitScoreResponse {

@c_2(a = "additionalAttributes")
@a_2
private Object additionalAttributes;
@c_2(a = "result")
@a_2
private Object result;
@c_2(a = "status")
@a_2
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
