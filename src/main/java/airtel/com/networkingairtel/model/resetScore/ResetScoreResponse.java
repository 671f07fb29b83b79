package airtel.com.networkingairtel.model.resetScore;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * Reset-score response. result is a primitive boolean, so it reads false when never set rather
 * than null.
 */
public class ResetScoreResponse {

@c_2(a = "additionalAttributes")
@a_2
private Object additionalAttributes;
@c_2(a = "result")
@a_2
private boolean result;
@c_2(a = "status")
@a_2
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
