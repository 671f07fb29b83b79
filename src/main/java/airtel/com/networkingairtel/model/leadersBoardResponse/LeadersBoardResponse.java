package airtel.com.networkingairtel.model.leadersBoardResponse;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.util.List;

/**
 * Leaderboard response. result is a list of player entries and stays null until set, unlike the
 * single Result in the high-score response.
 */
public class LeadersBoardResponse {

@c_2(a = "additionalAttributes")
@a_2
private Object additionalAttributes;
@c_2(a = "result")
@a_2
private List<Result> result = null;
@c_2(a = "status")
@a_2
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
