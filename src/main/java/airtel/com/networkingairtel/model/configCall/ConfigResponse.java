package airtel.com.networkingairtel.model.configCall;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

import java.util.List;

public class ConfigResponse {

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
