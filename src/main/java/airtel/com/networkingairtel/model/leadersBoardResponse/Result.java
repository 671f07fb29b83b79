package airtel.com.networkingairtel.model.leadersBoardResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

@SerializedName("name")
@Expose
private String name;
@SerializedName("olmId")
@Expose
private String olmId;
@SerializedName("score")
@Expose
private double score;

public Result(String olmId) {
this.olmId = olmId;
}

/**
 * Entries are equal when olmId matches ignoring case. Name and score are ignored, so a lookup with
 * new Result(id) finds a player's entry.
 */
@Override
public boolean equals(Object o) {
if (this == o) return true;
if (o == null || getClass() != o.getClass()) return false;

Result result = (Result) o;

if (olmId != null)
	return olmId.equalsIgnoreCase(result.olmId);
// Two entries with null olmId count as equal.
return result.olmId == null;
}

public String getName() {
return name;
}

public String getOlmId() {
return olmId;
}

public double getScore() {
return score;
}

@Override
public int hashCode() {
// Hash uses olmId only, with each character's case folded as equalsIgnoreCase compares it, so it
// agrees with equals in ignoring case, name and score.
int hash = 0;
if (olmId != null)
	for (char c : olmId.toCharArray()) hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(c));
return hash;
}

public void setName(String name) {
this.name = name;
}

public void setOlmId(String olmId) {
this.olmId = olmId;
}

public void setScore(double score) {
this.score = score;
}

}
